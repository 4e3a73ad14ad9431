/*
 * Hosts a web page in an X5WebView under a title bar. It shows load progress, opens downloads in
 * an external browser, and exposes three JavaScript methods under the name Android that forward to
 * mEventCallBack as codes 1 to 3. The order of use is layout creation, initJkxData, setType, then
 * setTitleAndLoad; destroyWebView ends use of the web view. Back navigation, from the title button
 * or from goBack, walks the page history first and sends code 1 only when no history is left. The
 * web view is hidden when a page title contains 404 or when the view reports an error.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.X5WebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class JkxX5WebView extends JkxBaseView implements View.OnClickListener {

    private X5WebView x5WebView;
    private ProgressBar progressBar;
    /**
     * "1" hides the title bar and makes setTitleAndLoad append the terminalType parameter.
     */
    private String type;
    private View titleBar;

    public JkxX5WebView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_x5webview_view, null);
    }

    @Override
    protected void initJkxData() {

        initBackButton();
        titleBar = mJkxView.findViewById(R.id.title);
        x5WebView = mJkxView.findViewById(R.id.webView);
        // Every download is sent to openInBrowser instead of being handled inside the page.
        x5WebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                openInBrowser(url);
            }
        });
        progressBar = mJkxView.findViewById(R.id.progressBar);
        ProgressChromeClient webChromeClient = new ProgressChromeClient();
        // Pages reach JSInterface through the object name Android.
        x5WebView.addJavascriptInterface(new JSInterface(), "Android");
        x5WebView.setWebChromeClient(webChromeClient);
        x5WebView.setErrorCallBackListener(new X5WebView.ErrorCallBackListener() {
            @Override
            public void error() {
                x5WebView.setVisibility(View.GONE);
            }
        });
    }

    private void openInBrowser(String url) {
        // An ACTION_VIEW intent with the BROWSABLE category hands the url to an outside app that
        // can open it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * Must run after initJkxData, which sets titleBar, and before setTitleAndLoad, which reads type.
     */
    public void setType(String type) {
        this.type = type;
        if (TextUtils.equals(type, "1")) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A second call does nothing, because x5WebView is nulled here.
     */
    public void destroyWebView() {
        if (x5WebView != null) {
            x5WebView.clearFormData();
            x5WebView.clearCache(true);
            x5WebView.clearHistory();
            x5WebView.destroy();
            x5WebView = null;
        }
    }

    public void goBack() {
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
        } else {
            mEventCallBack.onCallback(1, null);
        }
    }

    public void initBackButton() {
        Button btn_left = mJkxView.findViewById(R.id.jkx_title_left_btn);
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
    }

    public void setTitleAndLoad(String title, String url) {
        TextView tv = mJkxView.findViewById(R.id.jkx_title_center);
        tv.setText(title);
        // A null or blank url only sets the title.
        if (url != null && url.trim().length() > 0) {
            if (TextUtils.equals("1", type)) {
                // The suffix starts with '&', so it is read as a parameter only when the url
                // already carries a query string.
                x5WebView.loadUrl(url + "&terminalType=android");
            } else {
                x5WebView.loadUrl(url);
            }
        }
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Matches the title text, so any title that contains 404 hides the view.
            if (s.contains("404")) {
                x5WebView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Same history-first rule as goBack.
                if (x5WebView.canGoBack()) {
                    x5WebView.goBack();
                } else {
                    mEventCallBack.onCallback(1, null);
                }
                break;

            default:
                break;
        }
    }

    public class JSInterface {
        @JavascriptInterface
        public void getCall() {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mEventCallBack.onCallback(1, null);
                }
            });
        }

        @JavascriptInterface
        public void consultDoctor(String doctorNo, String doctorName) {
            // Unlike getCall, this method and goSignOrgList call back directly on whatever thread
            // the bridge invokes them on.
            Bundle b = new Bundle();
            b.putString("userId", doctorNo);
            b.putString("userName", doctorName);
            mEventCallBack.onCallback(2, b);
        }

        @JavascriptInterface
        public void goSignOrgList() {
            mEventCallBack.onCallback(3, null);
        }
    }


}
