/*
 * Shows one classified message and, for three message types, turns its action button into a coupon
 * claim, an evaluation step or a write-off step. bindMessage fills the text views and, for types
 * 64 and 66, asks the host for status through callbacks 4 and 5. The host answers with
 * onUnclaimedStatus or onWriteOffStatus, which set the button's text and enabled state. Clicks on
 * the button read the stored message again to choose callback 3, 2 or 6. initJkxData must run
 * before bindMessage, since bindMessage writes to the views it looks up.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesStatusResponse;

public class MessageDetailPage extends JkxBaseView implements View.OnClickListener {

    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private TextView couponButton;
    private JkxClassifiedMessageDetailResponse message;

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_securities_message_view, null);
    }

    public MessageDetailPage(Context mContext, EventCallback eventCallback) {
        super(mContext, eventCallback);
    }

    public void bindMessage(JkxClassifiedMessageDetailResponse message) {
        titleView.setText(message.getMSG_TYPE_STR());
        timeView.setText(message.getMSG_CTIME());
        contentView.setText(message.getMSG_TEXT());
        // The message is stored before the type switch because requestMemberDetail reads it and
        // returns early while it is null.
        this.message = message;
        // An empty or null type, or any type other than 64, 65 and 66, leaves the button as laid
        // out and sends nothing.
        if (!TextUtils.isEmpty(message.getMSG_TYPE())) {
            switch (message.getMSG_TYPE()) {
                case "64":
                    requestMemberDetail();
                    break;
                case "65":
                    couponButton.setText("去评价");
                    break;
                case "66":
                    // Type 66 asks for the write-off status by message ID and member ID.
                    JkxHealthSecuritiesMessageDetailRequest request = new JkxHealthSecuritiesMessageDetailRequest();
                    request.setMSG_ID(message.getMSG_ID());
                    request.setMEMBER_ID(message.getMEMBER_ID());
                    mEventCallBack.onCallback(5, request);
                    break;
                default:
                    break;
            }
        }
    }

    private void initTitleBar() {
        Button mTitleLeftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        mTitleLeftBtn.setVisibility(View.VISIBLE);
        mTitleLeftBtn.setOnClickListener(this);
        TextView mTitleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        mTitleText.setText("消息");
    }

    private void initViews() {
        titleView = (TextView) mJkxView.findViewById(R.id.title);
        timeView = (TextView) mJkxView.findViewById(R.id.time);
        contentView = (TextView) mJkxView.findViewById(R.id.content);
        couponButton = (TextView) mJkxView.findViewById(R.id.coupon);
        couponButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.coupon:// 领取健康券
                // Type 64 opens the claim flow with the member ID and source set to message
                // (callback 3), 65 sends the member ID through callback 2, and 66 submits the
                // write-off by TP_ID and member ID (callback 6); clicks before bindMessage do
                // nothing.
                if (message != null && !TextUtils.isEmpty(message.getMSG_TYPE())) {
                    switch (message.getMSG_TYPE()) {
                        case "64":
                            Bundle b = new Bundle();
                            b.putString("member_id", message.getMEMBER_ID());
                            b.putString("source", "message");
                            mEventCallBack.onCallback(3, b);
                            break;
                        case "65":
                            Bundle bundle = new Bundle();
                            bundle.putString("member_id", message.getMEMBER_ID());
                            mEventCallBack.onCallback(2, bundle);
                            break;
                        case "66":
                            JkxHealthSecuritiesMessageDetailRequest request = new JkxHealthSecuritiesMessageDetailRequest();
                            request.setTP_ID(message.getTP_ID());
                            request.setMEMBER_ID(message.getMEMBER_ID());
                            mEventCallBack.onCallback(6, request);
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    public void requestMemberDetail() {
        // Acts only for a bound type-64 message, so calling it for any other message sends no
        // request.
        if (message == null || !"64".equals(message.getMSG_TYPE())) return;
        JkxHealthSecuritiesMessageDetailRequest request = new JkxHealthSecuritiesMessageDetailRequest();
        request.setMEMBER_ID(message.getMEMBER_ID());
        mEventCallBack.onCallback(4, request);
    }

    public void onUnclaimedStatus(JkxHealthSecuritiesMessageDetailResponse response) {
        // An IS_UNCLAIMED of 1 enables the claim button; any other value marks it claimed and
        // disables it.
        if ("1".equals(response.getIS_UNCLAIMED())) {
            couponButton.setEnabled(true);
            couponButton.setText("领取健康劵");
        } else {
            couponButton.setText("已领取");
            couponButton.setEnabled(false);
        }
    }

    public void onWriteOffStatus(JkxHealthSecuritiesStatusResponse response) {
        // A RESULT of 0 enables the confirm button and 1 marks it written off; any other value
        // shows the confirm text but keeps the button disabled.
        if ("0".equals(response.getRESULT())) {
            couponButton.setText("确认核销");
            couponButton.setEnabled(true);
        } else if ("1".equals(response.getRESULT())) {
            couponButton.setText("已核销");
            couponButton.setEnabled(false);
        } else {
            couponButton.setText("确认核销");
            couponButton.setEnabled(false);
        }
    }

    /**
     * Sets the same written-off state as a RESULT of 1 in onWriteOffStatus, without needing a
     * response.
     */
    public void showWrittenOff() {
        couponButton.setText("已核销");
        couponButton.setEnabled(false);
    }
}
