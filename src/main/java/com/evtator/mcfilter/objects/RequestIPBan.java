/*
 * Holds one IP check's answer: whether banned, and the given reason.
 */
package com.evtator.mcfilter.objects;

public class RequestIPBan {
	
	public boolean banned;
	public String reason;
	 
	public RequestIPBan(boolean banned, String reason) {
		this.banned = banned;
		this.reason = reason;
	}

}
