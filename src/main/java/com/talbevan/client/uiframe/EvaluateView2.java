/*
 * Builds an order evaluation screen that shows one order's details and collects four star ratings,
 * an overall rating level from a radio group, and a free-text comment. When the user posts, it
 * hands a validated evaluation request to the event callback. The base class's hooks inflate the
 * layout first and then wire the title bar, icon rows and rating bars, with this object registered
 * as the listener for every control. Order, clinic time and hospital id stay null until
 * bindOrderInfo runs with non-null data, and buildRequest copies them as they are. Each of the
 * four categories also has a row of five clickable icons whose per-icon toggle flags set a 0–5
 * score field and recolor that row.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rsp.obj.JkxAllOrderResponse;
import com.talbevan.client.tool.ToastUtil;

/**
 * Acts as click, radio-group and rating-bar listener for its own controls, so every event arrives
 * in one of the three callback methods below.
 */
public class EvaluateView2 extends JkxBaseView implements OnClickListener,
		OnCheckedChangeListener, OnRatingBarChangeListener {

	/**
	 * Each bar keeps, in its view tag, the last whole-star level set on it; buildRequest reads
	 * these four bars for the submitted ratings.
	 */
	private RatingBar serviceRating;
	private RatingBar waitRating;
	private RatingBar trackRating;
	private RatingBar skillRating;
	/**
	 * Read only when the user posts; blank or whitespace-only text blocks submission.
	 */
	private EditText commentInput;
	/**
	 * The order id, clinic time and hospital id are filled by bindOrderInfo and copied into the
	 * request; they are null if no order was bound.
	 */
	private String orderId = null;
	private String clinicTime = null;
	private String hospitalId = null;
	/**
	 * Holds "0" until a radio choice is made, then "1", "2" or "3"; onClick refuses to submit
	 * while it is null or "0".
	 */
	private String rateLevel = null;
	/**
	 * True only while onRatingChanged is calling setRating, so the callback that this call
	 * triggers can be recognised and dropped.
	 */
	private boolean ratingUpdating = false;

	/**
	 * One toggle per icon, in every row: false means the next click on that icon applies its
	 * higher score, true means the lower one. Each click flips only its own icon's flag; clicks on
	 * sibling icons do not reset it.
	 */
	private boolean serveFlag1 = false;
	private boolean serveFlag2 = false;
	private boolean serveFlag3 = false;
	private boolean serveFlag4 = false;
	private boolean serveFlag5 = false;

	private boolean medicalFlag1 = false;
	private boolean medicalFlag2 = false;
	private boolean medicalFlag3 = false;
	private boolean medicalFlag4 = false;
	private boolean medicalFlag5 = false;

	private boolean followingFlag1 = false;
	private boolean followingFlag2 = false;
	private boolean followingFlag3 = false;
	private boolean followingFlag4 = false;
	private boolean followingFlag5 = false;

	private boolean timeFlag1 = false;
	private boolean timeFlag2 = false;
	private boolean timeFlag3 = false;
	private boolean timeFlag4 = false;
	private boolean timeFlag5 = false;

	/**
	 * onClick switches these backgrounds among icon_cx, icon_zx, icon_hx and icon_zp to show the
	 * chosen score.
	 */
	private ImageView serveIcon1;
	private ImageView serveIcon2;
	private ImageView serveIcon3;
	private ImageView serveIcon4;
	private ImageView serveIcon5;

	private ImageView medicalIcon1;
	private ImageView medicalIcon2;
	private ImageView medicalIcon3;
	private ImageView medicalIcon4;
	private ImageView medicalIcon5;

	private ImageView followingIcon1;
	private ImageView followingIcon2;
	private ImageView followingIcon3;
	private ImageView followingIcon4;
	private ImageView followingIcon5;

	private ImageView timeIcon1;
	private ImageView timeIcon2;
	private ImageView timeIcon3;
	private ImageView timeIcon4;
	private ImageView timeIcon5;

	/**
	 * Range 0 to 5, written only by the icon clicks of the matching row.
	 */
	protected int serveScore = 0;
	protected int medicalScore = 0;
	protected int followingScore = 0;
	protected int timeScore = 0;

	/**
	 * 构造方法，初始化父类
	 * 
	 * @param context
	 * @param callBack
	 */
	public EvaluateView2(Context context, EventCallback callBack) {
		// The context and callback go to the base class; this class later uses the inherited
		// mContext and mEventCallBack.
		super(context, callBack);
	}

	/**
	 * 创建界面布局
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		// Inflating with a null parent means the root element's layout parameters are not resolved
		// against a parent; the lint warning about this is suppressed above.
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_evaluate, null);

	}

	/**
	 * 初始化界面数据
	 */
	@Override
	protected void initJkxData() {

		// 初始化界面标题栏
		initTitleBar();

		// 初始化控件
		initIconViews();
		// Both init methods look views up in mJkxView, so they depend on createJkxLayout having
		// inflated it before initJkxData runs.
		initRatingViews();
	}

	/**
	 * Finds the twenty score icons and routes all their clicks to onClick, which tells them apart
	 * by view id.
	 */
	private void initIconViews() {
		RadioGroup minGrp = (RadioGroup) mJkxView
				.findViewById(R.id.pj_select_result);
		// Radio choices reach onCheckedChanged, which turns them into rateLevel.
		minGrp.setOnCheckedChangeListener(this);

		serveIcon1 = ((ImageView) mJkxView.findViewById(R.id.iv1_serve));
		serveIcon2 = ((ImageView) mJkxView.findViewById(R.id.iv2_serve));
		serveIcon3 = ((ImageView) mJkxView.findViewById(R.id.iv3_serve));
		serveIcon4 = ((ImageView) mJkxView.findViewById(R.id.iv4_serve));
		serveIcon5 = ((ImageView) mJkxView.findViewById(R.id.iv5_serve));

		medicalIcon1 = ((ImageView) mJkxView.findViewById(R.id.iv1_medical));
		medicalIcon2 = ((ImageView) mJkxView.findViewById(R.id.iv2_medical));
		medicalIcon3 = ((ImageView) mJkxView.findViewById(R.id.iv3_medical));
		medicalIcon4 = ((ImageView) mJkxView.findViewById(R.id.iv4_medical));
		medicalIcon5 = ((ImageView) mJkxView.findViewById(R.id.iv5_medical));

		followingIcon1 = ((ImageView) mJkxView
				.findViewById(R.id.iv1_following));
		followingIcon2 = ((ImageView) mJkxView
				.findViewById(R.id.iv2_following));
		followingIcon3 = ((ImageView) mJkxView
				.findViewById(R.id.iv3_following));
		followingIcon4 = ((ImageView) mJkxView
				.findViewById(R.id.iv4_following));
		followingIcon5 = ((ImageView) mJkxView
				.findViewById(R.id.iv5_following));

		timeIcon1 = ((ImageView) mJkxView.findViewById(R.id.iv1_time));
		timeIcon2 = ((ImageView) mJkxView.findViewById(R.id.iv2_time));
		timeIcon3 = ((ImageView) mJkxView.findViewById(R.id.iv3_time));
		timeIcon4 = ((ImageView) mJkxView.findViewById(R.id.iv4_time));
		timeIcon5 = ((ImageView) mJkxView.findViewById(R.id.iv5_time));

		serveIcon1.setOnClickListener(this);
		serveIcon2.setOnClickListener(this);
		serveIcon3.setOnClickListener(this);
		serveIcon4.setOnClickListener(this);
		serveIcon5.setOnClickListener(this);

		medicalIcon1.setOnClickListener(this);
		medicalIcon2.setOnClickListener(this);
		medicalIcon3.setOnClickListener(this);
		medicalIcon4.setOnClickListener(this);
		medicalIcon5.setOnClickListener(this);

		followingIcon1.setOnClickListener(this);
		followingIcon2.setOnClickListener(this);
		followingIcon3.setOnClickListener(this);
		followingIcon4.setOnClickListener(this);
		followingIcon5.setOnClickListener(this);

		timeIcon1.setOnClickListener(this);
		timeIcon2.setOnClickListener(this);
		timeIcon3.setOnClickListener(this);
		timeIcon4.setOnClickListener(this);
		timeIcon5.setOnClickListener(this);

		((Button) mJkxView.findViewById(R.id.doctor_pj_post))
				.setOnClickListener(this);
		// "0" stands for no level chosen; posting is refused until a radio button sets another
		// value.
		rateLevel = "0";
	}

	/**
	 * Binds the four rating bars and the comment box; every bar change goes through
	 * onRatingChanged, which snaps it to whole stars.
	 */
	private void initRatingViews() {
		((Button) mJkxView.findViewById(R.id.doctor_pj_post))
				.setOnClickListener(this);
		rateLevel = "0";

		serviceRating = ((RatingBar) mJkxView
				.findViewById(R.id.pj_service_td));
		serviceRating.setOnRatingBarChangeListener(this);

		skillRating = ((RatingBar) mJkxView
				.findViewById(R.id.pj_medical_technology));
		skillRating.setOnRatingBarChangeListener(this);

		trackRating = ((RatingBar) mJkxView.findViewById(R.id.pj_zl_following));
		trackRating.setOnRatingBarChangeListener(this);

		waitRating = ((RatingBar) mJkxView.findViewById(R.id.pj_wait_timer));
		waitRating.setOnRatingBarChangeListener(this);

		// The comment is not watched while typing; buildRequest reads its text at post time.
		commentInput = ((EditText) mJkxView.findViewById(R.id.pj_content));

		RadioGroup minGrp = (RadioGroup) mJkxView
				.findViewById(R.id.pj_select_result);
		minGrp.setOnCheckedChangeListener(this);

	}

	/**
	 * 绑定数据显示
	 * 
	 * @param data
	 */
	public void bindOrderInfo(JkxAllOrderResponse data) {
		// Null data leaves both the stored fields and the displayed texts unchanged.
		if (data == null) {
			return;
		}

		// Kept for buildRequest, since these values are sent with the evaluation but not read from
		// the screen.
		this.orderId = data.getmOrderId();
		this.clinicTime = data.getmInStime();
		this.hospitalId = data.getmHospitalId();

		TextView dateText = ((TextView) mJkxView
				.findViewById(R.id.evaluate_date));
		dateText.setText(data.getmProductTime());
		TextView hospitalText = ((TextView) mJkxView
				.findViewById(R.id.evaluate_hospital));
		hospitalText.setText(data.getmHospitalName());
		TextView nameText = ((TextView) mJkxView
				.findViewById(R.id.evaluate_name));
		nameText.setText(data.getmReceiveName());
		TextView departmentText = ((TextView) mJkxView
				.findViewById(R.id.evaluate_pcate_name));
		departmentText.setText(data.getmPcateName());
		TextView productText = ((TextView) mJkxView
				.findViewById(R.id.product_name));
		// The doctor name wins when it has at least one non-space character; null, "" or "  " fall
		// back to the product name.
		if (data.getmDOCTOR_NAME() != null
				&& data.getmDOCTOR_NAME().trim().length() >= 1) {
			productText.setText(data.getmDOCTOR_NAME());
		} else {
			productText.setText(data.getmProductName());
		}
		TextView orderStateText = ((TextView) mJkxView
				.findViewById(R.id.evaluate_order_state));
		// Status is dereferenced directly, so it must be non-null; flow is read only when status
		// is "1". For example, status "1" with flow "4" shows the completed text, while status "1"
		// with flow "2", or status "2" with any flow, falls through to the awaiting-evaluation
		// text.
		String ORDER_STATUS = data.getmOrderStatus();
		String ORDER_FLOW = data.getmOrderFlow();
		String orderState = "";
		if (ORDER_STATUS.equals("0")) {
			orderState = "订单已取消";
		} else if (ORDER_STATUS.equals("1") && ORDER_FLOW.equals("3")) {
			orderState = "待就诊";
		} else if (ORDER_STATUS.equals("1") && ORDER_FLOW.equals("4")) {
			orderState = "已完成";
		} else if (ORDER_STATUS.equals("1") && ORDER_FLOW.equals("5")) {
			orderState = "已评价";
		} else {
			orderState = "待评价";
		}
		orderStateText.setText(orderState);
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {
		// The back button is made visible and sent to onClick, which reports it to the callback as
		// code 1.
		Button backBtn = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		// 标题
		TextView titleLable = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleLable.setText(R.string.pj_title);
	}

	/**
	 * 界面按钮单击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Dispatches on view id; clicks from ids not listed are ignored.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.doctor_pj_post:
			// The request is built before validation, so the checks test exactly the values that
			// would be sent.
			JkxEvaluationRequest data = buildRequest();

			// Checks run in order and only the first failure is reported, as code 3 with its
			// message; code 2 with the request is sent only when all three pass. For example, an
			// empty comment with no rate level reports only the comment message.
			if (data.getDC_COMMENT() == null
					|| data.getDC_COMMENT().trim().length() < 1) {
				mEventCallBack.onCallback(3, "评论内容不能为空，请填写相关评论内容");
			} else if (data.getDC_RATE() == null
					|| data.getDC_RATE().equals("0")) {
				mEventCallBack.onCallback(3, "请选择好评等级");
			} else if (serviceRating.getRating() < 1
					|| waitRating.getRating() < 1
					|| trackRating.getRating() < 1
					|| skillRating.getRating() < 1) {
				mEventCallBack.onCallback(3, "各项至少选择一颗星");
			} else {
				mEventCallBack.onCallback(2, data);
			}
			break;
		// adjustIndex(flag, 1) gives 1 while the flag is false and 0 once it is true, so
		// successive clicks on one icon alternate between its higher and lower branch. Icon n's
		// first click gives score n, its next gives n − 1. For example, clicking icon 3 gives
		// score 3 with icons 1–3 on icon_zx; clicking it again gives 2, with icon 3 on icon_zp and
		// icons 1–2 on icon_cx; a third click gives 3 again.
		case R.id.iv1_serve:
			int serveIndex1 = adjustIndex(serveFlag1, 1);
			if (serveIndex1 == 1 || serveIndex1 == 2 || serveIndex1 == 3) {
				serveIcon1.setBackgroundResource(R.drawable.icon_cx);
				serveScore = 1;
			} else {
				serveIcon1.setBackgroundResource(R.drawable.icon_zp);
				serveScore = 0;
			}
			// Flipped after use so this icon's next click takes the other branch.
			serveFlag1 = !serveFlag1;
			// Icons to the right of the clicked one are always cleared to icon_zp, whichever
			// branch ran.
			serveIcon2.setBackgroundResource(R.drawable.icon_zp);
			serveIcon3.setBackgroundResource(R.drawable.icon_zp);
			serveIcon4.setBackgroundResource(R.drawable.icon_zp);
			serveIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		// Icon 1 is always drawn as icon_cx here; only icon 2's own background and the score
		// depend on the toggle.
		case R.id.iv2_serve:
			int serveIndex2 = adjustIndex(serveFlag2, 1);
			if (serveIndex2 == 1) {
				serveIcon2.setBackgroundResource(R.drawable.icon_cx);
				serveScore = 2;
			} else {
				serveIcon2.setBackgroundResource(R.drawable.icon_zp);
				serveScore = 1;
			}
			serveFlag2 = !serveFlag2;
			serveIcon1.setBackgroundResource(R.drawable.icon_cx);
			serveIcon3.setBackgroundResource(R.drawable.icon_zp);
			serveIcon4.setBackgroundResource(R.drawable.icon_zp);
			serveIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		// Unlike icons 1 and 2, the toast text here depends on the branch.
		case R.id.iv3_serve:
			int serveIndex3 = adjustIndex(serveFlag3, 1);
			if (serveIndex3 == 1) {
				serveScore = 3;
				serveIcon3.setBackgroundResource(R.drawable.icon_zx);
				serveIcon1.setBackgroundResource(R.drawable.icon_zx);
				serveIcon2.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			} else {
				serveScore = 2;
				serveIcon3.setBackgroundResource(R.drawable.icon_zp);
				serveIcon1.setBackgroundResource(R.drawable.icon_cx);
				serveIcon2.setBackgroundResource(R.drawable.icon_cx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			}
			serveFlag3 = !serveFlag3;
			serveIcon4.setBackgroundResource(R.drawable.icon_zp);
			serveIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		// Score 4 or 3: icons 1–4 become icon_hx on the higher branch, and icons 1–3 become
		// icon_zx with icon 4 cleared on the lower one.
		case R.id.iv4_serve:
			int serveIndex4 = adjustIndex(serveFlag4, 1);
			if (serveIndex4 == 1) {
				serveScore = 4;
				serveIcon4.setBackgroundResource(R.drawable.icon_hx);
				serveIcon1.setBackgroundResource(R.drawable.icon_hx);
				serveIcon2.setBackgroundResource(R.drawable.icon_hx);
				serveIcon3.setBackgroundResource(R.drawable.icon_hx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			} else {
				serveScore = 3;
				serveIcon4.setBackgroundResource(R.drawable.icon_zp);
				serveIcon1.setBackgroundResource(R.drawable.icon_zx);
				serveIcon2.setBackgroundResource(R.drawable.icon_zx);
				serveIcon3.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			}
			serveFlag4 = !serveFlag4;
			serveIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		// Icons 1–4 are always icon_hx; only icon 5 and the 5-or-4 score follow the toggle.
		case R.id.iv5_serve:
			int serveIndex5 = adjustIndex(serveFlag5, 1);
			if (serveIndex5 == 1) {
				serveScore = 5;
				serveIcon5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				serveScore = 4;
				serveIcon5.setBackgroundResource(R.drawable.icon_zp);
			}
			serveFlag5 = !serveFlag5;
			serveIcon1.setBackgroundResource(R.drawable.icon_hx);
			serveIcon2.setBackgroundResource(R.drawable.icon_hx);
			serveIcon3.setBackgroundResource(R.drawable.icon_hx);
			serveIcon4.setBackgroundResource(R.drawable.icon_hx);
			ToastUtil
					.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			break;
		// Same scheme as the serve row, writing medicalScore and the medical flags and icons.
		case R.id.iv1_medical:
			int medicalIndex1 = adjustIndex(medicalFlag1, 1);
			if (medicalIndex1 == 1 || medicalIndex1 == 2 || medicalIndex1 == 3) {
				medicalIcon1.setBackgroundResource(R.drawable.icon_cx);
				medicalScore = 1;
			} else {
				medicalIcon1.setBackgroundResource(R.drawable.icon_zp);
				medicalScore = 0;
			}
			medicalFlag1 = !medicalFlag1;
			medicalIcon2.setBackgroundResource(R.drawable.icon_zp);
			medicalIcon3.setBackgroundResource(R.drawable.icon_zp);
			medicalIcon4.setBackgroundResource(R.drawable.icon_zp);
			medicalIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		case R.id.iv2_medical:
			int medicalIndex2 = adjustIndex(medicalFlag2, 1);
			if (medicalIndex2 == 1) {
				medicalIcon2.setBackgroundResource(R.drawable.icon_cx);
				medicalScore = 2;
			} else {
				medicalIcon2.setBackgroundResource(R.drawable.icon_zp);
				medicalScore = 1;
			}
			medicalFlag2 = !medicalFlag2;
			medicalIcon1.setBackgroundResource(R.drawable.icon_cx);
			medicalIcon3.setBackgroundResource(R.drawable.icon_zp);
			medicalIcon4.setBackgroundResource(R.drawable.icon_zp);
			medicalIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		case R.id.iv3_medical:
			int medicalIndex3 = adjustIndex(medicalFlag3, 1);
			if (medicalIndex3 == 1) {
				medicalScore = 3;
				medicalIcon3.setBackgroundResource(R.drawable.icon_zx);
				medicalIcon1.setBackgroundResource(R.drawable.icon_zx);
				medicalIcon2.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			} else {
				medicalScore = 2;
				medicalIcon3.setBackgroundResource(R.drawable.icon_zp);
				medicalIcon1.setBackgroundResource(R.drawable.icon_cx);
				medicalIcon2.setBackgroundResource(R.drawable.icon_cx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			}
			medicalFlag3 = !medicalFlag3;
			medicalIcon4.setBackgroundResource(R.drawable.icon_zp);
			medicalIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		case R.id.iv4_medical:
			int medicalIndex4 = adjustIndex(medicalFlag4, 1);
			if (medicalIndex4 == 1) {
				medicalScore = 4;
				medicalIcon4.setBackgroundResource(R.drawable.icon_hx);
				medicalIcon1.setBackgroundResource(R.drawable.icon_hx);
				medicalIcon2.setBackgroundResource(R.drawable.icon_hx);
				medicalIcon3.setBackgroundResource(R.drawable.icon_hx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			} else {
				medicalScore = 3;
				medicalIcon4.setBackgroundResource(R.drawable.icon_zp);
				medicalIcon1.setBackgroundResource(R.drawable.icon_zx);
				medicalIcon2.setBackgroundResource(R.drawable.icon_zx);
				medicalIcon3.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			}
			medicalFlag4 = !medicalFlag4;
			medicalIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		case R.id.iv5_medical:
			int medicalIndex5 = adjustIndex(medicalFlag5, 1);
			if (medicalIndex5 == 1) {
				medicalScore = 5;
				medicalIcon5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				medicalScore = 4;
				medicalIcon5.setBackgroundResource(R.drawable.icon_zp);
			}
			medicalFlag5 = !medicalFlag5;
			medicalIcon1.setBackgroundResource(R.drawable.icon_hx);
			medicalIcon2.setBackgroundResource(R.drawable.icon_hx);
			medicalIcon3.setBackgroundResource(R.drawable.icon_hx);
			medicalIcon4.setBackgroundResource(R.drawable.icon_hx);
			ToastUtil
					.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			break;
		// Same scheme as the serve row, writing followingScore and the following flags and icons.
		case R.id.iv1_following:
			int followingIndex1 = adjustIndex(followingFlag1, 1);
			if (followingIndex1 == 1 || followingIndex1 == 2
					|| followingIndex1 == 3) {
				followingIcon1.setBackgroundResource(R.drawable.icon_cx);
				followingScore = 1;
			} else {
				followingIcon1.setBackgroundResource(R.drawable.icon_zp);
				followingScore = 0;
			}
			followingFlag1 = !followingFlag1;
			followingIcon2.setBackgroundResource(R.drawable.icon_zp);
			followingIcon3.setBackgroundResource(R.drawable.icon_zp);
			followingIcon4.setBackgroundResource(R.drawable.icon_zp);
			followingIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		case R.id.iv2_following:
			int followingIndex2 = adjustIndex(followingFlag2, 1);
			if (followingIndex2 == 1) {
				followingScore = 2;
				followingIcon2.setBackgroundResource(R.drawable.icon_cx);
			} else {
				followingScore = 1;
				followingIcon2.setBackgroundResource(R.drawable.icon_zp);
			}
			followingFlag2 = !followingFlag2;
			followingIcon1.setBackgroundResource(R.drawable.icon_cx);
			followingIcon3.setBackgroundResource(R.drawable.icon_zp);
			followingIcon4.setBackgroundResource(R.drawable.icon_zp);
			followingIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		case R.id.iv3_following:
			int followingIndex3 = adjustIndex(followingFlag3, 1);
			if (followingIndex3 == 1) {
				followingScore = 3;
				followingIcon3.setBackgroundResource(R.drawable.icon_zx);
				followingIcon1.setBackgroundResource(R.drawable.icon_zx);
				followingIcon2.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			} else {
				followingScore = 2;
				followingIcon3.setBackgroundResource(R.drawable.icon_zp);
				followingIcon1.setBackgroundResource(R.drawable.icon_cx);
				followingIcon2.setBackgroundResource(R.drawable.icon_cx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			}
			followingFlag3 = !followingFlag3;
			followingIcon4.setBackgroundResource(R.drawable.icon_zp);
			followingIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		case R.id.iv4_following:
			int followingIndex4 = adjustIndex(followingFlag4, 1);
			if (followingIndex4 == 1) {
				followingScore = 4;
				followingIcon4.setBackgroundResource(R.drawable.icon_hx);
				followingIcon1.setBackgroundResource(R.drawable.icon_hx);
				followingIcon2.setBackgroundResource(R.drawable.icon_hx);
				followingIcon3.setBackgroundResource(R.drawable.icon_hx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			} else {
				followingScore = 3;
				followingIcon4.setBackgroundResource(R.drawable.icon_zp);
				followingIcon1.setBackgroundResource(R.drawable.icon_zx);
				followingIcon2.setBackgroundResource(R.drawable.icon_zx);
				followingIcon3.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			}
			followingFlag4 = !followingFlag4;
			followingIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		case R.id.iv5_following:
			int followingIndex5 = adjustIndex(followingFlag5, 1);
			if (followingIndex5 == 1) {
				followingScore = 5;
				followingIcon5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				followingScore = 4;
				followingIcon5.setBackgroundResource(R.drawable.icon_zp);
			}
			followingFlag5 = !followingFlag5;
			followingIcon1.setBackgroundResource(R.drawable.icon_hx);
			followingIcon2.setBackgroundResource(R.drawable.icon_hx);
			followingIcon3.setBackgroundResource(R.drawable.icon_hx);
			followingIcon4.setBackgroundResource(R.drawable.icon_hx);
			ToastUtil
					.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			break;
		// Same scheme as the serve row, writing timeScore and the time flags and icons.
		case R.id.iv1_time:
			int timeIndex1 = adjustIndex(timeFlag1, 1);
			if (timeIndex1 == 1 || timeIndex1 == 2 || timeIndex1 == 3) {
				timeIcon1.setBackgroundResource(R.drawable.icon_cx);
				timeScore = 1;
			} else {
				timeIcon1.setBackgroundResource(R.drawable.icon_zp);
				timeScore = 0;
			}
			timeFlag1 = !timeFlag1;
			timeIcon2.setBackgroundResource(R.drawable.icon_zp);
			timeIcon3.setBackgroundResource(R.drawable.icon_zp);
			timeIcon4.setBackgroundResource(R.drawable.icon_zp);
			timeIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		case R.id.iv2_time:
			int timeIndex2 = adjustIndex(timeFlag2, 1);
			if (timeIndex2 == 1) {
				timeScore = 2;
				timeIcon2.setBackgroundResource(R.drawable.icon_cx);
			} else {
				timeScore = 1;
				timeIcon2.setBackgroundResource(R.drawable.icon_zp);
			}
			timeFlag2 = !timeFlag2;
			timeIcon1.setBackgroundResource(R.drawable.icon_cx);
			timeIcon3.setBackgroundResource(R.drawable.icon_zp);
			timeIcon4.setBackgroundResource(R.drawable.icon_zp);
			timeIcon5.setBackgroundResource(R.drawable.icon_zp);
			ToastUtil.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			break;
		case R.id.iv3_time:
			int timeIndex3 = adjustIndex(timeFlag3, 1);
			if (timeIndex3 == 1) {
				timeScore = 3;
				timeIcon3.setBackgroundResource(R.drawable.icon_zx);
				timeIcon1.setBackgroundResource(R.drawable.icon_zx);
				timeIcon2.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			} else {
				timeScore = 2;
				timeIcon3.setBackgroundResource(R.drawable.icon_zp);
				timeIcon1.setBackgroundResource(R.drawable.icon_cx);
				timeIcon2.setBackgroundResource(R.drawable.icon_cx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "差评", Toast.LENGTH_SHORT);
			}
			timeFlag3 = !timeFlag3;
			timeIcon4.setBackgroundResource(R.drawable.icon_zp);
			timeIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		case R.id.iv4_time:
			int timeIndex4 = adjustIndex(timeFlag4, 1);
			if (timeIndex4 == 1) {
				timeScore = 4;
				timeIcon4.setBackgroundResource(R.drawable.icon_hx);
				timeIcon1.setBackgroundResource(R.drawable.icon_hx);
				timeIcon2.setBackgroundResource(R.drawable.icon_hx);
				timeIcon3.setBackgroundResource(R.drawable.icon_hx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			} else {
				timeScore = 3;
				timeIcon4.setBackgroundResource(R.drawable.icon_zp);
				timeIcon1.setBackgroundResource(R.drawable.icon_zx);
				timeIcon2.setBackgroundResource(R.drawable.icon_zx);
				timeIcon3.setBackgroundResource(R.drawable.icon_zx);
				ToastUtil
						.show(EvaluateView2.this.mContext, "中评", Toast.LENGTH_SHORT);
			}
			timeFlag4 = !timeFlag4;
			timeIcon5.setBackgroundResource(R.drawable.icon_zp);
			break;
		case R.id.iv5_time:
			int timeIndex5 = adjustIndex(timeFlag5, 1);
			if (timeIndex5 == 1) {
				timeScore = 5;
				timeIcon5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				timeScore = 4;
				timeIcon5.setBackgroundResource(R.drawable.icon_zp);
			}
			timeFlag5 = !timeFlag5;
			timeIcon1.setBackgroundResource(R.drawable.icon_hx);
			timeIcon2.setBackgroundResource(R.drawable.icon_hx);
			timeIcon3.setBackgroundResource(R.drawable.icon_hx);
			timeIcon4.setBackgroundResource(R.drawable.icon_hx);
			ToastUtil
					.show(EvaluateView2.this.mContext, "好评", Toast.LENGTH_SHORT);
			break;
		}
	}

	/**
	 * Assembles the request from the bound order fields, the four bars, rateLevel and the comment
	 * text; it does no validation itself, which is left to onClick.
	 */
	private JkxEvaluationRequest buildRequest() {

		JkxEvaluationRequest request = new JkxEvaluationRequest();
		request.setSOURCE("O");
		request.setDOCTOR_ID("");
		request.setORDER_ID(orderId);
		request.setDC_CLINIC_TIME(clinicTime);

		// The cast drops any fraction, but onRatingChanged keeps bars on whole stars, so 3.0
		// becomes "3".
		int serviceRate = (int) serviceRating.getRating();
		int waitRate = (int) waitRating.getRating();
		int trackRate = (int) trackRating.getRating();
		int skillRate = (int) skillRating.getRating();

		request.setDC_RATE_SERVICE(String.valueOf(serviceRate));
		request.setDC_RATE_WAIT(String.valueOf(waitRate));
		request.setDC_RATE_TRACK(String.valueOf(trackRate));
		request.setDC_RATE_SKIL(String.valueOf(skillRate));

		request.setHOS_ID(hospitalId);

		request.setDC_RATE(rateLevel);
		// Sent untrimmed; onClick trims only to test for blankness.
		request.setDC_COMMENT(this.commentInput.getText().toString());

		return request;
	}

	/**
	 * fromUser is not consulted; the ratingUpdating guard alone separates this object's own
	 * setRating calls from user changes.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {

		// Calling setRating below makes the RatingBar report the change again. This flag is
		// held while setRating runs so that the nested callback is dropped instead of running the
		// step logic on its own output.
		if (ratingUpdating) {
			// The nested call clears the flag itself, so the outer call's remaining steps run
			// unaffected.
			ratingUpdating = false;
			return;
		} else {
			ratingUpdating = true;
		}

		// Each bar keeps the last whole-star level set on it in its tag. Choosing that level
		// again on the same bar lowers it by one star.
		float level = toStarLevel(rating);
		// level is always a whole number from 0.0 to 5.0, so the first character of its text is the
		// digit. For example, "3.0" gives 3, and subtracting 1 sets the bar to 2.
		if (Float.valueOf(level).equals(ratingBar.getTag())) {
			int lowerLevel = Integer.parseInt(String.valueOf(String
					.valueOf(level).toCharArray()[0]))
					- 1;
			ratingBar.setRating(Float.parseFloat(String.valueOf(lowerLevel)));
			ratingBar.setTag(Float.parseFloat(String.valueOf(lowerLevel)));
		} else {
			// A new level is stored as both rating and tag; for example, a touch landing on 2.5
			// snaps the bar to 3.0 and tags it 3.0.
			ratingBar.setRating(level);
			ratingBar.setTag(level);
		}
		// Cleared whether or not setRating triggered a nested callback, so the next user change
		// runs the step logic.
		ratingUpdating = false;
	}

	/**
	 * Maps the three radio ids to rateLevel "1", "2" and "3", which buildRequest sends as the
	 * overall rating.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.pj_good:
			rateLevel = "1";
			break;
		case R.id.pj_mid:
			rateLevel = "2";
			break;
		case R.id.pj_low:
			rateLevel = "3";
			break;
		// Any other id leaves rateLevel as it was.
		default:
			break;
		}

	}

	/**
	 * Rounds any fraction up to the next whole star: 0.0 up to 1.0 becomes 1.0, and 2.5
	 * becomes 3.0. Values above 5.0, and negatives, fall through to 0.0.
	 */
	private float toStarLevel(float input) {
		// Each range is closed at its top: exactly 1.0 gives 1.0, while 1.01 gives 2.0.
		if (input >= 0.0f && input <= 1.0f) {
			return 1.0f;
		} else if (input > 1.0f && input <= 2.0f) {
			return 2.0f;
		} else if (input > 2.0f && input <= 3.0f) {
			return 3.0f;
		} else if (input > 3.0f && input <= 4.0f) {
			return 4.0f;
		} else if (input > 4.0f && input <= 5.0f) {
			return 5.0f;
		}

		return 0.0f;
	}

	/**
	 * 动态调整索引
	 * 
	 * @param flagSet
	 * @param Index
	 * @return
	 */
	private int adjustIndex(boolean flagSet, int Index) {
		// onClick always passes 1, so this yields 1 on an icon's first, third and later odd clicks
		// and 0 on its even clicks.
		if (flagSet == false) {
			return Index;
		} else {
			return Index - 1;
		}
	}
}
