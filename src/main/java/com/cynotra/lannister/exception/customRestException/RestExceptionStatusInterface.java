package com.cynotra.lannister.exception.customRestException;

import org.springframework.http.HttpStatus;

public interface RestExceptionStatusInterface {

	/**
	 * Determines which status to return when no specific one is given.
	 *
	 * @return the default status, typically also a java.lang.Enum
	 */
	RestExceptionStatusInterface getDefaultCode();

	/**
	 * Gets the HttpStatus that this status supports.
	 *
	 * @return the main http status code
	 */
	HttpStatus getHttpStatus();

	/**
	 * Returns the numeric code of the represented error.
	 *
	 * @return the error code
	 */
	int getEcode();

    String getReasonPhrase();
    
	/**
	 * Redefines the HttpStatus, the corresponding reasonPhrase (a http status
	 * message) and the code that identifies the error (this alternate code is
	 * returned in the body of the response message).
	 *
	 * @param httpStatus
	 *            the HttpStatus supported by this code
	 * @param ecode
	 *            the code that is a alternate way to represent the error in the
	 *            message body
	 * @param reasonPhrase
	 *            a meaningful reason phrase about the error represented by the
	 *            code
	 * @return an instance of RestExceptionStatusInterface
	 */
	RestExceptionStatusInterface customStatus(HttpStatus httpStatus, int ecode, String reasonPhrase);
}
