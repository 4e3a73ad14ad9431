/*
 * Screen for setting a profile photo: it inflates the layout, sets the title, and wires the back,
 * select and camera buttons. Each button only reports to the host through codes 1, 3 and 5, so
 * picking or taking the photo happens outside this class. The host then shows the result with
 * loadHeadImage (an image URI) or setHeadBitmap (a decoded bitmap). Both need headImage, which
 * initViews sets during construction.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;

public class UploadHeadImagePage extends JkxBaseView implements View.OnClickListener {
    private ImageView headImage;
    private Button selectButton, cameraButton;

    public UploadHeadImagePage(Context context, EventCallback callback) {
        super(context, callback);

    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_upload_headimage_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(R.string.set_personal_photo);
    }

    /**
     * Glide shows rh_headportrait_myspace while the image loads and also when loading fails.
     */
    public void loadHeadImage(String uri) {
        com.bumptech.glide.Glide.with(mContext).load(uri)
                .placeholder(R.drawable.rh_headportrait_myspace)
                .error(R.drawable.rh_headportrait_myspace)
                .into(headImage);
    }

    private void initViews() {
        headImage = (ImageView) mJkxView.findViewById(R.id.image);
        selectButton = (Button) mJkxView.findViewById(R.id.select);
        cameraButton = (Button) mJkxView.findViewById(R.id.camera);
        selectButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
    }

    public void setHeadBitmap(Bitmap bitmap) {
        headImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        // The back button sends code 1, select sends code 3 and camera sends code 5, all with no
        // payload.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.select:
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.camera:
                mEventCallBack.onCallback(5, null);
                break;
        }
    }

}
