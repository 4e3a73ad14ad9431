/*
 * Shows one resident's device-binding record and turns the user's taps into callbacks for the
 * host. The host inflates the layout through createJkxLayout. initJkxData then wires the title bar
 * and the cancel button and looks up the field views. showBindInfo fills those views and keeps the
 * record, and a tap on the cancel button builds an unbind request from that stored record's ID.
 * The back button reports event code 1 with no payload, and the cancel button reports code 2 with
 * the request.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxUnbindRequest;
import com.talbevan.client.rsp.obj.JkxQueryBindResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;

public class CancelBindView extends JkxBaseView implements OnClickListener {
	private TextView nameText;
	private TextView sexText;
	private TextView ageText;
	private TextView sfCodeText;
	private TextView phoneText;
	private TextView deviceCodeText;
	private TextView bindTimeText;
	private ImageView avatarImage;
	/**
	 * Record last passed to showBindInfo. It stays null until then, and buildUnbindRequest reads
	 * its ID.
	 */
	private JkxQueryBindResponse bindInfo;

	public CancelBindView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_cancel_bind_device, null);
	}

	public void bindTitleHandler(Handler handler) {
		// Ties the title view to the given handler through LoadingUtil, so mJkxView must already
		// be inflated.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	private void initViews() {
		nameText = (TextView) mJkxView.findViewById(R.id.juminName);
		sexText = (TextView) mJkxView.findViewById(R.id.sex);
		ageText = (TextView) mJkxView.findViewById(R.id.age);
		sfCodeText = (TextView) mJkxView.findViewById(R.id.SFcode);
		phoneText = (TextView) mJkxView.findViewById(R.id.telephone);
		deviceCodeText = (TextView) mJkxView.findViewById(R.id.DeviceCode);
		bindTimeText = (TextView) mJkxView.findViewById(R.id.BindTime);
		avatarImage = (ImageView) mJkxView.findViewById(R.id.img);
	}

	/**
	 * initJkxData must have run first, because this writes into the views it looks up; info must
	 * be non-null.
	 */
	public void showBindInfo(JkxQueryBindResponse info) {
		bindInfo = info;
		nameText.setText(info.getNAME());
		if (info.getSEX() != null) {
			// A SEX of "1" shows the man string and any other non-null value shows the woman
			// string; a null SEX clears the field.
			if (info.getSEX().equals("1")) {
				sexText.setText(mContext.getResources()
						.getString(R.string.man));
			} else {
				sexText.setText(mContext.getResources().getString(
						R.string.woman));
			}
		} else {
			sexText.setText("");
		}

		// The age is taken from the ID number first. Only when that gives an empty string is the
		// record's own AGE used. Either value gets the sui string appended, and with neither the
		// field is left blank.
		String age = StringUtils.getAgeFromIdCard(info.getSFCODE());
		if (TextUtils.isEmpty(age)) {
			if (!TextUtils.isEmpty(info.getAGE())) {
				ageText.setText(info.getAGE()
						+ mContext.getResources().getString(R.string.sui));
			} else {
				ageText.setText("");
			}
		} else {
			ageText.setText(age
					+ mContext.getResources().getString(R.string.sui));
		}

		sfCodeText.setText(StringUtils.maskIdCard(info.getSFCODE()));
		phoneText.setText(StringUtils.maskMobile(info.getMOBILE()));
		deviceCodeText.setText(info.getDEVICE_ID());
		bindTimeText.setText(info.getTIME());
		// Loads the avatar as a bitmap and shows the placeholder until it arrives. setResource is
		// overridden so the loaded bitmap is wrapped in a circular RoundedBitmapDrawable rather
		// than set directly.
		Glide.with(mContext).load(info.getURL()).asBitmap()
				.placeholder(R.drawable.rh_headportrait_myspace)
				.into(new BitmapImageViewTarget(avatarImage) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
								.create(mContext
										.getResources(),
										resource);
						circularBitmapDrawable.setCircular(true);
						avatarImage.setImageDrawable(circularBitmapDrawable);
					}
				});
	}

	/**
	 * Throws a NullPointerException if showBindInfo has not been called yet, since bindInfo is
	 * still null.
	 */
	public JkxUnbindRequest buildUnbindRequest() {
		JkxUnbindRequest _request = new JkxUnbindRequest();
		_request.setID(bindInfo.getID());
		return _request;
	}

	public void initButtons() {
		Button backButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		TextView titleTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleTextView.setText(mContext.getResources().getString(
				R.string.wise_bind));
		Button cancelBindButton = (Button) mJkxView.findViewById(R.id.cancel_bind);
		cancelBindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Code 1 means back, and code 2 carries the unbind request for the host to send; taps on
		// other views are ignored.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.cancel_bind:
			JkxUnbindRequest ubreq = buildUnbindRequest();
			mEventCallBack.onCallback(2, ubreq);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initJkxData() {
		initButtons();
		initViews();
	}
}
