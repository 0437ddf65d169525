/*
 * Abstract base for REST exceptions that answer with HTTP 409 Conflict; it forwards the key,
 * status code and message arguments to CustomRestException and returns CONFLICT as the default
 * status.
 */
package com.cynotra.lannister.exception.customRestException;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

/**
 * 
* @ClassName: CustomRestConflictException 
* @Description: 超类-不可实例
*
 */
public abstract class CustomRestConflictException extends CustomRestException implements Serializable {

	private static final long serialVersionUID = 5931068101230741130L;

	public CustomRestConflictException(String key, RestExceptionStatusInterface code, Object... args) {
		super(key, code, args);
	}

	@Override
	public HttpStatus supportedHttpStatus() {
		return HttpStatus.CONFLICT;
	}
	
	@Override
	public RestExceptionStatusInterface getDefaultRestExceptionStatus() {
		return CustomDefaultRestExceptionStatus.CONFLICT;
	}
	
	
}
