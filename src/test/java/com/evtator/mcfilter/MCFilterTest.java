package com.evtator.mcfilter;

import static org.junit.Assert.*;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.*;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Test;

import banlist.BanListServer;

import com.sun.net.httpserver.HttpServer;

public class MCFilterTest {

	/**
	 * enable deletes this file first, so with null config text the plug-in finds no config.
	 */
	private final File config = new File("plugins/MCFilter/mcfilter_config");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final BlockingQueue<String> logs = new LinkedBlockingQueue<String>();
	/**
	 * Queues each log message so that awaitLog can wait for it with a timeout.
	 */
	private final Handler handler = new StreamHandler() {
		public void publish(LogRecord record) {
			logs.add(record.getMessage());
		}
	};
	private HttpServer banList;

	// Writes the config and ban list (none where null), enables the plug-in, awaits the update check
	private void enable(String configText, String bans, String updateLog) throws Exception {
		config.delete();
		if (configText != null) {
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), configText.getBytes());
		}
		// With bans null this writes the text null, which is never read because the server is
		// stopped right after.
		Files.write(new File("target/banlist").toPath(), (bans + "").getBytes());
		banList = BanListServer.start(0, "target/banlist");
		if (bans == null) {
			banList.stop(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + banList.getAddress().getPort());
		MCFilter.logger.addHandler(handler);
		System.setOut(new PrintStream(out));
		StandInServer.enable();
		awaitLog(updateLog);
	}

	private void awaitLog(String message) throws InterruptedException {
		// Skips other messages until one equals the awaited text; a 10 second gap with no message
		// fails with that text.
		for (String record = null; !message.equals(record);) {
			record = logs.poll(10, TimeUnit.SECONDS);
			assertNotNull(message, record);
		}
	}

	@After
	public void tearDown() {
		banList.stop(0);
		MCFilter.logger.removeHandler(handler);
	}

	@Test
	public void enableWritesConfigAndReportsUpdate() throws Exception {
		enable(null, "available true\ndangerous true", "[MCFilter] Update available!");
		awaitLog("[MCFilter] Please update as soon as possible!");
		assertEquals("updatecheck:true;", new String(Files.readAllBytes(config.toPath())));
	}

	// Joins Admin, who sees bans, Guest and a listed player
	private void assertBanned(String bans, String name, String address, String reason) throws Exception {
		enable("updatecheck:true;", bans, "[MCFilter] Plugin up to date");
		StandInServer.join("Admin 127.0.0.2 mcfilter.seebanned");
		StandInServer.join("Guest 127.0.0.3");
		StandInServer.join(name + " " + address);
		// Polls the output every 100 ms until the ban and the notice to Admin both appear; the
		// test timeout bounds the wait.
		while (!out.toString().contains(name + " banned: true\nto Admin: [MCF]Player " + name
				+ " has been auto-banned due to " + reason + "\n")) {
			Thread.sleep(100);
		}
		assertFalse(out.toString().contains("to Guest"));
		assertEquals(2, Bukkit.getServer().getOnlinePlayers().size());
	}

	@Test(timeout = 9000)
	public void listedNameIsKickedBannedAndReported() throws Exception {
		assertBanned("user Griefer griefing", "Griefer", "127.0.0.4", "griefing");
	}

	@Test(timeout = 9000)
	public void listedAddressIsKickedBannedAndReported() throws Exception {
		assertBanned("ip 127.0.0.1 proxy abuse", "Sneaky", "127.0.0.1", "proxy abuse");
	}

	@Test
	public void configTagsTurnUpdateCheckOff() throws Exception {
		enable("updatecheck:false;", "", "[MCFilter] Warning: update checking disabled!");
	}

	@Test(timeout = 5000)
	public void unreachableOrSlowBanListHoldsUpNothing() throws Exception {
		enable(null, null, "[MCFilter] Unable to check for updates!");
		// The socket is never accepted, so it stands in for a ban list that does not answer; the
		// join must still return within the timeout.
		ServerSocket silent = new ServerSocket(0);
		System.setProperty("http.proxyPort", "" + silent.getLocalPort());
		StandInServer.join("Guest 127.0.0.3");
		silent.close();
	}

}
