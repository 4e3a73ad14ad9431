/*
 * Shows an image from a source string in a full-screen popup with an OK button that closes it. The
 * constructor inflates the layout, starts a Glide load with a placeholder drawable and sets the
 * window options. showPopWindow then animates the inner layout and shows the popup centered over
 * the Activity's decor view.
 */
package com.talbevan.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.R;

public class SignatureImgShowPopWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private LinearLayout pop_layout;

    public SignatureImgShowPopWindow(Context context, String imgSrc) {
        super(context);
        this.context = context;
        // 导入布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.signature_img_show_pop_view, null);
        ImageView signatureImg = (ImageView) contentView.findViewById(R.id.signature_img);
        // Glide fills the view asynchronously, and the placeholder is shown until the image is
        // ready.
        Glide.with(context).load(imgSrc).placeholder(R.drawable.bg_bg1).into(signatureImg);
        TextView ok = (TextView) contentView.findViewById(R.id.tv_ok);
        pop_layout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
        // 绑定事件
        ok.setOnClickListener(this);
        // 导入布局
        setContentView(contentView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景透明
        setBackgroundDrawable(new BitmapDrawable());
        // Outside touches dismiss the window. Being focusable lets it take key input such as the
        // back key.
        setOutsideTouchable(true);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // From API 19 the content may lay out under the status bar. With clipping off, the window
        // is not held inside the screen bounds, so it can cover the whole screen.
        if (Build.VERSION.SDK_INT >= 19) {
            getContentView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setClippingEnabled(false);
    }

    /**
     * popwindow动画和窗口显示位置
     */
    public void showPopWindow() {
        pop_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.signature_popshow_anim));
        // The context must be an Activity, or this cast throws.
        this.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;
        }
    }
}
