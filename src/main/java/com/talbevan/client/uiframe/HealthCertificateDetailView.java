/*
 * Displays one health certificate: its service, price, number, dates and content, a QR code built
 * from the certificate number, and a status mark for expired or used certificates. showDetail
 * fills every view from a detail response, so bindViews, called by initJkxData, has to run first.
 * setCertificateId stores the certificate id, and applyPurchase sends it to the host as event 1;
 * the back button sends event 0.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rsp.obj.JkxHealthCertificateDetailResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.Hashtable;

/**
 * 健康证明详情视图
 *
 */
public class HealthCertificateDetailView extends JkxBaseView implements View.OnClickListener{

	private JkxHealthCertificateDetailResponse detail;
	private TextView serviceTypeText;
	private TextView nameText;
	private TextView bagNameText;
	private TextView priceText;
	private TextView numberText;
	private ImageView qrImage;
	private TextView issueTimeText;
	private TextView validTimeText;
	private TextView serviceObjectText;
	private TextView contentText;
	private TextView useTimeText;
	private LinearLayout useTimeLayout;
	private ImageView statusImage;
	
	/**
	 * Set by setCertificateId and sent as the request ID by applyPurchase.
	 */
	private String certificateId;
	
	public HealthCertificateDetailView(Context pContext, EventCallback pCallBack) {
		super(pContext, pCallBack);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_health_certificate_detail, null);
	}

	@Override
	protected void initJkxData() {
		setupTitleBar();
		bindViews();
	}
	
	private void setupTitleBar() {
		Button returnTitleBar = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		returnTitleBar.setVisibility(View.VISIBLE);
		returnTitleBar.setOnClickListener(this);
		TextView titleCenter = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleCenter.setText(mContext.getResources().getString(R.string.health_certificate));
	}
	
	private void bindViews() {
		serviceTypeText = (TextView) mJkxView.findViewById(R.id.gongwei_name);
		nameText = (TextView) mJkxView.findViewById(R.id.life_style);
		bagNameText = (TextView) mJkxView.findViewById(R.id.bag_name);
		useTimeText = (TextView) mJkxView.findViewById(R.id.use_time);
		issueTimeText = (TextView) mJkxView.findViewById(R.id.quan_time);
		serviceObjectText = (TextView) mJkxView.findViewById(R.id.shiyong_people);
		validTimeText = (TextView) mJkxView.findViewById(R.id.valid_time);
		qrImage = (ImageView) mJkxView.findViewById(R.id.img);
		numberText = (TextView) mJkxView.findViewById(R.id.quan_numbers);
		priceText = (TextView) mJkxView.findViewById(R.id.price);
		contentText = (TextView) mJkxView.findViewById(R.id.content);
		useTimeLayout = (LinearLayout) mJkxView.findViewById(R.id.use_time_layout);
		statusImage = (ImageView) mJkxView.findViewById(R.id.quan_status);
	}
	
	
	public void bindHandler(Handler pHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),
				pHandler);
	}

	/**
	 * Encodes str with ZXing into a width by height QR bitmap. It returns null for null or empty
	 * input and for any encoding error. The UTF-8 hint allows non-ASCII text to be encoded. Each
	 * matrix cell read inside that area becomes one opaque black or white pixel in a row-major
	 * array, so pixel (x, y) sits at index y*width+x. An 810 by 810 code, for example, needs
	 * 656100 ints.
	 */
	public  Bitmap createQrCode(String str,int width,int height) {
        try {
            if(str==null||"".equals(str)||str.length()<1){
                return null;
            }
            Hashtable hst=new Hashtable();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width,height,hst);
            int[] pixels = new int[width*height];
            for(int y=0;y < height;y++){
                for(int x=0; x < width; x++){
                    if (matrix.get(x, y)) {
                    	pixels[y*width+x] = 0xff000000;
                    } else {
                    	pixels[y*width+x] = 0xffffffff;
                    }
                }
            }

            // ARGB_8888 holds the full-alpha black and white values exactly, and setPixels uses
            // width as the row stride to match the array layout.
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bm.setPixels(pixels, 0, width, 0, 0, width, height);
            return bm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

}
	}
	
	
	@Override
	public void onClick(View pView) {
	   int id=pView.getId();
	   // Only the back button is handled; it sends event 0 to the host.
	   switch (id) {
	case R.id.jkx_title_left_btn:
		mEventCallBack.onCallback(0, null);
		break;
	}	
	}

	public void applyPurchase() {
		// Uses the id given to setCertificateId, not anything from the response shown.
		JkxApplyPurchaseRequest jkxApplyPurchaseRequest = new JkxApplyPurchaseRequest();
		jkxApplyPurchaseRequest.setID(certificateId);
		mEventCallBack.onCallback(1, jkxApplyPurchaseRequest);
	}
	

	private String textOrNone(String text) {
		// Null or empty text is replaced by the zan_wu string resource; only the service content
		// goes through this check.
		if (text == null || "".equals(text)) {
			return mContext.getResources().getString(R.string.zan_wu); // 暂无
		} else {
			return text;
		}
	}
	

	public void showDetail(JkxHealthCertificateDetailResponse response) {
		serviceTypeText.setText(response.getSERVICE_TYPE());
		nameText.setText(response.getNAME());
		bagNameText.setText(response.getBAG_NAME());
		priceText.setText("￥" + response.getPRICE());
		numberText.setText(response.getNUMBER());
		
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// The QR code is square, with a side of three quarters of the screen width, for example
		// 810 px on a 1080 px wide screen. If createQrCode returns null, the image is left without
		// a bitmap.
		qrImage.setImageBitmap(createQrCode(response.getNUMBER(), metrics.widthPixels * 3 / 4, metrics.widthPixels * 3 / 4));
		issueTimeText.setText(response.getCTIME());
		validTimeText.setText(response.getVALID_TIME());
		serviceObjectText.setText(response.getSERVICE_OBJECT());
		contentText.setText(textOrNone(response.getSERVICE_CONTENT()));
		useTimeText.setText(response.getUTIME());
		
		// Expiry is checked first, so an expired certificate shows the expired mark and hides the
		// use time even when its status is 2. Only a used certificate that has not expired shows
		// the use time row. In the remaining case the status image's background is not changed.
		if ("1".equals(response.getIS_INVALIDATION())) { // 过期
			statusImage.setBackgroundResource(R.drawable.img_ygq);
			useTimeLayout.setVisibility(View.GONE);
		} else if ("2".equals(response.getSTATUS())) { // 已使用
			statusImage.setBackgroundResource(R.drawable.img_ysy);
			useTimeLayout.setVisibility(View.VISIBLE);
		} else {
			useTimeLayout.setVisibility(View.GONE);
		}
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}
}
