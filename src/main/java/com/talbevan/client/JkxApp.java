package com.talbevan.client;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garbebex.sharkey.sdk.ISharkeyFunc;
import com.garbebex.sharkey.sdk.SharkeyFunc;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talbevan.client.auth.DataBaseOperate;
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.uiframe.UiFrameManager;

/**
 * 应用入口: 持有登录用户、界面工厂和页面导航器
 */
public class JkxApp extends Application {

    private static JkxApp instance;

    private UserInfo jkxUserInfo;
    private UiFrameManager jkxUiFrameManager;
    private FragmentNavigator fragmentManager;
    private DataBaseOperate dataBaseOperate;

    public static JkxApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 图片加载器只需初始化一次
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /** 当前登录用户 */
    public UserInfo getJkxUserInfo() {
        if (jkxUserInfo == null) {
            jkxUserInfo = new UserInfo();
        }
        return jkxUserInfo;
    }

    /** 清除内存中的用户信息 */
    public void exitPersonInfo() {
        jkxUserInfo = new UserInfo();
    }

    /** 界面工厂 */
    public UiFrameManager getJkxUiFrameManager() {
        if (jkxUiFrameManager == null) {
            jkxUiFrameManager = new UiFrameManager();
        }
        return jkxUiFrameManager;
    }

    /** 全应用共用的页面导航器 */
    public FragmentNavigator getFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentNavigator();
        }
        return fragmentManager;
    }

    /** 本地账号库(指纹登录记录) */
    public DataBaseOperate getDataBaseOperate() {
        if (dataBaseOperate == null) {
            dataBaseOperate = new DataBaseOperate(this);
        }
        return dataBaseOperate;
    }

    /** 已登录: 有会话且登录标记已置位 */
    public boolean getIsLogin() {
        UserInfo userInfo = getJkxUserInfo();
        if (userInfo.sessionId == null || userInfo.sessionId.length() == 0) {
            return false;
        }
        SharedPreferences sp = getSharedPreferences("xmpp_login_config", Context.MODE_PRIVATE);
        return sp.getBoolean("isLoingRunning", false);
    }

    /** 手环功能 */
    public ISharkeyFunc getSharkeyFunc() {
        return SharkeyFunc.getInstance();
    }

    public int android_sdk_int_version() {
        return Build.VERSION.SDK_INT;
    }

    /** 渠道号, 取自清单的 meta-data "CHANNEL", 未配置时为空串 */
    public String getChannelValue() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
