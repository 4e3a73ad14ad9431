/*
 * Runs the action liveness check frame by frame. Init picks three distinct random actions; each
 * onFrame then asks the native library whether the current action is done and posts progress
 * messages to the handler. An action is announced on its first frame, which also starts its
 * timeout. A success moves on to the next action, and the last success or any timeout ends the run
 * with message 9. Hint messages are posted only when the hint changes.
 */
package com.drabetec.instance;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.drabetec.so.InvokeSoLib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 动作活体检测流程：随机选 ACTION_COUNT 个动作（1 左摇头、2 右摇头、3 抬头、4 低头、5 张嘴、6 闭眼、7 左右摇头），
 * 逐帧交给人脸库检查当前动作，并向界面发送消息（obj 为 Integer）：
 * 0 提示（3 动作完成、2 全部完成、6 未检测到人、7 超时），1 目标动作，3 动作结果（0 完成、1 失败），
 * 4 已完成的动作数，9 检测结束（0 通过、1 未通过）
 */
public class BodyCheckFlowInstance {

    /**
     * Number of actions drawn from the seven; subList needs it to be at most 7.
     */
    public static final int ACTION_COUNT = 3;
    /** 一个动作最长等待时间 */
    public static final long ACTION_TIMEOUT_MS = 15000;

    private static BodyCheckFlowInstance instance;

    private Handler mHandler;
    private boolean mInit;
    private final List<Integer> mActions = new ArrayList<>();
    private int mCurrent;
    private boolean mAnnounced;
    private boolean mFinished;
    private long mActionStart;
    /**
     * Last hint posted; -1 lets the first hint through.
     */
    private int mLastHint = -1;

    private BodyCheckFlowInstance() {
    }

    /**
     * 未创建时为 null
     */
    public static BodyCheckFlowInstance getInstance() {
        return instance;
    }

    public static BodyCheckFlowInstance getInstance(Context context) {
        if (instance == null) {
            instance = new BodyCheckFlowInstance();
        }
        return instance;
    }

    public void Init() {
        List<Integer> all = new ArrayList<>();
        for (int action = 1; action <= 7; action++) {
            all.add(action);
        }
        // Shuffling and then taking the first ACTION_COUNT entries means no action repeats within
        // a run.
        Collections.shuffle(all);
        mActions.clear();
        mActions.addAll(all.subList(0, ACTION_COUNT));
        mCurrent = 0;
        mAnnounced = false;
        mFinished = false;
        mLastHint = -1;
        mInit = true;
    }

    public boolean IsInit() {
        return mInit;
    }

    public void Release() {
        mInit = false;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * 播放提示音；loop 非 0 时循环
     */
    public void PlaySoundChanged(int sound, int loop) {
        if (PlaySoundInstance.getInstance() != null) {
            PlaySoundInstance.getInstance().play(loop != 0);
        }
    }

    private void send(int what, int value) {
        // The int is boxed, so obj arrives as an Integer.
        mHandler.obtainMessage(what, value).sendToTarget();
    }

    private void hint(int code) {
        if (code != mLastHint) {
            mLastHint = code;
            send(0, code);
        }
    }

    /**
     * 一帧预览（NV21）
     */
    public void onFrame(byte[] nv21, int width, int height) {
        // Frames are ignored before Init, after the run ends, or while no handler is set; preview
        // frames may keep arriving after message 9.
        if (!mInit || mFinished || mHandler == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        int action = mActions.get(mCurrent);
        if (!mAnnounced) {
            mAnnounced = true;
            // Each action's timeout is measured from the frame that announced it, not from Init.
            mActionStart = now;
            send(1, action);
        }
        // A result of 1 means the action is done, and a negative result leads to the no-person
        // hint.
        int result = InvokeSoLib.getInstance().checkAction(action, nv21, width, height);
        if (result == 1) {
            send(3, 0);
            mCurrent++;
            send(4, mCurrent);
            // Clearing mAnnounced makes the next frame announce the next action and restart the
            // timer.
            mAnnounced = false;
            if (mCurrent == mActions.size()) {
                mFinished = true;
                hint(2);
                send(9, 0);
            } else {
                hint(3);
            }
        } else if (now - mActionStart > ACTION_TIMEOUT_MS) {
            mFinished = true;
            send(3, 1);
            hint(7);
            send(9, 1);
        } else if (result < 0) {
            hint(6);
        } else {
            // Any other result posts hint code 1, again only when it differs from the last hint.
            hint(1);
        }
    }
}
