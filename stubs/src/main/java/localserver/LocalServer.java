/*
 * Stand-in for the lottery platform's servers (member, bet, draw results, scores, community, plugin
 * updates), which are not rebuilt. A plain HTTP server on this machine's loopback address: it answers a
 * path with the text or file that the run or the test gives it for that path, and keeps every request, so
 * that a test can read what was sent. The app reaches it through the setting SETTING (a Java system
 * property), which start() sets to this server's address. The app keeps server addresses in static
 * fields, so each server of a run takes the port of the one before.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalServer {

	/** The setting that points the app's server addresses at this machine. */
	public static final String SETTING = "lottery.server";

	/** One request as it came in. */
	public static class Request {
		public final String method;
		public final String path;
		public final String query;
		public final String body;

		Request(String method, String path, String query, String body) {
			this.method = method;
			this.path = path;
			this.query = query;
			this.body = body;
		}
	}

	private final HttpServer server;
	private final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
	private final List<Request> requests = new ArrayList<Request>();
	private File folder;
	private static LocalServer running;

	private LocalServer(HttpServer server) {
		this.server = server;
	}

	/** Starts a server on a free loopback port and points the setting at it. */
	public static synchronized LocalServer start() throws IOException {
		if (running != null) {
			running.stop();
		}
		HttpServer http = null;
		String last = System.getProperty(SETTING);
		if (last != null) {
			try {
				int port = Integer.parseInt(last.substring(last.lastIndexOf(':') + 1));
				http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			} catch (IOException | RuntimeException e) {
				http = null;
			}
		}
		if (http == null) {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		}
		final LocalServer local = new LocalServer(http);
		running = local;
		http.createContext("/", exchange -> local.handle(exchange));
		http.start();
		System.setProperty(SETTING, local.url());
		return local;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Answers the path (without its query) with this text. */
	public LocalServer answer(String path, String body) {
		answers.put(path, body.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/** Answers any path that has no answer of its own with the file of that path under this folder. */
	public LocalServer serveFolder(File folder) {
		this.folder = folder;
		return this;
	}

	/** The requests so far, oldest first. */
	public synchronized List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The last request for this path, or null. */
	public synchronized Request lastRequest(String path) {
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (requests.get(i).path.equals(path)) {
				return requests.get(i);
			}
		}
		return null;
	}

	/** Stops the server; the setting keeps its address for the next server of the run. */
	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		synchronized (this) {
			requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
					body.toString("UTF-8")));
		}
		byte[] answer = answers.get(path);
		if (answer == null && folder != null) {
			File file = new File(folder, path);
			if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
				answer = Files.readAllBytes(file.toPath());
			}
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
		exchange.close();
	}
}
