/*
 * Log types, each with a numeric code and string key. OPERATION is the only constant.
 */
package com.cynotra.lannister.log;

public enum LogType implements ILogType {

	OPERATION(1, "operation");

	private int code;

	private String key;

	private LogType(int code, String key) {
		this.code = code;
		this.key = key;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getKey() {
		return key;
	}
}
