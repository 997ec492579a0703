/*
 * Stand-in for the carrier lookup service that Endpoint names (consulta.php and timestamp.php), on
 * 127.0.0.1. consulta.php checks hash == md5hex(server time "yyyy-MM-dd HH:mm" + id + key) for the
 * login in logins.txt, else replies 999; then looks the number up by longest prefix in
 * prefixos.txt and replies "1#<code>", or "0#99" when no prefix matches. timestamp.php replies the
 * server clock in America/Sao_Paulo.
 */
package br.delon.operadora.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public final class LookupStandIn {

	private static final Path DADOS = Paths.get("stubs/server/br/delon/operadora/server");
	private static String baseUrl;

	/** Starts the service once per JVM on a free port; returns its base URL, ending with "/". */
	public static synchronized String start() throws IOException {
		if (baseUrl == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/timestamp.php", ex -> reply(ex, serverTime()));
			server.createContext("/consulta.php", ex -> reply(ex, consulta(form(ex))));
			server.start();
			baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}
		return baseUrl;
	}

	private static String consulta(Map<String, String> form) throws IOException {
		String key = table("logins.txt").get(form.get("login"));
		if (key == null || !md5Hex(serverTime() + form.get("id") + key).equals(form.get("hash"))) {
			return "999";
		}
		Map<String, String> prefixos = table("prefixos.txt");
		String numero = form.getOrDefault("numero", "");
		for (int n = numero.length(); n > 0; n--) {
			String codigo = prefixos.get(numero.substring(0, n));
			if (codigo != null) {
				return "1#" + codigo;
			}
		}
		return "0#99";
	}

	private static String serverTime() {
		return ZonedDateTime.now(ZoneId.of("America/Sao_Paulo")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	private static String md5Hex(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lines "name value"; blank lines and lines starting with # are skipped. */
	private static Map<String, String> table(String file) throws IOException {
		Map<String, String> rows = new HashMap<>();
		for (String line : Files.readAllLines(DADOS.resolve(file))) {
			String[] cols = line.trim().split("\\s+");
			if (cols.length == 2 && !cols[0].startsWith("#")) {
				rows.put(cols[0], cols[1]);
			}
		}
		return rows;
	}

	/** The body "a=b&c=d", taken as sent (the app does not URL-encode). */
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return form;
	}

	private static void reply(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
