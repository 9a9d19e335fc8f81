// Stand-in for a Bukkit server and its start: enables the plug-in, then joins a player a line of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

	public static void main(String[] args) throws Exception {
		Plugin plugin = enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			join(line);
		}
		plugin.onDisable();
	}

	// Sets up a new server and enables the plug-in whose class plugin.yml names as main
	public static Plugin enable() throws Exception {
		Bukkit.server = new StandInServer();
		String main = new BufferedReader(new InputStreamReader(StandInServer.class.getClassLoader()
				.getResourceAsStream("plugin.yml"))).lines().filter(l -> l.startsWith("main:")).findFirst().get();
		Plugin plugin = (Plugin) Class.forName(main.substring(5).trim()).newInstance();
		plugin.onEnable();
		return plugin;
	}

	// Joins a player from a line "NAME ADDRESS [PERMISSION...]" and hands the join to the listeners
	public static void join(String line) throws Exception {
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
