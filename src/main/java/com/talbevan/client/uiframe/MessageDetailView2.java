/*
 * Shows one classified message and the pay button state for its order. initJkxData sets up the
 * title bar and looks up the views, showMessageDetail fills in the message text, and
 * updatePayState restyles the pay button from the order status. The text fields and the pay button
 * are assigned only in bindViews, so both show methods need initJkxData to have run first. Back
 * and pay clicks go to the EventCallback as ids 1 and 2.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxPayOrderStateResponse;
import com.talbevan.client.tool.LoadingUtil;

public class MessageDetailView2 extends JkxBaseView implements View.OnClickListener {

    private TextView titleText; // 标题
    private TextView timeText; // 时间
    private TextView contentText; // 内容
    private TextView reasonText;// 失效原因
    private Button payButton; // 去支付按钮

    @Override
    protected void createJkxLayout() {
        // Inflating with a null parent gives a view not yet attached anywhere; every findViewById
        // in this class searches this mJkxView, so it must exist before initJkxData runs.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_message_detail, null);
    }

    public MessageDetailView2(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    /**
     * The annotation only silences lint; nothing is formatted here, so MSG_CTIME is shown exactly
     * as the response gives it.
     */
    @SuppressLint("SimpleDateFormat")
    public void showMessageDetail(JkxClassifiedMessageDetailResponse detail) {
        // 设置标题
        titleText.setText(detail.getMSG_TYPE_STR());
        // 设置时间
        timeText.setText(detail.getMSG_CTIME());
        // 设置内容
        contentText.setText(detail.getMSG_TEXT());
    }

    /**
     * The back button only becomes visible here, and its click reaches onClick as callback id 1.
     */
    private void initTitleBar() {
        Button actionBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        actionBack.setVisibility(View.VISIBLE);
        actionBack.setOnClickListener(this);

        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText("消息");
    }

    private void bindViews() {
        titleText = (TextView) mJkxView.findViewById(R.id.title);
        timeText = (TextView) mJkxView.findViewById(R.id.time);
        contentText = (TextView) mJkxView.findViewById(R.id.content);
        reasonText = (TextView) mJkxView.findViewById(R.id.tv_reason);
        payButton = (Button) mJkxView.findViewById(R.id.bt_goPay);
        // The pay button shares this class's onClick, which turns its tap into callback id 2.
        payButton.setOnClickListener(this);
    }

    /**
     * Status "0" only makes the button visible. "1", "-1" and "2" grey it, change its text and
     * stop its clicks. Any other value leaves the button as it was. Only "-1" shows the reason
     * line, e.g. PAYMENT_REASON "X" gives "失效原因：X".
     */
    public void updatePayState(JkxPayOrderStateResponse orderResponse) {
        if ("0".equals(orderResponse.getORDER_STATUS())) {
            payButton.setVisibility(View.VISIBLE);
        } else if ("1".equals(orderResponse.getORDER_STATUS())) {// 支付成功
            payButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_button_gray));
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("已支付");
            // setClickable(false) comes after setOnClickListener made the button clickable, so
            // taps stop reaching onClick and callback 2 is not sent for a paid order.
            payButton.setClickable(false);
        } else if ("-1".equals(orderResponse.getORDER_STATUS())) {// 订单失效
            payButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_button_gray));
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("订单失效");
            payButton.setClickable(false);

            reasonText.setVisibility(View.VISIBLE);
            reasonText.setText("失效原因：" + orderResponse.getPAYMENT_REASON());
        } else if ("2".equals(orderResponse.getORDER_STATUS())) {
            payButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_button_gray));
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("支付待确认");
            payButton.setClickable(false);
        }
    }

    public void setTitleHandler(Handler handler) {
        View text = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(text, handler);
    }

    @Override
    public void onClick(View v) {
        // The callback ids are 1 for back and 2 for pay; no data object is passed with either.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.bt_goPay:
                mEventCallBack.onCallback(2, null);
                break;
            default:
                break;
        }
    }

    /**
     * Both helpers read mJkxView, so createJkxLayout must already have inflated it.
     */
    @Override
    protected void initJkxData() {
        initTitleBar();
        bindViews();
    }
}
