/*
 * Error response body holding the numeric ecode and enote, the message text resolved by
 * CustomRestExceptionResponseEntity.
 */
package com.cynotra.lannister.exception.customRestException;

public class CustomRestExceptionResponseMessage {
	
	private int ecode;
	
	private String enote;

	public CustomRestExceptionResponseMessage(int ecode,String enote) {
		this.ecode=ecode;
		this.enote=enote;
	}

	public int getEcode() {
		return ecode;
	}

	public void setEcode(int ecode) {
		this.ecode = ecode;
	}

	public String getEnote() {
		return enote;
	}

	public void setEnote(String enote) {
		this.enote = enote;
	}
	
}
