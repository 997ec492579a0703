/*
 * Stand-in for the Parse server, the app's push back end, on 127.0.0.1: the REST calls Parse Android
 * SDK 1.13.1 makes to move the installation between push channels. POST <url>classes/_Installation
 * creates an installation, PUT <url>classes/_Installation/<objectId> updates it; "channels" takes
 * {"__op":"AddUnique"|"Remove","objects":[...]}. Each installation's channels are kept for the run.
 */
package br.delon.operadora.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ParseStandIn {
	private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	private final HttpServer server;
	private final Map<String, List<String>> canais = new ConcurrentHashMap<>();

	public ParseStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/parse/classes/_Installation", this::installation);
		server.start();
	}

	/** The server URL for Parse.Configuration (system property operadora.parse.url). */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/parse/";
	}

	/** The channels of the installation with this objectId, null when there is none. */
	public List<String> channels(String objectId) {
		return canais.get(objectId);
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Request headers are never read, so no application id or key is checked here, while a real
	 * Parse server answers 403 unauthorized when the X-Parse-Application-Id header is missing.
	 */
	private void installation(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String method = exchange.getRequestMethod();
		JsonObject body;
		try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
			body = JsonParser.parseReader(in).getAsJsonObject();
		}
		JsonObject reply = new JsonObject();
		String agora = ISO.format(ZonedDateTime.now(ZoneOffset.UTC));
		int status = 200;
		if (method.equals("POST") && path.length == 4) {
			String objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
			canais.put(objectId, apply(new ArrayList<>(), body.get("channels")));
			reply.addProperty("objectId", objectId);
			reply.addProperty("createdAt", agora);
			status = 201;
		} else if (method.equals("PUT") && path.length == 5 && canais.containsKey(path[4])) {
			canais.put(path[4], apply(new ArrayList<>(canais.get(path[4])), body.get("channels")));
			reply.addProperty("updatedAt", agora);
		} else {
			// Every other method, GET included, gets 404 with code 101 here, while a real Parse
			// server returns the installation on GET <url>classes/_Installation/<objectId>.
			reply.addProperty("code", 101);
			reply.addProperty("error", "object not found");
			status = 404;
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Applies an AddUnique or Remove of "channels" to the list. */
	private static List<String> apply(List<String> lista, JsonElement operacao) {
		if (operacao != null) {
			JsonObject op = operacao.getAsJsonObject();
			for (JsonElement objeto : op.getAsJsonArray("objects")) {
				String canal = objeto.getAsString();
				if (op.get("__op").getAsString().equals("Remove")) {
					lista.remove(canal);
				} else if (!lista.contains(canal)) {
					lista.add(canal);
				}
			}
		}
		return lista;
	}
}
