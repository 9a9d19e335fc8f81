// Stand-in for a Bukkit server, its scheduler and its start: enables the plug-in, then joins a player a line
// of input; a task runs at once.
package org.bukkit;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StandInServer {

	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<Player>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public void runTask(Plugin plugin, Runnable task) {
		synchronized (StandInServer.class) {
			task.run();
		}
	}

	public static void main(String[] args) throws Exception {
		enable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			join(in.nextLine());
		}
	}

	// Sets up a server and enables the plug-in that plugin.yml names
	public static void enable() throws Exception {
		Bukkit.server = new StandInServer();
		Scanner yml = new Scanner(StandInServer.class.getResourceAsStream("/plugin.yml"));
		yml.findWithinHorizon("main:\\s*(\\S+)", 0);
		Plugin plugin = (Plugin) Class.forName(yml.match().group(1)).newInstance();
		plugin.onEnable();
	}

	// Joins a player from a line "NAME ADDRESS [PERMISSION...]"
	public static synchronized void join(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		Player player = new Player(words[0], new InetSocketAddress(InetAddress.getByName(words[1]), 50000),
				Arrays.asList(words).subList(2, words.length));
		Bukkit.server.players.add(player);
		System.out.println(words[0] + " joined");
		Bukkit.server.pluginManager.callEvent(new PlayerJoinEvent(player));
	}

}
