/*
 * Runs ID-card photo capture and verification on one screen. Tapping the picture area asks the
 * owner to capture (code 2), and the owner passes the result back through onPhotoCaptured, which
 * displays the image and sends a face-recognition request (code 3) using the capture mode and acId
 * stored earlier by applyOcrResult. applySfCode stores the ID number, and the check button sends
 * an authentication request (code 4) only once both a photo and that number are present.
 * buildUploadRequest writes the captured bytes to an image file and returns params that point at
 * its path. The fields photoBytes, sfCode and acId, plus the static
 * IdCardCaptureHelper.captureMode, carry state between these calls.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxRPAuthenticationRequest;
import com.talbevan.client.rsp.obj.JkxRPOcrVerifyResponse;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.tool.IdCardCaptureHelper;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * ocr 识别身份证认证流程
 */
public class OcrVerifyView extends JkxBaseView implements View.OnClickListener {

    private ImageView photoView;// 添加身份证照片
    /**
     * Filled from the app's current user info in initViews.
     */
    private String userId;
    private String sfCode;// 身份证号码
    private byte[] photoBytes;// 身份证照片
    /**
     * Null until applyOcrResult runs, and sent unchanged in onPhotoCaptured.
     */
    private String acId;// 认证识别id

    public OcrVerifyView(Context aContext, EventCallback aEventCallBack) {
        super(aContext, aEventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_rp_ocr_verify_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.ocr_verify);// 设置标题
    }

    private void initViews() {
        RelativeLayout layout = (RelativeLayout)mJkxView.findViewById(R.id.ll_sf_picture);
        layout.setOnClickListener(this);

        photoView = (ImageView) mJkxView.findViewById(R.id.iv_sf_picture);

        Button checkButton = (Button) mJkxView.findViewById(R.id.bt_check);
        checkButton.setOnClickListener(this);

        // Needs the app-wide user info to be set before this view is initialised.
        userId = JkxApp.getInstance().getJkxUserInfo().residentId;
    }

    public void applySfCode(JkxSFCardVertifyResponse response) {
        sfCode = response.getSFCODE();
    }

    public RequestParams buildUploadRequest() {
        RequestParams param = new RequestParams();

        ArrayList params = new ArrayList();
        // Needs photoBytes from onPhotoCaptured. The FRONT path is built from ImageUtil.imageDir
        // and the same base name plus ".png", so it must match where saveImage writes the file.
        String nullImageName = "ImageName";
        ImageUtil.saveImage(photoBytes, nullImageName);
        params.add(new BasicNameValuePair("FRONT", ImageUtil.imageDir + "ImageName.png"));
        param.setParams(params);

        return param;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jkx_title_left_btn:// 标题栏返回
            mEventCallBack.onCallback(1, null);
            break;

        case R.id.ll_sf_picture:
            mEventCallBack.onCallback(2, null);
            break;

        case R.id.bt_check:// 确认拍照验证并提交认证并识别
            // A photo counts as present when the image view has a drawable; only sfCode goes into
            // the request, not the photo.
            if (photoView.getDrawable() == null || TextUtils.isEmpty(sfCode)) {
                ToastUtil.show(mContext, "请采集身份证信息", Toast.LENGTH_SHORT);
                return;
            }
            JkxRPAuthenticationRequest request = new JkxRPAuthenticationRequest();
            request.setSfcode(sfCode);

            mEventCallBack.onCallback(4, request);
            break;

        default:
            break;
        }
    }

    public void onPhotoCaptured(Intent intent) {
        // A missing "idcardImg" extra leaves photoBytes null and the next line throws. If the
        // bytes do not decode, the bitmap is null and the image view is cleared, so the check
        // button then refuses.
        photoBytes = intent.getByteArrayExtra("idcardImg");
        Bitmap bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        photoView.setImageBitmap(bitmap);

        JkxFaceRecognitionRequest request = new JkxFaceRecognitionRequest();
        // The static capture mode set by applyOcrResult is sent as its decimal string.
        request.setTYPE(IdCardCaptureHelper.captureMode + "");
        request.setAC_ID(acId);

        mEventCallBack.onCallback(3, request);
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    public void applyOcrResult(JkxRPOcrVerifyResponse response) {
        // faceMfrs must be numeric or Integer.valueOf throws NumberFormatException; the value
        // lands in a static field, so it outlives this view.
        IdCardCaptureHelper.captureMode = Integer.valueOf(response.getFaceMfrs());
        acId = response.getAcId();
    }

}
