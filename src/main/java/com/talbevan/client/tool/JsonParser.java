/*
 * Pulls plain text out of speech-recognition and translation JSON replies; both methods swallow
 * parse errors.
 */
package com.talbevan.client.tool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音识别和翻译的结果JSON
 */
public class JsonParser {

    /**
     * 听写结果: 把 ws 里每个词的第一个候选 cw[0].w 连起来
     */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // Example: {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} yields "abc". If a later
            // entry is malformed, the text gathered so far is returned.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    // optString gives an empty string when a candidate has no w field.
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * 翻译结果: trans_result 里的 key("src" 原文, "dst" 译文), 没有时为null
     */
    public static String parseTransResult(String json, String key) {
        try {
            JSONObject result = new JSONObject(json).optJSONObject("trans_result");
            // The null fallback makes a missing key return null rather than an empty string.
            return result == null ? null : result.optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }
}
