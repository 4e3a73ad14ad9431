/*
 * Runs the main screen: a bottom NavigationMenu above a fragment container that the shared
 * FragmentNavigator drives as group 2, with the first home fragment chosen from a template code
 * kept in the "template_code" preferences. Menu taps, the finds icon, the back key and activity
 * results all read the navigator's last fragment id to decide what to show or update. Two
 * receivers registered in onCreate handle message and account-conflict broadcasts; message flags
 * come from PreferenceStore and are pushed to the menu dot and the top fragment. setMenuVisibility
 * stores a server template response and sets homeFragmentType, which later home-tab taps use.
 */
package com.talbevan.client.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.easechat.EaseChatHelper;
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.fragment.JkxFamilyDoctorHomeFragment;
import com.talbevan.client.fragment.JkxHebeiCustomHomeFragment;
import com.talbevan.client.fragment.JkxMedicalCareConsultationFragment;
import com.talbevan.client.fragment.JkxMedicalCareCustomizationFragment;
import com.talbevan.client.fragment.JkxMedicalCareFragment;
import com.talbevan.client.fragment.JkxMySpaceFragment;
import com.talbevan.client.net.NetTaskManager;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.NetworkUtil;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.twodimcode.CaptureActivity;
import com.talbevan.client.view.NavigationMenu;
import com.hyphenate.chat.EMClient;
import com.lanrator.tool.IPTVUtils;

import java.util.List;
import java.util.Objects;

/**
 * 
 * 自定义底部按钮 主界面Activity 
 *
 */
public class JkxMainActivity extends JkxParentActivity {

	/**@Fields 扫一扫*/
	public static final int SAO_YI_SAO = 1 ;
	/**@Fields 签名*/
	public static final int TAKE_SIGNATURE = 23; 
	/**@Fields 二维码扫描请求码*/
	public static final int TWODIMCODE = 5;
	private NavigationMenu bottomMenu;
	private ImageView logoView;
	/**
	 * Obtained in onCreate and initialised for group 2 again in each onResume with the current
	 * support FragmentManager.
	 */
	private FragmentNavigator fragmentSwitcher;
	/**
	 * Set to this in onCreate; the conflict receiver uses it to reach the login preferences.
	 */
	private Activity hostActivity;
	private ImageView findsIcon;

	//message notice
	private final String messageAction = "com.jkx.message";
	//conflict notice
	private final String conflictAction = "android.com.account.conflict";

	/**
	 * Last non-null response given to setMenuVisibility; sent as "home_template" when tab 6 opens,
	 * and null until that call.
	 */
	private JkxHomeTemplateResponse homeTemplate;

	/**
	 * Bypasses menuEventClick, so its same-tab checks do not apply; the menu selection is cleared
	 * and mCurrentAction set to 5 before fragment 190 is switched in.
	 */
	View.OnClickListener findsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			findsIcon.setImageResource(R.drawable.icon_01_faxian);
			bottomMenu.clearCurrentView();
			bottomMenu.mCurrentAction = 5;
			fragmentSwitcher.switchFragment(R.id.jkx_fragment_contain, 190, null);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jkx_public_have_bottom);
		bottomMenu = findViewById(R.id.jkx_bottom_menu);
		bottomMenu.setEventListen(menuEventClick);

		logoView = findViewById(R.id.yidong_logo);

		findsIcon = findViewById(R.id.ic_jkx_finds);
		findsIcon.setOnClickListener(findsClickListener);
		// The navigator must be initialised and group 2 cleared before initFragmentVisi shows the
		// first fragment into the container.
		fragmentSwitcher = FragmentNavigator.getInstance(this);
		fragmentSwitcher.init(2, getSupportFragmentManager());
		fragmentSwitcher.clearGroup(2);
		hostActivity = this;
		//通过广播接收设备冲突通知
		broadcastReceiver();
		initFragmentVisi();

		registerMessageReceiver();
	}
	/**
	 * Maps the stored template code to a fragment id: "1" gives 214, "2" gives 216, "3" gives 215,
	 * "5" gives 278, anything else (including the empty default) gives 5. Example: with network
	 * and stored "3", fragment 215 is shown and AppState.name becomes "3"; without network
	 * fragment 5 is shown and AppState.name is cleared.
	 */
	private void initFragmentVisi(){
		if (NetworkUtil.isNetworkAvailable(this)){

			SharedPreferences preferences = getApplicationContext().getSharedPreferences("template_code", MODE_PRIVATE);
			String string = preferences.getString("template_home", "");
			AppState.name = string;
			if ("1".equals(string)){
				fragmentSwitcher.showFragment(R.id.jkx_fragment_contain, 214);
			}else if ("2".equals(string)){
				fragmentSwitcher.showFragment(R.id.jkx_fragment_contain, 216);
			}else if ("3".equals(string)){
				fragmentSwitcher.showFragment(R.id.jkx_fragment_contain, 215);
			}else if ("5".equals(string)){
				fragmentSwitcher.showFragment(R.id.jkx_fragment_contain, 278);
			}else{
				fragmentSwitcher.showFragment(R.id.jkx_fragment_contain, 5);
			}
		}else {
			fragmentSwitcher.showFragment(R.id.jkx_fragment_contain, 5);
			AppState.name = "";
		}
	}

	private void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter(messageAction);
		registerLocalReceiver(messageReceiver, filter);
	}

	/**
	 * On API 33 and above the receiver is registered as not exported, so broadcasts from other
	 * apps are not delivered to it; older versions use the two-argument form.
	 */
	private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
	/**
	 * Any broadcast with the message action recomputes the menu dot and the current fragment's
	 * message state.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (messageAction.equals(intent.getAction())) {
				refreshMessageState();
			}
		}
	};

	public void ifLogoVisible(boolean visible){
		if (visible)
			logoView.setVisibility(View.VISIBLE);
		else
			logoView.setVisibility(View.GONE);
	}

	/**
	 * Reads both message values, sets the menu dot, then casts the top fragment of group 2 by the
	 * last fragment id; this relies on the top fragment being the class that matches that id. Ids
	 * with no case are ignored.
	 */
	private void refreshMessageState(){
		boolean currentNewMessage = getCurrentNewMessage();
		String currentMessageisOpen = getCurrentMessageisOpen();
		if (currentNewMessage)
			onHiddenChangePoint(true);
		else
			onHiddenChangePoint(false);
		int lastFragmentId = fragmentSwitcher.getLastFragmentId();
		Fragment topFragment = fragmentSwitcher.getTopFragment(2);
		switch (lastFragmentId){
			case 5:
				((JkxMedicalCareFragment)topFragment).updateMessageState(currentNewMessage, currentMessageisOpen);
				break;
			case 216:
				fragmentSwitcher.getTopFragment(2);
				break;
			case 214:
				((JkxMedicalCareConsultationFragment)topFragment).updateMessageState(currentNewMessage);
				break;
			case 215:
				((JkxMedicalCareCustomizationFragment)topFragment).updateMessageState(currentNewMessage, currentMessageisOpen);
				break;
			case 6:
				((JkxMySpaceFragment)topFragment).showBadge(currentNewMessage);
				break;
				case 278:
					((JkxHebeiCustomHomeFragment)topFragment).setRefreshing(currentNewMessage);
					break;
		}
	}

	/**
	 * Called from onResume so the visible fragment is marked visible; uses the same id-to-class
	 * casts as refreshMessageState.
	 */
	private void refreshCurrentFragment(){
		int lastFragmentId = fragmentSwitcher.getLastFragmentId();
		Fragment topFragment = fragmentSwitcher.getTopFragment(2);
		switch (lastFragmentId){
			case 5:
				((JkxMedicalCareFragment)topFragment).markVisible();
				break;
			case 216:
				((JkxFamilyDoctorHomeFragment)topFragment).markVisible();
				break;
			case 214:
				((JkxMedicalCareConsultationFragment)topFragment).markVisible();
				break;
			case 215:
				((JkxMedicalCareCustomizationFragment)topFragment).markVisible();
				break;
			case 6:
				((JkxMySpaceFragment)topFragment).markVisible();
				break;
			case 278:
				((JkxHebeiCustomHomeFragment)topFragment).markVisible();
				break;
		}
	}

	public void onHiddenChangePoint(boolean isOpen){
		bottomMenu.setMorePoint(isOpen);
	}

	/**
	 * Expects a MessageInfo stored under "key_message"; getCurrentMessageisOpen loads the same
	 * item again rather than sharing this result.
	 */
	public boolean getCurrentNewMessage(){
		PreferenceStore instance = PreferenceStore.getInstance(this);
		MessageInfo messageInfo = (MessageInfo) instance.loadItem("key_message");
		return messageInfo.isNewMessage();
	}
	public String getCurrentMessageisOpen(){
		PreferenceStore instance = PreferenceStore.getInstance(this);
		MessageInfo messageInfo = (MessageInfo) instance.loadItem("key_message");
		return messageInfo.getOpenState();
	}

	//登录冲突广播监听
	private BroadcastReceiver conflictReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			//重置登录状态，关闭内容页后重新打开内容页
			if (conflictAction.equals(intent.getAction())) {
				// Resets the login-running flag, closes open content activities, then opens
				// fragment event 2 in a new JkxContentActivity through the 998 path of
				// replaceFragment.
				hostActivity
						.getSharedPreferences("xmpp_login_config",
								Context.MODE_PRIVATE).edit()
						.putBoolean("isLoingRunning", false).apply();
				ActivityStack.finishContentActivities();
				replaceFragment(998, 2, null);
			}
		}
	};
	
	public void broadcastReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(conflictAction);
		registerLocalReceiver(conflictReceiver, intentFilter);
	}
	
	
	//每次该变对应的底部按钮状态
	public void setCurrentBtnState() {
		// Syncs the menu highlight with whatever fragment the navigator last showed.
		bottomMenu.setCurrentBtnState(fragmentSwitcher.getLastFragmentId());
	}
	
	//首页fragment编号：5 为默认首页，214/215/216/278 为模板首页
	private int homeFragmentType = 5;
	
	//定义底部菜单按钮点击事件
	NavigationMenu.EventClick menuEventClick = new NavigationMenu.EventClick() {
		@Override
		public void onEventClick(int id) {
			int lastFragmentId = fragmentSwitcher.getLastFragmentId();
			if (lastFragmentId == id)
				return;
			else{
				if((lastFragmentId == homeFragmentType) && (id == 5))
					return;
			}
			// The 发现 icon shows selected when its tab's label was tapped, unselected otherwise.
			findsIcon.setImageResource(id == 190 ? R.drawable.icon_01_faxian : R.drawable.icon_02_faxian);
			if (id == 5)
				fragmentSwitcher.switchFragment(R.id.jkx_fragment_contain, homeFragmentType, null);
			else if(id == 6 ){
				Bundle bundle = new Bundle();
				bundle.putSerializable("home_template",homeTemplate);
				fragmentSwitcher.switchFragment(R.id.jkx_fragment_contain, id, bundle);
			}else
				fragmentSwitcher.switchFragment(R.id.jkx_fragment_contain, id, null);
		}
	};

	/**
	 * Re-binds the navigator and refreshes the visible fragment, then handles two one-shot
	 * preference flags; each flag is emptied after use so later resumes do not repeat the switch.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		IPTVUtils.getInstance().updateContext(this);
		StatService.onResume(this);
		fragmentSwitcher.init(2, getSupportFragmentManager());
		refreshCurrentFragment();

		// 病历授权签名后切换到个人中心
		SharedPreferences insurance_request = getApplicationContext().getSharedPreferences("insurance_request", MODE_PRIVATE);

		if ("apply".equals( insurance_request.getString("sign_apply","")))	{

			// Selects menu action 4 and picks the more icon by whether the dot is showing, then
			// opens tab 6; menuEventClick returns early if tab 6 is already shown.
			bottomMenu.clearCurrentView();
			bottomMenu.mCurrentAction = 4;

			ImageView mImgMySpace = bottomMenu.findViewById(R.id.ic_jkx_more);

			if (bottomMenu.mPointShow){
				mImgMySpace.setImageResource(R.drawable.ic_more_select);
			}else {
				mImgMySpace.setImageResource(R.drawable.rh_myspace01_main);
			}

			menuEventClick.onEventClick(6);
			insurance_request.edit().putString("sign_apply","").apply();
		}

		SharedPreferences go_home = getApplicationContext().getSharedPreferences("go_home", MODE_PRIVATE);
		if ("yes".equals( go_home.getString("go_home",""))){

			// Highlights home and switches to homeFragmentType through the normal click path.
			bottomMenu.setCurrentBtnState(5);
			menuEventClick.onEventClick(5);

			go_home.edit().putString("go_home","").apply();

		}

	}



	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	public void clearFragmentNoCur(){
		// Keeps only the top fragment of group 2; popGroup below removes the group's fragments
		// entirely.
		fragmentSwitcher.keepOnlyTop(2);
	}
	public void clearAllFragment(){
		fragmentSwitcher.popGroup(2);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen logs out of the chat client, clears all navigator groups, drops the
		// in-memory user info and resets the login-running flag.
		super.onDestroy();
		EMClient.getInstance().logout(false, null);
		releaseResources();
	}
	private void releaseResources(){
		fragmentSwitcher.clearGroups();
		JkxApp.getInstance().exitPersonInfo();
		getSharedPreferences("xmpp_login_config",MODE_PRIVATE).edit().putBoolean("isLoingRunning", false).apply();
	}
	//清除内存中的用户信息，清空登录时间后保存登录信息，并重置登录状态
	public void ExitAppAndSaveDatas() {
		// Loads the stored LoginInfo, nulls its login time and saves it back wrapped in an item
		// keyed "key_login", then resets the login-running flag; expects a LoginInfo to exist
		// under that key.
		JkxApp.getInstance().exitPersonInfo();
    	PreferenceStore preference = PreferenceStore.getInstance();
    	LoginInfo loginInfo = (LoginInfo) preference.loadItem("key_login");
    	loginInfo.setLoginTime(null);
    	com.talbevan.client.event.AppState preferenceItem = new com.talbevan.client.event.AppState();
    	preferenceItem.setStringValue("key_login");
    	preferenceItem.setObjectValue(loginInfo);    	
    	preference.saveItem(preferenceItem);
		getSharedPreferences("xmpp_login_config",MODE_PRIVATE).edit().putBoolean("isLoingRunning", false).apply();
	}
	
	/*
	 * 998：打开新的内容Activity显示对应页面；999：在当前容器中切换fragment
	 */
	public void replaceFragment(int replaceSwitch,int fragmentEvent , Bundle bundle){
		Intent intent;
		switch(replaceSwitch){
		case 998:
			intent = new Intent(this, JkxContentActivity.class);
			intent.putExtra("FragmentActionKey",fragmentEvent);
			intent.putExtra("intent_bundle",bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
		case 999:
			fragmentSwitcher.switchFragment(R.id.jkx_fragment_contain, fragmentEvent, bundle);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int lastFragmentId;
		// Scanner results are stored as the doctor ID in "zhuanzhenHospital" and fragment 84 opens
		// in a content activity; a null intent is ignored and resultCode is not checked. Signature
		// results need RESULT_OK, and the image path reaches the fragment only when fragment 278
		// is on top.
		switch (requestCode) {
			case TWODIMCODE:
				// 保存扫码得到的医生ID
				if(data == null) {
					return;
				}
				String scanResult = data.getStringExtra("result");
				android.content.SharedPreferences spTwodimcode=getApplicationContext().getSharedPreferences("zhuanzhenHospital", MODE_PRIVATE);
				SharedPreferences.Editor editorh5 = spTwodimcode.edit();
				editorh5.putString("Twodimcode_doctorID", scanResult);
				editorh5.apply();
				replaceFragment(998, 84, null);
				break;
			case TAKE_SIGNATURE:

					lastFragmentId = fragmentSwitcher.getLastFragmentId();
				Fragment topFragment = fragmentSwitcher.getTopFragment(2);
				if (resultCode != RESULT_OK)
						return;

				if (lastFragmentId == 278){
						String stringExtra = data.getStringExtra("signatureImgPath");
						((JkxHebeiCustomHomeFragment)topFragment).loadMessageDetail(stringExtra);
					}
				break;
			default:
				break;
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// Back while the loading view shows cancels all network tasks and goes no further. On a
		// home fragment the exit dialog opens; elsewhere group 2 pops and the menu follows the new
		// last id. super.onKeyDown is never called.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//当前fragment加载动画，直接取消request,关闭HTTP请求
			if (LoadingUtil.isShowing()){
				NetTaskManager.getInstance(this).cancelAll();
				return false;
			}
			int lastFragmentId = fragmentSwitcher.getLastFragmentId();
	        switch (lastFragmentId) {
	        	case 5:
				case 278:
	        	case 216:
				case 215:
				case 214:
		             openExitAppDialog();
		             break;
	        	default: {
					// The finds icon is unselected before leaving 190 and selected again if the
					// pop lands back on 190.
					if (fragmentSwitcher.getLastFragmentId() == 190)
						findsIcon.setImageResource(R.drawable.icon_02_faxian);
					fragmentSwitcher.handleBack(2 ,R.id.jkx_fragment_contain) ;
					bottomMenu.setCurrentBtnState(fragmentSwitcher.getLastFragmentId());
					if (fragmentSwitcher.getLastFragmentId() == 190)
						findsIcon.setImageResource(R.drawable.icon_01_faxian);
					break;
				}
	        }
			return false;
		}
		return false;		
	}

	/**
	 * On confirm: resets the login flag, logs out of chat, logs out of IPTV when the user's
	 * iptvFlag is "1", marks JkxContentActivity.isExit, finishes and kills the process.
	 */
	public void openExitAppDialog() {
		com.lxj.xpopup.XPopup.get(this)
				.asConfirm("系统提示",  
						"是否确定退出程序?",
						//事件回调
						new com.lxj.xpopup.interfaces.OnConfirmListener(){
							@Override
							public void onConfirm() {
								SharedPreferences sharedPreferences = getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
								if (sharedPreferences.getBoolean("isLoingRunning",false)){
									sharedPreferences.edit().putBoolean("isLoingRunning",false).apply();
								}
								EaseChatHelper.getInstance().logout(false,null);
								if (TextUtils.equals("1",JkxApp.getInstance().getJkxUserInfo().iptvFlag)){
									IPTVUtils.getInstance().unlogin();
								}
								JkxContentActivity.isExit = true;
								finish();
								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							}
						})
								.show();
	}

	/**
	 * A null response is ignored. Each TEMPLATE entry with MENU_CODE "1" stores its TEMPLATE_CODE
	 * and sets homeFragmentType, so with several such entries the last wins. Example: one entry
	 * with MENU_CODE "1" and TEMPLATE_CODE "5" and IS_DEPLOY "1" stores "5", sets 278 and shows
	 * the doctor tab.
	 */
	public void setMenuVisibility(JkxHomeTemplateResponse response){
		if (response == null)
			return ;
		homeTemplate = response;
		SharedPreferences sharedPreferences = getSharedPreferences("template_code", MODE_PRIVATE);
		for (int i= 0 ; i < response.getTEMPLATE().size() ; i++){
			if ("1".equals(response.getTEMPLATE().get(i).getMENU_CODE())){
				sharedPreferences.edit().putString("template_home", response.getTEMPLATE().get(i).getTEMPLATE_CODE()).apply();
				if ("1".equals(response.getTEMPLATE().get(i).getTEMPLATE_CODE())){
					homeFragmentType = 214;
				}else if ("2".equals(response.getTEMPLATE().get(i).getTEMPLATE_CODE())){
					homeFragmentType = 216;
				}else if ("3".equals(response.getTEMPLATE().get(i).getTEMPLATE_CODE())){
					homeFragmentType = 215;
				}else if ("5".equals(response.getTEMPLATE().get(i).getTEMPLATE_CODE())){
					homeFragmentType = 278;
				}else {
					homeFragmentType = 0;
				}
			}
		}
		RelativeLayout jkx_doctor = bottomMenu.findViewById(R.id.jkx_doctor);
		RelativeLayout jkx_find = bottomMenu.findViewById(R.id.jkx_find);
		// The doctor tab is hidden first and shown again for type 278, for an unknown template
		// code (type then falls back to 5) and whenever IS_DEPLOY is not "1".
		jkx_doctor.setVisibility(View.GONE);
		if ("1".equals(response.getIS_DEPLOY())){
			bottomMenu.setCurrentBtnState(5);
			if (homeFragmentType == 278){
				jkx_doctor.setVisibility(View.VISIBLE);
			}else if(homeFragmentType == 0){
				jkx_doctor.setVisibility(View.VISIBLE);
				homeFragmentType = 5;
			}else {
				jkx_doctor.setVisibility(View.GONE);
			}
		}else {
			bottomMenu.setCurrentBtnState(5);
			jkx_doctor.setVisibility(View.VISIBLE);
			homeFragmentType = 5;
			// Clearing the stored code makes the next initFragmentVisi show the default home 5.
			sharedPreferences.edit().putString("template_home", "").apply();

		}
	}

	@Override
	protected void initStatusBar() {
		super.initStatusBar();
		StatusBarUtil.setStatusBarMode((Activity) this, (View) null);
	}

	/**
	 * Launches the scanner (SAO_YI_SAO) or signature (TAKE_SIGNATURE) screen when the permission
	 * is already held; otherwise it asks, and the callback launches the screen on grant. Other
	 * request codes are ignored.
	 */
	public void startSystemApp(int requestCode ,Bundle bundle) {
		switch (requestCode) {
			case SAO_YI_SAO:
				if (com.hjq.permissions.XXPermissions.isGranted(this,Manifest.permission.CAMERA )){
					startActivityForResult(new Intent(this,CaptureActivity.class), TWODIMCODE);
				}else {
					getPermission(SAO_YI_SAO, Manifest.permission.CAMERA, bundle);
				}
				break;
			case TAKE_SIGNATURE:
				if (com.hjq.permissions.XXPermissions.isGranted(this,com.hjq.permissions.Permission.Group.STORAGE )){
					Intent intent = new Intent(this, JkxSignatureActivity.class);
					startActivityForResult( intent,TAKE_SIGNATURE);
				} else {
					getPermission(TAKE_SIGNATURE , bundle ,com.hjq.permissions.Permission.Group.STORAGE);
				}
				break;
		}
	}

	/**
	 * Storage variant: after a full grant only request code 23 starts the signature activity. On a
	 * permanent denial a dialog offers the settings screen, naming the group whose array
	 * deep-equals the requested one on API above KITKAT; a plain denial shows nothing.
	 */
	public void getPermission(final int requestCode , Bundle bundle ,  String ... permission) {

		com.hjq.permissions.XXPermissions.with(this)
				.permission(permission)
				.request(new com.hjq.permissions.OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {

						if (all){
							if (requestCode == 23 ){
								Intent intent = new Intent(JkxMainActivity.this, JkxSignatureActivity.class);
								startActivityForResult( intent,TAKE_SIGNATURE);
							}
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						String function = "相应功能";
						if (never ){

							if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
								if (Objects.deepEquals(com.hjq.permissions.Permission.Group.CONTACTS, permission)){
									function = "联系人";
								}else if (Objects.deepEquals(com.hjq.permissions.Permission.Group.LOCATION, permission)){
									function = "定位";
								}else if (Objects.deepEquals(com.hjq.permissions.Permission.Group.STORAGE, permission)){
									function = "存储空间";
								}
							}
							com.lxj.xpopup.XPopup.get(JkxMainActivity.this)
									.asConfirm("权限申请", "在设置-应用-居民健康-权限中开启"+function+"权限，以正常使用居民健康功能",
											"去设置",
											new com.lxj.xpopup.interfaces.OnConfirmListener() {
										@Override
										public void onConfirm() {
											com.hjq.permissions.XXPermissions.startPermissionActivity((Context) JkxMainActivity.this);

										}
									})
									.show();
						}

					}
				});
	}

	/**
	 * Single-permission variant: a full grant with request code 1 opens the scanner, a partial
	 * grant shows a toast. A permanent denial names the feature by permission and offers the
	 * settings screen; any other denial shows a failure toast.
	 */
	public void getPermission(final int requestCode ,final String permission , Bundle bundle) {

		com.hjq.permissions.XXPermissions.with(this)
				.permission(permission)
				.request(new com.hjq.permissions.OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						if (all){
							if (requestCode == 1 ){ Intent intent = new Intent(JkxMainActivity.this,CaptureActivity.class);
								startActivityForResult(intent, TWODIMCODE);
							}
						} else {
							ToastUtil.show("部分权限未正常授予");
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						String function = "相应功能";
						if (never){
							switch (permission){
								case  Manifest.permission.CAMERA:
									function = "相机";
									break;
								case  Manifest.permission.RECORD_AUDIO:
									function = "录音";
									break;
								case Manifest.permission.CALL_PHONE:
									function = "拔打电话";
									break;
								case Manifest.permission.READ_CONTACTS:
									function = "读取联系人";
									break;
							}
							com.lxj.xpopup.XPopup.get(JkxMainActivity.this)
									.asConfirm("权限申请", "在设置-应用-居民健康-权限中开启"+function+"权限，以正常使用居民健康功能",
											"去设置",
											new com.lxj.xpopup.interfaces.OnConfirmListener() {
										@Override
										public void onConfirm() {
											com.hjq.permissions.XXPermissions.startPermissionActivity((Context) JkxMainActivity.this);

										}
									})
									.show();
						}else {
							ToastUtil.show("获取权限失败");
						}
					}
				});
	}
}
