/*
 * Contract that pairs a numeric code with a string key for each log type.
 */
package com.cynotra.lannister.log;

public interface ILogType {
	
	public int getCode();
	
	public String getKey();
}
