/*
 * Shows a web page in a WebView under a title bar, and passes the current member's identity to a
 * home URL as query parameters. The base constructor inflates the layout and then runs
 * initJkxData, which sets up the title bar and the WebView. The member fields start from the app's
 * stored user info, and bindSignFriendsResponse replaces them with another member and reloads the
 * page. User actions go back to the host through mEventCallBack: code 1 to leave, 2 to switch
 * member, 3 for report-download links. loadHomeUrl needs webView, so it only works after
 * construction.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;

public class H5HomePage extends JkxBaseView implements View.OnClickListener {

    private TextView titleView;
    private WebView webView;
    /**
     * The value comes from the "jkx.h5.url" system property, with a built-in default, and already
     * carries a query string, so loadHomeUrl appends with "&". Because this field has an
     * initializer, it is assigned only after the base constructor returns, so initJkxData must not
     * read it.
     */
    private final String homeUrl = System.getProperty("jkx.h5.url", "http://203.0.113.10:4655/h5/link?target=homex");
    private String patientId, name, gender, birthday, memberId;

    public H5HomePage(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_webview_content, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        webView = (WebView) mJkxView.findViewById(R.id.webView);
        // The page relies on JavaScript, and the wide viewport lets its own viewport settings
        // control the scale.
        webView.getSettings().setJavaScriptEnabled(true);
        // Without this client, links would leave the WebView and report downloads would not be
        // intercepted.
        webView.setWebViewClient(new H5WebViewClient());
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.setOnKeyListener(new View.OnKeyListener() {//webview可以后退
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press acts once, and the matching ACTION_UP
                // falls through to return false.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }else {
                        // With no history left, the back key tells the host to leave (code 1) and
                        // still consumes the event.
                        mEventCallBack.onCallback(1,null);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void initTitleBar() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        TextView switchs = (TextView) mJkxView.findViewById(R.id.jkx_title_right1);
        switchs.setOnClickListener(this);
        switchs.setVisibility(View.VISIBLE);
        switchs.setText(mContext.getResources().getString(R.string.switchs));
        // name has no initializer and is still null on the first call from the constructor, so the
        // member defaults to the logged-in user. gender and birthday are not set here; loadHomeUrl
        // derives them.
        if (TextUtils.isEmpty(name)) {
            UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
            name = userInfo.name;
            patientId = userInfo.idCard;
            memberId = userInfo.memberId;
            titleView.setText(name);
        }
    }

    /**
     * result must be a JkxSignFriendsResponse. A null result leaves the current member and page
     * unchanged.
     */
    public void bindSignFriendsResponse(Object result) {
        if (result != null) {
            JkxSignFriendsResponse response = (JkxSignFriendsResponse) result;
            name = response.getMEMBER_NAME();
            patientId = response.getSFCODE();
            memberId = response.getID();
            titleView.setText(name);
            loadHomeUrl();
        }
    }

    public void loadHomeUrl() {
        // Gender and birthday are both computed from patientId, which is either the user's idCard
        // or the friend's SFCODE.
        gender = StringUtils.getGenderName(StringUtils.getGenderCode(patientId));
        birthday = StringUtils.getBirthday(patientId);
        // Each value is passed through Uri.encode, so characters such as '&' or spaces in a name
        // cannot break the query string.
        String url = homeUrl + "&&orgId=440&auth=YOUR_AUTH_KEY&" + "patientid=" + Uri.encode(patientId) + "&name=" + Uri.encode(name) + "&gender=" + Uri.encode(gender) +
                "&birthday=" + Uri.encode(birthday)+"&from=guanxin";
        webView.loadUrl(url);
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1,null);
                break;
            case R.id.jkx_title_right1:
                Bundle bundle = new Bundle();
                // The current patientId goes under "SFCODE" with code 2.
                bundle.putString("SFCODE", patientId);
                mEventCallBack.onCallback(2, bundle);
                break;
        }
    }

    private class H5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing "op=H5DownloadReport" is not loaded. It goes to the host under
            // "URL" with code 3, and every other URL loads in this same WebView.
            if (url.contains("op=H5DownloadReport")) {
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                mEventCallBack.onCallback(3, bundle);
                return true;
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the loading indicator, and onPageFinished dismisses it, so the
            // two calls stay paired.
            LoadingUtil.show(mContext);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingUtil.dismiss();
        }
    }

}
