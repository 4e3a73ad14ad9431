/*
 * Checks a remote version description against the installed version code and, when the remote one
 * is newer, offers to download and install the APK. startCheck posts message 1 to the handler,
 * which runs isUpdateNeeded on the handler's thread. That call fills versionInfo, which
 * showUpdateDialog then reads. Confirming the dialog starts ApkDownloadTask on a new thread, which
 * downloads into the app's external files directory while driving the shared progress dialog and
 * then passes the file to installApk. Messages 2 and 3 let a check run elsewhere report back to
 * the handler's thread.
 */
package com.gallelor.android.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import cn.com.lanrator.utils.MessageUtils;

import com.gallelor.android.ActiveMeeting7.AppResources;
import com.gallelor.android.net.FileDownloader;
import com.gallelor.android.net.VersionFetcher;
import com.fileprovider.util.FileOpenHelper;

import java.io.File;

/*
 * 检查版本更新类
 */
public class UpdateChecker{
	
	private static final String  logTag = "CheckUpdate";
	private ProgressDialog progressDialog;
	Context context;
	VersionInfo versionInfo = null;
	String apkUrl  = null;
	long  lastCheckTime = 0;
	/**
	 * Built without an explicit looper, so it runs on the thread that constructs UpdateChecker;
	 * what 1 checks and then shows the dialog, 2 shows it directly because the check already ran,
	 * and 3 only reports that the app is current.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			
			super.handleMessage(msg);
			if(msg.what == 1){
				if(isUpdateNeeded(getVersionCode())){
					showUpdateDialog();				
				}
			}else if(msg.what == 2){
		       showUpdateDialog();
			}else if(msg.what == 3){
				Toast.makeText(context.getApplicationContext(), "当前为最新版本", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	public UpdateChecker(Context context){
		this.context = context;
		// One progress dialog is shared by every download; the horizontal style lets the
		// downloader report progress into it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载,请稍等...");
	}
	
	/**
	 * 下载apk
	 */
	private class ApkDownloadTask implements Runnable{
		private String apkUrl;
		private String savePath;
		
		public  ApkDownloadTask(String  apkUrl,String  savePath){
			this.apkUrl = apkUrl;
			this.savePath  = savePath;
		}
	
		public void  run(){
			try{
				// Runs on the worker thread started from the dialog's confirm button and blocks
				// here until the download ends or throws.
				File apkFile = FileDownloader.downloadFile(apkUrl, savePath, progressDialog);
				Log.i(logTag, "\u951f\u65a4\u62f7\u951f\u622a\u6210\u7678\u62f7");
				progressDialog.dismiss();
				installApk(apkFile);
				
			}catch(Exception e){
				e.printStackTrace();
				progressDialog.dismiss();
				// The failure toast is posted through the handler so it appears on the handler's
				// thread rather than the worker.
				handler.post(new Runnable(){
					public void run(){
						Toast.makeText(context.getApplicationContext(), "下载更新失败", Toast.LENGTH_LONG).show();
					}
				});
			}
		}		
	}
	
	//检查更新
	public void startCheck(){
	  // The check goes through the handler, so this returns before the version fetch happens.
	  handler.sendEmptyMessage(1);
	}
	
	
	/*
	 * 获得当前程序版本名字
	 */
	public String getVersionName(){
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(logTag,"\u951f\u65a4\u62f7\u53d6\u951f\u82a5\u672c\u951f\u5c4a\u5e38");
		}
		// Callers get null when the package lookup fails.
		return null;
    }
	
	/*
	 * 获得当前程序版本的号（整型类型）
	 */
	public int getVersionCode(){
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(logTag,"\u951f\u65a4\u62f7\u53d6\u951f\u82a5\u672c\u951f\u5c4a\u5e38");
		}
		// On failure this returns Integer.MAX_VALUE, so no remote code can be larger and
		// isUpdateNeeded never offers an update.
		return Integer.MAX_VALUE;
	}
	
	public String getLastUpdateDate(){
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			// firstInstallTime and lastUpdateTime exist only from API 9; older devices get a fixed
			// resource string instead of a dotted year.month.day date.
			if(android.os.Build.VERSION.SDK_INT >= 9){//9:gingerbread
				String dateString = DateFormat.format("yyyy.MM.dd", packageInfo.lastUpdateTime).toString();
				return dateString;
			}
			else
				return context.getResources().getString(AppResources.StringIds.date_not_available);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null means the package lookup threw.
		return null;
	}
	
	public String getFirstInstallDate(){
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			if(android.os.Build.VERSION.SDK_INT >= 9 ){//9:gingerbread
				String dateString = DateFormat.format("yyyy.MM.dd", packageInfo.firstInstallTime).toString();
				return dateString;
			}
			else{
				  return context.getResources().getString(AppResources.StringIds.date_not_available);
			}
		} catch (PackageManager.NameNotFoundException e) {
			
			// Only NameNotFoundException is caught here, while getLastUpdateDate catches any
			// exception.
			e.printStackTrace();
		}
		return null;
	}
	
	
	private  void  showUpdateDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		// A positive ID found for the drawable named by the app_icon_name string is used;
		// otherwise the bundled default icon is used.
		int id = MessageUtils.getResourceId(context, context.getString(AppResources.StringIds.app_icon_name), "drawable", 0);
		if(id > 0)
			dialog.setIcon(id);
		else
			dialog.setIcon(AppResources.DrawableRes.default_icon);
		dialog.setTitle("升级提醒");
		// versionInfo must already be set by isUpdateNeeded; while it is still null this line
		// throws.
		dialog.setMessage(versionInfo.getMessage());
		// Not cancelable, so the user has to answer with one of the two buttons.
		dialog.setCancelable(false);
		
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				Log.i(logTag,"下载apk文件"+versionInfo.getDownloadUrl());
				
				// The APK is written to the app-specific external files directory, so external
				// storage must be mounted; otherwise only a toast is shown.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					ApkDownloadTask downloadTask = new ApkDownloadTask(versionInfo.getDownloadUrl(),new File(context.getExternalFilesDir(null), "iactive.apk").getPath());
				    progressDialog.show();
			     	new Thread(downloadTask).start();
				}else{
					Toast.makeText(context.getApplicationContext(),"sd卡不可用", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				Log.i(logTag,"用户取消进入程序主界面");
			}
		});
		
		dialog.create().show();	
	}
	
	/*
	 * 判断是否需要更新
	 * 需要更新返回True,否则返回False,
	 */
	private boolean  isUpdateNeeded(int versionCode){
		
		VersionFetcher getter = new VersionFetcher(context);
		try{
			String path = new String();
			// The result is kept in versionInfo for showUpdateDialog. Example: installed 5 and
			// remote 6 gives true, while installed 6 and remote 6 gives false with a toast.
			versionInfo = getter.fetchVersionInfo(context.getResources().getString(AppResources.StringIds.update_url));
			
			if(versionCode<versionInfo.getVersionCode()){
				Log.i(logTag,"\u951f\u82a5\u672c\u951f\u65a4\u62f7\u540c,\u951f\u65a4\u62f7\u8981\u951f\u65a4\u62f7");
				return true;
			}else{
				Toast.makeText(context.getApplicationContext(),"当前为最新版本,无需升级",Toast.LENGTH_SHORT).show();
				Log.i(logTag,"\ufffd\u6c7e\ufffd\ufffd\u036c,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				return false;
			}
		
		}catch(Exception e){
			// Any exception from the fetch counts as no update, so the dialog is never shown.
			e.printStackTrace();
			Toast.makeText(context.getApplicationContext(),"获取更新信息异常", Toast.LENGTH_SHORT).show();
			Log.i(logTag,"\ufffd\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2\ufffd\ucce3, \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			return false;
		}
	}
	
	private void installApk(File file){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		FileOpenHelper.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", file, false);
		((Activity)context).finish();
		context.startActivity(intent);
	}
	private class CheckVersionTask implements Runnable{					
		public void run(){
			// The check runs on whatever thread executes this task, and posting 2 or 3 moves the
			// result onto the handler's thread.
			if(isUpdateNeeded(getVersionCode())){
				handler.sendEmptyMessage(2);
			}else{
				handler.sendEmptyMessage(3);
			}	
		}
	}
}
