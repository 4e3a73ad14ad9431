/*
 * Shows the result of a device binding and forwards the title-bar taps to the event callback.
 * initJkxData wires the title bar and looks up the four result fields. showResult then fills them
 * with the masked ID card and mobile numbers, the device code and the bind time. showResult must
 * run after initJkxData, because it writes to the fields that initViews assigns.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;

public class BindDeviceFinishView extends JkxBaseView implements View.OnClickListener{
	TextView sfCodeView,telephoneView,deviceCodeView,bindTimeView;
	public BindDeviceFinishView(Context context,EventCallback eventCallBack) {
		super(context,eventCallBack);
	}
	
	@Override
	protected void createJkxLayout(){
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_bind_device_finish, null);
	}
	
	public void bindHandler(Handler mHandler){
      	LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
	}
	
	public void initViews(){
		sfCodeView = (TextView)mJkxView.findViewById(R.id.SFcode);
		telephoneView = (TextView)mJkxView.findViewById(R.id.telephone);
		deviceCodeView = (TextView)mJkxView.findViewById(R.id.DeviceCode);
		bindTimeView = (TextView)mJkxView.findViewById(R.id.BindTime);
	}
	
	public void initTitle(){
		Button bt = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		bt.setVisibility(View.VISIBLE);
		bt.setOnClickListener(this);
		
		TextView title = ((TextView)mJkxView.findViewById(R.id.jkx_title_center));
		title.setText("绑定设备");
		TextView rightV = (TextView)mJkxView.findViewById(R.id.jkx_title_right);
		rightV.setText("完成");
		rightV.setVisibility(View.VISIBLE);
		rightV.setOnClickListener(this);
	}
	
	/**
	 * The ID card and phone values go through the StringUtils masking helpers before display; the
	 * device code and bind time are shown exactly as passed.
	 */
	public void showResult(String sfCode,String tel,String accreditState,String deviceCode,String bindTime){
		sfCodeView.setText(StringUtils.maskIdCard(sfCode));
		telephoneView.setText(StringUtils.maskMobile(tel));
		deviceCodeView.setText(deviceCode);
		bindTimeView.setText(bindTime);
	}
	
	/**
	 * Only the two views registered in initTitle use this listener: the left button raises code 1
	 * and the right text raises code 2, both with no payload.
	 */
	public void onClick(View v) {
       switch (v.getId()) {
        case R.id.jkx_title_left_btn:
	       	 mEventCallBack.onCallback(1, null);
	         break;	
        case R.id.jkx_title_right:
        	mEventCallBack.onCallback(2,null);
	         break;	
        }
	}

	/**
	 * Both steps only look up views inside mJkxView, so createJkxLayout must already have inflated
	 * it.
	 */
	@Override
	protected void initJkxData() {
		initTitle();
		initViews();		
	}
}
