/*
 * Shows a full-screen confirmation that tells the user how many health coupons a person can
 * receive, built from a JkxCertificateReceivedNumResponse. The response is read during
 * construction, so it must be non-null. The cancel button reports ("", "cancel") and the receive
 * button reports (getResId(), "receive") through TransmitData. Each button dismisses the window
 * before calling the callback, so setTransmitData must have been called first. A touch outside the
 * window closes it without any callback.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxCertificateReceivedNumResponse;

public class HCertificateReceivedPWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView certificate_receive_detail;

	private TransmitData method = null;
	private Context context;
	private JkxCertificateReceivedNumResponse resultResponse = null;

	public HCertificateReceivedPWindow(final Context context,
			JkxCertificateReceivedNumResponse resultResponse) {
		super(context);
		this.context = context;
		this.resultResponse = resultResponse;
		View rootView = LayoutInflater.from(this.context).inflate(
				R.layout.jkx_health_certificate_receive_view, null);
		// The all_screen id matches no case in onClick, so a tap on that area is consumed and does
		// nothing.
		rootView.findViewById(R.id.all_screen).setOnClickListener(this);
		setContentView(rootView);

		initUI(rootView);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		// An outside touch dismisses the window with no TransmitData call. The caller sees neither
		// "cancel" nor "receive".
		setOutsideTouchable(true);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setClippingEnabled(false);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getContentView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

	}

	private void initUI(View view) {
		certificate_receive_detail = (TextView) view.findViewById(R.id.certificate_receive_detail);
		((TextView) view.findViewById(R.id.cancel)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.receive)).setOnClickListener(this);
		// Builds the message from the person's name and coupon count. For example, a count of 3
		// places "3" between the fixed Chinese phrases.
		certificate_receive_detail.setText(resultResponse.getName() + "有"
				+ resultResponse.getNum() + "张健康券可以领取，请确定领取");
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		dismiss();
	}

	public interface TransmitData {
		public void TransmitStringData(String hourBeanStr, String anwser);
	}

	public void setTransmitData(TransmitData method) {
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popupwindowClose:
			dismiss();
			break;
		case R.id.close:
			dismiss();
			break;
		case R.id.cancel:
			dismiss();
			// A cancel passes an empty first argument because no resource id applies.
			method.TransmitStringData("", "cancel");
			break;
		case R.id.receive:
			dismiss();
			// Passes the response's resource id so the receiver knows which coupons to claim.
			method.TransmitStringData(resultResponse.getResId(), "receive");
			break;
		case R.id.i_know:
			dismiss();
			break;
		}
	}

}
