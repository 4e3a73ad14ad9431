/*
 * Shows the fingerprint-login switch and keeps it in step with two stores. On setup, the switch
 * image and fingerEnabled come from the stored login record, where "1" means on, and an
 * availability check decides whether the fingerprint row is shown. A tap on the switch runs the
 * check again. Only when fingerprint is available does the tap flip the value, save the login
 * record in the preference store and copy the value into the user's database row. The back button
 * and the password row only forward callback ids 1 and 2.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.auth.FingerprintAuth;
import com.talbevan.client.auth.UserInfo;
import com.talbevan.client.event.AppState;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.tool.ToastUtil;

public class FingerLoginSettingsPage extends JkxBaseView implements View.OnClickListener {
	private ImageView fingerSettingsView;
	/**
	 * Mirrors the stored finger value ("1" means true); set in initFingerSettings and flipped in
	 * onClick, and it decides which way the next tap toggles.
	 */
	private boolean fingerEnabled;

	public FingerLoginSettingsPage(Context context, EventCallback callBackfunction) {
		super(context, callBackfunction);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_finger_login_settings_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initFingerSettings();
	}

	public void initTitleBar() {
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		TextView centerText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerText.setText(R.string.finger_login_tip6);
	}

	private void initFingerSettings() {
		RelativeLayout alertLayout = (RelativeLayout) mJkxView.findViewById(R.id.password_alert);
		alertLayout.setOnClickListener(this);

		fingerSettingsView = (ImageView) mJkxView.findViewById(R.id.finger_settings);
		fingerSettingsView.setOnClickListener(this);
		// The record is read under "key_login", the same key onClick saves it back under; the cast
		// expects that item to be a LoginInfo.
		LoginInfo info = (LoginInfo) PreferenceStore.getInstance().loadItem("key_login");
		// Only the exact string "1" counts as enabled; a null or any other value shows the off
		// image.
		if ("1".equals(info.getFinger())) {
			fingerSettingsView.setBackgroundResource(R.drawable.jkx_finger_settings_on);
			fingerEnabled = true;
		} else {
			fingerSettingsView.setBackgroundResource(R.drawable.jkx_finger_settings_off);
			fingerEnabled = false;
		}
		final LinearLayout fingerLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_finger);
		// Three of the four outcomes make the row visible; when the device lacks support, the row
		// keeps the visibility the layout gives it.
		FingerprintAuth.checkAvailability(new FingerprintAuth.AvailabilityCallback() {
			@Override
			public void onSupportFailed2() {
			}

			@Override
			public void onInsecurity2() {
				fingerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onEnrollFailed2() {
				fingerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAvailable() {
				fingerLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.finger_settings:
			// Availability is checked on every tap; each failure outcome only shows a toast and
			// leaves both the flag and the stored value unchanged.
			FingerprintAuth.checkAvailability(new FingerprintAuth.AvailabilityCallback() {
				@Override
				public void onSupportFailed2() {
					ToastUtil.show(mContext, mContext.getResources().getString(R.string.finger_login_tip1), Toast.LENGTH_SHORT);
				}

				@Override
				public void onInsecurity2() {
					ToastUtil.show(mContext, mContext.getResources().getString(R.string.finger_login_tip2), Toast.LENGTH_SHORT);
				}

				@Override
				public void onEnrollFailed2() {
					ToastUtil.show(mContext, mContext.getResources().getString(R.string.finger_login_tip3), Toast.LENGTH_SHORT);
				}

				@Override
				public void onAvailable() {
					// The record is reloaded on each toggle, so the copy saved below carries
					// whatever is currently stored apart from the new finger value.
					LoginInfo info = (LoginInfo) PreferenceStore.getInstance().loadItem("key_login");
					if (fingerEnabled) {
						info.setFinger("0");
						fingerSettingsView.setBackgroundResource(R.drawable.jkx_finger_settings_off);
						fingerEnabled = false;
					} else {
						info.setFinger("1");
						fingerSettingsView.setBackgroundResource(R.drawable.jkx_finger_settings_on);
						fingerEnabled = true;
						ToastUtil.show(mContext, mContext.getResources().getString(R.string.finger_login_tip7), Toast.LENGTH_SHORT);
					}
					// The new value is written twice: to the preference store under "key_login"
					// and to the database user found by the record's user name.
					JkxApp app = (JkxApp) mContext.getApplicationContext();
					UserInfo storedUser = app.getDataBaseOperate().queryUser(info.getUserName());
					AppState state = new AppState();
					state.setStringValue("key_login");
					state.setObjectValue(info);
					PreferenceStore.getInstance(mContext).saveItem(state);
					storedUser.setFingerStatus(info.getFinger());
					app.getDataBaseOperate().updateUser(storedUser);
				}
			});
			break;
		case R.id.password_alert:
			mEventCallBack.onCallback(2, null);
			break;
		}
	}

}
