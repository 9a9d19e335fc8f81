// Stand-in for the ban list web service: answers from a list file of lines "user NAME REASON",
// "ip ADDRESS REASON", "available true|false" and "dangerous true|false".
package banlist;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public class BanListServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mcfilter/1/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String answer = "available:" + find(file, "available") + ";dangerous:" + find(file, "dangerous") + ";";
			if (query != null) {
				String reason = find(file, URLDecoder.decode(query, "UTF-8").replaceFirst("=", " "));
				answer = reason == null ? "banned:false;" : "banned:true;reason:" + reason + ";";
			}
			byte[] body = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String find(String file, String words) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file))) {
			if (line.startsWith(words + " ")) {
				return line.substring(words.length() + 1).trim();
			}
		}
		return null;
	}

}
