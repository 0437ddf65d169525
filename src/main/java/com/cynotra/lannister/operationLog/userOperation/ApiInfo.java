package com.cynotra.lannister.operationLog.userOperation;

public class ApiInfo {
	
	private String unid;
	private String verb;
	private String path;
	private Boolean isInPerm = false;
	private String name;
	private String servType;

	/**
	 * @return the unid
	 */
	public String getUnid() {
		return unid;
	}

	/**
	 * @param unid
	 *            the unid to set
	 */
	public void setUnid(String unid) {
		this.unid = unid;
	}

	/**
	 * @return the verb
	 */
	public String getVerb() {
		return verb;
	}

	/**
	 * @param verb
	 *            the verb to set
	 */
	public void setVerb(String verb) {
		this.verb = verb;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the isInPerm
	 */
	public Boolean getIsInPerm() {
		return isInPerm;
	}

	/**
	 * @param isInPerm
	 *            the isInPerm to set
	 */
	public void setIsInPerm(Boolean isInPerm) {
		this.isInPerm = isInPerm;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the servType
	 */
	public String getServType() {
		return servType;
	}

	/**
	 * @param servType
	 *            the servType to set
	 */
	public void setServType(String servType) {
		this.servType = servType;
	}
}
