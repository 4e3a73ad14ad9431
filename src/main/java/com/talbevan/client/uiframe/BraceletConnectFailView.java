/*
 * Shows the bracelet-connection failure screen: it inflates its layout, shows a back button and
 * wires it and a re-search button to itself, and fills name and MAC labels from a device response.
 * initJkxData runs initButtons and then initViews; showDevice relies on initViews having looked up
 * nameView and macView, so calling it earlier hits null fields. Clicks are not handled here but
 * forwarded to the EventCallback as codes, 1 for back and 2 for searching again.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponse;
import com.talbevan.client.tool.LoadingUtil;

/**
 * 连接设备失败的界面
 */
public class BraceletConnectFailView extends JkxBaseView implements View.OnClickListener
{

	@Override
	protected void createJkxLayout()
	{
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_connect_bracelet_device_fail, null);
	}

	public BraceletConnectFailView(Context context, EventCallback eventCallback)
	{
		super(context, eventCallback);
	}

	private void initButtons()
	{
		Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		textView.setText("手环设备管理");
		Button researchButton = (Button) mJkxView.findViewById(R.id.re_search_device);
		researchButton.setOnClickListener(this);
	}

	private TextView nameView;

	private TextView macView;

	private void initViews()
	{
		nameView = (TextView) mJkxView.findViewById(R.id.name);
		macView = (TextView) mJkxView.findViewById(R.id.id);
	}

	/**
	 * Both strings come from the device's getDevicekey() result, so the device and that key must
	 * be non-null.
	 */
	public void showDevice(JkxBraceletDeviceResponse device)
	{
		nameView.setText(device.getDevicekey().getName());
		macView.setText(device.getDevicekey().getMac());
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.re_search_device:
			// 重新搜索设备
			mEventCallBack.onCallback(2, null);
			break;
		}
	}

	public void setTitleHandler(Handler handler)
	{
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	protected void initJkxData()
	{
		initButtons();
		initViews();
	}

}
