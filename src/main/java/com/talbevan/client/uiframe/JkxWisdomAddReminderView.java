/*
 * Screen for creating or editing a voice reminder for one member. The user picks a reminder type,
 * a time and a repeat rule, records a voice clip, plays it back, and saves. The type, time and
 * repeat choices are stored as text in tvReminderContent, tvReminderTime and tvRepeat. The save
 * handler reads those texts back, builds a JkxWisdomVoiceReminderRequest from them and hands it to
 * mEventCallBack under a numeric code. Recording runs in a dialog driven by a three-state machine,
 * a one-second countdown thread and uiHandler, which carries results back onto the handler's
 * thread. fillFromResponse switches the screen to edit mode and rebuilds all three texts in the
 * same formats the save handler parses.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxWisdomVoiceReminderRequest;
import com.talbevan.client.rsp.obj.JkxWisdomVoiceReminderResponse;
import com.talbevan.client.tool.AudioPlayer;
import com.talbevan.client.tool.AudioRecordButton;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.TimePickerView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as its own click, radio-group and playback-completion listener, so onClick dispatches on
 * the clicked view's id.
 */
public class JkxWisdomAddReminderView extends JkxBaseView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AudioPlayer.OnCompleteListener{

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_reminder_content)
    TextView tvReminderContent;
    @Bind(R.id.rb_drink_medicine)
    RadioButton rbDrinkMedicine;
    @Bind(R.id.rb_drink_water)
    RadioButton rbDrinkWater;
    @Bind(R.id.rb_movement)
    RadioButton rbMovement;
    @Bind(R.id.rb_customize)
    RadioButton rbCustomize;
    @Bind(R.id.tv_reminder_time)
    TextView tvReminderTime;
    @Bind(R.id.ll_reminder_time)
    LinearLayout llReminderTime;
    @Bind(R.id.tv_repeat)
    TextView tvRepeat;
    @Bind(R.id.ll_repeat)
    LinearLayout llRepeat;
    @Bind(R.id.audio_record)
    Button audioRecord;
    @Bind(R.id.rg_group)
    RadioGroup rgGroup;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.play)
    ImageView play;
    @Bind(R.id.current_play_time)
    TextView currentPlayTime;
    @Bind(R.id.sum_play_time)
    TextView sumPlayTime;
    @Bind(R.id.play_display)
    LinearLayout playDisplay;

    /**
     * Set by setMemberInfo and sent only with new reminders; edit saves carry the stored
     * reminder's ID instead.
     */
    private String memberId;
    /**
     * Set by onCompleted when playback ends, and cleared when play is pressed again.
     */
    private boolean playCompleted = false;
    /**
     *时间选择框
     */
    private TimePickerView timePicker;
    /**
     * 音频录制提示框
     */
    private Dialog recordDialog;
    /**
     * 音频录制提示框
     */
    private View dialogView;
    /**
     * 音频播放对象
     */
    private AudioPlayer audioPlayer;
    /**
     * 评论内容
     */
    private String commentText;
    /**
     * 是否是编辑模式
     */
    private boolean isEditMode = false;
    /**
     * 每周重复标记，7位0/1，第0位为周日
     */
    private StringBuilder repeatBits;
    /**
     * Stored by fillFromResponse, and its ID is reused when saving in edit mode. isEditMode
     * becomes true only together with this assignment.
     */
    private JkxWisdomVoiceReminderResponse reminderResponse;
    /**
     * 待上传的 audio 文件路径
     */
    private String rawFilePath = Environment.getExternalStorageDirectory() + "/test_audio_recorder_for_mp3.raw";
    /**
     * When a recording finishes, rawFilePath is replaced by the path the recorder reports, while
     * mp3FilePath stays fixed. deleteAudioFiles removes whatever exists at both paths. The save
     * handler and buildRequestParams test whether the raw file exists.
     */
    private String mp3FilePath = Environment.getExternalStorageDirectory() + "/test_audio_recorder_for_mp3.mp3";
    /**
     * 重复选项提示框
     */
    private CustomSelectDialog repeatDialog;
    /**
     * Static, so every instance of this view shares it. It guards countingDown and
     * countdownSeconds between the stop threads and uiHandler.
     */
    private static Lock countdownLock = new ReentrantLock();
    private boolean converting = false;
    private boolean countingDown = false;
    private long countdownSeconds = 5;

    /**
     * States of the record button inside the recording dialog. STATE_RECORDING's value 2 also
     * serves as the uiHandler message that reports a stopped recording, so changing the value
     * changes which handler case runs.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_FINISHED = 3;
    private int recordState = STATE_IDLE;

    /**
     * 显示录制语音按钮
     */
    private AudioRecordButton recordButton;
    /**
     * 录音状态布局
     */
    private LinearLayout statusLayout;
    /**
     * 显示录音图标的ImageView
     */
    private ImageView recordIcon;
    /**
     * 显示5S计时的TextView
     */
    private TextView countdownText;

    public JkxWisdomAddReminderView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    /**
     * Inflates the layout without a parent and binds the annotated fields into it. Almost
     * everything else in this class reads those fields, so this must run before the listener setup
     * in initJkxData.
     */
    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wisdom_add_reminder_view, null);
        ButterKnife.bind(this, mJkxView);
    }

    @Override
    protected void initJkxData() {
        // Sets up the title bar first, then the listeners; the listener step also builds the time
        // picker and hides the playback panel.
        this.initTitleBar();
        this.initListeners();
    }

    /**
     * Finds the title views by id rather than through the bindings. Both buttons send their clicks
     * to onClick, where the left one leaves the screen and the right one saves.
     */
    private void initTitleBar(){
        Button btLeft = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        btLeft.setVisibility(View.VISIBLE);
        btLeft.setOnClickListener(this);

        TextView tvText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        tvText.setText(R.string.voice_reminder);

        Button confirm = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        confirm.setText(R.string.save);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(this);
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    private void initListeners(){

        rgGroup.setOnCheckedChangeListener(this);
        rbCustomize.setOnClickListener(this);
        llReminderTime.setOnClickListener(this);
        audioRecord.setOnClickListener(this);
        llRepeat.setOnClickListener(this);

        initTimePicker();

        play.setOnClickListener(this);
        // The seek listener reads audioPlayer on every progress change, so it depends on
        // preparePlayer creating the player before the bar is moved.
        seekbar.setOnSeekBarChangeListener(new ProgressSeekListener());

        this.resetAudioView();

    }

    /**
     * Each selection is formatted by TimeUtils.formatReminderTime into tvReminderTime. The save
     * handler later parses that text again in buildTimeCode, so the format must match one of the
     * two patterns used there. Cancelling leaves the previous text in place.
     */
    private void initTimePicker(){
        timePicker = new TimePickerView(mContext, Constant.Type.ALL);
        Date currentDate = new Date();
        timePicker.setTime(currentDate);
        timePicker.setCyclic(true);
        timePicker.setCancelable(false);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tvReminderTime.setText(TimeUtils.formatReminderTime(date));
            }

            @Override
            public void onCancelSelect() {

            }
        });
    }

    @Override
    public void onClick(View view) {

        // Codes this class sends to mEventCallBack: 0 leaves, 1 saves a new reminder, 2 and 3 come
        // before and after the end of a recording, and 4 saves an edited reminder.
        switch (view.getId()){
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.jkx_title_right_btn:
                /**
                 * 保存语音提醒
                 */
                if (TextUtils.isEmpty(tvReminderContent.getText())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.toast_remind_type), Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(tvReminderTime.getText())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.toast_remind_time), Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(tvRepeat.getText())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.toast_remind_repeat), Toast.LENGTH_SHORT);
                    return;
                }


                // Playback is paused before the request is handed off, and the icon switches back
                // to its play image.
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    play.setBackgroundResource(R.drawable.icon_txjh_bofang);
                }


                JkxWisdomVoiceReminderRequest request = new JkxWisdomVoiceReminderRequest();
                request.setNAME(tvReminderContent.getText().toString());
                request.setTYPE_NAME(tvReminderContent.getText().toString());
                // The type id comes from comparing the content text with the three built-in type
                // strings. A match gives 1, 2 or 3; any other text, including custom text, gives
                // 0. fillFromResponse maps the same ids back.
                if (mContext.getResources().getString(R.string.drink_medicine).equals(tvReminderContent.getText().toString())) {
                    request.setTYPE_ID("1");
                } else if (mContext.getResources().getString(R.string.drink_water).equals(tvReminderContent.getText().toString())) {
                    request.setTYPE_ID("2");
                } else if (mContext.getResources().getString(R.string.movement).equals(tvReminderContent.getText().toString())) {
                    request.setTYPE_ID("3");
                } else {
                    request.setTYPE_ID("0");
                }
                request.setIS_USING("1");

                // A repeat text equal to the repeat_option string is sent as ALERT_TYPE 1 with a
                // 14-digit timestamp. Any other text sends ALERT_TYPE 0 with a TIME built from the
                // seven repeat bits, a plus sign, the HHmm time and another plus sign. For
                // example, bits 0100010 and a morning time of 8:05 give 0100010+0805+. In this
                // branch repeatBits must already hold a value, set either by the dialog or by
                // fillFromResponse.
                if(mContext.getResources().getString(R.string.repeat_option).equals(tvRepeat.getText().toString())){
                    request.setALERT_TYPE("1");
                    request.setTIME(buildTimeCode(true, tvReminderTime.getText().toString()));
                }else{
                    request.setALERT_TYPE("0");
                    String timeStr = buildTimeCode(false, tvReminderTime.getText().toString());
                    request.setTIME(repeatBits.toString() + "+" + timeStr + "+");
                }

                // Edit saves reuse the stored reminder's ID, send code 4 and do not check for a
                // recorded file. New saves need the raw file to exist on disk, carry memberId, and
                // send code 1.
                if(isEditMode){
                    request.setID(reminderResponse.getID());
                    mEventCallBack.onCallback(4, request);
                }else{
                    if (!new File(rawFilePath).exists()) {
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.toast_voice_input), Toast.LENGTH_SHORT);
                        return;
                    }
                    request.setMEMBER_ID(this.memberId);
                    mEventCallBack.onCallback(1, request);
                }

                break;
            case R.id.rb_customize:
                this.showCommentDialog(rgGroup);
                break;
            case R.id.ll_reminder_time:
                timePicker.show();
                break;
            case R.id.ll_repeat:
                // The dialog is created once and then reused. Its onCreate, and therefore
                // syncOptionChecks, runs only on the first show, so later shows keep the boxes as
                // they were left.
                if(repeatDialog == null)
                    repeatDialog = new CustomSelectDialog(mContext);
                repeatDialog.show();
                break;
            case R.id.play:
                // audioPlayer must already exist here; preparePlayer creates it and also shows the
                // playback panel. Pressing while playing pauses; otherwise playback starts or
                // resumes and the icon switches to its stop image.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    play.setBackgroundResource(R.drawable.icon_txjh_bofang);
                } else {
                    if (playCompleted) {
                        playCompleted = false;
                    }
                    audioPlayer.start();
                    play.setBackgroundResource(R.drawable.icon_txjh_stop);
                }
                break;
            case R.id.audio_record:

                /**
                 * 获取录音权限
                 */
                if (XXPermissions.isGranted(mContext, new String[]{"android.permission.RECORD_AUDIO"})) {
                    this.showRecordDialog();
                } else {
                    XXPermissions.with((Activity) mContext)
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new com.hjq.permissions.OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The dialog opens only when every requested permission was
                                    // granted.
                                    if (all) {
                                        showRecordDialog();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On a permanent denial the user is offered a jump to the
                                    // app's permission settings; an ordinary denial does nothing.
                                    if (never) {
                                        com.lxj.xpopup.XPopup.get(mContext)
                                                .asConfirm("权限申请", "在设置-应用-居民健康-权限中开启录音权限，以正常使用居民健康功能", "去设置", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        // 跳转到应用权限设置页面
                                                        XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                                    }

                                                }).show();
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

        // This also fires when fillFromResponse checks a button. rbCustomize opens the custom
        // text dialog from onClick; the others overwrite tvReminderContent with the button text.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_customize:
                break;
            case R.id.rb_drink_medicine:
                tvReminderContent.setText(rbDrinkMedicine.getText());
                break;
            case R.id.rb_drink_water:
                tvReminderContent.setText(rbDrinkWater.getText());
                break;
            case R.id.rb_movement:
                tvReminderContent.setText(rbMovement.getText());
                break;
        }
    }

    /**
     * Turns the displayed reminder time into the TIME code. With isFull it returns a 14-digit
     * yyyyMMddHHmmss string whose seconds are always 00; otherwise it returns the 4-digit HHmm.
     * For example, an afternoon text of 3:07 gives HOUR_OF_DAY 15 and minute 7, so the result is
     * 1507. With isFull and no date part, today's date is put in front. The "a" field is matched
     * against the default locale's AM/PM markers.
     */
    private String buildTimeCode(boolean isFull, String timeStr){
        Date date = null;
        String dateStr = null;
        Calendar calendar = Calendar.getInstance();
        if(isFull){
            SimpleDateFormat sdf = null;
            // "yyyy-MM-dd " alone is 11 characters, so any text with a date part reaches the
            // second pattern. Shorter texts parse with "a hh:mm" and then take today's date.
            if(timeStr.length() < 11){
                sdf = new SimpleDateFormat("a hh:mm");
            }else{
                sdf = new SimpleDateFormat("yyyy-MM-dd a hh:mm");
            }
            try {
                date = sdf.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(date);
            if(timeStr.length() < 11){
                Calendar today = Calendar.getInstance();
                calendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            }
            // twoDigits pads only values below 10, so the year keeps all four digits. The month,
            // which Calendar counts from 0, is raised by one first. The result matches the
            // yyyyMMddHHmmss pattern that fillFromResponse parses.
            dateStr = this.twoDigits(calendar.get(Calendar.YEAR)) + this.twoDigits(calendar.get(Calendar.MONTH) + 1) + this.twoDigits(calendar.get(Calendar.DAY_OF_MONTH));
            dateStr += this.twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + this.twoDigits(calendar.get(Calendar.MINUTE));
            dateStr += "00";
        }else{
            SimpleDateFormat sdf = null;
            if(timeStr.length() < 11){
                sdf = new SimpleDateFormat("a hh:mm");
            }else{
                sdf = new SimpleDateFormat("yyyy-MM-dd a hh:mm");
            }
            try {
                date = sdf.parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(date);
            // Only the hour and minute are used, so any date part in the text is dropped.
            // HOUR_OF_DAY runs from 00 to 23, which is the range the repeat branch of
            // fillFromResponse reads back.
            dateStr = this.twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + this.twoDigits(calendar.get(Calendar.MINUTE));
        }
        return dateStr;
    }

    /**
     * Bottom dialog for choosing the repeat rule. cbOption and cbOption1 are whole-rule choices
     * that exclude each other and all the day boxes. cbOption2 to cbOption8 are single days that
     * can be combined. Finishing writes the chosen text to tvRepeat and the weekly bits to the
     * outer repeatBits field.
     */
    class CustomSelectDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

        @Bind(R.id.iv_cancel)
        ImageView ivCancel;
        @Bind(R.id.tv_finish)
        TextView tvFinish;
        @Bind(R.id.cb_option)
        CheckBox cbOption;
        @Bind(R.id.cb_option1)
        CheckBox cbOption1;
        @Bind(R.id.cb_option2)
        CheckBox cbOption2;
        @Bind(R.id.cb_option3)
        CheckBox cbOption3;
        @Bind(R.id.cb_option4)
        CheckBox cbOption4;
        @Bind(R.id.cb_option5)
        CheckBox cbOption5;
        @Bind(R.id.cb_option6)
        CheckBox cbOption6;
        @Bind(R.id.cb_option7)
        CheckBox cbOption7;
        @Bind(R.id.cb_option8)
        CheckBox cbOption8;

        /**
         * Day texts collected on each finish, in box order from cbOption2 to cbOption8; the list
         * is cleared at the start of every finish.
         */
        private ArrayList<String> selectedOptions;
        private StringBuilder selectedText;

        public CustomSelectDialog(Context context) {
            super(context, R.style.MyCustomDialogTheme);
        }

        /**
         * Runs only on the first show. The layout is inflated from the outer view's context and
         * bound. The window is then placed at the bottom at full width with a dimmed background
         * before the content is set.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = LayoutInflater.from(JkxWisdomAddReminderView.this.mContext).inflate(R.layout.jkx_add_reminder_dialog, null);
            ButterKnife.bind(this, view);

            this.setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;  // 取值范围：0.0f-1.0f 值越小，窗口背景越透明
            lp.dimAmount = 0.5f; // 设置窗口背景灰度，值越大，灰度越高
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setContentView(view);

            ivCancel.setOnClickListener(this);
            tvFinish.setOnClickListener(this);

            selectedOptions = new ArrayList<>();

            // All nine boxes share onCheckedChanged, which keeps the exclusive choices apart.
            cbOption.setOnCheckedChangeListener(this);
            cbOption1.setOnCheckedChangeListener(this);
            cbOption2.setOnCheckedChangeListener(this);
            cbOption3.setOnCheckedChangeListener(this);
            cbOption4.setOnCheckedChangeListener(this);
            cbOption5.setOnCheckedChangeListener(this);
            cbOption6.setOnCheckedChangeListener(this);
            cbOption7.setOnCheckedChangeListener(this);
            cbOption8.setOnCheckedChangeListener(this);

            // Called after the listeners are attached, so ticking a matching box also clears the
            // boxes it excludes.
            this.syncOptionChecks();

        }

        /**
         * Unticks every box, then ticks each box whose text equals tvRepeat. A multi-day repeat
         * text joins several day names, so it matches no single box and leaves them all unticked.
         * Unticking fires onCheckedChanged with false, which does nothing.
         */
        private void syncOptionChecks(){

            cbOption.setChecked(false);
            cbOption1.setChecked(false);
            clearDayOptions();

            if(cbOption.getText().equals(tvRepeat.getText()))
                cbOption.setChecked(true);
            if(cbOption1.getText().equals(tvRepeat.getText()))
                cbOption1.setChecked(true);
            if(cbOption2.getText().equals(tvRepeat.getText()))
                cbOption2.setChecked(true);
            if(cbOption3.getText().equals(tvRepeat.getText()))
                cbOption3.setChecked(true);
            if(cbOption4.getText().equals(tvRepeat.getText()))
                cbOption4.setChecked(true);
            if(cbOption5.getText().equals(tvRepeat.getText()))
                cbOption5.setChecked(true);
            if(cbOption6.getText().equals(tvRepeat.getText()))
                cbOption6.setChecked(true);
            if(cbOption7.getText().equals(tvRepeat.getText()))
                cbOption7.setChecked(true);
            if(cbOption8.getText().equals(tvRepeat.getText()))
                cbOption8.setChecked(true);

        }

        /**
         * Unticks the seven day boxes, cbOption2 to cbOption8, and leaves the two whole-rule boxes
         * alone.
         */
        private void clearDayOptions(){
            cbOption2.setChecked(false);
            cbOption3.setChecked(false);
            cbOption4.setChecked(false);
            cbOption5.setChecked(false);
            cbOption6.setChecked(false);
            cbOption7.setChecked(false);
            cbOption8.setChecked(false);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.iv_cancel:
                    // Cancel closes the dialog without touching tvRepeat or repeatBits.
                    repeatDialog.dismiss();
                    break;
                case R.id.tv_finish:
                    selectedOptions.clear();
                    selectedText = new StringBuilder();
                    // repeatBits is replaced before the boxes are read, so its old value is held
                    // here for the empty-selection exit further down to restore.
                    final StringBuilder previousBits = repeatBits;
                    repeatBits = new StringBuilder();

                    // cbOption yields its own text and leaves repeatBits empty. cbOption1 yields
                    // its text with all seven bits set. The day boxes are read only when neither
                    // is ticked.
                    if (cbOption.isChecked()) {
                        selectedText.append(cbOption.getText().toString());
                    } else if (cbOption1.isChecked()) {
                        selectedText.append(cbOption1.getText().toString());
                        repeatBits.append("1111111");
                    } else {

                        // Slot 0 is filled from cbOption8, and slots 1 to 6 from cbOption2 to
                        // cbOption7. For example, ticking only cbOption2 and cbOption4 gives
                        // 0101000. Every slot gets a 0 or a 1, so the result always has seven
                        // characters.
                        String[] vec = new String[7];

                        if (cbOption2.isChecked()) {
                            selectedOptions.add(cbOption2.getText().toString());
                            vec[1] = "1";
                        } else {
                            vec[1] = "0";
                        }

                        if (cbOption3.isChecked()) {
                            selectedOptions.add(cbOption3.getText().toString());
                            vec[2] = "1";
                        } else {
                            vec[2] = "0";
                        }

                        if (cbOption4.isChecked()) {
                            selectedOptions.add(cbOption4.getText().toString());
                            vec[3] = "1";
                        } else {
                            vec[3] = "0";
                        }

                        if (cbOption5.isChecked()) {
                            selectedOptions.add(cbOption5.getText().toString());
                            vec[4] = "1";
                        } else {
                            vec[4] = "0";
                        }

                        if (cbOption6.isChecked()) {
                            selectedOptions.add(cbOption6.getText().toString());
                            vec[5] = "1";
                        } else {
                            vec[5] = "0";
                        }

                        if (cbOption7.isChecked()) {
                            selectedOptions.add(cbOption7.getText().toString());
                            vec[6] = "1";
                        } else {
                            vec[6] = "0";
                        }

                        if (cbOption8.isChecked()) {
                            selectedOptions.add(cbOption8.getText().toString());
                            vec[0] = "1";
                        } else {
                            vec[0] = "0";
                        }

                        for(int i = 0 ; i < vec.length; i++){
                            repeatBits.append(vec[i]);
                        }
                    }

                    // Joins the day texts with 、 and adds nothing after the last one. For example,
                    // two ticked days give first、second, in box order starting from cbOption2.
                    for (int i = 0; i < selectedOptions.size(); i++) {
                        selectedText.append(selectedOptions.get(i));
                        if (selectedOptions.size() == 1 || i == selectedOptions.size() - 1) {
                            selectedText.append("");
                        } else {
                            selectedText.append("、");
                        }
                    }

                    // With nothing checked the dialog stays open and repeatBits keeps its previous
                    // value.
                    if (TextUtils.isEmpty(selectedText.toString())) {
                        repeatBits = previousBits;
                        ToastUtil.show(JkxWisdomAddReminderView.this.mContext, "请选择选项", Toast.LENGTH_SHORT);
                        return;
                    }

                    // Only a non-empty selection reaches this point, so this dialog never sets
                    // tvRepeat to empty text.
                    tvRepeat.setText(selectedText.toString());
                    repeatDialog.dismiss();

                    break;
            }
        }

        /**
         * Enforces the exclusions whenever a box becomes ticked. cbOption clears the days and
         * cbOption1; cbOption1 clears the days and cbOption; any day clears both whole-rule boxes.
         * Unticking does nothing, which also keeps the setChecked(false) calls made here from
         * cascading.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            if(compoundButton.getId() == R.id.cb_option){
                if(b){
                    this.clearDayOptions();
                    cbOption1.setChecked(false);
                }
            }else if(compoundButton.getId() == R.id.cb_option1){
                if(b){
                    this.clearDayOptions();
                    cbOption.setChecked(false);
                }
            }else{
                if(b){
                    cbOption.setChecked(false);
                    cbOption1.setChecked(false);
                }
            }

        }
    }

    /**
     * 展示音频录制框
     */
    private void showRecordDialog() {
        // Builds a new dialog on every call and reassigns recordIcon, countdownText, recordButton
        // and statusLayout to its views. So the countdown and state handlers always act on the
        // most recent dialog. recordState is not reset here.
        recordDialog = new Dialog(mContext, R.style.MyDialogTheme);
        recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = View.inflate(mContext, R.layout.audio_record_dialog, null);
        recordDialog.setContentView(dialogView);
        recordDialog.setCanceledOnTouchOutside(false); // 设置点击边栏不消失
        Window window = recordDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1f;  // 取值范围：0.0f-1.0f 值越小，窗口背景越透明
        lp.dimAmount = 0.5f; // 设置窗口背景灰度，值越大，灰度越高
        lp.width = TimeUtils.dip2px(280, mContext);
        window.setAttributes(lp);

        recordIcon = (ImageView) recordDialog.findViewById(R.id.iv);
        countdownText = (TextView) recordDialog.findViewById(R.id.tv_countdown);
        recordButton = (AudioRecordButton) recordDialog.findViewById(R.id.bt_status);
        statusLayout = (LinearLayout) recordDialog.findViewById(R.id.ll_status);

        /**
         * 重新录制
         */
        recordDialog.findViewById(R.id.bt_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新录制时停止正在播放的语音
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.release();
                }

                // Reset discards both audio files, returns the dialog to its starting look and
                // sets the state to idle. The next press of the record button then starts a new
                // recording.
                deleteAudioFiles();
                resetRecordDialogUi();
                recordState = STATE_IDLE;
            }
        });
        /**
         * 点击确认的方法
         */
        recordDialog.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Confirm loads whatever rawFilePath now names into a new player and shows the
               // playback panel on the main screen, then closes the dialog.
               preparePlayer(rawFilePath);
                recordDialog.dismiss();
            }
        });

        /**
         * 录音结束回调
         */
        recordButton.setRecordCallback(new AudioRecordButton.RecordCallback() {
            @Override
            public void onRecordFinished(float recordTime, String filePath, int recordMode) {

                // The previous player reference is dropped as soon as a recording ends, before the
                // new file is confirmed.
                audioPlayer = null;
                // Only recordMode 1 starts the five-second countdown. The path the recorder
                // reports replaces rawFilePath, the counter is reset to 5 under the lock, and
                // countdownTask runs on a new thread.
                if(recordMode == 1){

                    showCountdownUi();
                    rawFilePath = filePath;

                    countdownLock.lock();
                    countingDown = true;
                    countdownSeconds = 5;
                    countdownLock.unlock();

                    new Thread(countdownTask).start();
                }
            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press of the record button advances the state. From idle it hides the
                // playback panel, calls cancelRecording(false) and moves to recording. From
                // recording it stops the countdown and the recorder. From finished it discards the
                // old clip and moves straight back to recording.
                if(recordState == STATE_IDLE){
                    playDisplay.setVisibility(View.GONE);
                    recordButton.cancelRecording(false);
                    recordState = STATE_RECORDING;
                }else if(recordState == STATE_RECORDING){
                    // The flag is cleared at once so countdownTask's loop ends. The thread below
                    // clears it again under the lock, restores the counter to 5, calls
                    // stopRecording, and then posts message 2 so uiHandler updates the views on
                    // its own thread. recordState becomes finished right away, before that message
                    // arrives.
                    countingDown = false;

                    mEventCallBack.onCallback(2, null);

                    new Thread(){
                        @Override
                        public void run() {
                            countdownLock.lock();
                            countingDown = false;
                            countdownSeconds = 5;
                            countdownLock.unlock();

                            recordButton.stopRecording();
                            uiHandler.sendEmptyMessage(STATE_RECORDING);
                        }
                    }.start();

                    recordState = STATE_FINISHED;
                }else if(recordState == STATE_FINISHED){
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        audioPlayer.release();
                    }

                    resetRecordingUi();
                    deleteAudioFiles();
                    recordButton.cancelRecording(false);
                    recordState = STATE_RECORDING;
                }
            }
        });

        recordDialog.show();

        // Attached after show. While recordState is not idle, every key event, Back included, is
        // consumed, so Back cannot close the dialog during or after a recording.
        recordDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // 设置录制过程中Back按键无效
                if (recordState != STATE_IDLE) {
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * 展示自定义提醒内容输入框
     */
    private void showCommentDialog(final View anchorView) {

        // Opens a bottom dialog for entering custom reminder text. anchorView is used only to hide
        // the soft keyboard when the dialog closes. The typed text lives in commentText, which
        // outlives the dialog, so reopening it shows the last text.
        final Dialog dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View dialogView = View.inflate(mContext, R.layout.comment_dialog_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false); // 设置点击边栏不消失
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;  // 取值范围：0.0f-1.0f 值越小，窗口背景越透明
        lp.dimAmount = 0.5f; // 设置窗口背景灰度，值越大，灰度越高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final EditText text = (EditText) dialogView.findViewById(R.id.dialog_comment_content);

        text.setHint(R.string.customize_hint);

        final TextView sendView = (TextView) dialogView.findViewById(R.id.dialog_comment_send);

        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sendView.setText(R.string.public_commit);


        // A previous entry is restored, with the send button already shown in its enabled look.
        if (commentText != null) {
            text.setText(commentText);
            sendView.setBackgroundResource(R.drawable.corners_review_cansend);
        }


        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    sendView.setBackgroundResource(R.drawable.corners_review_cansend);
                } else {
                    sendView.setBackgroundResource(R.drawable.corners_review_send);
                }
                // Updated on every edit, including when the field is emptied. Send uses this value
                // as the reminder content.
                commentText = s.toString();
            }
        });



        /**
         * 评论确认方法
         */
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a long toast and keeps the dialog open. Otherwise the text
                // becomes the reminder content, which the save handler maps to type 0 unless it
                // equals a built-in type name.
                if (TextUtils.isEmpty(text.getText().toString())) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.content_is_empty), Toast.LENGTH_LONG).show();
                } else {
                    tvReminderContent.setText(commentText);
                    dialog.dismiss();
                }
            }
        });

        // setFocusableInTouchMode(true) also makes the field focusable again, so the following
        // requestFocus can succeed.
        text.setFocusable(false);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {


            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                TimeUtils.hideSoftInput(mContext, anchorView);
            }
        });

        // Back pressed while the field has focus closes the dialog, which also runs the dismiss
        // listener above.
        text.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && dialog != null) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.show();

    }


    /**
     * 删除已有的录音文件
     */
    public void deleteAudioFiles() {

        // Each file is deleted only if it exists, so with nothing recorded this does nothing. The
        // result of delete is not checked.
        File raw = new File(rawFilePath);
        if (raw.exists()) {
            raw.delete();
        }

        File mp3 = new File(mp3FilePath);
        if (mp3.exists()) {
            mp3.delete();
        }
    }

    /**
     * 暂停音频播放
     */
    public void stopPlayback(){
        // Does nothing when there is no player or it is not playing.
        if(audioPlayer != null && audioPlayer.isPlaying()){
            audioPlayer.pause();
            play.setBackgroundResource(R.drawable.icon_txjh_bofang);
        }
    }

    /**
     * 初始化录音相关的Ui
     */
    private void resetAudioView() {
        // Restores the record button's label on the main screen and hides the playback panel; it
        // runs once during setup.
        audioRecord.setText(mContext.getResources().getString(R.string.voice_input));
        playDisplay.setVisibility(View.GONE);
    }

    /**
     * Shown when uiHandler reports a finished recording: the record button gives way to the status
     * row, which shows the icon instead of the counter.
     */
    private void showRecordingDone() {
        recordButton.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        recordIcon.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
    }

    /**
     * Returns the dialog to its first look: the record button is visible with its start label, the
     * status row is hidden, and the icon is shown.
     */
    public void resetRecordDialogUi(){
        statusLayout.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setText(R.string.start_say);
        recordIcon.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
    }

    /**
     * Hides the main playback panel and switches the dialog to the countdown look for a new
     * recording.
     */
    private void resetRecordingUi() {
        playDisplay.setVisibility(View.GONE);
        showCountdownUi();
    }

    /**
     * The counter text starts at 5 to match countdownSeconds, and the record button's label
     * becomes its end-recording text.
     */
    private void showCountdownUi() {
        countdownText.setVisibility(View.VISIBLE);
        recordIcon.setVisibility(View.GONE);
        countdownText.setText("5");
        recordButton.setText(R.string.end_recording);
    }

    /**
     * 准备播放录音
     */
    private void preparePlayer(String recordingUrl) {
        // Builds a new AudioPlayer over the seek bar, the play icon and the time labels, for
        // either a local path or the stored UPFILE value, and shows the playback panel. The player
        // is assigned before seekbar.setProgress(0), so the seek listener fired by that call finds
        // it. The record button's label switches to its re-record text.
        audioRecord.setText(mContext.getResources().getString(R.string.repeat_input));
        playDisplay.setVisibility(View.VISIBLE);
        audioPlayer = null;
        audioPlayer = new AudioPlayer(mContext, seekbar, play, currentPlayTime, sumPlayTime, recordingUrl);
        seekbar.setProgress(0);
        play.setBackgroundResource(R.drawable.icon_txjh_bofang);
        audioPlayer.setListener(this);

    }

    /**
     * 根据数据填充界面
     */
    public void fillFromResponse(JkxWisdomVoiceReminderResponse response){
        // Rebuilds the form from a stored reminder and turns on edit mode, so the next save sends
        // code 4 with this reminder's ID.
        reminderResponse = response;
        isEditMode = true;

        // TYPE_ID 0 restores the custom text. Ids 1 to 3 set the built-in text and check the
        // matching button, whose change callback writes the button text again. Checking
        // rbCustomize this way does not open the custom dialog, which opens only on a click. Any
        // other id leaves the content unchanged.
        if("0".equals(response.getTYPE_ID())){
            tvReminderContent.setText(response.getNAME());
            rbCustomize.setChecked(true);
        }else if("1".equals(response.getTYPE_ID())){
            tvReminderContent.setText(R.string.drink_medicine);
            rbDrinkMedicine.setChecked(true);
        }else if("2".equals(response.getTYPE_ID())){
            tvReminderContent.setText(R.string.drink_water);
            rbDrinkWater.setChecked(true);
        }else if("3".equals(response.getTYPE_ID())){
            tvReminderContent.setText(R.string.movement);
            rbMovement.setChecked(true);
        }

        if(!TextUtils.isEmpty(response.getTIME())){
            if("0".equals(response.getALERT_TYPE())){
                if(response.getTIME().contains("+")){
                    // TIME has the form bits+HHmm+, as written by the save handler. Splitting on
                    // the plus signs puts the bits in slot 0 and the time in slot 1, because split
                    // drops trailing empty pieces. For example, 0100010+0805+ gives 0100010 and
                    // 0805.
                    String[] vec = response.getTIME().split("\\+");
                    repeatBits = new StringBuilder();
                    repeatBits.append(vec[0]);
                    String hour = vec[1].substring(0, 2);
                    String min = vec[1].substring(2,4);
                    // Hours from 12 become afternoon, minus 12 except 12 itself, which stays 12.
                    // The hour is not zero padded, which keeps the text under 11 characters for
                    // buildTimeCode's short pattern.
                    if(Integer.parseInt(hour) >= 12){
                        // For example, 1530 is shown as the afternoon string, a space and 3:30,
                        // while 0805 is shown as the forenoon string and 8:05.
                        tvReminderTime.setText(mContext.getResources().getString(R.string.afternoon) + " " + (Integer.parseInt(hour) == 12 ? 12 : Integer.parseInt(hour) - 12)+":"+min);
                    }else{
                        tvReminderTime.setText(mContext.getResources().getString(R.string.forenoon)+" "+Integer.parseInt(hour)+":"+min);
                    }
                    // All seven bits set maps to the every-day option text. Any other bit string
                    // is rendered by buildRepeatText as a comma-separated list of day names.
                    if("1111111".equals(vec[0])){
                        tvRepeat.setText(mContext.getResources().getString(R.string.repeat_option1));
                    }else{
                        String repeatStr = buildRepeatText(vec[0]);
                        if(repeatStr.endsWith(",")){
                            repeatStr = repeatStr.substring(0, repeatStr.length() -1);
                        }
                        tvRepeat.setText(this.buildRepeatText(vec[0]));
                    }
                }
            }else{
                // Any ALERT_TYPE other than 0 is handled here. The repeat text is set so that the
                // save handler sends ALERT_TYPE 1 again. The 14-digit TIME is shown as yyyy-MM-dd,
                // then the forenoon or afternoon string, then hh:mm. That text has 11 or more
                // characters, so buildTimeCode parses it with its long pattern.
                tvRepeat.setText(R.string.repeat_option);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = null;
                try {
                    date = sdf.parse(response.getTIME());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Calendar.HOUR runs from 0 to 11, so a time of 12:30 is shown as 00:30 after
                    // the afternoon string.
                    if(cal.get(Calendar.AM_PM) == Calendar.AM){
                        tvReminderTime.setText(
                                cal.get(Calendar.YEAR) + "-" + twoDigits(cal.get(Calendar.MONTH) + 1) + "-" + twoDigits(cal.get(Calendar.DAY_OF_MONTH)) + " " +
                                        mContext.getResources().getString(R.string.forenoon) + " " +
                                        twoDigits(cal.get(Calendar.HOUR)) + ":" +
                                        twoDigits(cal.get(Calendar.MINUTE)));
                    }else{
                        tvReminderTime.setText(
                                cal.get(Calendar.YEAR) + "-" + twoDigits(cal.get(Calendar.MONTH) + 1) + "-" + twoDigits(cal.get(Calendar.DAY_OF_MONTH)) + " " +
                                        mContext.getResources().getString(R.string.afternoon) + " " +
                                        twoDigits(cal.get(Calendar.HOUR)) + ":" +
                                        twoDigits(cal.get(Calendar.MINUTE)));
                    }
                } catch (ParseException e) {
                    // An unparsable TIME only prints the stack trace and leaves the time text
                    // unchanged; the repeat text has already been set above.
                    e.printStackTrace();
                }
            }
        }

        // A stored audio file is loaded into the player even though nothing was recorded on this
        // screen.
        if(!TextUtils.isEmpty(response.getUPFILE())){
            preparePlayer(response.getUPFILE());
        }

    }

    /**
     * Pads only 0 to 9 with a leading zero: 7 gives 07, while 12 and 123 stay as they are.
     */
    private String twoDigits(int digits){
        if(digits < 10){
            return "0" + digits;
        }else{
            return ""+digits;
        }
    }

    /**
     * Maps each 1 in the bit string to a day name and joins the names with commas in slot order.
     * Slot 0 maps to repeat_option8 and slots 1 to 6 to repeat_option2 through repeat_option7,
     * matching the dialog's bit layout. For example, 1000001 gives the repeat_option8 text, a
     * comma and the repeat_option7 text. Slots past 6 and characters other than 1 are skipped, and
     * all zeros give an empty string.
     */
    public String buildRepeatText(String timeStr){
        StringBuilder repeatBuilder = new StringBuilder();
        ArrayList<String> timeStructs = new ArrayList<>();
        char[] vec = new char[timeStr.length()];
        vec = timeStr.toCharArray();
        for(int i=0 ;i< vec.length;i++){
            if('1'==vec[i]){
                switch(i){
                    case 0:
                        timeStructs.add(mContext.getResources().getString(R.string.repeat_option8));
                        break;
                    case 1:
                        timeStructs.add(mContext.getResources().getString(R.string.repeat_option2));
                        break;
                    case 2:
                        timeStructs.add(mContext.getResources().getString(R.string.repeat_option3));
                        break;
                    case 3:
                        timeStructs.add(mContext.getResources().getString(R.string.repeat_option4));
                        break;
                    case 4:
                        timeStructs.add(mContext.getResources().getString(R.string.repeat_option5));
                        break;
                    case 5:
                        timeStructs.add(mContext.getResources().getString(R.string.repeat_option6));
                        break;
                    case 6:
                        timeStructs.add(mContext.getResources().getString(R.string.repeat_option7));
                        break;
                    default:
                        break;
                }
            }
        }
        for(int i=0;i<timeStructs.size();i++){
            repeatBuilder.append(timeStructs.get(i));
            if(timeStructs.size() != 1 && i != timeStructs.size() -1){
                repeatBuilder.append(",");
            }else{
                repeatBuilder.append("");
            }
        }
        return repeatBuilder.toString();
    }



    /**
     * Turns the seek bar's position into a playback position, and seeks only when the user lets
     * go, not on every step of a drag.
     */
    class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

        int seekPosition;

        @Override
        public void onProgressChanged (SeekBar seekBar,int progress, boolean fromUser){
            // Both handlers need audioPlayer itself to exist, and they return early while it has
            // no media player.
            if (audioPlayer.mediaPlayer == null)
                return;
            // Scales progress from the bar's range to the clip's duration in milliseconds. For
            // example, progress 50 on a bar with max 100 over an 8000 ms clip gives 4000. The
            // multiplication comes first so that integer division does not truncate the result to
            // zero.
            seekPosition = progress * audioPlayer.mediaPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch (SeekBar seekBar){

        }

        @Override
        public void onStopTrackingTouch (SeekBar seekBar){
            if (audioPlayer.mediaPlayer == null)
                return;
            audioPlayer.mediaPlayer.seekTo(seekPosition);
        }
    }

    /**
     * 倒计时的runnable
     */
    private Runnable countdownTask = new Runnable(){
        @Override
        public void run() {
            // Posts message 0 about once a second until a stop thread clears countingDown. The
            // flag is tested only before each sleep, so a tick that is already sleeping is still
            // sent.
            while(countingDown){
                try {
                    Thread.sleep(1000);
                    uiHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * ui的handler，0为倒计时每秒刷新，2为录音结束
     */
    private Handler uiHandler = new Handler(){

        // The no-argument Handler runs messages on the looper of the thread that constructs this
        // view. This is how the worker threads get their results to the views.
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 0:
                    countdownLock.lock();
                    // Each tick lowers the counter under the lock and shows it. Starting from 5,
                    // the fifth tick reaches 0 and triggers the same stop sequence as pressing the
                    // button in the recording state.
                    countdownSeconds -= 1;
                    countdownText.setText(""+countdownSeconds);
                    if(countdownSeconds == 0){

                        mEventCallBack.onCallback(2, null);

                        // This thread waits on countdownLock until the handler releases it below.
                        // It then resets the counter, stops the recorder off the handler thread
                        // and posts message 2.
                        new Thread(){
                            @Override
                            public void run() {
                                countdownLock.lock();
                                countingDown = false;
                                countdownSeconds = 5;
                                countdownLock.unlock();

                                recordButton.stopRecording();
                                uiHandler.sendEmptyMessage(STATE_RECORDING);
                            }
                        }.start();
                    }
                    countdownLock.unlock();

                    break;
                case 2:

                    // Code 3 tells the host that the recording has ended. The dialog then shows
                    // its finished look and recordState becomes finished.
                    mEventCallBack.onCallback(3, null);
                    showRecordingDone();
                    recordState = STATE_FINISHED;

                    break;

                default:
                    break;
            }

        };
    };

    /**
     * 构建请求参数
     */
    public RequestParams buildRequestParams(){
        // The recorded raw file is added under the key AMR only when it exists; otherwise the
        // params carry an empty list.
        RequestParams params = new RequestParams();
        ArrayList<NameValuePair> comments = new ArrayList<NameValuePair>();
        if (new File(rawFilePath).exists()) {
            comments.add(new BasicNameValuePair("AMR", rawFilePath));
        }
        params.setParams(comments);
        return params;
    }

    /**
     * Stores the member id used by new saves and shows the name. Sex "1" picks the man image; any
     * other value, including null, picks the woman image.
     */
    public void setMemberInfo(String memberId, String name, String sex){
        this.memberId = memberId;
        tvName.setText(name);
        if("1".equals(sex)){
            ivImg.setBackgroundResource(R.drawable.old_people_man);
        }else{
            ivImg.setBackgroundResource(R.drawable.old_people_woman);
        }
    }

    /**
     * Called by AudioPlayer, which preparePlayer registers with this view, when playback ends.
     */
    @Override
    public void onCompleted() {
        playCompleted = true;
    }
}
