/*
 * Runs a face verification page that pairs an ID-card photo with a live face capture and hands its
 * requests to the host through numbered callback events. bindRequest must run first: it stores the
 * request whose account and ID fields feed every outgoing request, and it sets the static
 * IdCardCaptureHelper.captureMode that onFaceCaptured, submitVerify and buildSfCardParams branch
 * on. The host sends results back through onSfCardResponse, onIdCardCaptured, onFaceCaptured and
 * loadFaceImage, which fill the fields and image views; the check button then validates them
 * before submitVerify emits the final request. In mode 2, the InvokeSoLib singleton's preferred
 * frames are turned into rotated, downscaled JPEGs, written back to it, and the feature data it
 * then returns is Base64-encoded. The build*Params methods save images to files and pass their
 * paths, not the bytes, as named parameters; recycleBitmaps frees the bitmaps and deletes those
 * same files.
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
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rqt.obj.JkxVertifyRequest;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.IdCardCaptureHelper;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FaceRecognitionPage extends JkxBaseView implements View.OnClickListener {

    private String userName;
    private ImageView faceView;// 人脸图像
    private ImageView idCardView;// 证件图像
    private JkxHealthyImmediatelyOpenedRequest healthyRequest;
    /**
     * Filled only by onSfCardResponse; the check button refuses to submit while this is empty or
     * differs, ignoring case, from the bound request's SFCODE.
     */
    private String sfCode;
    private byte[] spareBytes;
    private Bitmap idCardBitmap, livingBitmap;
    private String faceCode;// 第三方人脸识别返回的标示,类型String
    private byte[] selBuffer;// 人脸识别返回的抓拍图片,类型byte[]
    private byte[] bodyBytes;// 抓拍的任意一张图片
    private byte[] idCardImgBytes;// 身份证图片
    private String delta;

    public FaceRecognitionPage(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_face_recognition_view, null);
    }

    @Override
    protected void initJkxData() {
        Button title_left_btn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        title_left_btn.setVisibility(View.VISIBLE);
        title_left_btn.setOnClickListener(this);
        TextView tv_center = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        tv_center.setText(R.string.face_perception);

        RelativeLayout ll_picture = (RelativeLayout) mJkxView.findViewById(R.id.ll_picture);
        ll_picture.setOnClickListener(this);
        RelativeLayout ll_verify = (RelativeLayout) mJkxView.findViewById(R.id.ll_verify);
        ll_verify.setOnClickListener(this);
        Button mBtCheck = (Button) mJkxView.findViewById(R.id.bt_check);
        mBtCheck.setOnClickListener(this);

        idCardView = (ImageView) mJkxView.findViewById(R.id.iv_picture);
        faceView = (ImageView) mJkxView.findViewById(R.id.face_picture);
        idCardView = (ImageView) mJkxView.findViewById(R.id.iv_picture);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn://返回
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.ll_picture://拍摄身份证
                mEventCallBack.onCallback(2, null);
                break;
            case R.id.ll_verify://拍摄人脸
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.bt_check:
                if (idCardView.getDrawable() == null) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.pockets_public_toast2), Toast.LENGTH_SHORT);
                    return;
                }
                if (faceView.getDrawable() == null) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.pockets_public_toast3), Toast.LENGTH_SHORT);
                    return;
                }
                // Guards the comparison below: sfCode is null until an ID-card response arrives,
                // and calling toLowerCase on it would throw.
                if(TextUtils.isEmpty(sfCode)){
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_toast), Toast.LENGTH_SHORT);
                    return;
                }
                // Compared case-insensitively, so "ab12x" from the card response matches "AB12X"
                // in the bound request; healthyRequest must already be set by bindRequest.
                if(!healthyRequest.getSFCODE().toLowerCase().equals(sfCode.toLowerCase())){
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_toast), Toast.LENGTH_SHORT);
                    return;
                }
                submitVerify();
                break;
        }
    }

    private void submitVerify() {
        JkxVertifyRequest request = new JkxVertifyRequest();
        request.setAC_CODE(healthyRequest.getAC_ID());
        request.setNAME(userName);
        request.setSFCODE(sfCode);
        request.setTYPE(healthyRequest.getFACE_MFRS());
        // Only one extra field is filled, chosen by the mode that bindRequest parsed; for mode 0
        // or any other value, none is set and the request is still sent.
        switch (IdCardCaptureHelper.captureMode) {
            case 1:
                request.setDELTA(delta);
                break;
            case 2:
                // A null result stops submission, but an empty string (no CollectInfoInstance)
                // does not, so the request can go out with empty FILEDATA.
                String faceData = buildFaceData();
                if (faceData == null) {
                    ToastUtil.show(mContext, "扫脸认证失败，请重新认证！", Toast.LENGTH_SHORT);
                    return;
                }
                request.setFILEDATA(faceData);
                break;
            case 3:
                request.setMEGLIVEPHOTO(faceCode);
                break;
        }
        mEventCallBack.onCallback(1, request);
    }

    public void onSfCardResponse(JkxSFCardVertifyResponse response) {
        userName = response.getNAME();
        sfCode = response.getSFCODE();
        // Re-checks the card just read against the bound request; on a mismatch the toast shows,
        // but userName and sfCode are already overwritten, so the check button will also refuse.
        if(!sfCode.toLowerCase().equals(healthyRequest.getSFCODE().toLowerCase())){
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_toast), Toast.LENGTH_SHORT);
            return;
        }
    }

    public void onIdCardCaptured(Intent data) {
        // The intent must carry the "idcardImg" byte array; the bytes are kept so buildFrontParams
        // and buildSfCardParams can later write them to disk.
        idCardImgBytes = data.getByteArrayExtra("idcardImg");
        Bitmap bmp = BitmapFactory.decodeByteArray(idCardImgBytes, 0, idCardImgBytes.length);
        idCardBitmap = bmp;
        idCardView.setImageBitmap(idCardBitmap);
        //人证对比
        JkxFaceRecognitionRequest request = new JkxFaceRecognitionRequest();
        request.setTYPE(healthyRequest.getFACE_MFRS());
        request.setAC_CODE(healthyRequest.getAC_ID());
        // Event 4 carries the account code and capture type only; the image itself travels later
        // as a file path from one of the build*Params methods.
        mEventCallBack.onCallback(4, request);
    }

    public RequestParams buildFrontParams() {
        RequestParams params = new RequestParams();
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        // With no ID image yet the returned params hold an empty list rather than no list.
        if (idCardImgBytes != null) {
            ImageUtil.saveImage(idCardImgBytes, "SFCardImg");
            paramList.add(new BasicNameValuePair("FRONT",
                    ImageUtil.imageDir + "SFCardImg.png"));
        }
        params.setParams(paramList);
        return params;
    }

    public void onFaceCaptured(Intent data) {
        switch (IdCardCaptureHelper.captureMode) {
            // Nothing changes unless the intent reports detectionSucess true; a null frame list
            // shows a toast and leaves the face view empty, so the check button will still refuse.
            case 2:
                boolean detectionSucess = data.getBooleanExtra("detectionSucess", false);
                if (detectionSucess && CollectInfoInstance.getInstance() != null) {
                    selBuffer = CollectInfoInstance.getInstance().getSelBuffer();
                    List<Bitmap> bitmapList = CollectInfoInstance.getInstance().getBmpBodys();
                    if (bitmapList != null) {
                        // Only the first captured frame is kept as bodyBytes.
                        bodyBytes = BmpUtil.Bitmap2Bytes(bitmapList.get(0));
                    } else {
                        ToastUtil.show(mContext, "扫脸认证失败，请重新认证！", Toast.LENGTH_SHORT);
                        return;
                    }
                    livingBitmap = BitmapFactory.decodeByteArray(selBuffer, 0, selBuffer.length);
                    faceView.setImageBitmap(livingBitmap);
                }
                break;
            case 3:
                faceCode = data.getStringExtra("face_code");
                // Unlike other requests here, TYPE is fixed to "3" and the account goes into AC_ID
                // rather than AC_CODE; faceCode is also kept for submitVerify.
                JkxFaceRecognitionRequest request = new JkxFaceRecognitionRequest();
                request.setTYPE("3");
                request.setAC_ID(healthyRequest.getAC_ID());
                request.setMEGLIVEPHOTO(faceCode);
                mEventCallBack.onCallback(6, request);
                break;
            default:
                break;
        }
    }

    public void clearFaceImage() {
        faceView.setImageDrawable(null);
    }

    /**
     * Nulls each bitmap after recycling so a second call skips it and buildLivingParams then adds
     * no photos; the three deleted names match the files the build*Params methods write.
     */
    public void recycleBitmaps() {
        if (idCardBitmap != null && !idCardBitmap.isRecycled()) {
            idCardBitmap.recycle();
            idCardBitmap = null;
        }
        if (livingBitmap != null && !livingBitmap.isRecycled()) {
            livingBitmap.recycle();
            livingBitmap = null;
        }
        ImageUtil.deleteFile("card_image.png");
        ImageUtil.deleteFile("living_image.png");
        ImageUtil.deleteFile("SFCardImg.png");
    }

    public void bindRequest(JkxHealthyImmediatelyOpenedRequest request) {
        // Stored as-is and read by almost every other method, so it must be bound before any click
        // or callback.
        healthyRequest = request;
        // The static mode is shared by every reader of IdCardCaptureHelper: "2" gives mode 2,
        // while "", null or "2a" all reset it to 0.
        if(!TextUtils.isEmpty(request.getFACE_MFRS())){
            if(TextUtils.isDigitsOnly(request.getFACE_MFRS())){
                int captureMode = Integer.valueOf(request.getFACE_MFRS());
                IdCardCaptureHelper.captureMode = captureMode;
            }else{
                IdCardCaptureHelper.captureMode= 0;
            }
        }else{
            IdCardCaptureHelper.captureMode= 0;
        }
    }

    /**
     * Order matters: each optimal frame is set back as JPEG by index, then the selfie buffer is
     * set, and only then is the feature data fetched. Returns "" when CollectInfoInstance is
     * absent and null when a frame conversion or encoding fails.
     */
    private String buildFaceData() {
        String filDataStr = "";
        if (CollectInfoInstance.getInstance() != null) {
            CollectInfoInstance info = CollectInfoInstance.getInstance(); //获取人脸图片
            int photoCount = 0;
            //获取最优人脸照片帧
            if (InvokeSoLib.getInstance() != null) {
                // If the library instance is absent, photoCount stays 0 and the frame loop is
                // skipped entirely.
                photoCount = InvokeSoLib.getInstance().getOFPhotoNum(); //获取用于建模的优选照片数量
                Log.i("LWH2", "最优人脸照片数量:" + photoCount);
            }
            // Frames are indexed from zero, so a count of 3 converts frames 0, 1 and 2; the first
            // failed frame aborts the whole build with null.
            for (int i = 0; i < photoCount; i++) {
                NV21PhotoBufParam nv21PhotoBufParam = new NV21PhotoBufParam();
                if (!convertPhotoFrame(nv21PhotoBufParam, i)) {
                    return null;
                }
            }
            //设置自拍照片
            if (info != null) {
                if (InvokeSoLib.getInstance() != null) {
                    InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(info.getSelBuffer());
                }
            }
            // Filled in place by encodeDataBase64; its null result when the library gives no data
            // passes straight out as this method's null.
            OFDataParam ofDataParam = new OFDataParam();
            //获取人脸特征文件并进行BASE64编码
            filDataStr = encodeDataBase64(ofDataParam);
        }
        return filDataStr;
    }

    /**
     * 将NV21照片转换为JPEG并设回SO库,成功返回true
     */
    private boolean convertPhotoFrame(NV21PhotoBufParam nv21PhotoBufParam, int photoIndex) {
        ByteArrayOutputStream baos = null;
        Bitmap bmp = null;
        // Collects every encoded frame, though only the library copy set just before is used
        // afterwards.
        List<byte[]> bytesList = new ArrayList<byte[]>();
        try {
            //获取优选照片NV21格式数据
            if (InvokeSoLib.getInstance() != null) {
                InvokeSoLib.getInstance().getPhotoNV21Buffer(photoIndex, nv21PhotoBufParam);
            }
            // A frame with no buffer is skipped without being set back, yet the method still
            // returns true for it.
            if (nv21PhotoBufParam.FeatureBuf != null) {
                Log.i("LWH2", "照片size:" + nv21PhotoBufParam.FeatureBuf.length);
                baos = new ByteArrayOutputStream();
                YuvImage image = new YuvImage(//将NV21人脸摄像头图像数据转为JPEG格式
                        nv21PhotoBufParam.FeatureBuf,
                        ImageFormat.NV21,
                        nv21PhotoBufParam.iWidth,
                        nv21PhotoBufParam.iHeight,
                        null);
                baos.reset();
                //将NV21格式图片，以质量100压缩成Jpeg，并得到JPEG数据流
                image.compressToJpeg(new Rect(0, 0, nv21PhotoBufParam.iWidth, nv21PhotoBufParam.iHeight), 100, baos);
                //从Jpeg数据流初始化BitMap
                bmp = BitmapFactory.decodeByteArray(baos.toByteArray(),
                        0, baos.size());
                //生成设置：逆时针旋转90度
                Matrix matrix = new Matrix();
                matrix.postRotate(-90);
                float scaleSize = 1.f;
                // The size check uses the height before rotation, so it caps the final width: a
                // 640x480 frame rotates to 480x640 and scales by 240/480 = 0.5 to 240x320, while a
                // 320x240 frame is only rotated.
                if (bmp.getHeight() > 240) {
                    scaleSize = 240.0f / bmp.getHeight();
                    matrix.postScale(scaleSize, scaleSize);
                }
                //生成新的BitMap
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp
                        .getHeight(), matrix, true);
                byte[] buffer = BmpUtil.Bitmap2Bytes(bmp);
                // Writes the rotated JPEG back at the same index it was read from, so the
                // library's later feature data is built from these frames.
                InvokeSoLib.getInstance().setPhotoJpgBuffer(photoIndex, buffer);
                bytesList.add(buffer);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                // Safe to recycle here because the JPEG bytes were already copied into buffer and
                // handed to the library.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取人脸特征数据并返回BASE64编码
     */
    private String encodeDataBase64(OFDataParam ofDataParam) {
        String filDataStr = null;
        try {
            if (InvokeSoLib.getInstance() != null) {
                // Fills DataBuf in place; if the library instance or its data is absent, the
                // method returns null.
                InvokeSoLib.getInstance().getDataBuffer(ofDataParam);
            }
            if (ofDataParam.DataBuf != null) {
                Log.e("LWH2", "总size:" + ofDataParam.DataBuf.length);
                filDataStr = Base64ImgUtil.GetImageStr(ofDataParam.DataBuf);
                if (SaveTestPhotoInstance.getInstance() != null) {
                    // A raw copy of the feature data is also saved as "test.data" whenever that
                    // instance exists.
                    SaveTestPhotoInstance.getInstance().saveTestData(ofDataParam.DataBuf, "test.data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filDataStr;
    }

    public RequestParams buildSfCardParams(){
        RequestParams params = new RequestParams();
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        // Mode 1 returns params with no list set at all, and modes other than 1 to 3 do the same;
        // modes 2 and 3 always set a list, empty if there is no ID image.
        switch (IdCardCaptureHelper.captureMode){
            case 1:

                break;
            case 2:
            case 3:
                File idcardDirect = new File(ImageUtil.imageDir);
                File idcardFile = new File(idcardDirect, "SFCardImg.png");
                // Reuses a file already written by buildFrontParams or an earlier call instead of
                // saving the same bytes again.
                if (idcardFile.exists()) {
                    paramList.add(new BasicNameValuePair("FILEIDPHOTO",
                            ImageUtil.imageDir + "SFCardImg.png"));
                }else{
                    if(idCardImgBytes != null){
                        ImageUtil.saveImage(idCardImgBytes, "SFCardImg");
                        paramList.add(new BasicNameValuePair("FILEIDPHOTO",
                                ImageUtil.imageDir + "SFCardImg.png"));
                    }
                }
                params.setParams(paramList);
                break;
        }
        return params;
    }

    public void requestHealthy() {
        // Event 5 carries the bound request itself, so bindRequest must have run first.
        mEventCallBack.onCallback(5, healthyRequest);
    }

    public RequestParams buildLivingParams() {
        RequestParams params = new RequestParams();
        List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
        // Each bitmap is rewritten to its file on every call, and a null bitmap leaves its
        // parameter out, so after recycleBitmaps the list is empty.
        if (livingBitmap != null) {
            ImageUtil.saveImage(ImageUtil.bitmapToBytes(livingBitmap), "living_image");
            paramList.add(new BasicNameValuePair(
                    "SCENE_PHOTO", ImageUtil.imageDir
                    + "living_image.png"));
        }
        if (idCardBitmap != null) {
            ImageUtil.saveImage(ImageUtil.bitmapToBytes(idCardBitmap), "card_image");
            paramList.add(new BasicNameValuePair(
                    "ID_PHOTO", ImageUtil.imageDir
                    + "card_image.png"));
        }

        params.setParams(paramList);
        return params;
    }

    public void loadFaceImage(String faceFileName) {
        // Replaces the face bitmap and view with the decoded file; the result becomes the
        // SCENE_PHOTO that buildLivingParams writes out.
        livingBitmap = BitmapUtil.decodeFile(faceFileName);
        faceView.setImageBitmap(livingBitmap);
    }
}
