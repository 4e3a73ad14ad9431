/*
 * Shows a titled web page with a progress bar and hides the WebView when a load looks failed.
 * initJkxData configures the WebView and installs a Back-key handler and a chrome client that
 * drives the progress bar and hides the page on a "404" title. PageWebClient keeps navigation
 * inside the view, makes it visible again at each page start and hides it on a main-frame HTTP
 * error. The left title button steps back through history before sending event code 1 to the host.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;

/**
 * 类描述： 网页<br />
 */
public class WebPageView2 extends JkxBaseView implements OnClickListener {
	private WebView webView;
	private ProgressBar progressBar;

	public WebPageView2(Context context, EventCallback eventCallback) {
		super(context, eventCallback);

	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_webview_view, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initJkxData() {
		initLeftButton();
		webView = mJkxView.findViewById(R.id.webView);
		progressBar = mJkxView.findViewById(R.id.progressBar);
		webView.setWebViewClient(new PageWebClient());
		// LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The mixed-content setter exists only from API 21, hence the version check.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {

					if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
						webView.goBack();
						return true;
					}
				}
				return false;
			}
		});
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides; any lower value shows it at that value, e.g. 40 draws the
				// bar at 40.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);//加载完网页进度条消失
				} else {
					progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
					progressBar.setProgress(newProgress);//设置进度值
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// A title containing "404" hides the page; onPageStarted makes it visible again on
				// the next load.
				if (title.contains("404")) {
					webView.setVisibility(View.GONE);
				}
			}
		});
	}

	public void initLeftButton() {
		Button title = mJkxView.findViewById(R.id.jkx_title_left_btn);
		title.setVisibility(View.VISIBLE);
		title.setOnClickListener(this);

	}

	public void showPage(String strTitle, String strUrl) {
		TextView titleCenter = mJkxView.findViewById(R.id.jkx_title_center);
		titleCenter.setText(strTitle);

		if (strUrl != null && strUrl.trim().length() > 0) {
			// Steps back one history entry when there is one, then still loads the new URL.
			if (webView.canGoBack()) {
				webView.goBack();
			}

			webView.loadUrl(strUrl);
		}
	}

	// WebView Client
	private class PageWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			// Uses the outer field because the parameter shadows it, undoing a hide from the 404
			// title or an HTTP error.
			WebPageView2.this.webView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels that load; no certificate error is let through.
			handler.cancel();
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			// Only API 21+ main-frame responses count, so a main-frame 404 hides the page while a
			// failing image or script does not.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
					&& request.isForMainFrame()
					&& errorResponse.getStatusCode() != 200) {
				webView.setVisibility(View.GONE);
			}
		}

	}

	public void attachHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			// Back through history while possible; only with no history left does the host get
			// code 1.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				mEventCallBack.onCallback(1, null);
			}

		}
	}

}
