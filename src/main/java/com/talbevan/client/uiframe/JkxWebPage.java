/*
 * Shows web content in an X5WebView with the page title hidden. loadPage clears the cache and form
 * data, clears history shortly afterwards, then loads the given URL and remembers it. The override
 * listener records each URL the view reports as currentUrl, and handleBack and the back key use
 * this to step back only after navigation away from the loaded page. sendFileRequest sends a
 * health-file request carrying the acCode that setAcCode stored earlier.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class JkxWebPage extends JkxBaseView
implements View.OnClickListener{

	private String currentUrl, acCode, lastLoadedUrl;
	private X5WebView webView;
	
	public JkxWebPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView=LayoutInflater.from(mContext).inflate(R.layout.jkx_x5webview_view, null);
	}

	@Override
	protected void initJkxData() {
		hideTitle();
		
		webView=(X5WebView) mJkxView.findViewById(R.id.webView);
		
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				super.onProgressChanged(view, newProgress);
				// Only full progress dismisses the loading indicator; each earlier progress update
				// calls show again.
				if(newProgress == 100)
				{
					LoadingUtil.dismiss();
				}
				else
				{
					LoadingUtil.show(mContext);
				}
			}
		
		});

		webView.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Consumes the key only on key-down and only when there is history to go back to;
				// otherwise it returns false and the key passes on.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
						webView.goBack(); // goBack()表示返回WebView的上一页面
						return true;
					}
				}
				return false;
			}
		});

		webView.setOverrideUrlCallBackListener(new X5WebView.OverrideUrlCallBackListener() {

			@Override
            public void overrideUrl(String url) {
            	currentUrl=url;
            }
        });
	}
	
	public void hideTitle(){
		mJkxView.findViewById(R.id.title).setVisibility(View.GONE);
	}
	
	public void sendFileRequest(String sfCode, String mobile, String memberId){
		JkxHealthFileRequest fileRequest=new JkxHealthFileRequest();
		fileRequest.setSFCODE(sfCode);
		fileRequest.setMOBILE(mobile);
		fileRequest.setMEMBER_ID(memberId);
		// Null unless setAcCode was called first.
		fileRequest.setAC_CODE(acCode);
		fileRequest.setTYPE("3");
		mEventCallBack.onCallback(2, fileRequest);
	}
	
	public void loadPage(String url){
		clearWebCache();
		// Emptied so that handleBack does not go back until the new page reports a navigation.
		currentUrl="";
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
        // The requested address is kept, and handleBack compares the current URL against it.
        lastLoadedUrl=url;
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.jkx_title_left_btn){
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				// When there is no history left, code 1 goes to the callback.
				mEventCallBack.onCallback(1, null);
			}
		}
	}
	
	public boolean handleBack(){
		// On the page that loadPage opened, it returns false. After the view reports a navigation,
		// for example loadPage(A) and then a link to B, it goes back and returns true.
		if(TextUtils.equals(webView.getUrl(), lastLoadedUrl)){
			return false;
		}else{
			if(!TextUtils.isEmpty(currentUrl)&&webView.canGoBack()){
				webView.goBack();
				return true;
			}
		}
		return false;
	}
	
	private void clearWebCache(){
		if(webView!=null){
			webView.clearCache(true);
			// new Handler() uses the calling thread's Looper, so clearHistory runs about 100 ms
			// later, after loadPage has already issued loadUrl.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					webView.clearHistory();
				}
			}, 100);
			
			webView.clearFormData();
		}
	}
	
	public void setAcCode(String acCode){
		this.acCode=acCode;
	}
}
