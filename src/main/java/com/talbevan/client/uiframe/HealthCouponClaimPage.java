/*
 * Drives the health-coupon claim screen: it asks the host for the member's coupon detail, shows
 * whether coupons remain unclaimed, and offers a face-recognition or health-card check before a
 * claim. Every network step goes out through numbered event callbacks, and the host feeds results
 * back through bindDetail, uploadFaceImage, startCardVerify, handleCardStatus and
 * handleFriendCheck. setMemberAndSource has to run before requestDetail, since memberId and source
 * are copied into each request and bundle. bindDetail stores the response that the click handlers
 * and verification methods read, and it sets selfSfCode, the identity both check handlers compare
 * against.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxFRIdentityVerificationRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxHealthyCardRequest;
import com.talbevan.client.rsp.obj.JkxHealthSecuritiesMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxHealthyCardResponse;
import com.talbevan.client.rsp.obj.JkxSignAddFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.SelectPicPopupWindow;

public class HealthCouponClaimPage extends JkxBaseView implements View.OnClickListener {

    private TextView contentView;
    private TextView couponView;
    private ImageView backgroundView;
    private LinearLayout wayLayout;
    /**
     * Last detail passed to bindDetail; while it is null, the click handlers skip their checks and
     * uploadFaceImage and startCardVerify return without sending.
     */
    private JkxHealthSecuritiesMessageDetailResponse detailResponse;
    /**
     * Two-option sheet for health-card verification, built by initPopup.
     */
    private SelectPicPopupWindow popupWindow;

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_health_securities_message_detail_view, null);
    }

    public HealthCouponClaimPage(Context mContext, EventCallback eventCallback) {
        super(mContext, eventCallback);
    }

    /**
     * Set from outside through setMemberAndSource and passed along unchanged in requests and
     * bundles.
     */
    private String memberId, source;

    public void setMemberAndSource(String memberId, String source) {
        this.memberId = memberId;
        this.source = source;
    }

    /**
     * Shows the title back button, whose click sends callback 1.
     */
    private void initTitle() {
        Button mTitleLeftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        mTitleLeftBtn.setVisibility(View.VISIBLE);
        mTitleLeftBtn.setOnClickListener(this);
        TextView mTitleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        mTitleText.setText("健康劵领取");
    }

    /**
     * Looks up the views that bindDetail fills; the face-recognition and health-card images send
     * their clicks to onClick.
     */
    private void initViews() {
        TextView title = (TextView) mJkxView.findViewById(R.id.title);
        title.setText("居民健康券领取详情");
        contentView = (TextView) mJkxView.findViewById(R.id.content);
        couponView = (TextView) mJkxView.findViewById(R.id.coupon);
        backgroundView = (ImageView) mJkxView.findViewById(R.id.iv_background);
        ImageView faceRecognition = (ImageView) mJkxView.findViewById(R.id.face_recognition);
        faceRecognition.setOnClickListener(this);
        ImageView healthCard = (ImageView) mJkxView.findViewById(R.id.health_card);
        healthCard.setOnClickListener(this);
        wayLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_way);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            // Face verification starts only when the bound detail has IS_SUPPORT_LKZ equal to 1;
            // any other value shows a toast, and before bindDetail the tap is ignored.
            case R.id.face_recognition:
                if (detailResponse != null) {
                    if ("1".equals(detailResponse.getIS_SUPPORT_LKZ())) {
                        startFaceVerify(detailResponse.getSFCODE());
                    } else {
                        ToastUtil.show("不支持人脸识别认证");
                    }
                }
                break;
            // The health-card sheet opens only when IS_SUPPORT_JKK is 1, with the same toast and
            // null handling as the face branch.
            case R.id.health_card:
                if (detailResponse != null) {
                    if ("1".equals(detailResponse.getIS_SUPPORT_JKK())) {
                        popupWindow.showPopWindow();
                    } else {
                        ToastUtil.show("不支持健康卡认证");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initViews();
        initPopup();
    }

    private void initPopup() {
        // The popup is created once, but its texts and item listener are set again on each call.
        if (popupWindow == null) {
            popupWindow = new SelectPicPopupWindow(mContext, mJkxView);
        }
        popupWindow.setData("健康卡信息认证", "扫一扫认证", mContext.getResources().getString(R.string.cancel));
        popupWindow.setOnSelectItemOnclickListener(new SelectPicPopupWindow.OnSelectItemOnclickListener() {
            @Override
            public void selectItem(String msg) {
                // The first item builds a health-card request with the member ID and, when a
                // detail is bound, its IS_ONESELF as IS_SELF, sent as callback 3; any other
                // selected text is handled as the scan option and sends callback 9 with Type 3.
                if ("健康卡信息认证".equals(msg)) {
                    JkxHealthyCardRequest request = new JkxHealthyCardRequest();
                    if (detailResponse != null) {
                        request.setIS_SELF(detailResponse.getIS_ONESELF());
                    }
                    request.setMEMBER_ID(memberId);
                    mEventCallBack.onCallback(3, request);
                } else {
                    Bundle b = new Bundle();
                    b.putString("Type", "3");
                    mEventCallBack.onCallback(9, b);
                }
            }
        });
    }

    /**
     * Sends callback 6 with a face-verification request for the given code; onClick passes the
     * bound detail's SFCODE here.
     */
    public void startFaceVerify(String code) {
        JkxFRIdentityVerificationRequest request = new JkxFRIdentityVerificationRequest();
        request.setSFCODE(code);
        mEventCallBack.onCallback(6, request);
    }

    /**
     * Bundles the base64 image with the detail's SFCODE, its LKZ access and organisation codes,
     * the source and the member ID for callback 7, and returns without sending when no detail is
     * bound.
     */
    public void uploadFaceImage(String imgBase) {
        if (detailResponse == null) return;
        Bundle b = new Bundle();
        b.putString("base64_img", imgBase);
        b.putString("sf_code", detailResponse.getSFCODE());
        b.putString("ac_code", detailResponse.getLKZ_AC_CODE());
        b.putString("org_code", detailResponse.getLKZ_ORG_CODE());
        b.putString("source", source);
        b.putString("member_id", memberId);
        mEventCallBack.onCallback(7, b);
    }

    /**
     * Sends the same fields as uploadFaceImage without the image, as callback 8, with the same
     * early return when no detail is bound.
     */
    public void startCardVerify() {
        if (detailResponse == null) return;
        Bundle b = new Bundle();
        b.putString("sf_code", detailResponse.getSFCODE());
        b.putString("ac_code", detailResponse.getLKZ_AC_CODE());
        b.putString("org_code", detailResponse.getLKZ_ORG_CODE());
        b.putString("source", source);
        b.putString("member_id", memberId);
        mEventCallBack.onCallback(8, b);
    }

    /**
     * SFCODE of the bound detail, set only in bindDetail; both check handlers call equals on it,
     * so bindDetail must have run before either is called.
     */
    private String selfSfCode;

    /**
     * A null response is ignored. When the checked SFCODE matches the bound one, callback 12
     * requests the member detail again; otherwise a toast says only the resident in person can
     * pass.
     */
    public void handleFriendCheck(JkxSignAddFriendsResponse response) {
        if (response != null) {
            if (selfSfCode.equals(response.getSFCODE())) {
                JkxHealthSecuritiesMessageDetailRequest r = new JkxHealthSecuritiesMessageDetailRequest();
                r.setMEMBER_ID(memberId);
                mEventCallBack.onCallback(12, r);
            } else {
                ToastUtil.show("需要居民本人才能认证通过哦");
            }
        }
    }

    public void handleCardStatus(JkxHealthyCardResponse response) {
        if (response != null) {
            // An IS_EXIST of 0 means no card and opens the open-card prompt; otherwise the same
            // SFCODE match as in handleFriendCheck chooses between callback 12 and the toast.
            if ("0".equals(response.getIS_EXIST())) {
                showWarningOpenHealthCard();
            } else {
                if (selfSfCode.equals(response.getSFCODE())) {
                    JkxHealthSecuritiesMessageDetailRequest r = new JkxHealthSecuritiesMessageDetailRequest();
                    r.setMEMBER_ID(memberId);
                    mEventCallBack.onCallback(12, r);
                } else {
                    ToastUtil.show("需要居民本人才能认证通过哦");
                }
            }
        }
    }

    private void showWarningOpenHealthCard() {
        // Confirming sends callback 10 with the resident's code, name and mobile packed as
        // child_info, plus source, member ID and IS_ONESELF, and is skipped while no detail is
        // bound; the second button sends callback 9 with Type 3, the same scan path the popup
        // uses.
        com.lxj.xpopup.XPopup.get(mContext).asConfirm("系统提示", "您还未开通健康卡，您可以开卡认证或者扫描线下健康卡认证", "去开卡", "扫描认证", new com.lxj.xpopup.interfaces.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (detailResponse != null) {
                    Bundle b = new Bundle();
                    JkxSignFriendsResponse child = new JkxSignFriendsResponse();
                    child.setSFCODE(detailResponse.getSFCODE());
                    child.setMEMBER_NAME(detailResponse.getNAME());
                    child.setMOBILE(detailResponse.getMOBILE());
                    b.putSerializable("child_info", child);
                    b.putString("source", source);
                    b.putString("member_id", memberId);
                    b.putString("is_self", detailResponse.getIS_ONESELF());
                    mEventCallBack.onCallback(10, b);
                }
            }
        }, new com.lxj.xpopup.interfaces.OnCancelListener() {
            @Override
            public void onCancel() {
                Bundle b = new Bundle();
                b.putString("Type", "3");
                mEventCallBack.onCallback(9, b);
            }
        }).show();
    }

    public void setHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * Sends callback 11 with the member ID set by setMemberAndSource.
     */
    public void requestDetail() {
        JkxHealthSecuritiesMessageDetailRequest request = new JkxHealthSecuritiesMessageDetailRequest();
        request.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(11, request);
    }

    public void bindDetail(JkxHealthSecuritiesMessageDetailResponse response) {
        this.detailResponse = response;
        // Also writes the LKZ URL into the static NetManager.lkzUrl, so the value is shared by all
        // code reading that field and is replaced on each bind.
        selfSfCode = response.getSFCODE();
        NetManager.lkzUrl = response.getLKZ_URL();
        contentView.setText("尊敬的" + response.getNAME() + ",您有" + response.getUNCLAIMED_NUM() + "张健康券未曾领取，请使用下列方式验证后即可直接领取健康券！");
        // An IS_UNCLAIMED of 0 shows the claimed background and the coupon view and hides the
        // verification options; any other value, including null, shows the hint background and the
        // options.
        if ("0".equals(response.getIS_UNCLAIMED())) { // 已领取
            backgroundView.setBackgroundResource(R.drawable.jkjtz_detail_lqjg);
            wayLayout.setVisibility(View.GONE);
            couponView.setVisibility(View.VISIBLE);
        } else {
            backgroundView.setBackgroundResource(R.drawable.jkjtz_detail_hint);
            wayLayout.setVisibility(View.VISIBLE);
            couponView.setVisibility(View.GONE);
        }
    }

}
