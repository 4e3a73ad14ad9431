/*
 * Device detail screen that shows a device's type, model, SIM number, IMEI, software version and
 * wearer, and lets the user change the SIM number. The owner sets the wearer, asks for data
 * through requestDeviceInfo (callback code 3), then passes the reply to showDevice, which keeps it
 * as deviceInfo. A save tap checks the SIM field and sends code 2 with a request built from
 * deviceInfo's ID. A tap on the QR row sends code 1 with deviceInfo in a Bundle, and the back
 * button sends code 0.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxDeviceManagementRequest;
import com.talbevan.client.rsp.obj.JkxDeviceManagementResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;

/**
 * 设备信息
 */

public class JkxDeviceInformationView extends JkxBaseView implements View.OnClickListener {

    /**
     * Set only by showDevice and read by the save and QR taps, so showDevice must run before
     * either tap is handled.
     */
    private JkxDeviceManagementResponse deviceInfo = null;
    private String wearer;

    @Bind(R.id.tv_device_type)
    TextView tvDeviceType;
    @Bind(R.id.iv_QR_code)
    ImageView ivQRCode;
    @Bind(R.id.rl_device_qrcode)
    RelativeLayout rlDeviceQrcode;
    @Bind(R.id.tv_device_sim)
    EditText tvDeviceSim;
    @Bind(R.id.tv_imei_number)
    TextView tvImeiNumber;
    @Bind(R.id.tv_equipment_model)
    TextView tvEquipmentModel;
    @Bind(R.id.tv_device_version)
    TextView tvDeviceVersion;
    @Bind(R.id.tv_wearer)
    TextView tvWearer;

    public JkxDeviceInformationView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_device_informationt_view, null);
        // Binding follows inflation so the @Bind fields, including rlDeviceQrcode used in
        // initTitleBar, exist before initJkxData runs.
        ButterKnife.bind(this, mJkxView);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initJkxData() {
        initTitleBar();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        Button btnLeft = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        TextView center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        center.setText(R.string.device_information);
        Button right = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        right.setText(R.string.save);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);

        rlDeviceQrcode.setOnClickListener(this);
    }

    /**
     * 将标题视图与handler交给LoadingUtil
     *
     * @param handler 界面数据更新的handler
     */
    public void setHandler(Handler handler) {
        // The title's center view and the given handler go to LoadingUtil together; the view
        // lookup needs mJkxView, so createJkxLayout must have run first.
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.jkx_title_right_btn:
                if (TextUtils.isEmpty(tvDeviceSim.getText().toString())) {    //判断sim卡号是否输入
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.toast_sim_cardNo), Toast
                            .LENGTH_SHORT);
                } else if (!StringUtils.isMobile(tvDeviceSim.getText().toString())) {
                    // A number that fails the phone format check is not saved; the toast says so.
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.phone_format_mistaken), Toast
                            .LENGTH_SHORT);
                } else {
                    // Only the record ID and the new SIM number are put in the request; the other
                    // device fields are not sent.
                    JkxDeviceManagementRequest request = new JkxDeviceManagementRequest();
                    request.setID(deviceInfo.getID());
                    request.setSIM_PHONE(tvDeviceSim.getText().toString());
                    mEventCallBack.onCallback(2, request);
                }
                break;
            case R.id.rl_device_qrcode:
                Bundle bundle = new Bundle();
                // The bundle carries the whole device reply under "device_info" for the receiving
                // screen.
                bundle.putSerializable("device_info", deviceInfo);
                mEventCallBack.onCallback(1, bundle);
                break;
            default:
                break;

        }

    }

    public void showDevice(JkxDeviceManagementResponse device) {
        this.deviceInfo = device;
        // Type "301" shows device_type1 and model "S3", and "302" shows device_type2 and "曲奇"; any
        // other code leaves both text views as they were.
        if ("301".equals(device.getDEVICE_TYPE())) {
            tvDeviceType.setText(R.string.device_type1);
            tvEquipmentModel.setText("S3");
        } else if ("302".equals(device.getDEVICE_TYPE())) {
            tvDeviceType.setText(R.string.device_type2);
            tvEquipmentModel.setText("曲奇");
        }

        tvDeviceSim.setText(device.getSIM_PHONE());
        tvImeiNumber.setText(device.getIMEI());
        tvDeviceVersion.setText(device.getSOFTWARE_VERSION());
        // Uses the wearer stored at this moment, so setWearer must be called before showDevice; a
        // later setWearer does not update the text.
        tvWearer.setText(wearer);
    }

    public void setWearer(String wearer) {
        this.wearer = wearer;
    }

    /**
     * 请求设备
     */
    public void requestDeviceInfo(String deviceId) {
        JkxDeviceManagementRequest request = new JkxDeviceManagementRequest();
        // The argument is sent as MEMBER_ID, not as the device ID.
        request.setMEMBER_ID(deviceId);
        mEventCallBack.onCallback(3, request);
    }
}
