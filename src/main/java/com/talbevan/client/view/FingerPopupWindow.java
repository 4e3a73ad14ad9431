/*
 * Shows a full-screen fingerprint prompt, starts a scan through FingerprintAuth on request, and
 * reports the result through the icon and tip text. A success turns the tip green and posts
 * message 1 with a one-second delay. The handler then calls the TransmitDatassQueRen callback and
 * dismisses the window. A failure turns the tip red and posts message 0, which restores the
 * neutral icon and clears the text a second later. The cancel button and the dismiss listener both
 * stop the scan. setTransmitData must be called before a match can succeed.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.auth.FingerprintAuth;
import com.talbevan.client.tool.ToastUtil;

public class FingerPopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView zhiwen_img;
	private TextView zhiwen_text;
	private TextView text;
	/**
	 * Receives the success signal. It stays null until setTransmitData is called, and the handler
	 * calls it without a check.
	 */
	private TransmitDatassQueRen method = null;
	/**
	 * Created with no looper argument, so it runs on the looper of the thread that builds the
	 * window. Every message comes from the auth callbacks below, delayed 1000 ms.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 0 undoes a failed attempt. It restores the icon and empties the text, but
			// leaves the red text colour set.
			if (msg.what == 0) {
				zhiwen_img.setBackgroundResource(R.drawable.icon_zhiwen);
				zhiwen_text.setText("");
			} else if (msg.what == 1) {
				// The callback only signals a match, so the empty string is the sole value ever
				// passed.
				method.TransmitStringDataQueRen("");
				dismiss();
			}
		}
	};
	private Context context;

	public FingerPopupWindow(Context context) {
		super(context);
		this.context = context;
		View rootView = LayoutInflater.from(this.context).inflate(R.layout.jkx_finger_print_view, null);
		setContentView(rootView);

		initUI(rootView);
		// A non-null background lets PopupWindow handle the back key, which is one of the ways
		// this window closes.
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		// Touches outside do not close the window. Only cancel, the back key or a successful match closes it.
		setOutsideTouchable(false);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Turning clipping off, together with the full-screen layout flag below, lets the window
		// extend under the status bar.
		setClippingEnabled(false);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		// However the window closes, the scan stops with it.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				FingerprintAuth.cancelAuthentication();
			}
		});
	}

	/**
	 * Public entry point that starts a scan. It does the same as onFingerprintClick.
	 */
	public void setFingerPrintBegin() {
		onFingerprintClick();
	}

	private void initUI(View view) {
		((TextView) view.findViewById(R.id.cancel)).setOnClickListener(this);

		zhiwen_img = ((ImageView) view.findViewById(R.id.zhiwen_img));
		zhiwen_img.setBackgroundResource(R.drawable.icon_zhiwen);
		zhiwen_text = ((TextView) view.findViewById(R.id.zhiwen_text));
		zhiwen_text.setText("");
	}

	public void onFingerprintClick() {
		// Resets the icon before each scan so that a green or red state from an earlier attempt
		// does not linger.
		zhiwen_img.setBackgroundResource(R.drawable.icon_zhiwen);
		FingerprintAuth.startAuthentication(new FingerprintAuth.AuthCallback() {
			AlertDialog dialog;

			@Override
			public void onAuthenticationStart() {
				// 进入等待指纹识别状态

			}

			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString) {
				// 指纹识别出错。
				ToastUtil.show(context, errString.toString(), Toast.LENGTH_SHORT);
			}

			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

			}

			@Override
			public void onAuthenticationSucceeded(android.support.v4.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult result) {
				zhiwen_img.setBackgroundResource(R.drawable.icon_zhiwen_right);
				zhiwen_text.setTextColor(Color.parseColor("#00c4ad"));
				zhiwen_text.setText(context.getResources().getString(R.string.finger_login_tip5));
				// The one-second delay keeps the green confirmation on screen before message 1
				// closes the window and notifies the caller.
				handler.sendEmptyMessageDelayed(1, 1000);
			}

			@Override
			public void onAuthenticationFailed() {
				zhiwen_img.setBackgroundResource(R.drawable.icon_zhiwen_wrong);
				zhiwen_text.setTextColor(Color.parseColor("#ff3030"));
				zhiwen_text.setText(context.getResources().getString(R.string.finger_login_tip4));
				// The red tip stays for one second before message 0 returns the view to its
				// neutral state.
				handler.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onSupportFailed() {
				// 不支持
				ToastUtil.show(context, context.getResources().getString(R.string.finger_login_tip1), Toast.LENGTH_SHORT);
			}

			@Override
			public void onInsecurity() {
				// 安全性失败
				ToastUtil.show(context, context.getResources().getString(R.string.finger_login_tip2), Toast.LENGTH_SHORT);
			}

			@Override
			public void onEnrollFailed() {
				// 录入指纹失败
				ToastUtil.show(context, context.getResources().getString(R.string.finger_login_tip3), Toast.LENGTH_SHORT);
			}

		});
	}

	public void initTextData(String content) {
		text.setText(content);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		dismiss();
	}

	public interface TransmitDatassQueRen {
		public void TransmitStringDataQueRen(String anwser);
	}

	public void setTransmitData(TransmitDatassQueRen method) {
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// Cancels the scan explicitly before dismissing. The dismiss listener then cancels a
			// second time, as it does on every close.
			FingerprintAuth.cancelAuthentication();
			dismiss();
			break;
		}
	}

}
