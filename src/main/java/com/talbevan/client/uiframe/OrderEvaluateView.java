/*
 * Shows an order evaluation screen: it fills in the order's hospital, department, product name,
 * title and price, lets the user score four rows of five clickable stars, pick an overall level
 * from a radio group and type a comment, then checks the input and hands the result to the event
 * callback. initJkxData wires the title bar and every star, button and radio listener, and
 * fillOrderDetail then supplies the order, whose id, creation time and hospital id go into the
 * request. Star clicks in onClick update four integer scores and per-star toggle flags, and
 * onCheckedChanged sets the level string. On submit, buildEvaluationRequest packs those fields
 * into a JkxEvaluationRequest, which is passed on with code 2; a rejected submit passes a message
 * with code 3 instead.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxGetOrderDetailResponse;
import com.talbevan.client.tool.ToastUtil;

/**
 * Acts as its own click, radio and rating listener, so onClick and onCheckedChanged switch on the
 * view id, and onRatingChanged works on whichever bar fired.
 */
public class OrderEvaluateView extends JkxBaseView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, RatingBar.OnRatingBarChangeListener {
    /**
     * Level picked on the serve star row, from 0 to 5, where 0 means nothing is picked; it is sent
     * as DC_RATE_SERVICE, and submit refuses while it is 0.
     */
    protected int serviceScore;
    /**
     * Like serviceScore, each of the next three holds 0 to 5 and must be non-zero for submit;
     * their row and request field are noted at the star cases in onClick.
     */
    protected int waitScore;
    protected int skillScore;
    protected int trackScore;
    /**
     * Set by fillOrderDetail and copied into the request as ORDER_ID; it stays null if no order
     * was filled.
     */
    private String orderId;
    /**
     * Kept so buildEvaluationRequest can read HOS_ID, so it must be non-null before the submit
     * button is pressed.
     */
    private JkxGetOrderDetailResponse orderDetail;
    /**
     * Order creation time, sent as DC_CLINIC_TIME.
     */
    private String orderTime;
    private EditText commentInput;
    /**
     * Overall level sent as DC_RATE: "1", "2" or "3" from the radio group, or "0" when none is
     * checked; submit rejects "0" and null.
     */
    private String rateLevel;
    /**
     * True between a setRating call inside onRatingChanged and the nested callback it causes; that
     * callback clears it and returns.
     */
    private boolean ratingChanging;
    /**
     * The four RatingBars are assigned only in initRatingViews, and buildEvaluationRequest does
     * not read them.
     */
    private RatingBar serviceRating;
    private RatingBar medicalRating;
    private RatingBar followingRating;
    private RatingBar waitRating;
    /**
     * Star images for the four rows, where the number in each name is the level that a click on
     * that star sets; each star's background drawable shows the current level.
     */
    private ImageView serveStar1;
    private ImageView serveStar2;
    private ImageView serveStar3;
    private ImageView serveStar4;
    private ImageView serveStar5;
    private ImageView medicalStar1;
    private ImageView medicalStar2;
    private ImageView medicalStar3;
    private ImageView medicalStar4;
    private ImageView medicalStar5;
    private ImageView followingStar1;
    private ImageView followingStar2;
    private ImageView followingStar3;
    private ImageView followingStar4;
    private ImageView followingStar5;
    private ImageView timeStar1;
    private ImageView timeStar2;
    private ImageView timeStar3;
    private ImageView timeStar4;
    private ImageView timeStar5;
    /**
     * One flag per star, flipped each time that star is clicked and not reset by other stars, so a
     * click on star k gives level k when its flag is off and k-1 when it is on. Trace: click star
     * 3 (level 3, flag on), then star 5 (level 5), then star 3 again; its flag is still on, so the
     * level becomes 2.
     */
    private boolean serveToggle1;
    private boolean serveToggle2;
    private boolean serveToggle3;
    private boolean serveToggle4;
    private boolean serveToggle5;
    private boolean medicalToggle1;
    private boolean medicalToggle2;
    private boolean medicalToggle3;
    private boolean medicalToggle4;
    private boolean medicalToggle5;
    private boolean followingToggle1;
    private boolean followingToggle2;
    private boolean followingToggle3;
    private boolean followingToggle4;
    private boolean followingToggle5;
    private boolean timeToggle1;
    private boolean timeToggle2;
    private boolean timeToggle3;
    private boolean timeToggle4;
    private boolean timeToggle5;

    public OrderEvaluateView(Context context, EventCallback callBack) {
        super(context, callBack);
        // All four scores start at 0, which submit treats as not yet scored.
        this.serviceScore = 0;
        this.waitScore = 0;
        this.skillScore = 0;
        this.trackScore = 0;
        // bindViews overwrites this with "0"; whichever of the two assignments runs last sets the
        // level submit sees before any radio choice, and "0" makes submit ask for one.
        this.rateLevel = "1";
    }

    protected void createJkxLayout() {
        // Inflated with no parent, so the root's layout params are not applied here; mJkxView is
        // the root that every findViewById in this class searches.
        this.mJkxView = LayoutInflater.from(this.mContext).inflate(R.layout.jkx_evaluates, null);
    }

    protected void initJkxData() {
        // The title bar is wired before the stars and buttons; neither step reads order data, so
        // fillOrderDetail can come after.
        initTitleBar();
        bindViews();
    }

    private void bindViews() {
        ((RadioGroup) this.mJkxView.findViewById(R.id.pj_select_result)).setOnCheckedChangeListener(this);

        // The ids iv1 to iv5 of each row are the cases in onClick that set levels 1 to 5.
        serveStar1 = ((ImageView) this.mJkxView.findViewById(R.id.iv1_serve));
        serveStar2 = ((ImageView) this.mJkxView.findViewById(R.id.iv2_serve));
        serveStar3 = ((ImageView) this.mJkxView.findViewById(R.id.iv3_serve));
        serveStar4 = ((ImageView) this.mJkxView.findViewById(R.id.iv4_serve));
        serveStar5 = ((ImageView) this.mJkxView.findViewById(R.id.iv5_serve));

        medicalStar1 = ((ImageView) this.mJkxView.findViewById(R.id.iv1_medical));
        medicalStar2 = ((ImageView) this.mJkxView.findViewById(R.id.iv2_medical));
        medicalStar3 = ((ImageView) this.mJkxView.findViewById(R.id.iv3_medical));
        medicalStar4 = ((ImageView) this.mJkxView.findViewById(R.id.iv4_medical));
        medicalStar5 = ((ImageView) this.mJkxView.findViewById(R.id.iv5_medical));

        followingStar1 = ((ImageView) this.mJkxView.findViewById(R.id.iv1_following));
        followingStar2 = ((ImageView) this.mJkxView.findViewById(R.id.iv2_following));
        followingStar3 = ((ImageView) this.mJkxView.findViewById(R.id.iv3_following));
        followingStar4 = ((ImageView) this.mJkxView.findViewById(R.id.iv4_following));
        followingStar5 = ((ImageView) this.mJkxView.findViewById(R.id.iv5_following));

        timeStar1 = ((ImageView) this.mJkxView.findViewById(R.id.iv1_time));
        timeStar2 = ((ImageView) this.mJkxView.findViewById(R.id.iv2_time));
        timeStar3 = ((ImageView) this.mJkxView.findViewById(R.id.iv3_time));
        timeStar4 = ((ImageView) this.mJkxView.findViewById(R.id.iv4_time));
        timeStar5 = ((ImageView) this.mJkxView.findViewById(R.id.iv5_time));

        // All twenty stars share this view as their listener, and onClick tells them apart by id.
        this.serveStar1.setOnClickListener(this);
        this.serveStar2.setOnClickListener(this);
        this.serveStar3.setOnClickListener(this);
        this.serveStar4.setOnClickListener(this);
        this.serveStar5.setOnClickListener(this);

        this.medicalStar1.setOnClickListener(this);
        this.medicalStar2.setOnClickListener(this);
        this.medicalStar3.setOnClickListener(this);
        this.medicalStar4.setOnClickListener(this);
        this.medicalStar5.setOnClickListener(this);

        this.followingStar1.setOnClickListener(this);
        this.followingStar2.setOnClickListener(this);
        this.followingStar3.setOnClickListener(this);
        this.followingStar4.setOnClickListener(this);
        this.followingStar5.setOnClickListener(this);

        this.timeStar1.setOnClickListener(this);
        this.timeStar2.setOnClickListener(this);
        this.timeStar3.setOnClickListener(this);
        this.timeStar4.setOnClickListener(this);
        this.timeStar5.setOnClickListener(this);

        commentInput = (EditText) this.mJkxView.findViewById(R.id.pj_content);
        // The submit button's clicks go to the doctor_pj_post case of onClick.
        Button submitBtn = (Button) this.mJkxView.findViewById(R.id.doctor_pj_post);
        submitBtn.setOnClickListener(this);
        // Starts the overall level at "0", so submit shows the choose-level message until a radio
        // button is checked.
        rateLevel = "0";
    }

    /**
     * This wires the four RatingBars to onRatingChanged, and the submit button and radio group to
     * this view. It also resets rateLevel to "0".
     */
    private void initRatingViews() {
        // Same submit wiring as bindViews, so calling both just sets the same listener again; the
        // four bars send changes to onRatingChanged only after this runs.
        Button submitBtn = (Button) this.mJkxView.findViewById(R.id.doctor_pj_post);
        submitBtn.setOnClickListener(this);
        rateLevel = "0";
        serviceRating = (RatingBar) this.mJkxView.findViewById(R.id.pj_service_td);
        serviceRating.setOnRatingBarChangeListener(this);
        medicalRating = (RatingBar) this.mJkxView.findViewById(R.id.pj_medical_technology);
        medicalRating.setOnRatingBarChangeListener(this);
        followingRating = (RatingBar) this.mJkxView.findViewById(R.id.pj_zl_following);
        followingRating.setOnRatingBarChangeListener(this);
        waitRating = (RatingBar) this.mJkxView.findViewById(R.id.pj_wait_timer);
        waitRating.setOnRatingBarChangeListener(this);
        commentInput = (EditText) this.mJkxView.findViewById(R.id.pj_content);
        ((RadioGroup) this.mJkxView.findViewById(R.id.pj_select_result)).setOnCheckedChangeListener(this);
    }

    /**
     * Shows the order on screen and stores what the request needs; getRECEIVE_NAME() is trimmed
     * directly, so the response must carry a name.
     */
    public void fillOrderDetail(JkxGetOrderDetailResponse order) {
        // A null order leaves the earlier id, time and detail in place and the text fields
        // unchanged.
        if (order == null) {
            return;
        }
        // Held for buildEvaluationRequest, which reads HOS_ID from it on every submit.
        orderDetail = order;
        orderId = order.getORDER_ID();
        // The creation time is used twice: it is shown in evaluate_date below and sent as
        // DC_CLINIC_TIME.
        orderTime = order.getORDER_CTIME();
        ((TextView) this.mJkxView.findViewById(R.id.evaluate_date)).setText(order.getORDER_CTIME());
        ((TextView) this.mJkxView.findViewById(R.id.tv_hosp)).setText(order.getHOS_NAME());
        ((TextView) this.mJkxView.findViewById(R.id.tv_dept)).setText(order.getDEPT_NAME());
        ((TextView) this.mJkxView.findViewById(R.id.evaluate_name)).setText("就诊人：" + order.getRECEIVE_NAME().trim());
        ((TextView) this.mJkxView.findViewById(R.id.tv_name)).setText(order.getPRODUCT_NAME());
        ((TextView) this.mJkxView.findViewById(R.id.tv_title)).setText(order.getDOCTOR_TITLE());
        ((TextView) this.mJkxView.findViewById(R.id.tv_price)).setText("￥" + order.getPRODUCT_PRICE());
    }

    public void initTitleBar() {
        // The left title button acts as back: it is made visible and routed to onClick, which
        // reports code 1.
        Button backBtn = (Button) this.mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView titleText = (TextView) this.mJkxView.findViewById(R.id.jkx_title_center);
        titleText.setText(R.string.order_evaluate);
    }

    public void onClick(View view) {
        // Results leave through mEventCallBack: code 1 with null for back, 2 with the built
        // request for an accepted submit, and 3 with a message text for a rejected one; the
        // comment-length rule shows a toast directly instead.
        switch(view.getId()){
            case R.id.jkx_title_left_btn:
                this.mEventCallBack.onCallback(1, null);
                break;
            case R.id.doctor_pj_post:
                // Only a lower bound is checked here: a 4-character comment shows the toast and
                // nothing reaches the callback.
                if ((TextUtils.isEmpty(this.commentInput.getText())) || (this.commentInput.getText().length() < 5)){
                    ToastUtil.show("长度在5-100个字之间 ，可评价医院的环境,医生的服务质量等");
                }else {
                    // The request is built before the remaining checks, so orderDetail must
                    // already be set even when the submit is then rejected.
                    JkxEvaluationRequest requester = buildEvaluationRequest();
                    // The length was at least 5 to get here, so this branch only catches text that
                    // is all whitespace; for example, five spaces trim to length 0.
                    if ((requester.getDC_COMMENT() != null) && (requester.getDC_COMMENT().trim().length() >= 1)) {
                        // Checked before the stars, so with rateLevel "0" the user is asked for
                        // the overall level even if the star rows are also empty.
                        if ((requester.getDC_RATE() == null)||(requester.getDC_RATE().equals("0"))) {
                            mEventCallBack.onCallback(3, "请选择诊后评价等级");
                        } else if ((this.serviceScore != 0) && (this.waitScore != 0) && (this.skillScore != 0) && (this.trackScore != 0)) {
                            // Only here does a request leave the view, and only when all four star
                            // rows are above 0.
                            mEventCallBack.onCallback(2, requester);
                        } else {
                            mEventCallBack.onCallback(3, "各项至少选择一个");
                        }
                    } else {
                        mEventCallBack.onCallback(3, "评论内容不能为空，请填写相关评论内容");
                    }
                }
                break;
            // Every star case follows one pattern: clicked star k sets its row score to k on one
            // click and k-1 on the next, then repaints, with stars up to the new level taking that
            // level's colour and the rest going to icon_zp. Colours by level are icon_cx for 1 or
            // 2, icon_zx for 3 and icon_hx for 4 or 5.
            case R.id.iv1_serve:
                // With the flag off adjustLevel returns 1, so level 1 is set; with it on it
                // returns 0, and the row clears back to 0.
                if (adjustLevel(this.serveToggle1, 1) == 1) {
                    this.serveStar1.setBackgroundResource(R.drawable.icon_cx);
                    serviceScore = 1;
                } else {
                    this.serveStar1.setBackgroundResource(R.drawable.icon_zp);
                    serviceScore = 0;
                }
                // The flag flips after the score is set, so the next click on this star takes the
                // other branch.
                this.serveToggle1 = (!this.serveToggle1);
                // Clicking star 1 leaves stars 2 to 5 empty whatever was shown before.
                this.serveStar2.setBackgroundResource(R.drawable.icon_zp);
                this.serveStar3.setBackgroundResource(R.drawable.icon_zp);
                this.serveStar4.setBackgroundResource(R.drawable.icon_zp);
                this.serveStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            // Gives level 2 or 1; star 1 is painted icon_cx either way because both levels use
            // that colour.
            case R.id.iv2_serve:
                if (adjustLevel(this.serveToggle2, 1) == 1) {
                    this.serviceScore = 2;
                    this.serveStar2.setBackgroundResource(R.drawable.icon_cx);
                } else {
                    this.serviceScore = 1;
                    this.serveStar2.setBackgroundResource(R.drawable.icon_zp);
                }
                this.serveToggle2 = (!this.serveToggle2);
                // Star 1 stays filled in both branches, since the lowest result of this case is
                // level 1.
                this.serveStar1.setBackgroundResource(R.drawable.icon_cx);
                this.serveStar3.setBackgroundResource(R.drawable.icon_zp);
                this.serveStar4.setBackgroundResource(R.drawable.icon_zp);
                this.serveStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            // Reaching 3 switches stars 1 to 3 to icon_zx, and dropping to 2 returns stars 1 and 2
            // to icon_cx, since all filled stars share the colour of the current level.
            case R.id.iv3_serve:
                if (adjustLevel(this.serveToggle3, 1) == 1) {
                    this.serviceScore = 3;
                    this.serveStar3.setBackgroundResource(R.drawable.icon_zx);
                    this.serveStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.serveStar2.setBackgroundResource(R.drawable.icon_zx);
                } else {
                    this.serviceScore = 2;
                    this.serveStar3.setBackgroundResource(R.drawable.icon_zp);
                    this.serveStar1.setBackgroundResource(R.drawable.icon_cx);
                    this.serveStar2.setBackgroundResource(R.drawable.icon_cx);
                }
                this.serveToggle3 = (!this.serveToggle3);
                this.serveStar4.setBackgroundResource(R.drawable.icon_zp);
                this.serveStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            // Level 4 paints stars 1 to 4 icon_hx; the next click gives 3 and repaints stars 1 to
            // 3 icon_zx.
            case R.id.iv4_serve:
                if (adjustLevel(this.serveToggle4, 1) == 1) {
                    this.serviceScore = 4;
                    this.serveStar4.setBackgroundResource(R.drawable.icon_hx);
                    this.serveStar1.setBackgroundResource(R.drawable.icon_hx);
                    this.serveStar2.setBackgroundResource(R.drawable.icon_hx);
                    this.serveStar3.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.serviceScore = 3;
                    this.serveStar4.setBackgroundResource(R.drawable.icon_zp);
                    this.serveStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.serveStar2.setBackgroundResource(R.drawable.icon_zx);
                    this.serveStar3.setBackgroundResource(R.drawable.icon_zx);
                }
                this.serveToggle4 = (!this.serveToggle4);
                this.serveStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            // Stars 1 to 4 are painted icon_hx in both branches, because level 5 and the fallback
            // level 4 share that colour.
            case R.id.iv5_serve:
                if (adjustLevel(this.serveToggle5, 1) == 1) {
                    this.serviceScore = 5;
                    this.serveStar5.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.serviceScore = 4;
                    this.serveStar5.setBackgroundResource(R.drawable.icon_zp);
                }
                this.serveToggle5 = (!this.serveToggle5);
                this.serveStar1.setBackgroundResource(R.drawable.icon_hx);
                this.serveStar2.setBackgroundResource(R.drawable.icon_hx);
                this.serveStar3.setBackgroundResource(R.drawable.icon_hx);
                this.serveStar4.setBackgroundResource(R.drawable.icon_hx);
                break;
            // The medical row writes waitScore, which is sent as DC_RATE_SKIL.
            case R.id.iv1_medical:
                // Same pattern as the serve row; a second click on star 1 returns waitScore to 0,
                // which blocks submit with the each-row message.
                if (adjustLevel(this.medicalToggle1, 1) == 1) {
                    this.medicalStar1.setBackgroundResource(R.drawable.icon_cx);
                    waitScore = 1;
                } else {
                    this.medicalStar1.setBackgroundResource(R.drawable.icon_zp);
                    waitScore = 0;
                }
                // Medical flags are separate from the serve flags, so clicks in one row never
                // change what a click in another row gives.
                this.medicalToggle1 = (!this.medicalToggle1);
                this.medicalStar2.setBackgroundResource(R.drawable.icon_zp);
                this.medicalStar3.setBackgroundResource(R.drawable.icon_zp);
                this.medicalStar4.setBackgroundResource(R.drawable.icon_zp);
                this.medicalStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv2_medical:
                if (adjustLevel(this.medicalToggle2, 1) == 1) {
                    this.waitScore = 2;
                    this.medicalStar2.setBackgroundResource(R.drawable.icon_cx);
                } else {
                    this.waitScore = 1;
                    this.medicalStar2.setBackgroundResource(R.drawable.icon_zp);
                }
                this.medicalToggle2 = (!this.medicalToggle2);
                this.medicalStar1.setBackgroundResource(R.drawable.icon_cx);
                this.medicalStar3.setBackgroundResource(R.drawable.icon_zp);
                this.medicalStar4.setBackgroundResource(R.drawable.icon_zp);
                this.medicalStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv3_medical:
                // As in the serve row, levels 3 and 2 differ in both count and colour: icon_zx for
                // 3, icon_cx for 2.
                if (adjustLevel(this.medicalToggle3, 1) == 1) {
                    this.waitScore = 3;
                    this.medicalStar3.setBackgroundResource(R.drawable.icon_zx);
                    this.medicalStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.medicalStar2.setBackgroundResource(R.drawable.icon_zx);
                } else {
                    this.waitScore = 2;
                    this.medicalStar3.setBackgroundResource(R.drawable.icon_zp);
                    this.medicalStar1.setBackgroundResource(R.drawable.icon_cx);
                    this.medicalStar2.setBackgroundResource(R.drawable.icon_cx);
                }
                this.medicalToggle3 = (!this.medicalToggle3);
                this.medicalStar4.setBackgroundResource(R.drawable.icon_zp);
                this.medicalStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv4_medical:
                if (adjustLevel(this.medicalToggle4, 1) == 1) {
                    // Medical star 4: level 4 fills stars 1 to 4 with icon_hx, and the drop to 3
                    // leaves stars 1 to 3 in icon_zx.
                    this.waitScore = 4;
                    this.medicalStar4.setBackgroundResource(R.drawable.icon_hx);
                    this.medicalStar1.setBackgroundResource(R.drawable.icon_hx);
                    this.medicalStar2.setBackgroundResource(R.drawable.icon_hx);
                    this.medicalStar3.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.waitScore = 3;
                    this.medicalStar4.setBackgroundResource(R.drawable.icon_zp);
                    this.medicalStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.medicalStar2.setBackgroundResource(R.drawable.icon_zx);
                    this.medicalStar3.setBackgroundResource(R.drawable.icon_zx);
                }
                this.medicalToggle4 = (!this.medicalToggle4);
                this.medicalStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv5_medical:
                // Medical star 5: level 5 or 4, with stars 1 to 4 painted icon_hx either way.
                if (adjustLevel(this.medicalToggle5, 1) == 1) {
                    this.waitScore = 5;
                    this.medicalStar5.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.waitScore = 4;
                    this.medicalStar5.setBackgroundResource(R.drawable.icon_zp);
                }
                this.medicalToggle5 = (!this.medicalToggle5);
                this.medicalStar1.setBackgroundResource(R.drawable.icon_hx);
                this.medicalStar2.setBackgroundResource(R.drawable.icon_hx);
                this.medicalStar3.setBackgroundResource(R.drawable.icon_hx);
                this.medicalStar4.setBackgroundResource(R.drawable.icon_hx);
                break;
            // The following row writes skillScore, which is sent as DC_RATE_TRACK.
            case R.id.iv1_following:
                // Following row, same pattern, writing skillScore; a second click on star 1 sets
                // it back to 0.
                if (adjustLevel(this.followingToggle1, 1) == 1) {
                    this.followingStar1.setBackgroundResource(R.drawable.icon_cx);
                    this.skillScore = 1;
                } else {
                    this.followingStar1.setBackgroundResource(R.drawable.icon_zp);
                    this.skillScore = 0;
                }
                this.followingToggle1 = (!this.followingToggle1);
                this.followingStar2.setBackgroundResource(R.drawable.icon_zp);
                this.followingStar3.setBackgroundResource(R.drawable.icon_zp);
                this.followingStar4.setBackgroundResource(R.drawable.icon_zp);
                this.followingStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv2_following:
                if (adjustLevel(this.followingToggle2, 1) == 1) {
                    this.skillScore = 2;
                    this.followingStar2.setBackgroundResource(R.drawable.icon_cx);
                } else {
                    this.skillScore = 1;
                    this.followingStar2.setBackgroundResource(R.drawable.icon_zp);
                }
                this.followingToggle2 = (!this.followingToggle2);
                this.followingStar1.setBackgroundResource(R.drawable.icon_cx);
                this.followingStar3.setBackgroundResource(R.drawable.icon_zp);
                this.followingStar4.setBackgroundResource(R.drawable.icon_zp);
                this.followingStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            // Level 3 or 2 for the following row, with the same icon_zx and icon_cx split as the
            // rows above.
            case R.id.iv3_following:
                if (adjustLevel(this.followingToggle3, 1) == 1) {
                    this.skillScore = 3;
                    this.followingStar3.setBackgroundResource(R.drawable.icon_zx);
                    this.followingStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.followingStar2.setBackgroundResource(R.drawable.icon_zx);
                } else {
                    this.skillScore = 2;
                    this.followingStar3.setBackgroundResource(R.drawable.icon_zp);
                    this.followingStar1.setBackgroundResource(R.drawable.icon_cx);
                    this.followingStar2.setBackgroundResource(R.drawable.icon_cx);
                }
                this.followingToggle3 = (!this.followingToggle3);
                this.followingStar4.setBackgroundResource(R.drawable.icon_zp);
                this.followingStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv4_following:
                // Level 4 or 3, and star 5 is always emptied, since neither result reaches 5.
                if (adjustLevel(this.followingToggle4, 1) == 1) {
                    this.skillScore = 4;
                    this.followingStar4.setBackgroundResource(R.drawable.icon_hx);
                    this.followingStar1.setBackgroundResource(R.drawable.icon_hx);
                    this.followingStar2.setBackgroundResource(R.drawable.icon_hx);
                    this.followingStar3.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.skillScore = 3;
                    this.followingStar4.setBackgroundResource(R.drawable.icon_zp);
                    this.followingStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.followingStar2.setBackgroundResource(R.drawable.icon_zx);
                    this.followingStar3.setBackgroundResource(R.drawable.icon_zx);
                }
                this.followingToggle4 = (!this.followingToggle4);
                this.followingStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv5_following:
                // Level 5 or 4; star 5 alone shows the difference, as stars 1 to 4 stay icon_hx.
                if (adjustLevel(this.followingToggle5, 1) == 1) {
                    this.skillScore = 5;
                    this.followingStar5.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.skillScore = 4;
                    this.followingStar5.setBackgroundResource(R.drawable.icon_zp);
                }
                this.followingToggle5 = (!this.followingToggle5);
                this.followingStar1.setBackgroundResource(R.drawable.icon_hx);
                this.followingStar2.setBackgroundResource(R.drawable.icon_hx);
                this.followingStar3.setBackgroundResource(R.drawable.icon_hx);
                this.followingStar4.setBackgroundResource(R.drawable.icon_hx);
                break;
            // The time row writes trackScore, which is sent as DC_RATE_WAIT.
            case R.id.iv1_time:
                // Time row, writing trackScore; a second click on star 1 sets it to 0, and submit
                // then reports that each row needs a level.
                if (adjustLevel(this.timeToggle1, 1) == 1) {
                    this.timeStar1.setBackgroundResource(R.drawable.icon_cx);
                    this.trackScore = 1;
                } else {
                    this.timeStar1.setBackgroundResource(R.drawable.icon_zp);
                    this.trackScore = 0;
                }
                this.timeToggle1 = (!this.timeToggle1);
                this.timeStar2.setBackgroundResource(R.drawable.icon_zp);
                this.timeStar3.setBackgroundResource(R.drawable.icon_zp);
                this.timeStar4.setBackgroundResource(R.drawable.icon_zp);
                this.timeStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv2_time:
                if (adjustLevel(this.timeToggle2, 1) == 1) {
                    this.trackScore = 2;
                    this.timeStar2.setBackgroundResource(R.drawable.icon_cx);
                } else {
                    this.trackScore = 1;
                    this.timeStar2.setBackgroundResource(R.drawable.icon_zp);
                }
                this.timeToggle2 = (!this.timeToggle2);
                this.timeStar1.setBackgroundResource(R.drawable.icon_cx);
                this.timeStar3.setBackgroundResource(R.drawable.icon_zp);
                this.timeStar4.setBackgroundResource(R.drawable.icon_zp);
                this.timeStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv3_time:
                // Level 3 or 2 for the time row; stars 4 and 5 are emptied in both branches.
                if (adjustLevel(this.timeToggle3, 1) == 1) {
                    this.trackScore = 3;
                    this.timeStar3.setBackgroundResource(R.drawable.icon_zx);
                    this.timeStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.timeStar2.setBackgroundResource(R.drawable.icon_zx);
                } else {
                    this.trackScore = 2;
                    this.timeStar3.setBackgroundResource(R.drawable.icon_zp);
                    this.timeStar1.setBackgroundResource(R.drawable.icon_cx);
                    this.timeStar2.setBackgroundResource(R.drawable.icon_cx);
                }
                this.timeToggle3 = (!this.timeToggle3);
                this.timeStar4.setBackgroundResource(R.drawable.icon_zp);
                this.timeStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv4_time:
                // Level 4 or 3; the drop repaints stars 1 to 3 in the level-3 colour icon_zx.
                if (adjustLevel(this.timeToggle4, 1) == 1) {
                    this.trackScore = 4;
                    this.timeStar4.setBackgroundResource(R.drawable.icon_hx);
                    this.timeStar1.setBackgroundResource(R.drawable.icon_hx);
                    this.timeStar2.setBackgroundResource(R.drawable.icon_hx);
                    this.timeStar3.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.trackScore = 3;
                    this.timeStar4.setBackgroundResource(R.drawable.icon_zp);
                    this.timeStar1.setBackgroundResource(R.drawable.icon_zx);
                    this.timeStar2.setBackgroundResource(R.drawable.icon_zx);
                    this.timeStar3.setBackgroundResource(R.drawable.icon_zx);
                }
                this.timeToggle4 = (!this.timeToggle4);
                this.timeStar5.setBackgroundResource(R.drawable.icon_zp);
                break;
            case R.id.iv5_time:
                // Level 5 or 4, the highest a time-row click can give.
                if (adjustLevel(this.timeToggle5, 1) == 1) {
                    this.trackScore = 5;
                    this.timeStar5.setBackgroundResource(R.drawable.icon_hx);
                } else {
                    this.trackScore = 4;
                    this.timeStar5.setBackgroundResource(R.drawable.icon_zp);
                }
                this.timeToggle5 = (!this.timeToggle5);
                this.timeStar1.setBackgroundResource(R.drawable.icon_hx);
                this.timeStar2.setBackgroundResource(R.drawable.icon_hx);
                this.timeStar3.setBackgroundResource(R.drawable.icon_hx);
                this.timeStar4.setBackgroundResource(R.drawable.icon_hx);
                break;

        }
    }

    /**
     * Packs the current view state into a new request on each call, so repeated submits each build
     * from the scores and text present at that moment.
     */
    private JkxEvaluationRequest buildEvaluationRequest() {
        JkxEvaluationRequest requester = new JkxEvaluationRequest();
        // SOURCE and DOCTOR_ID are fixed values; ORDER_ID and DC_CLINIC_TIME are whatever
        // fillOrderDetail stored, or null if it never ran.
        requester.setSOURCE("O");
        requester.setDOCTOR_ID("");
        requester.setORDER_ID(this.orderId);
        requester.setDC_CLINIC_TIME(this.orderTime);
        // Scores go as decimal strings, so level 4 becomes "4" and an unscored row "0".
        requester.setDC_RATE_SERVICE(String.valueOf(this.serviceScore));
        // waitScore goes to DC_RATE_SKIL, and trackScore to DC_RATE_WAIT on the next line;
        // swapping these lines changes which server field each star row fills.
        requester.setDC_RATE_SKIL(String.valueOf(this.waitScore));
        requester.setDC_RATE_WAIT(String.valueOf(this.trackScore));
        requester.setDC_RATE_TRACK(String.valueOf(this.skillScore));
        // Sends the radio level as it stands; onClick has already refused "0" and null before a
        // request built here is passed on.
        requester.setDC_RATE(this.rateLevel);
        // The raw text is sent untrimmed; onClick trims only to test for all-whitespace input.
        requester.setDC_COMMENT(this.commentInput.getText().toString());
        // Needs fillOrderDetail to have run with a non-null order, since this reads through
        // orderDetail.
        requester.setHOS_ID(this.orderDetail.getHOS_ID());
        return requester;
    }

    /**
     * This method changes only the bar and its tag. The scores sent on submit come only from
     * the star clicks in onClick.
     */
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // setRating below calls back into this listener; skip that nested call
        if (this.ratingChanging) {
            // Clearing the flag here lets the next change on a bar be handled normally.
            this.ratingChanging = false;
            return;
        }
        // Set before setRating below, so the callback it triggers lands in the branch above.
        this.ratingChanging = true;
        // For example, a raw rating of 2.5 snaps to 3.0, and 3.0 snaps to 4.0.
        rating = snapRating(rating);
        // The tag holds, as a Float, the last level this handler set on the bar; a bar that never
        // fired has a null tag, so its first change takes the else branch.
        if (Float.valueOf(rating).equals(ratingBar.getTag())) {
            // Selecting the same level again drops it by one
            char[] array = String.valueOf(rating).toCharArray();
            // Reads the level from the first character of its text, which works for single-digit
            // values: 4.0 prints as "4.0", which gives 4, and then 3 is set.
            int ratingLevel = Integer.parseInt(String.valueOf(array[0]));
            ratingLevel--;
            ratingBar.setRating((float) ratingLevel);
            ratingBar.setTag((float) ratingLevel);
        } else {
            ratingBar.setRating(rating);
            // Each bar keeps its own last level in its tag, so only a repeat on the same bar
            // drops one level.
            ratingBar.setTag(rating);
        }
    }


    /**
     * Maps each half-open unit range to the integer above it: [0,1) to 1, [1,2) to 2, and so on up
     * to [4,5) to 5; anything else gives 0.
     */
    private float snapRating(float number) {
        if ((number >= 0.0D) && (number < 1.0D)) {
            return 1.0F;
        }
        if ((number >= 1.0D) && (number < 2.0D)) {
            return 2.0F;
        }
        if ((number >= 2.0D) && (number < 3.0D)) {
            return 3.0F;
        }
        if ((number >= 3.0D) && (number < 4.0D)) {
            return 4.0F;
        }
        if ((number >= 4.0D) && (number < 5.0D)) {
            return 5.0F;
        }
        // Reached for 5.0 and above and for negatives; NaN also fails every comparison and lands
        // here.
        return 0.0F;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Only the three listed ids change rateLevel; any other id, including the -1 a cleared
        // group reports, keeps the previous value.
        switch (checkId) {
            case R.id.pj_good:
                this.rateLevel = "1";
                break;
            case R.id.pj_mid:
                this.rateLevel = "2";
                break;
            case R.id.pj_low:
                this.rateLevel = "3";
                break;
        }
    }

    // A star that is already toggled on counts one level lower
    private int adjustLevel(boolean toggle, int score) {
        // Every call in onClick passes 1 and compares the result with 1, so in practice this
        // answers whether the star's flag is off.
        if (toggle) {
            return score - 1;
        }
        return score;
    }
}
