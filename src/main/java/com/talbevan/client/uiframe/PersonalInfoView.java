/*
 * Shows a form for the user's height and weight, prefilled by applyUserInfo, and turns a save tap
 * into a JkxBraceletPersonalInfoRequest handed to the event callback with code 2. The title-bar
 * left button sends code 1 with no payload. The base class inflates the layout through
 * createJkxLayout and then calls initJkxData, which finds the widgets, so applyUserInfo and
 * onClick depend on that having run first. bindHandler ties the loading indicator to a caller's
 * Handler, while this view's own messenger dismisses that indicator on any message.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rqt.obj.JkxBraceletPersonalInfoRequest;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.tool.LoadingUtil;

public class PersonalInfoView extends JkxBaseView implements View.OnClickListener {
	private EditText heightInput;
	private EditText weightInput;
	private Button saveButton;
	public PersonalInfoView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_bracelet_personal_info, null);
	}
	
	/**
	 * 显示用户信息
	 * @param userInfo
	 */
	public void applyUserInfo(UserInfo userInfo) {
		// Null or blank values leave the field as it is, so a partial UserInfo never wipes text
		// that is already there.
		if(userInfo.weight != null && !userInfo.weight.equals(""))
		weightInput.setText(userInfo.weight);
		if(userInfo.height != null && !userInfo.height.equals(""))
		heightInput.setText(userInfo.height);
		
	}

	
	/**
	 * 标题设置
	 */
	private void initTitle()
	{
		Button button = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		
		TextView titleView = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.personal_info));
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		heightInput = (EditText)mJkxView.findViewById(R.id.height);
		// Both fields use the phone keypad; this only picks the keyboard, so any text can still
		// arrive and nothing here checks that it is a number.
		heightInput.setInputType(InputType.TYPE_CLASS_PHONE);
		weightInput = (EditText)mJkxView.findViewById(R.id.weight);
		weightInput.setInputType(InputType.TYPE_CLASS_PHONE);
		
		saveButton = (Button)mJkxView.findViewById(R.id.btn_OK);
		saveButton.setOnClickListener(this);
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			
			mEventCallBack.onCallback(1, null);
			
			break;
		case R.id.btn_OK:
				
				// Only blank input is rejected, judged after trimming; the first empty field found
				// shows its prompt and stops the save.
				if (heightInput.getText().toString().trim().equals(""))
				{
					Toast.makeText(mContext, mContext.getResources().getString(R.string.input_height), Toast.LENGTH_SHORT).show();
					return;
				}
				if (weightInput.getText().toString().trim().equals("")) {
					Toast.makeText(mContext, mContext.getString(R.string.input_weight), Toast.LENGTH_SHORT).show();
					return;
				}
				JkxBraceletPersonalInfoRequest rqt_obj = new JkxBraceletPersonalInfoRequest();
				// Values go into the request as typed, untrimmed, so " 170" keeps its leading
				// space.
				rqt_obj.setHEIGHT(heightInput.getText().toString());
				rqt_obj.setWEIGHT(weightInput.getText().toString());
				
				mEventCallBack.onCallback(2, rqt_obj);
			
		default:
			break;
		
		}

		
		
	}

	public void bindHandler(Handler handler)
	{
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	
	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
	}

	public void handleResponse(JkxBabyInfoResponse rsp_obj) {

	}
	
	
	/**
	 * Runs for messages sent to messenger; it dismisses the loading indicator first, and message 1
	 * needs nothing further here.
	 */
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case 1:
				
				break;

			default:
				break;
			}
			
		}
	};
	
	/**
	 * Declared after handler so the callback field is already set when this initializer runs.
	 */
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

}
