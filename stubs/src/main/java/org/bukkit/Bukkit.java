// Stand-in for the Bukkit API: gives the server that the start set up.
package org.bukkit;

public class Bukkit {

	static StandInServer server;

	public static StandInServer getServer() {
		return server;
	}

}
