/*
 * Holds one name check's answer: whether banned, and the given reason.
 */
package com.evtator.mcfilter.objects;

public class RequestBanned {
	
	public boolean banned;
	public String reason;
	
	public RequestBanned(boolean banned, String reason) {
		this.banned = banned;
		this.reason = reason;
	}

}
