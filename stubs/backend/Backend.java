// Stand-in for the app's HTTP backend (which does not exist): modules on app.example:81, images on images.example:81.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Tables in memory, seeded from stubs/seed.json. A request names its table by tagId, else tableId, else its module;
 * seed.json's "alias" maps these names to tables ("table?col=value" adds fixed filters), "joins" adds derived fields
 * ([table, column, this row's column, value column] = first match's value; without a value column = count of matches),
 * "links" lets a row match a filter through another table ([table, column holding this row's id]).
 */
public class Backend {

	private static final Set<String> NO_FILTER = Set.of("tagId", "tableId", "catColumn", "pageNo", "pageSize");
	private static final Map<String, List<JSONObject>> tables = new HashMap<>();
	private static final Map<String, byte[]> uploads = new HashMap<>();
	private static JSONObject alias, joins, links;
	private static HttpServer server;
	private static int seq;

	/** Starts the server once; returns if port 81 is already bound (e.g. by another classloader of this JVM). */
	public static synchronized void start() {
		if (server != null)
			return;
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("app.example"), 81), 0);
			JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), UTF_8));
			alias = seed.getJSONObject("alias");
			joins = seed.getJSONObject("joins");
			links = seed.getJSONObject("links");
			JSONObject t = seed.getJSONObject("tables");
			for (Iterator<String> i = t.keys(); i.hasNext();) {
				String name = i.next();
				List<JSONObject> rows = new ArrayList<>();
				for (int j = 0; j < t.getJSONArray(name).length(); j++)
					rows.add(t.getJSONArray(name).getJSONObject(j));
				tables.put(name, rows);
			}
			s.createContext("/", Backend::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread d = new Thread(r, "backend");
				d.setDaemon(true);
				return d;
			}));
			Thread d = new Thread(s::start); // the server's dispatcher thread inherits daemon and class loader from its starter
			d.setDaemon(true);
			d.setContextClassLoader(Backend.class.getClassLoader());
			d.start();
			d.join();
			server = s;
		} catch (BindException e) {
			// already served by another classloader
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stops serving, as when the network is down; start() serves the seed again. */
	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange x) throws IOException {
		String uri = x.getRequestURI().toString(), name = uri.substring(uri.lastIndexOf('/') + 1);
		byte[] in = x.getRequestBody().readAllBytes(), out;
		String type = "application/json; charset=utf-8";
		if ("GET".equals(x.getRequestMethod())) {
			out = image(name);
			type = name.endsWith(".png") ? "image/png" : "image/jpeg";
		} else if (name.equals("androidImg"))
			out = upload(in).getBytes(UTF_8);
		else
			out = reply(name, form(new String(in, UTF_8))).getBytes(UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
		if (out != null)
			x.getResponseBody().write(out);
		x.close();
	}

	private static synchronized byte[] image(String name) throws IOException {
		Path p = Paths.get("stubs/images", name);
		return uploads.containsKey(name) ? uploads.get(name) : Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
	}

	private static synchronized String upload(byte[] in) {
		String name = "up" + ++seq + ".jpg";
		uploads.put(name, in);
		return "{\"path\":\"/data/upload/images/" + name + "\"}";
	}

	private static Map<String, String> form(String s) {
		Map<String, String> f = new LinkedHashMap<>();
		for (String p : s.split("&")) {
			int i = p.indexOf('=');
			if (!p.isEmpty())
				f.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
		}
		return f;
	}

	private static synchronized String reply(String module, Map<String, String> f) {
		String status = "SUCCESS", error = "";
		Object result;
		try {
			result = call(module, f);
		} catch (Exception e) {
			status = "FAIL";
			error = String.valueOf(e.getMessage());
			result = new JSONObject();
		}
		return "{\"head\":{\"status\":\"" + status + "\",\"errorCode\":\"\",\"error\":" + JSONObject.quote(error) + "},\"result\":" + result + "}";
	}

	private static JSONObject call(String m, Map<String, String> f) throws Exception {
		String key = f.containsKey("tagId") ? f.get("tagId") : f.getOrDefault("tableId", m);
		String[] a = alias.optString(key, key).split("\\?", 2);
		String t = a[0];
		if (a.length > 1)
			f.putAll(form(a[1]));
		List<JSONObject> rows = tables.get(t);
		if (rows == null)
			throw new IllegalArgumentException("no table for " + key);
		switch (m) {
		case "comQuerys":
			return list(page(select(t, f), f));
		case "comQuery":
			List<JSONObject> one = select(t, f);
			return one.isEmpty() ? new JSONObject() : one.get(0);
		case "specQuerys":
			Map<String, JSONArray> groups = new LinkedHashMap<>();
			for (JSONObject r : select(t, f))
				groups.computeIfAbsent(r.optString(f.get("catColumn")), k -> new JSONArray()).put(r);
			List<JSONObject> l = new ArrayList<>();
			for (Map.Entry<String, JSONArray> g : groups.entrySet())
				l.add(new JSONObject().put("tag", g.getKey()).put("array", g.getValue()));
			return list(page(l, f));
		case "pre":
			List<JSONObject> pre = new ArrayList<>();
			for (JSONObject r : page(select(t, f), f)) {
				JSONArray items = new JSONArray();
				for (String s : r.optString("ids").split("\\|"))
					if (!s.isEmpty())
						items.put(new JSONObject().put("id", s.split(",", 2)[0]).put("name", s.substring(s.indexOf(',') + 1)));
				pre.add(new JSONObject().put("tag", r.optString("in_date")).put("array", items));
			}
			return list(pre);
		case "comInsert":
		case "teamPre":
			return ok(insert(t, f));
		case "promoteCou": // at most 5 coupons a day per phone
			String day = now().substring(0, 10);
			int n = 0;
			for (JSONObject r : rows)
				if (r.optString("tel").equals(f.get("tel")) && r.optString("in_date").startsWith(day))
					n++;
			return n >= 5 ? new JSONObject().put("success", false) : ok(insert(t, f));
		case "comDelete":
			rows.removeIf(r -> match(t, r, f, true));
			return ok(null);
		case "pvUpdate":
			for (JSONObject r : rows)
				if (match(t, r, f, true))
					r.put("pv", String.valueOf(Integer.parseInt(r.optString("pv", "0")) + 1));
			return ok(null);
		case "login":
			for (JSONObject r : rows)
				if (match(t, r, f, true))
					return new JSONObject().put("success", "Y").put("id", r.getString("id"));
			return new JSONObject().put("success", "手机号或密码错误");
		case "register":
			for (JSONObject r : rows)
				if (r.optString("tel").equals(f.get("tel")))
					return new JSONObject().put("success", "该手机号已注册");
			f.put("photo", "");
			return new JSONObject().put("success", "Y").put("id", insert(t, f));
		default:
			throw new IllegalArgumentException("no module " + m);
		}
	}

	/** strict: every sent field equals the row's; else only sent, non-empty fields that are columns of the table. */
	private static boolean match(String t, JSONObject r, Map<String, String> f, boolean strict) {
		for (Map.Entry<String, String> e : f.entrySet()) {
			String k = e.getKey(), v = e.getValue();
			if (NO_FILTER.contains(k) || v.equals(r.optString(k, null)))
				continue;
			if (strict)
				return false;
			if (v.isEmpty() || v.equals("null") || tables.get(t).stream().noneMatch(o -> o.has(k)))
				continue;
			JSONArray link = links.optJSONArray(t);
			if (link == null || tables.get(link.optString(0)).stream()
					.noneMatch(o -> v.equals(o.optString(k)) && r.optString("id").equals(o.optString(link.optString(1)))))
				return false;
		}
		return true;
	}

	private static List<JSONObject> select(String t, Map<String, String> f) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject r : tables.get(t))
			if (match(t, r, f, false))
				l.add(join(t, r));
		return l;
	}

	private static JSONObject join(String t, JSONObject r) throws Exception {
		JSONObject o = new JSONObject(r.toString());
		for (String s : new String[] { "*", t }) {
			JSONObject j = joins.optJSONObject(s);
			for (Iterator<String> i = j == null ? null : j.keys(); i != null && i.hasNext();) {
				String k = i.next();
				JSONArray d = j.getJSONArray(k);
				if (o.has(k) || !r.has(d.getString(2)))
					continue;
				int n = 0;
				Object v = null;
				for (JSONObject x : tables.get(d.getString(0)))
					if (x.optString(d.getString(1)).equals(r.optString(d.getString(2))) && n++ == 0)
						v = x.opt(d.optString(3));
				o.putOpt(k, d.length() > 3 ? v : String.valueOf(n));
			}
		}
		return o;
	}

	private static <T> List<T> page(List<T> l, Map<String, String> f) {
		if (!f.containsKey("pageNo"))
			return l;
		int ps = Integer.parseInt(f.getOrDefault("pageSize", "10")), from = (Integer.parseInt(f.get("pageNo")) - 1) * ps;
		return l.subList(Math.min(from, l.size()), Math.min(from + ps, l.size()));
	}

	private static JSONObject list(List<JSONObject> l) throws Exception {
		return new JSONObject().put("array", new JSONArray(l));
	}

	/** Adds a row of the sent fields (a "null" value is no value), newest first; pv counters start at 0. */
	private static String insert(String t, Map<String, String> f) throws Exception {
		JSONObject r = new JSONObject();
		for (Map.Entry<String, String> e : f.entrySet())
			if (!e.getKey().equals("tableId") && !e.getValue().equals("null"))
				r.put(e.getKey(), e.getValue());
		if (tables.get(t).stream().anyMatch(o -> o.has("pv")))
			r.put("pv", "0");
		r.put("id", "n" + ++seq).put("in_date", now());
		tables.get(t).add(0, r);
		return r.getString("id");
	}

	private static JSONObject ok(String id) throws Exception {
		return new JSONObject().put("success", true).put("succese", true).putOpt("id", id);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
