/*
 * Runs one loopback HTTP server on a system-chosen port that base() reports; one handler routes
 * every request by path, and score posts are added under a lock since the server thread, not the
 * caller, appends them.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the score servers and the house-ad server, on 127.0.0.1. It answers an ad request
 * with a JSON ad whose image it serves itself, and records and prints each score post
 * /main/ID/FIRST/LAST/TOKEN/SCORE (never the token).
 */
public class ServerStandIn {
	public final List<String> scorePosts = new ArrayList<String>();
	private final HttpServer server;

	public ServerStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String[] parts = path.split("/");
		if (path.startsWith("/Advertisements/")) {
			reply(exchange, 200, "application/json", ("{\"url\":\"" + base() + "/app\",\"image_url\":\""
					+ base() + "/ad.png\"}").getBytes("UTF-8"));
		} else if (path.equals("/ad.png")) {
			BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 300; x++)
				for (int y = 0; y < 200; y++)
					image.setRGB(x, y, Color.MAGENTA.getRGB());
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			reply(exchange, 200, "image/png", png.toByteArray());
		} else if (parts.length == 7 && parts[1].equals("main")) {
			String post = "id=" + parts[2] + " name=" + parts[3] + " " + parts[4] + " score=" + parts[6];
			synchronized (scorePosts) {
				scorePosts.add(post);
			}
			System.out.println("score server: " + post);
			reply(exchange, 200, "text/plain", "OK".getBytes("UTF-8"));
		} else {
			reply(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
		}
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
