/*
 * Defines a bad-request REST exception with a fixed status and key, so code that throws it
 * supplies only the message.
 */
package com.cynotra.lannister.operationLog.userOperation.exception;

import com.cynotra.lannister.exception.customRestException.CustomRestBadRequestException;
import com.cynotra.lannister.exception.customRestException.CustomRestExceptionStatus;

public class OperationException extends CustomRestBadRequestException {

	private static final long serialVersionUID = -3269730713053228750L;
	private static final CustomRestExceptionStatus code=CustomRestExceptionStatus.BADE_CODE;
	private static final String key="";

	/**
	 * Passes the fixed key and BADE_CODE status to the parent with the caller's message, which can
	 * be any object.
	 */
	public OperationException(Object msg) {
		super(key, code, msg);
	}


}
