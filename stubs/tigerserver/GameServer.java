package tigerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game-services server, not the real one: it answers each action of the SDK
 * (POST /action with form params) from data.json beside it and from what was uploaded, kept in
 * memory. Activations ("money", a licence check) are always refused.
 */
public class GameServer {
	/** The catalogue, config keys and notification count read from data.json. */
	public static JSONObject data;
	private static HttpServer server = null;
	private static final List<JSONObject> scores = new ArrayList<JSONObject>();
	private static final Map<String, String> phones = new HashMap<String, String>();

	/** Serves on this machine's loopback; does nothing when already serving. */
	public static synchronized void start(int port) throws Exception {
		if (server != null) return;
		try (InputStream in = GameServer.class.getResourceAsStream("data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				JSONObject answer = null;
				try {
					Map<String, String> params = new HashMap<String, String>();
					String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					for (String pair : body.split("&")) {
						String[] keyValue = pair.split("=", 2);
						if (keyValue.length == 2) params.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
					}
					answer = answer(exchange.getRequestURI().getPath().substring(1), params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The answer to one action, or null for an unknown one. */
	private static JSONObject answer(String action, Map<String, String> params) throws Exception {
		JSONObject answer = new JSONObject();
		String gameid = params.get("gameid");
		int pageSize = Integer.parseInt(params.getOrDefault("pagesize", "10"));
		int from = Integer.parseInt(params.getOrDefault("pageno", "0")) * pageSize;
		if ("game".equals(action)) {
			// The catalogue less the asking game, one page of it.
			JSONArray games = data.getJSONArray("games"), list = new JSONArray();
			int total = 0;
			for (int i = 0; i < games.length(); i++) {
				if (games.getJSONObject(i).getString("gameid").equals(gameid)) continue;
				if (total >= from && total < from + pageSize) list.put(games.getJSONObject(i));
				total++;
			}
			answer.put("total", total).put("type", data.getInt("type")).put("status", 0).put("list", list);
		} else if ("gameDetail".equals(action)) {
			answer = game(gameid);
		} else if ("getKey".equals(action)) {
			answer.put("list", data.getJSONArray("keys"));
		} else if ("getTime".equals(action)) {
			answer.put("currtime", now());
		} else if ("top".equals(action)) {
			top(answer, params, gameid, from, pageSize);
		} else if ("datas".equals(action)) {
			// Only numbers are scores.
			String value = params.get("data");
			boolean number = value != null && value.matches("-?\\d+(\\.\\d+)?");
			if (number) {
				scores.add(new JSONObject().put("gameid", gameid).put("topid", params.get("topid"))
						.put("username", params.get("username")).put("data", value).put("time", now()));
			}
			answer.put("result", number ? "1" : "0");
		} else if ("phone".equals(action)) {
			String phone = params.get("phone");
			boolean stored = phone != null && !phone.isEmpty();
			if (stored) phones.put(params.get("imei"), phone);
			answer.put("result", stored ? "1" : "0");
		} else if ("money".equals(action)) {
			answer.put("result", "0").put("content", "激活码无效").put("uuid", params.get("uuid"));
		} else if ("notification".equals(action)) {
			answer.put("notification_count", data.opt("notification_count"));
		} else {
			return null;
		}
		return answer;
	}

	/**
	 * The board asked for (the game's first when unknown), its scores best first, one page of
	 * them, and the asking user's best row as mytop.
	 */
	private static void top(JSONObject answer, Map<String, String> params, String gameid, int from,
			int pageSize) throws Exception {
		JSONObject game = game(gameid);
		JSONArray tops = game.optJSONArray("tops");
		if (tops == null) tops = new JSONArray();
		JSONObject top = tops.length() > 0 ? tops.getJSONObject(0) : new JSONObject();
		for (int i = 0; i < tops.length(); i++) {
			if (tops.getJSONObject(i).getString("topid").equals(params.get("topid"))) top = tops.getJSONObject(i);
		}
		String topid = top.optString("topid", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject score : scores) {
			if (score.optString("gameid").equals(gameid) && score.optString("topid").equals(topid)) rows.add(score);
		}
		rows.sort((a, b) -> Double.compare(b.optDouble("data"), a.optDouble("data")));
		JSONArray list = new JSONArray();
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = new JSONObject().put("ordernum", String.valueOf(i + 1))
					.put("username", rows.get(i).opt("username")).put("data", rows.get(i).get("data"))
					.put("time", rows.get(i).get("time"));
			if (i >= from && i < from + pageSize) list.put(row);
			if (!answer.has("mytop") && row.optString("username").equals(params.get("username"))) {
				answer.put("mytop", row);
			}
		}
		answer.put("gamename", game.optString("name")).put("title", top.optString("title")).put("topid", topid)
				.put("total", rows.size()).put("toptype", "1").put("toplist", tops).put("list", list);
	}

	private static JSONObject game(String gameid) throws Exception {
		JSONArray games = data.getJSONArray("games");
		for (int i = 0; i < games.length(); i++) {
			if (games.getJSONObject(i).getString("gameid").equals(gameid)) return games.getJSONObject(i);
		}
		return new JSONObject();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
