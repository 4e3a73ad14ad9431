/*
 * Shows a feedback form whose title bar has a back button and a publish button, both handled by
 * onClick. Back reports event 3. Publish checks the typed text and then reports either event 2
 * with a tip string or event 1 with a JkxNoticeRequest holding the text, leaving the sending to
 * the callback owner. createJkxLayout must inflate the view before initJkxData looks up the title
 * bar and the input field.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxNoticeRequest;

/**
 * 留言意见反馈
 */
public class FeedbackPage extends JkxBaseView implements View.OnClickListener {
	private EditText feedbackEditText;

	public FeedbackPage(Context mContext, EventCallback eventCallback) {
		super(mContext, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_notice,
				null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		findViews();
	}

	private void findViews() {
		feedbackEditText = (EditText) mJkxView
				.findViewById(R.id.feedback_content);
	}

	/**
	 * 清空输入框
	 */
	public void clearInput() {
		feedbackEditText.setText("");
	}

	private void initTitleBar() {
		((TextView) mJkxView.findViewById(R.id.jkx_title_center))
				.setText(R.string.jkx_notice);
		Button leftButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		Button rightButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(mContext.getResources().getString(R.string.fabiao));
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.jkx_title_right_btn:

			// Guards against a click that arrives before findViews has run.
			if (feedbackEditText == null) {
				return;
			}
			String content = feedbackEditText.getText().toString();
			// Only leading and trailing blanks are ignored by the length check, so "  abc  "
			// counts as 3 and is rejected. The text sent on success is the untrimmed content.
			if (content == null || content.trim().length() < 20) {
				mEventCallBack.onCallback(2, mContext
						.getResources().getString(R.string.fabiao_tip));
				return;
			}

			JkxNoticeRequest rqt = new JkxNoticeRequest();
			rqt.setmNoticeContent(content);
			mEventCallBack.onCallback(1, rqt);

			break;
		}
	}
}
