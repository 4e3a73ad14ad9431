/*
 * Shows a member's health record in an embedded X5 web view. bindData or requestHealthFile sends a
 * record request through the event callback. The host then hands back a URL through loadUrl, which
 * clears the cache before loading. Back presses, from the title button, the device key or
 * goBackOrClose, step back through the web history first and only fire the close callback when
 * there is none.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class HealthFilePage extends JkxBaseView implements View.OnClickListener {

    private X5WebView webView;
    private String sfcode;
    private TextView titleCenter;

    public HealthFilePage(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_x5webview_view, null);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initJkxData() {
        initTitleBar();
        webView = mJkxView.findViewById(R.id.webView);

        // Shows the shared loading indicator on every progress report below 100 and dismisses it
        // at 100.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    LoadingUtil.dismiss();
                } else {
                    LoadingUtil.show(mContext);
                }
            }
        });

        webView.setOnKeyListener(
                new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only ACTION_DOWN is consumed, and only when there is history, so the key
                        // otherwise falls through to the host.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                        }
                        return false;
                    }
                });
    }

    public void initTitleBar() {
        View title = mJkxView.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        Button backBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        TextView rightText1 = mJkxView.findViewById(R.id.jkx_title_right1);
        rightText1.setVisibility(View.VISIBLE);
        rightText1.setText(mContext.getResources().getString(R.string.switchs));
        backBtn.setOnClickListener(this);
        rightText1.setOnClickListener(this);
        // The title starts as the logged-in user's name; bindData later replaces it with the
        // selected member's name.
        UserInfo mJkxUserInfo = JkxApp.getInstance().getJkxUserInfo();
        titleCenter = mJkxView.findViewById(R.id.jkx_title_center);
        titleCenter.setText(mJkxUserInfo.name);
    }

    public void requestHealthFile(String sfcode, String phone, String toMember_id) {
        // The code is kept so the right title button can pass it on. The request goes out with
        // TYPE "2" along with the mobile number and member id.
        this.sfcode = sfcode;
        JkxHealthFileRequest fileRequest = new JkxHealthFileRequest();
        fileRequest.setSFCODE(sfcode);
        fileRequest.setMOBILE(phone);
        fileRequest.setMEMBER_ID(toMember_id);
        fileRequest.setTYPE("2");
        mEventCallBack.onCallback(2, fileRequest);
    }

    public void setEventHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void loadUrl(String url) {
        clearWebCache();
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    private void clearWebCache() {
        if (webView != null) {
            webView.clearCache(true);
            // History clearing is deferred 100 ms, so it runs after loadUrl has issued the new
            // load; cache and form data are cleared at once.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    webView.clearHistory();
                }
            }, 100);
            webView.clearFormData();
        }
    }

    public void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            mEventCallBack.onCallback(1, null);
        }
    }

    public void hideWebView(String url) {
        webView.setVisibility(View.GONE);
    }

    public void bindData(Object sign) {
        // A null argument is ignored; anything else must be a JkxSignFriendsResponse or the cast
        // throws ClassCastException.
        if (sign != null) {
            JkxSignFriendsResponse friendsResponse = (JkxSignFriendsResponse) sign;
            titleCenter.setText(friendsResponse.getMEMBER_NAME());
            requestHealthFile(friendsResponse.getSFCODE(), friendsResponse.getMOBILE(), friendsResponse.getID());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    mEventCallBack.onCallback(1, null);
                }
                break;
            case R.id.jkx_title_right1:
                // Passes the stored code and a fixed source tag through the callback; sfcode is
                // null until a health-file request has been made.
                Bundle bundle = new Bundle();
                bundle.putString("SFCODE", sfcode);
                bundle.putString("type", "from_health_document");
                mEventCallBack.onCallback(3, bundle);
                break;
            default:
                break;
        }
    }
}
