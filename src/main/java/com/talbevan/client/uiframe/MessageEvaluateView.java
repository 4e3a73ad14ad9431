/*
 * Collects a text evaluation and a flower rating and turns them into a request for the host. The
 * host fills the greeting, date and message body through bindInfo. The submit button validates the
 * input and reports code 2 with a request, or code 3 with a prompt when no rating is chosen; back
 * reports code 1. The input views are looked up in initJkxData, so bindInfo and submit depend on
 * it having run.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxMessagePjRequest;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;

public class MessageEvaluateView extends JkxBaseView implements View.OnClickListener {
	private EditText contentInput;
	private TextView dateView;
	private RatingBar ratingBar;
	
	public MessageEvaluateView(Context context, EventCallback callback) {
		super(context, callback);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_message_pj_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		bindViews();
	}
	
	public void bindInfo(String date,String body,String name){
		TextView userNameView = (TextView) mJkxView.findViewById(R.id.tv_UserName);
		TextView contentView = (TextView) mJkxView.findViewById(R.id.tv_msg_content);
		// date must be a numeric string, or Long.valueOf throws NumberFormatException. A null or
		// blank date, name or body leaves that text as it was.
		if(date!=null&&date.trim().length()>0){
			Long time = Long.valueOf(date);
			dateView.setText(TimeUtils.formatDate(time));
		}
		if(name!=null&&name.trim().length()>0){
			userNameView.setText(name+"您好：");
		}
		if(body!=null&&body.trim().length()>0){
			contentView.setText(body );
		}
		
	}
	
	public void bindHandler(Handler handler){
		// Unlike the other views, the loading indicator is bound to the left title button here.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.msg_submit:
			submit();
			break;
		default:
			break;
		}
	}

	public void submit() {
		String content =contentInput.getText().toString();
		// toString never returns null, so the blank check is what rejects empty or whitespace-only
		// text; that case shows a toast directly instead of using a callback.
		if(content==null||content .trim().length()<1){
			ToastUtil.show(mContext, "评价内容不能为空", Toast.LENGTH_SHORT);
		}else{
			float rating  = ratingBar.getRating();
			// A rating below one flower is rejected. Otherwise the value is cut to an integer, so
			// 3.5 is sent as "3".
			if(rating<1){
				mEventCallBack.onCallback(3, "至少选择一朵花");
			}else{
				JkxMessagePjRequest request = new JkxMessagePjRequest();
				request.setDC_CONTENT(content);
				request.setDC_RATE(String.valueOf((int)rating));
				mEventCallBack.onCallback(2, request);
			}
		}
		
	}
	
	public void bindViews(){
		contentInput = (EditText) mJkxView.findViewById(R.id.pj_msg_content);
		Button submitButton = (Button) mJkxView.findViewById(R.id.msg_submit);
		submitButton.setOnClickListener(this);
		ratingBar = (RatingBar) mJkxView.findViewById(R.id.msg_ratingbar);
		
	}
	
	public void initTitleBar() {
		Button left = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		center.setText(R.string.public_title_center);
		// dateView is looked up here rather than in bindViews, so bindInfo needs initTitleBar to
		// have run.
		dateView = (TextView)mJkxView.findViewById(R.id.tv_Date_next);
	}
	
}
