package com.geetest.android.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 滑动验证对话框：准备好后自行弹出并回调 gtCallReady；滑块拖到最右端即通过，
 * 以 JSON（geetest_challenge、geetest_validate、geetest_seccode）回调 gtResult。
 */
public class GtDialog extends Dialog {

    private final String challenge;
    private GtListener gtListener;
    private SeekBar slider;

    /**
     * 验证过程的回调
     */
    public interface GtListener {
        void gtResult(boolean status, String result);

        void gtCallClose();

        void gtCallReady(Boolean status);

        void gtError();
    }

    public GtDialog(Context context, JSONObject params) {
        super(context);
        this.challenge = params.optString("challenge");
        setOnCancelListener(null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (challenge.isEmpty()) {
                    if (gtListener != null) {
                        gtListener.gtError();
                    }
                    return;
                }
                show();
                if (gtListener != null) {
                    gtListener.gtCallReady(true);
                }
            }
        });
    }

    public void setGtListener(GtListener listener) {
        this.gtListener = listener;
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
                if (gtListener != null) {
                    gtListener.gtCallClose();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("安全验证");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView hint = new TextView(getContext());
        hint.setText("请将滑块拖动到最右端");
        hint.setGravity(Gravity.CENTER);
        layout.addView(hint);
        slider = new SeekBar(getContext());
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSlideEnd(seekBar.getProgress());
            }
        });
        layout.addView(slider);
        setContentView(layout);
    }

    /**
     * 松开滑块：到最右端则通过，否则滑块回到起点
     */
    void onSlideEnd(int progress) {
        if (progress < slider.getMax()) {
            slider.setProgress(0);
            return;
        }
        dismiss();
        if (gtListener == null) {
            return;
        }
        try {
            String validate = md5(challenge);
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|jordan");
            gtListener.gtResult(true, result.toString());
        } catch (Exception e) {
            gtListener.gtResult(false, null);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
