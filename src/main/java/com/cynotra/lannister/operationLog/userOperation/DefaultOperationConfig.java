/*
 * Supplies operation-log settings from Spring properties and turns exceptions into log text,
 * resolving localized messages for the project's own REST exceptions.
 */
package com.cynotra.lannister.operationLog.userOperation;

import com.cynotra.lannister.core.internationalization.MessageResolve;
import com.cynotra.lannister.exception.customRestException.CustomRestException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DefaultOperationConfig implements IOperationConfig {
	
	@Autowired
	MessageResolve resolve;
	
	/**
	 * Falls back to a fixed address when operation.url is unset.
	 */
	@Value("${operation.url:http://203.0.113.56:9090}")
	String url;
	
	/**
	 * Kept as text and defaults to "false".
	 */
	@Value("${operation.open:false}")
	String open;

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getErrorMessage(Exception e) {
		if(e instanceof CustomRestException) {
			int ecode = ((CustomRestException) e).getCode().getEcode();
			// For ecode 404 this yields "ecode=:404;emsg=:" followed by the resolved message.
			return "ecode=:" + ecode + ";emsg=:" + resolve.resolve((CustomRestException)e);
		}else {
			return e.toString();
		}
	}

	@Override
	public String getIsOPerationLogOpen() {
		return open;
	}

}
