/*
 * Hosts a web page whose file inputs are answered by a native picker instead of the WebView's own.
 * When the chrome client asks for a file through chooseFile or showFileChooser, the pending single
 * or array callback is stored and an options dialog is shown; the choice goes to the host as event
 * code 3 or 2. The host later hands the outcome back through handleFileResult or handleFilePath,
 * which, like cancelling the dialog, answer the stored callback and clear it so the page can ask
 * again. mJkxView must be inflated and initJkxData run before showPage, which uses the WebView.
 */
package com.talbevan.client.uiframe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.webview.FileChooserClient;
import com.talbevan.client.webview.FileChooserClient.FileChooserListener;
import com.talbevan.client.webview.FileChooserUtils;

import java.io.File;

/**
 * 类描述： 支持文件上传的网页<br />
 */
public class FileChooserWebView extends JkxBaseView implements OnClickListener, FileChooserListener {
	/**
	 * Pending callback from the single-file form of the chooser request, set by chooseFile and
	 * nulled once answered.
	 */
	private ValueCallback<Uri> uploadCallback;
	/**
	 * Pending callback from the array form, set by showFileChooser; the result methods answer
	 * uploadCallback first when both are set.
	 */
	private ValueCallback<Uri[]> uploadCallbackArray;
	private WebView webView;
	private Intent captureIntent;

	public FileChooserWebView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);

	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_webview_content, null);
	}

	@Override
	protected void initJkxData() {
		initLeftButton();
		webView = mJkxView.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setSavePassword(false);

		// The chrome client gets this view as its listener, so a page file input arrives at
		// chooseFile or showFileChooser.
		webView.setWebChromeClient(new FileChooserClient(FileChooserWebView.this));

		webView.setWebViewClient(new FileChooserWebClient());

		// On key-down, Back walks the WebView history first; returning false when there is no
		// history lets the key reach the host.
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

		// Creates the directory from FileChooserUtils.getCacheDirPath before any chooser request
		// is served.
		ensureCacheDir();
	}

	public void initLeftButton() {
		Button title = mJkxView.findViewById(R.id.jkx_title_left_btn);
		title.setVisibility(View.VISIBLE);
		title.setOnClickListener(this);

	}

	/**
	 * The title is always set, but the URL loads only when it is non-null and not blank, so "  "
	 * keeps the current page.
	 */
	public void showPage(String strTitle, String strUrl) {
		TextView titleCenter = mJkxView.findViewById(R.id.jkx_title_center);
		titleCenter.setText(strTitle);

		if (strUrl != null && strUrl.trim().length() > 0)
			webView.loadUrl(strUrl);
	}

	/**
	 * 根据data返回的result获得路径， 并且传递给js的input标签
	 * 
	 * @param data
	 */
	public void handleFileResult(Intent data) {
		try {
			// Returns quietly when no request is pending, e.g. a second result arriving after the
			// callback was already cleared.
			if (uploadCallback == null && uploadCallbackArray == null)
				return;

			String path = FileChooserUtils.getPathFromIntent(mContext, captureIntent, data);
			// An empty path or a file that does not exist answers the request with null, ending
			// it, and clears the callback.
			if (TextUtils.isEmpty(path) || !new File(path).exists()) {
				Toast.makeText(mContext, "图片有误", Toast.LENGTH_SHORT).show();
				if (uploadCallback != null) {
					uploadCallback.onReceiveValue(null);
					uploadCallback = null;
				} else {
					uploadCallbackArray.onReceiveValue(null);
					uploadCallbackArray = null;
				}
				return;
			}

			Uri uri = Uri.fromFile(new File(path));

			if (uploadCallback != null) {
				uploadCallback.onReceiveValue(uri);
				uploadCallback = null;
			} else {
				// The array form always receives a one-element array holding the chosen file's
				// URI.
				uploadCallbackArray.onReceiveValue(new Uri[] { uri });
				uploadCallbackArray = null;
			}
		} catch (Exception e) {
			// An exception thrown before a callback is answered leaves that callback stored.
			e.printStackTrace();
		}

	}

	/**
	 * 将文件路径传递给js的input标签
	 * 
	 * @param path
	 */
	public void handleFilePath(String path) {
		try {
			// Same flow as handleFileResult, but the host supplies the path directly instead of an
			// Intent to resolve.
			if (uploadCallback == null && uploadCallbackArray == null)
				return;

			if (TextUtils.isEmpty(path) || !new File(path).exists()) {
				Toast.makeText(mContext, "图片有误", Toast.LENGTH_SHORT).show();
				if (uploadCallback != null) {
					uploadCallback.onReceiveValue(null);
					uploadCallback = null;
				} else {
					uploadCallbackArray.onReceiveValue(null);
					uploadCallbackArray = null;
				}

				return;
			}

			Uri uri = Uri.fromFile(new File(path));

			if (uploadCallback != null) {
				uploadCallback.onReceiveValue(uri);
				uploadCallback = null;
			} else {
				uploadCallbackArray.onReceiveValue(new Uri[] { uri });
				uploadCallbackArray = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void chooseFile(ValueCallback<Uri> callback, String acceptType) {
		// acceptType is not read, so every request gets the same options dialog.
		uploadCallback = callback;
		showOptionsDialog();

	}

	/**
	 * 确保cache目录存在
	 */
	private void ensureCacheDir() {
		String parentPath = FileChooserUtils.getCacheDirPath();
		File destDir = new File(parentPath);
		if (!destDir.exists())
			destDir.mkdirs();
	}

	public void showOptionsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL);
		builder.setOnCancelListener(new FileChooserCancelListener());
		builder.setTitle(R.string.options);

		// Deleting the capture file first means that, if the resolved path is this file, the
		// existence check in the result methods cannot pass on a leftover from an earlier capture.
		File file = new File(FileChooserUtils.getCaptureFilePath());
		file.delete();

		builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 sends code 3 and every other item sends code 2; the host then runs the
				// picker and reports back through handleFileResult or handleFilePath.
				if (which == 0) {
					mEventCallBack.onCallback(3, null);
				} else {
					mEventCallBack.onCallback(2, null);
				}
			}
		});

		builder.show();
	}

	// WebView Client
	private class FileChooserWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every navigation inside this WebView and returns true so it is not handed to
			// another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Shows the loading indicator on each page start; onPageFinished dismisses it.
			LoadingUtil.show(mContext);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LoadingUtil.dismiss();
		}

	}

	@Override
	public void showFileChooser(ValueCallback<Uri[]> callback) {
		uploadCallbackArray = callback;
		showOptionsDialog();
	}

	// 选项对话框取消时的监听器
	private class FileChooserCancelListener implements DialogInterface.OnCancelListener {
		/**
		 * Fires only when the dialog is cancelled, not when an item is picked, and answers any
		 * pending callback with null so the page is not left waiting.
		 */
		@Override
		public void onCancel(DialogInterface dialog) {
			if (uploadCallback != null) {
				uploadCallback.onReceiveValue(null);
				uploadCallback = null;
			}
			if (uploadCallbackArray != null) {
				uploadCallbackArray.onReceiveValue(null);
				uploadCallbackArray = null;
			}
		}

	}

	public void attachHandler(Handler handler) {
		// Binds LoadingUtil to the title-bar left button with the given handler.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			mEventCallBack.onCallback(1, null);
		}
	}

}
