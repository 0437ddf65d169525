/*
 * Spring bean that turns a CustomRestException into an HTTP response. The response body holds the
 * error's ecode and a resolved message, and the status comes from the error's code.
 */
package com.cynotra.lannister.exception.customRestException;

import com.cynotra.lannister.core.internationalization.MessageResolve;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 
* @ClassName: CustomRestExceptionResponseEntity 
* @Description: 异常格式化处理类
*
 */
@Component
public class CustomRestExceptionResponseEntity extends ResponseEntity<CustomRestExceptionResponseMessage>{

	private static final Logger logger = LoggerFactory.getLogger(CustomRestExceptionResponseEntity.class);
	
	public CustomRestExceptionResponseEntity(CustomRestExceptionResponseMessage body, HttpStatus status) {
		super(body,status);
	}
	
	/**
	 * This no-argument constructor lets Spring create the bean. It holds a placeholder 500 body
	 * with DEFAULT_CODE's ecode and an empty note.
	 */
	public CustomRestExceptionResponseEntity() {
		super(new CustomRestExceptionResponseMessage(CustomDefaultRestExceptionStatus.DEFAULT_CODE.getEcode(),""),
				CustomDefaultRestExceptionStatus.DEFAULT_CODE.getHttpStatus());
	}
	
	@Autowired
	MessageResolve resolve;
	
	/**
	 * Only works on the Spring-managed instance, because resolve is injected there and stays null
	 * in entities built with new. Both getCode calls see the same cached default if the code was
	 * null.
	 */
	public CustomRestExceptionResponseEntity me(CustomRestException ex) {
		logger.debug("");
		CustomRestExceptionResponseMessage body = new CustomRestExceptionResponseMessage(ex.getCode().getEcode(),resolve.resolve(ex));
		return new CustomRestExceptionResponseEntity(body,ex.getCode().getHttpStatus());
	}

}
