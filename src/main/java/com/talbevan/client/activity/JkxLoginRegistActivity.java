/*
 * Hosts the login and registration flow in one fragment container, kept by FragmentNavigator as
 * group 1 and started at fragment 2. Fragments move within the flow through replaceFragment,
 * goToPrePage and clearFragmentNoCur, or leave it through goToMainPage, which marks login as
 * running for JkxLanuachActivity. ID-card capture and collection go through startSystemApp, which
 * checks or requests camera and storage permissions and then starts an activity for a result;
 * onActivityResult hands that result to the fragment on top. Back presses are routed by the top
 * fragment's id, and backing out of fragment 2 ends the process in onDestroy.
 */
package com.talbevan.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.hjq.permissions.XXPermissions;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.fragment.JkxFRAvatarCollectionFragment;
import com.talbevan.client.fragment.JkxFRIdentityVerificationFragment;
import com.talbevan.client.fragment.JkxFaceRecognitionFragment;
import com.talbevan.client.fragment.JkxRegistHealthCardSuccessFragment;
import com.talbevan.client.fragment.JkxRegistSuccessFragment;
import com.talbevan.client.net.NetTaskManager;
import com.talbevan.client.tool.IdCardCaptureHelper;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.ToastUtil;
import com.hyphenate.chat.EMClient;

import java.util.List;
import java.util.Objects;

public class JkxLoginRegistActivity extends FragmentActivity {
	
	private FragmentNavigator fragmentController;
	/**
	 * SCAN_ID and VERTIFY_ID are modes for startSystemApp; the matching *_RESULT values are the
	 * request codes given to startActivityForResult and checked in onActivityResult.
	 */
	public static final int SCAN_ID = 18;
	public static final int SCAN_ID_RESULT = 19;
	public static final int VERTIFY_ID = 20;
	public static final int VERTIFY_ID_RESULT = 21;
	
	/**
	 * Set only when back is pressed on fragment 2; otherwise destroying this activity leaves the
	 * process running.
	 */
	private boolean exitRequested;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jkx_public_no_bottom);
		StatusBarUtil.setColor(this, this.getResources().getColor(R.color.bg_green), 0);
		StatusBarUtil.setStatusBarMode((Activity)this, (View) null);

		fragmentController = FragmentNavigator.getInstance(this);
		fragmentController.init(1, getSupportFragmentManager());
		// Clearing group 1 right after binding drops entries left from an earlier pass through the
		// flow, so it restarts from fragment 2.
		fragmentController.clearGroup(1);
		fragmentController.showFragment(R.id.jkx_fragment_contain, 2);
		
	}
	public void replaceFragment(int fragment, Bundle bundle){
		fragmentController.switchFragment(R.id.jkx_fragment_contain, fragment, bundle);
	}

	/**
	 * The first argument picks the destination. 998 opens actionKey inside a new
	 * JkxContentActivity, with the bundle as an extra. 996 swaps it into this container. Any other
	 * value does nothing.
	 */
	public void replaceFragment(int activity, int actionKey, Bundle bundle){
		switch (activity){
			case 998:
				Intent intent = new Intent(this, JkxContentActivity.class);
				intent.putExtra("FragmentActionKey", actionKey);
				intent.putExtra("intent_bundle", bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				break;
			case 996:
				fragmentController.switchFragment(R.id.jkx_fragment_contain, actionKey, bundle);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		SharedPreferences sharedPreference = getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
		
		// On a login conflict, the client is logged out and the conflict is recorded.
		// isLoingRunning is cleared so JkxLanuachActivity stops resuming the old task, and a long
		// toast gives the reason.
		boolean isConflict = getIntent().getBooleanExtra("conflict", false);
		if (isConflict) {
			EMClient.getInstance().logout(false,null);
			sharedPreference.edit().putBoolean("conflict", true).apply();
			sharedPreference.edit().putBoolean("isLoingRunning", false).apply();
			
			String conflictTip = getApplicationContext().getResources().getString(R.string.connect_conflict);
			ToastUtil.show(getApplicationContext(),conflictTip, Toast.LENGTH_LONG);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (exitRequested) {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
	
	public void goToMainPage(){
		SharedPreferences sharedPreference = getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
		// JkxLanuachActivity reads this flag to decide whether a later launch may resume the
		// running task instead of starting over.
		sharedPreference.edit().putBoolean("isLoingRunning", true).apply();
		
		Intent intent = new Intent(this, JkxMainActivity.class);
		startActivity(intent);
		finish();
	}
	
	public void goToPrePage(){
		fragmentController.handleBack(1, R.id.jkx_fragment_contain);
	}
	public void clearFragmentNoCur(){
		fragmentController.keepOnlyTop(1);
	}

	public void startSystemApp(int mode, Bundle bundle){
		switch (mode){
			case SCAN_ID:
				String[] permission = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
				// With all three permissions granted, the capture activity starts at once;
				// otherwise the launch waits on getPermission's callback. Modes other than SCAN_ID
				// and VERTIFY_ID do nothing.
				if (XXPermissions.isGranted(this,permission)){
					startActivityForResult(IdCardCaptureHelper.createCaptureIntent(this),SCAN_ID_RESULT);
				}else {
					getPermission(SCAN_ID,bundle,permission);
				}
				break;
			case VERTIFY_ID:
				String[] permission2 = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
				if (XXPermissions.isGranted(this,permission2)){
					startActivityForResult(IdCardCaptureHelper.createCollectIntent(this),VERTIFY_ID_RESULT);
				}else {
					getPermission(VERTIFY_ID,bundle,permission2);
				}
				break;
		}
	}

	/**
	 * Requests the permissions and, only when every one is granted, starts the same capture or
	 * collect activity as startSystemApp. A partial grant starts nothing, and so does any
	 * requestCode other than SCAN_ID or VERTIFY_ID.
	 */
	public void getPermission(final int requestCode, final Bundle bundle, final String... permissions){

		XXPermissions.with(this).permission(permissions).request(new com.hjq.permissions.OnPermissionCallback() {
			@Override
			public void onGranted(List<String> granted, boolean all) {
				if (all){
					switch (requestCode){
						case SCAN_ID:
							startActivityForResult(IdCardCaptureHelper.createCaptureIntent(JkxLoginRegistActivity.this),SCAN_ID_RESULT);
							break;
						case VERTIFY_ID:
							startActivityForResult(IdCardCaptureHelper.createCollectIntent(JkxLoginRegistActivity.this),VERTIFY_ID_RESULT);
							break;
					}
				}
			}

			@Override
			public void onDenied(List<String> denied, boolean never) {
				String tips = "相应功能";
				// Only a permanent denial shows the settings dialog; an ordinary denial just
				// returns. The tip word stays the generic default unless the requested array
				// deeply equals the library's contacts, location or storage group on a release
				// newer than KitKat.
				if (never){
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
						if(Objects.deepEquals(com.hjq.permissions.Permission.Group.CONTACTS,permissions)){
							tips = "联系人";
						}else if(Objects.deepEquals(com.hjq.permissions.Permission.Group.LOCATION,permissions)){
							tips = "定位";
						}else if(Objects.deepEquals(com.hjq.permissions.Permission.Group.STORAGE,permissions)){
							tips = "存储空间";
						}
					}
					com.lxj.xpopup.XPopup.get(JkxLoginRegistActivity.this).asConfirm("权限申请", "在设置-应用-居民健康-权限中开启" + tips + "权限，以正常使用居民健康功能",
							"去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
								@Override
								public void onConfirm() {
									// The permission settings page is opened from the application
									// instance rather than from this activity.
									XXPermissions.startPermissionActivity(JkxApp.getInstance());
								}
							}).show();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are routed by getLastFragmentId(). The fragment from getTopFragment(1) must be
		// of the class matching that id, or the cast throws. Cancelled results and other ids are
		// ignored.
		int lastFragment = fragmentController.getLastFragmentId();
		Fragment topFragment = fragmentController.getTopFragment(1);
		switch (requestCode){
			// A scan result is wrapped by IdCardCaptureHelper.createResultIntent before it reaches
			// the fragment, while a verify result passes the raw data.
			case SCAN_ID_RESULT:
				if (resultCode != RESULT_OK){
					break;
				}
				switch (lastFragment){
					case 249:
						JkxFaceRecognitionFragment faceRecognitionFragment = (JkxFaceRecognitionFragment)topFragment;
						faceRecognitionFragment.handleNewIntent(IdCardCaptureHelper.createResultIntent(data));
						break;
					case 271:
						JkxFRAvatarCollectionFragment collectionFragment = (JkxFRAvatarCollectionFragment) topFragment;
						collectionFragment.handleResultIntent(IdCardCaptureHelper.createResultIntent(data));
						break;
				}
				break;
			case VERTIFY_ID_RESULT:
				if (resultCode != RESULT_OK){
					break;
				}
				switch (lastFragment){
					case 270:
						JkxFRIdentityVerificationFragment fragment = (JkxFRIdentityVerificationFragment) topFragment;
						fragment.handleIntent(data);
						break;
					// Fragment 249 takes both result kinds: scans go to handleNewIntent and
					// verifications go to handleResultIntent.
					case 249:
						JkxFaceRecognitionFragment faceRecognitionFragment = (JkxFaceRecognitionFragment)topFragment;
						faceRecognitionFragment.handleResultIntent(data);
						break;
					case 271:
						JkxFRAvatarCollectionFragment collectionFragment = (JkxFRAvatarCollectionFragment) topFragment;
						collectionFragment.handleIntent(data);
						break;
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		
		// Each resume rebinds group 1 to this activity's current fragment manager, as
		// JkxInitNavActivity does for group 0.
		fragmentController.init(1, getSupportFragmentManager());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the loading indicator shows, back only cancels all pending network tasks and
			// leaves the page unchanged.
			if (LoadingUtil.isShowing()){
				NetTaskManager.getInstance(this).cancelAll();
			}else {
				int lastFragmentId = fragmentController.getLastFragmentId();
				Fragment topFragment = fragmentController.getTopFragment(1);
				// Fragments 263 and 264 leave through their own home method; any id not listed
				// steps back within group 1.
				switch (lastFragmentId){
					case 263:
						JkxRegistSuccessFragment fragment = (JkxRegistSuccessFragment) topFragment;
						fragment.goHome();
						break;
					case 264:
						JkxRegistHealthCardSuccessFragment cardSuccessFragment = (JkxRegistHealthCardSuccessFragment) topFragment;
						cardSuccessFragment.navigateHome();
						break;
					case 2:
						// the initial login page: leave the app
						exitRequested = true;
						finish();
						break;
					default:
						goToPrePage();
						break;
				}
			}

		}
		return false;
	}
}
