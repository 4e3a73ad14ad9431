/*
 * Runs a camera-based face action check and returns its outcome to the caller. On resume it sizes
 * the camera preview, attaches a PictureBodyImpl preview callback and hands mHandler to
 * BodyCheckFlowInstance; the flow then posts integer codes that OnMsg routes to hint text, the
 * target action prompt with its sound and animation, the completed-action markers, or the finish
 * step. A delayed copy of the target-action message re-issues the prompt every five seconds until
 * cancelled. onPause releases the camera and flow, so each resume sets them up again.
 */
package com.drabetec.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetec.bean.CollectInfoInstance;
import com.drabetec.instance.BodyCheckFlowInstance;
import com.drabetec.instance.BodyChekDataServer;
import com.drabetec.instance.PictureBodyImpl;
import com.drabetec.instance.PlaySoundInstance;
import com.drabetec.so.InvokeSoLib;
import com.drabetec.util.App;
import com.drabetec.util.DisplayUtil;
import com.drabetec.view.CameraView;
import com.drabetec.view.CircleMaskView;
import com.drabetec.view.CustomHeaderLayOut;
import com.talbevan.client.R;

/**
 * 认证
 * 
 */
@SuppressLint("NewApi")
public class AuthActivity extends BaseActivity {

    private TextView mTxtOpAction;
    private TextView mTxthintMsg;
    private int mScreenHeight;
    private LinearLayout mOperas;
    private ImageView mActionTip;
    private AnimationDrawable mTipAnim;
    /**
     * Frame pairs for runFrame: pair n is indices 2n and 2n+1, so state 0 uses the first two, 1
     * the middle two and 2 the last two; valid states are 0 to 2.
     */
    private int[] mImgIds = { R.drawable.icon_mouse_normal_v2,
            R.drawable.icon_mouse_open_v2, R.drawable.icon_mouse_normal_v2,
            R.drawable.icon_down_head_v2, R.drawable.icon_mouse_normal_v2,
            R.drawable.icon_eyes_closed_v2 };
    private Camera.PreviewCallback mPreviewCallback;
    private CameraView mCameraView;
    /**
     * Remembers whether sound was playing at pause, so onResume restarts it only in that case.
     */
    private boolean bBeforePauseTickPlay = false;

    private CircleMaskView mCircleMask;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OnMsg(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        initView();
        if (PlaySoundInstance.getInstance() == null) {
            PlaySoundInstance.getInstance(this);
        }
        if (InvokeSoLib.getInstance() != null) {
            InvokeSoLib.getInstance().Init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without the camera view the app is exited.
        if (!initCameraView()) {
            App.ExitApp();
        }

        if (PlaySoundInstance.getInstance() != null
                && !PlaySoundInstance.getInstance().IsInit()) {
            PlaySoundInstance.getInstance().Init();
        }
        if (null == BodyCheckFlowInstance.getInstance()) {
            BodyCheckFlowInstance.getInstance(this);
        }

        if (BodyCheckFlowInstance.getInstance() != null) {
            // The handler is set on every resume, since onPause releases the flow and it may be
            // re-initialised here.
            BodyCheckFlowInstance.getInstance().setHandler(mHandler);
            if (!BodyCheckFlowInstance.getInstance().IsInit()) {
                BodyCheckFlowInstance.getInstance().Init();
            }
        }

        if (bBeforePauseTickPlay) {
            PlaySoundInstance.getInstance().startMediaPlay();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Read before pausing playback, otherwise it would always be false and onResume would
        // never restart the sound.
        bBeforePauseTickPlay = PlaySoundInstance.getInstance()
                .IsMediaPlaying();
        if (bBeforePauseTickPlay) {
            PlaySoundInstance.getInstance().pauseMediaPlay();
        }
        if (null != BodyCheckFlowInstance.getInstance()) {
            BodyCheckFlowInstance.getInstance().Release();
        }
        if (null != mCameraView) {
            mCameraView.releaseCamera();
        }
        // Cancels the pending five-second repeat so it cannot fire while the activity is paused.
        endCountDown();
    }

    private void initView() {
        mActionTip = (ImageView) findViewById(R.id.action_tip);
        mTxtOpAction = (TextView) findViewById(R.id.operation_msg);
        mTxthintMsg = (TextView) findViewById(R.id.hint_msg);
        mCircleMask = (CircleMaskView) findViewById(R.id.cicle_mask);
        mCircleMask.setVisibility(View.VISIBLE);

        mOperas = (LinearLayout) findViewById(R.id.operas);
        CustomHeaderLayOut header = (CustomHeaderLayOut) findViewById(R.id.actionbar);
        header.setRightImageClickListener(new CustomHeaderLayOut.OnRightImageClickListener() {

            @Override
            public void onClick(View view) {
                // 切换摄像头并保存选择
                if (null != mCameraView) {
                    mCameraView.changeCamera();
                    // The new id is stored under camera_set/CameraId, which initCameraView reads
                    // on the next resume.
                    SharedPreferences sp = getSharedPreferences("camera_set",
                            MODE_PRIVATE);
                    SharedPreferences.Editor localEditor = sp.edit();
                    localEditor.putInt("CameraId",
                            mCameraView.getFirstCameraId());
                    localEditor.apply();
                }
            }
        });
        // Starts every action marker unmarked; mOperas must already be found here, as resetOperas
        // does not check for null.
        resetOperas();

    }

    private boolean initCameraView() {
        mCameraView = (CameraView) findViewById(R.id.SurfaceView1);
        if (null == mCameraView) {
            return false;
        }
        SharedPreferences sp = getSharedPreferences("camera_set", MODE_PRIVATE);
        // With no saved choice camera id 1 is used.
        mCameraView.setFirstCameraId(sp.getInt("CameraId", 1));
        mCameraView.setFullScreen(false);
        // The preview callback is built once and reused across resumes; a callback already on the
        // view is kept.
        if (mCameraView.getPreviewCallback() == null) {
            if (mPreviewCallback == null) {
                mPreviewCallback = new PictureBodyImpl(this, mCameraView);
            }
            mCameraView.setPreviewCallback(mPreviewCallback);
        }

        setParams();

        return true;
    }

    private void setParams() {
        if (null != CollectInfoInstance.getInstance()
                && CollectInfoInstance.getInstance().getScreenHeight() > 0) { // 如果采集模块传递了有效的屏幕高度
            mScreenHeight = CollectInfoInstance.getInstance().getScreenHeight();

        }
        // mScreenHeight survives across resumes, so the display metrics are queried only while it
        // is still 0 or less.
        if (mScreenHeight <= 0) {
            Point point = DisplayUtil
                    .getScreenMetrics(getApplicationContext());
            mScreenHeight = point.y;
        }

        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) mCameraView.getLayoutParams();
        // Integer division comes first: a height of 1920 gives 160*8 = 1280 and a width of 960,
        // while 1000 gives 83*8 = 664 and a width of 498.
        para.height = mScreenHeight / 12 * 8; // 占屏幕高度的 8/12
        para.width = (int) (para.height * 0.75); // 宽高比 3:4
        mCameraView.setLayoutParams(para);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The sound player is released only here; onPause just pauses playback.
        if (PlaySoundInstance.getInstance() != null) {
            PlaySoundInstance.getInstance().Release();
        }
    }

    /**
     * 在主线程中接收
     * 
     * @param msg
     */
    private void OnMsg(Message msg) {
        // obj must be an Integer or null; any other type fails this cast.
        Integer obj = (Integer) msg.obj; // obj 为int

        // Only what values 0, 1, 3, 4 and 9 are handled; others are dropped.
        switch (msg.what) {
        case 0: 			// 提示信息

            if (obj != null) {
                parseHintMsg(obj);
            }
            break;

        case 1: 			// 目标动作

            if (obj == null) {
                break;
            }
            parseTargetOperationAction(obj);

            // Each non-zero action restarts the timer: after 5000 ms the same what=1 message
            // returns here, re-shows the prompt and schedules again, e.g. action 5 replays its
            // sound every five seconds until a later code cancels it.
            if (obj > 0) { 			// 只要不为无效指令，开始计时
                endCountDown();
                startCountDown(obj); 				// 启动倒计时
            }
            break;
        case 3: 			// 动作完成

            if (obj == null) {
                break;
            }
            // Codes 0 and 1 stop the repeat; other values leave it running.
            if (obj == 0 || obj == 1) {
                endCountDown(); 				// 动作结束关闭倒计时
            }
            break;
        case 4: 			// 已完成的动作数

            if (obj == null) {
                break;
            }
            parseSuccessOperationCount(obj);
            break;
        case 9: 			// 检测结束

            if (obj == null) {
                return;
            }
            // A negative result returns early without finishing, but the countdown is still
            // cancelled below.
            parseFinishBodyCheck(obj);
            endCountDown(); 		// 关闭超时定时器
            break;
        }
    }

    /**
     * 修改动作提示的完成状态
     * 
     */
    private boolean parseSuccessOperationCount(int count) {
        if (count < 0) {
            return false;
        }
        if (mOperas == null) {
            return false;
        }
        resetOperas();
        // 修改选中状态
        View child = null;
        // Marks the first count children, e.g. count 2 sets children 0 and 1 after the reset left
        // all unmarked.
        for (int i = 1; i <= count; i++) {

            child = mOperas.getChildAt(i - 1);
            child.setBackgroundResource(R.drawable.opera_right_v2);
        }

        return true;
    }

    /**
     * 重置动作提示的状态
     */
    private void resetOperas() {
        // Every child is reset, so marks set by an earlier, higher count are cleared too.
        for (int i = 0; i < mOperas.getChildCount(); i++) {
            mOperas.getChildAt(i).setBackgroundResource(R.drawable.opera_1_v2);
        }
    }

    /**
     * 提示信息解析
     */
    @SuppressLint("NewApi")
    private boolean parseHintMsg(int hintCode) {
        if (hintCode < 0) {
            return false;
        }
        if (mTxthintMsg == null) {
            return false;
        }
        // Every non-negative code switches the hint to the error colour, even codes that clear the
        // text.
        mTxthintMsg.setTextColor(getResources().getColor(
                R.color.desc_erro));
        // Codes 2 and above hide the animated action tip shown by parseTargetOperationAction.
        if (hintCode > 1) {
            mActionTip.setVisibility(View.INVISIBLE);
        }
        
        // These codes stop the five-second repeat; codes 0, 1, 3 and 4 leave it running.
        if (hintCode == 2 || hintCode == 5 || hintCode == 6 || hintCode == 7) {
            endCountDown();
        }

        if (hintCode == 4
                || hintCode == 6
                || hintCode == 7) {
            mTxtOpAction.setText("");

            if (hintCode == 4) { 			// 关闭摄像头提示
                // Alpha is restored because code 6 fades the hint to 0 and leaves it there.
                mTxthintMsg.setAlpha(1);
                mTxthintMsg.setText(R.string.hint_msg_close_camera);
                BodyCheckFlowInstance.getInstance().PlaySoundChanged(
                        3, 0);
            }

            if (hintCode == 6) { 			// 未检测到人
                mTxthintMsg.setText(R.string.hint_msg_nobody);
                // Fades the hint out over 400 ms, leaving it invisible until a later code 4 or 7
                // resets alpha.
                ObjectAnimator anim = ObjectAnimator.ofFloat(mTxthintMsg, "alpha",
                        1.0f, 0f);
                anim.setDuration(400);
                anim.start();
            }

            if (hintCode == 7) { 			// 超时
                mTxthintMsg.setAlpha(1);
                mTxthintMsg.setText(R.string.hint_msg_timeout);
            }
        } else {
            // Codes outside 4, 6 and 7 clear only the hint and keep the action prompt, e.g. code 5
            // hides the tip, stops the repeat and clears the hint without a sound.
            mTxthintMsg.setText("");
        }

        // Codes 2 and 3 pass 1 and 4 to PlaySoundChanged, independent of the text branch above.
        if (hintCode == 2) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(
                    1, 0);
        }

        if (hintCode == 3) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(
                    4, 0);
        }

        return true;
    }

    /**
     * 操作数解析
     * 
     * @param action
     */
    private boolean parseTargetOperationAction(int action) {
        if (action < 0) {
            return false;
        }
        if (mTxtOpAction == null) {
            return false;
        }
        // The prompt colour is set even for 0 or for codes above 7, which leave the existing text
        // unchanged.
        mTxtOpAction.setTextColor(getResources().getColor(
                R.color.desc_right));

        if (action == 0) {
            mTxtOpAction.setText("");
        } 		// 无效指令

        else if (action == 1) {
            mTxtOpAction.setText(R.string.operation_action_lefthead);

        } 					// 向左摇头

        else if (action == 2) {
            mTxtOpAction.setText(R.string.operation_action_righthead);

        } 				// 向右摇头

        else if (action == 3) {
            // Actions 3, 5 and 6 also play a cue and show the looping tip: 3 uses frame pair 1, 5
            // pair 0 and 6 pair 2.
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(
                    7, 0);
            mTxtOpAction.setText(R.string.operation_action_uphead);
            mActionTip.setVisibility(View.VISIBLE);
            runFrame(mActionTip, 1);

        } 						// 向上抬头，加一个动画

        else if (action == 4) {
            mTxtOpAction.setText(R.string.operation_action_downhead);

        } 					// 向下低头

        else if (action == 5) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(
                    5, 0);
            mTxtOpAction.setText(R.string.operation_action_openmouth);
            mActionTip.setVisibility(View.VISIBLE);
            runFrame(mActionTip, 0);

        } 					// 张嘴动画

        else if (action == 6) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(
                    6, 0);
            mTxtOpAction.setText(R.string.operation_action_closeeye);
            mActionTip.setVisibility(View.VISIBLE);
            runFrame(mActionTip, 2);
        } 					// 闭眼动画

        else if (action == 7) {
            BodyCheckFlowInstance.getInstance().PlaySoundChanged(
                    8, 0);
            mTxtOpAction.setText(R.string.operation_action_shakehead);
        } 					// 左右摇

        return true;
    }

    private boolean parseFinishBodyCheck(int result) {
        if (result < 0) {
            return false;
        }

        if (BodyCheckFlowInstance.getInstance() != null) {
            BodyCheckFlowInstance.getInstance().Release();
        }
        mTipAnim = null;
        CollectInfoInstance collectInfo = CollectInfoInstance.getInstance();
        if (collectInfo != null) {
            // Only result 0 counts as success and stores the best frames from a fresh
            // BodyChekDataServer; any positive result is a failure.
            if (result == 0) {
                collectInfo.setBodySuccess(true);
                collectInfo.setBmpBodys(new BodyChekDataServer()
                        .getBestBmps());

            } else {
                collectInfo.setBodySuccess(false);
            }

        }
        Intent intent = new Intent();
        intent.putExtra("detectionSucess", result == 0);
        // RESULT_OK is returned for pass and fail alike; the caller tells them apart by the
        // detectionSucess extra.
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }

    // 以两帧图片循环播放动作提示动画
    private void runFrame(View frame, int state) {
        mTipAnim = new AnimationDrawable();
        // Two 300 ms frames looped without end give a 600 ms cycle; each call replaces mTipAnim
        // with a new drawable.
        mTipAnim.addFrame(
                getResources().getDrawable(mImgIds[2 * state]),
                300);
        mTipAnim.addFrame(
                getResources().getDrawable(mImgIds[2 * state + 1]),
                300);
        mTipAnim.setOneShot(false);
        frame.setBackgroundDrawable(mTipAnim);
        mTipAnim.start();
    }

    private void startCountDown(int action) {
        Message message = new Message();
        message.what = 1;
        message.obj = action;
        // Uses what=1, the same code as a target-action message, so on delivery OnMsg treats it as
        // that action again.
        mHandler.sendMessageDelayed(message, 5000);
    }

    private void endCountDown() {
        // Removes every pending what=1 message on this handler, whatever posted it.
        mHandler.removeMessages(1); // 关闭活体检测计时器
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
