/*
 * Holds one user record as plain mutable fields with a getter and setter for each; nothing is
 * validated or derived, so whatever a caller sets, null included, is returned unchanged.
 */
package com.cynotra.lannister.operationLog.userOperation;

import java.util.Date;

public class UserInfo {
	private  String user_unid;
	/**
	 * Boxed Boolean that starts as true, so a new instance reads as active until setIs_active is
	 * called; unlike a primitive it can also hold null.
	 */
	private  Boolean is_active =true;
	/**
	 * The setter keeps the caller's Date reference and the getter hands back that same object, so
	 * changing it through either side changes this record.
	 */
	private  Date create_dt;
	private  String user_type;
	private  String username;
	private  String dev_refid;
	private  String serv_name;
	
	
	public String getUser_unid() {
		return user_unid;
	}
	public void setUser_unid(String user_unid) {
		this.user_unid = user_unid;
	}
	public Boolean getIs_active() {
		return is_active;
	}
	public void setIs_active(Boolean is_active) {
		this.is_active = is_active;
	}
	public Date getCreate_dt() {
		return create_dt;
	}
	public void setCreate_dt(Date create_dt) {
		this.create_dt = create_dt;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getDev_refid() {
		return dev_refid;
	}
	public void setDev_refid(String dev_refid) {
		this.dev_refid = dev_refid;
	}
	public String getServ_name() {
		return serv_name;
	}
	public void setServ_name(String serv_name) {
		this.serv_name = serv_name;
	}
	
	
	
}
