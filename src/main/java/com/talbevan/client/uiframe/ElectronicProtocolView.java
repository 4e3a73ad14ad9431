/*
 * Shows a web page under a title bar with a back button. showPage sets the title text, shows or
 * hides the rl layout depending on where the caller came from, and loads a non-blank url into the
 * X5 web view. A chrome client shows a loading indicator until progress reaches 100, and hides the
 * web view when the page title contains "404". The back button steps through web history and sends
 * event 1 to the callback only when there is no history left. initJkxData sets the fields that
 * showPage and onClick use, so it has to run first.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 
 * @ClassName: ElectronicProtocolView
 * @Description: 电子协议
 */
public class ElectronicProtocolView extends JkxBaseView implements
		View.OnClickListener {
	/**
	 * The whole page is hidden when a loaded page's title contains "404". Loading a new url in
	 * showPage shows it again.
	 */
	private X5WebView webView;
	private RelativeLayout rootLayout;
	
	public ElectronicProtocolView(Context context, EventCallback eventCallBack) {
		super(context, eventCallBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_eledtronic_protocal_view, null);
	}

	@Override
	protected void initJkxData() {
		rootLayout = (RelativeLayout) mJkxView.findViewById(R.id.rl);
		initLeftButton();
		webView = (X5WebView) mJkxView.findViewById(R.id.webView);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Every progress value below 100 calls show again, so show runs several times
				// during one load and dismiss runs once the load is complete.
				if (newProgress == 100) {
					LoadingUtil.dismiss();
				} else {
					LoadingUtil.show(mContext);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (title.contains("404")) {
					// Only the web view is hidden; the title bar stays on screen, and the next
					// showPage with a url makes the view visible again.
					webView.setVisibility(View.GONE);
				}
			}

		});
	}

	public void initLeftButton() {

		Button btn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);

	}

	public void showPage(String title, String url, String froms) {

		TextView textView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		textView.setText(title);

		// Only "from_me" hides the layout; any other value, including null, shows it.
		if ("from_me".equals(froms)) {
			rootLayout.setVisibility(View.GONE);
		} else {
			rootLayout.setVisibility(View.VISIBLE);
		}

		// A null, empty or whitespace-only url leaves the current page and its visibility
		// unchanged, so only the title and layout change.
		if (url != null && url.trim().length() > 0) {
			// This goes back only one history entry before loading the new url.
			if (webView.canGoBack()) {
				webView.goBack();
			}
			// This undoes a hide caused by a "404" title on the previous page.
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(url);
		}

	}

	public void bindHandler(Handler handler) {
		View v = mJkxView.findViewById(R.id.jkx_title_left_btn);
		LoadingUtil.bind(v, handler);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.jkx_title_left_btn) {
			// Web history is used before leaving the screen, so event 1 fires only from the first
			// page loaded.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				mEventCallBack.onCallback(1, null);
			}
		}
	}
}
