/*
 * Base runtime exception carrying a message key, a status and message arguments. Subclasses
 * declare which HTTP status they support and which status to fall back on.
 */
package com.cynotra.lannister.exception.customRestException;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

public abstract class CustomRestException extends RuntimeException implements Serializable {
	
	private static final long serialVersionUID = -2913479641567997075L;
	
	protected String defaultKey;
	
	private RestExceptionStatusInterface code;
	
	private Object[] args;
	
	public CustomRestException(RestExceptionStatusInterface code,Object... args) {
		this.args=args;
		this.code = code;
	}
	
	public CustomRestException(String key,RestExceptionStatusInterface code,Object... args) {
		this.defaultKey=key;
		this.args=args;
		this.code = code;
	}
	
	public String getKey() {
		return defaultKey;
	}

	public void setKey(String key) {
		this.defaultKey = key;
	}
	
	/**
	 * A null code is filled once from the subclass default and then kept. If the code's HTTP
	 * status differs from supportedHttpStatus(), BADE_CODE is returned instead, leaving the stored
	 * code unchanged. For example, a NOT_FOUND code on a subclass that supports 500 yields 417
	 * with ecode 100000000.
	 */
	public RestExceptionStatusInterface getCode() {
		if(code == null) {
			code = getDefaultRestExceptionStatus();
		}
		//校验规范
		if(!supportedHttpStatus().equals(code.getHttpStatus())) {
			return CustomDefaultRestExceptionStatus.BADE_CODE;
		}
		return code;
	}

	public Object[] getArgs() {
		return args;
	}

	/**
	 * Must not return null, because getCode calls equals on this value.
	 */
	public abstract HttpStatus supportedHttpStatus();
	
	public abstract RestExceptionStatusInterface getDefaultRestExceptionStatus();
	
	
}
