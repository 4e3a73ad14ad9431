/*
 * Builds a title, a notice text with two clickable links and a two-button row into the card of a
 * CardPopupWindow. The links and the buttons report through the same TransmitData, told apart by
 * the string they pass. LinkMovementMethod is set on the text because without it taps on the
 * ClickableSpans would not reach them.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First-start privacy notice (协议). The links hand "agreement" or "privacy" to TransmitData and
 * leave the notice open; "同意" hands "yes" and "不同意" hands "no", both closing it. A tap outside
 * does nothing, so the user has to choose.
 */
public class TXXieYiPopupWindow extends CardPopupWindow {

	/** Told "yes", "no", "agreement" or "privacy". */
	public interface TransmitData {
		void TransmitStringData(String data);
	}

	private final TextView refuseView, agreeView;
	private TransmitData method;

	public TXXieYiPopupWindow(Context context) {
		super(context, 30, false);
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
		LinearLayout buttons = addButtonRow(context);
		refuseView = button(context, buttons, "不同意", "#666666");
		agreeView = button(context, buttons, "同意", "#1e9bf0");
	}

	private void appendLink(SpannableStringBuilder text, String label, final String data) {
		// The span covers exactly the appended label, from its start to the new end, so the
		// surrounding text stays plain.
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
				// Links are drawn blue with no underline in place of the default link styling.
				ds.setColor(Color.parseColor("#1e9bf0"));
				ds.setUnderlineText(false);
			}
		}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public void setTransmitData(TransmitData method) {
		this.method = method;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the agree button reports "no", so the refuse button needs no check
		// of its own.
		dismiss();
		if (method != null) {
			method.TransmitStringData(v == agreeView ? "yes" : "no");
		}
	}
}
