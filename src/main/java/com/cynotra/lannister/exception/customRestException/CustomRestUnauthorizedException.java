/*
 * Abstract base for REST exceptions that map to HTTP 401 Unauthorized; the constructor forwards
 * the key, status code and arguments to the parent.
 */
package com.cynotra.lannister.exception.customRestException;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

public abstract class CustomRestUnauthorizedException extends CustomRestException implements Serializable {

	private static final long serialVersionUID = 5735260907564285531L;

	public CustomRestUnauthorizedException(String key, RestExceptionStatusInterface code, Object... args) {
		super(key, code, args);
	}

	@Override
	public HttpStatus supportedHttpStatus() {
		return HttpStatus.UNAUTHORIZED;
	}

	/**
	 * The default status is the shared UNAUTHORIZED entry, which matches the 401 mapping above.
	 */
	@Override
	public RestExceptionStatusInterface getDefaultRestExceptionStatus() {
		return CustomDefaultRestExceptionStatus.UNAUTHORIZED;
	}

}
