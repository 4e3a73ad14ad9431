/*
 * Collects a resident's face photo and, when verification is on, an ID-card photo, and reports
 * each step to the owner through numbered callback events. Tapping a photo area asks the owner to
 * capture one (event 2 for the face, 4 for the ID card). The owner passes the results back through
 * showAvatar, onFaceResult, onIdCardResult and onSfCardVerified, which fill the image views and
 * the received ID code. The check button then either sends an unverified request (type "0", event
 * 5) or, once the received ID code matches the code given to setSfCode, a request whose payload
 * depends on the static IdCardCaptureHelper.captureMode (event 3). The build*Params methods save
 * the displayed bitmaps as PNG files and return the file paths as upload parameters.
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
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talbevan.client.rqt.obj.JkxFRAvatarCollectionRequest;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rsp.obj.JkxSFCardVertifyResponse;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.IdCardCaptureHelper;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 人脸照片采集
 * 
 * @ClassName: FaceAvatarCollectView
 */
public class FaceAvatarCollectView extends JkxBaseView implements View.OnClickListener {
	private ImageView sfPictureView;

	private ImageView pictureView;
	/**
	 * Only "0" turns off ID verification. This is set only by applyType, and a null value is
	 * treated as verification on.
	 */
	private String type;
	private String expectedSfCode; //期望获取的身份证信息
	private String responseSfCode; //实际获取到的身份证信息
	/**
	 * Holds the last bitmap shown as the face photo so that recycleAvatar can free it.
	 */
	private Bitmap avatarBitmap;

	public FaceAvatarCollectView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_fr_avatar_collection_view, null);
	}

	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
	}

	private void initTitle() {
		Button btn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);

		TextView titleTextView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleTextView.setText(R.string.sf_collector);
	}

	private void initViews() {
		((RelativeLayout) mJkxView.findViewById(R.id.ll_picture)).setOnClickListener(this);
		((RelativeLayout) mJkxView.findViewById(R.id.ll_sf_picture)).setOnClickListener(this);
		sfPictureView = (ImageView) mJkxView.findViewById(R.id.iv_sf_picture);
		pictureView = (ImageView) mJkxView.findViewById(R.id.iv_picture);

		((Button) mJkxView.findViewById(R.id.bt_check)).setOnClickListener(this);
	}

	public void onSfCardVerified(JkxSFCardVertifyResponse response) {
		responseSfCode = response.getSFCODE();
		// A mismatch here only shows a warning; the check button is what blocks submission.
		if (!responseSfCode.equals(expectedSfCode)) {
			ToastUtil.show("身份信息不一致，请确认居民身份");
		}
	}

	public void showAvatar(String url) {
		avatarBitmap = BitmapUtil.decodeFile(url);
		pictureView.setImageBitmap(avatarBitmap);
	}

	/**
	 * Uses the raw ID-card bytes from onIdCardResult, so it must be called after that method. It
	 * saves to "ImageName", the same file name the face-photo builders use, so each call
	 * overwrites the file the others wrote.
	 */
	public RequestParams buildSingleImageParams() {
		RequestParams rqp = new RequestParams();
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		String filename = "ImageName";// 图片保存名字，后缀自动自动被设置为".png"
		ImageUtil.saveImage(idCardImage, filename);
		NameValuePair idImage = new BasicNameValuePair("FRONT", ImageUtil.imageDir + filename + ".png");

		// 身份证正面
		list.add(idImage);
		rqp.setParams(list);
		return rqp;
	}

	/**
	 * 创建 人脸识别的http参数
	 * 
	 * @return
	 */
	public RequestParams buildFrParams() {
		RequestParams rqp = new RequestParams();
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		// 得到头像
		BitmapDrawable bitmapDrawable = (BitmapDrawable) pictureView.getDrawable();
		Bitmap tempBitmap = bitmapDrawable.getBitmap();
		byte[] headImage = ImageUtil.bitmapToBytes(tempBitmap);

		String filename = "ImageName";// 图片保存名字，后缀自动自动被设置为".png"
		ImageUtil.saveImage(headImage, filename);
		NameValuePair headImageValuePair = new BasicNameValuePair("IMG", ImageUtil.imageDir + filename + ".png");
		list.add(headImageValuePair);


		// 得到身份证头像
		bitmapDrawable = (BitmapDrawable) sfPictureView.getDrawable();
		tempBitmap = bitmapDrawable.getBitmap();
		byte[] idImage = ImageUtil.bitmapToBytes(tempBitmap);

		// A separate name keeps the ID photo from overwriting the face photo just saved as
		// "ImageName".
		ImageUtil.saveImage(idImage, "ImageName101");

		NameValuePair idImageValuePair = new BasicNameValuePair("FILEIDPHOTO", ImageUtil.imageDir + "ImageName101" + ".png");
		list.add(idImageValuePair);

		rqp.setParams(list);
		return rqp;
	}

	/**
	 * 创建照片保存的http请求参数
	 * 
	 * @return
	 */
	public RequestParams buildAvatarParams() {
		RequestParams rqp = new RequestParams();
		List<NameValuePair> list = new ArrayList<NameValuePair>();

		String filename = "ImageName";// 图片保存名字，后缀自动自动被设置为".png"
		BitmapDrawable bitmapDrawable = (BitmapDrawable) pictureView.getDrawable();
		Bitmap tempBitmap = bitmapDrawable.getBitmap();
		byte[] headImage = ImageUtil.bitmapToBytes(tempBitmap);
		NameValuePair idImage;

		ImageUtil.saveImage(headImage, filename);

		idImage = new BasicNameValuePair("IMG", ImageUtil.imageDir + filename + ".png");
		list.add(idImage);


		rqp.setParams(list);
		return rqp;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_picture:
			mEventCallBack.onCallback(2, null);
			break;
		case R.id.ll_sf_picture:
			mEventCallBack.onCallback(4, null);
			break;
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.bt_check:
			// The face photo is required in every mode.
			if (pictureView.getDrawable() == null) {
				ToastUtil.show(mContext, "请采集头像信息", Toast.LENGTH_SHORT);
				return;
			}

			// 0不验证，其他验证
			if ("0".equals(type)) {
				JkxFRAvatarCollectionRequest rq = new JkxFRAvatarCollectionRequest();
				rq.setSFCODE(expectedSfCode);
				mEventCallBack.onCallback(5, rq);
			} else {
				if (sfPictureView.getDrawable() == null) {
					ToastUtil.show(mContext, "请采集身份证信息", Toast.LENGTH_SHORT);
					return;
				}
				
				// Showing the ID image is not enough here; responseSfCode is set only when
				// onSfCardVerified runs.
				if(TextUtils.isEmpty(responseSfCode)) {
					ToastUtil.show(mContext, "请采集身份证信息", Toast.LENGTH_SHORT);
					return;
				}

				if (!responseSfCode.equals(expectedSfCode)) {
					ToastUtil.show( "身份信息不一致，请确认居民身份");
					return;
				}
				
				submitRequest();
			}
			break;
		default:
			break;
		}
	}

	private void submitRequest() {
		JkxFRAvatarCollectionRequest rq = new JkxFRAvatarCollectionRequest();
		rq.setTYPE(IdCardCaptureHelper.captureMode + "");
		// Capture modes other than 2 and 3 send only TYPE and SFCODE.
		switch (IdCardCaptureHelper.captureMode) {
		case 2:
			// The result is null or empty when the collection instance or the library data buffer
			// is missing.
			String ofDataStr = buildOfData();
			rq.setFILEDATA(ofDataStr);
			break;
		case 3:
			// 使用了活体版本的人脸识别
			rq.setMEGLIVEPHOTO(faceCode);
			break;
		}
		rq.setSFCODE(expectedSfCode);
		mEventCallBack.onCallback(3, rq);
	}

	private String faceCode;

	/**
	 * 人脸识别回传
	 * 
	 * @param data
	 */
	public void onFaceResult(Intent data) {
		switch (IdCardCaptureHelper.captureMode) {
		case 2:
			// In mode 2, the selected face image is shown only if detection succeeded and a
			// collection instance exists.
			boolean detected = data.getBooleanExtra("detectionSucess", false);
			if (detected && CollectInfoInstance.getInstance() != null) {
				CollectInfoInstance cI = CollectInfoInstance.getInstance();
				byte[] tempBuffer = cI.getSelBuffer();
				Bitmap bm = BitmapFactory.decodeByteArray(tempBuffer, 0, tempBuffer.length);
				avatarBitmap = bm;
				pictureView.setImageBitmap(bm);
			}
			break;
		case 3:
			// 使用了活体版本的人脸识别
			faceCode = data.getStringExtra("face_code");
			JkxFaceRecognitionRequest rq = new JkxFaceRecognitionRequest();
			rq.setTYPE("3");
			rq.setMEGLIVEPHOTO(faceCode);
			mEventCallBack.onCallback(6, rq);
			break;
		}
	}

	//身份证图片的原始数据
	private byte[] idCardImage;
	/**
	 * 读取到身份证信息回调
	 * 
	 * @param data
	 */
	public void onIdCardResult(Intent data) {
		// The raw bytes are kept for buildSingleImageParams. Event 7 carries only the capture
		// mode.
		idCardImage = data.getByteArrayExtra("idcardImg");
		Bitmap idBitmap = BitmapFactory.decodeByteArray(idCardImage, 0, idCardImage.length);
		sfPictureView.setImageBitmap(idBitmap);

		JkxFRAvatarCollectionRequest request = new JkxFRAvatarCollectionRequest();
		request.setTYPE(IdCardCaptureHelper.captureMode + "");
		mEventCallBack.onCallback(7, request);
	}

	/**
	 * The order matters: each best face photo is written back as a JPEG, then the self photo is
	 * set, and only then is the combined buffer read, because getDataBuffer includes what was
	 * written before it.
	 */
	private String buildOfData() {
		String headerImageString = "";
		if (CollectInfoInstance.getInstance() == null) {
			return headerImageString;
		}
		
		CollectInfoInstance cII = CollectInfoInstance.getInstance();

		InvokeSoLib invokeSoLib = InvokeSoLib.getInstance();

		// Without a library instance, photoNum stays 0 and no photos are converted.
		int photoNum = 0;
		if (invokeSoLib != null) {
			photoNum = InvokeSoLib.getInstance().getOFPhotoNum();
			Log.i("LWH2", "最优人脸照片数量:" + photoNum);
		}

		for (int i = 0; i < photoNum; i++) { 
			// The success flag is ignored, so a photo that fails to convert is simply left out.
			extractPhoto(new NV21PhotoBufParam(), i); // 逐张转换最优人脸照片
		}

		if (null != InvokeSoLib.getInstance()) {
			byte[] selfImage = cII.getSelBuffer();
			InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(selfImage);
		}

		OFDataParam ofParam = new OFDataParam();

		headerImageString = encodeData(ofParam); // 将数据转化为Base64格式化的String数据

		return headerImageString;
	}

	private boolean extractPhoto(NV21PhotoBufParam nv, int photoIndex) {
		ByteArrayOutputStream os = null;
		Bitmap tempBitmap = null;
		byte[] jpeg;
		List<byte[]> imgList = new ArrayList<byte[]>();
		boolean retVal = true;
		try {
			if (null != InvokeSoLib.getInstance())
				InvokeSoLib.getInstance().getPhotoNV21Buffer(photoIndex, nv);

			if (nv.FeatureBuf != null) {
				Log.i("LWH2", "照片size:" + nv.FeatureBuf.length);
				os = new ByteArrayOutputStream();
				// Each NV21 frame becomes a quality-100 JPEG, which is decoded to a bitmap and
				// then rotated and scaled.
				YuvImage image = new YuvImage(nv.FeatureBuf, ImageFormat.NV21,
						nv.iWidth, nv.iHeight, null);
				os.reset();
				image.compressToJpeg(new Rect(0, 0, nv.iWidth, nv.iHeight),
						100, os);
				tempBitmap = BitmapFactory.decodeByteArray(
						os.toByteArray(), 0, os.size());

				Matrix matrix = new Matrix();
				matrix.postRotate(-90);
				// 高度超过240时按比例缩小
				if (tempBitmap.getHeight() > 240) {
					// Example: a 640x480 frame gives a ratio of 0.5, so it is scaled to 320x240
					// and, after the -90 degree rotation, ends up 240x320.
					float scaleRatio = 240f / tempBitmap.getHeight();
					matrix.postScale(scaleRatio, scaleRatio);
				}

				tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
						tempBitmap.getWidth(), tempBitmap.getHeight(), matrix,
						true);

				jpeg = BmpUtil.Bitmap2Bytes(tempBitmap);

				// The JPEG is written back into slot photoIndex of the library so that getDataBuffer
				// includes it.
				InvokeSoLib.getInstance().setPhotoJpgBuffer(photoIndex, jpeg);
				imgList.add(jpeg);
			} else {
				tempBitmap = null;
			}
		} catch (Exception e) {
			retVal = false;
			e.printStackTrace();
		} finally {
			try {
				if (os != null)
					os.close();
				// The JPEG bytes have already been taken, so the final bitmap is no longer needed.
				if (tempBitmap != null && !tempBitmap.isRecycled()) {
					tempBitmap.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	private String encodeData(OFDataParam ofParam) {
		String retVal = null;
		try {
			// 将预先采集到的图片暂存在Buf中
			if (null != InvokeSoLib.getInstance())
				InvokeSoLib.getInstance().getDataBuffer(ofParam);

			if (ofParam.DataBuf != null) {
				Log.e("LWH2", "总size:" + ofParam.DataBuf.length);
				// Base64格式化
				retVal = Base64ImgUtil.GetImageStr(ofParam.DataBuf);

				// A copy of the raw buffer is also saved as "test.data" when that instance exists.
				if (null != SaveTestPhotoInstance.getInstance())
					SaveTestPhotoInstance.getInstance().saveTestData(
							ofParam.DataBuf, "test.data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This returns null if no buffer came back or if an exception was caught.
		return retVal;
	}

	/**
	 * 回收头像内存
	 */
	public void recycleAvatar() {
		if (avatarBitmap != null) {
			avatarBitmap.recycle();
			// Setting the field to null makes a second call do nothing.
			avatarBitmap = null;
		}
	}
	
	public void setSfCode(String code) {
		expectedSfCode = code;
	}

	/**
	 * 是否显示身份证采集，如果验证了才显示
	 * 
	 * 身份证采集的版本设置
	 * 
	 * @param type
	 */
	public void applyType(String type, String captureMode) {
		this.type = type;
		LinearLayout ll = (LinearLayout) mJkxView.findViewById(R.id.ll_sfcard);
		// The shared captureMode changes only for a non-empty all-digit string; otherwise the
		// earlier value stays. A digit string outside int range throws NumberFormatException.
		if (!TextUtils.isEmpty(captureMode) && TextUtils.isDigitsOnly(captureMode)) {
			IdCardCaptureHelper.captureMode = Integer.valueOf(captureMode);
		}
		// Hiding the ID-card section for "0" matches the check button skipping the ID checks for
		// that type.
		if ("0".equals(type)) {
			ll.setVisibility(View.GONE);
		} else {
			ll.setVisibility(View.VISIBLE);
		}
	}
	
	public void bindHandler(Handler handler) {
		// The title text view, rather than the back button, is what gets bound to the handler.
		View v = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(v, handler);
	}

	/**
	 * 刷脸页面退出回调
	 */
	public void notifyFinish() {
		// Event 8 tells the owner that the face-scan page has closed.
		mEventCallBack.onCallback(8, null);
	}
}
