/*
 * Shows the result of comparing an ID-card photo with a live face capture, and turns that result
 * into verification and upload requests. loadArguments decodes both images from the incoming
 * Bundle and shows them. It keeps the serialized open-card request and at once builds a
 * JkxVertifyRequest, which goes to the EventCallback with code 2. The open-card request's
 * FACE_MFRS value picks the evidence sent with it: a delta string, a Base64 blob built from the
 * best face frames held by the InvokeSoLib singleton, or nothing extra. buildIdCardParams and
 * buildFaceParams write images under ImageUtil.imageDir and return file-path parameters.
 * recycleBitmaps frees the decoded bitmaps, so it belongs after those builders.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetec.bean.CollectInfoInstance;
import com.drabetec.instance.SaveTestPhotoInstance;
import com.drabetec.so.InvokeSoLib;
import com.drabetec.so.struct.NV21PhotoBufParam;
import com.drabetec.so.struct.OFDataParam;
import com.drabetec.util.Base64ImgUtil;
import com.drabetec.util.BmpUtil;
import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rqt.obj.JkxVertifyRequest;
import com.talbevan.client.tool.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FaceDiffResultPage extends JkxBaseView implements View.OnClickListener {

    /**
     * showOkResult and showFailResult each set one of these panels to VISIBLE and the other to
     * GONE.
     */
    private LinearLayout resultOkView, resultFailView;
    private ImageView portraitView, idCardView;
    /**
     * The Bundle from loadArguments; it is read later for name, sfcard, delta and idcardImg.
     */
    private Bundle mArg;
    /**
     * Decoded from image_best and portraitImgData. They are kept so buildFaceParams can save them
     * and recycleBitmaps can free them.
     */
    private Bitmap cardBitmap, livingBitmap;
    private JkxHealthyImmediatelyOpenedRequest openCardRequest;


    public FaceDiffResultPage(Context ctx, EventCallback callback) {
        super(ctx, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_face_diff_result_view, null);
    }

    @Override
    protected void initJkxData() {
        // title bar
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(R.string.face_perception);

        idCardView = (ImageView) mJkxView.findViewById(R.id.iv_card_picture);
        portraitView = (ImageView) mJkxView.findViewById(R.id.portrait);
        Button recheckButton = (Button) mJkxView.findViewById(R.id.bt_rechecked);
        Button openButton = (Button) mJkxView.findViewById(R.id.bt_open);

        recheckButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        resultFailView = (LinearLayout) mJkxView.findViewById(R.id.bt_result_not_ok);
        resultOkView = (LinearLayout) mJkxView.findViewById(R.id.bt_result_ok);
    }

    public void showFailResult() {
        resultOkView.setVisibility(View.GONE);
        resultFailView.setVisibility(View.VISIBLE);
    }

    public void showOkResult(String sfcardId) {
        resultOkView.setVisibility(View.VISIBLE);
        resultFailView.setVisibility(View.GONE);
    }

    public void loadArguments(Bundle bundle) {
        // A null bundle leaves every field unchanged and sends no request.
        if (bundle == null) return;

        mArg = bundle;

        byte[] imgByteBest = mArg.getByteArray("image_best");
        byte[] imgByteBank = mArg.getByteArray("portraitImgData");

        cardBitmap = BitmapFactory.decodeByteArray(imgByteBest, 0, imgByteBest.length);
        livingBitmap = BitmapFactory.decodeByteArray(imgByteBank, 0, imgByteBank.length);
        idCardView.setImageBitmap(cardBitmap);
        portraitView.setImageBitmap(livingBitmap);

        // openCardRequest must be assigned before submitVerifyRequest, because that method reads
        // its AC_ID and FACE_MFRS.
        openCardRequest = (JkxHealthyImmediatelyOpenedRequest) bundle.getSerializable("open_card");
        submitVerifyRequest();
    }

    private void submitVerifyRequest() {
        JkxVertifyRequest request = new JkxVertifyRequest();

        request.setAC_CODE(openCardRequest.getAC_ID());
        //  身份证姓名
        request.setNAME(mArg.getString("name"));
        //  社保卡号
        request.setSFCODE(mArg.getString("sfcard"));

        request.setTYPE(openCardRequest.getFACE_MFRS());
        // "1" adds the delta string from the Bundle and "2" adds the Base64 blob from
        // buildPhotoData. "3" or any other value sends only code, name, card number and type.
        switch (openCardRequest.getFACE_MFRS()) {
            case "1":
                request.setDELTA(mArg.getString("delta"));
                break;

            case "2":
                request.setFILEDATA(buildPhotoData());
                break;

            case "3":
                break;
        }

        // Hands the request to the host through code 2; this page does not send it itself.
        mEventCallBack.onCallback(2, request);
    }


    /**
     * First pushes each best face frame into the InvokeSoLib singleton, then the self photo, and
     * only after that asks it for its data buffer, which is returned as Base64. Returns an empty
     * string when no CollectInfoInstance exists, and null when the data buffer is missing or
     * reading it throws.
     */
    private String buildPhotoData() {
        String cardPhotoStr = "";
        if (CollectInfoInstance.getInstance() != null) {
            CollectInfoInstance collect = CollectInfoInstance.getInstance();
            int bestNum = 0;
            if (InvokeSoLib.getInstance() != null) {
                bestNum = InvokeSoLib.getInstance().getOFPhotoNum();
                Log.i("LWH2", "最优人脸照片数量:" + bestNum);
            }
            // With no InvokeSoLib instance, bestNum stays 0 and no frames are converted; the
            // boolean result for each frame is not checked.
            for (int i = 0; i < bestNum; i++) {
                savePhotoBuffer(new NV21PhotoBufParam(), i);
            }
            // 保存头像
            if (collect != null && InvokeSoLib.getInstance() != null)
                InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(collect.getSelBuffer());

            cardPhotoStr = encodeDataBase64(new OFDataParam());
        }

        return cardPhotoStr;
    }

    /**
     * Fetches frame index as NV21 from InvokeSoLib and re-encodes it to JPEG at quality 100. It
     * then rotates the image by -90 degrees, limits its size and stores the result back under the
     * same index with setPhotoJpgBuffer. Returns true even when the frame buffer is null and
     * nothing is stored; returns false only when an exception is thrown.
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
                // The check uses the height before rotation, which becomes the width afterwards. A
                // 640x480 frame gets scale 0.5 and ends 240 wide by 320 high; a 320x240 frame is
                // only rotated.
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
            // Runs on success and on failure: it closes the stream and recycles the final bitmap,
            // which is no longer needed because mBuffer already holds its bytes.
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
     * Fills param through getDataBuffer and Base64-encodes DataBuf. A copy is also written as
     * test.data when SaveTestPhotoInstance exists. Exceptions are printed and yield null.
     */
    private String encodeDataBase64(OFDataParam param) {
        String cardPhotoStr = null;
        try {
            if (InvokeSoLib.getInstance() != null)
                InvokeSoLib.getInstance().getDataBuffer(param);

            if (param.DataBuf != null) {
                Log.e("LWH2", "总size:" + param.DataBuf.length);
                cardPhotoStr = Base64ImgUtil.GetImageStr(param.DataBuf);

                if (SaveTestPhotoInstance.getInstance() != null) {
                    SaveTestPhotoInstance.getInstance().saveTestData(param.DataBuf, "test.data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cardPhotoStr;
    }

    /**
     * Builds the FILEIDPHOTO parameter as a file path. An existing ImageName.png in
     * ImageUtil.imageDir is reused; otherwise the idcardImg bytes are decoded and saved there
     * first. If they do not decode, the returned params hold an empty list.
     */
    public RequestParams buildIdCardParams() {
        RequestParams params = new RequestParams();
        List<NameValuePair> list = new ArrayList<>();
        if (new File(ImageUtil.imageDir, "ImageName.png").exists()) {
            list.add(new BasicNameValuePair("FILEIDPHOTO", ImageUtil.imageDir + "ImageName.png"));
        } else {
            byte[] imgByte = mArg.getByteArray("idcardImg");
            Bitmap idbm = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
            if (idbm != null) {
                byte[] img = ImageUtil.bitmapToBytes(idbm);
                ImageUtil.saveImage(img, "ImageName");
                list.add(new BasicNameValuePair("FILEIDPHOTO", ImageUtil.imageDir + "ImageName.png"));
            }
        }
        params.setParams(list);
        return params;
    }

    /**
     * Saves each bitmap still held through ImageUtil.saveImage and adds its path with .png
     * appended: cardBitmap goes under SCENE_PHOTO and livingBitmap under ID_PHOTO. After
     * recycleBitmaps both fields are null and the list comes back empty.
     */
    public RequestParams buildFaceParams() {
        RequestParams params = new RequestParams();
        List<NameValuePair> list = new ArrayList<>();
        if (cardBitmap != null) {
            byte[] cardBytes = ImageUtil.bitmapToBytes(cardBitmap);
            ImageUtil.saveImage(cardBytes, "card_image");
            list.add(new BasicNameValuePair("SCENE_PHOTO", ImageUtil.imageDir + "card_image.png"));
        }
        if (livingBitmap != null) {
            byte[] livingBytes = ImageUtil.bitmapToBytes(livingBitmap);
            ImageUtil.saveImage(livingBytes, "Living_image");
            list.add(new BasicNameValuePair("ID_PHOTO", ImageUtil.imageDir + "Living_image.png"));
        }
        params.setParams(list);
        return params;
    }

    @Override
    public void onClick(View v) {
        // The recheck and back buttons send the same code 0. The open button forwards
        // openCardRequest with code 3; that value is null if loadArguments never received a
        // bundle.
        switch (v.getId()) {
            case R.id.bt_rechecked:  // 再次检测
                mEventCallBack.onCallback(0, null);
                break;

            case R.id.bt_open:
                mEventCallBack.onCallback(3, openCardRequest);
                break;

            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
        }
    }

    /**
     * Each field is nulled after recycling, so a second call does nothing.
     */
    public void recycleBitmaps() {
        if (cardBitmap != null && !cardBitmap.isRecycled()) {
            cardBitmap.recycle();
            cardBitmap = null;
        }
        if (livingBitmap != null && !livingBitmap.isRecycled()) {
            livingBitmap.recycle();
            livingBitmap = null;
        }
    }

}
