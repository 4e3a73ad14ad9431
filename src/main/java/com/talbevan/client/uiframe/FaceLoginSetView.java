/*
 * Drives face registration for a logged-in resident: it gathers an ID card image and a face image,
 * checks the card's ID code against the login, and builds upload and verify requests.
 * setLoginParams stores the login ID code and sets the static IdCardCaptureHelper.captureMode,
 * which every later step reads to choose its branch. Capture results come in through
 * handleIdCardResult, handleFaceResult, loadLivingImageFromPath and handleVerifyResponse. Clicks
 * and some results go out to mEventCallBack as numeric codes. The build methods write images into
 * ImageUtil.imageDir, and releaseImages recycles the bitmaps and deletes those files.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetec.bean.CollectInfoInstance;
import com.drabetec.util.BmpUtil;
import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxVertifyRequest;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.IdCardCaptureHelper;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 人脸设置视图
 */
public class FaceLoginSetView extends JkxBaseView implements View.OnClickListener {

    /**
     * 身份证正面照片控件
     */
    private ImageView idCardImageView;

    /**
     * 人脸图片
     */
    private ImageView facePictureView;

    /**
     * 身份证图片
     */
    private Bitmap idCardBitmap;

    /**
     * 活体图片
     */
    private Bitmap livingBitmap;

    /**
     * 活体的二进制数组
     */
    private byte[] livingBytes;

    /**
     * 保存的二进制
     */
    private byte[] cachedBytes;

    /**
     * 表情
     */
    private String delta;

    /**
     * 图像的二进制数组
     */
    private byte[] idCardBytes;

    /**
     * 保留的图片二进制数据
     */
    private byte[] reserveBytes;
    
    /**
     * 美雅加code
     */
    private String faceCode;
    
    /**
     * 存储用户姓名,身份证号
     */
    private String userName, idCode, loginSfCode;

    public FaceLoginSetView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_face_login_set_view, null);
    }

    @Override
    protected void initJkxData() {

        Button titleLeftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(this);

        TextView titleTv = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleTv.setText(R.string.face_perception);

        // The picture and verify areas only forward codes 2 and 3. The capturing itself is done by
        // whoever handles those codes.
        RelativeLayout rl_picture = (RelativeLayout) mJkxView.findViewById(R.id.ll_picture); // 点击采集登陆头像
        rl_picture.setOnClickListener(this);

        RelativeLayout rl_verify = (RelativeLayout) mJkxView.findViewById(R.id.ll_verify);
        rl_verify.setOnClickListener(this);

        Button button = (Button) mJkxView.findViewById(R.id.bt_check); // 点击核对按钮
        button.setOnClickListener(this);

        // Both image views are kept so the bt_check branch can tell whether an image has been set
        // yet.
        idCardImageView = (ImageView) mJkxView.findViewById(R.id.iv_picture);
        facePictureView = (ImageView) mJkxView.findViewById(R.id.face_picture);
        idCardImageView = (ImageView) mJkxView.findViewById(R.id.iv_picture);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.jkx_title_left_btn:
            mEventCallBack.onCallback(0, null);
            break;

        case R.id.ll_picture: // 点击采集登陆头像
            mEventCallBack.onCallback(2, null);
            break;

        case R.id.ll_verify: // 点击核对按钮
            mEventCallBack.onCallback(3, null);
            break;

        case R.id.bt_check: //点击提交按钮
        	// A null drawable means nothing has been shown yet. The checks run in order: card
        	// image, then face image, then identity. The first failure shows a toast and stops.
        	if(idCardImageView.getDrawable()==null){//判断身份证图片是否为空
    			ToastUtil.show(mContext, mContext.getResources().getString(R.string.pockets_public_toast2),Toast.LENGTH_SHORT);
    			return;
    		}
    		if(facePictureView.getDrawable()==null){//判断本地图片是否为空
    			ToastUtil.show(mContext, mContext.getResources().getString(R.string.pockets_public_toast3),Toast.LENGTH_SHORT);
    			return;
    		}
    		// idCode stays null until handleVerifyResponse runs, so submitting is refused before
    		// verification. The comparison lowercases both sides, so a code ending in "x" matches
    		// one ending in "X".
    		if(idCode == null || !loginSfCode.toLowerCase().equals(idCode.toLowerCase())){
    			ToastUtil.show("身份证信息与登录居民信息不匹配，不允许头像采集");
    			return;
               }
    		
    		// This line is reached only when all three checks have passed.
    		submitVerify();
            break;
            
        default:

            break;
        }
    }
    
    /**
     * 提交核对
     */
    private void submitVerify() {
        // The request carries the verified name together with the login ID code, not the ID code
        // returned by verification.
        JkxVertifyRequest vertifyRequest = new JkxVertifyRequest();
        vertifyRequest.setNAME(userName);
        vertifyRequest.setSFCODE(loginSfCode);
        // TYPE is the mode as a decimal string, so mode 3 becomes "3".
        vertifyRequest.setTYPE(IdCardCaptureHelper.captureMode + "");
        // 按采集方式附带对应的人脸数据
        switch (IdCardCaptureHelper.captureMode) {
        // Each mode adds one face field: mode 1 adds delta, mode 2 adds Base64 face data from the
        // helper, and mode 3 adds the faceCode saved by handleFaceResult.
        case 1:
            vertifyRequest.setDELTA(delta);
            break;
        case 2:
            vertifyRequest.setFILEDATA(IdCardCaptureHelper.collectFaceDataBase64());
            break;
        case 3:
            vertifyRequest.setMEGLIVEPHOTO(faceCode);
            break;
        // Any other mode sends only the name, the ID code and the type.
        default:
            break;
        }
        // The request is passed out under code 1, and the receiver does the sending.
        mEventCallBack.onCallback(1, vertifyRequest);
    }

    /**
     * 处理核对请求到数据
     * 
     * @param vertifyResponse
     */
    public void handleVerifyResponse(JkxSFCardVertifyResponse vertifyResponse) {
        // Each response overwrites both fields. These values feed submitVerify and the identity
        // check on bt_check.
        userName = vertifyResponse.getNAME();
        idCode = vertifyResponse.getSFCODE();
   
        // A mismatch only shows a toast, and the fields keep the new values. Submitting is then
        // refused by the same comparison in onClick.
        if(!idCode.toLowerCase().equals(loginSfCode.toLowerCase())){
        	ToastUtil.show("身份证信息与登录居民信息不匹配，不允许头像采集");
        }
    }
  
    
    /**
     * 处理身份证识别数据
     * 
     * @param intent
     */
    public void handleIdCardResult(Intent intent) {
        // The bytes are kept after being displayed so that buildIdCardParams and
        // buildIdCardFileParams can write them to disk later.
        idCardBytes = intent.getByteArrayExtra("idcardImg");
        idCardBitmap = BitmapFactory.decodeByteArray(idCardBytes, 0, idCardBytes.length);
        idCardImageView.setImageBitmap(idCardBitmap);
        
        // Once the card is shown, code 4 is sent with a request that carries only the current
        // mode.
        JkxFaceRecognitionRequest frr=new JkxFaceRecognitionRequest();
        frr.setTYPE(IdCardCaptureHelper.captureMode+"");
        mEventCallBack.onCallback(4, frr);
    }

    /**
     * 创建上传身份证请求参数
     * 
     * @return
     */
    public RequestParams buildIdCardParams() {
        RequestParams requestParams = new RequestParams();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // If no card bytes have arrived, the returned params hold an empty list.
        if (idCardBytes != null) {
            ImageUtil.saveImage(idCardBytes, "SFCardImg");
            list.add(new BasicNameValuePair("FRONT", ImageUtil.imageDir
                    + "SFCardImg" + ".png"));
        }
        requestParams.setParams(list);
        return requestParams;
    }


    /**
     * 处理采集到人脸数据
     * 
     * @param intent
     */
    public void handleFaceResult(Intent intent) {
        // Only modes 2 and 3 react to the face result; any other mode ignores it.
        switch (IdCardCaptureHelper.captureMode) {
        case 2: //区分美雅加SDK扫描成功与否
        	// If the extra is missing it reads as false, so nothing happens.
        	if(intent.getBooleanExtra("detectionSucess", false)){
        	
	        	//意外情况,手动点击返回采集失败,没有异常捕获SDK中采集下来的图
	        	if(CollectInfoInstance.getInstance()==null){ 
	        		// A missing collect instance returns silently, without a toast.
	        		return;
	        	}
	        		
        		   if (CollectInfoInstance.getInstance().getBmpBodys() == null) {
        				//提示采集失败
        				ToastUtil.show(mContext, "扫脸认证失败，请重新认证！", Toast.LENGTH_SHORT);
        				return; 

        	            } else {

        		// Only the first collected bitmap is used. It is turned into bytes and decoded
        		// back into livingBitmap, which buildLivingParams uploads later.
        		livingBytes = BmpUtil.Bitmap2Bytes(
        		                 (Bitmap) CollectInfoInstance.getInstance().getBmpBodys().get(0));
        		
        		livingBitmap = BitmapFactory.decodeByteArray(livingBytes, 0, livingBytes.length);
        		
        		facePictureView.setImageBitmap(livingBitmap);

        	}
        	
        	}
            break;
        case 3:
        	//扫脸识别,保存美雅加生命码
        	faceCode = intent.getStringExtra("face_code");
        	
        	// Mode 3 shows no image. It sends code 6 with TYPE "3" and the face code read from
        	// "face_code".
        	JkxFaceRecognitionRequest frr=new JkxFaceRecognitionRequest();
            frr.setTYPE("3");
            frr.setMEGLIVEPHOTO(faceCode);
            mEventCallBack.onCallback(6, frr);
        	break;

        default:
            break;
        }

    }


    /**
     * 清除人脸图片
     */
    public void clearFacePicture() {
        // Only the view is cleared. livingBitmap keeps its value, so buildLivingParams would still
        // use it.
        facePictureView.setImageDrawable(null);

    }

    /**
     * 释放图片占用资源
     */
    public void releaseImages() {
        // Each bitmap is recycled at most once and then set to null, so calling this again skips
        // it.
        if (idCardBitmap != null && !idCardBitmap.isRecycled()) {
            idCardBitmap.recycle();
            idCardBitmap = null;
        }
        if (livingBitmap != null && !livingBitmap.isRecycled()) {
            livingBitmap.recycle();
            livingBitmap = null;
        }
        // The files are deleted by name, including SFCardImg.png and living_image.png, which the
        // build methods write.
        ImageUtil.deleteFile("card_image.png");
        ImageUtil.deleteFile("living_image.png");
        ImageUtil.deleteFile("SFCardImg.png");
    }

    /**
     * 构造带文件路径的身份证请求参数
     * 
     * @return
     */
    public RequestParams buildIdCardFileParams() {
        RequestParams requestParams = new RequestParams();
        List<NameValuePair> list = new ArrayList<NameValuePair>();

        // Only modes 2 and 3 fill the list; any other mode returns params whose list was never
        // set.
        switch (IdCardCaptureHelper.captureMode) {
        case 2:
        case 3:
            File imageFile = new File(ImageUtil.imageDir, "SFCardImg.png");
            // An existing file from an earlier build is reused. Otherwise it is written from
            // idCardBytes, and if neither exists the list stays empty.
            if (imageFile.exists()) {
                list.add(new BasicNameValuePair("FILEIDPHOTO",
                        ImageUtil.imageDir + "SFCardImg" + ".png"));
            } else if (idCardBytes != null) {
                ImageUtil.saveImage(idCardBytes, "SFCardImg");
                list.add(new BasicNameValuePair("FILEIDPHOTO",
                        ImageUtil.imageDir + "SFCardImg" + ".png"));
            }
            requestParams.setParams(list);
            break;
        default:
            break;
        }

        return requestParams;
    }

    /**
     * 创建上传活体请求参数
     * 
     * @return
     */
    public RequestParams buildLivingParams() {
        RequestParams requestParams = new RequestParams();
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        byte[] bs = null;

        // With no livingBitmap the list stays empty. Otherwise the bitmap is re-encoded and saved
        // as living_image.png under imageDir.
        if (livingBitmap != null) {
            bs = ImageUtil.bitmapToBytes(livingBitmap);
            ImageUtil.saveImage(bs, "living_image");
            list.add(new BasicNameValuePair("IMG", ImageUtil.imageDir
                    + "living_image" + ".png"));
        }
        requestParams.setParams(list);
        return requestParams;
    }

    /**
     * 加载图片从本地路径
     * 
     * @param imagePath
     */
    public void loadLivingImageFromPath(String imagePath) {
        // The decoded bitmap replaces livingBitmap, so the next buildLivingParams uploads this
        // image.
        livingBitmap = BitmapUtil.decodeFile(imagePath);
        facePictureView.setImageBitmap(livingBitmap);

    }

    
    /**
     * 设置登陆居民信息
     * @param SFcode
     * @param type
     */
	public void setLoginParams(String SFcode, String type) {
		loginSfCode = SFcode;
    	
        // captureMode is static and shared with the helper. For example, "3" gives 3, while null,
        // "" or "2a" fall back to 2.
        if (TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type)) {
        	IdCardCaptureHelper.captureMode = 2;
		} else {
			IdCardCaptureHelper.captureMode = Integer.valueOf(type);
		}
	}

}
