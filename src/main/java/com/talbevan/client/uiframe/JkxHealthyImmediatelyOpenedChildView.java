/*
 * Shows a form for opening a child health card. bindUserInfo fills the read-only fields from a
 * member response and an area. Three pickers set the nation, single or multiple birth, and birth
 * order. The open button checks the mother's name and ID number, then hands a filled request to
 * the event callback. Picker choices and the area id are held in fields until submit. Callback
 * code 1 means back, 2 means submit with the request, and 3 asks for an address choice, which
 * comes back through setAddress.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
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
 * initJkxData uses views bound in createJkxLayout, so the base class must call createJkxLayout
 * first.
 */
public class JkxHealthyImmediatelyOpenedChildView extends JkxBaseView
        implements View.OnClickListener {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_nation)
    TextView tvNation;
    @Bind(R.id.ll_nation)
    LinearLayout llNation;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_fetus)
    TextView tvFetus;
    @Bind(R.id.ll_fetus)
    LinearLayout llFetus;
    @Bind(R.id.tv_parity)
    TextView tvParity;
    @Bind(R.id.ll_parity)
    LinearLayout llParity;
    /**
     * This is the only bound EditText; the mother's name is the one value the user types in.
     */
    @Bind(R.id.tv_mother_name)
    EditText tvMotherName;
    @Bind(R.id.tv_sfcode)
    TextView tvSfcode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.bt_dredge)
    Button btDredge;


    /**
     * The fetus and parity pickers are built in initJkxData. nationPicker exists only after
     * initNationPicker is called.
     */
    private MesureTimePickerView nationPicker;
    private MesureTimePickerView fetusPicker;
    private MesureTimePickerView parityPicker;

    /**
     * Stays null until bindUserInfo runs. While it is null, submit sends no IS_SELF, MEMBER_ID or
     * GENDER.
     */
    private JkxSignFriendsResponse signFriendsResponse;

    /**
     * These defaults are sent if the user never opens a picker: nation "01", multifetalMark "0"
     * (the id of the 单胎 option) and multipleBirths "1" (first born). areaId stays null until
     * bindUserInfo or setAddress sets it.
     */
    private String  nationCode = "01";
    private String  multifetalMark = "0";
    private String  multipleBirths = "1";
    private String areaId;

    public JkxHealthyImmediatelyOpenedChildView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);
    }

    @Override
    protected void createJkxLayout() {
        // The layout is inflated with no parent, then its child views are bound into the annotated
        // fields.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_healthy_immediately_opened_child_view,
                null);
        ButterKnife.bind(this, mJkxView);
    }

    @Override
    protected void initJkxData() {
        // The nation picker is left out because its options come from the caller through
        // initNationPicker.
        initTitle();
        bindClickListeners();
        initFetusPicker();
        initParityPicker();
    }

    /**
     * 民族选择
     * @param nations
     */
    public void initNationPicker(final ArrayList<Interval> nations){
        nationPicker = new MesureTimePickerView<Interval>(mContext, Constant.TypeW.TIME_INTERVAL);
        nationPicker.setPicker(nations);
        //设置是否循环滚动
        nationPicker.setCyclic(false);
        nationPicker.setCancelable(false);
        //设置选择监听
        nationPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the single column of nations; option2 and options3 are not
                // used. The shown text and nationCode come from the same item, so NATION_NAME and
                // NATION_CODE in the request match.
                String tx = nations.get(options1).getPickerViewText();
                tvNation.setText(tx);
                nationCode = nations.get(options1).getID();
            }
        });
    }

    /**
     * 单多胎选择
     */
    private void initFetusPicker(){
        final ArrayList<Interval> options = new ArrayList<>();
        // The ids "0" and "1" become multifetalMark when picked.
        options.add(new Interval("0","单胎"));
        options.add(new Interval("1","多胎"));

        fetusPicker = new MesureTimePickerView<Interval>(mContext, Constant.TypeW.TIME_INTERVAL);
        fetusPicker.setPicker(options);
        //设置是否循环滚动
        fetusPicker.setCyclic(false);
        fetusPicker.setCancelable(false);
        //设置选择监听
        fetusPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = options.get(options1).getPickerViewText();
                tvFetus.setText(tx);
                multifetalMark = options.get(options1).getID();
                // Picking 多胎 (id "1") shows the birth order row, and picking 单胎 (id "0") hides it.
                // Hiding the row leaves multipleBirths unchanged.
                if("0".equals(multifetalMark)){
                    llParity.setVisibility(View.GONE);
                }else{
                    llParity.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 胎次选择
     */
    private void initParityPicker(){
        // Each id, "1" to "5", is the birth order stored in multipleBirths.
        final ArrayList<Interval> options = new ArrayList<>();
        options.add(new Interval("1","第一个出生"));
        options.add(new Interval("2","第二个出生"));
        options.add(new Interval("3","第三个出生"));
        options.add(new Interval("4","第四个出生"));
        options.add(new Interval("5","第五个出生"));

        parityPicker = new MesureTimePickerView<Interval>(mContext, Constant.TypeW.TIME_INTERVAL);
        parityPicker.setPicker(options);
        //设置是否循环滚动
        parityPicker.setCyclic(false);
        parityPicker.setCancelable(false);
        //设置选择监听
        parityPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = options.get(options1).getPickerViewText();
                tvParity.setText(tx);
                multipleBirths = options.get(options1).getID();
            }
        });
    }


    /**
     * All five rows and the button go to onClick. The title back button is wired in initTitle.
     */
    private void bindClickListeners() {
        llNation.setOnClickListener(this);
        btDredge.setOnClickListener(this);
        llParity.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llFetus.setOnClickListener(this);
    }

    private void initTitle() {
        ((Button) mJkxView.findViewById(R.id.jkx_title_left_btn)).setOnClickListener(this);
        TextView title = (TextView) (mJkxView).findViewById(R.id.jkx_title_center);
        title.setText(R.string.dredge_child_healthy_card);

    }

    @Override
    public void onClick(View v) {
        // Stays null for the back case, so code 1 is sent with no bundle.
        Bundle bundle = null;

        switch (v.getId()) {
            case R.id.jkx_title_left_btn://返回
                mEventCallBack.onCallback(1, bundle);
                break;
            case R.id.bt_dredge://开通
                // Checks run in order: empty mother name, name format, then the ID number. Each
                // failure shows a toast and returns before any request is sent.
                if (TextUtils.isEmpty(tvMotherName.getText().toString())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.change_info_mother_name_hint), Toast.LENGTH_SHORT);
                    return;
                }
                if (!StringUtils.isValidName(tvMotherName.getText().toString())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.name_format_fault), Toast.LENGTH_LONG);
                    return;
                }
                JkxHealthyImmediatelyOpenedRequest jkxHealthyImmediatelyOpenedRequest = new JkxHealthyImmediatelyOpenedRequest();
                try {
                    // validate returns "" for a valid number; any other string means it is
                    // invalid. The text is lowercased only for this check, so a trailing X is
                    // checked as x, while M_SFCODE is sent as shown.
                    String string = IdCardUtils.validate(tvSfcode.getText().toString().toLowerCase());//解析身份证
                    if(!"".equals(string)){
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.sf_card_format_wrong), Toast.LENGTH_SHORT);
                    return;
                }
                // Member id, self flag and gender are copied only if bindUserInfo has stored a
                // response.
                if(signFriendsResponse!=null){
                    jkxHealthyImmediatelyOpenedRequest.setIS_SELF(signFriendsResponse.getIS_LOGIN_USER());
                    jkxHealthyImmediatelyOpenedRequest.setMEMBER_ID(signFriendsResponse.getID());
                    jkxHealthyImmediatelyOpenedRequest.setGENDER(signFriendsResponse.getSEX());
                }
                // PERSONNEL_TYPE is always "2" for this form.
                jkxHealthyImmediatelyOpenedRequest.setPERSONNEL_TYPE("2");
                jkxHealthyImmediatelyOpenedRequest.setM_NAME(tvMotherName.getText().toString());
                jkxHealthyImmediatelyOpenedRequest.setM_SFCODE(tvSfcode.getText().toString());
                jkxHealthyImmediatelyOpenedRequest.setMULTIFETAL_MARK(multifetalMark);
                jkxHealthyImmediatelyOpenedRequest.setMULTPRIPLE_BIRTHS(multipleBirths);
                jkxHealthyImmediatelyOpenedRequest.setNAME(tvName.getText().toString());
                jkxHealthyImmediatelyOpenedRequest.setAC_ID(areaId);
                jkxHealthyImmediatelyOpenedRequest.setNATION_CODE(nationCode);
                jkxHealthyImmediatelyOpenedRequest.setBIRTHDAY(tvBirthday.getText().toString());
                jkxHealthyImmediatelyOpenedRequest.setNATION_NAME(tvNation.getText().toString());


                // Code 2 carries the request object itself rather than a Bundle.
                mEventCallBack.onCallback(2, jkxHealthyImmediatelyOpenedRequest);

                break;
            case R.id.ll_parity://胎次
                parityPicker.show();
                break;
            case  R.id.ll_fetus://多胎
                fetusPicker.show();
                break;
            case R.id.ll_nation://民族
                // initNationPicker must be called before this row is tapped, because nationPicker
                // is used here without a null check.
                nationPicker.show();
                break;
            case R.id.ll_address://地址
                // Code 3 sends type "JD" in the bundle. setAddress is the method that updates
                // areaId and the shown address.
                bundle = new Bundle();
                bundle.putString("type", "JD");
                mEventCallBack.onCallback(3, bundle);
                break;
        }
    }

    public void setTitleLeftHandler(Handler handler) {
        int viewId = R.id.jkx_title_left_btn;
        // mJkxView must already be inflated, since the back button is looked up in it.
        LoadingUtil.bind(mJkxView.findViewById(viewId), handler);
    }

    public RequestParams createParams() {
        // The body list is attached empty, so the returned params carry no pairs.
        RequestParams params = new RequestParams();
        List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

        params.setParams(bodyParams);

        return params;
    }


    //初始化数据
    public void bindUserInfo(JkxSignFriendsResponse response, JkxAreaBean areabean){
        // response and areabean are both dereferenced, so neither may be null. tvSfcode is filled
        // from M_SFCODE, so the number checked on submit comes from here, not from user typing.
        signFriendsResponse = response;
        tvName.setText(response.getMEMBER_NAME());
        tvSfcode.setText(response.getM_SFCODE());
        tvSex.setText(StringUtils.getGenderName(response.getSEX()));
        tvBirthday.setText(response.getBIRTHDAY());
        tvAddress.setText(areabean.getAREA_NAME());
        areaId = areabean.getAREA_ID();
    }

    public void setAddress(String code,String address){
        // This replaces the area set by bindUserInfo. Submit sends whichever was set last.
        areaId = code;
        tvAddress.setText(address);
    }
}
