/*
 * Collects a handwritten signature in a full-width popup and hands it to a listener as a Bitmap.
 * The constructor wires the SignaturePad's callbacks to hide the hint and to toggle the save and
 * clear buttons, and onClick handles close, clear and save. Callers create it with an anchor view,
 * register an OnSignatureCallbackListener, and call showPopWindow, which shows the popup centered
 * over that anchor.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.talbevan.client.R;

/**
 * 签名PopupWindow
 * @see	android.widget.PopupWindow
 *
 */
public class SignaturePopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Context context;
    private LinearLayout pop_layout;
    private SignaturePad signature_pad;//签名
    private TextView signature;//save签名
    private TextView clear;//clear签名
    /**
     * This is the anchor passed to showAtLocation. With Gravity.CENTER and zero offsets, it only
     * supplies the window the popup attaches to.
     */
    private View view;
    /**
     * This may stay null, and then save only dismisses.
     */
    private OnSignatureCallbackListener mOnSignatureCallbackListener;
    private TextView tip;

    public SignaturePopupWindow(Context context, View view) {
        super(context);
        this.context = context;
        this.view = view;

        mMenuView = LayoutInflater.from(context).inflate(R.layout.signature_pop_view,
                null);
        ImageView close = (ImageView)mMenuView.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        tip =(TextView) mMenuView.findViewById(R.id.tv_hint);
        signature_pad =(SignaturePad) mMenuView.findViewById(R.id.signature_pad);
        // These callbacks use signature and clear, which are assigned just below. That works
        // because the pad calls back only when the user touches it, after the constructor has
        // returned.
        signature_pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                tip.setVisibility(View.GONE);
            }
            @Override
            public void onSigned() {
                // A finished stroke enables saving and clearing, and onClear turns both off again.
                signature.setEnabled(true);
                clear.setEnabled(true);
            }

            @Override
            public void onClear() {
                signature.setEnabled(false);
                clear.setEnabled(false);
            }
        });
        signature =(TextView) mMenuView.findViewById(R.id.signature);
        clear =(TextView) mMenuView.findViewById(R.id.clear);
        pop_layout = (LinearLayout)mMenuView.findViewById(R.id.pop_layout);
        signature.setOnClickListener(this);
        clear.setOnClickListener(this);
        // 导入布局
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height wraps the layout, so with Gravity.CENTER the panel sits mid-screen instead of
        // filling it.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= 19) {
            getContentView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * popwindow动画和窗口显示位置
     */
    public void showPopWindow(){
        // 显示popupWindow窗口动画效果
        pop_layout.startAnimation(AnimationUtils.loadAnimation(context,R.anim.signature_popshow_anim));
        // 显示窗口
        this.showAtLocation(view, Gravity.CENTER,
                0,0);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_close:
                dismiss();
            break;
            case R.id.clear:
                signature_pad.clear();
                // The hint is shown again because onStartSigning hid it and nothing else restores
                // it.
                tip.setVisibility(View.VISIBLE);
                break;
            case R.id.signature:
                dismiss();
                pop_layout.clearAnimation();
                // The popup is dismissed first and the bitmap is read afterwards, so the listener
                // gets the image after the popup has closed.
                Bitmap signatureBitmap = signature_pad.getSignatureBitmap();
                if(mOnSignatureCallbackListener != null){
                    mOnSignatureCallbackListener.signatureCallback(signatureBitmap);
                }
                break;
        }
    }

    /**
     * 签名
     */
    public interface OnSignatureCallbackListener {
        /**
         * Receives the signature drawn on the pad when the user taps save.
         */
        public void signatureCallback(Bitmap signatureBitmap);
    }

    public void setmOnSignatureCallbackListener(OnSignatureCallbackListener mOnSignatureCallbackListener) {
        this.mOnSignatureCallbackListener = mOnSignatureCallbackListener;
    }
}
