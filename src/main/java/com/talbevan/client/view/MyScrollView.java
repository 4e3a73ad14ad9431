/*
 * A ScrollView that reports its vertical offset to an OnScrollListener while it is touched and
 * after the finger lifts. onTouchEvent reports the offset for each touch event. On lift it starts
 * polling through the handler, which keeps reporting until the offset stops changing.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
    private OnScrollListener onScrollListener;
    /**
     * Each message compares the current offset with lastScrollY. If it moved, the new value is
     * stored and another check is posted 5 ms later; the listener is told the offset on every
     * message. Example: lift at 100, then offsets 140, 160 and 160 give reports of 140, 160 and
     * 160, and polling stops.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int scrollX = MyScrollView.this.getScrollY();
             //此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollX)
            {
                lastScrollY = scrollX;
                handler.sendMessageDelayed(handler.obtainMessage(), 5); 
            }
            if (onScrollListener != null)
            {
                onScrollListener.onScroll(scrollX);
            }

        }
    };
    

    /**
     * The last offset seen, shared by onTouchEvent and the handler to tell when scrolling has
     * stopped.
     */
    private int lastScrollY;

    public MyScrollView(Context context)
    {
    	
        super(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context,attrs,defStyle);
    }

    /**
     * 设置滚动接口
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener)
    {
        this.onScrollListener = onScrollListener;
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent ev){
    	if(onScrollListener!=null){
    		lastScrollY = this.getScrollY();
    		onScrollListener.onScroll(lastScrollY);
    	}
    	
    	if(ev.getAction() == MotionEvent.ACTION_UP){
    		// The first check runs 20 ms after the lift; if the offset has not changed by then,
    		// the listener gets one report and polling ends.
    		handler.sendMessageDelayed(handler.obtainMessage(), 20);
    	}
    	return super.onTouchEvent(ev);

    }
    /**
     * 滚动的回调接口
     *
     */
    public interface OnScrollListener
    {
        /**
         * 回调方法， 返回MyScrollView滑动的Y方向距离
         * @param scrollY
         *          、
         */
        public void onScroll(int scrollY);
    }

	
}
