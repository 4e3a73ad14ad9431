// Stands in for the resident-health backend's database: named collections of records, seeded from seed.json beside this file.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections of records (ordered maps). A key starting with "_" is the store's own: "_OWNER" is the
 * resident a record belongs to (only that resident sees it), "_PASSWORD" a resident's password,
 * kept as "_PWD", its MD5. Neither is ever sent.
 */
final class Store {
	private final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
	private long nextId = 100001;

	@SuppressWarnings("unchecked")
	static Store load() throws IOException {
		String text;
		Path file = Paths.get(System.getProperty("jkx.backend.seed", "stubs/backend/seed.json"));
		if (Files.exists(file)) {
			text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		} else {
			try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
				if (in == null) {
					throw new IOException("seed.json not found: " + file.toAbsolutePath());
				}
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		Store s = new Store();
		Map<String, Object> seed = (Map<String, Object>) Json.parse(Backend.days(text));
		for (Map.Entry<String, Object> e : seed.entrySet()) {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Object o : (List<Object>) e.getValue()) {
				Map<String, Object> r = (Map<String, Object>) o;
				Object pwd = r.remove("_PASSWORD");
				if (pwd != null) {
					r.put("_PWD", Backend.md5(pwd.toString()));
				}
				rows.add(r);
			}
			s.collections.put(e.getKey(), rows);
		}
		return s;
	}

	List<Map<String, Object>> rows(String name) {
		return collections.computeIfAbsent(name, k -> new ArrayList<>());
	}

	String newId() {
		return Long.toString(nextId++);
	}

	/** A copy that can be changed and sent without touching the stored record. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> copy(Map<String, Object> r) {
		Map<String, Object> c = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : r.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Map) {
				v = copy((Map<String, Object>) v);
			} else if (v instanceof List) {
				List<Object> l = new ArrayList<>();
				for (Object o : (List<Object>) v) {
					l.add(o instanceof Map ? copy((Map<String, Object>) o) : o);
				}
				v = l;
			}
			c.put(e.getKey(), v);
		}
		return c;
	}
}
