// Stand-in for a Bukkit server: its plug-in manager and online players.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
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

}
