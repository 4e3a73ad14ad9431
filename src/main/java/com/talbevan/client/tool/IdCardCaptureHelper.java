/*
 * Builds the intents for an identity-card capture and a face-collection step, and packages their
 * results. The static captureMode picks the branch in createCaptureIntent, createResultIntent and
 * createCollectIntent, so it must not change between starting a capture and building its result.
 * In mode 2 the camera app writes to a fixed file on external storage, and the result intent
 * carries that photo encoded. collectFaceDataBase64 pulls face frames from the InvokeSoLib
 * singleton and turns each into a rotated, downscaled JPEG written back there. It then returns the
 * combined data buffer as Base64 text.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.drabetec.activity.PictureActivity;
import com.drabetec.bean.CollectInfoInstance;
import com.drabetec.instance.SaveTestPhotoInstance;
import com.drabetec.so.InvokeSoLib;
import com.drabetec.so.struct.NV21PhotoBufParam;
import com.drabetec.so.struct.OFDataParam;
import com.drabetec.util.Base64ImgUtil;
import com.drabetec.util.BmpUtil;
import com.melsatec.idcard_captor.SampleIdcardCaptorActivity;
import com.melsatec.liveness.SampleLivenessActivity;
import com.file.util.FileUriUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IdCardCaptureHelper {

	private static final String photoFilePath = Environment
			.getExternalStorageDirectory() + "/idcardscan.jpg";

	      private static final String photoDirPath = Environment.getExternalStorageDirectory()
	    		  + "/idcardscan/";// 图片的储存路径
	      private static final String appKey = "YOUR_APP_KEY";
	      private static final boolean ENABLED = true;
	/**
	 * Values 1, 2 and 3 select the branches below; any other value makes all three builders return
	 * an empty Intent.
	 */
	public static int captureMode = 2;

	public static Intent createCaptureIntent(Context context) {
		switch (captureMode) {
		case 1:
			return createEmptyIntent(context);
		case 2:
			return createImageCaptureIntent(context);
		case 3:
			return createIdcardCaptorIntent(context);
		default:
			return new Intent();
		}

	}

	public static Intent createResultIntent(Intent inIntent) {
		switch (captureMode) {
		case 1:
			return keepIntent(inIntent);
		case 2:
			return buildIdcardResult(inIntent);
		case 3:
			return keepIntentAlt(inIntent);
		default:
			return new Intent();
		}
	}

	/**
	 * The camera app is told through EXTRA_OUTPUT to save its photo at photoFilePath, which
	 * buildIdcardResult later reads back.
	 */
	private static Intent createImageCaptureIntent(Context ctx) {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = FileUriUtil.getUriForFile(ctx,
				new File(photoFilePath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		return intent;
	}

	private static Intent createEmptyIntent(Context ctx) {
		return new Intent();
	}

	/**
	 * These extras are passed to the captor activity as they are.
	 */
	private static Intent createIdcardCaptorIntent(Context ctx) {
		Intent intent = new Intent(ctx,SampleIdcardCaptorActivity.class);
		intent.putExtra("card_type", 272);
		intent.putExtra("capture_mode", 1);
		intent.putExtra("duration_time", 10);
		return intent;
	}

	/**
	 * Returns an empty Intent when the saved photo cannot be decoded. Otherwise the photo file is
	 * processed by ImageUtil and the decoded bitmap goes into the idcardImg extra.
	 */
	private static Intent buildIdcardResult(Intent src) {

		Bitmap bitmap = BitmapUtil.decodeFile(photoFilePath);
		if (bitmap == null) {
			return new Intent();
		}
		ImageUtil.processImageFile(photoFilePath);
		Intent dest = new Intent();
		dest.putExtra("idcardImg", ImageUtil.encodeBitmap(bitmap));
		return dest;

	}

	/**
	 * Modes 1 and 3 pass the returned intent through untouched.
	 */
	private static Intent keepIntent(Intent src) {

		return src;
	}

	private static Intent keepIntentAlt(Intent src) {
		return src;
	}

	public static Intent createLivenessIntent(Context ctx) {
		Intent intent = new Intent(ctx, 
				SampleLivenessActivity.class);

		return intent;
	}
	/**
	 * The collect-info singleton is initialised before the picture activity is started.
	 */
	public static Intent createPictureIntent(Context ctx) {
		CollectInfoInstance.getInstance(ctx).Init();
		Intent intent = new Intent(ctx, PictureActivity.class);

		return intent;
	}
	/**
	 * Modes 1 and 2 both open the picture activity; mode 3 opens the liveness activity.
	 */
	public static Intent createCollectIntent(Context ctx) {

		switch (captureMode) {
		case 1:
			return createPictureIntent(ctx);

		case 2:
			return createPictureIntent(ctx);

		case 3:
			return createLivenessIntent(ctx);

		default:
			return new Intent();

		}
	}

    /**
     * Returns an empty string when the collect-info singleton is missing or any frame fails to
     * convert. When InvokeSoLib is missing, the photo count stays 0 and the loop is skipped. The
     * self-photo buffer is set before fetchDataAsBase64 reads the combined data, and that result
     * can be null.
     */
    public static String collectFaceDataBase64() {
    	String result ="";
    	int iPhotoCnt = 0;
    	if(CollectInfoInstance.getInstance() != null) {
        
    		CollectInfoInstance collectInfoInstance = CollectInfoInstance.getInstance();
        //convert photos from NV21 to JPEG
        if(InvokeSoLib.getInstance() != null)
        {
        	iPhotoCnt = InvokeSoLib.getInstance().getOFPhotoNum();
        	Log.i("LWH2", "最优人脸照片数量:"+iPhotoCnt);
        }
        // Frames are converted and written back in index order; the first failure stops the whole
        // collection.
        for(int i = 0;i < iPhotoCnt;i++)
        {
        	
        	if(!convertPhotoToJpeg(
        			new NV21PhotoBufParam(),i))
        	{
        		return result;
        	}
            
        }
        
        
        if(InvokeSoLib.getInstance() != null)
        {
        	InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(
	    		collectInfoInstance.getSelBuffer()
	        );
        }
		result = fetchDataAsBase64(new OFDataParam());
    	}
		return result;
	}

/**
 * Fills photoBufParam with one NV21 frame, compresses it to a quality-100 JPEG and decodes it. It
 * then rotates the image 90 degrees counter-clockwise and stores the re-encoded bytes back at the
 * same index. Returns false on any exception and true otherwise, including when no frame buffer
 * was returned.
 */
private static boolean convertPhotoToJpeg(NV21PhotoBufParam photoBufParam,int photoIdx) 
{
	List<byte[]> photoList = new ArrayList<>();
	ByteArrayOutputStream outstr = null;
	Bitmap bitmap = null;
	try
	{
		if(InvokeSoLib.getInstance() != null)
		{
			InvokeSoLib.getInstance().getPhotoNV21Buffer(photoIdx,
											photoBufParam);
		}
		
		Log.i("LWH2", "照片size:"+(photoBufParam.FeatureBuf == null ? 0 : photoBufParam.FeatureBuf.length));
		if(photoBufParam.FeatureBuf != null)
		{
			outstr = new ByteArrayOutputStream();
			YuvImage newImg = new YuvImage(photoBufParam.FeatureBuf,
					ImageFormat.NV21,
					photoBufParam.iWidth,
					photoBufParam.iHeight,
					null);
			Rect r = new Rect(0,0, photoBufParam.iWidth, photoBufParam.iHeight);
	        outstr.reset();
	        newImg.compressToJpeg(r, 100, outstr);
	        bitmap = BitmapFactory.decodeByteArray(outstr.toByteArray(), 
	                			0, outstr.size());
	        
	        Matrix matrix = new Matrix();
	        matrix.postRotate(-90);
	        //缩放
	        float heightScale = 240f/bitmap.getHeight();
	        // The scale comes from the height before rotation, which becomes the width afterwards.
	        // For example, a 640x480 frame rotates to 480x640 and scales by 0.5 to 240x320. Frames
	        // 240 pixels high or less are only rotated.
	        if(bitmap.getHeight() > 240)
	        {
	        	matrix.postScale(heightScale,heightScale);
	        }
	        
	        bitmap = Bitmap.createBitmap(bitmap, 0, 0, 
	                							bitmap.getWidth(), 
	                							bitmap.getHeight(),
	                							matrix, true); 
	        
	        byte[] jpgBuffer = BmpUtil.Bitmap2Bytes(bitmap);
	        InvokeSoLib.getInstance().setPhotoJpgBuffer(photoIdx,jpgBuffer);
	        photoList.add(jpgBuffer);
	        
		}
	}catch(Exception e)
	{
		e.printStackTrace();
		return false;
	}finally
	{
		// The stream is closed and the bitmap currently held is recycled whether or not the
		// conversion succeeded.
		try {
			if(outstr != null)
				outstr.close();
			if(bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	return true;
}

/**
 * Asks InvokeSoLib to fill the data buffer and returns it as Base64. Returns null when no buffer
 * is produced or an exception is caught. The raw buffer is also passed to SaveTestPhotoInstance
 * under the name test.data when that singleton exists.
 */
private static String fetchDataAsBase64(OFDataParam ofDataParam)
{
	String encode = null;
	try
	{
		if(InvokeSoLib.getInstance() != null)
		{
			InvokeSoLib.getInstance().getDataBuffer(ofDataParam);
		}
		Log.e("LWH2", "总size:"+(ofDataParam.DataBuf == null ? 0 : ofDataParam.DataBuf.length));
		if(ofDataParam.DataBuf != null){
			//同意将数据转换为Base64的数据，即将buf（json数据+最优人脸图片）转换为string
			encode = Base64ImgUtil.GetImageStr(ofDataParam.DataBuf);
			
			if(SaveTestPhotoInstance.getInstance() != null)
			{
				/**测试代码 , 将must最优人脸token保存下来**/
				SaveTestPhotoInstance.getInstance().saveTestData(
						ofDataParam.DataBuf,
						"test.data");
			}
		}
	}catch(Exception e)
	{
		e.printStackTrace();
	}
	return encode;
}
}
