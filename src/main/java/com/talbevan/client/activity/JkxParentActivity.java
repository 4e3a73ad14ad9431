/*
 * Base activity for most screens. It keeps ActivityStack in step with the activity's life, and it
 * saves the app-wide UserInfo into the instance-state bundle under a Home flag and refills
 * UserInfo from that bundle in onCreate. Each setContentView call triggers the overridable
 * initStatusBar hook. A touch down hides the soft keyboard, and resume and pause are reported to
 * ForegroundTracker. Subclasses must call super in onCreate, onSaveInstanceState and onDestroy to
 * keep the stack and user data in step.
 */
package com.talbevan.client.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.tool.ForegroundTracker;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.TimeUtils;

public class JkxParentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so ActivityStack tracks each live activity built on
        // this class.
        ActivityStack.push(this);
        // Only onSaveInstanceState writes Home, so its presence marks a bundle saved by this
        // class. The shared UserInfo is then refilled field by field, each key matching a
        // putString in onSaveInstanceState.
        if(savedInstanceState!= null){
            boolean isHomeKey = savedInstanceState.getBoolean("Home",false);
            if(isHomeKey){
                UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
                userInfo.sessionId = savedInstanceState.getString("SESSION_ID");
                userInfo.memberId = savedInstanceState.getString("MEMBER_ID");
                userInfo.age = savedInstanceState.getString("USER_AGE");
                userInfo.city = savedInstanceState.getString("USER_CITY");
                userInfo.education = savedInstanceState.getString("USER_EDUCATION");
                userInfo.mail = savedInstanceState.getString("USER_MAIL");
                userInfo.marriage = savedInstanceState.getString("USER_MARRIAGE");
                userInfo.medicalCard = savedInstanceState.getString("USER_MEDICAL_CARD");
                userInfo.name = savedInstanceState.getString("USER_NAME");
                userInfo.phoneNumber = savedInstanceState.getString("USER_PHONE_NUMBER");
                userInfo.photo = savedInstanceState.getString("USER_PHOTO");
                userInfo.profession = savedInstanceState.getString("USER_PROFESSION");
                userInfo.province = savedInstanceState.getString("USER_PROVINCE");
                userInfo.sex = savedInstanceState.getString("USER_SEX");
                userInfo.idCard = savedInstanceState.getString("USER_SFCARD");
                userInfo.resType = savedInstanceState.getString("USER_RES_TYPE");
                userInfo.wdChat = savedInstanceState.getString("IS_WD_CHAT");
                userInfo.registerWdChat = savedInstanceState.getString("IS_REGISTER_WD_CHAT");
            }
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every setContentView runs initStatusBar right after the layout is set, so a subclass
        // override such as the fence screen's runs at that point too.
        initStatusBar();
    }

    protected void initStatusBar(){
        // Default hook: colours the status bar with colorPrimary; subclasses may call it and then
        // adjust.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each UserInfo field is saved under the key that onCreate reads back, so a field added to
        // one list must also be added to the other.
        if(outState != null){
            outState.remove("android:support:fragments");
            outState.putBoolean("Home",true);
            UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
            outState.putString("SESSION_ID",userInfo.sessionId);
            outState.putString("MEMBER_ID",userInfo.memberId);
            outState.putString("USER_AGE",userInfo.age);
            outState.putString("USER_CITY",userInfo.city);
            outState.putString("USER_EDUCATION",userInfo.education);
            outState.putString("USER_MAIL",userInfo.mail);
            outState.putString("USER_MARRIAGE",userInfo.marriage);
            outState.putString("USER_MEDICAL_CARD",userInfo.medicalCard);
            outState.putString("USER_NAME",userInfo.name);
            outState.putString("USER_PHONE_NUMBER",userInfo.phoneNumber);
            outState.putString("USER_PHOTO",userInfo.photo);
            outState.putString("USER_PROFESSION",userInfo.profession);
            outState.putString("USER_PROVINCE",userInfo.province);
            outState.putString("USER_SEX",userInfo.sex);
            outState.putString("USER_SFCARD",userInfo.idCard);
            outState.putString("USER_RES_TYPE",userInfo.resType);
            outState.putString("IS_WD_CHAT",userInfo.wdChat);
            outState.putString("IS_REGISTER_WD_CHAT",userInfo.registerWdChat);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        // The loading dialog is a static shared by all screens, so destroying any activity closes
        // and clears whichever dialog is showing.
        if(LoadingUtil.loadingDialog != null){
            LoadingUtil.loadingDialog.dismiss();
            LoadingUtil.loadingDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and the event is then dispatched as usual
        // in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//获得目前焦点
            TimeUtils.hideSoftInput(ev,v,this);//点击输入框以外的区域，关闭输入法
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        // The tracker is told before super; onPause passes this activity to it.
        ForegroundTracker.getInstance().activityResumed();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ForegroundTracker.getInstance().activityPaused(this);
        super.onPause();
    }

    /** Opens screen fragmentId as action says (998: in a new JkxContentActivity); the screen hosts override it. */
    public void replaceFragment(int action, int fragmentId, Bundle bundle) {
    }
}
