/*
 * Internal-server-error exception for a port that could not be created. It carries a fixed message
 * key and the port-create status.
 */
package com.cynotra.lannister.core.util.netUntil;

import com.cynotra.lannister.exception.customRestException.CustomDefaultRestExceptionStatus;
import com.cynotra.lannister.exception.customRestException.CustomRestInternalServerErrorException;

public class CreatePortError extends CustomRestInternalServerErrorException {
	
	private static final long serialVersionUID = -3051783914762374956L;

	private static final String key  = "create_port_error";
	
	private static final CustomDefaultRestExceptionStatus code  = CustomDefaultRestExceptionStatus.INTERNAL_SERVER_ERROR_PORT_CREATE_ERROR;

	/**
	 * The port becomes the only message argument passed up with the key and status.
	 */
	public CreatePortError(String port) {
		super(key,code,port);
	}

}
