/*
 * Enum of error statuses, each pairing an HTTP status with a numeric ecode and a reason phrase.
 * CustomRestException and CustomRestExceptionResponseEntity read these values to build the error
 * response.
 */
package com.cynotra.lannister.exception.customRestException;

import org.springframework.http.HttpStatus;

public enum CustomDefaultRestExceptionStatus implements RestExceptionStatusInterface{

	/**
	 * CustomRestException.getCode returns this when an exception's status does not match the HTTP
	 * status it supports.
	 */
	BADE_CODE(HttpStatus.EXPECTATION_FAILED,100000000,"BADE_REQUEST_PARAM_ERROR"),
			
	BADE_REQUEST(HttpStatus.BAD_REQUEST,400100,"BADE_REQUEST"),
	
	BADE_REQUEST_PARAM_ERROR(HttpStatus.BAD_REQUEST,100400100,"BADE_REQUEST_PARAM_ERROR"),
	
	BADE_REQUEST_UNKNOWN(HttpStatus.BAD_REQUEST,100400000,"BADE_REQUEST_UNKNOWN"),
	
	CONFLICT(HttpStatus.CONFLICT,100409000,"CONFLICT"),
	
	UNAUTHORIZED(HttpStatus.UNAUTHORIZED,100401000,"UNAUTHORIZED"),
	
	NOT_FOUND(HttpStatus.NOT_FOUND,100404000,"NOT_FOUND"),
	
	FORBIDDEN(HttpStatus.FORBIDDEN,100403000,"FORBIDDEN"),
	
	GONE(HttpStatus.GONE,100410000,"GONE"),

	/**
	 * The no-argument CustomRestExceptionResponseEntity constructor uses this for its placeholder
	 * 500 response.
	 */
	DEFAULT_CODE(HttpStatus.INTERNAL_SERVER_ERROR,100000001,"BADE_REQUEST_PARAM_ERROR"),
	
	INTERNAL_SERVER_ERROR(HttpStatus.INTERNAL_SERVER_ERROR,100500000,"INTERNAL_SERVER_ERROR"),
	
	INTERNAL_SERVER_ERROR_PORT_CREATE_ERROR(HttpStatus.INTERNAL_SERVER_ERROR,100500001,"INTERNAL_SERVER_ERROR_PORT_CREATE_ERROR");

	/**
	 * These fields are not final, because customStatus and the setters change them.
	 */
	private HttpStatus httpStatus;
	
	private int ecode;
	
	private String reasonPhrase;
	
	private CustomDefaultRestExceptionStatus(HttpStatus httpStatus,int ecode,String reasonPhrase) {
		this.httpStatus = httpStatus;
		this.ecode = ecode;
		this.reasonPhrase = reasonPhrase;
	}
	
	@Override
	public CustomDefaultRestExceptionStatus customStatus(HttpStatus httpStatus, int ecode, String reasonPhrase) {
		this.httpStatus = httpStatus;
		this.ecode = ecode;
		this.reasonPhrase = reasonPhrase;
		return this;
	}

	@Override
	public HttpStatus getHttpStatus() {
		return httpStatus;
	}

	public void setHttpStatus(HttpStatus httpStatus) {
		this.httpStatus = httpStatus;
	}

	@Override
	public int getEcode() {
		return ecode;
	}

	public void setEcode(int ecode) {
		this.ecode = ecode;
	}

	@Override
	public String getReasonPhrase() {
		return reasonPhrase;
	}

	public void setReasonPhrase(String reasonPhrase) {
		this.reasonPhrase = reasonPhrase;
	}

	@Override
	public RestExceptionStatusInterface getDefaultCode() {
		return BADE_REQUEST_UNKNOWN;
	}

}
