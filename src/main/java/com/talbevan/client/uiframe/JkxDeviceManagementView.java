/*
 * Device-settings screen for one member's device: it fills its controls from a
 * JkxDeviceManagementResponse and turns the user's edits back into a JkxDeviceManagementRequest.
 * It makes no requests itself: every outward action is handed to mEventCallBack.onCallback with an
 * integer code: 0 for the title's left button, 1 to load settings, 2 for device information, 3 to
 * save and 4 to unbind. createJkxLayout must bind the views before initJkxData attaches listeners
 * and builds the pickers. The host supplies the member id through setMemberAndMode and delivers
 * the loaded settings to fillDeviceSettings. Eight boolean flags mirror the switch images; clicks
 * flip them and the save branch turns them into "1"/"0" strings.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxDeviceManagementRequest;
import com.talbevan.client.rqt.obj.JkxUnbindRequest;
import com.talbevan.client.rsp.obj.JkxDeviceManagementResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.SelectPicPopupWindow;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.MesureTimePickerView;

import java.util.ArrayList;

/**
 * 设备管理
 */
public class JkxDeviceManagementView extends JkxBaseView implements View.OnClickListener{
    @Bind(R.id.rl_device_information)
    RelativeLayout rl_device_information;
    @Bind(R.id.et_step_count)
    EditText et_step_count;
    @Bind(R.id.iv_step_switch)
    ImageView iv_step_switch;
    @Bind(R.id.et_time)
    TextView et_time;
    @Bind(R.id.iv_sleep_switch)
    ImageView iv_sleep_switch;
    @Bind(R.id.iv_heart_switch)
    ImageView iv_heart_switch;
    @Bind(R.id.tv_measuring_frequency)
    TextView tv_measuring_frequency;
    @Bind(R.id.rl_measuring_frequency)
    RelativeLayout rl_measuring_frequency;
    @Bind(R.id.tv_heart_threshold)
    TextView tv_heart_threshold;
    @Bind(R.id.rl_heart_threshold)
    RelativeLayout rl_heart_threshold;
    @Bind(R.id.ll_s3_1)
    LinearLayout ll_s3_1;
    @Bind(R.id.iv_track_switch)
    ImageView iv_track_switch;
    @Bind(R.id.iv_abnormal_switch)
    ImageView iv_abnormal_switch;
    @Bind(R.id.ll_quqi)
    LinearLayout ll_quqi;
    @Bind(R.id.iv_power_saving_switch)
    ImageView iv_power_saving_switch;
    @Bind(R.id.tv_emergency_call)
    TextView tv_emergency_call;
    @Bind(R.id.rl_emergency_call)
    RelativeLayout rl_emergency_call;
    @Bind(R.id.ll_s3_2)
    LinearLayout ll_s3_2;
    @Bind(R.id.iv_model_switch)
    ImageView iv_model_switch;
    @Bind(R.id.iv_prohibition_switch)
    ImageView iv_prohibition_switch;
    @Bind(R.id.ll_s3_3)
    LinearLayout ll_s3_3;
    @Bind(R.id.contact_binding)
    Button contact_binding;

    /**
     * The switch flags always flip together with the image they mirror. fillDeviceSettings sets
     * them from the response and the save branch of onClick reads them.
     */
    private boolean stepEnabled;
    private boolean sleepEnabled;
    private boolean heartEnabled;
    private boolean trackEnabled;
    private boolean powerSavingEnabled;
    private boolean fallEnabled;

    /**
     * profileEnabled and incomingRestricted come from the switches inside ll_s3_3, which is shown
     * only in the "301" mode.
     */
    private boolean profileEnabled;
    private boolean incomingRestricted;
    /**
     * Holds the chosen heart-rate frequency as text, for example "30". It is set by the frequency
     * picker or by fillDeviceSettings, and sent unchanged as FREQUENCY_HEARTRATE.
     */
    private String frequency;
    /**
     * The value sent as THESHOLD_HEARTRATE_L on save. It is set from the picker's second column or
     * from the response's low threshold.
     */
    private String lowThreshold;

    
    /**
     * The lists back the pickers' columns, and the pickers' listeners index into them with the
     * selected positions.
     */
    private ArrayList<String> frequencyList;
    private ArrayList<String> hourList, minuteList,lowValueList,highValueList;
    private MesureTimePickerView sleepTimePicker;
    private MesureTimePickerView heartThresholdPicker;
    private MesureTimePickerView frequencyPicker;
    private SelectPicPopupWindow emergencyPopup;
    /**
     * Stays null until fillDeviceSettings runs; the save and unbind clicks do nothing while it is
     * null, since both need its ID.
     */
    private JkxDeviceManagementResponse response;
    /**
     * Set only through setMemberAndMode; requestDeviceSettings and the device-information click
     * send it as is, even if null.
     */
    private String memberId;

    public JkxDeviceManagementView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        // The layout is inflated with no parent. The resulting tree becomes mJkxView, which every
        // later lookup searches.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_device_management_view,null);
        // Binding must happen here, before initJkxData, because the listeners and pickers set up
        // there use the bound fields.
        ButterKnife.bind(this, mJkxView);
    }

    @Override
    protected void initJkxData() {
        // Listeners and pickers are set up once here; each picker and the popup are created before
        // any click can show them.
        initTitleBar();
        bindClickListeners();
        initSleepTimePicker();
        initHeartThresholdPicker();
        initFrequencyPicker();
        initEmergencyPopup();
    }

    /**
     * Builds the single-column picker for measuring frequency. Its three choices are the strings
     * 15, 30 and 60, and the chosen one goes to frequency.
     */
    private void initFrequencyPicker() {
        frequencyList = new ArrayList<>();
        frequencyPicker = new MesureTimePickerView(mContext, Constant.TypeW.TIME_INTERVAL);
        frequencyList.add("15");
        frequencyList.add("30");
        frequencyList.add("60");
        frequencyPicker.setPicker(frequencyList);
        frequencyPicker.setCyclic(false);
        frequencyPicker.setCancelable(false);
        frequencyPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the selected row: for example 1 picks "30", stores it in frequency
                // and shows "30" followed by the unit suffix.
                frequency = frequencyList.get(options1);
                tv_measuring_frequency.setText(frequencyList.get(options1) + "分钟/次");
            }
        });
    }

    /**
     * Shows the left and right title buttons and routes both to onClick; the right button,
     * labelled save, builds the update request.
     */
    private void initTitleBar(){
        Button leftButton = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        TextView txtTitle = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
        txtTitle.setText(R.string.device_management);

        Button rigButton = (Button)mJkxView.findViewById(R.id.jkx_title_right_btn);
        rigButton.setText(R.string.save);
        rigButton.setVisibility(View.VISIBLE);
        rigButton.setOnClickListener(this);
    }

    /**
     * All clickable controls share this view's onClick, which tells them apart by view id.
     */
    private void bindClickListeners(){
        rl_device_information.setOnClickListener(this);
        iv_step_switch.setOnClickListener(this);
        et_time.setOnClickListener(this);
        iv_sleep_switch.setOnClickListener(this);
        iv_heart_switch.setOnClickListener(this);
        iv_abnormal_switch.setOnClickListener(this);
        rl_measuring_frequency.setOnClickListener(this);
        rl_heart_threshold.setOnClickListener(this);
        iv_track_switch.setOnClickListener(this);
        iv_power_saving_switch.setOnClickListener(this);
        rl_emergency_call.setOnClickListener(this);
        iv_model_switch.setOnClickListener(this);
        iv_prohibition_switch.setOnClickListener(this);
        contact_binding.setOnClickListener(this);
    }


    /**
     * Hands the title text view and the host's handler to LoadingUtil.bind, which the host calls
     * separately from initialization.
     */
    public void bindTitleHandler(Handler handler){
        View title = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(title, handler);
    }

    /**
     * Builds the four-column sleep-period picker: start hour, start minute, end hour, end minute.
     */
    private void initSleepTimePicker(){

        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        sleepTimePicker = new MesureTimePickerView(mContext,Constant.TypeW.TIME_DAY);
        // Adds a leading zero below 10, so hourList runs "00".."23" and minuteList runs
        // "00".."59".
        for(int i=0;i<24;i++){
            if(i<=9){
                hourList.add("0"+i);
            }else{
                hourList.add(""+i);
            }
        }
        for (int i = 0;i<60;i++){
            if(i<=9){
                minuteList.add("0"+i);
            }else{
                minuteList.add(""+i);
            }
        }
        // The two range labels come from string resources and are passed to the picker together
        // with the four column lists.
        sleepTimePicker.setRange(mContext.getResources().getString(R.string.tonight),mContext.getResources().getString(R.string.tomorrow_morning));
        sleepTimePicker.setPicker(hourList, minuteList,hourList,minuteList);
        sleepTimePicker.setCyclic(true);
        sleepTimePicker.setCancelable(false);

        //回调
        sleepTimePicker.setOnOptionsSelect2Listener(new MesureTimePickerView.OnOptionsSelect2Listener() {
            @Override
            public void onOptionsSelect(int hour1, int minute1, int hour2, int minute2) {
                // The listener pads the raw indices itself rather than reading the lists; indices
                // equal the displayed numbers because both lists start at zero.
                String hStart = String.valueOf(hour1);
                String mStart = String .valueOf(minute1);
                String hEnd = String .valueOf(hour2);
                String mEnd = String .valueOf(minute2);
                if(hStart.length()==1){
                    hStart = "0"+hStart;
                }
                if(mStart.length()==1){
                    mStart = "0"+mStart;
                }
                if(hEnd.length()==1){
                    hEnd = "0"+hEnd;
                }

                if(mEnd.length()==1){
                    mEnd = "0"+mEnd;
                }
                // Writes the fixed "HH:MM-HH:MM" form: hour1=22, minute1=30, hour2=7, minute2=0
                // gives "22:30-07:00". The save branch slices this text by position.
                et_time.setText(hStart +":"+ mStart+"-"+hEnd+":"+mEnd);
            }
        });
    }

    /**
     * Builds the two-column heart threshold picker: the first column holds 40..60 (21 entries),
     * the second 61..200 (140 entries).
     */
    private void initHeartThresholdPicker(){
        lowValueList  = new ArrayList<>();
        highValueList = new ArrayList<>();
        heartThresholdPicker = new MesureTimePickerView(mContext,Constant.TypeW.TIME_DAY);
        for(int i=40;i<=60;i++){
            lowValueList.add(""+i);
        }
        for(int j = 61;j<=200;j++){
            highValueList.add(""+j);
        }
        heartThresholdPicker.setRange(mContext.getResources().getString(R.string.lowest),mContext.getResources().getString(R.string.highest));
        heartThresholdPicker.setPicker(lowValueList,highValueList);
        heartThresholdPicker.setCyclic(true);
        heartThresholdPicker.setCancelable(false);

        heartThresholdPicker.setOnOptionsSelect2Listener(new MesureTimePickerView.OnOptionsSelect2Listener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                // Stores the second column's value as lowThreshold and shows first-second with a
                // suffix. For example, indices 0 and 19 show "40-80mmHg" and set lowThreshold to
                // "80".
                lowThreshold = highValueList.get(option2);
                tv_heart_threshold.setText(lowValueList.get(options1) + "-" + highValueList.get(option2) + "mmHg");
            }
        });

    }

    /**
     * The null check means repeat calls reuse one popup and only reapply its data and listener.
     */
    private void initEmergencyPopup(){
        if (emergencyPopup == null) {
            emergencyPopup = new SelectPicPopupWindow(mContext, mJkxView);
        }
        // The third option is the cancel label. The listener reports the chosen text, and the save
        // branch compares that text against emergency_select2.
        emergencyPopup.setData(mContext.getResources().getString(R.string.emergency_select1),mContext.getResources().getString(R.string.emergency_select2),mContext.getResources().getString(R.string.cancel));
        emergencyPopup.setOnSelectItemOnclickListener(new SelectPicPopupWindow.OnSelectItemOnclickListener() {
            @Override
            public void selectItem(String selectText) {
                // The label text is the only record of the emergency choice; the save branch reads
                // it back by string comparison.
                tv_emergency_call.setText(selectText);
            }
        });
    }
    @Override
    public void onClick(View view) {
           switch (view.getId()){
               case R.id.jkx_title_left_btn:
                   // Code 0 carries no payload; the host decides what the left title button does.
                   mEventCallBack.onCallback(0, null);
                   break;

               case R.id.jkx_title_right_btn:
                   // Saving needs the ID, device type and SIM phone from the loaded response, so
                   // it is skipped until fillDeviceSettings has run.
                   if(response == null){
                       break;
                   }
                   JkxDeviceManagementRequest jkxDeviceManagementRequest = new JkxDeviceManagementRequest();
                   jkxDeviceManagementRequest.setID(response.getID());
                   // Only an exact match with emergency_select2 sends "9"; any other label,
                   // including emergency_select1, sends "1". fillDeviceSettings maps "9" back to
                   // emergency_select2.
                   if(mContext.getResources().getString(R.string.emergency_select2).equals(tv_emergency_call.getText())){
                       jkxDeviceManagementRequest.setSOS_DIAL_CYCLE_TIMES("9");
                   }else{
                       jkxDeviceManagementRequest.setSOS_DIAL_CYCLE_TIMES("1");
                   }

                   // The sleep period is sent only when the field has text. The slicing assumes
                   // the "HH:MM-HH:MM" layout: "22:30-07:00" gives begin "00000000223000" and end
                   // "00000000070000".
                   if(!TextUtils.isEmpty(et_time.getText().toString())){
                       jkxDeviceManagementRequest.setSLEEP_PERIOD_BEGIN("00000000"+et_time.getText().toString().subSequence(0, 2) + et_time.getText().toString().subSequence(3, 5)+"00");
                       jkxDeviceManagementRequest.setSLEEP_PERIOD_END("00000000"+et_time.getText().toString().subSequence(6, 8) + et_time.getText().toString().subSequence(9, 11)+"00");
                   }

                   // Device type and SIM phone are copied back from the loaded response; this
                   // screen does not edit them.
                   jkxDeviceManagementRequest.setDEVICE_TYPE(response.getDEVICE_TYPE());
                   jkxDeviceManagementRequest.setSTEP_OBJECTIVE(et_step_count.getText().toString());
                   jkxDeviceManagementRequest.setFREQUENCY_HEARTRATE(frequency);
                   if(incomingRestricted){
                       jkxDeviceManagementRequest.setINCOMING_RESTRICTION("1");
                   }else{
                       jkxDeviceManagementRequest.setINCOMING_RESTRICTION("0");
                   }

                   jkxDeviceManagementRequest.setSIM_PHONE(response.getSIM_PHONE());
                   if(powerSavingEnabled){
                       jkxDeviceManagementRequest.setPOWER_DOWN_ENABLE("1");
                   }else{
                       jkxDeviceManagementRequest.setPOWER_DOWN_ENABLE("0");
                   }

                   if(fallEnabled){
                       jkxDeviceManagementRequest.setFALL_ENABLE("1");
                   }else{
                       jkxDeviceManagementRequest.setFALL_ENABLE("0");
                   }

                   if(sleepEnabled){
                       jkxDeviceManagementRequest.setSLEEP_ENABLE("1");
                   }else{
                       jkxDeviceManagementRequest.setSLEEP_ENABLE("0");
                   }
                   // THESHOLD_HEARTRATE_H takes the first two characters of the label, so it
                   // assumes a two-digit leading number. For "40-80mmHg" it sends H "40" and L
                   // "80" (from lowThreshold).
                   if(!TextUtils.isEmpty(tv_heart_threshold.getText().toString())){
                       jkxDeviceManagementRequest.setTHESHOLD_HEARTRATE_H(tv_heart_threshold.getText().toString().substring(0,2));
                       jkxDeviceManagementRequest.setTHESHOLD_HEARTRATE_L(lowThreshold);
                   }

                   if(trackEnabled){
                       jkxDeviceManagementRequest.setTRACK_ENABLE("1");
                   }else{
                       jkxDeviceManagementRequest.setTRACK_ENABLE("0");
                   }

                   if(heartEnabled){
                       jkxDeviceManagementRequest.setHEARTRATE_ENABLE("1");
                   }else{
                       jkxDeviceManagementRequest.setHEARTRATE_ENABLE("0");
                   }

                   if(stepEnabled){
                       jkxDeviceManagementRequest.setPEDOMETER_ENABLE("1");
                   }else{
                       jkxDeviceManagementRequest.setPEDOMETER_ENABLE("0");
                   }

                   // Only "1" or "0" is ever sent, so a loaded PROFILE of "2", shown as off, is
                   // saved as "0".
                   if(profileEnabled){
                       jkxDeviceManagementRequest.setPROFILE("1");
                   }else{
                       jkxDeviceManagementRequest.setPROFILE("0");
                   }
                   // Code 3 hands the fully built request to the host, which sends it.
                   mEventCallBack.onCallback(3, jkxDeviceManagementRequest);
                   break;

               case R.id.rl_device_information:
                   // Code 2 passes the member id in a Bundle under "member_id".
                   Bundle bundle = new Bundle();
                   bundle.putString("member_id",memberId);
                   mEventCallBack.onCallback(2, bundle);
                   break;
               case R.id.iv_step_switch:

                   // Each switch picks the image for the state it is leaving, then flips:
                   // stepEnabled true shows but_close and becomes false. This keeps image and flag
                   // in step.
                   if(stepEnabled){
                       iv_step_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_step_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   stepEnabled = !stepEnabled ;
                   break;

               case R.id.et_time:
                   // The picker's listener writes et_time only after a selection, so simply
                   // opening it changes nothing.
                   sleepTimePicker.show();
                   break;
               case R.id.iv_sleep_switch:
                   if(sleepEnabled){
                       iv_sleep_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_sleep_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   sleepEnabled = !sleepEnabled;
                   break;

               case R.id.iv_heart_switch:
                   if(heartEnabled){
                       iv_heart_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_heart_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   heartEnabled = !heartEnabled;
                   break;

               case R.id.rl_measuring_frequency:
                    frequencyPicker.show();
                   break;
               case R.id.rl_heart_threshold:
                   heartThresholdPicker.show();
                   break;
               case R.id.iv_track_switch:
                   if(trackEnabled){
                       iv_track_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_track_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   trackEnabled = !trackEnabled;
                   break;
               case R.id.iv_abnormal_switch:
                   // The abnormal switch drives fallEnabled, which is saved as FALL_ENABLE.
                   if(fallEnabled){
                       iv_abnormal_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_abnormal_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   fallEnabled = !fallEnabled;
                   break;
               case R.id.iv_power_saving_switch:
                   if(powerSavingEnabled){
                       iv_power_saving_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_power_saving_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   powerSavingEnabled = !powerSavingEnabled;
                   break;
               case R.id.rl_emergency_call:
                   // The choice arrives through the listener set in initEmergencyPopup.
                   emergencyPopup.showPopWindow();
                   break;
               case R.id.iv_model_switch:
                   if(profileEnabled){
                       iv_model_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_model_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   profileEnabled = !profileEnabled;
                   break;
               case R.id.iv_prohibition_switch:
                   if(incomingRestricted){
                       iv_prohibition_switch.setBackgroundResource(R.drawable.but_close);
                   }else{
                       iv_prohibition_switch.setBackgroundResource(R.drawable.but_open);
                   }
                   incomingRestricted = !incomingRestricted;
                   break;

               case R.id.contact_binding:
                   // Like the save branch, unbinding needs the loaded response's ID and is ignored
                   // before fillDeviceSettings.
                   if(response == null){
                       break;
                   }
                   JkxUnbindRequest jkxUnbindRequest = new JkxUnbindRequest();
                   jkxUnbindRequest.setID(response.getID());
                   // Code 4 carries only the ID; the host performs the unbind.
                   mEventCallBack.onCallback(4, jkxUnbindRequest);
                   break;

           }
    }

    /**
     * Sends code 1 with just MEMBER_ID, so setMemberAndMode should be called first.
     */
    public void requestDeviceSettings(){
        JkxDeviceManagementRequest jkxDeviceManagementRequest = new JkxDeviceManagementRequest();
        jkxDeviceManagementRequest.setMEMBER_ID(memberId);
        mEventCallBack.onCallback(1, jkxDeviceManagementRequest);
    }

    /**
     * Storing t enables the save and unbind clicks. Each switch is off only for the exact string
     * "0"; any other value, including null, turns it on.
     */
    public void fillDeviceSettings(JkxDeviceManagementResponse t) {
        response = t;
        et_step_count.setText(t.getSTEP_OBJECTIVE());
        if("0".equals(t.getPEDOMETER_ENABLE())){
            iv_step_switch.setBackgroundResource(R.drawable.but_close);
            stepEnabled = false;
        }else{
            stepEnabled = true;
            iv_step_switch.setBackgroundResource(R.drawable.but_open);
        }
        // The loaded begin and end are joined with "-" as they arrive. The save branch later
        // slices this text as "HH:MM-HH:MM" unless the picker rewrites it.
        et_time.setText(t.getSLEEP_PERIOD_BEGIN()+ "-" + t.getSLEEP_PERIOD_END());

        if("0".equals(t.getSLEEP_ENABLE())){
            iv_sleep_switch.setBackgroundResource(R.drawable.but_close);
            sleepEnabled = false;
        }else{
            sleepEnabled = true;
            iv_sleep_switch.setBackgroundResource(R.drawable.but_open);
        }
        if("0".equals(t.getHEARTRATE_ENABLE())){
            iv_heart_switch.setBackgroundResource(R.drawable.but_close);
            heartEnabled = false;
        }else{
            heartEnabled = true;

            iv_heart_switch.setBackgroundResource(R.drawable.but_open);
        }
        if("0".equals(t.getTRACK_ENABLE())){
            iv_track_switch.setBackgroundResource(R.drawable.but_close);
            trackEnabled = false;
        }else{
            trackEnabled = true;
            iv_track_switch.setBackgroundResource(R.drawable.but_open);
        }


        if("0".equals(t.getFALL_ENABLE())){
            iv_abnormal_switch.setBackgroundResource(R.drawable.but_close);
            fallEnabled = false;
        }else{
            fallEnabled = true;
            iv_abnormal_switch.setBackgroundResource(R.drawable.but_open);
        }
        if("0".equals(t.getPOWER_DOWN_ENABLE())){
            iv_power_saving_switch.setBackgroundResource(R.drawable.but_close);
            powerSavingEnabled = false;
        }else{
            powerSavingEnabled = true;
            iv_power_saving_switch.setBackgroundResource(R.drawable.but_open);
        }

        // PROFILE treats both "0" and "2" as off; every other value shows the switch on.
        if("0".equals(t.getPROFILE())||"2".equals(t.getPROFILE())){
            iv_model_switch.setBackgroundResource(R.drawable.but_close);
            profileEnabled = false;
        }else{
            profileEnabled = true;
            iv_model_switch.setBackgroundResource(R.drawable.but_open);
        }
        if("0".equals(t.getINCOMING_RESTRICTION())){
            iv_prohibition_switch.setBackgroundResource(R.drawable.but_close);
            incomingRestricted = false;
        }else{
            incomingRestricted = true;
            iv_prohibition_switch.setBackgroundResource(R.drawable.but_open);
        }

        // frequency is taken straight from the response, so saving without reopening the picker
        // sends the loaded value back.
        frequency = t.getFREQUENCY_HEARTRATE();
        tv_measuring_frequency.setText(t.getFREQUENCY_HEARTRATE()+"分钟/次");

        // Only "9" selects the emergency_select2 label; every other value shows emergency_select1,
        // which saves as "1".
        if("9".equals(t.getSOS_DIAL_CYCLE_TIMES())){
            tv_emergency_call.setText(R.string.emergency_select2);
        }else{
            tv_emergency_call.setText(R.string.emergency_select1);
        }

        // lowThreshold is preloaded so a save without touching the threshold picker sends the
        // loaded low value as THESHOLD_HEARTRATE_L.
        lowThreshold = t.getTHESHOLD_HEARTRATE_L();

        // Shows H before L. The save branch then takes the first two characters of this text as
        // THESHOLD_HEARTRATE_H.
        tv_heart_threshold.setText(t.getTHESHOLD_HEARTRATE_H()+"-"+t.getTHESHOLD_HEARTRATE_L()+"mmHg");
    }

    /**
     * Shows ll_quqi and hides the three ll_s3 groups; showS3Layout is its exact inverse.
     */
    public void showQuquiLayout(){
        ll_s3_1.setVisibility(View.GONE);
        ll_s3_2.setVisibility(View.GONE);
        ll_s3_3.setVisibility(View.GONE);
        ll_quqi.setVisibility(View.VISIBLE);
    }
    public void showS3Layout(){
        ll_s3_1.setVisibility(View.VISIBLE);
        ll_s3_2.setVisibility(View.VISIBLE);
        ll_s3_3.setVisibility(View.VISIBLE);
        ll_quqi.setVisibility(View.GONE);
    }

    /**
     * Records the member id for later requests. "301" shows the ll_s3 groups and "302" shows
     * ll_quqi; any other mode leaves visibility as the layout set it.
     */
    public void setMemberAndMode(String memberId,String mode){
        this.memberId = memberId;
        if("301".equals(mode)){
            showS3Layout();
        }else if("302".equals(mode)){
            showQuquiLayout();
        }
    }
}
