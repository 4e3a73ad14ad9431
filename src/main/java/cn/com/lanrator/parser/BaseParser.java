package cn.com.lanrator.parser;

import org.json.JSONException;

/**
 * Turns the JSON reply of the meeting web server into a result.
 */
public abstract class BaseParser<T> {
	public abstract T parseJSON(String json) throws JSONException;
}
