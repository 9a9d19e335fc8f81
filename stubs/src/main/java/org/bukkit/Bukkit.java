// Stand-in for the Bukkit API.
package org.bukkit;

public class Bukkit {

	static StandInServer server;

	public static StandInServer getServer() {
		return server;
	}

	public static StandInServer getScheduler() {
		return server;
	}

}
