/*
 * Shows a device's type and a QR code of its IMEI, with a button that saves the code image to the
 * gallery. showQrCode builds the bitmap and keeps it in a field. The save tap reuses that field,
 * so nothing is saved until showQrCode has produced a bitmap.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxDeviceManagementResponse;
import com.talbevan.client.tool.MediaSaver;
import com.talbevan.client.tool.QrCodeUtil;
import com.talbevan.client.tool.ToastUtil;

/**
 * 设备二维码界面
 */

public class JkxDeviceQRcodeView extends JkxBaseView implements View.OnClickListener {


    @Bind(R.id.tv_device_type)
    TextView tvDeviceType;
    @Bind(R.id.iv_QR_code)
    ImageView ivQRCode;
    @Bind(R.id.bt_save_phone)
    Button btSavePhone;
    /**
     * Last bitmap from showQrCode, or null when none was built; the save button reads it.
     */
    private Bitmap bitmap;

    public JkxDeviceQRcodeView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_device_qr_code_view, null);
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
        center.setText(R.string.device_qr_code);

        btSavePhone.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.bt_save_phone:
                // With no bitmap there is nothing to save, so the tap is ignored without any
                // message.
                if (bitmap == null) return;
                // Only success gives a toast; a false result from MediaSaver shows nothing.
                if (MediaSaver.saveToGallery(mContext, bitmap)) {//保存成功
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.save_success), Toast
                            .LENGTH_SHORT);
                }
                break;
            default:
                break;

        }

    }

    public void showQrCode(JkxDeviceManagementResponse response) {
        // Types "301" and "302" pick device_type1 and device_type2; other codes leave the text
        // unchanged.
        if ("301".equals(response.getDEVICE_TYPE())) {
            tvDeviceType.setText(R.string.device_type1);
        } else if ("302".equals(response.getDEVICE_TYPE())) {
            tvDeviceType.setText(R.string.device_type2);
        }
        String content = response.getIMEI();
        // The code is drawn at 500 by 500. If createQrCode returns null, the field becomes null
        // and the image view keeps what it showed before.
        int dimension = 500;
        bitmap = QrCodeUtil.createQrCode(content, dimension, dimension);
        if (bitmap != null) {
            ivQRCode.setImageBitmap(bitmap);
        }
    }
}
