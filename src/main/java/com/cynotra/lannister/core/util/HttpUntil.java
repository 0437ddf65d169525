package com.cynotra.lannister.core.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class HttpUntil {

	/** 
	 * @Title: getRequestIp 
	 * @Description: the remote address of the current request
	 * @return String
	 */
	public static String getRequestIp() {
		return getRequest().getRemoteAddr();
	}

	/** 
	 * @Title: getHeaderAttribute 
	 * @Description: the header of the current request with the given name
	 * @param name
	 * @return String
	 */
	public static String getHeaderAttribute(String name) {
		return getRequest().getHeader(name);
	}

	private static HttpServletRequest getRequest() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
	}
}
