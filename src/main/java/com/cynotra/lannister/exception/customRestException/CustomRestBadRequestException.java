/*
 * Abstract base for REST exceptions that answer with HTTP 400 Bad Request; subclasses pass on the
 * message key, status code and arguments, and BADE_REQUEST is the default status.
 */
package com.cynotra.lannister.exception.customRestException;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

public abstract class CustomRestBadRequestException extends CustomRestException implements Serializable {

	private static final long serialVersionUID = 1106739734456717677L;

	public CustomRestBadRequestException(String key, RestExceptionStatusInterface code, Object... args) {
		super(key, code, args);
	}

	@Override
	public HttpStatus supportedHttpStatus() {
		return HttpStatus.BAD_REQUEST;
	}

	@Override
	public RestExceptionStatusInterface getDefaultRestExceptionStatus() {
		return CustomDefaultRestExceptionStatus.BADE_REQUEST;
	}
}
