/*
 * Shows one renewal notice and lets the user reject the renewal. The host sets the message id with
 * setMessageId, then requestMessageDetail raises event 1 with that id. When the reply arrives the
 * host passes it to showDetail, which fills the text fields, stores the record id in signedId and
 * decides whether the reject button works. Tapping reject raises event 2 with signedId.
 * showPromptDialog displays a message, and dismissing it raises event 0, the same event as the
 * back button.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxNotificationDetailRequest;
import com.talbevan.client.rqt.obj.JkxRenewalMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxRenewalMessageDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;

/**
 * <p>
 * 续签通知详情界面
 * 
 */

public class RenewalMessageDetailPage extends JkxBaseView implements View.OnClickListener {

    private TextView titleView, dateView, contentView, dayView, dateHintView, rejectButton;

    /**
     * Set from the response's ID in showDetail and null until that runs.
     */
    private String signedId;

    /**
     * Must be set through setMessageId before requestMessageDetail, otherwise the request carries
     * a null MSG_ID.
     */
    private String messageId;

    /**
     * Kept in a field so the ok button's listener can dismiss the popup shown most recently.
     */
    private PopupWindow popupWindow;

    public RenewalMessageDetailPage(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_renewal_message_detail_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        bindViews();

    }

    private void bindViews() {
        titleView = (TextView) mJkxView.findViewById(R.id.tv_title);
        dateView = (TextView) mJkxView.findViewById(R.id.tv_date);
        contentView = (TextView) mJkxView.findViewById(R.id.tv_content);
        dayView = (TextView) mJkxView.findViewById(R.id.tv_day);
        dateHintView = (TextView) mJkxView.findViewById(R.id.tv_date_hint);
        rejectButton = (TextView) mJkxView.findViewById(R.id.reject_renewal);
        rejectButton.setOnClickListener(this);
    }

    public void bindHandler(Handler handler) {
        View view = mJkxView.findViewById(R.id.jkx_title_center);
        // The title view and the handler are passed to LoadingUtil.bind.
        LoadingUtil.bind(view, handler);
    }

    private void initTitleBar() {
        // 左侧按钮
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        TextView titelTextView = ((TextView) mJkxView.findViewById(R.id.jkx_title_center));
        titelTextView.setText(R.string.message_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Back uses event 0, which the dismiss listener in showPromptDialog also sends.
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.reject_renewal:
                JkxRenewalMessageDetailRequest messageDetailRequest = new JkxRenewalMessageDetailRequest();
                messageDetailRequest.setSIGNED_ID(signedId);
                mEventCallBack.onCallback(2, messageDetailRequest);
                break;
        }
    }

    public void showDetail(JkxRenewalMessageDetailResponse messageDetailResponse) {
        signedId = messageDetailResponse.getID();
        titleView.setText(R.string.renewal_message);
        // Rejection is offered only when STATUS is "1", "5" or "7" and IS_CONTINUE is "2". Every
        // other combination greys the button with bg_shape_button10 and makes it unfocusable and
        // unclickable.
        if ("1".equals(messageDetailResponse.getSTATUS())
                || "5".equals(messageDetailResponse.getSTATUS()) || "7".equals(messageDetailResponse.getSTATUS())) {
            if ("2".equals(messageDetailResponse.getIS_CONTINUE())) {
                rejectButton.setBackgroundResource(R.drawable.bg_shape_button8);
                rejectButton.setFocusable(true);
                rejectButton.setClickable(true);
            } else {
                rejectButton.setBackgroundResource(R.drawable.bg_shape_button10);
                rejectButton.setFocusable(false);
                rejectButton.setClickable(false);
            }
        } else {
            rejectButton.setBackgroundResource(R.drawable.bg_shape_button10);
            rejectButton.setFocusable(false);
            rejectButton.setClickable(false);

        }
        // daysUntil is called with EXPIRE_TIME. A positive result hides the day count and its
        // hint; otherwise the absolute value is shown, so -3 shows "3" and 0 shows "0".
        long diff = TimeUtils.daysUntil(messageDetailResponse.getEXPIRE_TIME());
        if (diff > 0) {
            dateHintView.setVisibility(View.GONE);
            dayView.setVisibility(View.GONE);
        } else {
            dayView.setVisibility(View.VISIBLE);
            dateHintView.setVisibility(View.VISIBLE);
            dayView.setText("" + Math.abs(TimeUtils.daysUntil(messageDetailResponse.getEXPIRE_TIME())));
        }
        // The two full-width spaces indent the first line of the message text as a paragraph.
        String content = "　　" + messageDetailResponse.getMSG_TEXT();
        contentView.setText(content);
        dateView.setText(messageDetailResponse.getMSG_CTIME());
    }

    public void requestMessageDetail() {
        JkxNotificationDetailRequest notificationDetailRequest = new JkxNotificationDetailRequest();
        notificationDetailRequest.setMSG_ID(messageId);
        mEventCallBack.onCallback(1, notificationDetailRequest);
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Builds a new popup on each call, holding the given text at full width and wrapped height,
     * centred over mJkxView.
     */
    public void showPromptDialog(final String error_both) {
        View editview = LayoutInflater.from(mContext).inflate(R.layout.custom__prompt_description_dialog,
                null);
        // 弹窗
        popupWindow = new PopupWindow(editview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The popup is focusable and has a background set, while setOutsideTouchable(false) keeps
        // taps outside it from dismissing it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        TextView tv_desc = (TextView) editview.findViewById(R.id.tv_desc);
        tv_desc.setText(error_both);

        TextView ok = (TextView) editview.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // Any dismissal, from the ok button or otherwise, raises event 0, the same event the back
        // button sends.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mEventCallBack.onCallback(0, null);
            }
        });
        popupWindow.showAtLocation(mJkxView, Gravity.CENTER, 0, 0);

    }

}
