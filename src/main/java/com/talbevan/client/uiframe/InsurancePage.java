/*
 * Shows a demo insurance layout and passes taps to the host as event codes. onClick maps the left
 * title button id to code 1 and the close image to 4, and any other id, such as the open image,
 * leaves the switch with no action.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talbevan.client.R;
import com.talbevan.client.tool.LoadingUtil;

/**
 * Description:医保Demo
 */
public class InsurancePage extends JkxBaseView implements View.OnClickListener  {


	public InsurancePage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_insurance_view, null);
    }

    @Override
    protected void initJkxData() {
        // initExtras runs first, then bindClickListeners registers this page on the close and open
        // images.
        initExtras();
        bindClickListeners();
    }

    public void setTitleHandler(Handler mHandler) {
        // Here it is the left title button, not the centre title, that is bound to the Handler
        // through LoadingUtil.
        View title = mJkxView.findViewById(R.id.jkx_title_left_btn);
        LoadingUtil.bind(title, mHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.close:
                mEventCallBack.onCallback(4, null);
                break;
        }
    }

    public void bindClickListeners() {
        ImageView close = (ImageView) mJkxView.findViewById(R.id.close);
        ImageView open = (ImageView) mJkxView.findViewById(R.id.open);
        close.setOnClickListener(this);
        open.setOnClickListener(this);
    }

    public void onResultUpdate(String result1,String result2,String result3) {

    }

    public void initExtras() {

    }
}
