package com.geetest.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * The captcha: the service's challenge, the slider that must reach the end, and the validate
 * submitted for that challenge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptchaTest {

    private HttpServer server;
    private String submitted;

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    @Before
    public void startService() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/geetest/register", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, "{\"success\":1,\"gt\":\"gt1\",\"challenge\":\"c0ffee\"}");
            }
        });
        server.createContext("/geetest/validate", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[256];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                submitted = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
                reply(exchange, "{\"status\":\"success\"}");
            }
        });
        server.start();
        System.setProperty("jkx.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopService() {
        server.stop(0);
        System.clearProperty("jkx.api.url");
    }

    @Test
    public void sliderToTheEndSubmitsTheValidateOfTheChallenge() throws Exception {
        Geetest captcha = Geetest.getInstance();
        JSONObject params = captcha.checkServer();
        assertTrue(captcha.getSuccess());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GtDialog dialog = new GtDialog(activity, params);
        final String[] result = new String[1];
        final boolean[] ready = new boolean[1];
        dialog.setGtListener(new GtDialog.GtListener() {
            public void gtResult(boolean status, String r) { result[0] = r; }
            public void gtCallClose() { }
            public void gtCallReady(Boolean status) { ready[0] = status; }
            public void gtError() { }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(ready[0] && dialog.isShowing());

        dialog.onSlideEnd(60);
        assertNull(result[0]);
        dialog.onSlideEnd(100);

        JSONObject answer = new JSONObject(result[0]);
        assertEquals("c0ffee", answer.getString("geetest_challenge"));
        // MD5 of "c0ffee"
        assertEquals("3568e4662a21308cbe0736850a6eb988", answer.getString("geetest_validate"));
        String reply = new GtAppValidateTask(captcha).doInBackground(result[0]);
        assertEquals("{\"status\":\"success\"}", reply);
        assertTrue(submitted, submitted.contains("geetest_validate=3568e4662a21308cbe0736850a6eb988"));
    }
}
