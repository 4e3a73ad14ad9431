package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

/**
 * 聊天行基类：按消息方向加载布局，显示消息，发送状态变化时刷新
 */
public abstract class EaseChatRow extends LinearLayout {

    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    /** 发送中 */
    protected ProgressBar progressBar;
    /** 发送失败 */
    protected ImageView statusView;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        onInflateView();
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusView = (ImageView) findViewById(R.id.msg_status);
        onFindViewById();
    }

    /**
     * 显示（或在列表复用时重新显示）一条消息
     */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateView();
            }

            @Override
            public void onError(int code, String error) {
                updateView();
            }

            @Override
            public void onProgress(int progress, String status) {
                updateView();
            }
        });
        onSetUpView();
    }

    private void updateView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onViewUpdate(message);
            }
        });
    }

    /** 加载布局 */
    protected abstract void onInflateView();

    /** 查找控件 */
    protected abstract void onFindViewById();

    /** 显示消息内容与状态 */
    protected abstract void onSetUpView();

    /** 发送状态变化 */
    protected abstract void onViewUpdate(EMMessage msg);
}
