/*
 * Shows a booking form for a checkup package and turns it into a reservation request. fillDetail
 * shows the chosen hospital, package, price and date, and prefills the signed-in user.
 * fillFriendInfo, typed edits and the sex popup can then change the person being booked. onClick
 * checks the fields in a fixed order and passes the built request up through the event callback
 * with code 2. Other clicks report code 1 (back), 3 (pick a person), 4 (map, after a one-shot
 * Baidu location fix that is then reused) and 5 (the alert label).
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxZJKPeopleReservationInformationRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxZJKTJTCDetailResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.HighlightText;
import com.talbevan.client.tool.IdCardUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.SelectPicPopupWindow;

import java.text.ParseException;
import java.util.HashMap;

/**
 * initJkxData reads every widget from mJkxView, so it relies on createJkxLayout having inflated
 * that view first.
 */
public class PeopleReservationView extends JkxBaseView implements OnClickListener {

	private TextView medicalTimeView;
	private TextView hospitalNameView;
	private TextView comboNameView;
	private TextView noWayToTakeView;
	private TextView priceView;
	private TextView patientAlertView;
	private EditText nameEdit;
	private EditText sfCodeEdit;
	private EditText ageEdit;
	private EditText mobileEdit;
	private TextView sexView;
	private EditText parentSfCodeEdit;
	private RadioButton rbAdult;
	private RadioButton rbChildren;
	private TextView titleText;
	private TextView ruleText;
	private TextView hintText;
	private TextView startView;
	private CheckBox ruleCheckBox;
	
	/**
	 * Gender code sent in the request: "1" or "2" when set from the popup, and "" after clearForm.
	 */
	private String gender;
	/**
	 * Set only by the radio group listener; onClick uses it to decide whether the own ID or the
	 * parent ID is required.
	 */
	private boolean isChildren;
	private String medicalTime;
	/**
	 * Shop coordinates are kept as strings and passed unchanged into the map event.
	 */
	private String shopLng;
	private String shopLat;
	private LinearLayout parentSfzhLayout;
	private View divider;
	private JkxZJKTJTCDetailResponse detailResponse;
	private UserInfo userInfo;
	
	/**
	 * 定位相关参数
	 */
	private LocationClient locationClient;
	private String statusText;
	/**
	 * Filled by the location listener; once locationReady is true, look_map reuses this result
	 * instead of locating again.
	 */
	private String locationAddress;
	private boolean locationReady;
	/**
	 * Reused across map reports: mCity is written only by the location listener, and the other
	 * keys are overwritten on every report.
	 */
	private HashMap<String, String> mapParams = new HashMap<String, String>();

	public PeopleReservationView(Context context, EventCallback callBack) {
		super(context, callBack);
	}
	
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zjk_people_reservation_information_view, null);
		
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}
	
	/**
	 * mJkxView must already be inflated, because the title view is looked up from it.
	 */
	public void setTitleHandler(Handler handler) {
		View titleView = mJkxView.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(titleView, handler);
	}

	private void initViews() {
		hospitalNameView = (TextView) mJkxView.findViewById(R.id.hospital_name);
		medicalTimeView = (TextView) mJkxView.findViewById(R.id.medical_time);
		comboNameView = (TextView) mJkxView.findViewById(R.id.medical_packages);
		noWayToTakeView = (TextView) mJkxView.findViewById(R.id.no_way_to_take);
		priceView = (TextView) mJkxView.findViewById(R.id.price);
		patientAlertView = (TextView) mJkxView.findViewById(R.id.alert_jiuzhenren);
		patientAlertView.setOnClickListener(this);
		nameEdit = (EditText) mJkxView.findViewById(R.id.et_name);
		startView = (TextView) mJkxView.findViewById(R.id.tv_start);
		parentSfCodeEdit = (EditText) mJkxView.findViewById(R.id.et_sfcode_mother);
		sfCodeEdit = (EditText) mJkxView.findViewById(R.id.et_sfcode);
		// sexView and ageEdit are assigned further down; this works because the watcher only fires
		// on later text changes.
		sfCodeEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int after, int before) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only full 15- or 18-character IDs are checked. For example, 17 typed characters
				// leave sex and age untouched, and the 18th triggers the fill.
				if(s.length() > 0 && (s.length() == 15 || s.length() == 18)) {
					try {
						// Validation runs on the lowercased text, and an empty result counts as
						// valid. An invalid ID leaves the earlier gender, sex and age as they
						// were.
						if(TextUtils.isEmpty(IdCardUtils.validate(s.toString().toLowerCase()))) {
							gender = StringUtils.getGenderCode(s.toString());
							sexView.setText(StringUtils.getGenderName(gender));
							ageEdit.setText(StringUtils.getAgeFromIdCard(s.toString()));
						}
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		ageEdit = (EditText) mJkxView.findViewById(R.id.et_age);
		mobileEdit = (EditText) mJkxView.findViewById(R.id.et_mobile);
		sexView = (TextView) mJkxView.findViewById(R.id.tv_sex);
		sexView.setOnClickListener(this);
		parentSfzhLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_mother_sfzh);
		divider = mJkxView.findViewById(R.id.line);
		rbAdult = (RadioButton) mJkxView.findViewById(R.id.rb_adult);
		rbChildren = (RadioButton) mJkxView.findViewById(R.id.rb_children);
		RadioGroup rgGroup = (RadioGroup) mJkxView.findViewById(R.id.rg_group);
		rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This also runs for setChecked calls in fillDetail and fillFriendInfo, but only
				// when the checked button actually changes. Those methods therefore set the radio
				// before filling the fields, or the data would be wiped.
				clearForm();
				if(checkedId == R.id.rb_adult) {
					parentSfzhLayout.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
					startView.setVisibility(View.VISIBLE);
					isChildren = false;
				} else if(checkedId == R.id.rb_children) {
					parentSfzhLayout.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
					// INVISIBLE hides the marker but keeps its space, unlike GONE.
					startView.setVisibility(View.INVISIBLE);
					isChildren = true;
				}
			}
		});
		ImageView selectPeopleIcon = (ImageView) mJkxView.findViewById(R.id.iv_select_people);
		selectPeopleIcon.setOnClickListener(this);
		ruleCheckBox = (CheckBox) mJkxView.findViewById(R.id.cb_ruler);
		TextView lookMap = (TextView) mJkxView.findViewById(R.id.look_map);
		lookMap.setOnClickListener(this);
		ruleText = (TextView) mJkxView.findViewById(R.id.tv_ruler);
		// Colors only the closing phrase of the rule sentence, which must appear verbatim inside
		// the full text.
		ruleText.setText(new HighlightText(mContext, "预约成功并缴费，请您于体检当天体检时间段前，凭预约人身份证或者电子健康卡到医院制定地点体检，过期作废。", "过期作废。", R.color.highlight_color).highlight().getText());
		Button yuyueButton = (Button) mJkxView.findViewById(R.id.yuyue);
		yuyueButton.setOnClickListener(this);
		
	}

	private void initTitleBar() {
		Button backView = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        backView.setVisibility(View.VISIBLE);
        backView.setBackgroundResource(R.drawable.bt_back);
        backView.setOnClickListener(this);
        TextView titleView = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
        titleView.setText(R.string.yuyue_message);
	}
	
	/**
	 * Stores the package details and coordinates for onClick and reportMapEvent. Both read
	 * detailResponse, so this must run before the booking or map button is pressed.
	 */
	public void fillDetail(JkxZJKTJTCDetailResponse detailResponse, String medicalTime, String shopLng, String shopLat) {
		this.detailResponse = detailResponse;
		this.medicalTime = medicalTime;
		this.shopLng = shopLng;
		this.shopLat = shopLat;
		medicalTimeView.setText(this.medicalTime);
		// An empty hospital or package name shows the placeholder "暂无", and an empty price shows
		// "¥0".
		if(TextUtils.isEmpty(detailResponse.getHos_name())) {
			hospitalNameView.setText("暂无");
		} else {
			hospitalNameView.setText(detailResponse.getHos_name());
		}
		if(TextUtils.isEmpty(detailResponse.getComboName())) {
			comboNameView.setText("暂无");
		} else {
			comboNameView.setText(detailResponse.getComboName());
		}
		if(TextUtils.isEmpty(detailResponse.getComboPrice())) {
			priceView.setText("¥0");
		} else {
			priceView.setText("¥" + detailResponse.getComboPrice());
		}
		// A memberType of "2" selects child mode, and any other value, including null, selects
		// adult mode.
		UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
		if(TextUtils.equals(userInfo.memberType, "2")) {
			rbChildren.setChecked(true);
		}else {
			rbAdult.setChecked(true);
		}
		nameEdit.setText(userInfo.name);
		// Setting the ID triggers the watcher, which may fill sex and age. The next lines then set
		// gender and the sex label again from BirthdayUtils.
		sfCodeEdit.setText(userInfo.idCard);
		mobileEdit.setText(userInfo.phoneNumber);
		gender = BirthdayUtils.getGender(userInfo.idCard, "");
		sexView.setText(StringUtils.getGenderName(BirthdayUtils.getGender(userInfo.idCard, "")));
	}
	
	/**
	 * The first call builds and configures the client, and later calls only restart it. The
	 * listener stops the client after the first fix, so each start yields one report.
	 */
	private void startLocation() {
		if(locationClient != null) {
			locationClient.start();
		} else {
			locationClient = new LocationClient(mContext.getApplicationContext());
			locationClient.registerLocationListener(new BDAbstractLocationListener() {
				
				@Override
				public void onReceiveLocation(BDLocation location) {
					String cityName = location.getCity();
					if(cityName == null) {
						// A fix without a city falls back to the city string resource.
						cityName = mContext.getResources().getString(R.string.beijing_city);
					}
					locationAddress = location.getAddrStr();
					mapParams.put("mCity", cityName);
					locationClient.stop();
					locationReady = true;
					reportMapEvent();
				}
			});
			LocationClientOption option = new LocationClientOption();;
			option.setOpenGps(true);
			// Requests bd09ll coordinates, repeats every 1000 ms until stopped, and asks for the
			// full address so getAddrStr can return text.
			option.setCoorType("bd09ll");
			option.setScanSpan(1000);
			option.setAddrType("all");
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	/**
	 * Both the destination name and the destination address keys carry the hospital name. The
	 * whole map is sent with code 4.
	 */
	private void reportMapEvent() {
		mapParams.put("Shop_Lng", shopLng);
		mapParams.put("Shop_Lat", shopLat);
		mapParams.put("MapStart", locationAddress);
		mapParams.put("MapEndName", detailResponse.getHos_name());
		mapParams.put("MapEndAdress", detailResponse.getHos_name());
		mEventCallBack.onCallback(4, mapParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.iv_select_people:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.yuyue:
			// Each check shows a toast and returns at the first failure, so no request is sent
			// until every field passes.
			if (TextUtils.isEmpty(nameEdit.getText())) {
				ToastUtil.show(mContext.getResources().getString(R.string.change_info_name_hint));
				return;
			}
			// Adults must give a valid own ID, while children may leave it empty.
			if(!isChildren) {
				if(TextUtils.isEmpty(sfCodeEdit.getText())) {
					ToastUtil.show(mContext.getResources().getString(R.string.change_info_sfcard_hint));
					return;
				} else {
					try {
						if(!TextUtils.isEmpty(IdCardUtils.validate(sfCodeEdit.getText().toString().toLowerCase()))) {
							ToastUtil.show(mContext.getResources().getString(R.string.sf_card_format_wrong));
							return;
						}
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
				}
			}
			if(TextUtils.isEmpty(sexView.getText().toString())) {
				ToastUtil.show(mContext.getResources().getString(R.string.change_info_sex_hint));
				return;
			}
			if(TextUtils.isEmpty(ageEdit.getText().toString())) {
				ToastUtil.show(mContext.getResources().getString(R.string.change_info_age_hint));
				return;
			}
			// Whenever an own ID is present, in either mode, it is cross-checked against the shown
			// sex and age, and a mismatch stops the booking.
			if(!TextUtils.isEmpty(sfCodeEdit.getText())) {
				if(!BirthdayUtils.checkIdCardInfo(sfCodeEdit.getText().toString(), sexView.getText().toString(), ageEdit.getText().toString(), mContext)) {
					return;
				}
			}
			if(isChildren) {
				if(TextUtils.isEmpty(parentSfCodeEdit.getText())) {
					ToastUtil.show(mContext.getResources().getString(R.string.input_parent_sfcode_hint));
					return;
				} else {
					try {
						if(!TextUtils.isEmpty(IdCardUtils.validate(parentSfCodeEdit.getText().toString().toLowerCase()))) {
							ToastUtil.show(mContext.getResources().getString(R.string.parent_sfcode_is_error));
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			if(TextUtils.isEmpty(mobileEdit.getText().toString())) {
				ToastUtil.show(mContext.getResources().getString(R.string.change_info_phone_number_hint));
				return;
			}
				String mobile = mobileEdit.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					ToastUtil.show(mContext.getResources().getString(R.string.change_info_phone_number_hint));
					return;
				} else {
					// The number must also pass StringUtils.isMobile.
					if (!StringUtils.isMobile(mobile)) {
						ToastUtil.show(mContext.getResources().getString(R.string.phone_format_mistaken));
						return;
					}
				}
				// The rules checkbox must be ticked before the request is built.
				if(!ruleCheckBox.isChecked()) {
					ToastUtil.show("请勾选同意规则");
					return;
				}
				JkxZJKPeopleReservationInformationRequest request = new JkxZJKPeopleReservationInformationRequest();
				request.setComboName(comboNameView.getText().toString());
				request.setComboPrice(detailResponse.getComboPrice());
				request.setPhysicalDate(medicalTimeView.getText().toString());
				request.setReceiveName(nameEdit.getText().toString());
				// A child booked without an own ID is sent with the parent's ID as the receiver
				// ID.
				if(TextUtils.isEmpty(sfCodeEdit.getText().toString())) {
					request.setReceiveSfcode(parentSfCodeEdit.getText().toString());
				} else {
					request.setReceiveSfcode(sfCodeEdit.getText().toString());
				}
				// This sends the gender code held in the field. It is set by fillDetail,
				// fillFriendInfo, a typed ID or the sex popup.
				request.setReceiveGender(gender);
				request.setReceiveAge(ageEdit.getText().toString());
				// The parent ID is sent as typed, even in adult mode, where its row is hidden.
				request.setgSfcode(parentSfCodeEdit.getText().toString());
				request.setReceiveMobile(mobileEdit.getText().toString());
				request.setComboCode(detailResponse.getComboCode());
				request.setShopId(detailResponse.getShopId());
				mEventCallBack.onCallback(2, request);
			break;
		case R.id.alert_jiuzhenren:
			mEventCallBack.onCallback(5, null);
			break;
		case R.id.look_map:
			// With a cached fix the map event is sent at once; otherwise the location listener
			// sends it when the fix arrives.
			if(locationReady) {
				reportMapEvent();
			} else {
				startLocation();
			}
			break;
		case R.id.tv_sex:
			// Only the content "男" maps to "1", and every other content passed to selectItem maps
			// to "2". The label shows the chosen text itself.
			SelectPicPopupWindow menuWindow = new SelectPicPopupWindow(mContext, mJkxView); 
			menuWindow.setData("男", "女", "取消"); 
			//设置按钮监听 
			menuWindow.setOnSelectItemOnclickListener(new SelectPicPopupWindow.OnSelectItemOnclickListener() {
				
				@Override
				public void selectItem(String content) {
					if(TextUtils.equals(content, "男")) {
						gender = "1";
					} else {
						gender = "2";
					}
					sexView.setText(content);
				}
			});
			menuWindow.showPopWindow();
			break;
		default:
			break;
		}
	}
	
	/**
	 * A MEMBER_TYPE of "1" selects adult, and anything else selects child. Setting the radio first
	 * lets a mode switch clear the form before the friend's data is written.
	 */
	public void fillFriendInfo(JkxSignFriendsResponse result) {
		if(TextUtils.equals("1", result.getMEMBER_TYPE())) {
			rbAdult.setChecked(true);
		} else {
			rbChildren.setChecked(true);
		}
		nameEdit.setText(result.getMEMBER_NAME());
		sfCodeEdit.setText(result.getSFCODE());
		mobileEdit.setText(result.getMOBILE());
		gender = BirthdayUtils.getGender(result.getSFCODE(), result.getSEX());
		sexView.setText(StringUtils.getGenderName(BirthdayUtils.getGender(result.getSFCODE(), result.getSEX())));
		// Age is derived from the ID, and the value the watcher may have set a moment earlier is
		// overwritten.
		ageEdit.setText(StringUtils.getAgeFromIdCard(result.getSFCODE()));
		parentSfCodeEdit.setText(result.getM_SFCODE());
	}
	
	/**
	 * Changes only the mobile field; gender, sex and age are left as they are.
	 */
	public void setMobile(String mobile) {
		mobileEdit.setText(mobile);
	}
	
	/**
	 * Resets gender to "", so the sex check in onClick fails until a sex is set again. The radio
	 * mode, rule checkbox and location cache are left as they are.
	 */
	public void clearForm() {
		nameEdit.setText("");
		sfCodeEdit.setText("");
		mobileEdit.setText("");
		gender = "";
		sexView.setText("");
		ageEdit.setText("");
		parentSfCodeEdit.setText("");
	}
	

}
