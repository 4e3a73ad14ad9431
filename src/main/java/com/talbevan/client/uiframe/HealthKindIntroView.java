/*
 * Shows a member's profile card for constitution identification and lets the user start a test or
 * open a result. loadArguments copies the member fields from the bundle and calls refreshProfile.
 * refreshProfile fills in the name, sex and age and picks the default avatar that showResult later
 * uses. requestResult asks the host for the saved result with code 4, and the host's answer goes
 * to showResult, which switches the buttons through updateButtons. Clicks go out as code 1 for
 * back, 2 to start and 3 to view a result, and AppState.savedArgs serves as a shared static
 * hand-off.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignQueryHealthKindResultRequest;
import com.talbevan.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.RoundImageView;
import com.talbevan.client.tool.ToastUtil;

/**
 * 体质辨识主页面
 */
public class HealthKindIntroView extends JkxBaseView implements View.OnClickListener {
    private String memberName;
    private String memberSex;
    private String memberId;
    private String memberAge;
    private String birthday;
    private String sfCode;
    private String isDeath;
    private JkxSignQueryHealthKindResultResponse resultResponse;
    /**
     * Placeholder drawable for the avatar, set by refreshProfile. It is still 0 if showResult runs
     * before loadArguments.
     */
    private int defaultAvatarRes;

    // 定义成员变量
    private Bundle arguments;
    /**
     * Reused for every requestResult call, and only MEMBER_ID is set on it here.
     */
    private JkxSignQueryHealthKindResultRequest queryRequest = new JkxSignQueryHealthKindResultRequest();

    private RoundImageView avatarImage;
    private TextView nameText, sexText, ageText;
    private Button startButton, resultButton;


    public HealthKindIntroView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_health_kind_distinguish, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        Button button = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        textView.setText(mContext.getResources().getString(R.string.tcm_constitution_identification));
        button.setOnClickListener(this);
    }

    private void initViews() {
        nameText = (TextView) mJkxView.findViewById(R.id.tv_name);
        sexText = (TextView) mJkxView.findViewById(R.id.tv_sex);
        ageText = (TextView) mJkxView.findViewById(R.id.tv_age);
        startButton = (Button) mJkxView.findViewById(R.id.bt_start);
        avatarImage = (RoundImageView) mJkxView.findViewById(R.id.iv_image);
        resultButton = (Button) mJkxView.findViewById(R.id.bt_result);
        startButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);

        // The result button starts hidden, and within this view only updateButtons with item 1
        // makes it visible.
        resultButton.setVisibility(View.GONE);
    }

    /**
     * 加载用户个性化信息参数
     */
    public void loadArguments(Bundle arguments) {
        this.arguments = arguments;

        // Keys are read as given, so a missing key leaves its field null. An isDeath value of "1"
        // later blocks the start button.
        memberId = arguments.getString("MEMBER_ID");
        memberName = arguments.getString("MEMBER_NAME");
        memberSex = arguments.getString("MEMBER_SEX");
        memberAge = arguments.getString("MEMBER_AGE");
        sfCode = arguments.getString("SFCODE");
        birthday = arguments.getString("birthday");
        isDeath = arguments.getString("isDeath");

        refreshProfile();
    }

    public void showResult(JkxSignQueryHealthKindResultResponse response) {
        this.resultResponse = response;

        // A null response means there is no stored result, so only the start action is offered.
        if (this.resultResponse == null) {
            updateButtons(0, "none");

        } else {

            // An empty or null ID leaves the buttons as they were, but the photo is still loaded.
            if (this.resultResponse.getID() != null &&
                    this.resultResponse.getID().length() > 0) {
                updateButtons(1, "last");
            }

            com.bumptech.glide.Glide.with(mContext).load(this.resultResponse.getPHOTO()).placeholder(defaultAvatarRes).dontAnimate().into(avatarImage);
        }
    }

    public void refreshProfile() {
        // Gender is worked out from the id code and the sex field together. Only a result of "2"
        // gives the woman image; anything else gives the man image.
        if (!"2".equals(BirthdayUtils.getGender(sfCode, memberSex))) {
            defaultAvatarRes = R.drawable.img_man;
        } else {
            defaultAvatarRes = R.drawable.img_woman;
        }

        nameText.setText(memberName);
        sexText.setText(StringUtils.getGenderName
                (BirthdayUtils.getGender(sfCode, memberSex)));
        ageText.setText(BirthdayUtils.getAge(sfCode,
                birthday));
    }

    public void setShareState(int item, String status) {
        Bundle saveo = new Bundle();
        saveo.putInt("item", item);
        saveo.putString("status", status);
        // Overwrites the shared static slot, replacing whatever was stored there before.
        AppState.savedArgs = saveo;
    }

    /**
     * Only three pairs change the buttons: (1, "new"), (1, "last") and (0, "none"). Any other pair
     * leaves both buttons untouched.
     */
    public void updateButtons(int item, String status) {
        // 重新鉴定，查看本次结果
        if (item == 1 && "new".equals(status)) {
            startButton.setText(mContext.getResources().getString(R.string.re_test));
            resultButton.setVisibility(View.VISIBLE);
            resultButton.setText(mContext.getResources().getString(R.string.look_this_test));
        }
        // 重新鉴定，查看上次结果
        else if (item == 1 && "last".equals(status)) {
            startButton.setText(mContext.getResources().getString(R.string.re_test));
            resultButton.setVisibility(View.VISIBLE);
            resultButton.setText(mContext.getResources().getString(R.string.look_last_test));
        }
        // 开始鉴定
        else if (item == 0 && "none".equals(status)) {
            startButton.setText(mContext.getResources().getString(R.string.begin_test));
            resultButton.setVisibility(View.GONE);
        }
    }

    public void bindTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void requestResult() {
        queryRequest.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(4, queryRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.bt_result:
                // resultResponse is dereferenced here, and the button only becomes visible through
                // updateButtons with item 1.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("item", 1);
                bundle1.putString("status", "");
                bundle1.putString("member_id", resultResponse.getMEMBER_ID());
                bundle1.putString("isDeath", isDeath);
                // The result screen's state travels through AppState.savedArgs, while the callback
                // itself carries the original arguments bundle.
                AppState.savedArgs = bundle1;
                mEventCallBack.onCallback(3, arguments);
                break;
            case R.id.bt_start:
                // A member marked "1" gets a toast and no callback.
                if ("1".equals(isDeath)) {
                    ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    return;
                }
                mEventCallBack.onCallback(2, arguments);
                break;
        }
    }
}
