// Stands in for the resident-health backend (NetManager.baseUrl), the captcha service and the partner pages the app opens.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * A plain HTTP server answering every path NetManager uses with {"code","msg","data"}, computed by
 * the op of that path's line in {@link Routes} over an in-memory {@link Store} seeded from
 * seed.json. Also serves the captcha endpoints (.../geetest/...), partner pages (/page/...), images
 * (/img/...) and files (/files/...).
 */
public final class Backend {
	static final String OK = "200200";
	static final String INVALID = "200400";
	static final String DENIED = "200600";
	static final String FAILED = "200999";

	private static final SecureRandom RANDOM = new SecureRandom();

	final Store store;
	private final Map<String, Routes.Route> routes;
	private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final Map<String, String> challenges = new ConcurrentHashMap<>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private final long sessionMillis;
	private HttpServer server;

	private static Backend last;

	private Backend() throws IOException {
		store = Store.load();
		routes = Routes.byName();
		sessionMillis = Long.getLong("jkx.backend.sessionMinutes", 30L) * 60000L;
		files.put("HealthGo.apk", "HealthGo release package (stand-in)".getBytes(StandardCharsets.UTF_8));
	}

	/** Whether the payment host completes an account payment (412); it answers unpaid unless a test sets this. */
	public static boolean paid;

	/** Starts a backend on 127.0.0.1:port (0 picks a free port) and returns the bound port. */
	public static synchronized int start(int port) throws IOException {
		paid = false;
		Backend b = new Backend();
		b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		b.server.createContext("/", b::handle);
		b.server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		b.server.start();
		last = b;
		return b.server.getAddress().getPort();
	}

	/** Stops the backend started last. */
	public static synchronized void stop() {
		if (last != null) {
			last.server.stop(0);
			last = null;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		int bound = start(port);
		System.out.println("backend listening on http://127.0.0.1:" + bound + "/jmjkopenapi/residentAndroid/v2");
	}

	// ------------------------------------------------------------------ HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new LinkedHashMap<>();
			parseQuery(ex.getRequestURI().getRawQuery(), p);
			String host = "http://" + ex.getRequestHeaders().getFirst("Host");
			readBody(ex, p, host);
			if (path.contains("/geetest/")) {
				captcha(ex, path.substring(path.lastIndexOf('/') + 1), p);
			} else if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", png(path));
			} else if (path.startsWith("/files/")) {
				byte[] f = files.get(path.substring(7));
				if (f == null) {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/octet-stream", f);
				}
			} else if (path.startsWith("/page/") || path.endsWith("/")) {
				send(ex, 200, "text/html; charset=utf-8", page(path, p).getBytes(StandardCharsets.UTF_8));
			} else {
				String name = path.substring(path.lastIndexOf('/') + 1);
				Map<String, Object> reply = api(name, p, ex.getRequestHeaders().getFirst("SESSION_ID"));
				if (Boolean.getBoolean("jkx.backend.log")) {
					System.out.println("backend: " + name + " " + p + " -> " + reply.get("code") + " " + reply.get("msg"));
				}
				send(ex, 200, "application/json; charset=utf-8",
						days(Json.write(reply).replace("{host}", host)).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8",
					Json.write(reply(FAILED, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static void parseQuery(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			into.putIfAbsent(k, v);
		}
	}

	private void readBody(HttpExchange ex, Map<String, String> p, String host) throws IOException {
		byte[] body;
		try (InputStream in = ex.getRequestBody()) {
			body = in.readAllBytes();
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
			multipart(body, boundary, p, host);
		} else if (body.length > 0) {
			parseQuery(new String(body, StandardCharsets.UTF_8), p);
		}
	}

	/** Reads each part: a file part is kept under /files/ and its field gets the file's URL. */
	private void multipart(byte[] body, String boundary, Map<String, String> p, String host) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delim = "--" + boundary;
		int pos = text.indexOf(delim);
		while (pos >= 0) {
			int start = pos + delim.length();
			if (text.startsWith("--", start)) {
				break;
			}
			int headEnd = text.indexOf("\r\n\r\n", start);
			int next = text.indexOf("\r\n" + delim, headEnd);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = text.substring(start, headEnd);
			String name = attr(head, "name");
			String file = attr(head, "filename");
			byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			if (name != null) {
				if (file != null) {
					String key = "up" + files.size() + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
					files.put(key, content);
					if (empty(p.get(name))) {
						p.put(name, host + "/files/" + key); // a file part wins over an empty plain field of its name
					}
				} else {
					p.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next + 2;
		}
	}

	private static String attr(String head, String name) {
		int i = head.indexOf(name + "=\"");
		if (i < 0) {
			return null;
		}
		i += name.length() + 2;
		return head.substring(i, head.indexOf('"', i));
	}

	// ------------------------------------------------------------------ API

	static Map<String, Object> reply(String code, String msg, Object data) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("code", code);
		r.put("msg", msg);
		r.put("data", data);
		return r;
	}

	private Map<String, Object> api(String name, Map<String, String> p, String sessionHeader) {
		Routes.Route route = routes.get(name);
		if (route == null) {
			return reply(FAILED, "无此接口: " + name, null);
		}
		String session = sessionHeader != null ? sessionHeader : p.get("SESSION_ID");
		String me = resident(session);
		if (me == null && !route.open) {
			return reply(DENIED, "session已过期", null);
		}
		for (String k : route.required) {
			if (empty(p.get(k))) {
				return reply(INVALID, "缺少参数" + k, null);
			}
		}
		Call c = new Call(route, p, me, session);
		synchronized (store) {
			return Ops.run(this, c);
		}
	}

	/** The resident a live session belongs to; using a session keeps it alive. */
	private String resident(String session) {
		if (session == null) {
			return null;
		}
		String[] s = sessions.get(session);
		if (s == null) {
			return null;
		}
		long now = System.currentTimeMillis();
		if (now - Long.parseLong(s[1]) > sessionMillis) {
			sessions.remove(session);
			return null;
		}
		s[1] = Long.toString(now);
		return s[0];
	}

	String newSession(String residentId) {
		String id = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
		sessions.put(id, new String[] {residentId, Long.toString(System.currentTimeMillis())});
		return id;
	}

	void endSession(String session) {
		sessions.remove(session);
	}

	String sendCode(String mobile) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("backend: SMS to " + mobile + ": 验证码 " + code);
		return code;
	}

	/** The code last texted to mobile by the backend started last (what the resident reads on the phone). */
	public static String sms(String mobile) {
		return last == null ? null : last.codes.get(mobile);
	}

	boolean checkCode(String mobile, String code) {
		return code != null && code.equals(codes.get(mobile));
	}

	/** One API call: its route, its parameters, the session's resident and the session. */
	static final class Call {
		final Routes.Route route;
		final Map<String, String> p;
		final String me;
		final String session;

		Call(Routes.Route route, Map<String, String> p, String me, String session) {
			this.route = route;
			this.p = p;
			this.me = me;
			this.session = session;
		}
	}

	// ------------------------------------------------------------------ captcha and pages

	/**
	 * The captcha service (.../geetest/register and .../geetest/validate): register hands out a
	 * challenge; validate passes the three geetest_ fields only for a challenge it handed out, whose
	 * validate is the challenge's MD5 (what the captcha dialog computes once the slider is moved).
	 */
	private void captcha(HttpExchange ex, String what, Map<String, String> p) throws IOException {
		Map<String, Object> r = new LinkedHashMap<>();
		if (what.equals("register")) {
			String ch = md5(Long.toString(RANDOM.nextLong()));
			challenges.put(ch, "issued");
			r.put("success", 1);
			r.put("gt", "jkxcaptcha");
			r.put("challenge", ch);
			r.put("new_captcha", true);
		} else {
			String ch = p.get("geetest_challenge");
			boolean ok = ch != null && challenges.remove(ch) != null && md5(ch).equals(p.get("geetest_validate"));
			r.put("status", ok ? "success" : "fail");
		}
		send(ex, 200, "application/json; charset=utf-8", Json.write(r).getBytes(StandardCharsets.UTF_8));
	}

	/** A partner page (terms, news, hospital pages...): its address and parameters as plain HTML. */
	private static String page(String path, Map<String, String> p) {
		StringBuilder b = new StringBuilder("<html><head><meta charset='utf-8'><title>").append(path)
				.append("</title></head><body><h3>").append(path).append("</h3>");
		for (Map.Entry<String, String> e : p.entrySet()) {
			b.append("<p>").append(e.getKey()).append(": ").append(e.getValue()).append("</p>");
		}
		return b.append("</body></html>").toString();
	}

	/** A small solid PNG whose colour follows the name, so different pictures look different. */
	private static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, c.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ------------------------------------------------------------------ helpers

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String md5(String s) {
		return hash("MD5", s.getBytes(StandardCharsets.UTF_8));
	}

	static String hash(String algorithm, byte[] bytes) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance(algorithm).digest(bytes)) {
				b.append(String.format("%02x", x));
			}
			return b.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Seeded dates follow today: "{day+N}" ("{day-N}") is the date N days on (back), "{week+N}" its weekday; applied on load and on each reply. */
	static String days(String json) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{(day|week)([+-]\\d+)\\}").matcher(json);
		StringBuilder out = new StringBuilder();
		while (m.find()) {
			java.time.LocalDate d = java.time.LocalDate.now().plusDays(Integer.parseInt(m.group(2)));
			m.appendReplacement(out, m.group(1).equals("day") ? d.toString()
					: "星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
		}
		return m.appendTail(out).toString();
	}
}
