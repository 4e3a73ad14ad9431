/*
 * Shows the details of one health archive entry. openArchive sets the title from the archive and
 * sends a details request to the host through callback 2. The host's answer goes to showDetails,
 * which fills the eight text fields or shows a toast when the answer is null. The back button
 * sends callback 1.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

@SuppressLint("InflateParams")
public class HealthDetailsView extends JkxBaseView implements View.OnClickListener{

	private TextView userNameView;
	private TextView sfCodeView;
	private TextView deptView;
	private TextView dateView;
	private TextView bloodView;
	private TextView typeView;
	private TextView remarkView;
	private TextView signView;
	private TextView titleView;


	public HealthDetailsView(Context context, EventCallback callback) {
		super(context, callback);
	}


	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_details_view, null);
	}
	
	public void setTitleHandler(Handler titlehandler){
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), titlehandler);
	}

	@Override
	protected void initJkxData() {
		// 初始化各种组件
		initViews();
		loadData();
	}

	public void initViews() {
		Button backView = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		userNameView = (TextView) mJkxView.findViewById(R.id.user_name);
		sfCodeView = (TextView) mJkxView.findViewById(R.id.tv_sfcode);
		deptView = (TextView) mJkxView.findViewById(R.id.tv_dept_name);
		dateView =(TextView) mJkxView.findViewById(R.id.tv_Date);
		bloodView = (TextView) mJkxView.findViewById(R.id.tv_blood);
		typeView = (TextView) mJkxView.findViewById(R.id.tv_type);
		remarkView = (TextView) mJkxView.findViewById(R.id.tv_ps);
		signView = (TextView) mJkxView.findViewById(R.id.tv_sign_name);
	}
	
	public void loadData(){
	}	

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
		}
	}
	
	
	public void showDetails(JkxQueryBrChildResponse resp){
		// A null reply leaves the fields as they were and only shows a toast.
		if (resp == null) {
			ToastUtil.show(mContext, "敬请期待..", Toast.LENGTH_SHORT);
			return;
		}

		// Each response getter maps to one text view bound in initViews, which must have run
		// first.
		userNameView.setText(resp.getName());
		sfCodeView.setText(resp.getSfcode());
		deptView.setText(resp.getONAME());
		dateView.setText(resp.getHT_NFDATE());
		bloodView.setText(resp.getHT_SIGNS());
		typeView.setText(resp.getHT_GUIDE());
		remarkView.setText(resp.getHT_PS());
		signView.setText(resp.getHT_FDOCTOR());
	}
	
	public void openArchive(JkxQueryBrChildResponse archive){
		// A null archive does nothing: the title stays and no request is sent.
		if (archive != null) {
			titleView.setText(archive.getARCHIVES_NAME());
			JkxHealthBrowserRequest archiveDetailsReq = new JkxHealthBrowserRequest();
			archiveDetailsReq.setSERVICE_ID(archive.getSERVICE_ID());
			archiveDetailsReq.setSERVICE_TYPE(archive.getType());
			// SERVICE_ID and the type come from the archive; the agency code is a fixed value.
			archiveDetailsReq.setAGENCY_CODE("131100");
			mEventCallBack.onCallback(2, archiveDetailsReq);
		}
	}
}
