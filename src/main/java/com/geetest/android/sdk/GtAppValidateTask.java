/*
 * Submits a passing captcha answer in the background and hands the server's reply to the listener
 * on the UI thread.
 */
package com.geetest.android.sdk;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GtAppValidateTask extends AsyncTask<String, Void, String> {

    private Geetest captcha;
    private GeetestResultListener listener;

    public void setListener(GeetestResultListener listener) {
        this.listener = listener;
    }

    public GtAppValidateTask(Geetest captcha) {
        this.captcha = captcha;
    }
    @Override
    protected String doInBackground(String... params) {
        Map<String, String> param = null;
        try {
            // params[0] must be a JSON string holding geetest_challenge, geetest_validate and
            // geetest_seccode; if any is missing, getString throws, and the catch below makes the
            // result "invalid result".
            JSONObject jsonRes = new JSONObject(params[0]);
             param = new HashMap<String, String>();
            param.put("geetest_challenge", jsonRes.getString("geetest_challenge"));
            param.put("geetest_validate", jsonRes.getString("geetest_validate"));
            param.put("geetest_seccode", jsonRes.getString("geetest_seccode"));
            return captcha.submitPostData(param, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "invalid result";
    }

    @Override
    protected void onPostExecute(final String result) {
        // The listener has to be set before execute; without one the reply is dropped.
        if (listener != null) {
            listener.success(result);
        }
    }
}
