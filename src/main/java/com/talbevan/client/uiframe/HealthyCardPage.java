/*
 * Shows the health card of the selected member. It never loads data itself: it builds request
 * objects and passes them to mEventCallBack with numeric codes, for example 4 to load the card and
 * 9 to refresh the QR code. The owner replies by calling showHealthyCard or refreshQrCode. Shared
 * fields shape each request and render: memberId and signFriends say whose card it is, source,
 * selfFlag and sfCode come from setArguments, and regionCode and areaId come from applyArea.
 * cardResponse stays null until showHealthyCard runs, yet the record click, requestCardQr and
 * requestCertify all read it.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxHealthyCardRequest;
import com.talbevan.client.rsp.obj.JkxHealthyCardResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.PopupUtils;
import com.talbevan.client.tool.QrCodeUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.WordSpacingTextView;

/**
 * 我的健康卡
 */
public class HealthyCardPage extends JkxBaseView implements View.OnClickListener {
    /**
     * haveCardLayout holds the inflated card; noCardLayout and moreLayout are shown only when the
     * response says no card exists.
     */
    private LinearLayout haveCardLayout, moreLayout;
    private RelativeLayout noCardLayout;
    private JkxHealthyCardResponse cardResponse;
    private ImageView qrCodeView;
    private TextView rightTitleView, titleView;
    /**
     * memberId says whose card is requested; while it is empty, showHealthyCard treats the card as
     * the logged-in user's.
     */
    private String memberId = "", regionCode, areaId, source, selfFlag, sfCode;
    private JkxSignFriendsResponse signFriends;

    public HealthyCardPage(Context context, EventCallback callBack) {
	super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
	mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_healthy_card_view, null);
    }

    @Override
    protected void initJkxData() {
	initTitleBar();
	bindCardViews();
    }

    private void bindCardViews() {
	// The record, help and accept rows bound here use the same ids that renderCard binds again in
	// the normal card layout.
	haveCardLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_have_card);
	moreLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_more);
	noCardLayout = (RelativeLayout) mJkxView.findViewById(R.id.rl_no_card);
	ImageView immediatelyOpenedView = (ImageView) mJkxView.findViewById(R.id.iv_immediately_opened);
	immediatelyOpenedView.setOnClickListener(this);
	TextView moreViews = (TextView) mJkxView.findViewById(R.id.tv_more);
	moreViews.setOnClickListener(this);
	LinearLayout userCardRecordLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_use_card_record);
	userCardRecordLayout.setOnClickListener(this);
	LinearLayout helpCardLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_help);
	helpCardLayout.setOnClickListener(this);
	LinearLayout acceptCardLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_accept);
	acceptCardLayout.setOnClickListener(this);

    }

    private void initTitleBar() {
	// Back sends code 1; the right title switch sends code 11.
	Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
	leftBtn.setVisibility(View.VISIBLE);
	leftBtn.setOnClickListener(this);// 返回
	titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
	titleView.setText(R.string.resident_health_card);
	rightTitleView = (TextView) mJkxView.findViewById(R.id.jkx_title_right1);
	rightTitleView.setText(R.string.switchs);
	rightTitleView.setVisibility(View.VISIBLE);
	rightTitleView.setOnClickListener(this);// 切换
    }

    /**
     * Stores the response even when it is null. If the new member's ID equals the current
     * memberId, nothing is requested. For example, with memberId "A", a friend with ID "A" causes
     * no request, while ID "B" sets memberId to "B" and calls requestHealthCard(false).
     */
    public void bindSignFriends(JkxSignFriendsResponse response, String from) {
	signFriends = response;
	if (signFriends != null) {
	    if (!TextUtils.isEmpty(memberId)) {
		if (memberId.equals(signFriends.getID())) {
		    return;
		}
	    }
	    this.memberId = signFriends.getID();
	    requestHealthCard(false);
	}
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.jkx_title_left_btn:
	    mEventCallBack.onCallback(1, null);
	    break;
	case R.id.jkx_title_right1:// 切换
	    // Sends the current memberId and a type tag with code 11 so the receiver can offer a
	    // member switch.
	    Bundle extra = new Bundle();
	    extra.putString("MEMBER_ID", memberId);
	    extra.putString("type", "health_card");
	    mEventCallBack.onCallback(11, extra);
	    break;
	case R.id.iv_immediately_opened:
	    // If the friend has no SFCODE, sends code 10 with the friend. If the friend is the
	    // logged-in user, sends code 3 with no payload; any other friend sends code 3 with the
	    // bundle. With no friend, code 3 still carries the bundle, which holds null.
	    Bundle b = new Bundle();
	    b.putSerializable("child_info", signFriends);
	    if (signFriends != null) {
		if (TextUtils.isEmpty(signFriends.getSFCODE())) {
		    mEventCallBack.onCallback(10, b);
		} else {
		    if ("1".equals(signFriends.getIS_LOGIN_USER())) {
			mEventCallBack.onCallback(3, null);
		    } else {
			mEventCallBack.onCallback(3, b);
		    }
		}
	    } else {
		mEventCallBack.onCallback(3, b);
	    }
	    break;
	case R.id.ll_use_card_record:
	    // Reads cardResponse, so showHealthyCard must have run first. IS_EXIST "0" shows a toast;
	    // otherwise the card ID goes out with code 6.
	    if ("0".equals(cardResponse.getIS_EXIST())) {
		ToastUtil.show(mContext.getResources().getString(R.string.no_health_card_hint));
	    } else {
		JkxHealthyCardRequest requestCard = new JkxHealthyCardRequest();
		requestCard.setID(cardResponse.getID());
		mEventCallBack.onCallback(6, requestCard);
	    }
	    break;
	case R.id.ll_help:
	    // Help (code 2) and accept (code 7) both send areaId, which stays null until applyArea
	    // stores one.
	    JkxHealthyCardRequest requestHelp = new JkxHealthyCardRequest();
	    requestHelp.setAC_ID(areaId);
	    mEventCallBack.onCallback(2, requestHelp);
	    break;
	case R.id.ll_accept:
	    JkxHealthyCardRequest accept = new JkxHealthyCardRequest();
	    accept.setAC_ID(areaId);
	    mEventCallBack.onCallback(7, accept);
	    break;

	default:
	    break;
	}

    }

    public void bindBackHandler(Handler handler) {
	LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    /**
     * Sets IS_SELF to "1" for the logged-in friend and "0" for any other friend. With no friend,
     * sources "message" and "list" use selfFlag from setArguments, and every other source uses
     * "1". The request goes out with code 4.
     */
    public void requestHealthCard(boolean loading) {
	JkxHealthyCardRequest request = new JkxHealthyCardRequest();
	if (signFriends != null) {
	    if ("1".equals(signFriends.getIS_LOGIN_USER())) {
		request.setIS_SELF("1");
	    } else {
		request.setIS_SELF("0");
	    }

	} else {
	    if ("message".equals(source) || "list".equals(source)) {
		request.setIS_SELF(selfFlag);
	    } else {
		request.setIS_SELF("1");
	    }
	}
	request.setMEMBER_ID(memberId);
	request.setLoading(loading);
	mEventCallBack.onCallback(4, request);
    }

    /**
     * Returns silently when the card has no ID; otherwise sends code 9 with TYPE "1".
     */
    public void requestCardQr() {
	if (TextUtils.isEmpty(cardResponse.getID())) {
	    return;
	}
	JkxHealthyCardRequest request = new JkxHealthyCardRequest();
	request.setID(cardResponse.getID());
	request.setTYPE("1");
	mEventCallBack.onCallback(9, request);
    }

    public void showHealthyCard(JkxHealthyCardResponse response) {
	cardResponse = response;
	UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
	// Caches card fields in the shared UserInfo only when this is the logged-in user's own card.
	// Each field is copied only if it is non-empty, so a blank value does not overwrite an earlier
	// one.
	if (TextUtils.isEmpty(memberId)
		|| (signFriends != null && "1".equals(signFriends.getIS_LOGIN_USER()))) {
	    if (!TextUtils.isEmpty(response.getNAME())) {
		userInfo.healthCardName = response.getNAME();
	    }
	    if (!TextUtils.isEmpty(response.getSFCODE())) {
		userInfo.healthCardSfCode = response.getSFCODE();
	    }
	    if (!TextUtils.isEmpty(response.getID())) {
		userInfo.healthCardId = response.getID();
	    }
	    if (!TextUtils.isEmpty(response.getQR_CODE_STR())) {
		userInfo.healthCardQrCode = response.getQR_CODE_STR();
	    }
	}
	// With no card, the no-card and more panels are shown and any earlier card view is removed.
	if ("0".equals(response.getIS_EXIST())) {
	    PopupUtils.adjustView(mContext, noCardLayout);
	    PopupUtils.adjustView(mContext, moreLayout);
	    noCardLayout.setVisibility(View.VISIBLE);
	    moreLayout.setVisibility(View.VISIBLE);
	    haveCardLayout.removeAllViews();
	} else {
	    renderCard(response);
	}
    }

    /**
     * regionCode "1" selects the alternate layout with the group logo; any other value uses the
     * normal layout, which has a province title and its own clickable rows.
     */
    private void renderCard(JkxHealthyCardResponse response) {
	noCardLayout.setVisibility(View.GONE);
	moreLayout.setVisibility(View.GONE);
	haveCardLayout.removeAllViews();
	View cardView;
	if ("1".equals(regionCode)) {
	    cardView = LayoutInflater.from(mContext).inflate(R.layout.jkx_healthy_card_neimeng_view, null);
	    ImageView headIcon = (ImageView) cardView.findViewById(R.id.img);// 头像
	    TextView nameView = (TextView) cardView.findViewById(R.id.name);// 姓名
	    TextView cardNumView = (TextView) cardView.findViewById(R.id.sfcard);
	    TextView sex = (TextView) cardView.findViewById(R.id.sex);
	    qrCodeView = (ImageView) cardView.findViewById(R.id.iv_QR_code);
	    nameView.setText(response.getNAME());
	    // Without SFCODE, the card shows CHILD_NO and reads gender from GENDER. With SFCODE, it
	    // shows the masked ID and takes gender from StringUtils.getGenderCode.
	    if (TextUtils.isEmpty(response.getSFCODE())) {
		cardNumView.setText(response.getCHILD_NO());
		if ("1".equals(response.getGENDER())) {
		    headIcon.setImageResource(R.drawable.img_man);
		    sex.setText(R.string.man);
		} else {
		    sex.setText(R.string.woman);
		    headIcon.setImageResource(R.drawable.img_woman);
		}

	    } else {
		cardNumView.setText(StringUtils.maskIdCard(response.getSFCODE()));
		if ("1".equals(StringUtils.getGenderCode(response.getSFCODE()))) {
		    headIcon.setImageResource(R.drawable.img_man);
		    sex.setText(R.string.man);
		} else {
		    sex.setText(R.string.woman);
		    headIcon.setImageResource(R.drawable.img_woman);
		}
	    }
	    Bitmap logoBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.group);
	    // The QR code is built from QR_CODE_STR at size 500 with the region's logo in it.
	    Bitmap qrBmp = QrCodeUtil.createQrCodeWithLogo(response.getQR_CODE_STR(), 500, logoBmp);
	    qrCodeView.setImageBitmap(qrBmp);
	} else {
	    cardView = LayoutInflater.from(mContext).inflate(R.layout.jkx_healthy_card_normal_view, null);
	    WordSpacingTextView titleView = (WordSpacingTextView) cardView.findViewById(R.id.tv_title);// 标题
	    ImageView headIcon = (ImageView) cardView.findViewById(R.id.img);// 头像
	    TextView nameView = (TextView) cardView.findViewById(R.id.name);// 姓名
	    TextView sex = (TextView) cardView.findViewById(R.id.sex);// 性别
	    TextView cardNumView = (TextView) cardView.findViewById(R.id.card_num);// 卡号
	    LinearLayout userCardRecordLayout = (LinearLayout) cardView.findViewById(R.id.ll_use_card_record);
	    // These rows are new views on every render, so they need listeners attached each time.
	    userCardRecordLayout.setOnClickListener(this);
	    LinearLayout helpCardLayout = (LinearLayout) cardView.findViewById(R.id.ll_help);
	    helpCardLayout.setOnClickListener(this);
	    LinearLayout acceptCardLayout = (LinearLayout) cardView.findViewById(R.id.ll_accept);
	    acceptCardLayout.setOnClickListener(this);
	    titleView.setSpacing((float) 0.8);
	    titleView.setText(response.getPROVINCE() + "卫生健康委员会");
	    qrCodeView = (ImageView) cardView.findViewById(R.id.iv_QR_code);// 二维码
	    nameView.setText(response.getNAME());
	    if (TextUtils.isEmpty(response.getSFCODE())) {
		cardNumView.setText(response.getCHILD_NO());
		if ("1".equals(response.getGENDER())) {
		    headIcon.setBackgroundResource(R.drawable.card_man);
		    sex.setText(R.string.man);
		} else {
		    sex.setText(R.string.woman);
		    headIcon.setBackgroundResource(R.drawable.card_woman);
		}
	    } else {
		cardNumView.setText(StringUtils.maskIdCard(response.getSFCODE()));
		if ("1".equals(StringUtils.getGenderCode(response.getSFCODE()))) {
		    headIcon.setBackgroundResource(R.drawable.card_man);
		    sex.setText(R.string.man);
		} else {
		    sex.setText(R.string.woman);
		    headIcon.setBackgroundResource(R.drawable.card_woman);
		}
	    }
	    Bitmap logoBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ewm_icon);
	    Bitmap qrBmp = QrCodeUtil.createQrCodeWithLogo(response.getQR_CODE_STR(), 500, logoBmp);
	    qrCodeView.setImageBitmap(qrBmp);
	}
	haveCardLayout.addView(cardView);
	PopupUtils.adjustView(mContext, haveCardLayout);
	// For sources "message" and "list": if the sfCode passed in matches the card's SFCODE, sends
	// code 12 with memberId. Otherwise it shows a toast and calls requestCertify, which sends code
	// 13. Every other source sends code 8.
	if ("message".equals(source) || "list".equals(source)) {
	    if (!TextUtils.isEmpty(sfCode) && sfCode.equals(response.getSFCODE())) {
		JkxHealthSecuritiesMessageDetailRequest requestHS = new JkxHealthSecuritiesMessageDetailRequest();
		requestHS.setMEMBER_ID(memberId);
		mEventCallBack.onCallback(12, requestHS);
	    } else {
		ToastUtil.show("需要居民本人才能认证通过哦");
		requestCertify();
	    }
	} else {
	    mEventCallBack.onCallback(8, null);
	}

    }

    /**
     * Needs renderCard to have set qrCodeView. It chooses the logo by regionCode the same way
     * renderCard does, then sends code 8.
     */
    public void refreshQrCode(JkxHealthyCardResponse response) {
	Bitmap logoBmp;
	if ("1".equals(regionCode)) {
	    logoBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.group);
	} else {
	    logoBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ewm_icon);
	}
	Bitmap qrBmp = QrCodeUtil.createQrCodeWithLogo(response.getQR_CODE_STR(), 500, logoBmp);
	qrCodeView.setImageBitmap(qrBmp);
	mEventCallBack.onCallback(8, null);
    }

    public void applyArea(JkxAreaBean bean) {
	// Area IDs that are null or shorter than 2 characters are ignored. For example, "150102" has
	// prefix "15", which sets regionCode to "1" and hides the title. Any accepted ID is stored in
	// areaId, and nothing here resets regionCode.
	if (bean != null && !TextUtils.isEmpty(bean.getAREA_ID()) && bean.getAREA_ID().length() >= 2) {
	    String provincePrefix = bean.getAREA_ID().substring(0, 2);
	    if ("15".equals(provincePrefix)) {
		regionCode = "1";
		titleView.setVisibility(View.GONE);
	    }
	    areaId = bean.getAREA_ID();
	}
    }

    /**
     * Needs initTitleBar to have run, because source "register" hides rightTitleView.
     */
    public void setArguments(String source, String memberId, String selfFlag, String sfCode) {

	this.source = source;
	if ("register".equals(source)) {
	    rightTitleView.setVisibility(View.GONE);
	}
	this.memberId = memberId;
	this.selfFlag = selfFlag;
	this.sfCode = sfCode;
    }

    /**
     * Reads cardResponse, so it must follow showHealthyCard; sends code 13 with the member, SFCODE
     * and source.
     */
    public void requestCertify() {
	Bundle bundle = new Bundle();
	bundle.putString("member_id", memberId);
	bundle.putString("sfcode", cardResponse.getSFCODE());
	bundle.putString("source", source);
	mEventCallBack.onCallback(13, bundle);
    }

    /**
     * Same ID check as bindSignFriends, but it only updates memberId and sends no request.
     */
    public void setSignFriends(JkxSignFriendsResponse response) {
	this.signFriends = response;
	if (signFriends != null) {
	    if (!TextUtils.isEmpty(memberId)) {
		if (memberId.equals(signFriends.getID())) {
		    return;
		}
	    }
	    this.memberId = signFriends.getID();
	}
    }
}
