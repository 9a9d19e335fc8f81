package com.evtator.mcfilter;

import com.evtator.mcfilter.objects.RequestBanned;
import com.evtator.mcfilter.objects.RequestIPBan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class MCFilter extends JavaPlugin implements Listener {

	public static final Logger logger = Logger.getLogger("Minecraft");

	@Override
	public void onDisable() {
	}

	@Override
	public void onEnable() {
		// We have to register the events, so that occur, we respond.
		// In this case, we just listen for a player join
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer()
				.getPluginManager()
				.addPermission(
						new Permission("mcfilter.seebanned",
								"Notifies you if somebody is shadowbanned"));

		// The update check runs on its own thread
		new Thread() {
			@Override
			public void run() {
				try {

					boolean checkForUpdates = false;

					File directory = new File("plugins/MCFilter/");
					File config = new File(directory, "mcfilter_config");

					if (!directory.exists()) {
						directory.mkdirs();
					}
					if (!config.exists()) {
						config.createNewFile();

						// Create the config file with update checking enabled
						FileOutputStream stream = new FileOutputStream(config);
						OutputStreamWriter osw = new OutputStreamWriter(stream);
						Writer w = new BufferedWriter(osw);
						w.write("updatecheck:true;");
						checkForUpdates = true;
						w.close();

					} else {
						// The file exists, so we must read, then process it
						TagCollection configTags = new TagCollection(
								FileUtils.readFile(config));

						checkForUpdates = configTags.isTrue("updatecheck");

					}

					// we only check for updates if the user actually has that
					// it turned on
					if (checkForUpdates) {
						TagCollection tc = WebUtils
								.getCollection("http://banlist.example/mcfilter/1/checkIfNewVersionAvailable.php");

						boolean isAvailable = tc.isTrue("available");
						boolean isDangerous = tc.isTrue("dangerous");

						if (isAvailable) {
							logger.info("[MCFilter] Update available!");
						} else {
							logger.info("[MCFilter] Plugin up to date");
						}
						if (isDangerous) {
							logger.info("[MCFilter] This plugin version has been found to have gamebreaking bug(s)!");
							logger.info("[MCFilter] Please update as soon as possible!");
						}

					} else {
						logger.info("[MCFilter] Warning: update checking disabled!");
					}

				} catch (IOException e) {
					e.printStackTrace();
					logger.info("[MCFilter] Unable to check for updates!");
				}
			}
		}.start();
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// The ban list is asked on its own thread, so that a slow one holds up no join
		new Thread(() -> {
			try {
				RequestBanned request = WebUtils.isBanned(e.getPlayer().getName());
				if (request.banned) {
					// The ban is carried out on the server's thread
					Bukkit.getScheduler().runTask(this, () -> {
						e.getPlayer().kickPlayer("Banned by MCFilter");
						e.getPlayer().setBanned(true);

						// Tell everyone with the permission who was banned and why
						for (Player player : Bukkit.getServer().getOnlinePlayers()) {
							if (player.hasPermission("mcfilter.seebanned")) {
								player.sendMessage("[MCF]Player " + e.getPlayer().getName() + " has been auto-banned due to " + request.reason);

							}
						}
					});

				} else {
					logger.info("NOT BANNED: " + e.getPlayer().getName());

				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			try {
				RequestIPBan request = WebUtils.isIpBanned(e.getPlayer().getAddress().getAddress().getHostAddress());
				if (request.banned) {
					Bukkit.getScheduler().runTask(this, () -> {
						e.getPlayer().kickPlayer("Banned by MCFilter");
						e.getPlayer().setBanned(true);

						for (Player player : Bukkit.getServer().getOnlinePlayers()) {
							if (player.hasPermission("mcfilter.seebanned")) {
								player.sendMessage("[MCF]Player " + e.getPlayer().getName() + " has been auto-banned due to " + request.reason);

							}
						}
					});

				} else {
					logger.info("NOT IP BANNED: " + e.getPlayer().getName());

				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}).start();
	}

}
