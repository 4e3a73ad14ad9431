/*
 * Parses the contact groups reply into PhoneGroup and PhoneContact objects, returning null when
 * code is not 200 and an empty list when data is missing.
 */
package cn.com.lanrator.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrator.vo.PhoneContact;
import cn.com.lanrator.vo.PhoneGroup;

/**
 * Reads {"code":200,"data":[{"groupName":...,"contacts":[{"name":...,"phone":...}]}]} into the
 * phone groups; any other code gives null.
 */
public class PhoneGroupParser extends BaseParser<List<PhoneGroup>> {

	@Override
	public List<PhoneGroup> parseJSON(String json) throws JSONException {
		JSONObject reply = new JSONObject(json);
		// optInt gives 0 when code is absent, so a reply without a code also returns null.
		if (reply.optInt("code") != 200) {
			return null;
		}
		List<PhoneGroup> groups = new ArrayList<PhoneGroup>();
		JSONArray data = reply.optJSONArray("data");
		// A missing or non-array data ends the loop at once and gives an empty list, not null;
		// getJSONObject throws JSONException if an element is not an object.
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject g = data.getJSONObject(i);
			PhoneGroup group = new PhoneGroup();
			group.groupName = g.optString("groupName");
			// Always a list, even when there are no contacts, so code that reads contactList gets
			// an empty list rather than null.
			group.contactList = new ArrayList<PhoneContact>();
			JSONArray contacts = g.optJSONArray("contacts");
			for (int j = 0; contacts != null && j < contacts.length(); j++) {
				JSONObject c = contacts.getJSONObject(j);
				PhoneContact contact = new PhoneContact();
				// optString gives an empty string for a missing field; checked stays false on
				// every parsed contact.
				contact.name = c.optString("name");
				contact.phone = c.optString("phone");
				group.contactList.add(contact);
			}
			groups.add(group);
		}
		return groups;
	}
}
