// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: the
// listening dialog. No speech reaches this host, so after a moment of listening it reports that
// nothing was heard (error 10118) and closes.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    private static final long LISTEN_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;
    private final Runnable nothingHeard = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
                if (listener != null) {
                    listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                }
            }
        }
    };

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
        TextView prompt = new TextView(context);
        prompt.setText("请开始说话…");
        prompt.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        prompt.setPadding(pad, pad, pad, pad);
        setContentView(prompt);
        if (listener != null) {
            listener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        handler.removeCallbacks(nothingHeard);
        handler.postDelayed(nothingHeard, LISTEN_MILLIS);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(nothingHeard);
        super.dismiss();
    }
}
