/*
 * Base class for screens built as plain views and driven by a host that receives integer-coded
 * events through EventCallback. The constructor stores the context and callback, then calls
 * createJkxLayout, which must set mJkxView, and after that initJkxData, so subclasses can look up
 * views there. Both run before subclass field initializers, so any subclass field with an
 * initializer is assigned only after initJkxData. Shared helpers read the cached location, run a
 * Geetest verification gated on the READ_PHONE_STATE permission, rebuild saved area settings, and
 * report the version name and login state.
 */
package com.talbevan.client.uiframe;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.geetest.android.sdk.Geetest;
import com.geetest.android.sdk.GeetestResultListener;
import com.geetest.android.sdk.GtAppDlgTask;
import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.event.LocationInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.tool.LoadingUtil;

import java.util.List;

public abstract class JkxBaseView {

    protected Context mContext;
    protected View mJkxView;
    protected EventCallback mEventCallBack;
    /**
     * Page size and page number are kept as strings and parsed by subclasses when they need
     * arithmetic.
     */
    protected final String PAGE_SIZE = "20";
    protected String PAGE_No = "1";


    public JkxBaseView(Context context, EventCallback callback) {
        mContext = context;
        mEventCallBack = callback;
        createJkxLayout();
        initJkxData();
    }

    /**
     * Implementations must assign mJkxView, since getJkxView and initJkxData both use it.
     */
    protected abstract void createJkxLayout();

    public View getJkxView() {
        return mJkxView;
    }

    protected abstract void initJkxData();

    /**
     * Each location getter reloads the "key_location" item from PreferenceStore and casts it to
     * LocationInfo. Nothing is cached between calls.
     */
    public String getLongtitude() {
        LocationInfo locationInfo = (LocationInfo) PreferenceStore.getInstance(mContext).loadItem("key_location");
        return locationInfo.getLongitude();
    }

    public String getLattitude() {
        LocationInfo locationInfo = (LocationInfo) PreferenceStore.getInstance(mContext).loadItem("key_location");
        return locationInfo.getLatitude();
    }

    public String getLocationCity() {
        LocationInfo locationInfo = (LocationInfo) PreferenceStore.getInstance(mContext).loadItem("key_location");
        return locationInfo.getCity();
    }

    /**
     * When READ_PHONE_STATE is already granted, the Geetest dialog task starts at once. Otherwise
     * the permission is requested, and the same flow runs only if the grant callback's flag is
     * true. The callback receives a result only on success. A read timeout cancels the task,
     * invalid parameters dismiss the loading indicator, and a submit timeout does nothing.
     */
    public void initGeeTest(GeetestCallback callback) {
        if (com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(), new String[]{Manifest.permission.READ_PHONE_STATE})) {
            final Geetest gt = Geetest.getInstance();
            final GtAppDlgTask dlgTask = new GtAppDlgTask(gt, mContext, new GeetestResultListener() {
                @Override
                public void success(Object result) {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            });
            // The task starts before the listener is attached, and the listener holds dlgTask so a
            // timeout can cancel that same task.
            dlgTask.execute();

            gt.setGeetestListener(new Geetest.GeetestListener() {
                @Override
                public void readContentTimeout() {
                    dlgTask.cancel(true);
                }

                @Override
                public void submitPostDataTimeout() {
                }

                @Override
                public void receiveInvalidParameters() {
                    LoadingUtil.dismiss();
                }
            });

        } else {
            // mContext is cast to Activity here, so this branch needs a screen built with an
            // Activity context.
            com.hjq.permissions.XXPermissions.with((Activity) mContext)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .request(new com.hjq.permissions.OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> list, boolean b) {
                            if (b) {
                                final Geetest gt = Geetest.getInstance();
                                final GtAppDlgTask dlgTask = new GtAppDlgTask(gt, mContext, new GeetestResultListener() {
                                    @Override
                                    public void success(Object result) {
                                        if (callback != null) {
                                            callback.onResult(result);
                                        }

                                    }
                                });
                                dlgTask.execute();
                                gt.setGeetestListener(new Geetest.GeetestListener() {
                                    @Override
                                    public void readContentTimeout() {
                                        dlgTask.cancel(true);
                                    }

                                    @Override
                                    public void submitPostDataTimeout() {
                                    }

                                    @Override
                                    public void receiveInvalidParameters() {
                                        LoadingUtil.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDenied(List<String> list, boolean b) {
                            // When the denial callback's flag is true, a confirm dialog offers to
                            // open the app's permission settings through startPermissionActivity.
                            if (b) {
                                com.lxj.xpopup.XPopup.get(mContext).asConfirm("权限申请",
                                        "在设置-应用-" + "居民健康" + "-权限中开启" + "获取手机状态" + "权限，以正常使用"
                                                + "居民健康" + "功能", "去设置",
                                        new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                            }
                                        }).show();
                            }
                        }
                    });
        }
    }

    interface GeetestCallback {
        /**
         * 用于接收验证后的结果
         *
         * @param result 验证后的结果
         */
        public void onResult(Object result);
    }

    /**
     * Builds a new bean on every call from the "provinceName" preferences. A missing key becomes
     * "", except FACE_MFRS and IS_OPEN_DCWJ, which default to "0". Some preference keys differ
     * from the setter names, for example "YYGH" feeds IS_REGISTRATION and "SING_WITHNURSE" feeds
     * IS_USING_WITHNURSE.
     */
    public JkxAreaBean getUserInCity(){
        JkxAreaBean cityBean = new JkxAreaBean();
        SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("provinceName", Context.MODE_PRIVATE);
        if (sharedPreferences!=null){
            cityBean.setAREA_ID(sharedPreferences .getString("area_id", ""));
            cityBean.setAREA_CODE(sharedPreferences .getString("area_code", ""));
            cityBean.setAREA_NAME(sharedPreferences .getString("area_name", ""));
            cityBean.setAREA_LEVEL(sharedPreferences .getString("area_level", ""));
            cityBean.setIS_XNH(sharedPreferences .getString("XNH", ""));
            cityBean.setIS_USING_WITHNURSE(sharedPreferences .getString("SING_WITHNURSE", ""));
            cityBean.setIS_USING_ZNDZ(sharedPreferences .getString("USING_ZNDZ", ""));
            cityBean.setIS_DRUG_CIRCULATION(sharedPreferences .getString("DRUG", ""));
            cityBean.setIS_REGISTRATION(sharedPreferences .getString("YYGH", ""));
            cityBean.setIS_RECORD(sharedPreferences .getString("RECORD", ""));
            cityBean.setIS_SHOW(sharedPreferences .getString("isshow", ""));
            cityBean.setFACE_MFRS(sharedPreferences .getString("FACE_MFRS", "0"));
            cityBean.setIS_OPEN_DCWJ(sharedPreferences .getString("IS_OPEN_DCWJ", "0"));
        }
        return cityBean;
    }

    public String getVerName(){
        // "-1" is returned if the package lookup throws NameNotFoundException.
        String verName = "-1";
        try {
            PackageInfo info = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    public boolean getIsLogin(){
        UserInfo jkxUserInfo = JkxApp.getInstance().getJkxUserInfo();
        // The user counts as logged in only with a non-empty sessionId and the "isLoingRunning"
        // flag set in "xmpp_login_config". The flag defaults to false.
        if (jkxUserInfo.sessionId!=null && jkxUserInfo.sessionId.length()>0 ){
            SharedPreferences login_preferences = mContext.getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
            if (login_preferences!=null){
                return  login_preferences.getBoolean("isLoingRunning", false);
            }
        }else {
            return false;
        }
        return false;
    }
}
