package cn.com.lanrator.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the code of the invitation reply {"code":200}: 200 sent, 400 refused.
 */
public class InviteAttendeesParser extends BaseParser<Integer> {

	@Override
	public Integer parseJSON(String json) throws JSONException {
		return new JSONObject(json).getInt("code");
	}
}
