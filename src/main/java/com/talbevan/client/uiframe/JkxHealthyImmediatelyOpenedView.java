/*
 * Drives the data-entry form for opening a health card: name, phone, ID number, residence area,
 * nationality and a terms checkbox. Callers prefill it through fillPersonInfo or
 * fillSignFriendsInfo, set area and source through setAreaInfo and setSourceInfo, and load the
 * nationality list through showTimePicker. The area's faceMfrs value decides which of two submit
 * buttons is visible. Each button validates the fields, builds a
 * JkxHealthyImmediatelyOpenedRequest and hands it to the event callback: btDredge with code 5, and
 * btNext with code 6 wrapped in a Bundle.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.IdCardUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.MesureTimePickerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 快速零窗口开卡信息录入
 */
public class JkxHealthyImmediatelyOpenedView extends JkxBaseView implements
		View.OnClickListener {

	@Bind(R.id.tv_name)
	EditText tvName;
	@Bind(R.id.tv_phone)
	EditText tvPhone;
	@Bind(R.id.tv_sfcode)
	EditText tvSfcode;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.ll_address)
	LinearLayout llAddress;
	@Bind(R.id.ll_nation)
	LinearLayout llNation;
	@Bind(R.id.bt_dredge)
	Button btDredge;
	@Bind(R.id.bt_next)
	Button btNext;
	@Bind(R.id.tv_nation)
	TextView tvNation;  //国籍
	@Bind(R.id.reg_agree_terms)
	CheckBox reg_agree_terms;  //同意条款
	/**
	 * areaId and faceMfrs come from setAreaInfo or the fill methods and are copied into each
	 * request. faceMfrs also picks which submit button is visible.
	 */
	private String areaId;
	private String faceMfrs;
	private String source;
	/**
	 * Set by setSourceInfo. When source is "list" or "message", memberId and isSelf replace the
	 * IS_SELF and MEMBER_ID values taken from signFriends.
	 */
	private String memberId;
	private String isSelf;
	/**
	 * Sent as NATION_CODE until the picker reports a choice.
	 */
	private String nationCode="01";  //国籍代码
	/**
	 * Stays null until showTimePicker runs, so tapping the nationality row relies on that call
	 * having happened first.
	 */
	private MesureTimePickerView timePicker;

	public JkxHealthyImmediatelyOpenedView(Context mContext,
			EventCallback eventCallback) {
		super(mContext, eventCallback);
	}

	/**
	 * Set only by fillSignFriendsInfo. When it is non-null, its login flag and ID fill IS_SELF and
	 * MEMBER_ID in both submit paths.
	 */
	private JkxSignFriendsResponse signFriends;

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_healthy_immediately_opened_view, null);
		// The annotated fields stay null until this bind runs, and bindClickListeners in
		// initJkxData dereferences them.
		ButterKnife.bind(this, mJkxView);

	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		bindClickListeners();
	}

	/**
	 * 国籍
	 * @param intervals
	 */
	public void showTimePicker(final ArrayList<Interval> intervals) {
		// Each call replaces the previous picker. The listener reads only options1, using that
		// entry's text for the label and its ID as nationCode.
		timePicker = new MesureTimePickerView<>(mContext,
				Constant.TypeW.TIME_INTERVAL);
		timePicker.setPicker(intervals);// 添加数据源
		timePicker.setCyclic(false);
		timePicker.setCancelable(false);
		timePicker
				.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3) {

						String text = intervals.get(options1).getPickerViewText();
						tvNation.setText(text);
						// Label and code are updated together, so NATION_NAME and NATION_CODE in
						// later requests describe the same entry.
						nationCode=intervals.get(options1).getID();
					}
				});
	}

	/**
	 * One listener serves all five views, and onClick dispatches on view id. The checkbox has no
	 * case there, so a tap on it falls to default; only its checked state is read at submit.
	 */
	private void bindClickListeners() {
		llNation.setOnClickListener(this);
		btDredge.setOnClickListener(this);
		llAddress.setOnClickListener(this);
		btNext.setOnClickListener(this);
		reg_agree_terms.setOnClickListener(this);

	}

	/**
	 * This left button reaches onClick, which sends callback code 1 with no payload.
	 */
	private void initTitleBar() {
		Button btn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		TextView tv = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		tv.setText(R.string.dredge_healthy_card);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			this.mEventCallBack.onCallback(1, null);
			break;
		case R.id.ll_nation:
			timePicker.show();
			break;
			case R.id.bt_dredge:   //快捷开卡

				// Checks run in order, and the first failure shows its toast and returns. Nothing
				// is sent until name, phone, ID number and address are all non-empty, the name
				// passes isValidName, and the terms box is ticked. Unlike btNext, this path does
				// not check the format of the ID number or the phone.
				if (TextUtils.isEmpty(tvName.getText().toString())) {
					ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.change_info_name_hint), Toast.LENGTH_SHORT);
					return;
				}
				if (!StringUtils.isValidName(tvName
						.getText().toString())) {
					ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.name_format_fault),
							Toast.LENGTH_LONG);
					return;
				}
				if (TextUtils.isEmpty(tvPhone.getText().toString())) {
					ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.change_info_phone_number_hint), Toast.LENGTH_SHORT);
					return;
				}
				if (TextUtils.isEmpty(tvSfcode.getText().toString())) {
					ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.change_info_sfcard_hint), Toast.LENGTH_SHORT);
					return;
				}
				if (TextUtils.isEmpty(tvAddress.getText().toString())) {
					ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.toast_inhabitant), Toast.LENGTH_SHORT);
					return;
				}
				if (!reg_agree_terms.isChecked()){
					ToastUtil.show(mContext,"请先勾选", Toast.LENGTH_SHORT);
					return;

				}

				JkxHealthyImmediatelyOpenedRequest persenInfo = new JkxHealthyImmediatelyOpenedRequest();
				// Order matters here: signFriends values are written first so that a "list" or
				// "message" source overwrites them. With neither, IS_SELF and MEMBER_ID stay
				// unset.
				if (signFriends != null) {
					persenInfo.setIS_SELF(signFriends.getIS_LOGIN_USER());
					persenInfo.setMEMBER_ID(signFriends.getID());
				}
				if ("list".equals(source) || "message".equals(source)) {
					persenInfo.setIS_SELF(isSelf);
					persenInfo.setMEMBER_ID(memberId);
				}
				persenInfo.setPERSONNEL_TYPE("1");
				persenInfo.setNAME(tvName.getText().toString());
				persenInfo.setSFCODE(tvSfcode.getText().toString());
				persenInfo.setMOBILE(tvPhone.getText().toString());
				// Gender is derived from the ID number. This path sets GENDER but not FACE_MFRS or
				// SOURCE.
				persenInfo.setGENDER(BirthdayUtils.getGender(tvSfcode.getText()
						.toString(), ""));// 性别
				persenInfo.setAC_ID(areaId);
				persenInfo.setNATION_CODE(nationCode);
				persenInfo.setNATION_NAME(tvNation.getText().toString());
				this.mEventCallBack.onCallback(5,
						persenInfo);
			break;
		case R.id.ll_address:
			// Code 2 carries a Bundle whose "type" entry is "JD".
			bundle = new Bundle();
			bundle.putString("type", "JD");
			this.mEventCallBack.onCallback(2,
					bundle);
			break;
		case R.id.bt_next:
			// Runs the same emptiness, name and terms checks as btDredge, then adds two format
			// checks before building the request.
			if (TextUtils.isEmpty(tvName.getText().toString())) {
				ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.change_info_name_hint), Toast.LENGTH_SHORT);
				return;
			}
			if (!StringUtils.isValidName(tvName
					.getText().toString())) {
				ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.name_format_fault),
						Toast.LENGTH_LONG);
				return;
			}
			if (TextUtils.isEmpty(tvPhone.getText().toString())) {
				ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.change_info_phone_number_hint), Toast.LENGTH_SHORT);
				return;
			}
			if (TextUtils.isEmpty(tvSfcode.getText().toString())) {
				ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.change_info_sfcard_hint), Toast.LENGTH_SHORT);
				return;
			}
			if (TextUtils.isEmpty(tvAddress.getText().toString())) {
				ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.toast_inhabitant), Toast.LENGTH_SHORT);
				return;
			}
			boolean ischeck= reg_agree_terms.isChecked();
			if (!ischeck){

				ToastUtil.show(mContext,"请先勾选",Toast.LENGTH_SHORT);
				return;
			}

			JkxHealthyImmediatelyOpenedRequest persenInfo1 = new JkxHealthyImmediatelyOpenedRequest();
			persenInfo1.setNAME(tvName.getText().toString());

			try {
				// validate receives the lowercased ID number. Any non-empty returned string, or a
				// ParseException, counts as invalid and stops with the same toast.
				String error = IdCardUtils.validate(tvSfcode.getText().toString().toLowerCase());
				if(!"".equals(error)) {
					ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
				return;
			}

			// The phone number is trimmed for this check but is sent untrimmed in MOBILE.
			if (!StringUtils.isMobile(tvPhone.getText().toString().trim())) {
				ToastUtil.show(mContext,mContext.getResources( ).getString(R.string.phone_format_mistaken), Toast.LENGTH_SHORT);
				return;
			}
			// Same override order as btDredge: signFriends first, then a "list" or "message"
			// source replaces both values.
			if (signFriends != null) {
				persenInfo1.setIS_SELF(signFriends.getIS_LOGIN_USER());
				persenInfo1.setMEMBER_ID(signFriends.getID());
			}
			if ("list".equals(source) || "message".equals(source)) {
				persenInfo1.setIS_SELF(isSelf);
				persenInfo1.setMEMBER_ID(memberId);
			}
			persenInfo1.setPERSONNEL_TYPE("1");
			persenInfo1.setSFCODE(tvSfcode.getText().toString());
			persenInfo1.setMOBILE(tvPhone.getText().toString());
			persenInfo1.setAC_ID(areaId);
			persenInfo1.setFACE_MFRS(faceMfrs);
			persenInfo1.setNATION_NAME(tvNation.getText().toString());
			persenInfo1.setNATION_CODE(nationCode);
			persenInfo1.setSOURCE(source);
			// putSerializable requires the request type to be Serializable. Unlike code 5, this
			// payload carries FACE_MFRS and SOURCE but no GENDER.
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable("open_card", persenInfo1);
			this.mEventCallBack.onCallback(6, bundle2);
			break;
		default:
			break;
		}
	}

	public void setBackButtonHandler(Handler mHandler) {
		// Hands the title back button and the given Handler to LoadingUtil.bind.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), mHandler);
	}

	/**
	 * Only faceMfrs "0" shows btDredge; any other value, including null or empty, shows btNext.
	 * The fill methods differ: for faceMfrs "", setAreaInfo shows btNext while fillPersonInfo
	 * shows btDredge.
	 */
	public void setAreaInfo(String id, String address, String faceMfrs) {
		areaId = id;
		this.faceMfrs = faceMfrs;
		tvAddress.setText(address);
		if ("0".equals(faceMfrs)) {
			btDredge.setVisibility(View.VISIBLE);
			btNext.setVisibility(View.GONE);
		} else {
			btDredge.setVisibility(View.GONE);
			btNext.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns params holding an empty pair list; no form value is added.
	 */
	public RequestParams buildParams() {
		RequestParams params = new RequestParams();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		params.setParams(nameValuePairs);
		return params;
	}

	/**
	 * Prefills the text fields and leaves them editable. An empty or "0" faceMfrs shows btDredge,
	 * and any other value shows btNext.
	 */
	public void fillPersonInfo(UserInfo mUserInfo, JkxAreaBean mJkxAreaBean) {
		tvName.setText(mUserInfo.name);
		tvSfcode.setText(mUserInfo.idCard);
		tvPhone.setText(mUserInfo.phoneNumber);
		tvAddress.setText(mJkxAreaBean.getAREA_NAME());
		areaId = mJkxAreaBean.getAREA_ID();
		faceMfrs = mJkxAreaBean.getFACE_MFRS();
		if (TextUtils.isEmpty(faceMfrs) || "0".equals(faceMfrs)) {
			btDredge.setVisibility(View.VISIBLE);
			btNext.setVisibility(View.GONE);
		} else {
			btDredge.setVisibility(View.GONE);
			btNext.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * memberId and isSelf take effect only for the sources "list" and "message". btNext also sends
	 * source as SOURCE.
	 */
	public void setSourceInfo(String source, String memberId, String isSelf) {
		this.source = source;
		this.memberId = memberId;
		this.isSelf = isSelf;
	}

	/**
	 * Stores persenInfo as signFriends and locks the name and ID number against editing, while the
	 * phone stays editable. The button choice follows the same empty-or-"0" rule as
	 * fillPersonInfo.
	 */
	public void fillSignFriendsInfo(JkxSignFriendsResponse persenInfo,
			JkxAreaBean mJkxAreaBean) {
		areaId = mJkxAreaBean.getAREA_ID();
		faceMfrs = mJkxAreaBean.getFACE_MFRS();
		this.signFriends = persenInfo;
		tvName.setText(persenInfo.getMEMBER_NAME());
		tvName.setEnabled(false);
		tvSfcode.setText(persenInfo.getSFCODE());
		tvSfcode.setEnabled(false);
		tvPhone.setText(persenInfo.getMOBILE());
		tvAddress.setText(mJkxAreaBean.getAREA_NAME());
		if (TextUtils.isEmpty(faceMfrs) || "0".equals(faceMfrs)) {
			btDredge.setVisibility(View.VISIBLE);
			btNext.setVisibility(View.GONE);
		} else {
			btDredge.setVisibility(View.GONE);
			btNext.setVisibility(View.VISIBLE);
		}
	}

}
