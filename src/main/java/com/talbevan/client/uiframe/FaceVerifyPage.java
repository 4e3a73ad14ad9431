/*
 * Collects a document picture and a face capture, then sends an identity-verification request
 * whose content depends on the static IdCardCaptureHelper.captureMode. setVerifyType sets that
 * mode, and setSessionParams stores sfCode, source and memberId for the request builders to read,
 * so both should run before the submit paths. The face arrives through handleResultIntent or
 * loadSelfPhoto, and the picture through showPicture. The check button submits only once both
 * image views hold a drawable. Each callback call passes a numeric code with a request object, a
 * Bundle or null.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetec.bean.CollectInfoInstance;
import com.drabetec.instance.SaveTestPhotoInstance;
import com.drabetec.so.InvokeSoLib;
import com.drabetec.so.struct.NV21PhotoBufParam;
import com.drabetec.so.struct.OFDataParam;
import com.drabetec.util.Base64ImgUtil;
import com.drabetec.util.BmpUtil;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxFRIdentityVerificationRequest;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.IdCardCaptureHelper;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FaceVerifyPage extends JkxBaseView implements View.OnClickListener {

    private ImageView faceImg, pictureImg;
    /**
     * Session values from setSessionParams. sfCode goes into the verification and sfcode requests,
     * memberId into the member detail request, and all three into sendMemberBundle.
     */
    private String sfCode, source, memberId;
    /**
     * The face bitmap shown in faceImg; it is set by handleResultIntent or loadSelfPhoto and freed
     * by recycleBitmap.
     */
    private Bitmap bm;
    /**
     * The face_code string from a mode 3 capture result, sent later as MEGLIVEPHOTO.
     */
    private String faceCode;

    public FaceVerifyPage(Context ctx, EventCallback callback) {
        super(ctx, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_fr_identity_verification_view, null);
    }

    @Override
    protected void initJkxData() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.face_perception);

        ((RelativeLayout) mJkxView.findViewById(R.id.ll_verify)).setOnClickListener(this);
        ((Button) mJkxView.findViewById(R.id.bt_check)).setOnClickListener(this);
        faceImg = (ImageView) mJkxView.findViewById(R.id.face_picture);
        pictureImg = (ImageView) mJkxView.findViewById(R.id.iv_picture);
    }

    @Override
    public void onClick(View v) {
        // Back sends code 0 and the ll_verify area sends code 2, both without a payload.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn: // 返回
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.ll_verify:
                mEventCallBack.onCallback(2, null);
                break;
            case R.id.bt_check:
                // 提交校验
                if (pictureImg.getDrawable() == null) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.head_image_empty), Toast.LENGTH_SHORT);
                    return;
                }
                if (faceImg.getDrawable() == null) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.pockets_public_toast3), Toast.LENGTH_SHORT);
                    return;
                }

                submitVerifyRequest();
                break;
        }
    }

    /**
     * TYPE is captureMode as text. Mode 2 adds FILEDATA from getFaceData, mode 3 adds faceCode as
     * MEGLIVEPHOTO, and any other mode sends only TYPE, SFCODE and IS_PUSH "0". The request goes
     * out through code 1.
     */
    private void submitVerifyRequest() {
        JkxFRIdentityVerificationRequest request = new JkxFRIdentityVerificationRequest();

        // 该参数用于标示身份校验的类型
        request.setTYPE(IdCardCaptureHelper.captureMode + "");

        switch (IdCardCaptureHelper.captureMode) {
            case 2:
                request.setFILEDATA(getFaceData());
                break;

            case 3:
                request.setMEGLIVEPHOTO(faceCode);
                break;
        }
        request.setSFCODE(sfCode);
        request.setIS_PUSH("0");

        mEventCallBack.onCallback(1, request);
    }

    public void setTitleHandler(Handler mHandler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),mHandler);
    }

    /**
     * In mode 2 the face is shown only when the detectionSucess extra is true and a
     * CollectInfoInstance exists; its self buffer is decoded into bm. Mode 3 stores face_code and
     * at once sends a type "3" JkxFaceRecognitionRequest with code 3. Other modes ignore the
     * intent.
     */
    public void handleResultIntent(Intent data) {
        switch (IdCardCaptureHelper.captureMode) {
            case 2:
                if (data.getBooleanExtra("detectionSucess", false)) {
                    if (CollectInfoInstance.getInstance() != null){
                        // 获取人脸图像显示
                        byte[] faceByte = CollectInfoInstance.getInstance().getSelBuffer();
                        bm = BitmapFactory.decodeByteArray(faceByte, 0, faceByte.length);
                        faceImg.setImageBitmap(bm);
                    }
                }
                break;

            case 3:
                faceCode = data.getStringExtra("face_code");
                JkxFaceRecognitionRequest request = new JkxFaceRecognitionRequest();
                request.setTYPE("3");
                request.setMEGLIVEPHOTO(faceCode);
                mEventCallBack.onCallback(3, request);

                break;
        }
    }

    public void recycleBitmap() {
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
            bm = null;
        }
    }

    /**
     * Replaces bm with the decoded file, so recycleBitmap frees this bitmap.
     */
    public void loadSelfPhoto(String curPhotoPath) {
        bm = BitmapUtil.decodeFile(curPhotoPath);
        faceImg.setImageBitmap(bm);
    }

    /**
     * Each best frame from InvokeSoLib is converted and stored back, then the self photo is
     * stored, and only then is the data buffer read and Base64-encoded. Returns an empty string
     * without a CollectInfoInstance, and null when the buffer is missing or reading it fails.
     */
    private String getFaceData() {
        String cardPhotoStr = "";
        if( CollectInfoInstance.getInstance()!=null){
            CollectInfoInstance collect = CollectInfoInstance.getInstance();
            int bestNum = 0;
            if (InvokeSoLib.getInstance() != null) {
                bestNum = InvokeSoLib.getInstance().getOFPhotoNum();
                Log.i("LWH2", "最优人脸照片数量:" + bestNum);
            }
            for (int i = 0; i < bestNum; i++) {
                savePhotoBuffer(new NV21PhotoBufParam(), i);
            }
            // 保存头像
            if (InvokeSoLib.getInstance() != null)
                InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(collect.getSelBuffer());

            // 获取数据区buf
            cardPhotoStr = encodeDataBase64(new OFDataParam());
        }

        return cardPhotoStr;
    }

    /**
     * Converts frame index from NV21 to JPEG and rotates it -90 degrees. When the height before
     * rotation is over 240 it also scales by 240/height, so a height of 480 gives 0.5. The bytes
     * go back to InvokeSoLib under the same index. Returns true even when no frame buffer came
     * back.
     */
    @SuppressWarnings("finally")
    private boolean savePhotoBuffer(NV21PhotoBufParam param, int index) {
        List<byte[]> list = new ArrayList<>();
        Bitmap bmap = null;
        ByteArrayOutputStream out = null;
        try {
            //调用SO库接口分别获取每张最优图
            if (InvokeSoLib.getInstance() != null)
                InvokeSoLib.getInstance().getPhotoNV21Buffer(index, param);

            if (param.FeatureBuf != null) {
                Log.i("LWH2", "照片size:" + param.FeatureBuf.length);
                out = new ByteArrayOutputStream();
                YuvImage yuvImage = new YuvImage(param.FeatureBuf, ImageFormat.NV21, param.iWidth, param.iHeight, null);
                out.reset();
                yuvImage.compressToJpeg(new Rect(0, 0, param.iWidth, param.iHeight), 100, out);
                byte[] jpegBytes = out.toByteArray();
                bmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);

                Matrix matrix = new Matrix();
                matrix.postRotate(-90);
                if (bmap.getHeight() > 240) {
                    // 高度超过240时按比例缩放
                    float scale = 240f / bmap.getHeight();
                    matrix.postScale(scale, scale);
                }
                bmap = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), matrix, true);

                byte[] mBuffer = BmpUtil.Bitmap2Bytes(bmap);
                InvokeSoLib.getInstance().setPhotoJpgBuffer(index, mBuffer);
                list.add(mBuffer);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed and the rotated bitmap recycled on every exit; the bitmap is no
            // longer needed once mBuffer holds its bytes.
            try {
                if (out != null) {
                    out.close();
                }
                if (bmap != null && !bmap.isRecycled()) {
                    bmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads the data buffer into param and returns it Base64-encoded, also writing a test.data
     * copy when SaveTestPhotoInstance exists. A null buffer or an exception gives null.
     */
    private String encodeDataBase64(OFDataParam param) {
        String cardPhotoStr = null;
        try {
            if (InvokeSoLib.getInstance() != null)
                InvokeSoLib.getInstance().getDataBuffer(param);

            if (param.DataBuf != null) {
                Log.e("LWH2", "总size:" + param.DataBuf.length);
                cardPhotoStr = Base64ImgUtil.GetImageStr(param.DataBuf);

                if(SaveTestPhotoInstance.getInstance()!=null){
                    SaveTestPhotoInstance.getInstance().saveTestData(param.DataBuf,"test.data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cardPhotoStr;
    }

    /**
     * Sends only the stored sfCode, with code 4.
     */
    public void submitSfCodeRequest() {
        JkxFRIdentityVerificationRequest request = new JkxFRIdentityVerificationRequest();
        request.setSFCODE(sfCode);
        mEventCallBack.onCallback(4, request);
    }

    public void showPicture(String curPhotoPath) {
        // Only the view holds this bitmap, so recycleBitmap does not free it.
        Bitmap bmp = BitmapUtil.decodeFile(curPhotoPath);
        pictureImg.setImageBitmap(bmp);
    }

    public void sendCancelEvent() {
        mEventCallBack.onCallback(5, null);
    }

    /**
     * Ignores empty and non-digit text: "2" sets captureMode to 2, while "2a" leaves it unchanged.
     * captureMode is static, so the value is shared by all code reading
     * IdCardCaptureHelper.captureMode, including this page's submit and result handling.
     */
    public void setVerifyType(String type) {
        if (TextUtils.isEmpty(type)) return;
        if (TextUtils.isDigitsOnly(type)) { // 判断是否是数字，为了避免异常
            int verifyType = Integer.valueOf(type);

            IdCardCaptureHelper.captureMode = verifyType;
        }
    }

    public void requestMemberDetail() {
        JkxHealthSecuritiesMessageDetailRequest request = new JkxHealthSecuritiesMessageDetailRequest();
        request.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(6, request);
    }

    /**
     * Packs the three session values under member_id, sfcode and source and sends the Bundle with
     * code 7. Values that were never set are stored as null.
     */
    public void sendMemberBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("member_id", memberId);
        bundle.putString("sfcode", sfCode);
        bundle.putString("source", source);
        mEventCallBack.onCallback(7, bundle);
    }

    public void setSessionParams(String sfcode, String source, String memberId) {
        this.sfCode = sfcode;
        this.source = source;
        this.memberId = memberId;
    }
}
