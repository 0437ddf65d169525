/*
 * Immutable pairing of a LogType with its message text, both set in the constructor.
 */
package com.cynotra.lannister.log;

/**
 * 一条日志：日志类型与日志内容
 */
public class LogMsg {

	private LogType type;

	private String msg;

	public LogMsg(LogType type, String msg) {
		this.type = type;
		this.msg = msg;
	}

	public LogType getType() {
		return type;
	}

	public String getMsg() {
		return msg;
	}
}
