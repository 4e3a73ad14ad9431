/*
 * Shows a screen for rating and reviewing a doctor, then hands the filled review to the host
 * through the event callback. createJkxLayout inflates the layout, and initJkxData sets up the
 * title bar, finds the widgets and binds the submit button. loadArguments then stores the record
 * and doctor ids that the request needs, and it draws the avatar into the image view found
 * earlier. setAreaRequest must also be called before a submit, because building the request reads
 * its coordinates. Callback codes are 1 for back, 2 with the filled request and 3 with a message
 * to show.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxSignEvaluateRequest;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.StringUtils;

import java.util.Calendar;

public class DoctorEvaluateView extends JkxBaseView implements View.OnClickListener {
    // 定义成员变量
    private Bundle arguments;

    private Button commitButton;
    private RatingBar ratingBar;
    private EditText contentEditText;
    private ImageView avatarImage;


    /**
     * One request object is reused across submits. buildEvaluateRequest overwrites each field it
     * sets every time, and getEvaluateRequest returns this same instance.
     */
    private JkxSignEvaluateRequest evaluateRequest = new JkxSignEvaluateRequest();

    // 点击时间间隔判断
    public static final int REQUEST_INTERVAL = 1 * 1000;
    /**
     * Holds the time of the last accepted submit in milliseconds. Because it starts at 0, the
     * first tap always passes the 1000 ms REQUEST_INTERVAL check.
     */
    private long lastClickTime = 0;
    private JkxAreaRequest areaRequest;

    public DoctorEvaluateView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_evaluate_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
        bindListeners();
    }

    private void initTitleBar() {
        Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText("评价医生");
    }

    private void initViews() {
        avatarImage = (ImageView) mJkxView.findViewById(R.id.iv_image);
        commitButton = (Button) mJkxView.findViewById(R.id.bt_commit);
        ratingBar = (RatingBar) mJkxView.findViewById(R.id.ratingbar);
        contentEditText = (EditText) mJkxView.findViewById(R.id.et_content);
    }

    private void bindListeners() {
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.bt_commit:
                // The float rating is cast down, so 3.5 stars becomes 3 and half a star becomes 0,
                // which is rejected as no score.
                int score = (int) ratingBar.getRating();
                if (score == 0) {
                    mEventCallBack.onCallback(3, "您未选择评分！");
                    break;
                }

                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > REQUEST_INTERVAL) {
                    // The timestamp is recorded before the content check. A tap rejected for empty
                    // text still starts a new one-second window, so a second tap 800 ms later gets
                    // the too-fast message.
                    lastClickTime = currentTimeMillis;
                    // 获取评价请求对象并检测对象内容是否合法
                    JkxSignEvaluateRequest evaluateRequest = buildEvaluateRequest();
                    // Text made only of whitespace trims to length 0 and is refused like empty
                    // text.
                    if (evaluateRequest.getCONTENT() == null ||
                            evaluateRequest.getCONTENT().trim().length() < 1) {
                        mEventCallBack.onCallback(3,
                                "评论内容不能为空，请填写相关评论内容");
                        break;
                    }

                    // These overwrite the coordinates that buildEvaluateRequest copied from
                    // areaRequest. The new values come from the base view's getLongtitude and
                    // getLattitude, turned into strings by concatenation.
                    evaluateRequest.setLONGITUDE(getLongtitude() + "");
                    evaluateRequest.setLATITUDE(getLattitude() + "");
                    mEventCallBack.onCallback(2, evaluateRequest);
                } else {
                    mEventCallBack.onCallback(3, "点击提交按钮过快!");
                }
                break;
        }
    }

    public void setAreaRequest(JkxAreaRequest areaRequest) {
        this.areaRequest = areaRequest;
    }

    /**
     * 根据界面输入填充评价请求对象
     */
    private JkxSignEvaluateRequest buildEvaluateRequest() {
        int score = (int) ratingBar.getRating();

        // Reads RECORD_ID, DOCTOR_ID and RECORD_TYPE from the bundle given to loadArguments. Both
        // arguments and areaRequest are dereferenced in this method, so both must be set before a
        // submit.
        evaluateRequest.setID(arguments.getString("RECORD_ID"));
        evaluateRequest.setD_ID(arguments.getString("DOCTOR_ID"));
        evaluateRequest.setCONTENT(contentEditText.getText().toString());
        evaluateRequest.setSCORE(Integer.toString(score));
        evaluateRequest.setLONGITUDE(Double.toString(areaRequest.getmLongitude()));
        evaluateRequest.setLATITUDE(Double.toString(areaRequest.getmLatitude()));
        evaluateRequest.setTYPE(arguments.getString("RECORD_TYPE"));

        return evaluateRequest;
    }

    public JkxSignEvaluateRequest getEvaluateRequest() {
        return evaluateRequest;
    }

    public void loadArguments(Bundle arguments) {
        this.arguments = arguments;

        // A gender code of "2" picks the woman placeholder, and any other code falls back to the
        // man image.
        int defaultPhotoResId = "2".equals(StringUtils.getGenderCode(this.arguments.getString
                ("doctor_sfcode"))) ? R.drawable.img_woman : R.drawable.img_man;
        // 以圆形头像显示医生照片
        com.bumptech.glide.Glide.with(mContext).load(this.arguments.
                getString("doctor_img")).asBitmap().placeholder(defaultPhotoResId).centerCrop().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(avatarImage) {
            @Override
            protected void setResource(Bitmap resource) {
                android.support.v4.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(mContext.getResources(),
                        resource);
                circularBitmapDrawable.setCircular(true);
                avatarImage.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
