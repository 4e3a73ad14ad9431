/*
 * Shows one web page inside the base view, with back and close title buttons that both report code
 * 1. initJkxData turns on JavaScript and DOM storage, sets caching and mixed-content rules, and
 * installs clients that drive a progress bar and the WebView's visibility. loadPage sets the title
 * and starts loading. A title containing "404" or a main-frame load error hides the WebView, and
 * the next page start shows it again. SSL errors cancel the load.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;

public class WebPageView extends JkxBaseView implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;

    public WebPageView(Context aContext, EventCallback aEventCallBack) {
        super(aContext, aEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_webview_view, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initJkxData() {
        initTitleButtons();
        webView = (WebView) mJkxView.findViewById(R.id.webView);
        progressBar = (ProgressBar) mJkxView.findViewById(R.id.progressBar);

        // Installed before any loadUrl so every navigation, including links, goes through
        // PageWebViewClient.
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        // 关闭密码保存提醒功能
        webView.getSettings().setSavePassword(false);
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page whose title contains "404" is hidden rather than shown.
                if (title.contains("404")) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initTitleButtons() {
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        Button closeButton = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        closeButton.setText("关闭");
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
    }

    public void loadPage(String aTitle, String aPageUrl) {
        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(aTitle);
        // A null or blank URL leaves the current page in place; the title is still set.
        if (aPageUrl != null && aPageUrl.trim().length() > 0) {
            webView.loadUrl(aPageUrl);
        }
    }

    public void bindHandler(Handler handler) {
        // Unlike the other views, this one binds the left title button rather than the title text.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.jkx_title_left_btn:
        // Both buttons close the screen through code 1; back does not walk the WebView's history.
        case R.id.jkx_title_right_btn:
            mEventCallBack.onCallback(1, null);
            break;

        default:
            break;
        }
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView, and returning true stops the default
            // handling.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Showing the view on each page start undoes a hide left by an earlier error or 404
            // title.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, so pages with certificate errors never display.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            super.onReceivedError(view, request, error);
            // Only main-frame failures hide the page; failed images or scripts leave it visible.
            // This overload is called on API 23 and later.
            if (request.isForMainFrame()) {
                webView.setVisibility(View.GONE);
            }

        }
    }

}
