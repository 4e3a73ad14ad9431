/*
 * Collects a resident's name, health card number, area, phone and SMS code for binding a health
 * card, and checks each field before handing a request to the host. The host handles events by
 * number: 1 for back, 2 with the bind request, 3 to pick an area and 4 with a verification code
 * request. The chosen area comes back through setArea, which stores the area used in the request
 * and shows its name; setPhone fills in the phone. Asking for a code also starts a 60-second
 * countdown on the send button.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthCardBindRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;

/**
 * 健康卡绑定视图
 *
 */
public class HealthCardBindView extends JkxBaseView implements View.OnClickListener{

	/**
	 * Set only by setArea; the bind request takes its area code from this object, not from the
	 * text box.
	 */
	private JkxAreaBean area;
	
	private EditText nameEdit;
	private EditText cardNoEdit;
	private EditText areaEdit;
	private TextView phoneText;
	private EditText codeEdit;
	private Button sendCodeButton;

	
	/**
	 * initJkxData must already have run, because areaEdit is looked up in bindViews.
	 */
	public void setArea(JkxAreaBean area) {
		this.area = area;
		areaEdit.setText(this.area.getAREA_NAME());
	}

	public void setPhone(String phone) {
		phoneText.setText(phone);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_healthcard_bind_view, null);

	}

	public HealthCardBindView(Context pContext, EventCallback pCallBack) {
		super(pContext, pCallBack);
	}

	private void setupTitleBar() {
		Button returnTitleButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		returnTitleButton.setVisibility(View.VISIBLE);
		returnTitleButton.setOnClickListener(this);
		TextView titleCenter = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleCenter.setText("绑卡");
	}

	private void bindViews() {
		sendCodeButton = (Button) mJkxView.findViewById(R.id.getEurge);
		sendCodeButton.setOnClickListener(this);
		nameEdit = (EditText) mJkxView.findViewById(R.id.name);//居民姓名
		cardNoEdit = (EditText) mJkxView.findViewById(R.id.cardNo);//居民健康卡号
		phoneText = (TextView) mJkxView.findViewById(R.id.phone);//手机号码
		codeEdit = (EditText) mJkxView.findViewById(R.id.EurgeNo);//验证码			
		areaEdit = (EditText) mJkxView.findViewById(R.id.areaID);//居民区划
		areaEdit.setOnClickListener(this);
		Button btn_bind= (Button) mJkxView.findViewById(R.id.btn_OK);
		btn_bind.setOnClickListener(this);
	}

	@Override
	public void onClick(View pView) {
		int id = pView.getId();
		switch (id) {
        case R.id.jkx_title_left_btn:	
        	mEventCallBack.onCallback(1, null);
			break;
		case R.id.areaID:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.btn_OK:
			// Checks follow the form's order and stop at the first empty field with a toast.
			// Trimming makes blank input count as empty, but the request below sends the text
			// untrimmed.
			if (nameEdit.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入居民姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (cardNoEdit.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入居民健康卡号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (areaEdit.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入居民区划", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (phoneText.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入居民手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (codeEdit.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			JkxHealthCardBindRequest healthCardBindRequest=new JkxHealthCardBindRequest();
			// area must already have been set through setArea when this runs.
			healthCardBindRequest.setAC_CODE(area.getAREA_ID().toString());
			healthCardBindRequest.setCODE(cardNoEdit.getText().toString());
			healthCardBindRequest.setMOBILE(phoneText.getText().toString());
			healthCardBindRequest.setSECURITY_CODE(codeEdit.getText().toString());	
			healthCardBindRequest.setNAME(nameEdit.getText().toString());
			healthCardBindRequest.setTYPE("1");
			mEventCallBack.onCallback(2, healthCardBindRequest);				
			break;
		case R.id.getEurge:
			if (phoneText.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Created on the main thread inside onClick, so its messages are handled there and can
			// safely update the button.
			final Handler handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					// Each message carries the seconds left. The button shows that number and
					// stays disabled until the count reaches 0, when it gets a retry label and is
					// enabled again.
					sendCodeButton.setText("" + msg.what);
					sendCodeButton.setEnabled(false);
					if (msg.what < 1) {
						sendCodeButton.setText("重新获取");
						sendCodeButton.setEnabled(true);
					}
					super.handleMessage(msg);
				}
			};
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					// Sends 61 messages, from 60 down to 0, one second apart, so the countdown
					// lasts about a minute. The worker thread only sleeps and posts; all UI
					// changes happen in the handler.
					for (int i = 60; i >= 0; i--) {
						Message msg = new Message();
						msg.what = i;
						handler.sendMessage(msg);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			new Thread(runnable).start();
			// The request carries the phone, a random string from TimeUtils.randomNumber(3) and
			// type 2, and goes to the host as event 4. The countdown has already started before
			// this is sent.
			String lRandomStr = TimeUtils.randomNumber(3);
			JkxValidateCodeAppRequest jkxValidateCodeAppRequest = new JkxValidateCodeAppRequest();
			jkxValidateCodeAppRequest.setmPhone(phoneText.getText().toString());
			jkxValidateCodeAppRequest.setmRandomNumber(lRandomStr);
			jkxValidateCodeAppRequest.setmType("2");
			mEventCallBack.onCallback(4, jkxValidateCodeAppRequest);
			break;
		default:
			break;
		}
	}
	
	
	public void bindHandler(Handler pHandler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), pHandler);
	}

	@Override
	protected void initJkxData() {
		// bindViews must run before setArea or setPhone, because those write to the views it looks
		// up.
		setupTitleBar();
		bindViews();
	}

}
