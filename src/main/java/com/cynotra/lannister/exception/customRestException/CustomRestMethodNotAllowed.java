/*
 * Concrete REST exception that reports HTTP 405 and forwards its key, status code and arguments
 * unchanged to the parent.
 */
package com.cynotra.lannister.exception.customRestException;

import org.springframework.http.HttpStatus;

public class CustomRestMethodNotAllowed extends CustomRestException {

	private static final long serialVersionUID = 8627940899209346066L;

	public CustomRestMethodNotAllowed(String key, RestExceptionStatusInterface code, Object... args) {
		super(key, code, args);
	}

	@Override
	public HttpStatus supportedHttpStatus() {
		return HttpStatus.METHOD_NOT_ALLOWED;
	}

	/**
	 * Returns null, so no default status is defined here.
	 */
	@Override
	public RestExceptionStatusInterface getDefaultRestExceptionStatus() {
		return null;
	}

}
