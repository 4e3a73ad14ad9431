/*
 * Counts a duration down in whole seconds and shows it as minutes and seconds. The view is its own
 * Runnable: after beginRun sets run, a caller must post it. Each run then decrements time, sends a
 * message whose callback rewrites the text, and reposts itself a second later. At zero, the
 * TimeStopListener is told and the state resets.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.tool.LoadingUtil;

public class ShowTimeTextView extends AppCompatTextView implements Runnable {

    private boolean run = false;//计时器是否在运行

    private long time;//计时时间
    private long past_time = 0;//已经计的时间
    private TimeStopListener listener;//计时停止的监听器
    /**
     * 消息回调
     */
    HandlerFactory.MessageCallback handlerlistener=new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message message) {
            LoadingUtil.dismiss();
            // Values below ten are zero-padded, so time 125 shows as 02分钟05秒.
            String minute=time/60>9?time/60+"":"0"+time/60;
            String second=time%60>9?time%60+"":"0"+time%60;
            setText(minute+"分钟"+second+"秒");
            int what=message.what;
        }
    };
    /**
     * Handler
     */
    HandlerFactory.WeakCallbackHandler mHandler = HandlerFactory.createHandler(ShowTimeTextView.this, handlerlistener);

    public void setListener(TimeStopListener listener){
        this.listener = listener;
    }
    public ShowTimeTextView(Context context) {
        super(context);
    }

    public ShowTimeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public void setTime(long time){
        this.time = time;
    }
    public boolean isRun(){
        return run;
    }
    public void beginRun(){
        this.run = true;
    }
    public void stopRun(){
        this.run = false;
        this.past_time = 0;
    }
    public long getPastTime(){
        return this.past_time;
    }
    @Override
    public void run(){
        if(this.run) {
            ComputeTime();
            mHandler.sendEmptyMessage(0);
            // The tick that reaches zero has already passed the run check, so it still reposts
            // once, and that next call lands in the else branch.
            postDelayed(this, 1000);
        }
        else {
            removeCallbacks(this);
        }
    }


    /**
     * 计算时间
     */
    private void ComputeTime(){
        time--;
        past_time++;
        if(time<=0){
            listener.stop();
            // This also resets past_time, so getPastTime reads 0 once the countdown ends on its
            // own.
            stopRun();
        }
    }

    /**
     * 计时停止的监听
     */
    public interface TimeStopListener{
        public void stop();
    }
}
