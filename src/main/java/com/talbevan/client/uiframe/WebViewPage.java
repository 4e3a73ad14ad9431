/*
 * Hosts an X5 web view with the title bar hidden; it loads URLs given to loadPage and shows the
 * loading indicator while a page is below full progress. Back navigation steps through the web
 * view's history first, whether from the hardware back key, the title back button or
 * goBackIfPossible, and otherwise falls to callback code 1 or returns false. loadPage clears cache
 * and form data, clears history after a short delay, and resets overrideUrl, which the web view's
 * override callback fills again.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebViewPage extends JkxBaseView implements View.OnClickListener{

	private X5WebView webView;
	private TextView hintView;
	private String loadedUrl;
	private String overrideUrl;
	
	
	public WebViewPage(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_x5webview_view, null);
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initJkxData() {
		//隐藏标题栏
		hideTitle();
		webView = (X5WebView)mJkxView.findViewById(R.id.webView);
		hintView = (TextView)mJkxView.findViewById(R.id.tv_hint);
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress 100 hides the loading indicator; any lower value calls show again.
				if(newProgress==100){
					LoadingUtil.dismiss();
				}else{
					LoadingUtil.show(mContext);
				}
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Handles only a back key-down with history to return to; returning false passes
				// other keys, and back on the first page, to other handlers.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					if (webView.canGoBack()) {
						webView.goBack();
						return true;
					}
				}
				return false;
			}
		});
		
		webView.setOverrideUrlCallBackListener(new X5WebView.OverrideUrlCallBackListener() {
			
			@Override
			public void overrideUrl(String url) {
				// Recorded so goBackIfPossible can tell a URL has been reported since the last
				// loadPage.
				overrideUrl = url;
			}
		});
	}
	/** 隐藏标题栏*/
	public void hideTitle() {
		View titleLayout = mJkxView.findViewById(R.id.title);
		titleLayout.setVisibility(View.GONE);
	}
	
	/**加载健康档案数据*/
	public void submitHealthFile(String sfCode, String mobile,String memberId){
		JkxHealthFileRequest request=new JkxHealthFileRequest();
		request.setSFCODE(sfCode);
		request.setMOBILE(mobile);
		request.setMEMBER_ID(memberId);
		// A type "2" request with the given codes is sent with callback code 2.
		request.setTYPE("2");
		mEventCallBack.onCallback(2, request);
	}
	
	public void setTitleHandler(Handler handler){
		View backButton = mJkxView.findViewById(R.id.jkx_title_left_btn);
		LoadingUtil.bind(backButton, handler);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.jkx_title_left_btn:
			if (webView.canGoBack()) {
				webView.goBack();
			}else{
				//返回上一页事件处理
				mEventCallBack.onCallback(1,null);
			}
			break;
		}
	}
	
	public void loadPage(String url){
		clearWebCache();
		// Cleared so goBackIfPossible returns false until the web view reports a URL again.
		overrideUrl = "";
		webView.loadUrl(url);
		webView.setVisibility(View.VISIBLE);
		// Read right after loadUrl; goBackIfPossible compares the current URL against it.
		loadedUrl = webView.getUrl();
	}
	/**清除缓存*/
	private void clearWebCache(){
		if (webView != null) {
			webView.clearCache(true);
			// History is cleared 100 ms later through a Handler on the calling thread's looper,
			// while cache and form data are cleared at once.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					webView.clearHistory();
				}
			}, 100L);
			webView.clearFormData();
		}
	}
	/**
	 * 
	 * @return	true，是可以goback的页面
	 */
	public boolean goBackIfPossible(){
		// Returns true only when the URL differs from loadedUrl, overrideUrl is set and the web
		// view can go back, and in that case it has gone back one step.
		if (!TextUtils.equals(webView.getUrl(), loadedUrl)) {
			if (!TextUtils.isEmpty(overrideUrl)) {
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				}
			}
		}
		return false;
	}
	
	public void hideWebView(String str){
		webView.setVisibility(View.GONE);
	}



}
