/*
 * Edits a resident's profile on an inflated form and turns the form either into a modify request
 * or back into the held UserInfo. initJkxData finds the widgets and builds the popups, pickers and
 * area selector, and fillPersonInfo must run after it because it writes into those widgets and
 * into selectedAreas. The choice widgets store codes in fields (genderCode, marriageCode,
 * educationCode, professionCode, homeAcId, gwAcCode) that buildRequest and saveToPersonInfo read
 * later. The area selector asks the host for data through callback code 5 and receives it in
 * onAcContainerLoaded. Saving checks the name, the ID format and the ID's gender digit before
 * sending code 2 with the request.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.rqt.obj.JkxAcContainerRequest;
import com.talbevan.client.rqt.obj.JkxModifyPersonInfoRequest;
import com.talbevan.client.rsp.obj.JkxAcContainerRes;
import com.talbevan.client.rsp.obj.JkxAcContainerResList;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRRes;
import com.talbevan.client.tool.IdCardUtils;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ClickEditText;
import com.talbevan.client.view.SelectPicPopupWindow;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.MesureTimePickerView;

import java.text.ParseException;
import java.util.ArrayList;

public class ModifyPersonInfoView extends JkxBaseView implements View.OnClickListener {

	private SelectPicPopupWindow marriagePopup;
	/**
	 * Full, unmasked ID number; the edit box shows a masked form until it is first tapped, and
	 * buildRequest replaces this value with the box text once the box no longer equals the mask.
	 */
	private String idCard;
	private UserInfo personInfo;
	/**
	 * Set by the first tap, so later taps do not overwrite what the user has typed with the stored
	 * number.
	 */
	private boolean idCardRevealed;
	private EditText nameEdit;
	private ClickEditText cardEdit;
	private TextView sexView;
	private TextView marriageView;
	private EditText addressEdit;
	private EditText mailEdit;
	private EditText medicalCardEdit;
	/**
	 * "1" or "2", or "" while the ID box does not hold a complete valid number; written by the sex
	 * popup, the ID text watcher and fillPersonInfo, and compared with the ID's gender digit in
	 * checkIdCard15/18.
	 */
	private String genderCode;
	/**
	 * "1" for 已婚 and "2" for 未婚; stays null until chosen or loaded with one of those codes.
	 */
	private String marriageCode;
	private chihane.jdaddressselector.AddressSelector addressSelector;
	private chihane.jdaddressselector.BottomDialog addressDialog;
	/**
	 * Area items from the most recent load; buildAcItems wraps them for the selector.
	 */
	private ArrayList<JkxAcContainerRes> acContainers;

	/**
	 * True while onAcContainerLoaded replays saved selections, so the selected listener keeps the
	 * dialog open; cleared on the first completed selection.
	 */
	private boolean reselecting = false;
	private TextView publicHealthAreaView;
	private SelectPicPopupWindow sexPopup;

	/**
	 * Gender derived from the last ID number checked: 1 for an odd digit, 2 for an even one.
	 */
	private int genderValue;
	private TextView educationView;
	private TextView professionView;
	private MesureTimePickerView educationPicker;
	private MesureTimePickerView professionPicker;
	private String gwAcCode;
	private String publicHealthAreaName;
	private TextView homeAreaView;
	/**
	 * ID of the deepest area chosen; stays empty until a selection or a profile with areas is
	 * loaded.
	 */
	private String homeAcId = "";
	/**
	 * Area chain from the profile, replayed into the selector when data arrives; set to null after
	 * one replay so later loads do not repeat it.
	 */
	private ArrayList<JkxAlreadySelectedQRRes> selectedAreas;
	/**
	 * Chain from the latest completed selection; stays null until the user or a replay completes
	 * one.
	 */
	private ArrayList<JkxAlreadySelectedQRRes> pickedAreas;
	private String educationCode;
	private String professionCode;

	/**
	 * 构造方法
	 */
	public ModifyPersonInfoView(Context context, EventCallback jkxCallback) {
		super(context, jkxCallback);
	}

	/**
	 * 创建界面布局
	 */
	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_modify_person_info, null);
	}

	/**
	 * Requires fillPersonInfo to have set personInfo. idCard here is the field, so an ID typed
	 * into the box reaches personInfo only after buildRequest has run.
	 */
	public void saveToPersonInfo() {
		personInfo.name = nameEdit.getText().toString();
		personInfo.gwAcCode = gwAcCode;
		personInfo.gwAcName = publicHealthAreaView.getText().toString();

		personInfo.sex = genderCode;
		personInfo.address = addressEdit.getText().toString();
		// The address is also written to the app's private "USER_ASSRESS" preferences under the
		// key "address".
		JkxApp.getInstance().getSharedPreferences("USER_ASSRESS", Context.MODE_PRIVATE).edit().putString("address", personInfo.address).apply();
		personInfo.marriage = marriageCode;
		personInfo.idCard = idCard;
		personInfo.education = educationCode;
		personInfo.profession = professionCode;

		personInfo.mail = mailEdit.getText().toString();
		personInfo.medicalCard = medicalCardEdit.getText().toString();
		// Without a completed selection, acBunch keeps its loaded areas instead of being emptied.
		if (pickedAreas != null) {
			personInfo.acBunch.clear();
			personInfo.acBunch.addAll(pickedAreas);
		}
	}

	/**
	 * The left button and the right (save) button both route to onClick, which tells them apart by
	 * view id.
	 */
	public void setupTitleBar() {
		Button menuBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		menuBtn.setVisibility(View.VISIBLE);
		menuBtn.setOnClickListener(this);

		TextView titleTextView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleTextView.setText(R.string.my_info);

		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setText(mContext.getResources().getString(R.string.save));
		backBtn.setOnClickListener(this);

	}

	/**
	 * 初始化内容
	 */
	@Override
	protected void initJkxData() {
		// bindViews must come before the setup methods, because their callbacks write into the
		// views it finds; setupAddressSelector creates the dialog that the et_qr click shows.
		setupTitleBar();
		bindViews();
		setupAddressSelector();
		setupSexPopup();
		setupMarriagePopup();
		setupEducationPicker();
		setupProfessionPicker();
	}

	/**
	 * The picker reports a position that indexes dataList, and the Interval id at that position
	 * becomes educationCode; for example, position 5 is 本科, built with id 6.
	 */
	private void setupEducationPicker() {
		final ArrayList<Interval> dataList = new ArrayList<>();
		dataList.add(new Interval(Long.valueOf("1"), "小学"));
		dataList.add(new Interval(Long.valueOf("2"), "中学"));
		dataList.add(new Interval(Long.valueOf("3"), "高中"));
		dataList.add(new Interval(Long.valueOf("4"), "中专"));
		dataList.add(new Interval(Long.valueOf("5"), "大专"));
		dataList.add(new Interval(Long.valueOf("6"), "本科"));
		dataList.add(new Interval(Long.valueOf("7"), "硕士"));
		dataList.add(new Interval(Long.valueOf("8"), "博士"));
		dataList.add(new Interval(Long.valueOf("9"), "其他"));
		// Starts on the first entry, does not wrap, and cannot be dismissed by cancelling.
		educationPicker = new MesureTimePickerView(mContext, Constant.TypeW.TIME_INTERVAL);
		educationPicker.setTitle("设置学历");
		educationPicker.setPicker(dataList);
		educationPicker.setCyclic(false);
		educationPicker.setCancelable(false);
		educationPicker.setSelectOptions(0);
		//选择后回调
		educationPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				//返回的分别是三个级别的选中位置
				String tx = dataList.get(options1).getPickerViewText();
				educationView.setText(tx);
				educationCode = dataList.get(options1).getPickerViewId();
			}
		});
	}

	/**
	 * Same scheme as the education picker, with eight entries whose ids run from 1 to 8.
	 */
	private void setupProfessionPicker() {
		final ArrayList<Interval> dataList = new ArrayList<>();
		dataList.add(new Interval(Long.valueOf("1"), "国家机关、党群组织、企业、事业单位负责人"));
		dataList.add(new Interval(Long.valueOf("2"), "专业技术人员"));
		dataList.add(new Interval(Long.valueOf("3"), "办事人员和有关人员"));
		dataList.add(new Interval(Long.valueOf("4"), "商业、服务业人员"));
		dataList.add(new Interval(Long.valueOf("5"), "农、林、牧、渔、水利业生产人员"));
		dataList.add(new Interval(Long.valueOf("6"), "生产、运输设备操作人员及有关人员"));
		dataList.add(new Interval(Long.valueOf("7"), "军人"));
		dataList.add(new Interval(Long.valueOf("8"), "不便分类的其他从业人员"));
		professionPicker = new MesureTimePickerView(mContext, Constant.TypeW.TIME_INTERVAL);
		professionPicker.setTitle("设置职业");
		professionPicker.setPicker(dataList);
		professionPicker.setCyclic(false);
		professionPicker.setCancelable(false);
		professionPicker.setSelectOptions(0);
		//选择后回调
		professionPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				//返回的分别是三个级别的选中位置
				String tx = dataList.get(options1).getPickerViewText();
				professionView.setText(tx);
				professionCode = dataList.get(options1).getPickerViewId();
			}
		});
	}

	private void setupSexPopup() {

		// The popup is created once and reused; its data and listener are set again on each call.
		if (sexPopup == null) {
			sexPopup = new SelectPicPopupWindow(mContext, mJkxView);
		}
		sexPopup.setData("男", "女", mContext.getResources().getString(R.string.cancel));
		sexPopup.setOnSelectItemOnclickListener(new SelectPicPopupWindow.OnSelectItemOnclickListener() {

			@Override
			public void selectItem(String text) {
				sexView.setText(text);
				// Any text other than 男 sets genderCode to "2".
				if ("男".equals(text)) {
					genderCode = "1";
				} else {
					genderCode = "2";
				}
			}
		});
	}

	private void setupMarriagePopup() {

		if (marriagePopup == null) {
			marriagePopup = new SelectPicPopupWindow(mContext, mJkxView);
		}
		marriagePopup.setData("已婚", "未婚", mContext.getResources().getString(R.string.cancel));
		marriagePopup.setOnSelectItemOnclickListener(new SelectPicPopupWindow.OnSelectItemOnclickListener() {
			@Override
			public void selectItem(String text) {

				marriageView.setText(text);
				// Any text other than 已婚 sets marriageCode to "2".
				if ("已婚".equals(text)) {
					marriageCode = "1";
				} else {
					marriageCode = "2";
				}
			}
		});
	}

	/**
	 * Clicks on the sex, marriage, education and profession rows open their popups or pickers in
	 * onClick.
	 */
	private void bindViews() {
		LinearLayout llSex = (LinearLayout) mJkxView.findViewById(R.id.ll_sex);
		llSex.setOnClickListener(this);
		LinearLayout llMarriage = (LinearLayout) mJkxView.findViewById(R.id.ll_marriage);
		llMarriage.setOnClickListener(this);
		LinearLayout llEducation = (LinearLayout) mJkxView.findViewById(R.id.ll_education);
		llEducation.setOnClickListener(this);
		LinearLayout llProfession = (LinearLayout) mJkxView.findViewById(R.id.ll_profession);
		llProfession.setOnClickListener(this);
		nameEdit = (EditText) mJkxView.findViewById(R.id.person_name);
		cardEdit = (ClickEditText) mJkxView.findViewById(R.id.edit_card);
		sexView = (TextView) mJkxView.findViewById(R.id.sex);
		marriageView = (TextView) mJkxView.findViewById(R.id.marriage);
		educationView = (TextView) mJkxView.findViewById(R.id.education);
		addressEdit = (EditText) mJkxView.findViewById(R.id.address);

		mailEdit = (EditText) mJkxView.findViewById(R.id.mail);

		medicalCardEdit = (EditText) mJkxView.findViewById(R.id.medical_card);
		professionView = (TextView) mJkxView.findViewById(R.id.profession);
		homeAreaView = (TextView) mJkxView.findViewById(R.id.et_qr);
		homeAreaView.setOnClickListener(this);
		// Created empty here so fillPersonInfo can append the profile's areas to it.
		if (selectedAreas == null) {
			selectedAreas = new ArrayList<>();
		}
		selectedAreas.clear();

		publicHealthAreaView = (TextView) mJkxView.findViewById(R.id.public_health_area);
		publicHealthAreaView.setOnClickListener(this);
	}

	/**
	 * Replaces the container list with the response page, leaving it empty when the response or
	 * page is null, then calls retrieveData(0) on the selector.
	 */
	public void onAcContainerLoaded(JkxAcContainerResList responseBody) {
		if (acContainers == null) {
			acContainers = new ArrayList<>();
		}
		acContainers.clear();
		if (responseBody != null && responseBody.getPAGE() != null) {
			acContainers.addAll(responseBody.getPAGE());
		}
		addressSelector.retrieveData(0);
		// Replays saved areas: for each saved area, every container with the same ID is passed to
		// selectItem. For example, if the saved chain starts with an area whose ID matches the
		// container at index 3, selectItem(3) is called.
		if (selectedAreas != null && selectedAreas.size() > 0) {
			reselecting = true;
			for (int i = 0; i < selectedAreas.size(); i++) {
				for (int j = 0; j < acContainers.size(); j++) {
					if (selectedAreas.get(i).getID().equals(acContainers.get(j).getID())) {

						addressSelector.selectItem(j);
					}
				}
			}
		}
	}

	private void setupAddressSelector() {
		if (addressSelector == null) {
			// The selector and its listeners are built only once, even if this runs again.
			addressSelector = new chihane.jdaddressselector.AddressSelector(mContext, 7);
			addressSelector.setOnDataRequestListener(new chihane.jdaddressselector.OnDataRequestListener() {
				@Override
				public void onDataRequest(String id) {
					if ("".equals(id)) {
					}
					// Each request the selector raises goes to the host as code 5 with the
					// requested ID; the host's answer is expected back through
					// onAcContainerLoaded.
					JkxAcContainerRequest containerRequest = new JkxAcContainerRequest();
					containerRequest.setID(id);
					mEventCallBack.onCallback(5, containerRequest);
				}
			});

			addressSelector.setDataProvider(new chihane.jdaddressselector.DataProvider() {
				@Override
				public void provideData(int currentTabPosition, int count, chihane.jdaddressselector.DataProvider.DataReceiver addressProvider) {
					// Sends whatever is currently loaded; tab position and count are not used.
					addressProvider.send(buildAcItems());
				}
			});
			addressSelector.setSelectedListener(new chihane.jdaddressselector.SelectedListener() {
				@Override
				public void onAddressSelected(ArrayList<chihane.jdaddressselector.ISelectAble> list) {
					String address = "";
					if (pickedAreas == null) {
						pickedAreas = new ArrayList<>();
					}
					pickedAreas.clear();
					// Each level of the chosen chain is copied into pickedAreas in order.
					for (chihane.jdaddressselector.ISelectAble qrCodeAreaBean : list) {
						address += qrCodeAreaBean.getName() + " ";
						JkxAlreadySelectedQRRes jkxAlreadySelectedQRRes = new JkxAlreadySelectedQRRes();
						jkxAlreadySelectedQRRes.setID(qrCodeAreaBean.getId());
						jkxAlreadySelectedQRRes.setNAME(qrCodeAreaBean.getName());
						pickedAreas.add(jkxAlreadySelectedQRRes);
					}
					// The last level becomes the home area ID and the displayed name.
					homeAcId = list.get(list.size() - 1).getId();
					homeAreaView.setText(list.get(list.size() - 1).getName());
					// A user selection closes the dialog. A replay instead clears the flag and
					// drops selectedAreas, so the chain is replayed only once.
					if (!reselecting) {
						addressDialog.dismiss();
					} else {
						reselecting = false;
						selectedAreas = null;
					}
				}
			});
		}

		// The bottom dialog is created once and hosts the selector.
		if (addressDialog == null) {
			addressDialog = new chihane.jdaddressselector.BottomDialog(mContext);
			addressDialog.init(mContext, addressSelector);
		}
	}

	/**
	 * Wraps each loaded container for the selector: getName() gives its name, getId() its ID and getArg() the
	 * item itself. Before any load this yields an empty list.
	 */
	private ArrayList<chihane.jdaddressselector.ISelectAble> buildAcItems() {
		if (acContainers == null) {
			acContainers = new ArrayList<>();
			acContainers.clear();
		}
		ArrayList<chihane.jdaddressselector.ISelectAble> items = new ArrayList<>(acContainers.size());

		for (int i = 0; i < acContainers.size(); i++) {
			// Copied into a final local so each anonymous item keeps its own container.
			final JkxAcContainerRes acContainer = acContainers.get(i);
			items.add(new chihane.jdaddressselector.ISelectAble() {
				@Override
				public String getName() {
					return acContainer.getNAME();
				}

				@Override
				public String getId() {
					return acContainer.getID();
				}

				@Override
				public Object getArg() {
					return this;
				}
			});
		}
		return items;
	}

	/**
	 * Reads every field of the form, and may replace idCard with the box text as a side effect.
	 */
	private JkxModifyPersonInfoRequest buildRequest() {
		JkxModifyPersonInfoRequest modifyPersonInfoRequest = new JkxModifyPersonInfoRequest();
		modifyPersonInfoRequest.setRESIDENT_NAME(nameEdit.getText().toString());
		modifyPersonInfoRequest.setRESIDENT_GENDER(genderCode);
		modifyPersonInfoRequest.setRESIDENT_MARITAL_STATUS(marriageCode);
		// 输入框内容不是掩码后的号码时，使用新输入的号码
		if (!StringUtils.maskIdCard(idCard).equals(cardEdit.getText().toString().trim()))
			idCard = cardEdit.getText().toString().trim();
		// For example, with idCard holding the full number and the box still showing its mask,
		// idCard is kept; after the first tap the box holds the full number, which differs from
		// the mask, so idCard takes the trimmed box text.
		modifyPersonInfoRequest.setRESIDENT_SFCODE(idCard);
		modifyPersonInfoRequest.setRESIDENT_ROFS(educationCode);
		modifyPersonInfoRequest.setRESIDENT_PROFESSION(professionCode);
		modifyPersonInfoRequest.setRESIDENT_EMAIL(mailEdit.getText().toString());
		modifyPersonInfoRequest.setRESIDENT_CARD_NUM(medicalCardEdit.getText().toString());
		modifyPersonInfoRequest.setRESIDENT_ADDRESS(addressEdit.getText().toString());
		modifyPersonInfoRequest.setGW_AC_CODE(gwAcCode);
		// Sent as "" when no area was chosen or loaded.
		modifyPersonInfoRequest.setHOME_AC_ID(homeAcId);
		return modifyPersonInfoRequest;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right_btn:
			// Save order: build the request, require a name, require an ID, check the ID format,
			// check the ID's gender digit against genderCode, and only then pass the request to
			// the host as code 2.
			JkxModifyPersonInfoRequest modifyPersonInfoRequest = buildRequest();
			if (TextUtils.isEmpty(modifyPersonInfoRequest.getRESIDENT_NAME())) {
				ToastUtil.show(JkxApp.getInstance().getString(R.string.please_input_name));
				return;
			}
			if (TextUtils.isEmpty(modifyPersonInfoRequest.getRESIDENT_SFCODE())) {
				ToastUtil.show(JkxApp.getInstance().getString(R.string.input_sf_card_no));
				return;
			}
			try {
				// validate returns empty text for a passing number; any other text, or a
				// ParseException, shows the format toast and stops the save.
				if (!TextUtils.isEmpty(IdCardUtils.validate(modifyPersonInfoRequest.getRESIDENT_SFCODE().toLowerCase())))
					{ToastUtil.show("身份证号码格式有误");return;}
			} catch (ParseException e) {
				e.printStackTrace();
				ToastUtil.show("身份证号码格式有误");
				return;
			}
			// Uses the idCard field, which buildRequest has just synchronised with the box; on a
			// mismatch, checkIdCard15/18 shows its own toast.
			if (!isValidIdCard(idCard)) {
				return;
			}

			mEventCallBack.onCallback(2, modifyPersonInfoRequest);
			break;
		case R.id.ll_sex:
			sexPopup.showPopWindow();
			break;
		case R.id.ll_marriage:
			marriagePopup.showPopWindow();
			break;
		case R.id.ll_education:
			educationPicker.show();
			break;
		case R.id.ll_profession:
			professionPicker.show();
			break;
		case R.id.et_qr:
			addressDialog.show();
			break;

		case R.id.public_health_area:
			// Asks the host with code 4 and "GW"; setPublicHealthArea takes a code and name pair
			// that can be stored as the result.
			mEventCallBack.onCallback(4, "GW");
			break;

		default:
			break;
		}
	}

	/**
	 * The code is always stored; the text changes only for a non-empty name, so an empty name
	 * leaves the previous text shown.
	 */
	public void setPublicHealthArea(String publicHealthAreaCode, String publicHealthAreaName) {
		gwAcCode = publicHealthAreaCode;
		this.publicHealthAreaName = publicHealthAreaName;
		if (!TextUtils.isEmpty(this.publicHealthAreaName)) {
			publicHealthAreaView.setText(this.publicHealthAreaName);
		}
	}

	/**
	 * 功能：判断身份证号码中的性别与所选性别是否一致
	 * 
	 * @param idCard
	 *            待判断的身份证号码
	 * @return 一致 true ; 不一致或长度不对 false
	 */
	public boolean isValidIdCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// Any length other than 15 or 18 returns false without a toast, so the save stops
		// silently.
		if (idCard.length() == 15) {
			return checkIdCard15(idCard);
		} else if (idCard.length() == 18) {
			return checkIdCard18(idCard);
		} else {
			return false;
		}
	}

	/**
	 * Reads the 15th character (index 14): odd gives "1" and even gives "2", matching the codes
	 * the sex popup sets for "男" and "女". For example, a 7 there passes only if genderCode is "1".
	 * The result is also stored in genderValue.
	 */
	public boolean checkIdCard15(String idCard) {
		String sex = idCard.substring(14, 15);
		if (Integer.parseInt(sex) % 2 != 0) {
			genderValue = 1;
		} else {
			genderValue = 2;
		}
		if (String.valueOf(genderValue).equals(genderCode)) {
			return true;
		} else {
			ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_not_match_input_sex),
					Toast.LENGTH_SHORT);
			return false;
		}
	}

	/**
	 * Same rule as checkIdCard15, read at the 17th character (index 16). For example, a 4 there
	 * gives "2", which passes only if 女 was chosen.
	 */
	public boolean checkIdCard18(String idCard) {
		String sex = idCard.substring(16, 17);
		if (Integer.parseInt(sex) % 2 != 0) {
			genderValue = 1;
		} else {
			genderValue = 2;
		}
		if (String.valueOf(genderValue).equals(genderCode)) {
			return true;
		} else {
			ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_not_match_input_sex),
					Toast.LENGTH_SHORT);
			return false;
		}
	}

	/**
	 * Must run after initJkxData. The box first shows the masked number; tapping reveals the full
	 * one.
	 */
	public void fillPersonInfo(UserInfo info) {
		personInfo = info;
		nameEdit.setText(info.name);
		idCard = info.idCard;
		cardEdit.setText(StringUtils.maskIdCard(idCard));
		// 首次点击时显示完整的身份证号码
		cardEdit.setOnClick(new ClickEditText.OnClick() {
			@Override
			public void onclick() {
				if (!idCardRevealed) {
					cardEdit.setText(idCard);
					idCardRevealed = true;
				}
			}
		});
		// Added after the masked text is set, so the mask itself never clears the gender; the
		// later reveal does trigger it and derives the gender from the full number.
		cardEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A complete number of 15 or 18 characters that passes validate sets the gender
				// from it. Any other length, such as 17 characters mid-typing, blanks the sex view
				// and genderCode, so a save then fails the gender check.
				if (s.length() > 0 && (s.length() == 15 || s.length() == 18)) {
					try {
						if (TextUtils.isEmpty(IdCardUtils.validate(s.toString().toLowerCase()))) {
							genderCode = StringUtils.getGenderCode(s.toString());
							sexView.setText(StringUtils.getGenderName(genderCode));
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					sexView.setText("");
					genderCode = "";
				}
			}
		});
		genderCode = StringUtils.getGenderCode(idCard);
		sexView.setText(StringUtils.getGenderName(genderCode));
		// Marriage codes other than "1" and "2" leave the view and marriageCode unchanged.
		if ("1".equals(info.marriage)) {
			marriageView.setText("已婚");
			marriageCode = "1";
		} else if ("2".equals(info.marriage)) {
			marriageView.setText("未婚");
			marriageCode = "2";
		}
		// The profile's area chain is queued for replay when containers load; its last entry is
		// shown and becomes homeAcId straight away.
		if (info.acBunch != null)
			{selectedAreas.addAll(info.acBunch);}
		if (info.acBunch != null && info.acBunch.size() > 0) {
			homeAreaView.setText(info.acBunch.get(info.acBunch.size() - 1).getNAME());
			homeAcId = info.acBunch.get(info.acBunch.size() - 1).getID();
		}
		addressEdit.setText(info.address);
		// A code made only of digits is kept and shown as education_array[code - 1] when it lies
		// between 1 and the array length. For example, "6" shows the sixth entry; an out-of-range
		// code is kept but shows no text.
		String[] educations = mContext.getResources().getStringArray(R.array.education_array);
		if (educations.length > 0) {
			if (!TextUtils.isEmpty(info.education)) {
				if (TextUtils.isDigitsOnly(info.education)) {
					educationCode = info.education;
					for (int i = 1; i <= educations.length; i++) {
						if (i == Integer.valueOf(info.education)) {
							educationView.setText(educations[i-1]);
							break;
						}
					}
				}
			}
		}
		// Same mapping against profession_array.
		String[] professions = mContext.getResources().getStringArray(R.array.profession_array);
		if (professions.length > 0) {
			if (!TextUtils.isEmpty(info.profession)) {
				if (TextUtils.isDigitsOnly(info.profession)) {
					professionCode = info.profession;
					for (int i = 1; i <= professions.length; i++) {
						if (i == Integer.valueOf(info.profession)) {
							professionView.setText(professions[i-1]);
							break;
						}
					}
				}
			}
		}
		mailEdit.setText(info.mail);
		medicalCardEdit.setText(info.medicalCard);
		publicHealthAreaView.setText(info.gwAcName);
		gwAcCode = info.gwAcCode;
	}
}
