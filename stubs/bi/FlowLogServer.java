/*
 * Stand-in for the BI server that com.ys.statistics posts to (it can't be had here). It takes
 * POST /api/flowLog/<appid> with a JSON body, keeps and prints each record with its appid, and
 * answers 200. Run it on a port: java stubs/bi/FlowLogServer.java 8080
 */
package bi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlowLogServer {
	private static final String PATH = "/api/flowLog/";

	public static class Record {
		public final String appid;
		public final String json;

		Record(String appid, String json) {
			this.appid = appid;
			this.json = json;
		}
	}

	public final List<Record> records = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public FlowLogServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
			} else {
				String appid = exchange.getRequestURI().getPath().substring(PATH.length());
				String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				records.add(new Record(appid, json));
				System.out.println(appid + " " + json);
				exchange.sendResponseHeaders(200, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new FlowLogServer(Integer.parseInt(args[0]));
	}
}
