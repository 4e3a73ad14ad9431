/*
 * Hosts the startup navigation screen, one fragment container driven by FragmentNavigator under
 * group 0. Each resume rebinds group 0 to this activity's support fragment manager and shows
 * fragment 42. Fragments then call back into replaceFragment, goToLoginPage, goToMainPage or the
 * download-service helpers. Leaving through finishApp sets exitRequested so that onDestroy ends
 * the whole process; any other destroy only pops group 0.
 */
package com.talbevan.client.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.baidu.mobstat.StatService;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.service.DownloadService;
import com.talbevan.client.tool.ForegroundTracker;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class JkxInitNavActivity extends FragmentActivity {

	private FragmentNavigator fragmentController;
	/**
	 * Set only by finishApp, and read in onDestroy to choose between killing the process and
	 * popping group 0.
	 */
	private boolean exitRequested;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the layout is set; when the push manager returns an intent for this start,
		// the activity finishes right away.
		handlePushStart();
		setContentView(R.layout.jkx_public_no_bottom);

		fragmentController = FragmentNavigator.getInstance(this);

		exitRequested = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (outState != null){
			// Removing the support library's saved fragment state means a recreated activity
			// restores no fragments by itself, so onResume rebuilds the screen through the
			// navigator.
			outState.remove("android:support:fragments");
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		onStateNotSaved();
		super.onBackPressed();
	}

	@Override
	public void onStateNotSaved() {
		super.onStateNotSaved();
	}

	private void handlePushStart(){
		Intent intent = XGPushManager.onActivityStarted(this);
		if (intent != null) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	public void replaceFragment(int fragment, Bundle bundle){
		fragmentController.switchFragment(R.id.jkx_fragment_contain, fragment, bundle);
	}

	public void goToLoginPage(){
		Intent intent = new Intent(this, JkxLoginRegistActivity.class);
		startActivity(intent);
		finish();
	}
	public void goToMainPage(){
		Intent intent = new Intent(this, JkxMainActivity.class);
		startActivity(intent);
		finish();

		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	public void startDownloadService(int type, String serviceUrl){
		// A null or blank URL starts nothing; for example "  " trims to length 0 and returns here.
		if (serviceUrl == null || serviceUrl.trim().length() < 1) {
			return;
		}
		Intent service;
		service = new Intent(this, DownloadService.class);
		service.putExtra("type", type);
		service.putExtra("Url", serviceUrl);
		// From Android 8.0 (API 26) on, the service is launched as a foreground service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			startForegroundService(service);
		}else {
			startService(service);
		}
	}

	public boolean isWorkedDownloadService(){
		ActivityManager activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = null;
		if (activityManager != null){
			// Only the first 30 running services are examined, matched by full class name, so a
			// DownloadService outside that list reads as not running.
			serviceList = activityManager.getRunningServices(30);
		}
		if (serviceList == null){
			return false;
		}

		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().toString().equals("com.talbevan.client.service.DownloadService")){
				return true;
			}
		}
		return false;
	}


	public void finishApp(){
		exitRequested = true;
		finish();
	}

	@Override
	protected void onPause() {
		ForegroundTracker.getInstance().activityPaused(this);
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		ForegroundTracker.getInstance().activityResumed();
		super.onResume();
		StatService.onResume(this);

		fragmentController.init(0, getSupportFragmentManager());

		JkxApp app = (JkxApp) getApplicationContext();
		app.getIsLogin();

		fragmentController.showFragment(R.id.jkx_fragment_contain, 42);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every navigator group is cleared before the process is ended.
		if (exitRequested) {
			fragmentController.clearGroups();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}else {
			fragmentController.popGroup(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Every back press leaves the app through finishApp instead of stepping back between
			// fragments.
			finishApp();
		}
		return false;
	}
}
