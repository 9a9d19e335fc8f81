/*
 * Asks a remote ban list over HTTP whether a player name or an IP address is banned. Each check
 * URL-encodes its value as UTF-8 into a query string, fetches the reply through getCollection and
 * reads the reply's "banned" and "reason" tags into a result object. Any IOException from opening
 * or reading the connection passes to the caller.
 */
package com.evtator.mcfilter;

import com.evtator.mcfilter.objects.RequestBanned;
import com.evtator.mcfilter.objects.RequestIPBan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class WebUtils {

	public static RequestBanned isBanned(String user) throws IOException {

		TagCollection col = WebUtils
				.getCollection("http://banlist.example/mcfilter/1/banned.php?user="
						+ URLEncoder.encode(user, "UTF-8"));

		return new RequestBanned(col.isTrue("banned"), col.get("reason"));

	}

	public static RequestIPBan isIpBanned(String ip) throws IOException {

		TagCollection col = WebUtils
				.getCollection("http://banlist.example/mcfilter/1/ipbanned.php?ip="
						+ URLEncoder.encode(ip, "UTF-8"));

		return new RequestIPBan(col.isTrue("banned"), col.get("reason"));

	}

	// Downloads the page at the given url, joins its lines without
	// separators and parses the result as tags
	public static TagCollection getCollection(String url) throws IOException {
		URL website = new URL(url);
		URLConnection connection = website.openConnection();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				connection.getInputStream(), "UTF-8"));

		StringBuilder response = new StringBuilder();
		String inputLine;

		try {
			while ((inputLine = in.readLine()) != null)
				response.append(inputLine);
		} finally {
			// Closing in finally releases the stream even when a read fails partway through the
			// reply.
			in.close();
		}

		return new TagCollection(response.toString());

	}

}
