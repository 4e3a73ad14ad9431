/*
 * Shows one of several documents chosen by type. Types 1, 2 and 4 fill a scrolling text view from
 * string resources, and type 3 loads a page into a WebView at a URL built from NetManager.signUrl
 * and the given path. initJkxData only wires the back button, so the host calls showContent
 * afterwards to choose what is visible; views that are not chosen keep the visibility the layout
 * gives them. PageWebViewClient keeps link navigation inside the WebView and shows a loading
 * dialog while each page loads.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.tool.LoadingUtil;

/**
 * <p>
 * 注册条款界面
 * 
 *
 */

public class RegistTermsPage extends JkxBaseView implements View.OnClickListener {

    public RegistTermsPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_regist_terms_view, null);
    }

    @Override
    protected void initJkxData() {
        initBackButton();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showContent(int type, String path) {
        ScrollView scrollView = (ScrollView) mJkxView.findViewById(R.id.scrollview);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        TextView tx = (TextView) mJkxView.findViewById(R.id.tx_sm);
        switch (type) {
            case 1:
                scrollView.setVisibility(View.VISIBLE);
                title.setText(R.string.regist_term_title);
                tx.setText(R.string.regist_term);
                break;
            case 2:
                scrollView.setVisibility(View.VISIBLE);
                title.setText(R.string.regist_term_title_mz);
                tx.setText(R.string.mz_sm);
                break;
            case 3:
                WebView webView = (WebView) mJkxView.findViewById(R.id.webview);
                webView.setVisibility(View.VISIBLE);
                title.setText(this.mContext.getResources().getString(R.string.sign_agreement));
                // JavaScript is switched on for the loaded page and saving of passwords is turned
                // off.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setSavePassword(false);
                // For a path of "42" the loaded URL is signUrl followed by "/?id=42"; the path is
                // appended as given.
                String url = NetManager.signUrl + "/?id=" + path;
                Log.e("url", url);
                webView.loadUrl(url);
                webView.setWebViewClient(new PageWebViewClient());
                break;
            case 4:
                scrollView.setVisibility(View.VISIBLE);
                title.setText("隐私政策");
                tx.setText(R.string.privacy_term);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
        }
    }

    public void initBackButton() {
        // 返回按钮
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        // 返回按钮监听
        backButton.setOnClickListener(this);
        // This page also replaces the back button's background with bt_back, which the other pages
        // do not do.
        backButton.setBackgroundResource(R.drawable.bt_back);
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in this same WebView and returns true, so the system does
            // not hand the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 展示加载对话框
            LoadingUtil.show(mContext);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 取消对话框
            LoadingUtil.dismiss();
        }
    }

}
