/*
 * Shows the bracelet search-failed screen, titles it, and reports the back and search-again taps
 * to its owner as callback events 1 and 2.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.tool.LoadingUtil;

public class SearchBraceletFailView extends JkxBaseView implements View.OnClickListener {
    @Override
    protected void createJkxLayout() {
        mJkxView= LayoutInflater.from(mContext).inflate(R.layout.jkx_search_bracelet_device_fail,null);
    }

    public SearchBraceletFailView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    private void setupViews() {
        // The back button is forced visible because this layout may hide it.
        Button returnButton = mJkxView.findViewById(R.id.jkx_title_left_btn);
        returnButton.setVisibility(View.VISIBLE);
        returnButton.setOnClickListener(this);
        TextView titleTextView = mJkxView.findViewById(R.id.jkx_title_center);
        titleTextView.setText("手环设备管理");
        Button searchButton=mJkxView.findViewById(R.id.re_search_device);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on any other view send no event.
        switch (v.getId()){
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.re_search_device:
                mEventCallBack.onCallback(2,null);
                break;
        }
    }

    /**
     * The same title view that setupViews fills with text is handed to LoadingUtil with the
     * caller's Handler.
     */
    public void bindTitleCenter(Handler mHandler) {
        View centerView = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(centerView, mHandler);
    }

    @Override
    protected void initJkxData() {
        // The views must exist before the layout can be used, so inflation runs before this.
        setupViews();
        initData();
    }

    public void showBabyInfo(JkxBabyInfoResponse response) {

    }
    private void initData(){

    }


}
