/*
 * Stand-in for the auth service that OperationInterceptor asks (a sign-in service is not rebuilt here).
 * It knows only the tokens given at start and takes every API as known and permitted.
 *
 *   java stubs/AuthStandIn.java PORT TOKEN=USERNAME ...
 *
 * POST /api/v1/auth/apis/Verb/path  body {"verb","path"}  -> 200 ApiInfo {unid, verb, path, name, isInPerm}
 * GET  /api/v1/auth/users/atoken/{token}                  -> 200 UserInfo {user_unid, username}, 401 for an unknown token
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthStandIn {

	static final Map<String, String> users = new HashMap<String, String>();

	public static void main(String[] args) throws IOException {
		for (int i = 1; i < args.length; i++) {
			String[] tokenUser = args[i].split("=", 2);
			users.put(tokenUser[0], tokenUser[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/api/v1/auth/apis/Verb/path", AuthStandIn::api);
		server.createContext("/api/v1/auth/users/atoken/", AuthStandIn::user);
		server.start();
		System.out.println("auth stand-in on port " + args[0] + " for tokens " + users.keySet());
	}

	static void api(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String verb = field(body, "verb");
		String path = field(body, "path");
		answer(exchange, 200, "{\"unid\":\"" + unid(verb + " " + path) + "\",\"verb\":\"" + verb + "\",\"path\":\"" + path
				+ "\",\"name\":\"" + verb + " " + path + "\",\"isInPerm\":true}");
	}

	static void user(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String username = users.get(path.substring(path.lastIndexOf('/') + 1));
		if (username == null) {
			answer(exchange, 401, "{\"ecode\":100401000,\"enote\":\"unknown token\"}");
		} else {
			answer(exchange, 200, "{\"user_unid\":\"" + unid(username) + "\",\"username\":\"" + username + "\"}");
		}
	}

	static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}

	static String unid(String text) {
		return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
	}

	static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
