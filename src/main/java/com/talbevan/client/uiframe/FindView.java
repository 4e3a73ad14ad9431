/*
 * Shows a web page in a WebView inside a layout-inflated view, with page loads driving a loading
 * indicator. The host binds a Handler to the title view through bindHandler. Page-start and
 * page-finish events in the WebView then show and dismiss the indicator. JavaScript is enabled,
 * and script alerts become native dialogs the user must confirm. requestFindData hands a new
 * request to the host under code 1, and loadUrl displays whatever address the caller passes in.
 */
package com.talbevan.client.uiframe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxMainFindRequest;
import com.talbevan.client.tool.LoadingUtil;

public class FindView extends JkxBaseView {

	private WebView webView;

	public FindView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_find_view,
				null);
	}

	@Override
	protected void initJkxData() {
		initWebView();
	}

	public void bindHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	
	/**
	 * webView stays null until this runs from initJkxData, so loadUrl called earlier would throw a
	 * NullPointerException.
	 */
	private void initWebView() {
		webView = (WebView) mJkxView.findViewById(R.id.webview);
		webView.setVisibility(View.VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		// Stops the WebView from offering to remember passwords typed into page forms.
		webView.getSettings().setSavePassword(false);
		webView.setWebViewClient(new FindWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// The dialog cannot be cancelled, and result.confirm is called only from OK, so a
				// page script blocked on alert() resumes only after that tap. Returning true tells
				// the WebView the alert was handled, so it shows no dialog of its own.
				new AlertDialog.Builder(mContext).setMessage(message)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						}).setCancelable(false).create().show();
				return true;
			}
		});
	}

	public void initTitle() {
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText("发现");
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void requestFindData() {
		JkxMainFindRequest request = new JkxMainFindRequest();
		mEventCallBack.onCallback(1, request);
	}

	private class FindWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each page start shows the indicator and the matching onPageFinished dismisses it, so
			// redirects can show and dismiss it several times.
			LoadingUtil.show(mContext);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LoadingUtil.dismiss();
		}
	}

}
