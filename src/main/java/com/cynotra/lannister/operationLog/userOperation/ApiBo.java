/*
 * Immutable pair of HTTP verb and path, fixed at construction and exposed only through getters.
 */
package com.cynotra.lannister.operationLog.userOperation;

/**
 * 向权限服务查询接口信息时提交的内容
 */
public class ApiBo {

	private String verb;
	private String path;

	public ApiBo(String verb, String path) {
		this.verb = verb;
		this.path = path;
	}

	public String getVerb() {
		return verb;
	}

	public String getPath() {
		return path;
	}
}
