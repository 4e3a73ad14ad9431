// Stands in for the meeting web server that the meeting client posts forms to (BaseActivity.getDataFromServer): it answers a user's phone groups from a setting and takes invitations to a room.
package meetingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A form with "attendees" is an invitation: it is kept and answered {"code":200}, or 400 without
 * attendees or room. Any other form asks for the phone groups, answered from the setting
 * GROUPS_PROPERTY: "group:name/phone,name/phone;group:...".
 */
public class MeetingWebServer {
	public static final String GROUPS_PROPERTY = "jkx.meeting.phonegroups";

	private final HttpServer server;
	/** The invitations taken, one form each. */
	public final List<Map<String, String>> invitations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private MeetingWebServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					answer(exchange, reply(form(exchange.getRequestBody())));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		server.start();
	}

	/** Starts on port (0 for any free port). */
	public static MeetingWebServer start(int port) throws Exception {
		return new MeetingWebServer(port);
	}

	/** The address to set as BaseActivity.WEB_URL_PROPERTY. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/meeting/";
	}

	public void stop() {
		server.stop(0);
	}

	private String reply(Map<String, String> form) {
		if (form.containsKey("attendees")) {
			if (form.get("attendees").length() == 0 || form.get("roomId") == null || form.get("roomId").length() == 0) {
				return "{\"code\":400}";
			}
			invitations.add(form);
			return "{\"code\":200}";
		}
		StringBuilder json = new StringBuilder("{\"code\":200,\"data\":[");
		String setting = System.getProperty(GROUPS_PROPERTY, "");
		boolean firstGroup = true;
		for (String group : setting.split(";")) {
			int colon = group.indexOf(':');
			if (colon < 0) {
				continue;
			}
			json.append(firstGroup ? "" : ",").append("{\"groupName\":\"").append(group.substring(0, colon)).append("\",\"contacts\":[");
			firstGroup = false;
			boolean firstContact = true;
			for (String contact : group.substring(colon + 1).split(",")) {
				String[] nameAndPhone = contact.split("/");
				if (nameAndPhone.length == 2) {
					json.append(firstContact ? "" : ",").append("{\"name\":\"").append(nameAndPhone[0])
							.append("\",\"phone\":\"").append(nameAndPhone[1]).append("\"}");
					firstContact = false;
				}
			}
			json.append("]}");
		}
		return json.append("]}").toString();
	}

	private static Map<String, String> form(InputStream in) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			body.write(buffer, 0, n);
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String json) throws Exception {
		byte[] bytes = json.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
