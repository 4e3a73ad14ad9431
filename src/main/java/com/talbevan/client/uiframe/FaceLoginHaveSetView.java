/*
 * Shows a face photo that is already registered and lets the user go back or capture again. The
 * layout is inflated into mJkxView first, and initJkxData then looks up its views there. Both
 * buttons only report an event code to the callback. loadHeadportrait fills the image view that
 * initJkxData stored, so it has to run after that setup.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxFaceLoginHaveSetResponse;

/**
 * 人脸重置视图
 */
public class FaceLoginHaveSetView extends JkxBaseView implements View.OnClickListener {
    
    private ImageView facePictureView;
    
    public FaceLoginHaveSetView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);      
    }

    @Override
    protected void createJkxLayout() {      
        // The view is inflated with no parent and kept in mJkxView, which initJkxData searches by
        // id.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_face_login_have_set_view, null);
    }

    @Override
    protected void initJkxData() {
        
        Button titleLeftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(this);
        
        TextView titleTv = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleTv.setText(R.string.face_perception);
        
        Button reacquireButton = (Button) mJkxView.findViewById(R.id.reacquire);
        reacquireButton.setOnClickListener(this);
        
        // This is kept as a field because loadHeadportrait draws into it later.
        facePictureView = (ImageView) mJkxView.findViewById(R.id.face_picture);

    }

    @Override
    public void onClick(View view) {
        // The back button sends code 0 and the reacquire button sends code 1, each with a null
        // payload. The handler decides what each code does.
        switch (view.getId()) {
        case R.id.jkx_title_left_btn:
            mEventCallBack.onCallback(0, null);
            break;

        case R.id.reacquire:
            mEventCallBack.onCallback(1, null);
            break;          
        default:
            
            break;
        }

    }

    /**
     * 加载已设置的头像
     */
    public void loadHeadportrait(JkxFaceLoginHaveSetResponse rsp){
        // A null or empty URL skips loading, so the view keeps whatever it already shows.
        // Otherwise Glide shows icon_htsb while loading and applies no transition animation.
        if(!TextUtils.isEmpty(rsp.getRzHeadportrait())){
            com.bumptech.glide.Glide.with(mContext).load(rsp.getRzHeadportrait())
                             .placeholder(R.drawable.icon_htsb)
                             .dontAnimate()
                             .into(facePictureView);
            
        }
    }
    
    
}
