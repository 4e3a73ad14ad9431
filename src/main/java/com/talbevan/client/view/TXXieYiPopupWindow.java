package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * First-start privacy notice (协议). The links hand "agreement" or "privacy" to TransmitData and
 * leave the notice open; "同意" hands "yes" and "不同意" hands "no", both closing it. A tap outside
 * does nothing, so the user has to choose.
 */
public class TXXieYiPopupWindow extends PopupWindow implements View.OnClickListener {

	/** Told "yes", "no", "agreement" or "privacy". */
	public interface TransmitData {
		void TransmitStringData(String data);
	}

	private final TextView refuseView, agreeView;
	private TransmitData method;

	public TXXieYiPopupWindow(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(0x80000000);
		LinearLayout card = new LinearLayout(context);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		int pad = (int) (20 * density);
		TextView title = new TextView(context);
		title.setText("用户协议和隐私政策");
		title.setTextSize(18);
		title.setTextColor(Color.parseColor("#333333"));
		title.setGravity(Gravity.CENTER);
		title.setPadding(pad, pad, pad, 0);
		card.addView(title);
		TextView content = new TextView(context);
		content.setTextSize(15);
		content.setTextColor(Color.parseColor("#666666"));
		content.setPadding(pad, pad, pad, pad);
		SpannableStringBuilder text = new SpannableStringBuilder(
				"欢迎使用居民健康！我们依据法律保护您的个人信息。请您仔细阅读");
		appendLink(text, "《用户协议》", "agreement");
		text.append("和");
		appendLink(text, "《隐私政策》", "privacy");
		text.append("，点击“同意”即表示您已阅读并同意全部条款。");
		content.setText(text);
		content.setMovementMethod(LinkMovementMethod.getInstance());
		card.addView(content);
		LinearLayout buttons = new LinearLayout(context);
		refuseView = button(context, buttons, "不同意", "#666666");
		agreeView = button(context, buttons, "同意", "#1e9bf0");
		card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (48 * density)));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		lp.leftMargin = lp.rightMargin = (int) (30 * density);
		root.addView(card, lp);
		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);
		setOutsideTouchable(false);
	}

	private void appendLink(SpannableStringBuilder text, String label, final String data) {
		int start = text.length();
		text.append(label);
		text.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (method != null) {
					method.TransmitStringData(data);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(Color.parseColor("#1e9bf0"));
				ds.setUnderlineText(false);
			}
		}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private TextView button(Context context, LinearLayout row, String label, String color) {
		TextView text = new TextView(context);
		text.setText(label);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(16);
		text.setTextColor(Color.parseColor(color));
		text.setOnClickListener(this);
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		return text;
	}

	public void setTransmitData(TransmitData method) {
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (method != null) {
			method.TransmitStringData(v == agreeView ? "yes" : "no");
		}
	}
}
