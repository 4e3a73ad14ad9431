/*
 * Downloads an APK into the public Downloads directory while a foreground notification shows its
 * progress, then checks the file's SHA-1 before offering it for install. onStartCommand registers
 * the progress receiver, builds the notification and queues the network request, in that order.
 * Progress broadcasts redraw that notification, and the network callback posts success or error
 * messages to mHandler. Every outcome reposts notification id 1, clears isActiveKill and stops the
 * service. When the service is destroyed without isActiveKill having been cleared, onDestroy
 * treats it as a failed download.
 */
package com.talbevan.client.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.fileprovider.util.FileOpenHelper;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.event.BannerInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.net.DownloadInfo;
import com.talbevan.client.net.NetCallback;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.NetTaskManager;
import com.talbevan.client.rsp.obj.JkxResponseBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @category 文件下载service
 *
 */
@SuppressLint("HandlerLeak")
public class DownloadService extends Service {

    /**
     * The same action string is both the receiver's filter and the action set on DownloadInfo, so
     * the two must stay identical for progress updates to arrive.
     */
    private final String DOWNLOAD_ACTION = "android.talbevan.com.download";

    private final int    DOWNLOAD_SUCCESS = 100;

    private final int    DOWNLOAD_ERROR = 0;

    /**
     * Stays true until the handler finishes the success or error branch, which tells onDestroy
     * whether the stop was expected.
     */
    private boolean      isActiveKill = true;

    private Context      context;

    private Notification mNotification;

    /**
     * Written only by apkVerifyWithSHA and read right after it in the success branch to choose the
     * tap action and whether to launch the installer.
     */
    private boolean      apkVerified = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, so
     * network callbacks from any thread reach the notification through here.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotification.contentView = null;

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Targets the same fixed file name and directory that openDownloadThread gives
                    // DownloadInfo, so the path here and the save path must change together.
                    FileOpenHelper.setIntentDataAndType(JkxApp.getInstance(), intent, "application/vnd.android.package-archive",
                            new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS), "HealthGo.apk"), true);

                    PendingIntent contentIntent = PendingIntent.getActivity(DownloadService.this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.jkx_notification_download_view);
                    contentView.setTextViewText(R.id.name, "文件下载完成，请安装");
                    contentView.setProgressBar(R.id.progressbar, 100, 100, false);
                    mNotification.contentView = contentView;
                    // The expected digest is the SHA-1 value of the BannerInfo stored under
                    // "key_banner_image", so that item must be present and hold a digest for
                    // verification to pass.
                    apkVerifyWithSHA(DownloadService.this, ((BannerInfo) PreferenceStore.getInstance(context).loadItem("key_banner_image")).getSha1Value());
                    // An unverified file gets an empty intent, so tapping the notification does
                    // nothing instead of opening the installer.
                    mNotification.contentIntent = apkVerified ? contentIntent : PendingIntent.getActivity(DownloadService.this, 0,
                            new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
                    startForeground(1, mNotification);
                    // Cleared before stopSelf so that the resulting onDestroy does not post a
                    // second, error message.
                    isActiveKill = false;
                    stopSelf();
                    if (apkVerified) {
                        startActivity(intent);
                    }
                    break;
                case DOWNLOAD_ERROR:
                    mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    // Reuses the progress view built in setDownloadNotification, so mNotification
                    // must already exist when an error arrives.
                    mNotification.contentView.setTextViewText(R.id.name, "健康淮北   下载失败");

                    String errMsg = "";
                    if (msg.obj != null) {
                        errMsg = (String) msg.obj;
                    }
                    PendingIntent pendingIntent = PendingIntent.getActivity(DownloadService.this, 0, new Intent(),
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    mNotification.contentIntent = pendingIntent;
                    startForeground(1, mNotification);
                    isActiveKill = false;
                    stopSelf();
                    break;
                default:
                    break;
            }

        };
    };

    /** @category net活动回调 */
    class mNetCallBack implements NetCallback {

        /**
         * Error text travels in msg.obj, and the handler reads it as a String.
         */
        public void netError(int requestTag, String errorMsg) {
            Message msg = Message.obtain(mHandler);
            msg.what = DOWNLOAD_ERROR;
            msg.obj = errorMsg;
            msg.sendToTarget();
        }

        public void loadData(int requestTag, JkxResponseBase cacheResponse) {
            Message msg = Message.obtain(mHandler);
            msg.what = DOWNLOAD_SUCCESS;
            msg.obj = cacheResponse;
            msg.sendToTarget();
        }

        /**
         * Only the JkxResponseBase overload signals completion; this overload and cancel post
         * nothing.
         */
        public void loadData(int requestTag, Object obj) {
        }

        public void cancel(int requestTag) {
        }

    };

    private BroadcastReceiver mDownloadProgressReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DOWNLOAD_ACTION)) {
                // Missing extras count as 0, and the bar's maximum is 100, so progress is expected
                // as a percentage.
                int progress = intent.getIntExtra("Progress", 0);
                RemoteViews contentView = mNotification.contentView;
                contentView.setTextViewText(R.id.tv_progress, progress + "%");
                contentView.setProgressBar(R.id.progressbar, 100, progress, false);
                // Posting again with id 1 replaces the existing notification, which is how the new
                // percentage becomes visible.
                startForeground(1, mNotification);
            }
        }

    };

    /**
     * @category 文件SHA-1校验
     * @param context
     * @param expectedSha1
     */
    public void apkVerifyWithSHA(Context context, String expectedSha1) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String strFilePath = path + "/HealthGo.apk";
        // Reset before reading so that a missing file or read error leaves the result false.
        apkVerified = false;
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            File f = new File(strFilePath);
            in = new FileInputStream(f);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Sign 1 keeps the 20-byte digest positive; "%040x" pads back any leading zero bytes,
            // e.g. a digest starting 0x00 0x1a gives 38 hex digits padded to 40.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String strSHAValue = String.format("%040x", bigInt);
            in.close();
            // The format produces lowercase hex, so the expected value must be 40 lowercase hex
            // characters; a null expected value never matches.
            apkVerified = strSHAValue.equals(expectedSha1);
            if (!apkVerified) {
                Toast.makeText(context, "安装包可能被篡改,请谨慎安装", Toast.LENGTH_SHORT).show();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * @category 设置下载notification
     */
    private void setDownloadNotification() {
        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.jkx_notification_download_view);
        contentView.setTextViewText(R.id.name, "健康淮北   正在下载...");
        // 创建一个提示对象
        NotificationCompat.Builder compat = new NotificationCompat.Builder(this, "jkx4rh_channel_download");
        compat.setSmallIcon(R.drawable.ic_notification_logo)// 设置状态栏小图标
        .setTicker("开始下载")
        .setWhen(System.currentTimeMillis())// 显示时间
        .setAutoCancel(true).setOngoing(true).setContentIntent(pendingIntent).setContent(contentView);
        // From Android O on, a notification needs its channel to exist; the id here must match the
        // one passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("jkx4rh_channel_download", "下载通知",
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[] { 0 });
            if (mNM != null) {
                mNM.createNotificationChannel(notificationChannel);
            }
            compat.setChannelId("jkx4rh_channel_download");
        }
        mNotification = compat.build();

        // Id 1 is shared by every later update in this service, so each call replaces this one
        // notification.
        startForeground(1, mNotification);

    }

    /**
     * @category 广播接收器
     */
    public void broadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DOWNLOAD_ACTION);
        registerReceiver(mDownloadProgressReceiver, filter);
    }

    /**
     * @category 打开文件下载线程
     * @param intent
     */
    private void openDownloadThread(Intent intent) {
        // With START_STICKY the system may restart the service with a null intent, which here ends
        // as a download error.
        if (intent == null) {
            mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
        } else {
            String storageState = Environment.getExternalStorageState();
            if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
                mHandler.sendMessage(mHandler.obtainMessage(DOWNLOAD_ERROR, "无可用SD卡,请插入或连接SD卡"));
            } else {
                String url = intent.getStringExtra("Url");
                DownloadInfo downloadInfo = new DownloadInfo();
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                downloadInfo.setSavePath(path);
                downloadInfo.setFileName("HealthGo.apk");
                downloadInfo.setSuffix(".apk");
                downloadInfo.setAction(DOWNLOAD_ACTION);
                // Results come back through mNetCallBack, whose messages the handler turns into
                // the final notification.
                NetRequest request = NetManager.getInstance(this).createDownloadRequest(new mNetCallBack(), url, downloadInfo);
                NetTaskManager manager = NetTaskManager.getInstance(this);
                manager.addTask(request);
                manager.startTask(request);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registration and notification setup come before the download starts, because progress
        // broadcasts and callbacks both dereference mNotification.
        context = this;
        broadcastReceiver();
        setDownloadNotification();
        openDownloadThread(intent);
        return START_STICKY;
    }

    /**
     * 未主动结束服务时按下载失败处理; 两种情况都要结束前台通知并注销进度广播
     */
    @Override
    public void onDestroy() {
        if (isActiveKill) {
            mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
        }
        super.onDestroy();
        stopForeground(true);
        unregisterReceiver(mDownloadProgressReceiver);
    }
}
