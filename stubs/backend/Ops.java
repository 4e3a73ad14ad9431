// Stands in for the resident-health backend's request handling: the generic operations a line of Routes names.
package backend;

import java.util.ArrayList;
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
		case "bytype": {
			// TYPE a=list gives the list of coll; another TYPE the record of a=page's collection with that TYPE
			if (r.arg("list", "1").equals(c.p.get("TYPE"))) {
				return ok(list(s, c));
			}
			for (Map<String, Object> row : s.rows(r.arg("page", "-"))) {
				Object owner = row.get("_OWNER");
				if ((owner == null || owner.equals(c.me)) && String.valueOf(row.get("TYPE")).equals(c.p.get("TYPE"))) {
					return ok(Store.copy(row));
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
				return ok(written(add(s, c)));
			}
			return rows.isEmpty() ? Backend.reply(Backend.FAILED, "记录不存在", null) : ok(written(rows.get(0)));
		}
		case "add":
			return ok(written(add(s, c)));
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
			return ok(written(rows.get(0)));
		}
		case "mark": {
			// like update, but marking no record (e.g. nothing left unread) is no error
			for (Map<String, Object> row : keyed(c) ? select(s, c, r.coll, true) : List.<Map<String, Object>>of()) {
				fill(s, c, row, true);
			}
			return ok(written(echo(c)));
		}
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
			return ok(written(rows.get(0)));
		}
		case "save": {
			// update the record the keys name, or add one when they name none
			List<Map<String, Object>> rows = keyed(c) ? select(s, c, r.coll, true) : List.of();
			if (rows.isEmpty()) {
				return ok(written(add(s, c)));
			}
			fill(s, c, rows.get(0), true);
			return ok(written(rows.get(0)));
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
			return ok(written(new LinkedHashMap<>()));
		}
		case "ok":
			return ok(written(echo(c)));
		case "login":
			return login(b, c);
		case "logout":
			b.endSession(c.session);
			return ok(written(new LinkedHashMap<>()));
		case "register":
			return register(b, c);
		case "code": {
			b.sendCode(c.p.get("MOBILE"));
			return ok(written(new LinkedHashMap<>()));
		}
		case "checkcode":
			return checkCode(b, c) ? ok(written(echo(c)))
					: Backend.reply(Backend.INVALID, "验证码错误", null);
		case "password":
			return password(b, c);
		case "rebind": {
			if (!checkCode(b, c)) {
				return Backend.reply(Backend.INVALID, "验证码错误", null);
			}
			Map<String, Object> me = find(s.rows("residents"), "RESIDENT_ID", c.me);
			me.put("MOBILE", c.p.get("MOBILE"));
			return ok(written(new LinkedHashMap<>()));
		}
		default:
			throw new IllegalStateException("unknown op " + r.op);
		}
	}

	static Map<String, Object> ok(Object data) {
		return Backend.reply(Backend.OK, "成功", data);
	}

	/** A write's reply: what was stored, flagged as done. */
	private static Map<String, Object> written(Map<String, Object> row) {
		Map<String, Object> d = Store.copy(row);
		d.put("RESULT", "1");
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
	 * SIGN_STATUS, and each record gets an "申请签约" event in signevents. The reply is the last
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
		return ok(written(last));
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
			Map<String, Object> added = Store.copy(bag);
			added.remove("PROJECT");
			added.put("SP_ID", id);
			added.put("IS_DEFAULT", "1");
			added.put("IS_AUDIT", "0");
			held.add(added);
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
		Map<String, Object> d = written(new LinkedHashMap<>());
		d.put("ISCOUPON", "0");
		return ok(d);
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
		Map<String, Object> d = written(row);
		d.put("SESSION_ID", b.newSession(row.get("RESIDENT_ID").toString()));
		return ok(d);
	}

	private static boolean checkCode(Backend b, Backend.Call c) {
		return b.checkCode(c.p.get("MOBILE"), c.p.get("SECURITY_CODE"));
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
		return ok(written(new LinkedHashMap<>()));
	}
}
