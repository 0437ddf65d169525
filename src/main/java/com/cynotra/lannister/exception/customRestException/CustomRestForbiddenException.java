/*
 * Abstract base for REST exceptions that map to HTTP 403 Forbidden; the constructor passes the
 * key, status code and message arguments unchanged to the parent constructor.
 */
package com.cynotra.lannister.exception.customRestException;

import org.springframework.http.HttpStatus;

public abstract class CustomRestForbiddenException extends CustomRestException {

	private static final long serialVersionUID = -5251059528308312658L;

	public CustomRestForbiddenException(String key, RestExceptionStatusInterface code, Object...args) {
		super(key, code, args);
	}

	@Override
	public HttpStatus supportedHttpStatus() {
        return HttpStatus.FORBIDDEN;
    }
	
    @Override
    public RestExceptionStatusInterface getDefaultRestExceptionStatus() {
        // Falls back to the shared FORBIDDEN entry of the default status set.
        return CustomDefaultRestExceptionStatus.FORBIDDEN;
    }

}
