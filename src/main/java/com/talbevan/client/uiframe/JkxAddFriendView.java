/*
 * Builds the add/edit-friend form: a two-page pager (page 0 adult, page 1 child), pickers for sex,
 * marital status and birthday, and a save path that turns the visible page into a
 * JkxAddFriendInfo. initViews must run before setMode, because setMode reads pageViews, viewPager
 * and the radio buttons, and fillPage calls maritalPicker without a null check. setMode fills the
 * chosen page from friendInfo, and fillPage sets mode to 2 or 3; when adding, mode stays 0 and
 * adultFlag follows the visible page. Stored ID and phone numbers are shown masked and kept
 * unmasked in fields. buildFriendInfo compares the edit text with the masked original to decide
 * whether a value was changed. Results and errors go to the host through mEventCallBack, and some
 * errors appear as toasts.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.IdCardUtils;
import com.talbevan.client.tool.PhoneValidator;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ClickEditText;
import com.talbevan.client.view.CustomViewPager;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.MesureTimePickerView;
import com.talbevan.client.view.pickerview.TimePickerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑好友界面的布局类
 * 
 */
public class JkxAddFriendView extends JkxBaseView implements ViewPager.OnPageChangeListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Page 0 holds the adult layout and page 1 the child layout; setScanScroll turns swiping on
	 * only in the add flow.
	 */
	private CustomViewPager viewPager;
	/**
	 * Bound once in initViews to the child page's birthday field; the birthday picker writes its
	 * result here.
	 */
	private TextView birthdayView;
	/**
	 * Re-pointed at the sex field of the page being set up or selected, so the sex picker and the
	 * ID watchers write into whichever page was bound last.
	 */
	private TextView sexView;
	/**
	 * Bound to the adult page's marital field; the marital picker writes its chosen text here.
	 */
	private TextView maritalView;
	/**
	 * In edit modes setMode makes the radio of the other kind unclickable, and onPageSelected
	 * reads that flag to skip syncing.
	 */
	private RadioButton adultRadio;
	private RadioButton childrenRadio;
	
	//选项数据
	private ArrayList<Interval> maritalOptions;
	/**
	 * Index 0 is code 1 and index 1 is code 2, so a picker index is the code minus one;
	 * fillFriendFields relies on this when preselecting.
	 */
	private ArrayList<Interval> sexOptions;
	
	/**
	 * Pre-inflated page views, adult at index 0 and child at index 1; the adapter hands out these
	 * same objects instead of inflating new ones.
	 */
	private List<View> pageViews;
	
	private AddFriendPagerAdapter adapter;
	
	/**
	 * Read only when mode is 0, as the IS_ADULT value of a new friend; onPageSelected keeps it in
	 * step with the visible page.
	 */
	private String adultFlag;  //1表示是成人，0表示是儿童
	/**
	 * The unmasked number; the field shows StringUtils.maskIdCard of it, and buildFriendInfo
	 * treats text equal to that mask as unchanged.
	 */
	private String sfCode;  //原身份证号码
	private String childSfCode; //原儿童身份证号码
	private String guardianSfCode; //监护人身份证号码
	/**
	 * One-shot reveal flag shared by the adult and child ID fields; after the first tap shows the
	 * real number, later taps leave the user's edits alone.
	 */
	private boolean sfCodeClicked; //身份证是否点击编辑
	private String phoneNumber; //原好友手机号码
	private boolean phoneClicked; //修改号码是否点击
	private String guardianPhone; //原监护人手机号码
	private boolean guardianPhoneClicked; //修改监护人手机号码是否点击
	private boolean guardianSfClicked;  //修改监护人身份证是否点击
	/**
	 * Null in the add flow, which makes buildFriendInfo leave the friend id null and onClick
	 * report state 1.
	 */
	private JkxFriendsInfoResponse friendInfo; //好友信息
	
	//选择器
	private TimePickerView birthdayPicker;
	/**
	 * Single-column pickers built over sexOptions and maritalOptions; selections come back as list
	 * indexes.
	 */
	private MesureTimePickerView maritalPicker;
	private MesureTimePickerView sexPicker;
	
	/** 0：添加好友，2：成人，3：儿童 */ 
	private int mode = 0;
	
	/**
	 * Starts as adult, so adding a friend without switching pages produces IS_ADULT "1".
	 */
	public JkxAddFriendView(Context context,EventCallback callback) {
		super(context,callback);
		adultFlag = "1";
	}

	@SuppressLint("InflateParams")
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_add_friend_view,null);
	}

	@Override
	protected void initJkxData() {
		// initViews runs first so the page views exist; the pickers must also exist before
		// setMode, since fillPage uses maritalPicker directly.
		initViews();
		initSexPicker();
		initMaritalPicker();
		initBirthdayPicker();
	}
	
	

	/**
	 * The married string maps to code 1 at index 0 and the unmarried string to code 2 at index 1;
	 * buildFriendInfo maps the shown text back to a code by comparing it with the married string.
	 */
	private void initMaritalPicker() {
		maritalOptions = new ArrayList<Interval>();
		maritalOptions.add(new Interval(1, mContext.getResources().getString(R.string.married)));
		maritalOptions.add(new Interval(2, mContext.getResources().getString(R.string.spinsterhood)));
		maritalPicker = new MesureTimePickerView(mContext, Constant.TypeW.TIME_INTERVAL);
		maritalPicker.setPicker(maritalOptions);
		maritalPicker.setCyclic(false);
		maritalPicker.setCancelable(false);
		maritalPicker.setSelectOptions(0);
		maritalPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// Only options1 matters in a one-column picker; it indexes maritalOptions, so
				// choosing the second row shows the unmarried text.
				String tx = maritalOptions.get(options1).getPickerViewText();
				
				if (maritalView != null) {
					maritalView.setText(tx);
				}
			}
		});
		
	}

	/**
	 * Same single-column setup as the marital picker; buildFriendInfo turns the shown text back
	 * into a code with StringUtils.genderCode.
	 */
	private void initSexPicker() {
		sexOptions = new ArrayList<Interval>();
		sexOptions.add(new Interval(1, mContext.getResources().getString(R.string.man)));
		sexOptions.add(new Interval(2, mContext.getResources().getString(R.string.woman)));
		sexPicker = new MesureTimePickerView(mContext, Constant.TypeW.TIME_INTERVAL);
		sexPicker.setPicker(sexOptions);
		sexPicker.setCyclic(false);
		sexPicker.setCancelable(false);
		sexPicker.setSelectOptions(0);
		sexPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// options1 indexes sexOptions, so row 0 shows the man string and row 1 the woman
				// string.
				String tx = sexOptions.get(options1).getPickerViewText();
				
				if (sexView != null) {
					sexView.setText(tx);
				}
			}
		});
		
		
	}

	/**
	 * 设置模式
	 * @param _mode 1---添加 2---成人  3---儿童
	 * @param friendInfo 填写的好友信息
	 */
	public void setMode(int _mode, JkxFriendsInfoResponse friendInfo) {
		// Stored first because fillPage and buildFriendInfo read it; for modes 2 and 3 it must be
		// non-null, as getSOUCE is called on it.
		this.friendInfo = friendInfo;
		Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setBackgroundResource(R.drawable.bt_back);
		leftBtn.setOnClickListener(this);
		Button rightBtn = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
		rightBtn.setOnClickListener(this);
		TextView titleLable = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		// Values other than 1, 2 and 3 change only the title buttons and then refresh the adapter.
		switch (_mode) {
		// The add path never calls fillPage, so mode stays 0 and buildFriendInfo takes its
		// new-friend branch.
		case 1:
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setText(mContext.getResources().getString(R.string.save));
			titleLable.setText(mContext.getResources().getString(R.string.add_patient));
			View adultItem = pageViews.get(0);
			sexView = (TextView) adultItem.findViewById(R.id.add_friend_sex);
			sexView.setOnClickListener(this);
			ageView = (EditText) adultItem.findViewById(R.id.add_friend_age);
			viewPager.setScanScroll(true);
			//从身份证号码中获取性别和年龄
			ClickEditText sfAdultEdit = (ClickEditText) adultItem.findViewById(R.id.add_friend_sfcard);
			// Fills sex and age from a typed ID number; the child page gets the same watcher in
			// onPageSelected when the user swipes to it.
			sfAdultEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Only lengths 15 and 18 are checked, so a 17-character partial entry changes
					// nothing and typing the 18th character triggers the fill.
					if(s.length() > 0){
						if(s.length() == 15 || s.length() == 18){
							try {
								// validate returns an empty string for a valid number; any message
								// leaves sex and age as they are.
								if(TextUtils.isEmpty(IdCardUtils.validate(s.toString().toLowerCase()))){
									sexView.setText(StringUtils.getGenderName(StringUtils.getGenderCode(s.toString())));
									ageView.setText(StringUtils.getAgeFromIdCard(s.toString()));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			break;
		case 2:
			// A source value of "1" shows the add-patient title and any other value the relatives
			// title; the save button is shown in both branches.
			if("1".equals(friendInfo.getSOUCE())){
				rightBtn.setVisibility(View.VISIBLE);
				rightBtn.setText(mContext.getResources().getString(R.string.save));
				titleLable.setText(mContext.getResources().getString(R.string.add_patient));
			}else{
				titleLable.setText(mContext.getResources().getString(R.string.health_relatives_friends));
				rightBtn.setVisibility(View.VISIBLE);
				rightBtn.setText(mContext.getResources().getString(R.string.save));
			}
			// Swiping is locked and the adult page is shown, so the save path reads the adult
			// page.
			viewPager.setScanScroll(false);
			viewPager.setCurrentItem(0);
			fillPage(2);
			// An unclickable child radio makes onPageSelected return early for page 1, leaving
			// adultFlag unchanged.
			childrenRadio.setClickable(false);  //不可点击
			break;
		case 3:
			if("1".equals(friendInfo.getSOUCE())){
				rightBtn.setVisibility(View.VISIBLE);
				rightBtn.setText(mContext.getResources().getString(R.string.save));
				titleLable.setText(mContext.getResources().getString(R.string.add_patient));
			}else{
				titleLable.setText(mContext.getResources().getString(R.string.health_relatives_friends));
				rightBtn.setVisibility(View.VISIBLE);
				rightBtn.setText(mContext.getResources().getString(R.string.save));
			}
			viewPager.setScanScroll(false);
			viewPager.setCurrentItem(1);
			fillPage(3);
			adultRadio.setClickable(false);  //改为不可点击
			break;
		default:
			break;
		}
		// Refreshes the pager, whose count was 0 when the adapter was attached before pageViews
		// existed.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Age field of the page bound last; the ID watchers write the derived age into it.
	 */
	private EditText ageView;
	
	/**
	 * 填写好友信息
	 */
	private void fillFriendFields(View pageView) {
		// Fills the fields both pages share and rebinds sexView and ageView to this page so later
		// picker choices and watcher fills land here.
		EditText _nameEdit = (EditText) pageView.findViewById(R.id.add_friend_name);
		_nameEdit.setText(friendInfo.getmFriendName());
		
		sexView = (TextView) pageView.findViewById(R.id.add_friend_sex);
		sexView.setOnClickListener(this);
		String _sex = friendInfo.getmFriendGender();
		// Gender "1" preselects row 0, and any other all-digit value preselects row 1; a non-digit
		// value skips the picker but still sets the text.
		if(_sex != null  && _sex.trim().length() > 0){
			if(sexPicker != null && TextUtils.isDigitsOnly(_sex)){
				if(Integer.parseInt(_sex) == 1){
					sexPicker.setSelectOptions(0);
				}else{
					sexPicker.setSelectOptions(1);
				}
			}
			sexView.setText(StringUtils.getGenderName(_sex));
		}
		
		
		ageView  = (EditText) pageView.findViewById(R.id.add_friend_age);
		// The age is derived by BirthdayUtils from the ID number, the birthday and the stored age
		// together.
		String _age = BirthdayUtils.getAge(friendInfo.getmFriendSfCode(), 
				friendInfo.getmFriendBirthDay(), friendInfo.getmFriendAge());
		ageView.setText(_age);
		// The watcher is attached before the masked text is set, so the setText below also passes
		// through afterTextChanged.
		final ClickEditText sfCardText = (ClickEditText) pageView.findViewById(R.id.add_friend_sfcard);
		sfCardText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() > 0){
					if(s.length() == 15 || s.length() == 18){
						try {
							if(TextUtils.isEmpty(IdCardUtils.validate(s.toString().toLowerCase()))){
								sexView.setText(StringUtils.getGenderName(StringUtils.getGenderCode(s.toString())));
								ageView.setText(StringUtils.getAgeFromIdCard(s.toString()));
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		// The field shows only the masked form; the real number stays in sfCode for the reveal tap
		// and for buildFriendInfo's comparison.
		sfCode = friendInfo.getmFriendSfCode();
		sfCardText.setText(StringUtils.maskIdCard(sfCode));
		sfCardText.setOnClick(new ClickEditText.OnClick() {
			
			@Override
			public void onclick() {
				// The first tap replaces the mask with the real number so the user edits real
				// digits; the flag keeps later taps from overwriting those edits.
				if(!sfCodeClicked){
					sfCodeClicked = true;
					sfCardText.setText(sfCode);
				}
			}
		});
		EditText medicalEdit = (EditText) pageView.findViewById(R.id.add_friend_medical_card);
		medicalEdit.setText(friendInfo.getmFriendCardNum());
	}
	
	/**
	 * Type 2 selects the adult page (index 0) and any other type the child page (index 1); nothing
	 * happens before initViews has built pageViews.
	 */
	private void fillPage(int _type) {
		if(pageViews == null){
			return;
		}
		int index = 1;
		if(_type == 2){
			//成人页
			index = 0;
		}
		View pageView = pageViews.get(index);
		//填写好友基本信息
		fillFriendFields(pageView);
		
		switch (_type) {
		case 2:
			// This value selects the adult-edit branch of buildFriendInfo.
			mode = 2;
			final ClickEditText phoneText = (ClickEditText) pageView.findViewById(R.id.add_friend_phone_number);
			// With no stored mobile, phoneNumber stays unset and the field is left blank with no
			// reveal handler.
			if(!TextUtils.isEmpty(friendInfo.getmFriendMobile())){
				phoneNumber = friendInfo.getmFriendMobile();
				phoneText.setText(StringUtils.maskMobile(phoneNumber));
				phoneText.setOnClick(new ClickEditText.OnClick() {
					
					@Override
					public void onclick() {
						if(!phoneClicked){
							phoneClicked = true;
							phoneText.setText(phoneNumber);
						}
					}
				});
			}
			
			
			maritalView = (TextView) pageView.findViewById(R.id.add_friend_marriage);
			String _marital = friendInfo.getmFriendMaritalStatus();
			// Code 1 shows married and selects row 0, code 2 shows unmarried and selects row 1,
			// and any other number clears the text; parseInt needs a numeric value here.
			if(_marital != null  && _marital.trim().length() > 0){
				if(Integer.parseInt(_marital) == 1){
					maritalView.setText(R.string.married);
					maritalPicker.setSelectOptions(0);
				}else if(Integer.parseInt(_marital) == 2){
					maritalView.setText(R.string.spinsterhood);
					maritalPicker.setSelectOptions(1);
				}else{
					maritalView.setText("");
				}
			}
			break;
		case 3:
			mode = 3;
			// On the child page this local finds the same view the birthdayView field already
			// holds.
			TextView birthdayView = (TextView) pageView.findViewById(R.id.add_birthday);
			String _birthday = friendInfo.getmFriendBirthDay();
			if(_birthday != null && _birthday.length() > 0){
				birthdayView.setText(_birthday);
			}
			
			EditText guardianNameEdit = (EditText) pageView.findViewById(R.id.add_friend_guardian_name);
			guardianNameEdit.setText(friendInfo.getmGuardianName());
			
			
			// Masked and revealed like the friend's own ID, using guardianSfCode and its own
			// one-shot flag.
			final ClickEditText guardianSfEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_guardian_sfcard);
			if(!TextUtils.isEmpty(friendInfo.getmGuardianSfCode())){
				guardianSfCode = friendInfo.getmGuardianSfCode();
				guardianSfEdit.setText(StringUtils.maskIdCard(guardianSfCode));
				guardianSfEdit.setOnClick(new ClickEditText.OnClick() {
					
					@Override
					public void onclick() {
						if(!guardianSfClicked){
							guardianSfEdit.setText(guardianSfCode);
							guardianSfClicked = true;
						}
					}
				});
			}
			
			// Masked and revealed like the friend's mobile, using guardianPhone and its own
			// one-shot flag.
			final ClickEditText guardianPhonText = (ClickEditText) pageView.findViewById(R.id.add_friend_guardian_phone_number);
			if(!TextUtils.isEmpty(friendInfo.getmGuardianMobile())){
				guardianPhone = friendInfo.getmGuardianMobile();
				guardianPhonText.setText(StringUtils.maskMobile(guardianPhone));
				guardianPhonText.setOnClick(new ClickEditText.OnClick() {
					
					@Override
					public void onclick() {
						if(!guardianPhoneClicked){
							guardianPhonText.setText(guardianPhone);
							guardianPhoneClicked = true;
						}
					}
				});
			}
			
			//儿童身份证号码
			final ClickEditText sfCardEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_sfcard);
			// Sets the mask again from childSfCode, the value buildFriendInfo's mode 3 branch
			// compares against.
			if(sfCardEdit != null){
				childSfCode = friendInfo.getmFriendSfCode();
				sfCardEdit.setText(StringUtils.maskIdCard(childSfCode));
				sfCardEdit.setOnClick(new ClickEditText.OnClick() {
					
					@Override
					public void onclick() {
						if(!sfCodeClicked){
							sfCardEdit.setText(childSfCode);
							sfCodeClicked = true;
						}
						
					}
				});
			}
			
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Moves the pager to the page for the checked radio; the page change then reaches
		// onPageSelected, which updates adultFlag.
		switch (checkedId) {
		case R.id.add_friend_adult:
			viewPager.setCurrentItem(0);
			break;
		case R.id.add_friend_children:
			viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Birthday picker for the child page; the selected date is formatted by TimeUtils.formatDate
	 * into birthdayView.
	 */
	private void initBirthdayPicker(){
		birthdayPicker = new TimePickerView(mContext, Constant.Type.YEAR_MONTH_DAY);
		// 控制时间范围
		Time time = new Time();
		time.setToNow();
		// Years run from 1900 to the current year as read from the device clock.
		birthdayPicker.setRange(1900, time.year);
		// 时间转轮是否循环滚动
		birthdayPicker.setCyclic(true);
		birthdayPicker.setCancelable(false);
		birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				birthdayView.setText(TimeUtils.formatDate(date));
			}

			@Override
			public void onCancelSelect() {
				
			}
		});
	}

	/**
	 * 构造好友的信息/根据传入的类型
	 * @return 包含用户填写内容的好友信息对象
	 */
	public JkxAddFriendInfo buildFriendInfo(){
		// Reads only the visible page and runs its checks in order; the first failure reports a
		// message through onCallback(4, ...) or a toast and returns null.
		JkxAddFriendInfo addFriendInfo = new JkxAddFriendInfo();
		if(friendInfo == null){
			addFriendInfo.setmFriendId(null);
		}else{
			addFriendInfo.setmFriendId(friendInfo.getmFriendId());
		}
		// In the add flow the visible page decides which fields exist and therefore which checks
		// apply.
		int _index = viewPager.getCurrentItem();
		View pageView = pageViews.get(_index);
		
		EditText _nameEdit = (EditText) pageView.findViewById(R.id.add_friend_name);
		String _name = _nameEdit.getText().toString();  //姓名
		// A name of only spaces, such as "  ", trims to length 0 and is rejected.
		if(_name == null || _name.trim().length() < 1){
			mEventCallBack.onCallback(4, 
			    mContext.getResources().getString(R.string.name_not_empty));
			return null;
		}
		_name = _name == null ? "" : _name;
		addFriendInfo.setmFriendName(_name);
		
		EditText medicalEdit = (EditText) pageView.findViewById(R.id.add_friend_medical_card);
		String medicalCard = medicalEdit.getText().toString();
		medicalCard = medicalCard == null ? "" : medicalCard;
		addFriendInfo.setmFriendCardNum(medicalCard);	
		
		// This local hides the sexView field and reads the current page's own sex field.
		TextView sexView = (TextView) pageView.findViewById(R.id.add_friend_sex);
		if(!TextUtils.isEmpty(sexView.getText().toString())){
			addFriendInfo.setmFriendGender(StringUtils.genderCode(sexView.getText().toString()));
		}
		
		// Kept untrimmed here; later comparisons trim it, so " 8" and "8" match the same derived
		// age.
		EditText ageEdit = (EditText) pageView.findViewById(R.id.add_friend_age);
		String age = ageEdit.getText().toString();
		if(!TextUtils.isEmpty(age)){
			addFriendInfo.setmFriendAge(age.trim());
		}

		// When the page has no birthday field it is sent empty; otherwise it is required and must
		// agree with the age: a birthday giving age "8" with "9" typed is rejected.
		TextView birthdayView = (TextView) pageView.findViewById(R.id.add_birthday);
		
		if(birthdayView == null){
			addFriendInfo.setmBirthDay("");
		}else{
			String birth = birthdayView.getText().toString();
			if(TextUtils.isEmpty(birth)){
				mEventCallBack.onCallback(4, 
						mContext.getResources().getString(R.string.birthday_not_empty));
				return null;
			}
			if(!TextUtils.isEmpty(age) && !age.equals(BirthdayUtils.getAge(birth))){
				mEventCallBack.onCallback(4, 
						mContext.getResources().getString(R.string.error_toast_dateAndAge_failure));
				return null;
			}
			addFriendInfo.setmBirthDay(birth);
		}
		// The address is always sent empty.
		addFriendInfo.setmFriendAddr("");
		//新增好友
		if(mode == 0){  
			// New friend: the adult page requires a valid ID, while on the child page the ID is
			// optional but, when given, must agree with age, sex and birthday.
			addFriendInfo.setIS_ADULT(adultFlag);
			if("1".equals(adultFlag)){ //成人
				ClickEditText sfCardEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_sfcard);
				if(sfCardEdit != null){
					String sfcard = sfCardEdit.getText().toString();
					if(TextUtils.isEmpty(sfcard)){
						ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_not_empty), Toast.LENGTH_SHORT);
						return null;
					}else{
						try {
							String result = IdCardUtils.validate(sfcard.toLowerCase());
							if(!"".equals(result)){
								ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
								return null;
							}
						} catch (ParseException e) {
							e.printStackTrace();
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
							return null;
						}
						addFriendInfo.setmFriendSfCode(sfcard);
					}
				}
			}else{
					// Child page of the add flow; an empty ID skips every check and leaves the ID
					// unset.
					ClickEditText sfCardEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_sfcard);
					if(sfCardEdit != null){
						String sfcard = sfCardEdit.getText().toString();
						if(!TextUtils.isEmpty(sfcard)){
							try {
								String result = IdCardUtils.validate(sfcard.toLowerCase());
								if(!"".equals(result)){
									ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
									return null;
								}
								// Example: an ID whose derived age is "6" with "7" in the age
								// field is rejected.
								if(!TextUtils.isEmpty(age) && !StringUtils.getAgeFromIdCard(sfcard).equals(age.trim())){
									ToastUtil.show(mContext, mContext.getResources().getString(R.string.age_error_from_sfcard), Toast.LENGTH_SHORT);
									return null;
								}
								if(!TextUtils.isEmpty(sexView.getText().toString()) && !StringUtils.getGenderCode(sfcard)
										.equals(StringUtils.genderCode(sexView.getText().toString()))){
									ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_not_match_sex), Toast.LENGTH_SHORT);
									return null;
								}
								// The birthday text must equal StringUtils.getBirthday of the ID,
								// so both sides need the same date format.
								if(!TextUtils.isEmpty(birthdayView.getText().toString()) && !StringUtils.getBirthday(sfcard)
										.equals(birthdayView.getText().toString())){
									ToastUtil.show(mContext, mContext.getResources().getString(R.string.birthday_not_match_sfcard), Toast.LENGTH_SHORT);
									return null;
								}
							} catch (ParseException e) {
								// A ParseException here is only logged, and the typed ID is still
								// stored.
								e.printStackTrace();
							}
							addFriendInfo.setmFriendSfCode(sfcard);
						}
					}
				}
				
		}
		//成人信息填写
		if(mode == 2){
			// Adult edit: the friend's ID is required and is checked against age and sex, but not
			// against a birthday.
			addFriendInfo.setIS_ADULT("1");
			//好友自己的身份证号码
			final ClickEditText sfCardEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_sfcard);
			String sf = sfCardEdit.getText().toString();
			// Text equal to the mask means untouched; after a reveal tap the field holds the full
			// number, so even an unedited number goes through the re-validation path.
			if(!StringUtils.maskIdCard(sfCode).equals(sf)){
				//重新填写了身份证号码
				if(TextUtils.isEmpty(sf)){
					ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_not_empty), Toast.LENGTH_SHORT);
					return null;
				}else{
					try {
						String result = IdCardUtils.validate(sf.toLowerCase());
						if(!"".equals(result)){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
							return null;
						}
						if(!TextUtils.isEmpty(age) && !StringUtils.getAgeFromIdCard(sf).equals(age.trim())){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.age_error_from_sfcard), Toast.LENGTH_SHORT);
							return null;
						}
						if(!TextUtils.isEmpty(sexView.getText().toString()) && !StringUtils.getGenderCode(sf)
								.equals(StringUtils.genderCode(sexView.getText().toString()))){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_not_match_sex), Toast.LENGTH_SHORT);
							return null;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					addFriendInfo.setmFriendSfCode(sf);
				}
			}else{
				// The stored number is kept as it is, but it must still agree with the age and sex
				// now in the form.
				addFriendInfo.setmFriendSfCode(sfCode);
				if(!TextUtils.isEmpty(age) && !StringUtils.getAgeFromIdCard(sfCode).equals(age.trim())){
					ToastUtil.show(mContext, mContext.getResources().getString(R.string.age_error_from_sfcard), Toast.LENGTH_SHORT);
					return null;
				}
				if(!TextUtils.isEmpty(sexView.getText().toString()) && !StringUtils.getGenderCode(sfCode)
						.equals(StringUtils.genderCode(sexView.getText().toString()))){
					ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_not_match_sex), Toast.LENGTH_SHORT);
					return null;
				}
			}
		}
		//儿童好友信息填写
		if(mode == 3){
			// Child edit: the ID may be cleared, kept as the mask, or replaced with a new number
			// that must also match the birthday.
			addFriendInfo.setIS_ADULT("0");
			ClickEditText sfCardEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_sfcard);
			String sf = sfCardEdit.getText().toString();
			// An empty field sends an empty ID, which clears it.
			if(TextUtils.isEmpty(sf)){
				//清空身份证号码
				addFriendInfo.setmFriendSfCode("");
			}else{
				// A masked, unchanged ID keeps childSfCode but must still match the age, sex and
				// birthday fields.
				if(StringUtils.maskIdCard(childSfCode)
						.equals(sf)){
					//使用原身份证号码
					addFriendInfo.setmFriendSfCode(childSfCode);
					if(!TextUtils.isEmpty(age) && !StringUtils.getAgeFromIdCard(childSfCode).equals(age.trim())){
						ToastUtil.show(mContext, mContext.getResources().getString(R.string.age_error_from_sfcard), Toast.LENGTH_SHORT);
						return null;
					}
					if(!TextUtils.isEmpty(sexView.getText().toString()) && !StringUtils.getGenderCode(childSfCode)
							.equals(StringUtils.genderCode(sexView.getText().toString()))){
						ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_not_match_sex), Toast.LENGTH_SHORT);
						return null;
					}
					if(!TextUtils.isEmpty(birthdayView.getText().toString()) && !StringUtils.getBirthday(childSfCode)
							.equals(birthdayView.getText().toString())){
						ToastUtil.show(mContext, mContext.getResources().getString(R.string.birthday_not_match_sfcard), Toast.LENGTH_SHORT);
						return null;
					}
				}else{
					// A new number must validate; unlike the adult edit branch, a ParseException
					// here rejects the save.
					try {
						String result = IdCardUtils.validate(sf.toLowerCase());
						if(!"".equals(result)){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
							return null;
						}
						if(!TextUtils.isEmpty(age) && !StringUtils.getAgeFromIdCard(sf).equals(age.trim())){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.age_error_from_sfcard), Toast.LENGTH_SHORT);
							return null;
						}
						if(!TextUtils.isEmpty(sexView.getText().toString()) && !StringUtils.getGenderCode(sf)
								.equals(StringUtils.genderCode(sexView.getText().toString()))){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.sfcard_not_match_sex), Toast.LENGTH_SHORT);
							return null;
						}
						if(!TextUtils.isEmpty(birthdayView.getText().toString()) && !StringUtils.getBirthday(sf)
								.equals(birthdayView.getText().toString())){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.birthday_not_match_sfcard), Toast.LENGTH_SHORT);
							return null;
						}
					} catch (ParseException e) {
						e.printStackTrace();
						ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
						return null;
					}
						
					addFriendInfo.setmFriendSfCode(sf);
						
				}
					
			}
			
			
		}
		
		
		// Text equal to the married string gives "1", any other non-empty text "2", empty text
		// leaves the status unset, and a page without the field sends "".
		TextView maritalView = (TextView) pageView.findViewById(R.id.add_friend_marriage);
		if(maritalView == null){
			addFriendInfo.setmFriendMaritalStatus("");
		}else{
			if(!TextUtils.isEmpty(maritalView.getText().toString())){
				if(mContext.getResources().getString(R.string.married).equals(maritalView.getText().toString())){
					addFriendInfo.setmFriendMaritalStatus("1");
				}else{
					addFriendInfo.setmFriendMaritalStatus("2");
				}
			}
		}
		// The phone field is present only on pages whose layout contains it; without it the mobile
		// is sent empty.
		ClickEditText phoneEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_phone_number);
		if(phoneEdit == null){
			addFriendInfo.setmFriendMobile("");
		}else{
			
			// Text equal to the masked original means unchanged, so the real stored number is
			// sent.
			if(StringUtils.maskMobile(phoneNumber)
					.equals(phoneEdit.getText().toString())){
				//和原号码一样,未修改号码
				addFriendInfo.setmFriendMobile(phoneNumber);
			}else{
				//重新填写手机号码
				String _resMsg = PhoneValidator.validate(phoneEdit.getText().toString());
				// PhoneValidator returns null for an acceptable number, and otherwise a message
				// that is passed to the host.
				if(_resMsg!=null){
					mEventCallBack.onCallback(4,_resMsg);
					return null;
				}else{
					addFriendInfo.setmFriendMobile(phoneEdit.getText().toString());
				}
			}
		}
		
		// When the guardian-name field exists it is required, and a blank or space-only name stops
		// the save.
		EditText guardianNameEdit = (EditText) pageView.findViewById(R.id.add_friend_guardian_name);
		if(guardianNameEdit == null){
			addFriendInfo.setmGuardianName("");
		}else{
			String gname = guardianNameEdit.getText().toString();
			if(gname.trim().length() < 1){
				mEventCallBack.onCallback(4, 
						mContext.getResources().getString(R.string.jianhu_name_not_empty));
				return null;
			}
			addFriendInfo.setmGuardianName(gname);
			
		}
		
		ClickEditText guardianSfEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_guardian_sfcard);
		if(guardianSfEdit == null){
			addFriendInfo.setmGuardianSfCode("");
		}else{
			// The masked shortcut applies only in mode 3; in the add flow the guardian ID is
			// always read from the field, must be non-empty and must validate.
			if(StringUtils.maskIdCard(guardianSfCode)
					.equals(guardianSfEdit.getText().toString()) && mode == 3){
				addFriendInfo.setmGuardianSfCode(guardianSfCode);
			}else{
				String gSfCode = guardianSfEdit.getText().toString();
				if(TextUtils.isEmpty(gSfCode)){
					ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_not_empty), Toast.LENGTH_SHORT);
					return null;
				}else{
					try {
						String result = IdCardUtils.validate(gSfCode.toLowerCase());
						if(!"".equals(result)){
							ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
							return null;
						}
					} catch (ParseException e) {
						e.printStackTrace();
						ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
						return null;
					}
					addFriendInfo.setmGuardianSfCode(gSfCode);
				}
			}
		}
		
		ClickEditText guardianPhoneEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_guardian_phone_number);
		if(guardianPhoneEdit == null){
			addFriendInfo.setmGuardianMobile("");
		}else{
			// Same rule as the guardian ID: the masked original is reused only in mode 3,
			// otherwise the text must pass PhoneValidator.
			if(StringUtils.maskMobile(guardianPhone)
					.equals(guardianPhoneEdit.getText().toString()) && mode == 3){
				addFriendInfo.setmGuardianMobile(guardianPhone);
			}else{
				// This local hides the guardianPhone field for the rest of the block.
				String guardianPhone = guardianPhoneEdit.getText().toString();
				String _resMsg = PhoneValidator.validate(guardianPhone);
				if(_resMsg!=null){
					// The validator's message is prefixed with the guardian resource string before
					// it goes to the host.
					mEventCallBack.onCallback(4, mContext.getResources().getString(R.string.jianhuren)+_resMsg);
					return null;
				}else{
					addFriendInfo.setmGuardianMobile(guardianPhone);
				}
			}
		}
		return addFriendInfo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_birthday:
			// The picker opens on the date already shown, and otherwise on whatever startThread
			// sets up.
			if (!TextUtils.isEmpty(birthdayView.getText())) {
				birthdayPicker.setTime(TimeUtils.parseDate(birthdayView.getText()
						.toString()));
			} else {
				birthdayPicker.startThread();
			}
			birthdayPicker.show();
			break;
		case R.id.add_friend_marriage:
			maritalPicker.show();
			break;
		case R.id.add_friend_sex:
			sexPicker.show();
			break;
		// The back button sends code 3 with no payload.
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(3, null);
			break;
		case R.id.jkx_title_right_btn:
			//构造一个实体对象/根据传入的类型
			JkxAddFriendInfo addFriendInfo = buildFriendInfo();
			// Null means a check already reported its message, so nothing is sent.
			if(addFriendInfo == null){
				return ;
			}
			String friendID = addFriendInfo.getmFriendId();
			// No friend id gives state 1 and an existing id gives state 2, so the host receives
			// the built info with one of these two codes.
			int state = friendID == null ? 1 : 2;
			mEventCallBack.onCallback(state, addFriendInfo);
			break;

		default:
			break;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		// Rebinds sexView and ageView to the newly visible page so the sex picker and the ID
		// watcher fill that page.
		View pageView = pageViews.get(pos);	
		sexView = (TextView) pageView.findViewById(R.id.add_friend_sex);
		sexView.setOnClickListener(this);
		ageView = (EditText) pageView.findViewById(R.id.add_friend_age);
		// Adds the same ID auto-fill watcher as setMode and fillFriendFields to the selected
		// page's ID field.
		ClickEditText sfAdultEdit = (ClickEditText) pageView.findViewById(R.id.add_friend_sfcard);
		sfAdultEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.length() > 0){
					if(s.length() == 15 || s.length() == 18){
						try {
							if(TextUtils.isEmpty(IdCardUtils.validate(s.toString().toLowerCase()))){
								sexView.setText(StringUtils.getGenderName(StringUtils.getGenderCode(s.toString())));
								ageView.setText(StringUtils.getAgeFromIdCard(s.toString()));
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		switch (pos) {
		case 0:
			// In edit modes one radio is unclickable, and this early return leaves adultFlag
			// untouched.
			if(!adultRadio.isClickable()){
				return;
			}
			adultRadio.setChecked(true);
			adultFlag = "1";
			break;
		case 1:
			if(!childrenRadio.isClickable()){
				return;
			}
			adultFlag = "0";
			childrenRadio.setChecked(true);
			break;

		default:
			break;
		}
	}
	
	@SuppressLint("InflateParams")
	public void initViews() {
		// The radio group listener drives page changes, and the pager listener keeps the radios
		// and adultFlag in step.
		RadioGroup group = (RadioGroup) mJkxView.findViewById(R.id.add_friend_group);
		group.setOnCheckedChangeListener(this);
		
		adultRadio = (RadioButton) mJkxView.findViewById(R.id.add_friend_adult);
		childrenRadio = (RadioButton) mJkxView.findViewById(R.id.add_friend_children);
		
		viewPager = (CustomViewPager) mJkxView.findViewById(R.id.add_friend_viewpager);
		viewPager.setOnPageChangeListener(this);
		adapter = new AddFriendPagerAdapter();
		// The adapter is attached while pageViews is still null, so the pager first sees 0 pages
		// until notifyDataSetChanged runs.
		viewPager.setAdapter(adapter);
		
		// Inflated with no parent; the adapter adds these views to the pager itself.
		View adultView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_add_friend_adult_item, null);
		View childrenView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_add_friend_children_item, null);
		//初始化儿童信息的控件
		birthdayView = (TextView) childrenView.findViewById(R.id.add_birthday);
		birthdayView.setOnClickListener(this);
		maritalView = (TextView) adultView.findViewById(R.id.add_friend_marriage);
		maritalView.setOnClickListener(this);
		pageViews = new ArrayList<>();
		pageViews.add(adultView);
		pageViews.add(childrenView);
	}
	
	/**
	 * Serves the two pre-inflated pages from pageViews; each page object is also its own key.
	 */
	class AddFriendPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Returns 0 while pageViews is null, which covers the time between setAdapter and the
			// end of initViews.
			return pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Matches by identity because instantiateItem returns the page view itself as the key.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if(pageViews == null){
				return null;
			}
			// The same view instance is re-added each time, so text typed on a page survives
			// paging away and back.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if(pageViews == null){
				return ;
			}
			// Only detaches the view; pageViews still holds it for the next instantiateItem.
			container.removeView(pageViews.get(position));
		}

	}

}
