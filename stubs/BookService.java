/*
 * Binds a JDK HttpServer to the loopback address and routes each request on one path to a handler
 * that parses the query and form body, answers only POST and closes the exchange on every path.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A stand-in for the book web service (POST services.ashx) that the app checks for updates and
 * downloads its catalogue and books from. It serves a data folder, read at each request:
 * ac=1 answers the app and data versions of service.properties, ac=2 a ZIP holding Books.db,
 * ac=3 a ZIP holding Book-&lt;upd_bookNo&gt;.db, or 404 when the folder has no such book.
 * Start: java -cp target/test-classes stubs.BookService [port] [data folder]
 */
public final class BookService {
	private final HttpServer server;
	private final File data;

	public BookService(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/services.ashx", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String ac = query.get("ac");
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
			} else if ("1".equals(ac)) {
				Properties versions = new Properties();
				try (InputStream in = new FileInputStream(new File(data, "service.properties"))) {
					versions.load(in);
				}
				String json = "{\"status\":1,\"data\":{\"LATEST_APP_VERSION\":\"" + text(versions, "app.version")
						+ "\",\"LATEST_DATA_VERSION\":\"" + text(versions, "data.version") + "\"}}";
				send(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
			} else if ("2".equals(ac)) {
				sendZip(exchange, new File(data, "Books.db"));
			} else if ("3".equals(ac) && form.getOrDefault("upd_bookNo", "").matches("\\d+")) {
				sendZip(exchange, new File(data, "Book-" + form.get("upd_bookNo") + ".db"));
			} else {
				exchange.sendResponseHeaders(400, -1);
			}
		} finally {
			exchange.close();
		}
	}

	private static String text(Properties properties, String key) {
		return properties.getProperty(key, "").replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static void sendZip(HttpExchange exchange, File file) throws IOException {
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(file.getName()));
			Files.copy(file.toPath(), zip);
		}
		send(exchange, "application/zip", bytes.toByteArray());
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String pairs) {
		Map<String, String> map = new HashMap<>();
		if (pairs != null && !pairs.isEmpty()) {
			for (String pair : pairs.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return map;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : "stubs/data");
		BookService service = new BookService(port, data);
		System.out.println("book service at http://127.0.0.1:" + service.port() + "/services.ashx serving "
				+ data.getAbsolutePath());
	}
}
