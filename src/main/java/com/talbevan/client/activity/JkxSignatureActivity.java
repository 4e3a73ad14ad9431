package com.talbevan.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.view.SignaturePopupWindow;

/**
 * 手写签名: 签名板确认后把签名存成图片, 以 RESULT_OK 和 "signatureImgPath" 返回; 关掉签名板则取消
 */
public class JkxSignatureActivity extends Activity {

    private boolean signed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout root = new FrameLayout(this);
        setContentView(root);
        // The popup needs an attached window token, so it is shown once the root is laid out.
        root.post(new Runnable() {
            @Override
            public void run() {
                SignaturePopupWindow popup = new SignaturePopupWindow(JkxSignatureActivity.this, root);
                popup.setmOnSignatureCallbackListener(new SignaturePopupWindow.OnSignatureCallbackListener() {
                    @Override
                    public void signatureCallback(Bitmap signatureBitmap) {
                        signed = true;
                        String name = "signature" + System.currentTimeMillis();
                        ImageUtil.saveImage(ImageUtil.bitmapToBytes(signatureBitmap), name);
                        Intent data = new Intent();
                        data.putExtra("signatureImgPath", ImageUtil.imageDir + name + ".png");
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The save button dismisses before it hands over the bitmap, so the
                        // check waits until that click has been handled.
                        root.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!signed) {
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            }
                        });
                    }
                });
                popup.showPopWindow();
            }
        });
    }
}
