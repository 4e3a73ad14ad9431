/*
 * Shows a form for a child's name, birthday and gender, checks it and hands a bind request to the
 * event callback. initJkxData wires up the title bar and the inputs. After that, fillBabyInfo can
 * prefill them from a server response; the fields it touches stay null until initViews has run.
 * The birthday comes from a year-month-day picker, and the radio group listener tracks gender as
 * "1" or "2". The confirm button packs these plus babyId into a JkxBabyBindRequest sent with code
 * 2, while the back button sends code 1 with no payload.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxBabyBindRequest;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.pickerview.Constant;
import com.talbevan.client.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述： 宝宝绑定界面
 */
public class BabyBindView extends JkxBaseView implements OnClickListener,
		OnCheckedChangeListener {

	private EditText nameEdit;
	private TextView birthdayText;
	private TimePickerView birthPicker;
	/**
	 * Gender code put into the request: "1" for the first radio button, "2" for the second. It
	 * starts at "1" to match the button checked in initViews.
	 */
	private String gender = "1";
	private TextView titleText;
	private Button confirmButton;
	/**
	 * Empty means a new binding; fillBabyInfo replaces it with the server ID so that a confirm
	 * targets that existing record.
	 */
	private String babyId = "";
	private RadioGroup genderGroup;
	private JkxBabyBindRequest bindRequest = new JkxBabyBindRequest();

	public BabyBindView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_baby_bind_view, null);
	}

	private void initBirthPicker() {
		birthPicker = new TimePickerView(mContext, Constant.Type.YEAR_MONTH_DAY);
		birthPicker.setCyclic(true);
		birthPicker.setCancelable(false);
		birthPicker
				.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						// Writes the chosen day back as yyyy-MM-dd, the same text that onClick
						// later checks and sends as BIRTHDAY.
						birthdayText.setText(formatDate(date));
					}

					@Override
					public void onCancelSelect() {
					}
				});
	}

	/**
	 * Builds a new formatter on each call and pads month and day to two digits, so single-digit
	 * values still give the fixed ten-character form.
	 */
	public static String formatDate(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(date);

	}

	private void initTitleBar() {
		Button btnBack = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		titleText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleText.setText("绑定宝宝信息");
	}

	private void initViews() {
		nameEdit = (EditText) mJkxView.findViewById(R.id.name);
		birthdayText = (TextView) mJkxView.findViewById(R.id.date);
		initBirthPicker();
		birthdayText.setOnClickListener(this);
		confirmButton = (Button) mJkxView.findViewById(R.id.btn_OK);
		confirmButton.setOnClickListener(this);
		genderGroup = (RadioGroup) mJkxView.findViewById(R.id.radioGroup);
		// The first button is checked before the listener is attached, so gender keeps its initial
		// "1" without going through onCheckedChanged.
		genderGroup.check(R.id.RadioButton1);
		genderGroup.setOnCheckedChangeListener(this);
	}

	public void fillBabyInfo(JkxBabyInfoResponse response) {
		nameEdit.setText(response.getCHILD_NAME());
		birthdayText.setText(response.getCHILD_BIRTHDAY());
		babyId = response.getID();
		// A null ID fails this equality test, so it shows the edit title just as a real ID would.
		if ("".equals(babyId)) {
			titleText.setText("绑定宝宝信息");
		} else {
			titleText.setText("编辑宝宝信息");
		}
		// An empty gender keeps the current selection, while any non-empty value other than "1" is
		// treated as "2".
		if (!"".equals(response.getCHILD_GENDER())) {
			if ("1".equals(response.getCHILD_GENDER())) {
				gender = "1";
				genderGroup.check(R.id.RadioButton1);
			} else {
				gender = "2";
				genderGroup.check(R.id.RadioButton2);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date:
			birthPicker.startThread();
			birthPicker.show();
			break;
		case R.id.btn_OK:
			// Name and birthday are tested after trimming, so input made only of spaces is refused
			// with a toast and nothing is sent; the untrimmed text is what goes into the request.
			if (nameEdit.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入宝宝姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if (birthdayText.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, "请输入出生日期", Toast.LENGTH_SHORT).show();
				return;
			}
			JkxBabyBindRequest jkxBabyBindRequest = new JkxBabyBindRequest();
			jkxBabyBindRequest.setBIRTHDAY(birthdayText.getText().toString());
			jkxBabyBindRequest.setNAME(nameEdit.getText().toString());
			jkxBabyBindRequest.setGENDER(gender);
			jkxBabyBindRequest.setID(babyId);
			// Code 2 asks the callback owner to submit; an empty ID here marks the request as a
			// new binding rather than an edit.
			this.mEventCallBack.onCallback(2,
					jkxBabyBindRequest);
			break;
		case R.id.jkx_title_left_btn:
			this.mEventCallBack.onCallback(1, null);
			break;
		default:
			break;
		}
	}

	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	protected void initJkxData() {
		// The title bar is set up before the views, and fillBabyInfo relies on both having run,
		// since it writes to titleText and the inputs.
		initTitleBar();
		initViews();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves gender as it was.
		switch (checkedId) {
		case R.id.RadioButton1:
			gender = "1";
			break;
		case R.id.RadioButton2:
			gender = "2";
			break;
		default:
			break;
		}
	}

}
