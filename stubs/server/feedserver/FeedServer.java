/*
 * Stand-in for the app's two outside servers, which can't be had here: the feed shop
 * (api.feedshop.example) and the streaming API (api.audiostore.example). JDK only. It serves the
 * items of a catalogue file (stubs/catalogue.txt is a sample), one item a line:
 *   feed path | content id | track name | album | artist (optional)
 * Run: java stubs/server/feedserver/FeedServer.java [catalogue] [port]   (port 80 by default;
 * the auth key is the system property feedserver.key, by default the one the app sends).
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedServer {
	public static final String FEEDS = "/apishop/feeds/";
	public static final String IMAGES = "/apishop/images/";
	public static final String PREVIEWS = "/apishop/media/";
	public static final String STREAM = "/streaming/stream.php";
	public static final String STREAMS = "/streaming/media/";

	/** One catalogue line. */
	public static class Item {
		public final String feed, id, track, album, artist;

		Item(String[] f) {
			feed = f[0].trim();
			id = f[1].trim();
			track = f[2].trim();
			album = f[3].trim();
			artist = f.length > 4 ? f[4].trim() : null;
		}
	}

	private final List<Item> items;
	private final String key;
	private final HttpServer server;

	public FeedServer(List<Item> items, String key, int port) throws IOException {
		this.items = items;
		this.key = key;
		// Binds only to the loopback address, so only this machine can reach it, unlike the public
		// servers it stands in for.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static List<Item> readCatalogue(Path file) throws IOException {
		List<Item> items = new ArrayList<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				items.add(new Item(line.split("\\|")));
			}
		}
		return items;
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private Item find(String id) {
		for (Item item : items) {
			if (item.id.equals(id)) {
				return item;
			}
		}
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Item item = path.endsWith(".png") || path.endsWith(".wav") ? find(name(path)) : null;
		try {
			if (path.startsWith(FEEDS)) {
				feed(ex, path.substring(FEEDS.length()));
			} else if (path.equals(STREAM) && ex.getRequestMethod().equals("POST")) {
				stream(ex);
			} else if (path.startsWith(IMAGES) && path.endsWith(".png") && item != null) {
				send(ex, 200, "image/png", png());
			} else if ((path.startsWith(PREVIEWS) || path.startsWith(STREAMS)) && path.endsWith(".wav")
					&& item != null) {
				send(ex, 200, "audio/wav", wav(item));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	/** The id in ".../{id}.ext". */
	private static String name(String path) {
		return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
	}

	private void feed(HttpExchange ex, String feed) throws IOException {
		String host = "http://api.feedshop.example";
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<feed>\n");
		int count = 0;
		for (Item item : items) {
			if (!item.feed.equals(feed)) {
				continue;
			}
			count++;
			xml.append("<content>");
			element(xml, "content_id", item.id);
			element(xml, "track", item.track);
			element(xml, "album", item.album);
			if (item.artist != null) {
				element(xml, "primary_artist", item.artist);
			}
			element(xml, "image", host + IMAGES + item.id + ".png");
			if (!feed.startsWith("photos/")) {
				element(xml, "preview", host + PREVIEWS + item.id + ".wav");
			}
			xml.append("</content>\n");
		}
		xml.append("</feed>\n");
		if (count == 0) {
			send(ex, 404, "text/plain", ("no feed " + feed).getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 200, "text/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private void stream(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String id = form.getOrDefault("content_id", "");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>");
		if (!md5(id + "|1|" + key).equals(form.get("auth"))) {
			element(xml, "code", "401");
			element(xml, "message", "wrong auth");
		} else if (find(id) == null) {
			element(xml, "code", "404");
			element(xml, "message", "unknown content");
		} else {
			element(xml, "code", "200");
			element(xml, "url", "http://api.audiostore.example" + STREAMS + id + ".wav");
		}
		xml.append("</response>\n");
		send(ex, 200, "text/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void element(StringBuilder xml, String name, String text) {
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xml.append('<').append(name).append('>').append(escaped).append("</").append(name).append('>');
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A 1x1 PNG, grey: the thumbnail of every item. */
	private static byte[] png() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1, 1,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0x808080);
		javax.imageio.ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** Half a second of 8 kHz, 8-bit mono sound, its pitch set by the item's place in the catalogue. */
	private byte[] wav(Item item) {
		int samples = 4000;
		double hz = 220 * (1 + items.indexOf(item) % 8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
		le(out, 36 + samples, 4);
		out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		le(out, 16, 4);
		le(out, 1, 2);
		le(out, 1, 2);
		le(out, 8000, 4);
		le(out, 8000, 4);
		le(out, 1, 2);
		le(out, 8, 2);
		out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
		le(out, samples, 4);
		for (int i = 0; i < samples; i++) {
			out.write((int) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000)));
		}
		return out.toByteArray();
	}

	private static void le(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> (8 * i));
		}
	}

	public static void main(String[] args) throws IOException {
		Path catalogue = Paths.get(args.length > 0 ? args[0] : "stubs/catalogue.txt");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		FeedServer server = new FeedServer(readCatalogue(catalogue), System.getProperty("feedserver.key", "YOUR_AUTH_KEY"), port);
		server.start();
		System.out.println("FeedServer serving " + catalogue + " on port " + port);
	}
}
