/*
 * Hosts the chat screens. onCreate reads the fragment id from the FRAGMENT_ACTION_KEY extra (0
 * when absent) and shows it in jkx_fragment_contain through FragmentNavigator, which also handles
 * back navigation. The userId inside the INTENT_BUNDLE extra is remembered and decides in
 * onNewIntent whether a new intent reuses this instance. The static activityInstance points at the
 * live instance between onCreate and onDestroy. Camera, storage and microphone permissions are
 * requested on start when any of them is missing.
 */
package com.talbevan.client.easechat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.hjq.permissions.XXPermissions;
import com.talbevan.client.R;
import com.talbevan.client.fragment.FragmentNavigator;

import java.util.List;

public class ChatActivity extends BaseActivity {
    public static final String INTENT_BUNDLE = "intent_bundle";
    public static final String FRAGMENT_ACTION_KEY = "FragmentActionKey";
    /**
     * Set in onCreate and cleared in onDestroy; it is null whenever no instance is alive.
     */
    public static ChatActivity activityInstance;

    private FragmentNavigator fragmentController;
    /**
     * Null when the intent has no bundle or the bundle has no userId.
     */
    String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_public_no_bottom);
        activityInstance = this;
        currentUserId = getIntentBundle() != null ? getIntentBundle().getString("userId") : null;
        fragmentController = FragmentNavigator.getInstance(this);
        // The navigator must be initialized before showFragment. The same 4 is passed to
        // handleBack.
        fragmentController.init(4, getSupportFragmentManager());
        fragmentController.showFragment(R.id.jkx_fragment_contain, getFragmentId());
        // If any one permission is missing, all three are requested again.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            getPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    protected void initActivity() {
        super.initActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps back among the chat fragments; the activity finishes when handleBack returns
        // false. Always returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && !fragmentController.handleBack(4, R.id.jkx_fragment_contain)) {
            finish();
        }
        return false;
    }

    /**
     * primary is a fragment id in the same scheme as the FRAGMENT_ACTION_KEY extra.
     */
    public void replaceFragment(int primary, Bundle bundle) {
        fragmentController.switchFragment(R.id.jkx_fragment_contain, primary, bundle);
    }

    public int getFragmentId() {
        return getIntent().getIntExtra(FRAGMENT_ACTION_KEY, 0);
    }


    public Bundle getIntentBundle() {
        return getIntent().getBundleExtra(INTENT_BUNDLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The bundle comes from the new intent. A matching userId
        // keeps this screen; otherwise the activity restarts with the new intent.
        Bundle bundle = intent.getBundleExtra(INTENT_BUNDLE);
        String userId = bundle != null ? bundle.getString("userId") : null;

        // Null-safe comparison: "42" against "42" keeps this screen, and so do two nulls; "42"
        // against null restarts it.
        if (currentUserId == null ? userId == null : currentUserId.equals(userId)) {
            // Activity.getIntent still returns the original intent here, so getFragmentId and
            // getIntentBundle keep reading the first intent's extras.
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }
    /**
     * Same back logic as the back key, for callers outside key handling.
     */
    public void goToPrePage(){
        if (!fragmentController.handleBack(4, R.id.jkx_fragment_contain)) {
            finish();
        }
    }

    public void getPermission(String... permissions) {
        XXPermissions.with(ChatActivity.this)
                .permission(permissions)//多个权限传入
                .request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                    }
                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // Only a permanent denial shows the dialog; an ordinary denial does
                        // nothing.
                        if (never) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            }
                            String title = "权限申请";
                            String content = "在设置-应用-居民健康-权限中开启"+"相应功能"+"权限，以正常使用居民健康功能";
                            com.lxj.xpopup.XPopup.get(ChatActivity.this)
                                    .asConfirm(title, content, "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Opens the permission settings page where the user
                                            // can grant the permissions by hand.
                                            XXPermissions.startPermissionActivity((Context) ChatActivity.this);
                                        }
                                    }).show();
                        }
                    }
                });
    }
}
