/*
 * Routes file picking requests from a WebView to a FileChooserListener. onShowFileChooser hands
 * over the multi-file callback, and the chooseFile overloads funnel into the two-argument form,
 * which passes a single-file callback and an accept type.
 */
package com.talbevan.client.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FileChooserClient extends WebChromeClient {

	private FileChooserListener listener;
	
	public FileChooserClient(FileChooserListener listener) {
		this.listener = listener;
	}
	
	public void chooseFile(ValueCallback<Uri> uploadMsg, String acceptType) {
		this.listener.chooseFile(uploadMsg, acceptType);
	}
	
    /**
     * Passes "" as the accept type. The three-argument form below drops capture.
     */
    public void chooseFile(ValueCallback<Uri> uploadMsg) {
        chooseFile(uploadMsg, "");
    }
 
    public void chooseFile(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        chooseFile(uploadMsg, acceptType);
    }  
	
    /**
     * Returning true tells the WebView the app takes over the request, so the listener must later
     * invoke filePathCallback.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        
    	this.listener.showFileChooser(filePathCallback);
    	
        return true;
    }	
	
    public interface FileChooserListener {

    	public void showFileChooser(ValueCallback<Uri[]> filePathCallback);
    	public void chooseFile(ValueCallback<Uri> uploadMsg, String acceptType);
    }	
}
