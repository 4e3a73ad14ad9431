// Stands in for the resident-health backend's request handling: the generic operations a line of Routes names.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The operations over the store. Each takes the call, reads its route's options and builds the reply. */
final class Ops {
	private Ops() {
	}

	private static final java.util.Set<String> PAGING = java.util.Set.of("PAGE_NO", "PAGE_SIZE", "pageNo",
			"pageSize", "PAGENO", "PAGESIZE", "SESSION_ID");

	static Map<String, Object> run(Backend b, Backend.Call c) {
		Store s = b.store;
		Routes.Route r = c.route;
		if (r.args.containsKey("code") && !checkCode(b, c)) {
			return Backend.reply(Backend.INVALID, "验证码错误", null);
		}
		switch (r.op) {
		case "list":
			return ok(list(s, c));
		case "count": {
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("COUNT", Integer.toString(select(s, c, r.coll).size()));
			return ok(d);
		}
		case "get": {
			List<Map<String, Object>> rows = select(s, c, r.coll);
			if (rows.isEmpty()) {
				return Backend.reply(Backend.FAILED, "记录不存在", null);
			}
			Map<String, Object> d = sent(s, c, rows.get(0));
			extras(s, c, d);
			return ok(d);
		}
		case "exists": {
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("STATUS", select(s, c, r.coll).isEmpty() ? "0" : "1");
			d.put("RESULT", d.get("STATUS"));
			return ok(d);
		}
		case "match": {
			// like get, but no match is an answer ("RESULT", or the a=flag name, "0"), not an error
			List<Map<String, Object>> rows = select(s, c, r.coll);
			Map<String, Object> d = rows.isEmpty() ? new LinkedHashMap<>() : sent(s, c, rows.get(0));
			d.put(r.arg("flag", "RESULT"), rows.isEmpty() ? "0" : "1");
			return ok(d);
		}
		case "refuse":
			return Backend.reply(Backend.FAILED, r.arg("msg", "操作未完成"), null);
		case "stats":
			return stats(s, c);
		case "summary":
			return ok(summary(select(s, c, r.coll)));
		case "bytype": {
			// TYPE a=list gives the list of coll; another TYPE the record of a=page's collection with that TYPE
			if (r.arg("list", "1").equals(c.p.get("TYPE"))) {
				return ok(list(s, c));
			}
			for (Map<String, Object> row : s.rows(r.arg("page", "-"))) {
				Object owner = row.get("_OWNER");
				if ((owner == null || owner.equals(c.me)) && String.valueOf(row.get("TYPE")).equals(c.p.get("TYPE"))) {
					// the page of the member asked for: the record's address with the member the request names
					Map<String, Object> page = Store.copy(row);
					for (String k : new String[] {"MEMBER_ID", "SFCODE"}) {
						if (!Backend.empty(c.p.get(k))) {
							page.put("PARAM", page.getOrDefault("PARAM", "") + "&" + k + "=" + c.p.get(k));
						}
					}
					return ok(page);
				}
			}
			return Backend.reply(Backend.FAILED, "记录不存在", null);
		}
		case "typed": {
			// the records of the collection a=V:C names for TYPE V, or records inside them, that the keys name get
			// a=flag "1"; a route with a collection of its own adds the request there, else marking none is an error
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> row : keyed(c) ? s.rows(r.arg(c.p.get("TYPE"), "-")) : List.<Map<String, Object>>of()) {
				Object owner = row.get("_OWNER");
				if (owner == null || owner.equals(c.me)) {
					inside(c, row, rows);
				}
			}
			for (Map<String, Object> row : rows) {
				row.put(r.arg("flag", "STATUS"), "1");
			}
			if (!r.coll.equals("-")) {
				return ok(written(c, add(s, c)));
			}
			return rows.isEmpty() ? Backend.reply(Backend.FAILED, "记录不存在", null) : ok(written(c, rows.get(0)));
		}
		case "add":
			if (taken(s, c)) {
				return Backend.reply(Backend.FAILED, r.arg("msg", "记录已存在"), null);
			}
			return ok(written(c, add(s, c)));
		case "sign":
			return sign(s, c);
		case "addbags":
			return addBags(s, c);
		case "withdraw": {
			// an application withdrawn (TYPE 1) is cancelled; a withdrawn termination (TYPE 2) leaves the signing in force
			List<Map<String, Object>> rows = select(s, c, r.coll, true);
			if (rows.isEmpty()) {
				return Backend.reply(Backend.FAILED, "记录不存在", null);
			}
			String status = "2".equals(c.p.get("TYPE")) ? "1" : "3";
			for (String f : new String[] {"STATUS", "SIGN_STATUS", "SIGNED_STATUS"}) {
				rows.get(0).put(f, status);
			}
			// the member is signed again (termination withdrawn) or free to apply again
			Map<String, Object> member = find(s.rows("members"), "ID", String.valueOf(rows.get(0).get("RESIDENT_ID")));
			if (member != null) {
				member.put("SIGN_STATUS", "1".equals(status) ? "1" : "0");
			}
			return ok(written(c, rows.get(0)));
		}
		case "mark": {
			// like update, but marking no record (e.g. nothing left unread) is no error
			for (Map<String, Object> row : keyed(c) ? select(s, c, r.coll, true) : List.<Map<String, Object>>of()) {
				fill(s, c, row, true);
			}
			return ok(written(c, echo(c)));
		}
		case "pay":
			if (!Backend.paid) {
				return Backend.reply(Backend.FAILED, r.arg("msg", "操作未完成"), null);
			}
			// paid: the order the keys name takes the route's set, as an update
		case "update": {
			if (!keyed(c)) {
				return Backend.reply(Backend.INVALID, "缺少参数" + r.keys.keySet().iterator().next(), null);
			}
			List<Map<String, Object>> rows = select(s, c, r.coll, true);
			if (rows.isEmpty()) {
				return Backend.reply(Backend.FAILED, "记录不存在", null);
			}
			for (Map<String, Object> row : rows) {
				fill(s, c, row, true);
			}
			if (r.type == 260) {
				com.hyphenate.chat.ChatServer.register(c.me, null); // the chat account the app logs in with
			}
			return ok(written(c, rows.get(0)));
		}
		case "save": {
			// update the record the keys name, or add one when they name none
			List<Map<String, Object>> rows = keyed(c) ? select(s, c, r.coll, true) : List.of();
			if (rows.isEmpty()) {
				return ok(written(c, add(s, c)));
			}
			fill(s, c, rows.get(0), true);
			return ok(written(c, rows.get(0)));
		}
		case "delete": {
			if (!keyed(c)) {
				return Backend.reply(Backend.INVALID, "缺少参数" + r.keys.keySet().iterator().next(), null);
			}
			List<Map<String, Object>> rows = select(s, c, r.coll, true);
			if (rows.isEmpty()) {
				return Backend.reply(Backend.FAILED, "记录不存在", null);
			}
			s.rows(r.coll).removeAll(rows);
			return ok(written(c, new LinkedHashMap<>()));
		}
		case "ok":
			return ok(written(c, echo(c)));
		case "login":
			return login(b, c);
		case "logout":
			b.endSession(c.session);
			return ok(written(c, new LinkedHashMap<>()));
		case "register":
			return register(b, c);
		case "code": {
			b.sendCode(c.p.get("MOBILE"));
			return ok(written(c, new LinkedHashMap<>()));
		}
		case "checkcode":
			return checkCode(b, c) ? ok(written(c, echo(c)))
					: Backend.reply(Backend.INVALID, "验证码错误", null);
		case "password":
			return password(b, c);
		case "rebind": {
			if (!checkCode(b, c)) {
				return Backend.reply(Backend.INVALID, "验证码错误", null);
			}
			Map<String, Object> me = find(s.rows("residents"), "RESIDENT_ID", c.me);
			me.put("MOBILE", c.p.get("MOBILE"));
			return ok(written(c, new LinkedHashMap<>()));
		}
		default:
			throw new IllegalStateException("unknown op " + r.op);
		}
	}

	static Map<String, Object> ok(Object data) {
		return Backend.reply(Backend.OK, "成功", data);
	}

	/** A write's reply: what was stored, flagged as done; URL is the address of the file the request uploaded, or else of one stored. */
	private static Map<String, Object> written(Backend.Call c, Map<String, Object> row) {
		Map<String, Object> d = Store.copy(row);
		d.put("RESULT", "1");
		for (String v : c.p.values()) {
			if (v != null && v.startsWith("http") && v.contains("/files/up")) {
				d.put("URL", v);
			}
		}
		for (Object v : row.values()) {
			if (v instanceof String && ((String) v).contains("/files/up")) {
				d.putIfAbsent("URL", v); // an uploaded file's address
			}
		}
		return d;
	}

	private static Map<String, Object> echo(Backend.Call c) {
		Map<String, Object> d = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : c.p.entrySet()) {
			if (!PAGING.contains(e.getKey())) {
				d.put(e.getKey(), e.getValue());
			}
		}
		return d;
	}

	// ------------------------------------------------------------------ selection

	/**
	 * The records of coll this resident may see that match the route's keys and search. A read
	 * does not compare a key a record lacks; a write (strict) leaves such a record alone.
	 */
	static List<Map<String, Object>> select(Store s, Backend.Call c, String coll) {
		return select(s, c, coll, false);
	}

	static List<Map<String, Object>> select(Store s, Backend.Call c, String coll, boolean strict) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : s.rows(coll)) {
			Object owner = row.get("_OWNER");
			if ((owner == null || owner.equals(c.me)) && matches(c, row, strict)) {
				out.add(row);
			}
		}
		return out;
	}

	private static boolean matches(Backend.Call c, Map<String, Object> row, boolean strict) {
		Routes.Route r = c.route;
		if (!inArea(c, row) || !rated(c, row) || !inForce(c, row) || !inPeriod(c, row) || !due(c, row)) {
			return false;
		}
		for (Map.Entry<String, String> k : r.keys.entrySet()) {
			String want = value(c, k.getKey());
			Object have = row.get(k.getValue());
			if (!Backend.empty(want) && (have != null ? !want.equals(have.toString()) : strict)) {
				return false;
			}
		}
		if (r.search != null && !Backend.empty(c.p.get(r.search))) {
			for (String f : r.searchIn) {
				Object v = row.get(f);
				if (v != null && v.toString().contains(c.p.get(r.search))) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/** Adds v, if it is a record the keys name (strictly), and the records in its lists and objects that they name. */
	@SuppressWarnings("unchecked")
	private static void inside(Backend.Call c, Object v, List<Map<String, Object>> out) {
		if (v instanceof Map && matches(c, (Map<String, Object>) v, true)) {
			out.add((Map<String, Object>) v);
		}
		for (Object o : v instanceof Map ? ((Map<String, Object>) v).values() : v instanceof List ? (List<Object>) v : List.of()) {
			inside(c, o, out);
		}
	}

	/** Whether the request gives a value for one of the route's keys. */
	private static boolean keyed(Backend.Call c) {
		for (String k : c.route.keys.keySet()) {
			if (!Backend.empty(value(c, k))) {
				return true;
			}
		}
		return false;
	}

	/** A request value: "@me" is the session's resident, "#v" the value v, anything else a parameter. */
	private static String value(Backend.Call c, String name) {
		return "@me".equals(name) ? c.me : name.startsWith("#") ? name.substring(1) : c.p.get(name);
	}

	/** a=unique:F: one of the resident's records already holds the F the request sends. */
	private static boolean taken(Store s, Backend.Call c) {
		String f = c.route.arg("unique", null);
		return f != null && !Backend.empty(c.p.get(f)) && find(select(s, c, c.route.coll), f, c.p.get(f)) != null;
	}

	private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
		for (Map<String, Object> row : rows) {
			if (value != null && value.equals(String.valueOf(row.get(key)))) {
				return row;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ list and extras

	private static Map<String, Object> list(Store s, Backend.Call c) {
		List<Map<String, Object>> rows = select(s, c, c.route.coll);
		if (c.route.args.containsKey("dist")) {
			rows.sort(Comparator.comparingDouble(row -> distance(c, row))); // the nearest first
		}
		int size = num(first(c.p, "PAGE_SIZE", "pageSize", "PAGESIZE"), rows.size());
		int no = num(first(c.p, "PAGE_NO", "pageNo", "PAGENO"), 1);
		if (size <= 0) {
			size = Math.max(rows.size(), 1);
		}
		int from = Math.min(rows.size(), Math.max(no - 1, 0) * size);
		int to = Math.min(rows.size(), from + size);
		List<Object> page = new ArrayList<>();
		for (Map<String, Object> row : rows.subList(from, to)) {
			page.add(sent(s, c, row));
		}
		Map<String, Object> d = new LinkedHashMap<>();
		String total = Integer.toString(rows.isEmpty() ? 0 : (rows.size() + size - 1) / size);
		d.put("COUNT", Integer.toString(rows.size()));
		d.put("PAGE_NO", Integer.toString(no));
		d.put("PAGE_SIZE", Integer.toString(size));
		d.put("TOTAL_PAGE", total);
		d.put("PAGENO", Integer.toString(no));
		d.put("PAGESIZE", Integer.toString(size));
		d.put(c.route.wrap, page);
		d.putAll(c.route.set);
		extras(s, c, d);
		if ("goal".equals(c.route.arg("calc", ""))) {
			d.put("STEP_OBJECTIVE", goal(s, c)); // one goal for the whole list
		}
		return d;
	}

	/** m=K:coll:F sets K to "1" when the resident has a record in coll with the same F as this one. */
	private static void mark(Store s, Backend.Call c, Map<String, Object> d) {
		for (Map.Entry<String, String[]> m : c.route.marks.entrySet()) {
			String f = m.getValue()[1];
			boolean hit = false;
			for (Map<String, Object> row : s.rows(m.getValue()[0])) {
				Object owner = row.get("_OWNER");
				hit |= (owner == null || owner.equals(c.me)) && d.get(f) != null
						&& d.get(f).toString().equals(String.valueOf(row.get(f)));
			}
			d.put(m.getKey(), hit ? "1" : "0");
		}
	}

	/** x=KEY:coll adds coll's matching records as a list under KEY, o=KEY:coll the first one as an object. */
	private static void extras(Store s, Backend.Call c, Map<String, Object> d) {
		for (Map.Entry<String, String> e : c.route.lists.entrySet()) {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> row : select(s, c, e.getValue())) {
				l.add(Store.copy(row));
			}
			d.put(e.getKey(), l);
		}
		for (Map.Entry<String, String> e : c.route.objects.entrySet()) {
			List<Map<String, Object>> rows = select(s, c, e.getValue());
			d.put(e.getKey(), rows.isEmpty() ? new LinkedHashMap<>() : Store.copy(rows.get(0)));
		}
	}

	private static String first(Map<String, String> p, String... names) {
		for (String n : names) {
			if (!Backend.empty(p.get(n))) {
				return p.get(n);
			}
		}
		return null;
	}

	private static int num(String s, int dflt) {
		try {
			return s == null ? dflt : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	// ------------------------------------------------------------------ writes

	private static Map<String, Object> add(Store s, Backend.Call c) {
		Map<String, Object> row = new LinkedHashMap<>();
		fill(s, c, row, false);
		String id = c.route.id;
		if (Backend.empty((String) row.get(id))) {
			row.put(id, s.newId());
		}
		row.replaceAll((k, v) -> "@id".equals(v) ? row.get(id) : v);
		if (c.me != null && !c.route.shared) {
			row.put("_OWNER", c.me);
		}
		s.rows(c.route.coll).add(0, row);
		return row;
	}

	/**
	 * Copies the request into the record: each parameter under its own name, or under the names r=
	 * gives it instead, then set= values, then what j= joins bring and what an ID number tells.
	 */
	private static void fill(Store s, Backend.Call c, Map<String, Object> row, boolean update) {
		Routes.Route r = c.route;
		for (Map.Entry<String, String> e : c.p.entrySet()) {
			String k = e.getKey();
			if (PAGING.contains(k) || (update && r.keys.containsValue(k) && row.containsKey(k))) {
				continue;
			}
			if (Backend.empty(e.getValue())) {
				continue; // a field sent empty is not stored
			}
			for (String to : r.rename.getOrDefault(k, List.of(k))) {
				row.put(to, e.getValue());
			}
		}
		for (Map.Entry<String, String> e : r.set.entrySet()) {
			String v = e.getValue();
			row.put(e.getKey(), "@now".equals(v) ? Backend.now() : "@me".equals(v) ? c.me
					: "@list".equals(v) ? new ArrayList<>() : v);
		}
		join(s, c, row, false);
		String[] slot = r.arg("slot", "").split("\\|");
		if (slot.length == 2 && row.get(slot[0]) != null && String.valueOf(row.get(slot[1])).contains("-")) {
			// a booked slot: its day and "HH:mm-HH:mm" give the visit's start and end times
			String day = row.get(slot[0]).toString(), period = row.get(slot[1]).toString();
			row.put("IN_STIME", day + " " + period.substring(0, period.indexOf('-')));
			row.put("IN_ETIME", day + " " + period.substring(period.indexOf('-') + 1));
		}
		idNumber(row);
		computed(s, c, row);
	}

	/** j=coll:F>G: the record takes the fields it lacks from coll's record whose G equals its F; a written one not its id. */
	private static void join(Store s, Backend.Call c, Map<String, Object> row, boolean read) {
		for (String[] j : c.route.joins) {
			String local = "@me".equals(j[1]) ? c.me : String.valueOf(row.get(j[1]));
			Map<String, Object> other = find(s.rows(j[0]), j[2], local);
			if (other != null) {
				for (Map.Entry<String, Object> e : other.entrySet()) {
					if (!e.getKey().startsWith("_") && (read || !e.getKey().equals(c.route.id))) {
						row.putIfAbsent(e.getKey(), e.getValue());
					}
				}
			}
		}
	}

	/**
	 * A record sent from a read: a record without a key field matched any value, so it shows the
	 * value asked for; then the joins fill in what it lacks.
	 */
	private static Map<String, Object> sent(Store s, Backend.Call c, Map<String, Object> row) {
		Map<String, Object> d = Store.copy(row);
		for (Map.Entry<String, String> k : c.route.keys.entrySet()) {
			String want = value(c, k.getKey());
			if (!Backend.empty(want) && !d.containsKey(k.getValue())) {
				d.put(k.getValue(), want);
			}
		}
		join(s, c, d, true);
		mark(s, c, d);
		shown(s, c, d);
		return d;
	}

	/** An 18-digit ID number gives birthday, age and sex: FRIEND_SFCODE gives FRIEND_BIRTHDAY and so on. */
	private static void idNumber(Map<String, Object> row) {
		for (Map.Entry<String, Object> e : new ArrayList<>(row.entrySet())) {
			String k = e.getKey();
			String v = String.valueOf(e.getValue());
			if (!k.endsWith("SFCODE") || !v.matches("\\d{17}[\\dXx]")) {
				continue;
			}
			String pre = k.substring(0, k.length() - 6);
			String birthday = v.substring(6, 10) + "-" + v.substring(10, 12) + "-" + v.substring(12, 14);
			int age = java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
			row.putIfAbsent(pre + "BIRTHDAY", birthday);
			row.putIfAbsent(pre + "AGE", Integer.toString(age));
			if (pre.isEmpty()) {
				row.putIfAbsent("SEX", (v.charAt(16) - '0') % 2 == 1 ? "1" : "2");
			}
		}
	}

	/**
	 * A signing application: one record of coll per item of the JSON array MEMBER (MEMBER_ID,
	 * SIGNATURE, BAG_ID), the member being its resident; each member takes the record's
	 * SIGN_STATUS, team and bags, and each record gets an "申请签约" event in signevents. The reply is the last
	 * record written.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> sign(Store s, Backend.Call c) {
		Map<String, Object> last = null;
		for (Object o : (List<Object>) Json.parse(c.p.getOrDefault("MEMBER", "[]"))) {
			Map<String, Object> item = (Map<String, Object>) o;
			Map<String, String> p = new LinkedHashMap<>(c.p);
			p.remove("MEMBER");
			for (Map.Entry<String, Object> e : item.entrySet()) {
				p.put(e.getKey(), String.valueOf(e.getValue()));
			}
			Map<String, Object> member = find(s.rows("members"), "ID", p.get("MEMBER_ID"));
			if (member == null) {
				return Backend.reply(Backend.FAILED, "成员不存在", null);
			}
			p.put("RESIDENT_ID", p.get("MEMBER_ID"));
			p.put("RESIDENT_NAME", String.valueOf(member.get("MEMBER_NAME")));
			last = add(s, new Backend.Call(c.route, p, c.me, c.session));
			member.put("SIGN_STATUS", last.get("SIGN_STATUS"));
			// the member now holds the bags chosen for this signing
			List<Object> bags = new ArrayList<>();
			for (String id : p.getOrDefault("BAG_ID", "").split(",")) {
				Map<String, Object> bag = find(s.rows("servicebags"), "ID", id);
				if (bag != null) {
					bags.add(held(bag));
				}
			}
			member.put("BAG", bags);
			member.put("TEAM_ID", p.get("TEAM_ID"));
			member.put("SIGN_ID", last.get(c.route.id));
			Map<String, Object> event = new LinkedHashMap<>();
			event.put("SIGNED_ID", last.get(c.route.id));
			event.put("TYPE", "申请签约");
			event.put("CTIME", Backend.now());
			event.put("REMARKS", "已提交签约申请，等待医生审核");
			s.rows("signevents").add(0, event);
		}
		if (last == null) {
			return Backend.reply(Backend.INVALID, "请选择签约成员", null);
		}
		return ok(written(c, last));
	}

	/**
	 * Service bags added to a member's signing: each bag of BAG_ID the member does not hold yet
	 * joins the member's BAG awaiting audit, and one pending application in coll names them.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> addBags(Store s, Backend.Call c) {
		Map<String, Object> member = find(s.rows("members"), "ID", c.p.get("MEMBER_ID"));
		if (member == null) {
			return Backend.reply(Backend.FAILED, "成员不存在", null);
		}
		if (!(member.get("BAG") instanceof List)) {
			member.put("BAG", new ArrayList<>());
		}
		List<Object> held = (List<Object>) member.get("BAG");
		List<Object> sps = new ArrayList<>();
		StringBuilder names = new StringBuilder();
		for (String id : c.p.getOrDefault("BAG_ID", "").split(",")) {
			Map<String, Object> bag = find(s.rows("servicebags"), "ID", id);
			boolean has = false;
			for (Object o : held) {
				has |= id.equals(((Map<String, Object>) o).get("SP_ID"));
			}
			if (bag == null || has) {
				continue;
			}
			held.add(held(bag));
			Map<String, Object> sp = new LinkedHashMap<>();
			sp.put("spName", bag.get("NAME"));
			sp.put("price", bag.get("FAVORABLE_PRICE"));
			sps.add(sp);
			names.append(names.length() == 0 ? "" : "、").append(bag.get("NAME"));
		}
		if (sps.isEmpty()) {
			return Backend.reply(Backend.INVALID, "请选择要添加的服务包", null);
		}
		Map<String, Object> apply = new LinkedHashMap<>();
		apply.put("id", s.newId());
		String signId = Backend.empty(c.p.get("SIGN_ID")) ? String.valueOf(member.get("SIGN_ID")) : c.p.get("SIGN_ID");
		Map<String, Object> signing = find(s.rows("signs"), "SIGNED_ID", signId);
		if (signing != null) {
			apply.put("orgName", signing.get("BASEAGENCY_NAME"));
			apply.put("teamName", signing.get("TEAM_NAME"));
			apply.put("docName", signing.get("DOCTOR_NAME"));
			apply.put("docJobtitle", signing.get("DOCTOR_JOBTITLE"));
			apply.put("docPhoto", signing.get("DOCTOR_IMG"));
			apply.put("photo", signing.get("DOCTOR_IMG"));
		}
		apply.put("resName", member.get("MEMBER_NAME"));
		apply.put("spNames", names.toString());
		apply.put("spNum", Integer.toString(sps.size()));
		apply.put("sps", sps);
		apply.put("aStatus", "1");
		apply.put("AStatus", "1");
		apply.put("applyTime", Backend.now());
		apply.put("_OWNER", c.me);
		s.rows(c.route.coll).add(0, apply);
		Map<String, Object> d = written(c, new LinkedHashMap<>());
		d.put("ISCOUPON", "0");
		return ok(d);
	}

	/** A bag as a member holds it from now on, for a year, awaiting audit. */
	private static Map<String, Object> held(Map<String, Object> bag) {
		Map<String, Object> added = Store.copy(bag);
		added.remove("PROJECT");
		added.put("SP_ID", bag.get("ID"));
		added.put("IS_DEFAULT", "1");
		added.put("IS_AUDIT", "0");
		added.put("OPEN_TIME", Backend.now());
		added.put("VALIDITY_DATE", LocalDate.now().plusYears(1) + Backend.now().substring(10));
		return added;
	}

	// ------------------------------------------------------------------ computed answers

	/** The records of coll this resident may see. */
	private static List<Map<String, Object>> visible(Store s, Backend.Call c, String coll) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : s.rows(coll)) {
			if (row.get("_OWNER") == null || row.get("_OWNER").equals(c.me)) {
				out.add(row);
			}
		}
		return out;
	}

	/** The resident's own member id. */
	private static String own(Store s, Backend.Call c) {
		Map<String, Object> me = find(s.rows("residents"), "RESIDENT_ID", c.me);
		return me == null ? null : (String) me.get("MEMBER_ID");
	}

	/**
	 * a=calc:NAME on a write: pressure and sugar give a record its STATUS, the grade of its values;
	 * tcm scores the answers of RESULT_STR; sleep keeps a watch's sleep period as "HH:mm"; watch
	 * gives a member's newly bound watch (TYPE 3) its settings record, the factory settings of
	 * watchdefaults with the watch's IMEI.
	 */
	private static void computed(Store s, Backend.Call c, Map<String, Object> row) {
		switch (c.route.arg("calc", "")) {
		case "pressure":
		case "sugar":
			if (!row.containsKey("MEMBER_ID") && own(s, c) != null) {
				row.put("MEMBER_ID", own(s, c)); // sent with no member: the resident's own record
			}
			Integer level = level(row);
			if (level != null) {
				row.put("STATUS", level.toString());
			}
			break;
		case "tcm":
			tcm(row);
			break;
		case "sleep":
			// the page sends a sleep time as "00000000HHmm00" and reads back "HH:mm"
			for (String f : new String[] {"SLEEP_PERIOD_BEGIN", "SLEEP_PERIOD_END"}) {
				String v = String.valueOf(row.get(f));
				if (v.matches("0{8}\\d{6}")) {
					row.put(f, v.substring(8, 10) + ":" + v.substring(10, 12));
				}
			}
			break;
		case "watch":
			if (!"3".equals(row.get("TYPE"))) {
				break;
			}
			Map<String, Object> settings = null;
			for (Map<String, Object> other : visible(s, c, "devicesettings")) {
				settings = String.valueOf(row.get("MEMBER_ID")).equals(String.valueOf(other.get("MEMBER_ID"))) ? other : settings;
			}
			if (settings == null) {
				settings = s.rows("watchdefaults").isEmpty() ? new LinkedHashMap<>() : Store.copy(s.rows("watchdefaults").get(0));
				settings.put("ID", s.newId());
				settings.put("MEMBER_ID", row.get("MEMBER_ID"));
				settings.put("_OWNER", c.me);
				s.rows("devicesettings").add(settings);
			}
			settings.put("IMEI", row.get("DEVICE_ID"));
			break;
		default:
			break;
		}
	}

	/**
	 * a=calc:NAME on a record sent: tcm scores the answers as on a write; unread gives a message
	 * class the count of its unread messages and its newest message as BRIEF; goal gives a health report the step goal of the member's watch
	 * settings; bags keeps of a member's bags those of the team TEAM_ID names; a=dist gives a record
	 * its DISTANCE (or the field a=as names) from the point the request sends.
	 */
	@SuppressWarnings("unchecked")
	private static void shown(Store s, Backend.Call c, Map<String, Object> row) {
		switch (c.route.arg("calc", "")) {
		case "unread": {
			List<Map<String, Object>> messages = new ArrayList<>();
			for (Map<String, Object> m : visible(s, c, "messages")) {
				if (String.valueOf(row.get("ID")).equals(String.valueOf(m.get("TYPE_ID")))) {
					messages.add(m);
				}
			}
			int unread = 0;
			for (Map<String, Object> m : messages) {
				unread += "0".equals(m.get("MSG_FLAG")) ? 1 : 0;
			}
			row.put("FLAG_NUM", Integer.toString(unread));
			row.put("COUNT", Integer.toString(messages.size()));
			if (!messages.isEmpty()) {
				Map<String, Object> newest = java.util.Collections.max(messages, Comparator.comparing(m -> String.valueOf(m.get("MSG_CTIME"))));
				row.put("BRIEF", newest.get("MSG_TEXT"));
				row.put("MSG_TEXT", newest.get("MSG_TEXT"));
				row.put("MSG_CTIME", newest.get("MSG_CTIME"));
			}
			break;
		}
		case "tcm":
			tcm(row);
			break;
		case "goal":
			if (row.get("SPORT") instanceof Map && goal(s, c) != null) {
				((Map<String, Object>) row.get("SPORT")).put("STEP_OBJECTIVE", goal(s, c));
			}
			break;
		case "bags":
			if (!Backend.empty(c.p.get("TEAM_ID")) && row.get("BAG") instanceof List) {
				((List<Object>) row.get("BAG")).removeIf(o -> {
					Map<String, Object> bag = find(s.rows("servicebags"), "ID", String.valueOf(((Map<String, Object>) o).get("SP_ID")));
					return bag == null || !c.p.get("TEAM_ID").equals(bag.get("TEAM_ID"));
				});
			}
			break;
		default:
			break;
		}
		double km = c.route.args.containsKey("dist") ? distance(c, row) : -1;
		if (km >= 0) {
			String unit = c.route.arg("dist", "km");
			long m = Math.round(km * 1000);
			row.put(c.route.arg("as", "DISTANCE"), unit.equals("m") ? Long.toString(m)
					: unit.equals("shown") ? (m > 1000 ? String.format(java.util.Locale.ROOT, "%.2fkm", m / 1000.0) : m + "m")
					: String.format(java.util.Locale.ROOT, "%.1f", km) + (unit.equals("km") ? "km" : ""));
		}
	}

	/** The step goal saved in the watch settings of the member the request names, or null. */
	private static Object goal(Store s, Backend.Call c) {
		for (Map<String, Object> row : visible(s, c, "devicesettings")) {
			if (String.valueOf(row.get("MEMBER_ID")).equals(c.p.get("MEMBER_ID"))) {
				return row.get("STEP_OBJECTIVE");
			}
		}
		return null;
	}

	/**
	 * The distance in km between the point the request sends (LONGITUDE, LATITUDE) and the
	 * record's, on the globe; Double.MAX_VALUE when either is missing.
	 */
	private static double distance(Backend.Call c, Map<String, Object> row) {
		try {
			double lat1 = Math.toRadians(Double.parseDouble(c.p.get("LATITUDE")));
			double lat2 = Math.toRadians(Double.parseDouble(String.valueOf(row.get("LATITUDE"))));
			double dLng = Math.toRadians(Double.parseDouble(String.valueOf(row.get("LONGITUDE"))) - Double.parseDouble(c.p.get("LONGITUDE")));
			double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
			return 2 * 6371 * Math.asin(Math.sqrt(h));
		} catch (RuntimeException e) {
			return Double.MAX_VALUE;
		}
	}

	/**
	 * a=area:P: the record's area code P lies in the area the request's P names: the same first
	 * digits, as many as the level TYPE gives (1 province, 2 city, 3 county, 4 town, 5 village) or,
	 * with no level, up to the code's trailing zero pairs.
	 */
	private static boolean inArea(Backend.Call c, Map<String, Object> row) {
		String p = c.route.args.get("area");
		String want = p == null ? null : c.p.get(p);
		if (Backend.empty(want) || row.get(p) == null) {
			return true;
		}
		String level = c.p.getOrDefault("TYPE", "");
		String prefix = level.matches("[1-5]") ? want.substring(0, Math.min(want.length(), new int[] {2, 4, 6, 9, 12}[level.charAt(0) - '1']))
				: want.replaceAll("(00)+$", "");
		return String.valueOf(row.get(p)).startsWith(prefix);
	}

	/**
	 * a=force:P: with P 2, a signing in force or applied for, by the labels of the sign records:
	 * 已签约 (1), 待审核 (2), 待解约 (5), 续约 (7); not 已解约 (0), 已取消 (3), 已拒绝 (4) or past its
	 * term (6, 8). A record without SIGN_STATUS is not compared.
	 */
	private static boolean inForce(Backend.Call c, Map<String, Object> row) {
		String p = c.route.args.get("force");
		return p == null || !"2".equals(value(c, p)) || row.get("SIGN_STATUS") == null
				|| java.util.Set.of("1", "2", "5", "7").contains(String.valueOf(row.get("SIGN_STATUS")));
	}

	/** a=due:P: with P 1, only the bills still to pay (recordStatus 0); a record without recordStatus is not compared. */
	private static boolean due(Backend.Call c, Map<String, Object> row) {
		String p = c.route.args.get("due");
		return p == null || !"1".equals(c.p.get(p)) || row.get("recordStatus") == null || "0".equals(row.get("recordStatus"));
	}

	/**
	 * a=period:F: the record's day F lies in the period the request's TYPE names: 1 the day DATE,
	 * 2 the week STIME to ETIME, 3 the month MONTH ("yyyy-MM"). Another TYPE is not compared.
	 */
	private static boolean inPeriod(Backend.Call c, Map<String, Object> row) {
		String f = c.route.args.get("period"), type = c.p.getOrDefault("TYPE", "");
		String day = f == null ? "" : String.valueOf(row.get(f));
		switch (f == null ? "" : type) {
		case "1":
			return day.equals(c.p.get("DATE"));
		case "2":
			return day.compareTo(c.p.getOrDefault("STIME", "")) >= 0 && day.compareTo(c.p.getOrDefault("ETIME", "")) <= 0;
		case "3":
			return day.startsWith(c.p.getOrDefault("MONTH", "") + "-");
		default:
			return true;
		}
	}

	/** a=rate:P: an evaluation of the kind P names (A all, D after a visit, G good, M middling, B bad). */
	private static boolean rated(Backend.Call c, Map<String, Object> row) {
		String kind = c.route.args.containsKey("rate") ? c.p.getOrDefault(c.route.args.get("rate"), "") : "";
		switch (kind) {
		case "D":
			return "1".equals(row.get("ISDIAGNOSIS"));
		case "G":
			return "1".equals(row.get("RATE"));
		case "M":
			return "2".equals(row.get("RATE"));
		case "B":
			return "3".equals(row.get("RATE"));
		default:
			return true;
		}
	}

	/** The counts of evaluations: all, after a visit, good, middling and bad, and the share of good ones in percent. */
	private static Map<String, Object> summary(List<Map<String, Object>> rows) {
		int[] n = new int[4];
		for (Map<String, Object> row : rows) {
			n[0] += "1".equals(row.get("ISDIAGNOSIS")) ? 1 : 0;
			for (int rate = 1; rate <= 3; rate++) {
				n[rate] += Integer.toString(rate).equals(row.get("RATE")) ? 1 : 0;
			}
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("RECOMMENDATION", Integer.toString(rows.isEmpty() ? 0 : Math.round(100f * n[1] / rows.size())));
		d.put("TOTAL_ITME", Integer.toString(rows.size()));
		d.put("DIAGNOSIS_ITEM", Integer.toString(n[0]));
		d.put("GOOD_COMMENT_ITEM", Integer.toString(n[1]));
		d.put("MIDDLE_COMMENT_ITEM", Integer.toString(n[2]));
		d.put("BAD_COMMENT_ITEM", Integer.toString(n[3]));
		return d;
	}

	/**
	 * The grade of a blood-pressure record (SBP/DBP: 0 low, 1 ideal, 2 normal, 3 high normal, 4-6
	 * hypertension grades 1-3, the higher of the two values deciding) or of a blood-sugar record
	 * (VALUE in mmol/L: 0 low, 1 normal, 2 high; fasting, TEST_TYPE 1, up to 6.1, after a meal below
	 * 7.8); null when the values are missing.
	 */
	private static Integer level(Map<String, Object> row) {
		try {
			if (row.containsKey("SBP")) {
				double sbp = Double.parseDouble(String.valueOf(row.get("SBP"))), dbp = Double.parseDouble(String.valueOf(row.get("DBP")));
				return sbp >= 180 || dbp >= 110 ? 6 : sbp >= 160 || dbp >= 100 ? 5 : sbp >= 140 || dbp >= 90 ? 4
						: sbp >= 130 || dbp >= 85 ? 3 : sbp < 90 || dbp < 60 ? 0 : sbp >= 120 || dbp >= 80 ? 2 : 1;
			}
			double v = Double.parseDouble(String.valueOf(row.get("VALUE")));
			return v < 3.9 ? 0 : v <= 6.1 || (v < 7.8 && !"1".equals(row.get("TEST_TYPE"))) ? 1 : 2;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static LocalDate day(Object time) {
		try {
			return LocalDate.parse(String.valueOf(time).substring(0, 10));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The first day of the period TYPE names (1 a week, 2 a month, 3 a year) that ends on end. */
	private static LocalDate start(LocalDate end, String type) {
		return "3".equals(type) ? end.minusYears(1).plusDays(1) : "2".equals(type) ? end.minusMonths(1).plusDays(1) : end.minusDays(6);
	}

	private static List<Map<String, Object>> within(List<Map<String, Object>> rows, LocalDate from, LocalDate to) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			LocalDate d = day(row.get("TIME"));
			if (d != null && !d.isBefore(from) && !d.isAfter(to)) {
				out.add(row);
			}
		}
		return out;
	}

	/**
	 * Blood-pressure or blood-sugar statistics (a=of: the records' collection) of the member
	 * MEMBER_ID over the period TYPE names (1 week, 2 month, 3 year, ending today): the values the
	 * chart draws (SBP and DBP; BEFORE fasting and AFTER after a meal), how many records fall on
	 * each grade and their shares in percent, and HISTORY, the member's reports of this period and
	 * of the earlier ones that hold records. A report is kept in coll, so that it can be sent and
	 * rated; ID asks for the statistics of one report.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> stats(Store s, Backend.Call c) {
		Routes.Route r = c.route;
		boolean bp = r.arg("of", "").equals("bloodpressure");
		String member = Backend.empty(c.p.get("MEMBER_ID")) ? own(s, c) : c.p.get("MEMBER_ID"), type = c.p.get("TYPE");
		LocalDate end = LocalDate.now();
		if (!Backend.empty(c.p.get("ID"))) {
			Map<String, Object> report = find(visible(s, c, r.coll), "ID", c.p.get("ID"));
			if (report == null) {
				return Backend.reply(Backend.FAILED, "记录不存在", null);
			}
			member = String.valueOf(report.get("MEMBER_ID"));
			type = String.valueOf(report.get("TYPE"));
			end = LocalDate.parse(String.valueOf(report.get("_END")));
		}
		type = "2".equals(type) || "3".equals(type) ? type : "1";
		List<Map<String, Object>> records = new ArrayList<>();
		for (Map<String, Object> row : visible(s, c, r.arg("of", "-"))) {
			if (String.valueOf(row.get("MEMBER_ID")).equals(member) && day(row.get("TIME")) != null && level(row) != null) {
				records.add(row);
			}
		}
		records.sort(Comparator.comparing(row -> String.valueOf(row.get("TIME"))));
		String[] grades = bp ? new String[] {"FLAT", "CAUSE", "NORMAL", "HEIGHT", "HEIGHT1", "HEIGHT2", "HEIGHT3"}
				: new String[] {"FLAT", "NORMAL", "HEIGHT"};
		int[] counts = new int[grades.length];
		List<Object> first = new ArrayList<>(), second = new ArrayList<>();
		for (Map<String, Object> row : within(records, start(end, type), end)) {
			counts[level(row)]++;
			for (String f : bp ? new String[] {"SBP", "DBP"} : new String[] {"VALUE"}) {
				Map<String, Object> point = new LinkedHashMap<>();
				point.put("TIME", row.get("TIME"));
				point.put("VALUE", row.get(f));
				(f.equals("SBP") || f.equals("VALUE") && "1".equals(row.get("TEST_TYPE")) ? first : second).add(point);
			}
		}
		Map<String, Object> d = new LinkedHashMap<>();
		int total = java.util.Arrays.stream(counts).sum(), done = 0;
		for (int i = 0; i < grades.length; i++) {
			d.put(grades[i], Integer.toString(counts[i]));
			// shares rounded on the running total, so that they add up to 100
			d.put("SAT_" + grades[i], Integer.toString(total == 0 ? 0 : Math.round(100f * (done + counts[i]) / total) - Math.round(100f * done / total)));
			done += counts[i];
		}
		d.put(bp ? "SBP" : "BEFORE", first);
		d.put(bp ? "DBP" : "AFTER", second);
		List<Object> history = new ArrayList<>();
		LocalDate oldest = records.isEmpty() ? end : day(records.get(0).get("TIME"));
		for (LocalDate e = LocalDate.now(); history.isEmpty() || !e.isBefore(oldest); e = start(e, type).minusDays(1)) {
			List<Map<String, Object>> in = within(records, start(e, type), e);
			if (history.isEmpty() || !in.isEmpty()) {
				Map<String, Object> report = null;
				for (Map<String, Object> row : visible(s, c, r.coll)) {
					if (String.valueOf(row.get("MEMBER_ID")).equals(member) && type.equals(row.get("TYPE")) && e.toString().equals(row.get("_END"))) {
						report = row;
					}
				}
				if (report == null) {
					report = new LinkedHashMap<>();
					report.put("ID", s.newId());
					report.put("MEMBER_ID", member);
					report.put("TYPE", type);
					report.put("TEST_TYPE", type);
					report.put("DATE_TYPE", start(e, type) + "至" + e);
					report.put("TIME_SCOPE", start(e, type) + "至" + e);
					report.put("_END", e.toString());
					report.put("_OWNER", c.me);
					s.rows(r.coll).add(report);
				}
				// the doctors' advice on the report is their advice on its records
				List<Object> advices = new ArrayList<>();
				for (Map<String, Object> row : in) {
					if (row.get("ADVICES") instanceof List) {
						advices.addAll((List<Object>) row.get("ADVICES"));
					}
				}
				Map<String, Object> h = Store.copy(report);
				h.put("ADVICES", advices);
				history.add(h);
			}
		}
		d.put("HISTORY", history);
		return ok(d);
	}

	/** The TCM constitutions in the order the result page shows them, and the fields of their scores. */
	private static final String[] KINDS = {"平和质", "气虚质", "阳虚质", "阴虚质", "痰湿质", "湿热质", "血瘀质", "气郁质", "特禀质"};
	private static final String[] KIND_FIELDS = {"MILE", "GAS_WEAKNESS", "SUN_WEAKNESS", "SHADE_WEAKNESS", "PHLEGM_DAMP",
			"DAMP_HOT", "BOOD_STATIS", "GAS_STASIS", "SPECIAL"};
	/** The questions (numbers on the question page, question_array) of each constitution; a negative one counts reversed. */
	private static final int[][] KIND_QUESTIONS = {{1, -2, -7, -8, -16}, {2, 3, 4, 5, 6, 7, 17}, {14, 15, 16, 32}, {13, 24, 29},
			{12, 19, 31}, {26, 28, 30, 33}, {22, 25, 27}, {8, 9, 10, 11}, {18, 20, 21, 23}};

	/**
	 * Scores the 33 answers of RESULT_STR (1 never ... 5 always, in question order): each
	 * constitution's score is its answers' sum turned to 0-100 ((sum - n) / 4n). The constitution is
	 * the highest of the other eight at 40 or more, else 平和质 at 60 or more, else the highest at 30
	 * or more, else 平和质.
	 */
	private static void tcm(Map<String, Object> row) {
		String[] answers = String.valueOf(row.get("RESULT_STR")).split(",");
		if (answers.length != 33 || !String.join("", answers).matches("[1-5]+")) {
			return;
		}
		int[] score = new int[KINDS.length];
		int top = 1;
		for (int k = 0; k < KINDS.length; k++) {
			int sum = 0;
			for (int q : KIND_QUESTIONS[k]) {
				int a = Integer.parseInt(answers[Math.abs(q) - 1]);
				sum += q < 0 ? 6 - a : a;
			}
			int n = KIND_QUESTIONS[k].length;
			score[k] = Math.round(100f * (sum - n) / (4 * n));
			row.put(KIND_FIELDS[k], Integer.toString(score[k]));
			top = k > 0 && score[k] > score[top] ? k : top;
		}
		String kind = KINDS[score[top] >= 40 || score[0] < 60 && score[top] >= 30 ? top : 0];
		row.put("STATUS", kind);
		row.put("DESC", kind);
	}

	// ------------------------------------------------------------------ accounts

	/** Checks account and password MD5 against the residents and opens a session. */
	private static Map<String, Object> login(Backend b, Backend.Call c) {
		String account = c.p.get(c.route.arg("mobile", "MOBILE"));
		Map<String, Object> me = find(b.store.rows("residents"), "MOBILE", account);
		if (me == null) {
			return Backend.reply(Backend.DENIED, "账号不存在", null);
		}
		String pwd = c.p.get(c.route.arg("password", "PASSWORD"));
		if (!Backend.empty(pwd) ? !pwd.equalsIgnoreCase(String.valueOf(me.get("_PWD")))
				: !"1".equals(me.get("IS_FACE_SET"))) {
			return Backend.reply(Backend.DENIED, "账号或密码错误", null);
		}
		Map<String, Object> d = Store.copy(me);
		d.put("SESSION_ID", b.newSession(String.valueOf(me.get("RESIDENT_ID"))));
		List<Object> cards = new ArrayList<>();
		for (Map<String, Object> card : b.store.rows("cards")) {
			if (me.get("RESIDENT_ID").equals(card.get("_OWNER"))) {
				cards.add(Store.copy(card));
			}
		}
		d.put("CARDS", cards);
		return ok(d);
	}

	private static Map<String, Object> register(Backend b, Backend.Call c) {
		String mobile = c.p.get("MOBILE");
		if (!checkCode(b, c)) {
			return Backend.reply(Backend.INVALID, "验证码错误", null);
		}
		if (find(b.store.rows("residents"), "MOBILE", mobile) != null) {
			return Backend.reply(Backend.DENIED, "该手机号已注册", null);
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("RESIDENT_ID", b.store.newId());
		for (Map.Entry<String, String> e : c.p.entrySet()) {
			if (!e.getKey().equals("PASSWORD") && !e.getKey().equals("SECURITY_CODE")) {
				row.put(e.getKey(), e.getValue());
			}
		}
		row.put("_PWD", c.p.get("PASSWORD"));
		row.put("IS_REGISTERIM", "0");
		idNumber(row);
		b.store.rows("residents").add(row);
		Map<String, Object> d = written(c, row);
		d.put("SESSION_ID", b.newSession(row.get("RESIDENT_ID").toString()));
		return ok(d);
	}

	/** Whether the code sent (SECURITY_CODE, or the parameter a=code names) is the one texted to MOBILE, or to the resident. */
	private static boolean checkCode(Backend b, Backend.Call c) {
		String mobile = c.p.get("MOBILE"), param = c.route.arg("code", "1");
		if (Backend.empty(mobile) && find(b.store.rows("residents"), "RESIDENT_ID", c.me) != null) {
			mobile = (String) find(b.store.rows("residents"), "RESIDENT_ID", c.me).get("MOBILE");
		}
		return b.checkCode(mobile, c.p.get(param.equals("1") ? "SECURITY_CODE" : param));
	}

	/** Find password (by SMS code) or change it (by the old one). */
	private static Map<String, Object> password(Backend b, Backend.Call c) {
		Map<String, Object> me;
		if (c.p.containsKey("OLD_PASSWORD")) {
			me = find(b.store.rows("residents"), "RESIDENT_ID", c.me);
			if (me == null || !c.p.get("OLD_PASSWORD").equalsIgnoreCase(String.valueOf(me.get("_PWD")))) {
				return Backend.reply(Backend.DENIED, "原密码错误", null);
			}
		} else {
			if (!checkCode(b, c)) {
				return Backend.reply(Backend.INVALID, "验证码错误", null);
			}
			me = find(b.store.rows("residents"), "MOBILE", c.p.get("MOBILE"));
			if (me == null) {
				return Backend.reply(Backend.DENIED, "账号不存在", null);
			}
		}
		me.put("_PWD", c.p.get("NEW_PASSWORD"));
		return ok(written(c, new LinkedHashMap<>()));
	}
}
