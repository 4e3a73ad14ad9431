/*
 * Runs a live fetal heart recording against a Bluetooth monitor. initViews starts scanning and a
 * FetalSensor whose ticks post to recordTask, and each handled tick reads one sample and appends
 * it to the chart and to a comma-separated heart rate log. The start button checks storage and
 * audio permissions, then clears state and starts audio recording and sampling; fetal movement
 * taps add timestamped points. Stopping or confirming exit takes a screenshot, stops sampling and
 * opens the gestational week popup, whose "ok" reply fills the upload request and hands it to the
 * event callback with code 5, while buildUploadParams supplies the matching screenshot and audio
 * paths.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxHeartDetectUploadRequest;
import com.talbevan.client.rsp.obj.FetalMovementInfo;
import com.talbevan.client.tool.ScreenshotUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.LocationFailPopupWindow;
import com.talbevan.client.view.YunZhouPickerView;
import com.talbevan.client.view.YunZhouPopupWindow;
import com.talbevan.client.view.pickerview.Constant;
import com.daltalix.chart.ADFetalHeartChart;
import com.daltalix.chart.FHRAndTocoChartLineView;
import com.daltalix.chart.model.TimePoint;
import com.daltalix.data.SensorData;
import com.daltalix.bluetooth.BluetoothHelper;
import com.daltalix.bluetooth.ConnectListener;
import com.daltalix.bluetooth.DataListener;
import com.daltalix.util.FetalSensor;
import com.daltalix.util.FetalSensorListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 胎心检测录制页面
 *
 */
public class FetalRecordPage extends JkxBaseView implements
        View.OnClickListener, LocationFailPopupWindow.TransmitDatassQueRen, YunZhouPopupWindow.TransmitDatass {
    // 录制文件保存到存储卡的路径
    private final static String recordDir = Environment
            .getExternalStorageDirectory() + File.separator + "jiankangbiaoju";

    private TextView connectionStateText, timeText;
    private FrameLayout frame;
    private Button startButton;
    private ImageView fetalMovementButton;
    private TextView stopButton;
    private BluetoothHelper monitor;
    private FetalSensor fetalSensor;

    private RelativeLayout endDisplay, startDisplay, endDisplayAdult;
    private TextView endAdultText;
    private LinearLayout modeSwitch, childModeLayout;

    ADFetalHeartChart heartChart;
    FHRAndTocoChartLineView chartLine;

    private YunZhouPickerView timePicker;
    private YunZhouPopupWindow timePopup;
    private TextView movementCountText,modeText;
    private ImageView modeIcon;
    private LocationFailPopupWindow confirmPopup;
    /**
     * Movement points drawn on the chart; cleared on start and on reset.
     */
    private ArrayList<TimePoint> movementList = new ArrayList<TimePoint>();
    private String memberId;

    /**
     * Screenshot path set by saveScreenshot and sent as IMG; null until the first screenshot.
     */
    String imagePath;
    /**
     * "1" goes with the child layout and the movement counter, "2" with the adult layout; sent as
     * TYPE on upload.
     */
    private String modeType = "1";
    private int movementCount = 0;
    /**
     * Each heart rate followed by a comma, such as "140,142,"; the trailing comma is cut off
     * before upload.
     */
    private String heartRateLog = "";
    /**
     * The timer label text at each movement tap, comma-terminated like heartRateLog.
     */
    private String movementLog = "";
    private String recordTime = "";
    /**
     * A single request object used for every upload; each "ok" reply overwrites its fields.
     */
    private JkxHeartDetectUploadRequest uploadRequest = new JkxHeartDetectUploadRequest();

    public FetalRecordPage(Context context, EventCallback callback) {
        super(context, callback);
    }

    /**
     * The popup is built on first use and reused; its confirmation arrives in
     * TransmitStringDataQueRen.
     */
    public void showExitConfirm() {
        if (confirmPopup == null) {
            confirmPopup = new LocationFailPopupWindow(mContext);
            confirmPopup.setTransmitData(this);
            confirmPopup.setDisplayText("您确认要退出么？");
        }
        confirmPopup.showAtLocation(mJkxView, Gravity.CENTER, 0, 0);
    }

    /**
     * 孕周选择
     */
    private void showTimePicker() {
        // A new picker is built on each call; it is only opened from TransmitStringData, which
        // timePopup drives, so timePopup exists here.
        timePicker = new YunZhouPickerView(mContext, Constant.Type.YUN_ZHOU);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setOnTimeSelectListener(new YunZhouPickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date) {
                // The selection must hold at least two dash-separated parts, or the index below
                // throws.
                String[] yzData = date.split("-");
                timePopup.setYunZhouData(yzData[0], yzData[1]);
            }
        });
        timePicker.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    protected void createJkxLayout() {
        // 加载布局
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.activity_recording, null);
    }

    private void initTitle() {
        Button backButton = (Button) mJkxView
                .findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TextView titleTextView = (TextView) mJkxView
                .findViewById(R.id.jkx_title_center);
        titleTextView.setText("胎心监护");
    }

    private void initViews() {
        endDisplay = (RelativeLayout) mJkxView.findViewById(R.id.end_display);
        startDisplay = (RelativeLayout) mJkxView.findViewById(R.id.start_display);
        endDisplayAdult = (RelativeLayout) mJkxView.findViewById(R.id.end_display_adult);
        modeSwitch = (LinearLayout) mJkxView.findViewById(R.id.mode_switch);
        modeSwitch.setOnClickListener(this);
        endAdultText = (TextView) mJkxView.findViewById(R.id.end_adult);
        endAdultText.setOnClickListener(this);

        // 获取图表实例
        connectionStateText = (TextView) mJkxView.findViewById(R.id.tvConnectedState);
        timeText = (TextView) mJkxView.findViewById(R.id.tvTime);
        heartChart = (ADFetalHeartChart) mJkxView.findViewById(R.id.aDFetalHeartChart);

        childModeLayout = (LinearLayout) mJkxView.findViewById(R.id.taidong_display);
        movementCountText = (TextView) mJkxView.findViewById(R.id.taidong_times);

        startButton = (Button) mJkxView.findViewById(R.id.start);
        stopButton = (TextView) mJkxView.findViewById(R.id.stop);
        fetalMovementButton = (ImageView) mJkxView.findViewById(R.id.btnFetalMovement);
        modeText = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
        modeIcon = (ImageView) mJkxView.findViewById(R.id.icon);

        // 获取蓝牙监护仪助手类
        monitor = BluetoothHelper.getInstance(mContext);
        fetalSensor = new FetalSensor();
        // Each tick posts to recordTask.
        fetalSensor.setListener(new FetalSensorListener() {
            @Override
            public void onTick() {
                recordTask.sendEmptyMessage(0);
            }
        });

        if (heartChart != null) {
            heartChart.setTocoMode(false);
            chartLine = heartChart.getChartLineView();
        }

        // Scanning starts before the sensor ticks, and ticks before a connection reach the handler
        // but add no samples.
        monitor.init();// 初始化蓝牙监护仪
        monitor.scan();
        fetalSensor.start();
        // 监听蓝牙监护仪返回的数据
        monitor.setDataListener(new DataListener() {

            @Override
            public void onData(String data) {//接收到蓝牙的数据
            }
        });

        // 监听蓝牙监护仪发送的状态变更信号
        monitor.setConnectListener(new ConnectListener() {

            @Override
            public void onScanFinished() {
            }

            @Override
            public void onConnectChanged(boolean isConnected) {// 连接状态改变
                // Any connection change, connect or disconnect alike, resets the monitor and takes
                // a screenshot, which also stops sampling.
                monitor.reset();
                saveScreenshot();
            }
        });
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        fetalMovementButton.setOnClickListener(this);
    }

    HandlerFactory.MessageCallback recordHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {// 处理胎心数据并记录

            long currentTime = System.currentTimeMillis();
            SensorData sensorData = monitor.readData();// 读取转换后的数据
            // A null read means nothing arrived for this tick, so the tick is dropped.
            if (sensorData == null) {
                return;
            }
            // The raw value shows even while disconnected; only a connected monitor's sample is
            // logged and charted.
            connectionStateText.setText("" + sensorData.getValue());
            if (monitor.isConnected()) {
                int heartRate = sensorData.getValue();// 获取胎心率数据
                int tcValue = sensorData.getToco();// 获取宫缩数据
                sensorData.markRead();// 标记已读取
                sensorData.clearValue();// 清空获取的数据
                // Two ticks reading 140 and 142 leave "140,142,"; the toco value read above is not
                // logged, and the chart gets 0 in its place.
                heartRateLog = heartRateLog + heartRate;
                heartRateLog = heartRateLog + ",";
                chartLine.addValue(heartRate, 0);
                timeText.setText(fetalSensor.getRecordTime());
            }
        }
    };
    /**
     * Wraps recordHandler; the sensor's tick listener posts empty message 0 to it.
     */
    HandlerFactory.WeakCallbackHandler recordTask = HandlerFactory.createHandler(this, recordHandler);

    protected void resumeSensor() {
        monitor.resume();
    }

    protected void addMovement() {
        // Stamps the point with the sensor's elapsed record time and passes the whole list to the
        // chart again.
        movementList.add(new FetalMovementInfo(fetalSensor.getRecordTime()));
        chartLine.setFetalMovements(movementList);
    }

    /**
     * 开始录制
     */
    protected void startRecording() {
        // Wall-clock start time in yyyy-MM-dd HH:mm:ss, sent as MONITORING_TIME.
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        startDisplay.setVisibility(View.GONE);
        if ("1".equals(modeType)) {
            endDisplay.setVisibility(View.VISIBLE);
        } else {
            endDisplayAdult.setVisibility(View.VISIBLE);
        }
        movementList.clear();
        chartLine.clearData();
        // The file name "1111" must match the "1111.mp3" path that buildUploadParams sends.
        monitor.startRecording(recordDir, "1111");
        monitor.startSampling();
        // The sensor is reset and then restarted, so its record time counts from this start.
        fetalSensor.reset();
        fetalSensor.start();
    }

    protected void saveScreenshot() {
        // Every screenshot uses the same DCIM path, which imagePath keeps for upload; sampling
        // also stops here, so each caller of this ends sampling.
        File screenShotImage = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + "aaaa.png");
        imagePath = Environment.getExternalStorageDirectory() + "/DCIM/" + "aaaa.png";
        ScreenshotUtil.saveScreenshot((Activity) mContext, mJkxView, screenShotImage);
        monitor.stopSampling();
    }

    public void showYunZhouPopup() {
        // Built on first use and reused; its replies arrive in TransmitStringData.
        if (timePopup == null) {
            timePopup = new YunZhouPopupWindow(mContext);
            timePopup.setTransmitData(this);
        }
        timePopup.showAtLocation(mJkxView, Gravity.CENTER, 0, 0);
    }

    public void handleBack() {
        // Same rule as the back button: a connected monitor needs confirmation, otherwise code 1
        // leaves the page.
        if (monitor.isConnected()) {
            showExitConfirm();
        } else {
            mEventCallBack.onCallback(1, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn: // 点击左上角返回按钮
                if (monitor.isConnected()) {
                    showExitConfirm();
                } else {
                    mEventCallBack.onCallback(1, null);
                }
                break;
            case R.id.mode_switch:
                // Sampling stops and both end views are hidden before the flip, so the page goes
                // back to its start state in the new mode.
                monitor.stopSampling();
                endDisplay.setVisibility(View.GONE);
                endDisplayAdult.setVisibility(View.GONE);
                if ("1".equals(modeType)) {
                    modeType = "2";
                    resetUi();
                    showAdultMode();
                } else {
                    modeType = "1";
                    resetUi();
                    showChildMode();
                }
                break;
            case R.id.areaID:
                // Reports code 3 to the callback.
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.start: // 开始按钮
                // All three permissions must be held; otherwise they are requested and recording
                // starts only if every one is granted.
                if (!com.hjq.permissions.XXPermissions.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")) {
                    com.hjq.permissions.XXPermissions.with((Activity) mContext)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                            .request(new com.hjq.permissions.OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        startRecording();
                                    } else {
                                        ToastUtil.show("部分权限未授予");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // Only a permanent denial leads to the settings prompt; a
                                    // plain denial does nothing.
                                    if (doNotAskAgain) {
                                        com.lxj.xpopup.XPopup.get(mContext)
                                                .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启存储和录音权限，以正常使用居民健康功能", "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                                    }
                                                }).show();
                                    }
                                }
                            });
                } else {
                    startRecording();
                }
                break;
            case R.id.stop: // 停止录制
                // Opens the week popup and takes the screenshot, which also stops sampling.
                showYunZhouPopup();
                saveScreenshot();
                break;
            case R.id.btnFetalMovement:
                // The count is read back from the label, which resetUi sets to "0", so the label
                // must hold an integer; the timer text, such as "00:35", is what gets logged.
                movementCount = Integer.parseInt(movementCountText.getText().toString());
                movementCount = movementCount + 1;
                movementCountText.setText(movementCount + "");
                movementLog = movementLog + timeText.getText().toString() + ",";
                addMovement();
                break;
            default:
                break;
        }
    }

    public void stopRecording() {
        // Stops sampling and returns the page to its start state.
        monitor.stopSampling();
        resetUi();
    }

    public void stopSensor() {
        // Stops the tick source, so recordTask gets no further messages.
        fetalSensor.stop();
    }

    public void setTitleHandler(Handler titleHandler) {
        View titleView = mJkxView
                .findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(titleView, titleHandler);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initViews();
    }

    private void showChildMode() {
        childModeLayout.setVisibility(View.VISIBLE);
        modeText.setText("儿童模式");
        modeIcon.setBackgroundResource(R.drawable.icon_taierlit);
    }

    private void showAdultMode() {
        childModeLayout.setVisibility(View.GONE);
        modeText.setText("成人模式");
        modeIcon.setBackgroundResource(R.drawable.icon_chengrenlit);
    }

    @Override
    public void TransmitStringDataQueRen(String str) {
        // The exit confirmation follows the stop-button path.
        showYunZhouPopup();
        saveScreenshot();
    }

    @Override
    public void TransmitStringData(String string) {
        // Replies from the week popup: "&" opens the picker, "cancel" resets and leaves with code
        // 1, and any reply containing "ok" is split on "&" with the second part taken as
        // gestational weeks, so it needs at least two parts.
        if ("&".equals(string)) {
            showTimePicker();
        } else if ("cancel".equals(string)) {
            resetUi();
            if (timePicker != null && timePicker.isShowing()) {
                timePicker.dismiss();
            }
            mEventCallBack.onCallback(1, null);
        } else if (string.contains("ok")) {
            if (timePicker != null && timePicker.isShowing()) {
                timePicker.dismiss();
            }
            String[] resultData = string.split("&");
            uploadRequest.setMEMBER_ID(memberId);
            if (!"".equals(heartRateLog)) {
                // Cuts off the trailing comma, so "140,142," becomes "140,142"; an empty log stays
                // empty.
                heartRateLog = heartRateLog.substring(0, heartRateLog.length() - 1);
            }
            if (!"".equals(movementLog)) {
                movementLog = movementLog.substring(0, movementLog.length() - 1);
            }
            uploadRequest.setMONITORING_STR(heartRateLog);
            uploadRequest.setTYPE(modeType);
            // The duration is the timer label text as shown.
            uploadRequest.setMONITORING_DURATION(timeText.getText().toString());
            uploadRequest.setFETALMOVEMENT_NUM(movementLog);
            uploadRequest.setGESTATIONAL_WEEKS(resultData[1]);
            uploadRequest.setMONITORING_TIME(recordTime);

            // Code 5 carries the filled request; the file paths come separately from
            // buildUploadParams.
            mEventCallBack.onCallback(5, uploadRequest);
        }
    }

    public RequestParams buildUploadParams() {
        // Only the file paths go here: IMG from the last screenshot and MP3 from the recording
        // directory.
        RequestParams params = new RequestParams();

        ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();

        //胎心监护图片
        NameValuePair photo = new BasicNameValuePair("IMG", imagePath);
        values.add(photo);

        //音频文件
        NameValuePair threeThousandPhoto = new BasicNameValuePair("MP3", recordDir + "/1111.mp3");
        values.add(threeThousandPhoto);
        params.setParams(values);
        return params;
    }

    private void resetUi() {
        // Returns to the start state: chart, logs and counters are cleared, and the sensor is
        // paused and reset.
        movementList.clear();
        chartLine.clearAnimation();
        chartLine.clearFocus();
        chartLine.clearData();
        fetalSensor.pause();
        heartRateLog = "";
        movementLog = "";
        fetalSensor.reset();
        connectionStateText.setText("0");
        timeText.setText("00:00");
        movementCountText.setText("0");
        startDisplay.setVisibility(View.VISIBLE);
        // Only the end view for the current modeType is hidden; callers that change modes hide
        // both views first.
        if ("1".equals(modeType)) {
            endDisplay.setVisibility(View.GONE);
        } else {
            endDisplayAdult.setVisibility(View.GONE);
        }
    }
}
