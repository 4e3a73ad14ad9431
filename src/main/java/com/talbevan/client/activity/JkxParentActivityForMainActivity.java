/*
 * Base class for the main screen, built on the same pattern as JkxParentActivity. It registers
 * with ActivityStack, saves the shared UserInfo under a Home flag and restores it in onCreate,
 * hides the keyboard on touch down, and reports resume and pause to ForegroundTracker. It reaches
 * UserInfo through the application object and handles fourteen fields, without the member id,
 * result type and chat flags. It has no status bar hook and does not touch the loading dialog.
 */
package com.talbevan.client.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.tool.ForegroundTracker;
import com.talbevan.client.tool.TimeUtils;

public class JkxParentActivityForMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so ActivityStack tracks this activity for as long
        // as it lives.
        ActivityStack.push(this);
        // Only a bundle carrying the Home flag from onSaveInstanceState refills UserInfo; each key
        // read here matches a key written there.
        if(savedInstanceState!= null){
            boolean isHomeKey = savedInstanceState.getBoolean("Home",false);
            if(isHomeKey){
                UserInfo userInfo = ((JkxApp) getApplication()).getJkxUserInfo();
                userInfo.sessionId = savedInstanceState.getString("SESSION_ID");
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
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the Home flag and the same fourteen keys that onCreate reads back; adding a field
        // means changing both methods.
        outState.putBoolean("Home",true);
        UserInfo userInfo = ((JkxApp) getApplication()).getJkxUserInfo();
        outState.putString("SESSION_ID",userInfo.sessionId);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still reaches super afterward.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//获得目前焦点
            TimeUtils.hideSoftInput(ev,v,this);//点击输入框以外的区域，关闭输入法
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here the tracker is told after super, while onPause reports before calling super.
        ForegroundTracker.getInstance().activityResumed();
    }

    @Override
    protected void onPause() {
        ForegroundTracker.getInstance().activityPaused(this);
        super.onPause();
    }
}
