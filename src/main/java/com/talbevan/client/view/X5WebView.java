/*
 * Configures the X5 WebView once in init, called from both constructors, and installs a
 * WebViewClient that keeps http and file links inside the view. The client forwards each link it
 * loads itself to the URL listener and reports load errors to the error listener; either listener
 * may stay null.
 */
package com.talbevan.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view: script and storage on, links opened inside the view. Each link it follows
 * is reported to the OverrideUrlCallBackListener; a failed main-page load to the
 * ErrorCallBackListener.
 */
public class X5WebView extends WebView {

	/** Told the URL of each link the view follows itself. */
	public interface OverrideUrlCallBackListener {
		void overrideUrl(String url);
	}

	/** Told when the page could not be loaded. */
	public interface ErrorCallBackListener {
		void error();
	}

	private OverrideUrlCallBackListener overrideUrlCallBackListener;
	private ErrorCallBackListener errorCallBackListener;

	public X5WebView(Context context) {
		super(context);
		init();
	}

	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAllowFileAccess(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// startsWith("http") also covers https; any other scheme, or a null URL, returns
				// false, leaving it to the view's default handling without telling the listener.
				if (url == null || !(url.startsWith("http") || url.startsWith("file"))) {
					return false;
				}
				// The link is loaded in this view and true returned, so the listener hears only of
				// links kept inside the view.
				view.loadUrl(url);
				if (overrideUrlCallBackListener != null) {
					overrideUrlCallBackListener.overrideUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (errorCallBackListener != null) {
					errorCallBackListener.error();
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Only main-frame failures are reported, so a failed image or script does not
				// reach the error listener.
				if (errorCallBackListener != null && request != null && request.isForMainFrame()) {
					errorCallBackListener.error();
				}
			}
		});
	}

	public void setOverrideUrlCallBackListener(OverrideUrlCallBackListener listener) {
		this.overrideUrlCallBackListener = listener;
	}

	public void setErrorCallBackListener(ErrorCallBackListener listener) {
		this.errorCallBackListener = listener;
	}
}
