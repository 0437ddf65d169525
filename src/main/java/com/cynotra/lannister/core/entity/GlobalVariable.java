package com.cynotra.lannister.core.entity;

/**
 * 存放全局变量
 */
public class GlobalVariable {
	/**
	 * 临时保存经过验证的authorization
	 */
	public static String  authorization="";
	/**
	 * 用刷新resource accessToken的时候的rtoken
	 */
	public static String  rtoken;
}
