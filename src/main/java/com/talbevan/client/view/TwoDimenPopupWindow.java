package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talbevan.client.rsp.obj.JkxTwoDimenResponse;

/**
 * The resident's QR code (name, address and the code drawn from CODING). runSeconds starts a
 * 60-second countdown; when it runs out while the popup shows, TransmitData is asked for a new
 * code. Closing the popup stops the countdown.
 */
public class TwoDimenPopupWindow extends CardPopupWindow {

	/** Asked for a fresh code when the countdown runs out. */
	public interface TransmitData {
		void TransmitStringData();
	}

	private static final int SECONDS = 60;
	private final TextView nameView, addressView, countdownView;
	private final ImageView codeView;
	private final int codeSize;
	private TransmitData method;
	private CountDownTimer timer;

	public TwoDimenPopupWindow(Context context) {
		super(context, 30, true);
		codeSize = (int) (200 * density);
		root.setOnClickListener(this);
		card.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = (int) (16 * density);
		card.setPadding(pad, pad, pad, pad);
		card.setClickable(true);
		nameView = text(context, card, 18, "#333333");
		addressView = text(context, card, 14, "#666666");
		codeView = new ImageView(context);
		card.addView(codeView, new LinearLayout.LayoutParams(codeSize, codeSize));
		countdownView = text(context, card, 13, "#999999");
	}

	private TextView text(Context context, LinearLayout card, int size, String color) {
		TextView text = new TextView(context);
		text.setTextSize(size);
		text.setTextColor(Color.parseColor(color));
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 0, 0, (int) (8 * context.getResources().getDisplayMetrics().density));
		card.addView(text);
		return text;
	}

	public void setTransmitData(TransmitData method) {
		this.method = method;
	}

	/** Shows the name, the address and the QR code of the reply. */
	public void setAdapter(JkxTwoDimenResponse twoDimen) {
		nameView.setText(twoDimen.getNAME());
		addressView.setText(twoDimen.getADDRESS());
		codeView.setImageBitmap(TextUtils.isEmpty(twoDimen.getCODING()) ? null : createCode(twoDimen.getCODING()));
	}

	private Bitmap createCode(String content) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSize, codeSize);
			int[] pixels = new int[codeSize * codeSize];
			for (int y = 0; y < codeSize; y++) {
				for (int x = 0; x < codeSize; x++) {
					pixels[y * codeSize + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, codeSize, codeSize, Bitmap.Config.RGB_565);
		} catch (WriterException e) {
			return null;
		}
	}

	/** (Re)starts the countdown after which a new code is requested. */
	public void runSeconds() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				countdownView.setText((millisUntilFinished / 1000 + 1) + "秒后自动刷新");
			}

			@Override
			public void onFinish() {
				if (isShowing() && method != null) {
					method.TransmitStringData();
				}
			}
		};
		timer.start();
	}

	@Override
	public void dismiss() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
