package com.geetest.android.sdk;

import com.talbevan.client.ServerConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 验证码服务：取验证参数（gt、challenge），提交验证结果。
 * 服务地址为系统属性 jkx.api.url（未设置时为 ServerConfig.androidApiUrl）加 /geetest/register 与 /geetest/validate。
 */
public class Geetest {

    private static final int TIMEOUT = 10000;
    private static Geetest instance;

    private boolean success;
    private GeetestListener geetestListener;

    /**
     * 网络超时与参数错误的回调
     */
    public interface GeetestListener {
        void readContentTimeout();

        void submitPostDataTimeout();

        void receiveInvalidParameters();
    }

    public static synchronized Geetest getInstance() {
        if (instance == null) {
            instance = new Geetest();
        }
        return instance;
    }

    private static String baseUrl() {
        return System.getProperty("jkx.api.url", ServerConfig.androidApiUrl);
    }

    public void setGeetestListener(GeetestListener listener) {
        this.geetestListener = listener;
    }

    /**
     * 服务是否给出了可用的验证参数
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * 取验证参数，回复形如 {"success":1,"gt":"...","challenge":"..."}；失败时返回 null
     */
    public JSONObject checkServer() {
        success = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(baseUrl() + "/geetest/register").openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            JSONObject json = new JSONObject(read(conn.getInputStream()));
            conn.disconnect();
            if (json.optString("gt").isEmpty() || json.optString("challenge").isEmpty()) {
                if (geetestListener != null) {
                    geetestListener.receiveInvalidParameters();
                }
            } else {
                success = json.optInt("success") == 1;
            }
            return json;
        } catch (SocketTimeoutException e) {
            if (geetestListener != null) {
                geetestListener.readContentTimeout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 以表单提交验证结果，返回服务的回复
     */
    public String submitPostData(Map<String, String> params, String encode) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), encode));
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(baseUrl() + "/geetest/validate").openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(encode));
            out.close();
            String reply = read(conn.getInputStream());
            conn.disconnect();
            return reply;
        } catch (SocketTimeoutException e) {
            if (geetestListener != null) {
                geetestListener.submitPostDataTimeout();
            }
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
