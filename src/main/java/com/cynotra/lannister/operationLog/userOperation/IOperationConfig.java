/*
 * Contract for the operation-log target URL, its on/off switch and exception message formatting.
 */
package com.cynotra.lannister.operationLog.userOperation;

import org.springframework.stereotype.Component;

@Component
public interface IOperationConfig {
	
	public String getUrl();
	
	public String getErrorMessage(Exception e);
	
	public String getIsOPerationLogOpen();

}
