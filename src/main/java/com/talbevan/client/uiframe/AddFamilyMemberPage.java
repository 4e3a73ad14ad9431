/*
 * Drives a form for adding or editing a family member and turns its typed and picked values into
 * an add or edit request, which goes to the event callback with an integer code. The host fills
 * the form through fillMemberInfo for editing or fillFromResponse for looked-up data. It loads
 * address levels back in through showAcList and passes picked values in through setContactValue
 * and setGongweiAddress. Stored ID and mobile numbers are shown masked, and the originals are sent
 * while the field still shows the mask. Saving checks the required fields for the chosen adult or
 * child category, then checks the ID's sex digit and birthday against the form before any request
 * is sent.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.rqt.obj.JkxAcContainerRequest;
import com.talbevan.client.rqt.obj.JkxEditFamilyInfoRequest;
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rsp.obj.JkxAcContainerRes;
import com.talbevan.client.rsp.obj.JkxAcContainerResList;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRRes;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxSignAddFriendsResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.IdCardUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ClickEditText;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.MesureTimePickerView;
import com.talbevan.client.view.pickerview.TimePickerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加家庭成员页面
 *
 */
public class AddFamilyMemberPage extends JkxBaseView implements View.OnClickListener {

    private EditText nameInput;
    //身份证号
    private ClickEditText idCardInput;
    //手机号
    private ClickEditText mobileInput;
    //座机号
    private ClickEditText telInput;
    /**
     * Used only for the child category; in edit mode it holds the masked mother ID until tapped.
     */
    private ClickEditText motherIdCardInput;
    private TextView areaText;
    private EditText addressInput;
    private TextView sexText;
    private TextView birthdayText;
    private RadioGroup categoryGroup;
    private LinearLayout categoryLayout, motherIdCardLayout;
    private RelativeLayout titleLayout;
    private TextView birthdayFlag, sfcodeFlag;
    private RadioButton adultRadio, childrenRadio;
    private TextView titleText, qrCodeText;
    private Button deleteButton;
    /**
     * Stays null while adding; once fillMemberInfo sets it, save builds the edit request and
     * delete checks its sign status.
     */
    private JkxFamilyMemberResponse member = null;
    /**
     * One list serves both the sex picker and the household-type picker and is rebuilt with two
     * items before each show, so index 0 maps to id 1 and index 1 maps to id 2 in either mode.
     */
    private ArrayList<Interval> sexOptions;
    //公委会地址
    private TextView gongweiAddressText;
    //城镇类型
    private TextView householdTypeText;
    private MesureTimePickerView optionsPicker;
    private TimePickerView birthdayPicker;
    /**
     * pickerType "1" routes the shared picker's result to sex and "2" routes it to household type;
     * contactTarget "1" means the mobile field and "2" the landline; gwServiceTo is sent as
     * GWSERVICETO in both requests.
     */
    private String pickerType, sexCode, contactTarget, gwServiceTo;
    //本人身份证号是否已经显示
    private boolean sfcodeRevealed = false;
    //母亲身份证号是否已经显示
    private boolean motherSfcodeRevealed = false;
    //手机号是否已经显示
    private boolean mobileRevealed = false;
    //签约户身份证号
    private String originalSfcode;
    //母亲身份证号
    private String originalMotherSfcode;
    //手机号
    private String originalMobile;
    /**
     * 根据身份证号推算的性别
     */
    private String derivedSex;
    /**
     * Holds the add request built on the most recent save in add mode.
     */
    private JkxSignAddFriendsRequest addRequest;
    private chihane.jdaddressselector.AddressSelector addressSelector;
    private chihane.jdaddressselector.BottomDialog addressDialog;
    /**
     * Holds the current level of address containers, replaced by showAcList and read by
     * buildAcContainers whenever the selector asks for data.
     */
    private ArrayList<JkxAcContainerRes> acContainers;
    /**
     * Holds the saved address chain of the member being edited, with the deepest level last; it is
     * set to null once a restore replay ends.
     */
    private ArrayList<JkxAlreadySelectedQRRes> selectedAcs = null;
    /**
     * homeAcId starts empty, so an add without an address pick sends an empty HOME_AC_ID; sex is
     * written by the ID watcher, the picker or fillFromResponse.
     */
    private String homeAcId = "", sex, householdType;
    /**
     * Stays true while showAcList replays saved selections, so the selected listener clears the
     * restore state instead of dismissing the dialog.
     */
    private boolean restoringSelection = false;

    public AddFamilyMemberPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        // Inflated without a parent; every later findViewById call searches this root, so it must
        // exist before initJkxData runs.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_add_friends_view, null);
    }

    @Override
    protected void initJkxData() {
        // Views are looked up before the pickers and the selector are built, because their
        // listeners write into those views.
        initTitleBar();
        initViews();
        initSexPicker();
        initBirthdayPicker();
        initAddressSelector();
    }

    /**
     * 初始化性别选择器。
     */
    private void initSexPicker() {
        // The list starts with the sex labels; onClick rebuilds it for whichever field opens the
        // picker.
        sexOptions = new ArrayList<>();
        sexOptions.add(new Interval(1L, mContext.getResources().getString(R.string.man)));
        sexOptions.add(new Interval(2L, mContext.getResources().getString(R.string.woman)));
        optionsPicker = new MesureTimePickerView(mContext, Constant.TypeW.TIME_INTERVAL);
        optionsPicker.setPicker(sexOptions);
        optionsPicker.setCyclic(false);
        optionsPicker.setCancelable(false);
        optionsPicker.setSelectOptions(0);
        optionsPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Example: with pickerType "2" and options1 = 1, the household field shows the
                // second label and householdType gets that item's id. Any other pickerType value
                // drops the selection.
                String item1 = sexOptions.get(options1).getPickerViewText();
                if ("1".equals(pickerType)) {
                    sexText.setText(item1);
                    sex = sexOptions.get(options1).getPickerViewId();
                } else if ("2".equals(pickerType)) {
                    householdTypeText.setText(item1);
                    householdType = sexOptions.get(options1).getPickerViewId();
                }
            }
        });
    }

    /**
     * 刷新地址选择器的数据，并恢复已选中的地址。
     */
    public void showAcList(JkxAcContainerResList data) {
        //防止空指针溢出，保存数据前先判空
        if (acContainers == null) {
            acContainers = new ArrayList<>();
        }
        // Clearing first makes each call replace the level rather than append to it; a null data
        // or null page leaves the list empty.
        acContainers.clear();
        if (null != data && null != data.getPAGE()) {
            acContainers.addAll(data.getPAGE());
        }
        // The data provider below answers from acContainers, so the list must be refilled before
        // this refresh.
        addressSelector.retrieveData(0);
        if (selectedAcs != null && selectedAcs.size() > 0) {
            // The flag is set before selectItem so that a selection event fired during the replay
            // is treated as a restore. Every saved id is compared with every container, and each
            // match selects that container's index.
            restoringSelection = true;
            ArrayList<JkxAlreadySelectedQRRes> saved = selectedAcs;
            boolean matched = false;
            for (int i = 0; i < saved.size(); i++) {
                for (int j = 0; j < acContainers.size(); j++) {
                    if (saved.get(i).getID().equals(acContainers.get(j).getID())) {
                        matched = true;
                        addressSelector.selectItem(j);
                    }
                }
            }
            // A level with no saved ID ends the replay.
            if (!matched) {
                restoringSelection = false;
                selectedAcs = null;
            }
        }
    }

    /**
     * 编辑状态时，填充页面。
     *
     * @param familyMember
     */
    public void fillMemberInfo(JkxFamilyMemberResponse familyMember) {
        // Setting member switches save into edit mode and gives delete a sign status to check.
        member = familyMember;
        if (selectedAcs == null) {
            selectedAcs = new ArrayList<>();
        }
        gwServiceTo = familyMember.getGWSERVICETO();
        // Clearing lets a repeated call start fresh; a null ACBUNCH leaves the list empty, so the
        // area text and homeAcId keep their earlier values.
        selectedAcs.clear();
        if (member.getACBUNCH() != null) {
            selectedAcs.addAll(member.getACBUNCH());
        }
        if (selectedAcs.size() > 0) {
            // The last entry is the deepest level; for a three-entry chain, the area shows the
            // third name and homeAcId takes the third id.
            areaText.setText(selectedAcs.get(selectedAcs.size() - 1).getNAME());
            homeAcId = selectedAcs.get(selectedAcs.size() - 1).getID();
        }
        titleText.setText(mContext.getResources().getString(R.string.edit_family_info));
        nameInput.setText(familyMember.getMEMBER_NAME());
        // The full number is kept in originalSfcode so the request builders can send it while the
        // field still shows the mask; an empty SFCODE leaves both the field and originalSfcode
        // untouched.
        if (!TextUtils.isEmpty(familyMember.getSFCODE())) {
            originalSfcode = familyMember.getSFCODE();
            idCardInput.setText(StringUtils.maskIdCard(originalSfcode));
            // The first tap reveals the full number once; after that, the field no longer equals
            // the mask, so whatever is typed there is sent as entered.
            idCardInput.setOnClick(new ClickEditText.OnClick() {
                @Override
                public void onclick() {
                    if (!sfcodeRevealed) {
                        sfcodeRevealed = true;
                        idCardInput.setText(originalSfcode);
                    }
                }
            });
        }
        // Sex and birthday are written after idCardInput.setText, so the values stored for the
        // member win over anything the ID watcher cleared or derived on that setText.
        addressInput.setText(familyMember.getADDRESS());
        // A SEX of "1" shows the man label; any other value, null included, shows the woman label,
        // which buildEditRequest later turns back into "2".
        sexCode = familyMember.getSEX();
        if ("1".equals(familyMember.getSEX())) {
            sexText.setText(mContext.getResources().getString(R.string.man));
        } else {
            sexText.setText(mContext.getResources().getString(R.string.woman));
        }
        // MEMBER_TYPE "1" is treated as adult and any other value as child; checking the radio
        // also fires the group listener, which sets the flag and mother-ID visibility.
        if ("1".equals(familyMember.getMEMBER_TYPE())) {
            adultRadio.setChecked(true);
            motherIdCardLayout.setVisibility(View.GONE);
        } else {
            childrenRadio.setChecked(true);
            motherIdCardLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(familyMember.getM_SFCODE())) {
                originalMotherSfcode = familyMember.getM_SFCODE();
                motherIdCardInput.setText(StringUtils.maskIdCard(originalMotherSfcode));
                motherIdCardInput.setOnClick(new ClickEditText.OnClick() {
                    @Override
                    public void onclick() {
                        if (!motherSfcodeRevealed) {
                            motherIdCardInput.setText(originalMotherSfcode);
                            motherSfcodeRevealed = true;
                        }
                    }
                });
            }
        }
        birthdayText.setText(familyMember.getBIRTHDAY());
        // The category row is hidden while editing, so the member type cannot change, and
        // buildEditRequest sends the stored type.
        categoryLayout.setVisibility(View.GONE);
        // The mobile uses the same mask-and-reveal pattern as the ID numbers, with its own
        // one-time reveal flag.
        if (!TextUtils.isEmpty(familyMember.getMOBILE())) {
            originalMobile = familyMember.getMOBILE();
            mobileInput.setText(StringUtils.maskMobile(originalMobile));
            mobileInput.setOnClick(new ClickEditText.OnClick() {
                @Override
                public void onclick() {
                    if (!mobileRevealed) {
                        mobileInput.setText(originalMobile);
                        mobileRevealed = true;
                    }
                }
            });
        }
        // Edit mode shows delete and hides the QR prompt.
        deleteButton.setVisibility(View.VISIBLE);
        qrCodeText.setVisibility(View.GONE);
        gongweiAddressText.setText(familyMember.getGW_ACNAME());
        // The stored code is kept even when it is neither "1" nor "2"; in that case the household
        // label is left as it was.
        householdType = familyMember.getHJ_TYPE();
        if ("1".equals(familyMember.getHJ_TYPE())) {
            householdTypeText.setText("农业");
        } else if ("2".equals(familyMember.getHJ_TYPE())) {
            householdTypeText.setText("非农业");
        }
        telInput.setText(familyMember.getTEL());
    }

    private void initTitleBar() {
        Button button = mJkxView.findViewById(R.id.jkx_title_left_btn);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
        // The title starts as the add text and is replaced in fillMemberInfo when editing.
        titleText = mJkxView.findViewById(R.id.jkx_title_center);
        titleText.setText(mContext.getResources().getString(R.string.add_family));
        Button rightBtn = mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(mContext.getResources().getString(R.string.save));
        rightBtn.setOnClickListener(this);
    }

    private void initViews() {
        categoryLayout = mJkxView.findViewById(R.id.ll_category);
        motherIdCardLayout = mJkxView.findViewById(R.id.ll_mother_sfzh);
        deleteButton = mJkxView.findViewById(R.id.bt_delete);
        deleteButton.setOnClickListener(this);
        //二维码提示语。
        qrCodeText = mJkxView.findViewById(R.id.tv_erweima);
        qrCodeText.setOnClickListener(this);
        nameInput = mJkxView.findViewById(R.id.et_name);
        idCardInput = mJkxView.findViewById(R.id.et_sfzh);
        //座机号
        telInput = mJkxView.findViewById(R.id.et_tel);
        //公委会地址
        gongweiAddressText = mJkxView.findViewById(R.id.gongwei_address);
        // The watcher also fires on programmatic setText calls such as those in fillMemberInfo and
        // fillFromResponse.
        idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 15- or 18-character number that passes validation fills the sex code, sex
                // label and birthday. Any other length clears all three, so deleting one digit
                // from a complete number blanks them. A full-length number that fails validation
                // leaves them as they were.
                if (s.length() > 0 && (s.length() == 15 || s.length() == 18)) {
                    try {
                        //校验身份证是否有错误
                        String error = IdCardUtils.validate(s.toString().toLowerCase());
                        if (TextUtils.isEmpty(error)) {
                            sex = StringUtils.getGenderCode(s.toString());
                            sexText.setText(StringUtils.getGenderName(sex));
                            birthdayText.setText(StringUtils.getBirthday(s.toString()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    sex = "";
                    sexText.setText("");
                    birthdayText.setText("");
                }
            }
        });

        motherIdCardInput = mJkxView.findViewById(R.id.et_mother_sfzh);
        //手机号
        mobileInput = mJkxView.findViewById(R.id.et_telephone_number);
        addressInput = mJkxView.findViewById(R.id.et_address);
        //就近首诊地
        areaText = mJkxView.findViewById(R.id.et_qr);
        areaText.setOnClickListener(this);
        categoryGroup = mJkxView.findViewById(R.id.rg_category);
        adultRadio = mJkxView.findViewById(R.id.rb_adult);
        childrenRadio = mJkxView.findViewById(R.id.rb_children);
        //通讯录图标，选中的号码填入手机号
        ImageView nameIcon = mJkxView.findViewById(R.id.iv_contacts);
        //通讯录图标，选中的号码填入座机号
        ImageView telIcon = mJkxView.findViewById(R.id.iv_tel_contacts);
        nameIcon.setOnClickListener(this);
        telIcon.setOnClickListener(this);

        RelativeLayout birthDayRelative = mJkxView.findViewById(R.id.rl_birthday);
        RelativeLayout household_type = mJkxView.findViewById(R.id.rl_household_type);
        RelativeLayout sexRelative = mJkxView.findViewById(R.id.rl_sex);
        sexText = mJkxView.findViewById(R.id.tv_sex);
        birthdayText = mJkxView.findViewById(R.id.tv_birthday);
        birthdayFlag = mJkxView.findViewById(R.id.birthday_flag);
        sfcodeFlag = mJkxView.findViewById(R.id.sfcode_flag);
        householdTypeText = mJkxView.findViewById(R.id.tv_household_type);
        birthDayRelative.setOnClickListener(this);
        sexRelative.setOnClickListener(this);
        household_type.setOnClickListener(this);
        // The flags mirror the save checks: an adult must give an ID number, and a child must give
        // a birthday and the mother's ID.
        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_adult:
                        birthdayFlag.setVisibility(View.GONE);
                        motherIdCardLayout.setVisibility(View.GONE);
                        sfcodeFlag.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_children:
                        birthdayFlag.setVisibility(View.VISIBLE);
                        sfcodeFlag.setVisibility(View.GONE);
                        motherIdCardLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Tapping this row only raises callback code 8; the chosen value comes back through
        // setGongweiAddress.
        RelativeLayout gongweiAddressRelative = mJkxView.findViewById(R.id.rl_gongwei_address);
        gongweiAddressRelative.setOnClickListener(this);

    }

    /**
     * Binds the loading indicator to the title view with the host's handler.
     */
    public void attachHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * 从页面内容得到新增家庭成员的参数。
     */
    private JkxSignAddFriendsRequest buildAddRequest() {
        JkxSignAddFriendsRequest signRequest = new JkxSignAddFriendsRequest();
        String memberType;
        // The member type comes from the radio group; only the child case sets M_SFCODE, and it
        // sends the mother ID exactly as typed.
        if (R.id.rb_adult == categoryGroup.getCheckedRadioButtonId()) {
            memberType = "1";
        } else {
            memberType = "2";
            signRequest.setM_SFCODE(motherIdCardInput.getText().toString());
        }
        signRequest.setMEMBER_TYPE(memberType);
        // The original is sent when the field still equals the mask of originalSfcode. In add mode
        // originalSfcode is set only by fillFromResponse.
        if (StringUtils.maskIdCard(originalSfcode).equals(idCardInput.getText().toString())) {
            signRequest.setSFCODE(originalSfcode);
        } else {
            signRequest.setSFCODE(idCardInput.getText().toString());
        }
        // An empty mobile field leaves MOBILE unset in the request.
        if (!TextUtils.isEmpty(mobileInput.getText().toString())) {
            if (StringUtils.maskMobile(originalMobile).equals(mobileInput.getText().toString())) {
                signRequest.setMOBILE(originalMobile);
            } else {
                signRequest.setMOBILE(mobileInput.getText().toString());
            }
        }
        signRequest.setNAME(nameInput.getText().toString());
        signRequest.setADDRESS(addressInput.getText().toString());
        signRequest.setBIRTHDAY(birthdayText.getText().toString());
        // sexCode is copied here because validateIdCard15 and validateIdCard18 compare the ID's
        // sex digit with sexCode, so onClick builds this request before it validates the ID.
        sexCode = sex;
        signRequest.setSEX(sex);
        signRequest.setHOME_AC_ID(homeAcId);
        signRequest.setGWSERVICETO(gwServiceTo);
        signRequest.setHJ_TYPE(householdType);
        signRequest.setTEL(telInput.getText().toString());
        return signRequest;
    }

    /**
     * 编辑状态时，从页面内容获取修改家庭成员的参数。
     *
     * @return 修改家庭成员参数类的对象。
     */
    private JkxEditFamilyInfoRequest buildEditRequest() {
        JkxEditFamilyInfoRequest editRequest = new JkxEditFamilyInfoRequest();
        // member must be non-null; save and the delete confirm call this only when member is set.
        editRequest.setMEMBER_ID(member.getID());
        editRequest.setNAME(nameInput.getText().toString());
        if (StringUtils.maskIdCard(originalSfcode).equals(idCardInput.getText().toString())) {
            editRequest.setSFCODE(originalSfcode);
        } else {
            editRequest.setSFCODE(idCardInput.getText().toString());
        }
        if (!TextUtils.isEmpty(mobileInput.getText().toString())) {
            if (StringUtils.maskMobile(originalMobile).equals(mobileInput.getText().toString())) {
                editRequest.setMOBILE(originalMobile);
            } else {
                editRequest.setMOBILE(mobileInput.getText().toString());
            }
        }
        editRequest.setADDRESS(addressInput.getText().toString());
        // The mother ID is sent only for a member stored as type "2", and it is unmasked the same
        // way as the member's own ID.
        if ("2".equals(member.getMEMBER_TYPE())) {
            if (StringUtils.maskIdCard(originalMotherSfcode).equals(motherIdCardInput.getText().toString())) {
                editRequest.setM_SFCODE(originalMotherSfcode);
            } else {
                editRequest.setM_SFCODE(motherIdCardInput.getText().toString());
            }
        }
        editRequest.setMEMBER_TYPE(member.getMEMBER_TYPE());
        // Sex is read back from the label: the man label gives "1" and anything else gives "2".
        // sexCode is also set here for the ID check that follows in onClick.
        if (mContext.getResources().getString(R.string.man).equals(sexText.getText())) {
            sexCode = "1";
            editRequest.setSEX("1");
        } else {
            sexCode = "2";
            editRequest.setSEX("2");
        }
        editRequest.setBIRTHDAY(birthdayText.getText().toString());
        editRequest.setHOME_AC_ID(homeAcId);
        editRequest.setGWSERVICETO(gwServiceTo);
        editRequest.setHJ_TYPE(householdType);
        editRequest.setTEL(telInput.getText().toString());
        return editRequest;
    }

    /**
     * 初始化插件生日选择器的范围控制。
     */
    private void initBirthdayPicker() {
        birthdayPicker = new TimePickerView(mContext, Constant.Type.YEAR_MONTH_DAY);
        Time time = new Time();
        time.setToNow();
        //设置年份的上下限
        birthdayPicker.setRange(1900, time.year);
        // A non-cyclic, non-cancelable picker whose years run from 1900 to the current year, read
        // through Time.setToNow.
        birthdayPicker.setCyclic(false);
        birthdayPicker.setCancelable(false);
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The date is written with TimeUtils.formatDate; save parses this text again, and
                // the birthday checks compare it with the ID digits once its dashes are removed.
                birthdayText.setText(TimeUtils.formatDate(date));
            }

            @Override
            public void onCancelSelect() {
            }
        });
    }

    /**
     * 初始化就近首诊地选择。
     */
    private void initAddressSelector() {
        if (addressSelector == null) {
            // The null guards build the selector and its listeners only once, even if this method
            // runs again.
            addressSelector = new chihane.jdaddressselector.AddressSelector(mContext, 7);
            addressSelector.setOnDataRequestListener(new chihane.jdaddressselector.OnDataRequestListener() {
                @Override
                public void onDataRequest(String id) {
                    "".equals(id);
                    // Each level request forwards the parent id through callback code 6;
                    // showAcList is the method that loads the resulting level back in.
                    JkxAcContainerRequest containerRequest = new JkxAcContainerRequest();
                    containerRequest.setID(id);
                    mEventCallBack.onCallback(6, containerRequest);
                }
            });
            addressSelector.setDataProvider(new chihane.jdaddressselector.DataProvider() {
                @Override
                public void provideData(int index, int tabPosition, chihane.jdaddressselector.DataProvider.DataReceiver receiver) {
                    // Ignores index and tabPosition and answers with whatever acContainers holds
                    // at that moment.
                    receiver.send(buildAcContainers());
                }
            });

            addressSelector.setSelectedListener(new chihane.jdaddressselector.SelectedListener() {
                @Override
                public void onAddressSelected(ArrayList<chihane.jdaddressselector.ISelectAble> aIds) {
                    String mAddress = "";
                    for (chihane.jdaddressselector.ISelectAble id : aIds) {
                        mAddress += id.getName() + " ";
                    }
                    // The last element is the deepest choice; its id becomes homeAcId and its name
                    // the area text.
                    homeAcId = aIds.get(aIds.size() - 1).getId();
                    areaText.setText(aIds.get(aIds.size() - 1).getName());
                    // A user pick closes the dialog. A replayed pick instead ends the restore, so
                    // later showAcList calls do not replay the saved chain again.
                    if (!restoringSelection) {
                        addressDialog.dismiss();
                    } else {
                        restoringSelection = false;
                        selectedAcs = null;
                    }
                }
            });
        }
        if (addressDialog == null) {
            // The dialog wraps the selector once and is shown when the area text is tapped.
            addressDialog = new chihane.jdaddressselector.BottomDialog(mContext);
            addressDialog.init(mContext, addressSelector);
        }
    }

    private ArrayList<chihane.jdaddressselector.ISelectAble> buildAcContainers() {

        if (acContainers == null) {
            acContainers = new ArrayList<>();
            acContainers.clear();
        }

        // A new list is built on each call; it is empty when nothing has been loaded yet.
        ArrayList<chihane.jdaddressselector.ISelectAble> models = new ArrayList<>(acContainers.size());

        for (int position = 0; position < acContainers.size(); position++) {
            final JkxAcContainerRes res = acContainers.get(position);

            // Each wrapper returns the container name from getName() and its ID from getId(). It holds the
            // container object itself, so later clearing of acContainers does not change lists
            // already handed out.
            models.add(new chihane.jdaddressselector.ISelectAble() {

                @Override
                public String getName() {
                    return res.getNAME();
                }

                @Override
                public String getId() {
                    return res.getID();
                }

                @Override
                public Object getArg() {
                    // Returns the wrapper itself.
                    return this;
                }
            });
        }
        return models;
    }

    @Override
    public void onClick(View v) {
        // Every tap is turned into a callback code or a local action; only the save branch
        // validates anything.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.iv_contacts:
                // The target is recorded before contacts are requested with code 5, so
                // setContactValue knows which field to fill.
                contactTarget = "1";
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.iv_tel_contacts:
                contactTarget = "2";
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.et_qr:
                addressDialog.show();
                break;
            case R.id.jkx_title_right_btn:
                // The checks run in order and stop at the first failure with a toast, so only one
                // message appears per tap.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    ToastUtil.show(mContext.getResources().getString(R.string.name_not_empty));
                    return;
                }
                if (sexText.getText().toString().length() <= 0) {
                    ToastUtil.show(mContext.getResources().getString(R.string.sex_not_empty));
                    return;
                }
                //成人
                if (categoryGroup.getCheckedRadioButtonId() == R.id.rb_adult) {
                    // An adult needs an ID number and a household type; a child instead needs a
                    // birthday, a household type and the mother's ID.
                    if (TextUtils.isEmpty(idCardInput.getText().toString())) {
                        ToastUtil.show(mContext.getResources().getString(R.string.sfcard_not_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(householdTypeText.getText())) {
                        ToastUtil.show(mContext.getResources().getString(R.string.household_type_not_empty));
                        return;
                    }
                } else {
                    //儿童
                    if (TextUtils.isEmpty(birthdayText.getText().toString())) {
                        ToastUtil.show(mContext.getResources().getString(R.string.birthday_not_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(householdTypeText.getText())) {
                        ToastUtil.show(mContext.getResources().getString(R.string.household_type_not_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(motherIdCardInput.getText().toString())) {
                        ToastUtil.show(mContext.getResources().getString(R.string.mother_sfcard_not_empty));
                        return;
                    }
                    //校验母亲身份证号，编辑状态时不校验。
                    if (TextUtils.isEmpty(motherIdCardInput.getText().toString())) {
                        ToastUtil.show(mContext.getResources().getString(R.string.input_mother_sfcode_hint));
                        return;
                    } else {
                        // The mother ID format and age flag are checked only when adding. A
                        // ParseException is logged and the save stops.
                        if (member == null) {
                            try {
                                String sfcardError = IdCardUtils.validate(motherIdCardInput.getText().toString().toLowerCase());
                                if (!TextUtils.isEmpty(sfcardError)) {
                                    ToastUtil.show(sfcardError);
                                    return;
                                } else {
                                    // Adding is refused when IdCardUtils.getAgeFlag returns "1"
                                    // for the mother's ID.
                                    if (!TextUtils.isEmpty(IdCardUtils.getAgeFlag(motherIdCardInput.getText().toString())) && "1".equals(IdCardUtils.getAgeFlag(motherIdCardInput.getText().toString()))) {
                                        ToastUtil.show(mContext.getResources().getString(R.string.please_input_mother_sfcard));
                                        return;
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                ToastUtil.show(mContext.getResources().getString(R.string.please_input_mother_sfcard));
                                return;
                            }
                        }
                    }
                    //判断年龄是否超过六岁
                    if (TimeUtils.calculateAge(birthdayText.getText().toString(), TimeUtils.formatDate(new Date())) > 6) {
                        // Reached when calculateAge returns more than 6, e.g. 7; an age of exactly
                        // 6 passes.
                        ToastUtil.show(mContext.getResources().getString(R.string.child_regulation));
                        return;
                    }
                }
                // In add mode the request is built first because building it sets sexCode for the
                // ID check. An empty ID, possible only for a child, skips the check, and a masked
                // ID is checked through its original.
                if (member == null) {
                    addRequest = buildAddRequest();
                    if (!TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
                        //身份证号仍为脱敏显示时，用原始号码校验
                        String sfcode = StringUtils.maskIdCard(originalSfcode).equals(idCardInput.getText().toString().trim()) ? originalSfcode : idCardInput.getText().toString().trim();
                        if (!validateIdCard(sfcode)) {
                            return;
                        }
                    }
                    // The add request goes out as code 2; the edit branch sends its request as
                    // code 3.
                    mEventCallBack.onCallback(2, addRequest);
                } else {
                    JkxEditFamilyInfoRequest editRequest = buildEditRequest();
                    if (!TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
                        String sfcode = StringUtils.maskIdCard(originalSfcode).equals(idCardInput.getText().toString().trim()) ? originalSfcode : idCardInput.getText().toString().trim();
                        if (!validateIdCard(sfcode)) {
                            return;
                        }
                    }
                    mEventCallBack.onCallback(3, editRequest);
                }
                break;
            case R.id.rl_birthday:
                // A filled birthday presets the picker with the parsed date; otherwise startThread
                // is called before the picker is shown.
                if (!TextUtils.isEmpty(birthdayText.getText())) {
                    birthdayPicker.setTime(TimeUtils.parseDate(birthdayText.getText().toString()));
                } else {
                    birthdayPicker.startThread();
                }
                birthdayPicker.show();
                break;
            case R.id.rl_household_type:
                // The shared list is refilled with the household labels and pickerType is set, so
                // the selection lands in householdType.
                pickerType = "2";
                if (sexOptions != null) {
                    sexOptions.clear();
                    sexOptions.add(new Interval(1L, "农业"));
                    sexOptions.add(new Interval(2L, "非农业"));
                    optionsPicker.setPicker(sexOptions);
                }
                optionsPicker.show();
                break;
            case R.id.rl_sex:
                pickerType = "1";
                if (sexOptions != null) {
                    sexOptions.clear();
                    sexOptions.add(new Interval(1L, mContext.getResources().getString(R.string.man)));
                    sexOptions.add(new Interval(2L, mContext.getResources().getString(R.string.woman)));
                    optionsPicker.setPicker(sexOptions);
                }
                optionsPicker.show();
                break;
            case R.id.bt_delete:
                // Deletion is blocked for sign status "1", "5" or "7" and, with its own message,
                // for "2"; otherwise a confirm dialog builds an edit request and sends it as code
                // 4.
                if (member != null) {
                    if (isSignLocked(member.getSIGN_STATUS())) {
                        ToastUtil.show("该居民正处于签约状态中，不可删除哦");
                        return;
                    } else if ("2".equals(member.getSIGN_STATUS())) {
                        ToastUtil.show("该居民正处于待审核状态中，不可删除哦");
                        return;
                    }
                }
                com.lxj.xpopup.XPopup.get(mContext)
                        .asConfirm(JkxApp.getInstance().getString(R.string.system_tip), JkxApp.getInstance().getString(R.string.family_memmber_info_tip), new com.lxj.xpopup.interfaces.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //删除家庭成员
                                JkxEditFamilyInfoRequest editRequest = buildEditRequest();
                                mEventCallBack.onCallback(4, editRequest);
                            }

                        })
                        .show();
                break;
            case R.id.tv_erweima:
                // The QR prompt sends a Bundle with Type "3" as code 7; the gongwei row sends type
                // "JD" as code 8.
                Bundle bundle = new Bundle();
                bundle.putString("Type", "3");
                mEventCallBack.onCallback(7, bundle);
                break;
            case R.id.rl_gongwei_address:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "JD");
                mEventCallBack.onCallback(8, bundle2);
                break;
            default:
                break;
        }
    }

    /**
     * 是否是锁定状态
     *
     * @param signStatus 签约状态
     * @return 是否锁定
     */
    private boolean isSignLocked(String signStatus) {
        // Returns true only for "1", "5" or "7"; null or any other status counts as unlocked.
        return "1".equals(signStatus) || "5".equals(signStatus) || "7".equals(signStatus);
    }


    /**
     * 用返回的居民信息填充页面数据。
     *
     * @param friendsResponse
     */
    public void fillFromResponse(JkxSignAddFriendsResponse friendsResponse) {
        // The ID is shown unmasked, which fires the ID watcher; the response's sex and birthday
        // are set afterwards and override what the watcher derived.
        nameInput.setText(friendsResponse.getNAME());
        originalSfcode = friendsResponse.getSFCODE();
        idCardInput.setText(originalSfcode);
        addressInput.setText(friendsResponse.getADDERSS());
        sex = friendsResponse.getGENDER();
        birthdayText.setText(friendsResponse.getBIRTHDAY());
        // A GENDER other than "1" or "2" clears the label, and the save check then stops until a
        // sex is picked.
        if ("1".equals(friendsResponse.getGENDER())) {
            sexText.setText(mContext.getResources().getString(R.string.man));
        } else if ("2".equals(friendsResponse.getGENDER())) {
            sexText.setText(mContext.getResources().getString(R.string.woman));
        } else {
            sexText.setText("");
        }
        // The mobile is stored and shown in full, so the mask comparison in the builders matches
        // only if masked text is typed in.
        originalMobile = friendsResponse.getMOBILE();
        mobileInput.setText(originalMobile);
    }


    /**
     * 验证身份证号
     */
    public boolean validateIdCard(String idCard) {
        // null returns false without a toast; any length other than 15 or 18, e.g. 17, shows the
        // format toast.
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 15) {
            return validateIdCard15(idCard);
        } else if (idCard.length() == 18) {
            return validateIdCard18(idCard);
        } else {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * 验证15位身份证号
     */
    public boolean validateIdCard15(String idCard) {
        // This reads the last character, index 14. An odd digit gives "1" and an even one gives
        // "2", the same codes used for sex elsewhere. A non-digit there makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(idCard.substring(14, 15)) % 2 != 0) {
            // With a 15-digit ID ending in 3, the digit is odd, so derivedSex is "1"; the save
            // continues only if sexCode is also "1".
            derivedSex = "1";
        } else {
            derivedSex = "2";
        }
        if (derivedSex.equals(sexCode)) {
            return checkBirthday15(idCard);
        } else {
            ToastUtil.show(mContext.getResources().getString(R.string.sfcard_not_match_sex));
            return false;
        }
    }

    /**
     * 验证18位身份证号
     */
    public boolean validateIdCard18(String idCard) {
        // The 18-character form reads index 16, the seventeenth character; e.g. 4 is even and
        // gives "2". A non-digit there makes parseInt throw NumberFormatException.
        if (Integer.parseInt(idCard.substring(16, 17)) % 2 != 0) {
            derivedSex = "1";
        } else {
            derivedSex = "2";
        }
        if (derivedSex.equals(sexCode)) {
            return checkBirthday18(idCard);
        } else {
            ToastUtil.show(mContext.getResources().getString(R.string.sfcard_not_match_sex));
            return false;
        }
    }

    /**
     * 校验生日与身份证号一致性15位
     *
     * @param idCard
     * @return
     */
    public boolean checkBirthday15(String idCard) {
        // Six digits from index 6 get a "19" prefix; e.g. 850312 becomes 19850312, which matches a
        // birthday shown as 1985-03-12.
        String idCardBirthday = "19" + idCard.substring(6, 12);
        String birthday = birthdayText.getText().toString().trim();
        // An empty birthday skips the comparison and passes, so an ID alone can be saved without a
        // birthday.
        if (TextUtils.isEmpty(birthday)) {
            return true;
        }
        if (birthday.replace("-", "").equals(idCardBirthday)) {
            return true;
        } else {
            ToastUtil.show(mContext.getResources().getString(R.string.birthday_not_match_sfcard));
            return false;
        }
    }

    /**
     * 校验生日与身份证号一致性18位
     *
     * @param idCard
     * @return
     */
    public boolean checkBirthday18(String idCard) {
        // Eight digits from index 6 are compared in full, e.g. 19900512 against a birthday shown
        // as 1990-05-12.
        String idCardBirthday = idCard.substring(6, 14);
        String birthday = birthdayText.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            return true;
        }
        if (birthday.replace("-", "").equals(idCardBirthday)) {
            return true;
        } else {
            ToastUtil.show(mContext.getResources().getString(R.string.birthday_not_match_sfcard));
            return false;
        }
    }

    /**
     * 设置通讯录的值。
     *
     * @param value
     */
    public void setContactValue(String value) {
        // Writes into whichever field the last contacts icon selected; before any icon tap,
        // neither field changes.
        if ("1".equals(contactTarget)) {
            mobileInput.setText(value);
        } else if ("2".equals(contactTarget)) {
            telInput.setText(value);
        }
    }

    public void setGongweiAddress(String gwname, String gwacid) {
        // The name is only displayed, while the id is what both requests send as GWSERVICETO.
        gongweiAddressText.setText(gwname);
        gwServiceTo = gwacid;
    }
}
