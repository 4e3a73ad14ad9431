/*
 * Shows a screen where the user types a phone number and starts a call through
 * ActiveMeeting7Activity.nativeCallUserPhone. The last accepted number is saved in the private
 * "IMM_IPHONE" preferences under "callphonenum", and onCreate loads it back into the field on the
 * next launch. The soft keyboard is hidden when the screen opens, when a touch lands outside any
 * view, and when either button is pressed.
 */
package com.gallelor.android.ActiveMeeting7;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lanrator.utils.MessageUtils;

public class CallPhoneActivity extends Activity implements
		android.view.View.OnClickListener {
	/**
	 * Set to this in onCreate and passed to UserGridDialog.showCallProgress as the owner of the
	 * progress dialog.
	 */
	public  CallPhoneActivity m_CallPhoneActivity = null;	
	EditText phoneInput;
	Button callButton;
	Button cancelButton;
	Context context;
	private SharedPreferences preferences;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_CallPhoneActivity = this;
		setContentView(AppResources.LayoutRes.call_phone);

		callButton = (Button) findViewById(AppResources.IdRes.call_button);
		cancelButton = (Button) findViewById(AppResources.IdRes.cancel_button);
		phoneInput = (EditText) findViewById(AppResources.IdRes.phone_input);
	
		callButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// DigitsKeyListener lets only digits be typed, so the length check in onClick counts
		// digits.
		phoneInput.setKeyListener(new DigitsKeyListener());

		// A missing or empty saved number leaves the field blank.
		preferences = this.getSharedPreferences("IMM_IPHONE", MODE_PRIVATE);
		String sp_phonenum = preferences.getString("callphonenum", null);
		if(sp_phonenum !=null && !sp_phonenum.equals("")){
			phoneInput.setText(sp_phonenum);
		}		
		
		// Keeps the keyboard closed on entry even though the field may already hold a number.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
	}
	
	/**
	 * The activity only receives touches that no child view consumed, so tapping empty space
	 * closes the keyboard.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);  	
    	imm.hideSoftInputFromWindow(phoneInput.getWindowToken(),0);		    	
		return super.onTouchEvent(event);	
	}
	
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		int buttonID = v.getId();

		if (buttonID == AppResources.IdRes.call_button) {
			String phoneNumber = phoneInput.getText().toString();
			// An 11-digit entry passes and a 10-digit one does not; a rejected number is not
			// saved.
			if (phoneNumber != null && !phoneNumber.equals("")
					&& phoneNumber.length() >= 11) {

				// The number is saved before the leading zero is added, so the prefill shows
				// exactly what the user typed; commit writes synchronously.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("callphonenum", phoneNumber);
				editor.commit();

				// A number starting with 1 is sent as "0" plus the number, and one already
				// starting with 0 is sent unchanged; substring cannot fail here because the length
				// is at least 11.
				if (!phoneNumber.substring(0, 1).equals("0"))
					phoneNumber = "0" + phoneNumber;
				try {
					imm.hideSoftInputFromWindow(phoneInput.getWindowToken(),0);
					UserGridDialog.showCallProgress(m_CallPhoneActivity);
					// The number goes as bytes in the platform default charset, which is plain
					// ASCII for digits, and the second argument is an empty byte array.
					int resultcallstatus = ActiveMeeting7Activity.nativeCallUserPhone(phoneNumber.getBytes(), "".getBytes());
					// The progress dialog is dismissed only when the native call returns 1. The
					// activity finishes either way unless an exception is thrown, which dismisses
					// the dialog, reports the error and leaves it open.
					if(resultcallstatus == 1)
					{
						UserGridDialog.dismissProgress();
					}
					finish();
				} catch (Exception e) {
					UserGridDialog.dismissProgress();
					MessageUtils.showToast(this, e.toString());
				}
			} else{
				MessageUtils.showToast(this,CallPhoneActivity.this.getString(AppResources.StringIds.invalid_phone_number));
			}
		} else if (buttonID == AppResources.IdRes.cancel_button) {
			// Cancel closes the screen without saving anything.
			imm.hideSoftInputFromWindow(phoneInput.getWindowToken(),0);
			finish();
		}
	}
}
