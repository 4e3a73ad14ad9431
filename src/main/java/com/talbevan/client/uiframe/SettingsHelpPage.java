/*
 * Settings and help page that binds the back button, several menu rows and a privacy link, and
 * turns each click into a numeric event for the host through mEventCallBack. It also shows the
 * version name with a V prefix.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;

//设置帮助UI
public class SettingsHelpPage extends JkxBaseView implements View.OnClickListener {

	public SettingsHelpPage(Context context, EventCallback eventCallback){
		super(context, eventCallback);
	}


	@Override
	protected void createJkxLayout() {
		LayoutInflater inflate = LayoutInflater.from(mContext);
		mJkxView = inflate.inflate(R.layout.jkx_myspace_sethelp, null);
	}
	
	@Override
	protected void initJkxData() {
		initAppBar();
		viewOnclick();
	}
	
	//view点击事件绑定
	private void viewOnclick() {
		LinearLayout rh_myspace_text5 = (LinearLayout) mJkxView.findViewById(R.id.rh_myspace_text5);//意见反馈
		rh_myspace_text5.setOnClickListener(this);
		LinearLayout rh_myspace_text6 = (LinearLayout) mJkxView.findViewById(R.id.rh_myspace_text6);//版本信息
		rh_myspace_text6.setOnClickListener(this);
		// The variable names are swapped against the ids: this one is bound to rh_myspace_text8
		// and the next to rh_myspace_text7. onClick switches on the view id, so text7 sends 6 and
		// text8 sends 4.
		LinearLayout rh_myspace_text7 = (LinearLayout) mJkxView.findViewById(R.id.rh_myspace_text8);
		rh_myspace_text7.setOnClickListener(this);

		((LinearLayout)mJkxView.findViewById(R.id.ll_help_manual)).setOnClickListener(this);

		LinearLayout rh_myspace_text8 = (LinearLayout) mJkxView.findViewById(R.id.rh_myspace_text7);
		rh_myspace_text8.setOnClickListener(this);

		TextView version = mJkxView.findViewById(R.id.versionname);
		version.setText("V" + getVerName());
		TextView privacy = (TextView) mJkxView.findViewById(R.id.privacy);
		privacy.setOnClickListener(this);

	}
	
	//返回键标题栏绑定
	private void initAppBar() {
		TextView appbar_title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		appbar_title.setText(mContext.getResources().getString(R.string.settings_and_help));
		
		Button appbar_back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		appbar_back.setVisibility(View.VISIBLE);
		appbar_back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Back sends event code 1 here, and every other row sends its own code with no data.
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.rh_myspace_text5://意见反馈
			mEventCallBack.onCallback(2, null);
			break;
		case R.id.rh_myspace_text6://版本信息
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.rh_myspace_text7:
			mEventCallBack.onCallback(6, null);
			break;
		case R.id.rh_myspace_text8:
			mEventCallBack.onCallback(4, null);
			break;
			case  R.id.ll_help_manual:
				mEventCallBack.onCallback(5, null);
				break;
			case R.id.privacy:
				// Only the privacy link sends data: a bundle with type 4, along with event code 8.
				bundle  =new Bundle();
				bundle.putInt("type",4);
				mEventCallBack.onCallback(8,bundle);
				break;

		default:
			break;
		}
		
	}
}
