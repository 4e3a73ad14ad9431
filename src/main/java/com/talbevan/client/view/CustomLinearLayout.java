/*
 * LinearLayout that reports whether the keyboard is shown by watching its own height change. This
 * relies on the window resizing when the soft keyboard opens.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //监听键盘显示的回调
    public interface IsShowKeyboardCallBack {
        void onIsShowKeyboard(boolean isShow);
    }

    private IsShowKeyboardCallBack mCallBack;

    public void isShowKeyboard(IsShowKeyboardCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mCallBack == null) return;
        // A smaller height counts as shown, and a larger or equal one as hidden. Other size
        // changes are reported too, so the first sizing from zero reports hidden.
        boolean isShow = (oldh > h);
        mCallBack.onIsShowKeyboard(isShow);
    }
}
