/*
 * Runs a medicine purchase application form: the user fills in the patient, picks chronic disease
 * types in a checkbox dialog, a signed doctor and, where the area allows it, a pharmacy, and types
 * or dictates a symptom description. Every outward action goes through mEventCallBack with a
 * numeric code, and the host answers through the public fill and show methods. fillFamilyMember
 * stores the resident's id, birthday and gender, then sends code 4 to ask for that resident's
 * doctors. showDoctorPicker builds the doctor picker from the reply, and fillPharmacy stores the
 * pharmacy id. On commit the form is validated in order, and buildRequest gathers these stored
 * fields together with the current field text into the request sent with code 1.
 */
package com.talbevan.client.uiframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseListRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxPurchasePharmacyResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.JsonParser;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.MyImageView;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.MesureTimePickerView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//购药申请UI
public class PurchaseApplyPage extends JkxBaseView implements View.OnClickListener, MyImageView.onTouchEvents {

    /**
     * Filled by fillFamilyMember, the chronic type dialog, the doctor picker and fillPharmacy,
     * then read by buildRequest; each stays null until its source has run.
     */
    private String residentId, patientType, gender, drugstoreId, doctorId, birthday;
    private TextView tvDoctor, tvPharmacy, tvChronicType, tvName, tvTel,
            tvPharmacyNumber, tvSubordinateInstitution, tvPurchasePharmacy;
    private EditText etPatientName, etPhone, etSfCode, etAddress, etPastHistory,
            etHistoryMedication, etSymptomDescription;  //居民姓名，电话号码，身份证号，地址，既往史，历史用药，症状描述
    private LinearLayout voiceFunctionLayout, layoutPharmacy;//语音输入，药店
    private ImageView ivVoiceOrText;
    /**
     * Picker entries: one per signed doctor plus one trailing entry with an empty id, indexed the
     * same way as the doctors list.
     */
    private ArrayList<Interval> doctorIntervals;
    /**
     * Replaced by a new object on every successful commit.
     */
    private JkxApplyPurchaseListRequest request;
    /**
     * Null until showDoctorPicker gets a non-empty list, and reset to null for an empty one; the
     * doctor button then does nothing.
     */
    private MesureTimePickerView doctorPicker;
    /**
     * Copies of the family member's mobile and ID number, kept apart from the editable fields.
     */
    private String mobile, sfCode;
    private ChronicTypeDialog chronicTypeDialog;
    private SpeechRecognizer mIat;// 语音识别对象
    private RecognizerDialog mIatDialog;// 语音识别Dialog
    private SharedPreferences mSharedPreferences;// 缓存对象
    /**
     * Tracks the mode shown by the voice/text toggle; false matches the text mode that initView
     * sets up.
     */
    private boolean isVoiceOrText = false;// 是否语音输入


    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Passed to the recognizer as engine_type on every configureRecognizer call.
     */
    private String mEngineType = "cloud";
    /**
     * Refreshed from preferences each time configureRecognizer runs, so the dialog listener parses
     * results the same way the session was set up.
     */
    private boolean isTranslateOpen;//语音识别类型

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any non-zero code means the recognizer or dialog failed to start, and the code is
            // shown to the user.
            if (code != 0) {
                ToastUtil.show(mContext, "初始化失败，错误码：" + code,Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * 听写UI监听器。
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(com.iflytek.cloud.RecognizerResult results, boolean isLast) {
            // Translation results carry source and target text, so they need a different parser
            // from plain dictation.
            if (isTranslateOpen) {
                handleTranslateResult(results);
            } else {
                handleRecognitionResult(results);
            }
        }

        /**
         * 识别回调错误。
         */
        public void onError(SpeechError error) {
            // When translation is on, error code 14002 gets an extra line asking the user to check
            // that translation is enabled; every other error shows only its plain description.
            if (isTranslateOpen && error.getErrorCode() == 14002) {
                ToastUtil.show(mContext,error.getPlainDescription(false) + "\n请确认是否已开通翻译功能",Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(mContext,error.getPlainDescription(false),Toast.LENGTH_SHORT);
            }
        }
    };


    public PurchaseApplyPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }


    @Override
    protected void createJkxLayout() {
        LayoutInflater inflate = LayoutInflater.from(mContext);
        // Inflated without a parent; the base class holds the root in mJkxView, which every later
        // findViewById call needs.
        mJkxView = inflate.inflate(R.layout.jkx_apply_purchase_list_view, null);
    }

    @Override
    protected void initJkxData() {
        // initBar and initView bind views from mJkxView, and initView leaves the page in text
        // mode; initVoiceAndText then creates the recognizer before any voice button can be
        // pressed.
        initBar();
        initView();
        initVoiceAndText();
    }

    //初始化绑定Id对象等
    @SuppressLint("WrongViewCast")
    private void initView() {
        // The name is an EditText even though its id reads like a TextView; the commit checks and
        // the doctor button both read it.
        etPatientName = (EditText) mJkxView.findViewById(R.id.tv_patient);

        LinearLayout llChronicType = (LinearLayout) mJkxView.findViewById(R.id.ll_chronic_type);//慢病类型
        llChronicType.setOnClickListener(this);

        // Hidden unless fillArea shows it; the commit check asks for a pharmacy only while it is
        // visible.
        layoutPharmacy = (LinearLayout) mJkxView.findViewById(R.id.ll_pharmacy);
        llChronicType.setOnClickListener(this);

        ((ImageView) mJkxView.findViewById(R.id.nearby_pharmacy)).setOnClickListener(this);
        ((ImageView) mJkxView.findViewById(R.id.iv_select_family)).setOnClickListener(this);
        ((ImageView) mJkxView.findViewById(R.id.iv_select_doctor)).setOnClickListener(this);

        etPhone = (EditText) mJkxView.findViewById(R.id.phone);
        etSfCode = (EditText) mJkxView.findViewById(R.id.sfcode);
        etAddress = (EditText) mJkxView.findViewById(R.id.address);
        tvChronicType = (TextView) mJkxView.findViewById(R.id.chronic_type);
        tvPharmacyNumber = (TextView) mJkxView.findViewById(R.id.pharmacy_number);
        etSymptomDescription = (EditText) mJkxView.findViewById(R.id.symptom_description);
        etHistoryMedication = (EditText) mJkxView.findViewById(R.id.historical_medication);
        etPastHistory = (EditText) mJkxView.findViewById(R.id.past_history);
        tvPurchasePharmacy = (TextView) mJkxView.findViewById(R.id.purchase_pharmacy);
        tvDoctor = (TextView) mJkxView.findViewById(R.id.tv_doctor);
        tvPharmacy = (TextView) mJkxView.findViewById(R.id.tv_pharmacy);
        tvSubordinateInstitution = (TextView) mJkxView.findViewById(R.id.subordinate_institution);
        tvName = (TextView) mJkxView.findViewById(R.id.tv_name);
        tvTel = (TextView) mJkxView.findViewById(R.id.tel);
        ivVoiceOrText = (ImageView) mJkxView.findViewById(R.id.voice_or_text);
        // Both this icon and nearby_pharmacy send the same event code 3.
        ImageView iv_pharmacy = mJkxView.findViewById(R.id.iv_pharmacy);
        ivVoiceOrText.setOnClickListener(this);
        voiceFunctionLayout = (LinearLayout) mJkxView.findViewById(R.id.voice_function);
        ImageView voiceRecord = (ImageView) mJkxView.findViewById(R.id.voice_record);
        voiceRecord.setOnClickListener(this);
        iv_pharmacy.setOnClickListener(this);
        // Starts in text mode, which agrees with isVoiceOrText being false.
        showTextInput();
    }

    /**
     * 显示文字输入
     */
    private void showTextInput() {
        // Re-enables typing, including after a voice session that never produced a result.
        etSymptomDescription.setEnabled(true);
        ivVoiceOrText.setBackgroundResource(R.drawable.icon_mkf);
        voiceFunctionLayout.setVisibility(View.GONE);
    }

    /**
     * 显示语音输入
     */
    private void showVoiceInput() {
        // The symptom field stays disabled in voice mode until a result handler writes a
        // result and enables it again.
        etSymptomDescription.setEnabled(false);
        ivVoiceOrText.setBackgroundResource(R.drawable.icon_sdsr);
        voiceFunctionLayout.setVisibility(View.VISIBLE);
    }

    //设置返回键和申请按钮的点击事件
    private void initBar() {
        // Back sends event code 0; the right button runs the commit checks in onClick.
        Button appBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        appBack.setVisibility(View.VISIBLE);
        appBack.setOnClickListener(this);

        TextView appTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        appTitle.setText(mContext.getResources().getString(R.string.medicine_apply));
        Button appcommit = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        appcommit.setText(mContext.getResources().getString(R.string.public_commit));
        appcommit.setVisibility(View.VISIBLE);
        appcommit.setOnClickListener(this);
    }

    /**
     * Public hook the host uses to hand in a Handler, bound to the title view through LoadingUtil.
     */
    public void attachHandler(Handler handler) {
        View target = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(target, handler);
    }

    /**
     * 初始化语音输入
     */
    private void initVoiceAndText() {
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(mContext, mInitListener);
        // Dictation and translation settings for configureRecognizer come from this private
        // preferences file; a missing key falls back to the default given there.
        mSharedPreferences = mContext.getSharedPreferences("xunfei_preferences",
                Activity.MODE_PRIVATE);
    }

    /**
     * 参数设置
     */
    public void configureRecognizer() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // Translation is on only when the stored flag is true; the three extra parameters are set
        // only in that case.
        isTranslateOpen = mSharedPreferences.getBoolean("translate", false);
        if (isTranslateOpen) {
            mIat.setParameter("asr_sch", "1");
            mIat.setParameter("addcap", "translate");
            mIat.setParameter("trssrc", "its");
        }

        // The stored value "en_us" selects English with no accent; any other value becomes the
        // accent under zh_cn. With nothing stored it is "mandarin", so the language is zh_cn with
        // accent mandarin.
        String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            mIat.setParameter("accent", null);

            // Translation runs English to Chinese here and Chinese to English in the other branch,
            // so the source always matches the spoken language.
            if (isTranslateOpen) {
                mIat.setParameter("orilang", "en");
                mIat.setParameter("translang", "cn");
            }
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);

            if (isTranslateOpen) {
                mIat.setParameter("orilang", "cn");
                mIat.setParameter("translang", "en");
            }
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "4000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "0"));

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format", "wav");
        // The path is built from the external storage root, so a session writes into an msc folder
        // there.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * 翻译结果解析
     *
     * @param results
     */
    private void handleTranslateResult(RecognizerResult results) {
        // Both the translated "dst" text and the source "src" text must be present. If either is
        // empty, a toast is shown and the symptom field keeps its old text and stays disabled.
        String text = JsonParser.parseTransResult(results.getResultString(), "dst");
        String source = JsonParser.parseTransResult(results.getResultString(), "src");
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(source)) {
            ToastUtil.show(mContext,"解析结果失败，请确认是否已开通翻译功能。",Toast.LENGTH_SHORT);
        } else {
            // A translation replaces the whole symptom text rather than adding to it.
            etSymptomDescription.setText(text);
            etSymptomDescription.setEnabled(true);
        }
    }

    /**
     * 识别结果解析
     *
     * @param results
     */
    private void handleRecognitionResult(RecognizerResult results) {
        // One dictation session can deliver several partial results, each tagged with a sequence
        // number in its "sn" field.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns an empty string when "sn" is absent; sn stays null only if the
            // JSON fails to parse.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keyed by sn, so a result that comes again with the same sn replaces its earlier text
        // instead of adding to it.
        mIatResults.put(sn, text);

        // The text is rebuilt from every stored segment in arrival order, since the map is a
        // LinkedHashMap. For example, sn 1 "我头" and sn 2 "疼" give "我头疼".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        etSymptomDescription.setText(resultBuffer);
        // Enabling here lets the user edit the dictated text even while voice mode is still shown.
        etSymptomDescription.setEnabled(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.jkx_title_right_btn:
                // Checks run in order and stop at the first failure: name present, name at least 2
                // characters, symptom text present, symptom text at least 5 characters, doctor
                // chosen, then pharmacy if its row is shown.
                if (TextUtils.isEmpty(etPatientName.getText().toString())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.not_input_name),Toast.LENGTH_SHORT);
                    return;
                }
                if (etPatientName.getText().toString().length() < 2) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.name_is_two),Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(etSymptomDescription.getText().toString().trim())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.not_input_zhengzhuang_desc),Toast.LENGTH_SHORT);
                    return;
                }
                // The length counts the untrimmed text, while the check above trims, so a
                // 2-character symptom such as "头疼" stops here.
                if (etSymptomDescription.getText().length() < 5) {
                    ToastUtil.show(  mContext.getResources().getString(R.string.desc_less_fifteen));
                    return;
                }
                // tvDoctor is cleared whenever a new doctor list arrives, so this also catches a
                // patient change made after a doctor was picked.
                if (TextUtils.isEmpty(tvDoctor.getText().toString())) {
                    ToastUtil.show(  mContext.getResources().getString(R.string.please_select_doctor));
                    return;
                }

                if (layoutPharmacy.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvPharmacy.getText().toString())) {
                    ToastUtil.show(  mContext.getResources().getString(R.string.please_select_drug));
                    return;
                }
                // buildRequest takes the phone and ID as the fields show them, typed edits
                // included.
                mEventCallBack.onCallback(1, buildRequest());
                break;
            case R.id.iv_select_family:    //选择家庭成员
                // The bundle tells the receiver of code 2 that the request comes from the purchase
                // page.
                Bundle bundle = new Bundle();
                bundle.putString("inletType", "purchase");//代表从购药申请这里进入的
                mEventCallBack.onCallback(2, bundle);
                break;
            case R.id.nearby_pharmacy: // 附近的药店
            case R.id.iv_pharmacy:
                // Hides the soft keyboard before the host opens its pharmacy selection with code
                // 3.
                TimeUtils.hideSoftInput(mContext, v);
                mEventCallBack.onCallback(3, null);
                break;
            case R.id.iv_select_doctor:  //选择医生
                // A doctor can be picked only after a name is present, since the doctor list is
                // loaded for the selected family member.
                if (TextUtils.isEmpty(etPatientName.getText().toString())) {
                    ToastUtil.show("请选择居民");
                    return;
                }
                TimeUtils.hideSoftInput(mContext, v);
                if (doctorPicker != null) {
                    doctorPicker.show();
                }
                break;
            case R.id.ll_chronic_type:  //慢病类型
                // Created once and then reused, so the checkbox states carry over between shows.
                if (chronicTypeDialog == null) {
                    chronicTypeDialog = new ChronicTypeDialog(mContext);
                }
                chronicTypeDialog.show();
                break;
            case R.id.voice_or_text:
                //切换输入方式
                if (!isVoiceOrText) {
                    showVoiceInput();
                    isVoiceOrText = true;
                } else {
                    showTextInput();
                    isVoiceOrText = false;
                }
                break;
            case R.id.voice_record:
                // With RECORD_AUDIO already granted, the session starts at once. The earlier
                // segments are cleared first so the new dictation does not add to the old one.
                if (com.hjq.permissions.XXPermissions.isGranted(mContext, new String[]{Manifest.permission.RECORD_AUDIO})) {
                    mIatResults.clear();
                    //启动语音识别
                    FlowerCollector.onEvent(mContext, "iat_recognize");
                    configureRecognizer();
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    return;
                }
                //动态申请录音权限
                com.hjq.permissions.XXPermissions.with((Activity) mContext)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new com.hjq.permissions.OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The session starts only when every requested permission was
                                // granted.
                                if (all) {
                                    mIatResults.clear();
                                    FlowerCollector.onEvent(mContext, "iat_recognize");
                                    configureRecognizer();
                                    mIatDialog.setListener(mRecognizerDialogListener);
                                    mIatDialog.show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // After a permanent denial, a confirm popup offers to open the
                                // app's permission settings; for any other denial nothing happens.
                                if (never) {
                                    com.lxj.xpopup.XPopup.get(mContext).asConfirm("权限申请",
                                            "在设置-应用-居民健康-权限中开启录音权限，以正常使用居民健康功能", "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // Uses the application instance as the context for
                                                    // opening the permission settings screen.
                                                    com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                                }
                                            }).show();
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    //构建购药申请请求对象
    private JkxApplyPurchaseListRequest buildRequest() {
        // Phone, ID and address are taken from the editable fields as they are now, not from the
        // copies kept in mobile and sfCode.
        request = new JkxApplyPurchaseListRequest();
        request.setPATIENT_NAME(etPatientName.getText().toString());//名字
        request.setPATIENT_MOBILE(etPhone.getText().toString());  //手机号码
        request.setPATIENT_ADDRESS(etAddress.getText().toString());
        // A blank ID number (after trim) means the age is worked out from the stored birthday and
        // today's date; otherwise it is read from the ID number.
        if ("".equals(etSfCode.getText().toString().trim())) {
            request.setPATIENT_AGE(TimeUtils.calculateAge(birthday, TimeUtils.getStringTimes(new Date())) + "");
        } else {
            request.setPATIENT_AGE(StringUtils.getAgeFromIdCard(etSfCode.getText().toString()));
        }

        request.setPATIENT_SFCODE(etSfCode.getText().toString());
        // The same blank test picks the gender: the family member's stored sex when there is no ID
        // number, otherwise the code taken from the ID.
        if ("".equals(etSfCode.getText().toString().trim())) {
            request.setPATIENT_GENDER(gender);
        } else {
            request.setPATIENT_GENDER(StringUtils.getGenderCode(etSfCode.getText().toString()));
        }
        // Holds the comma-joined ids from the chronic type dialog; it is null if the dialog was
        // never confirmed, and empty if it was confirmed with nothing ticked.
        request.setPATIENT_TYPE(patientType);
        request.setCOMMENT(etSymptomDescription.getText().toString());
        request.setHISTORY_DRUG_USE(etHistoryMedication.getText().toString());
        request.setPREVIOUS_HISTORY(etPastHistory.getText().toString());
        // Null before a doctor is picked, or the empty string when the trailing non-doctor entry
        // is picked.
        request.setDOCTOR_ID(doctorId);
        request.setDRUGSTORE_ID(drugstoreId);
        return request;
    }

    /**
     * An inner class, so it can read tvChronicType and write patientType on the page directly.
     */
    class ChronicTypeDialog extends Dialog {
        public ChronicTypeDialog(Context context) {
            super(context, R.style.MyDialogTheme);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Runs once per dialog instance, so the checkboxes and listeners are bound only once.
            super.onCreate(savedInstanceState);
            LayoutInflater factory = LayoutInflater.from(mContext);
            View windowView = factory.inflate(R.layout.jkx_purchase_list_popviews, null);
            CheckBox cbPressure = (CheckBox) windowView.findViewById(R.id.cb_pressure);
            CheckBox cbSugar = (CheckBox) windowView.findViewById(R.id.cb_sugar);
            CheckBox cbOther = (CheckBox) windowView.findViewById(R.id.cb_other);
            TextView tvCancel = (TextView) windowView.findViewById(R.id.tv_cancle);
            // Cancel undoes any ticks not yet confirmed: every box is cleared, then the boxes are
            // ticked again to match the names now shown in tvChronicType.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cbPressure.setChecked(false);
                    cbSugar.setChecked(false);
                    cbOther.setChecked(false);

                    // A comma means several types were confirmed. For example, the hypertension
                    // and other strings joined by a comma tick those two boxes.
                    if (tvChronicType.getText().toString().contains(",")) {
                        String[] strings = tvChronicType.getText().toString().split(",");
                        for (int i = 0; i < strings.length; i++) {
                            if (mContext.getResources().getString(R.string.hypertension).equals(strings[i])) {
                                cbPressure.setChecked(true);
                            }
                            if (mContext.getResources().getString(R.string.diabetes).equals(strings[i])) {
                                cbSugar.setChecked(true);
                            }
                            if (mContext.getResources().getString(R.string.other).equals(strings[i])) {
                                cbOther.setChecked(true);
                            }
                        }
                    } else if (mContext.getResources().getString(R.string.hypertension).equals(tvChronicType.getText().toString())) {
                        cbPressure.setChecked(true);
                    } else if (mContext.getResources().getString(R.string.diabetes).equals(tvChronicType.getText().toString())) {
                        cbSugar.setChecked(true);
                    } else if (mContext.getResources().getString(R.string.other).equals(tvChronicType.getText().toString())) {
                        cbOther.setChecked(true);
                    } else {
                        // No shown name matched a type, so every box stays unticked.
                        cbPressure.setChecked(false);
                        cbSugar.setChecked(false);
                        cbOther.setChecked(false);
                    }
                    dismiss();
                }
            });
            TextView tvConfirm = (TextView) windowView.findViewById(R.id.tv_confirm);

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder name;
                    StringBuilder id;
                    List<Interval> list = new ArrayList<>();

                    name = new StringBuilder();
                    id = new StringBuilder();
                    // The order is fixed (hypertension id 1, diabetes 2, other 0), so the joined
                    // ids always follow this order whatever order the boxes were ticked in.
                    if (cbPressure.isChecked()) {
                        list.add(new Interval(1L, mContext.getResources().getString(R.string.hypertension)));
                    }
                    if (cbSugar.isChecked()) {
                        list.add(new Interval(2L, mContext.getResources().getString(R.string.diabetes)));
                    }
                    if (cbOther.isChecked()) {
                        list.add(new Interval(0L, mContext.getResources().getString(R.string.other)));
                    }

                    for (int i = 0; i < list.size(); i++) {
                        name.append(list.get(i).getPickerViewText());
                        id.append(list.get(i).getID());

                        // A comma goes only between items. With hypertension and other ticked, the
                        // ids are "1,0" and the names are the two strings joined by a comma; with
                        // nothing ticked, both are empty.
                        if (list.size() == 1 || i == list.size() - 1) {
                            name.append("");
                            id.append("");
                        } else {
                            id.append(",");
                            name.append(",");
                        }
                    }
                    patientType = id.toString();
                    tvChronicType.setText(name);

                    dismiss();
                    list.clear();

                }
            });
            setContentView(windowView);
            // The dialog closes only through its own cancel or confirm buttons, which keeps the
            // checkbox states and the shown text in step.
            setCanceledOnTouchOutside(false);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is fixed at 280dp, converted to pixels, and the height follows the
            // content.
            lp.width = TimeUtils.dip2px((float) (280), mContext);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 从家庭成员界面返回
     *
     * @param familyMember
     */
    public void fillFamilyMember(JkxFamilyMemberResponse familyMember) {
        // The id, birthday and gender are kept for later requests. The editable fields are
        // overwritten, and the doctor list for this resident is then requested.
        residentId = familyMember.getID();
        etPatientName.setText(familyMember.getMEMBER_NAME());
        sfCode = familyMember.getSFCODE();
        mobile = familyMember.getMOBILE();
        etPhone.setText(familyMember.getMOBILE());
        etSfCode.setText(familyMember.getSFCODE());
        etAddress.setText(familyMember.getADDRESS());
        birthday = familyMember.getBIRTHDAY();
        gender = familyMember.getSEX();
        //获取签约医生列表，RESIDENT_ID传的是家庭成员id

        requestSignDoctorList();
    }

    public void fillPharmacy(JkxPurchasePharmacyResponse response) {

        // The pharmacy name is shown in two views, and only the id is stored for the request.
        tvPurchasePharmacy.setText(response.getNAME());
        tvPharmacy.setText(response.getNAME());
        tvPharmacyNumber.setText(response.getYDBM());
        drugstoreId = response.getID();
    }

    //显示区域基本信息
    public void fillArea(UserInfo userInfo, JkxAreaBean areaBean) {
        tvName.setText(userInfo.name);
        tvTel.setText(userInfo.phoneNumber);
        // The pharmacy row is shown only for the value "2"; this method never hides it again.
        if ( "2".equals(areaBean.getIS_DRUG_CIRCULATION())) {
            layoutPharmacy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchs(boolean isPressed) {

        // A press starts a session right away, with no permission check and without clearing the
        // earlier segments. A release dismisses the dialog and clears the segments, but the text
        // already written stays.
        if (isPressed) {
            //启动语音识别
            FlowerCollector.onEvent(mContext, "iat_recognize");
            configureRecognizer();
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
        } else {
            mIatDialog.dismiss();
            mIatResults.clear();
        }
    }


    /**
     * 获取签约医生列表
     */
    @SuppressWarnings("unchecked")
    public void requestSignDoctorList() {
        // Uses the stored residentId, so it must follow fillFamilyMember; the host receives the
        // request with event code 4.
        JkxSignDoctorRequest request = new JkxSignDoctorRequest();
        request.setRESIDENT_ID(residentId);
        mEventCallBack.onCallback(4,request);
    }


    /**
     * 加载签约医生
     */
    public void showDoctorPicker(final ArrayList<JkxSignDoctorResponse> doctors) {
        // The list is for a newly picked patient, so the earlier doctor choice is cleared. An
        // empty list also drops the picker and returns early.
        doctorId = null;
        tvDoctor.setText("");
        tvSubordinateInstitution.setText("");
        if (doctors.size() <= 0) {
            doctorPicker = null;
            return;
        }

        // Two doctors give three entries: index 0 and 1 are the doctors and index 2 is the
        // trailing entry with an empty id.
        doctorIntervals = new ArrayList<Interval>();
        for (int i = 0; i < doctors.size(); i++) {
            doctorIntervals.add(new Interval(doctors.get(i).getDOCTOR_ID(), doctors.get(i).getDOCTOR_NAME()));
        }
        doctorIntervals.add(new Interval("", mContext.getResources().getString(R.string.medical_permanence)));

        doctorPicker = new MesureTimePickerView(mContext, Constant.TypeW.TIME_INTERVAL);
        doctorPicker.setPicker(doctorIntervals);
        // The picker cannot be dismissed by cancelling, and it opens on the first doctor.
        doctorPicker.setCancelable(false);
        doctorPicker.setCyclic(false);
        doctorPicker.setSelectOptions(0);
        doctorPicker.setOnoptionsSelectListener(new MesureTimePickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvDoctor.setText(doctorIntervals.get(options1).getPickerViewText());
                doctorId = doctorIntervals.get(options1).getPickerViewID();
                // The institution is the picked doctor's; the appended empty-id entry keeps the
                // first doctor's.
                tvSubordinateInstitution.setText(doctors.get(options1 < doctors.size() ? options1 : 0).getBASEAGENCY_NAME());
            }
        });
    }

}
