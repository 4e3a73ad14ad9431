/*
 * Payment result screen with a title bar, a result text and a confirm button. Back and confirm
 * both report callback id 1 with no data, so the host cannot tell them apart.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;

public class PayResultView extends JkxBaseView implements View.OnClickListener {

    private TextView payResultText; // 支付结果文本
    private RelativeLayout detailLayout; // 详细订单信息

    public PayResultView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.pay_zjk_result, null);
    }

    @Override
    protected void initJkxData() {
        initViews();
    }

    /**
     * Public, but it reads mJkxView, so it works only after createJkxLayout has inflated the
     * layout; initJkxData calls it.
     */
    public void initViews() {
        Button actionBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        actionBack.setVisibility(View.VISIBLE);
        actionBack.setOnClickListener(this);

        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.payment_pay_result_view);

        payResultText = (TextView) mJkxView.findViewById(R.id.tv_payResult);
        detailLayout = (RelativeLayout) mJkxView.findViewById(R.id.rl_payDetail);
        // The detail row's clicks reach onClick, where no case matches its id, so they cause no
        // callback.
        detailLayout.setOnClickListener(this);

        Button confirmButton = (Button) mJkxView.findViewById(R.id.Confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
            case R.id.Confirm:
                mEventCallBack.onCallback(1, null);
                break;
            default:
                break;
        }
    }

}
