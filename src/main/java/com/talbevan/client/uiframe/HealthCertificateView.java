/*
 * Shows a certificate page in an embedded WebView with the title bar hidden. requestCertificate
 * hands a request carrying the member id to the event callback, and showUrl loads a page. A
 * private WebViewClient shows a loading indicator for each page and hides the WebView when the
 * main frame fails. Back presses step through the WebView history before the host gets them.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthCertificateRequest;
import com.talbevan.client.tool.LoadingUtil;

public class HealthCertificateView extends JkxBaseView {

	/**
	 * Set in initJkxData; showUrl and goBack assume that has already run.
	 */
	private WebView webView;
	public HealthCertificateView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_webview_content, null);
	}
	
	@Override
	protected void initJkxData() {
		hideTitle();
		webView = (WebView) mJkxView.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CertWebViewClient());
		webView.getSettings().setSavePassword(false);
		// Consumes only a back key-down while history exists; every other key returns false so the
		// host handles it.
		webView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN){
					if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
						webView.goBack();
						return true;
					}
				}
				return false;
			}
		});
	}
	
	public void hideTitle(){
		mJkxView.findViewById(R.id.title).setVisibility(View.GONE);
	}

	/**
	 * Only passes the request to the callback as event 2; nothing is loaded here.
	 */
	public void requestCertificate(String memberId){
		JkxHealthCertificateRequest requestObj = new JkxHealthCertificateRequest();
		requestObj.setMEMBER_ID(memberId);
		mEventCallBack.onCallback(2, requestObj);	
	}
	
	public void showUrl(String url){
		// Made visible first because a main-frame error on an earlier page leaves it GONE.
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}
	
	public boolean goBack(){
		if(webView.canGoBack()){
			webView.goBack();
			return true;
		}
		return false;
	}
	
	private class CertWebViewClient extends WebViewClient{

		/**
		 * Reset at each page start, set by main-frame errors, and read when the page finishes to
		 * decide visibility.
		 */
		boolean hasError;
		
		/**
		 * Loads every link in this same WebView and returns true, so navigation never hands off to
		 * another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			hasError = false;
			LoadingUtil.show(mContext);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// A page that recorded a main-frame error does not make the WebView visible when it
			// finishes.
			if(!hasError){
				webView.setVisibility(View.VISIBLE);
				hasError = false;
			}
			// The indicator shown in onPageStarted is dismissed whether or not the page failed.
			LoadingUtil.dismiss();
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request,
				WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			// Subresource failures, such as a missing image, leave the page shown.
			if(!request.isForMainFrame()){
				return;
			}
			hasError = true;
			webView.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			if(!request.isForMainFrame()){
				return;
			}
			hasError = true;
			webView.setVisibility(View.GONE);
		}
		
	}
	
}
