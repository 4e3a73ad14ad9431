/*
 * Callback handed the server reply after a captcha answer is submitted.
 */
package com.geetest.android.sdk;

public interface GeetestResultListener {
    public void success(Object result);
}
