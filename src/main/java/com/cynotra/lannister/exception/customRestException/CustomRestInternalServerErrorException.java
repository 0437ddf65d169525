/*
 * Concrete REST exception that reports HTTP 500 and forwards its key, status code and arguments to
 * the parent.
 */
package com.cynotra.lannister.exception.customRestException;

import org.springframework.http.HttpStatus;

public class CustomRestInternalServerErrorException extends CustomRestException {

	private static final long serialVersionUID = -6661394016063802159L;

	public CustomRestInternalServerErrorException(String key, RestExceptionStatusInterface code, Object... args) {
		super(key, code, args);
	}

	@Override
	public HttpStatus supportedHttpStatus() {
		return HttpStatus.INTERNAL_SERVER_ERROR;
	}

	/**
	 * Returns null, so this type offers no default status of its own.
	 */
	@Override
	public RestExceptionStatusInterface getDefaultRestExceptionStatus() {
		return null;
	}

}
