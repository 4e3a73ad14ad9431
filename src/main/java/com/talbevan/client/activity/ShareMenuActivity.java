/*
 * Presents a share screen with a back button and a share button that opens the Umeng share board.
 * The share button first makes sure the storage permission group is granted through XXPermissions,
 * asking for it if needed, and only then opens the board built in onCreate. Picking a platform on
 * the board shares a web link carrying the app logo, app name and download tip, and the outcome
 * comes back to ShareResultListener. The activity also forwards activity results to UMShareAPI,
 * closes the board on configuration changes and releases the share API when destroyed.
 */
package com.talbevan.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareMenuActivity extends JkxParentActivity implements View.OnClickListener {

    /**
     * Created once in onCreate and reused for every share started from the board.
     */
    private UMShareListener mShareListener;
    /**
     * Holds the board with its five platforms and click callback; onClick opens it and
     * onConfigurationChanged closes it.
     */
    private ShareAction mShareAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_menu);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_green), 0);
        StatusBarUtil.setStatusBarMode((Activity) this, (View) null);
        initViews();

        // Built before mShareAction so that the board's click callback can hand it to each share.
        mShareListener = new ShareResultListener(this);

        // The board only lists platforms; the actual share is started in the click callback, which
        // builds a fresh ShareAction for the platform picked.
        mShareAction = new ShareAction(ShareMenuActivity.this).setDisplayList(

                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.SINA
                , SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
        ).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(com.umeng.socialize.shareboard.SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The two copy keywords only show a toast and start no share; any other entry goes
                // on to share.
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_copy")) {
                    Toast.makeText(ShareMenuActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_copyurl")) {
                    Toast.makeText(ShareMenuActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                } else {
                    // The thumbnail is decoded from the app logo on each tap, so a new bitmap is
                    // made for every share.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_resident_logo);
                    UMImage image = new UMImage(getApplicationContext(), bitmap);
                    UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.talbevan.client");
                    web.setTitle(getResources().getString(R.string.app_name));//标题
                    web.setThumb(image);//缩略图
                    web.setDescription(getResources().getString(R.string.download_tip));//描述
                    // A separate ShareAction is used for the actual share, so mShareAction keeps
                    // its board setup; results go to mShareListener.
                    new ShareAction(ShareMenuActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener).share();
                }
            }
        });

    }

    private void initViews() {
        Button leftBtn = (Button) findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.jkx_title_center);
        title.setText(getResources().getString(R.string.share));
        findViewById(R.id.share).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                finish();
                break;
            case R.id.share:
                // The board is opened straight away only when the storage group is already
                // granted; otherwise the request below decides.
                if (com.hjq.permissions.XXPermissions.isGranted(this, com.hjq.permissions.Permission.Group.STORAGE)) {
                    //构建社会化分享自定义面板
                    com.umeng.socialize.shareboard.ShareBoardConfig chooseBoard = new com.umeng.socialize.shareboard.ShareBoardConfig();
                    chooseBoard.setIndicatorColor(Color.WHITE, Color.parseColor("#00c4ad"));
                    mShareAction.open(chooseBoard);
                } else {
                    //申请权限
                    com.hjq.permissions.XXPermissions.with(this).permission(com.hjq.permissions.Permission.Group.STORAGE)
                            .request(new com.hjq.permissions.OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted; a partial grant shows a toast and leaves the board
                                    // closed.
                                    if (all) {
                                        //构建社会化分享自定义面板
                                        com.umeng.socialize.shareboard.ShareBoardConfig chooseBoard = new com.umeng.socialize.shareboard.ShareBoardConfig();
                                        chooseBoard.setIndicatorColor(Color.WHITE, Color.parseColor("#00c4ad"));
                                        mShareAction.open(chooseBoard);
                                    } else {
                                        ToastUtil.show("部分权限未正常授予");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never means further prompts are blocked, so instead of
                                    // asking again a dialog offers to open the app's permission
                                    // settings page.
                                    if (never) {
                                        com.lxj.xpopup.XPopup.get(ShareMenuActivity.this)
                                                .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启存储权限，以正常使用居民健康功能", "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        com.hjq.permissions.XXPermissions.startPermissionActivity((Context) ShareMenuActivity.this);
                                                    }
                                                }).show();
                                    } else {
                                        ToastUtil.show("获取存储权限失败");
                                    }
                                }
                            });
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK can finish flows that return through another app's
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes an open share board whenever the configuration changes; share has to be tapped
        // again to reopen it.
        mShareAction.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Static and holding the activity through a WeakReference, so a listener kept by the share SDK
     * does not keep a finished activity from being collected.
     */
    private static class ShareResultListener implements UMShareListener {
        private WeakReference<ShareMenuActivity> activityRef;

        private ShareResultListener(ShareMenuActivity activity) {
            activityRef = new WeakReference<ShareMenuActivity>(activity);
        }

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A result from the platform whose enum name is matched here shows a toast, using the
            // weakly held activity as its context.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activityRef.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.LINKEDIN
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                }
            }

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors are logged only for platforms outside this excluded set, and only when a
            // throwable is supplied.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.LINKEDIN
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }


}
