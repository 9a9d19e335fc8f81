// Stand-in for the Bukkit API: a player prints what the server does to it.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.List;

import org.bukkit.Bukkit;

public class Player {

	private final String name;
	private final InetSocketAddress address;
	private final List<String> permissions;

	public Player(String name, InetSocketAddress address, List<String> permissions) {
		this.name = name;
		this.address = address;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().getOnlinePlayers().remove(this);
		System.out.println(name + " kicked: " + message);
	}

	/**
	 * Only prints the flag, unlike Bukkit, which bans or unbans the player.
	 */
	public void setBanned(boolean banned) {
		System.out.println(name + " banned: " + banned);
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

}
