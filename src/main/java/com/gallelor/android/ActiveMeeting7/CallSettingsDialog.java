/*
 * Lets the user review and change call settings (frame rate, resolution, bitrate, transport, audio
 * mode, quality, encode/decode and encode format) and then apply them. The constructor loads the
 * stored ConfigEntity, binds the rows, and fills the lists from resources, trimming them to the
 * camera's preview sizes and the server's bandwidth limit. Clicks edit the in-memory config or
 * hold choices in index fields. OK runs the overridden dismiss(), which persists the H.265 choice,
 * copies the encode/decode flags and posts message 1066 with the config to the activity handler
 * before saving it. Cancel and the back key call only the base dismiss, so none of that happens.
 */
package com.gallelor.android.ActiveMeeting7;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrator.utils.MessageBuilder;
import com.gallelor.android.update.ConfigEntity;
import com.gallelor.android.update.ConfigStore;

import java.util.ArrayList;
import java.util.List;

public class CallSettingsDialog extends Dialog implements View.OnClickListener {

	/**
	 * Static copy of the H.265 choice, shared with other code; set from the activity flag in the
	 * constructor and rewritten in dismiss() when the device can encode H.265.
	 */
	public static boolean useH265 = false;
	public int tabCount = 0;
	public int pageIndex = 0;
	public int selectedA = 0;
	public int selectedB = 0;
	public int selectedC = 0;
	public int selectedD = 0;
	/**
	 * Index into toggleOptions for the quality row; taken from callConfig in populateOptions and
	 * written back to it on each click.
	 */
	private int qualityIndex = 1;
	public int resolutionIndex = 0;
	/**
	 * 1 selects H.265 and 0 the other format; the value is only acted on in dismiss().
	 */
	public int encodeTypeIndex = ActiveMeeting7Activity.m_isUseEncodeH265 ? 1 : 0;
	
	/**
	 * 1 means enabled. Unlike the quality and audio rows, these two flags reach callConfig only in
	 * dismiss().
	 */
	public int encodeIndex = 1;
	public int decodeIndex = 1;
	private TextView encodeText = null;
	private TextView decodeText = null;
	
	private TextView resolutionText;
	
	private TextView bitrateText;
	
	private TextView transportModeText;
	private TextView transportText;
	
	private TextView framerateText;
	private String[] resolutionLabels;
	private String[] previewSizes;
	private String[] bitrateOptions;
	private String[] framerateOptions;
	private String[] toggleOptions;
	private String[] protocolNames ;
	private String[] protocolNamesAll;
	private String[] audioModeOptions;
	
	private TextView audioModeText;
	public LinearLayout frameRateRow = null;
	public LinearLayout resolutionRow = null;
	public LinearLayout bitrateRow = null;
	public LinearLayout protocolRow = null;
	public LinearLayout protocolRow2 = null;

	public Button okButton = null;
	public Button cancelButton = null;
	public Button helpButton = null;

	public LinearLayout videoModeRow = null;
	public TextView videoModeText = null;
	public TextView resolutionModeText = null;  
	LinearLayout networkAdaptiveRow = null; // 网络自适应
	LinearLayout decodeRow = null; // 解码
	LinearLayout encodeRow = null; // 编码
	LinearLayout resolutionModeRow = null;
	LinearLayout encodeTypeRow = null;           // 编码格式行
	public TextView encodeTypeText = null; // 编码格式字
	public LinearLayout audioRow = null;    //音频模式

	public  SharedPreferences prefs;

	/**
	 * Loaded from ConfigStore in the constructor, edited in place by the click handlers, and
	 * persisted by saveConfig().
	 */
	private ConfigEntity callConfig;

	ActiveMeeting7Activity activity; // 传递一个Activity到本Dialog

	public CallSettingsDialog(Context context, int theme) {
		super(context, theme);
		// The context must be an ActiveMeeting7Activity, or this cast throws ClassCastException.
		this.activity = (ActiveMeeting7Activity) context; // 将context强制转换为Activity类，不知道这样做是否正确
		useH265 = ActiveMeeting7Activity.m_isUseEncodeH265;
		int layoutID = AppResources.LayoutRes.call_settings_dialog;
		setContentView(layoutID); // 设置视图内容
		this.callConfig = ConfigStore.load(context);
		// 设置窗体属性
		initWindow();
		// 绑定界面中的按钮控件等
		bindViews();
		// Must run after bindViews(), because it writes into the text views that bindViews() looks
		// up.
		populateOptions();
	}

	/**
	 * Formats each camera size as "width*height", for example 1280x720 becomes "1280*720", so
	 * filterPreviewSizes can match it by exact string.
	 */
	private static List<String> toSizeStrings(List<Camera.Size> sizes) {
		ArrayList<String> result = new ArrayList<>();
		for (Camera.Size size : sizes) {
			String value = String.format("%d*%d", size.width, size.height);
			result.add(value);
		}
		return result;
	}

	// 根据摄像头能力过滤分辨率列表
	public void filterPreviewSizes(List<String> supported) {
		// A null or empty camera list leaves the resource list unchanged rather than removing
		// every size.
		if (supported == null || supported.size() <= 0) return;
		ArrayList<String> arrayList = new ArrayList();
		int length = this.previewSizes.length;
		for (int i = 0; i < length; i++) {
			// Keeps only sizes the camera reports, in the order of the resource array.
			if (supported.indexOf(this.previewSizes[i]) >= 0) {
				arrayList.add(this.previewSizes[i]);
			}
		}
		this.previewSizes = arrayList.toArray(new String[arrayList.size()]);
	}

	// 加载列表
	public void populateOptions() {
		this.protocolNames = new String[]{"TCP", "UDP"};
		this.protocolNamesAll = new String[]{"TCP", "UDP", this.activity.getResources().getString(AppResources.StringIds.transport_mode_third)};

		// 声明可用的分辨率
		this.previewSizes = activity.getResources().getStringArray(AppResources.ArrayRes.preview_sizes);
		// 由camera返回支持的预览分辨率
		// 精简分辨率列表
		if (VideoEncodeWindow.cameraParameters != null) {
			List<Camera.Size> supportedPreviews = VideoEncodeWindow.cameraParameters.getSupportedPreviewSizes();
			filterPreviewSizes(toSizeStrings(supportedPreviews));
		}

		// 声明可用的码率，并根据服务器端码率策略，剔除不能设置的那些较大的码率
		this.bitrateOptions = activity.getResources().getStringArray(AppResources.ArrayRes.bitrate_options);
		List<String> allowedBitrates = new ArrayList<>();
		int length = this.bitrateOptions.length;
		int i = 0;
		while (i < this.bitrateOptions.length) {
			// Reads the number before the first space, so "512 kbps" gives 512. The list is
			// assumed ascending: the scan stops at the first entry over m_MaxBandWidth, and a
			// limit of 0 keeps everything. For example, with 256, 384 and 512 and a limit of 384,
			// the first two are kept.
			if (Integer.parseInt(this.bitrateOptions[i].substring(0, this.bitrateOptions[i].indexOf(' '))) <= ActiveMeeting7Activity.m_MaxBandWidth || ActiveMeeting7Activity.m_MaxBandWidth == 0) {
				allowedBitrates.add(this.bitrateOptions[i]);
				i++;
			} else {
				// If even the first option is over the limit, it is kept alone so the list is
				// never empty.
				if (allowedBitrates.size() == 0) {
					allowedBitrates.add(this.bitrateOptions[i]);
					break;
				}
				break;
			}
		}

		this.bitrateOptions = new String[allowedBitrates.size()];
		for (int j = 0; j < allowedBitrates.size(); j++) {
			this.bitrateOptions[j] = allowedBitrates.get(j);
		}

		// Clamps the stored bitrate to the largest allowed option; for example, 768 with 384 as
		// the last entry becomes 384.
		if (this.callConfig.bitrate > Integer.parseInt(this.bitrateOptions[this.bitrateOptions.length - 1].substring(0, this.bitrateOptions[this.bitrateOptions.length - 1].indexOf(' ')))) {
			this.callConfig.bitrate = Integer.parseInt(this.bitrateOptions[this.bitrateOptions.length - 1].substring(0, this.bitrateOptions[this.bitrateOptions.length - 1].indexOf(' ')));
		}

		// Saves at once so the clamped bitrate is stored even if the dialog is later cancelled.
		saveConfig();

		this.resolutionLabels = new String[this.previewSizes.length];
		int sizeIndex = 0;
		while (sizeIndex < this.previewSizes.length) {
			// Each size gets a label from resolutionToLabel, so several sizes can share one label.
			this.resolutionLabels[sizeIndex] = resolutionToLabel(this.previewSizes[sizeIndex]);
			sizeIndex++;
		}

		this.framerateOptions = activity.getResources().getStringArray(AppResources.ArrayRes.frame_rate_options);
		this.toggleOptions = activity.getResources().getStringArray(AppResources.ArrayRes.toggle_options);
		this.framerateText.setText("" + this.callConfig.frameRate);
		this.resolutionText.setText(this.callConfig.resolution);
		this.bitrateText.setText(this.callConfig.bitrate + " kbps");

		// A transportMode outside 0 to 2 leaves the text as set by the layout.
		if (this.callConfig.transportMode == 0) {
			this.transportModeText.setText("TCP");
		} else if (this.callConfig.transportMode == 1) {
			this.transportModeText.setText("UDP");
		} else if (this.callConfig.transportMode == 2) {
			this.transportModeText.setText(this.activity.getResources().getString(AppResources.StringIds.transport_mode_third));
		}

		if (this.callConfig.protocol == 0) {
			this.transportText.setText("TCP");
		} else {
			this.transportText.setText("UDP");
		}

		this.audioModeOptions = activity.getResources().getStringArray(AppResources.ArrayRes.audio_mode_options);
		this.qualityIndex = this.callConfig.qualityIndex;
		// The stored qualityIndex is used directly as an array index, so it must be smaller than
		// toggleOptions.length.
		this.videoModeText.setText(this.toggleOptions[this.qualityIndex]);

		if (this.callConfig.audioMode) {
			this.audioModeText.setText(this.audioModeOptions[0]);
		} else {
			this.audioModeText.setText(this.audioModeOptions[1]);
		}

		this.resolutionIndex = this.callConfig.resolutionMode;
		this.resolutionModeText.setText("" + this.toggleOptions[this.resolutionIndex]);

		// 设备支持H.265编码时显示编码格式切换项
		if (ActiveMeeting7Activity.mbServerUtf8 || !MeetingState.codecSwitchEnabled) {
			encodeTypeRow.setVisibility(View.GONE);
		} else {
			if (ActiveMeeting7Activity.m_isCanEncodeH265) { // 支持H.265编码
				this.encodeTypeRow.setVisibility(View.VISIBLE);
				if (ActiveMeeting7Activity.m_isUseEncodeH265) { // 之前选中了H265编码
					this.encodeTypeIndex = 1;
				} else { // 之前没有选中H265编码
					this.encodeTypeIndex = 0;
				}
				this.encodeTypeText.setText("" + this.toggleOptions[this.encodeTypeIndex]);
			}
		}

		// Converts the stored booleans to toggle indexes, with true becoming 1.
		this.encodeIndex = this.callConfig.encodeEnabled ? 1 : 0;
		this.decodeIndex = this.callConfig.decodeEnabled ? 1 : 0;
		this.encodeText.setText(this.toggleOptions[this.encodeIndex]);
		this.decodeText.setText(this.toggleOptions[this.decodeIndex]);
	}

	/**
	 * Both "352*288" and "320*240" map to the CIF label, and any size not listed, not only
	 * "1920*1080", gets the 1080p label.
	 */
	public String resolutionToLabel(String str) {
		if (str.equals("352*288") || str.equals("320*240")) {
			return this.activity.getResources().getString(AppResources.StringIds.resolution_cif);
		}
		if (str.equals("640*480")) {
			return this.activity.getResources().getString(AppResources.StringIds.resolution_vga);
		}
		if (str.equals("1280*720")) {
			return this.activity.getResources().getString(AppResources.StringIds.resolution_720p);
		}
		return this.activity.getResources().getString(AppResources.StringIds.resolution_1080p);
	}

	/**
	 * Inverse of resolutionToLabel. The CIF label always returns "352*288", and an unknown label
	 * falls back to "640*480".
	 */
	public String labelToResolution(String str) {
		if (str.equals(this.activity.getResources().getString(AppResources.StringIds.resolution_cif))) {
			return "352*288";
		}
		if (str.equals(this.activity.getResources().getString(AppResources.StringIds.resolution_vga))) {
			return "640*480";
		}
		if (str.equals(this.activity.getResources().getString(AppResources.StringIds.resolution_720p))) {
			return "1280*720";
		}
		if (str.equals(this.activity.getResources().getString(AppResources.StringIds.resolution_1080p))) {
			return "1920*1080";
		}
		return "640*480";
	}

	@Override
	public void onClick(View v) {
		// Toggle rows step their index modulo toggleOptions.length; with two options, 1 becomes 0
		// and then 1 again.
		if (v.getId() == AppResources.IdRes.row_video_mode) {  // 显示质量
			this.qualityIndex = (this.qualityIndex + 1) % this.toggleOptions.length;
			this.videoModeText.setText("" + this.toggleOptions[this.qualityIndex]);
			this.callConfig.qualityIndex = this.qualityIndex;
		} else if (v.getId() == AppResources.IdRes.row_encode) {  // 编码
			this.encodeIndex = (this.encodeIndex + 1) % this.toggleOptions.length;
			this.encodeText.setText("" + this.toggleOptions[this.encodeIndex]);

		} else if (v.getId() == AppResources.IdRes.row_decode) {  // 解码
			this.decodeIndex = (this.decodeIndex + 1) % this.toggleOptions.length;
			this.decodeText.setText("" + this.toggleOptions[this.decodeIndex]);
		} else if (v.getId() == AppResources.IdRes.row_audio_mode) {   // 音频模式
			if (this.callConfig.audioMode) {
				this.callConfig.audioMode = false;
				this.audioModeText.setText(this.audioModeOptions[1]);
			} else {
				this.callConfig.audioMode = true;
				this.audioModeText.setText(this.audioModeOptions[0]);
			}
		} else if (v.getId() == AppResources.IdRes.row_resolution_mode) {
			this.resolutionIndex = (this.resolutionIndex + 1) % this.toggleOptions.length;
			this.resolutionModeText.setText("" + this.toggleOptions[this.resolutionIndex]);
			this.callConfig.resolutionMode = this.resolutionIndex;
		}
		else if (v.getId() == AppResources.IdRes.row_encode_type) { // 选择编码格式
			this.encodeTypeIndex = (this.encodeTypeIndex + 1) % this.toggleOptions.length;
			this.encodeTypeText.setText("" + this.toggleOptions[this.encodeTypeIndex]);
		}
		else if (v.getId() == AppResources.IdRes.row_transport) { //点击了Tcp or Udp 选择
			// Protocol flips between 0 and 1, which are also the indexes of "TCP" and "UDP" in
			// protocolNames.
			if (this.callConfig.protocol == 0) { //当前是tcp
				this.callConfig.protocol = 1;
			} else {
				this.callConfig.protocol = 0;
			}
			this.transportText.setText(this.protocolNames[this.callConfig.protocol]);
		} else if (v.getId() == AppResources.IdRes.row_transport_mode) { //点击了传输方式切换
			// transportMode cycles 0 → 1 → 2 → 0 and indexes protocolNamesAll, whose third entry
			// comes from resources.
			if (this.callConfig.transportMode == 0) { //当前是tcp
				this.callConfig.transportMode = 1;
			} else if (this.callConfig.transportMode == 1) {
				this.callConfig.transportMode = 2;
			} else if (this.callConfig.transportMode == 2) {
				this.callConfig.transportMode = 0;
			}
			this.transportModeText.setText(this.protocolNamesAll[this.callConfig.transportMode]);

		} else if (v.getId() == AppResources.IdRes.row_frame_rate) { //点击了帧率
			int selected = 0;
			int len = this.framerateOptions.length;
			int i = 0;
			while (i < len) {
				String item = "" + this.callConfig.frameRate;
				if (item.equals(this.framerateOptions[i])) {
					break;
				} else {
					i++;
				}
			}

			// Finds the current rate and moves to the next option, wrapping at the end. With
			// options 10, 15 and 20 and a current rate of 20, selected becomes 3, which equals the
			// length, so it resets to 0 and the rate becomes 10. Setting rateIndex to selected,
			// followed by the loop increment, moves the scan past the new entry so it is not
			// advanced a second time. All options must parse as plain integers.
			for (int rateIndex = 0; rateIndex < this.framerateOptions.length; rateIndex++) {
				if (this.callConfig.frameRate == Integer.parseInt(this.framerateOptions[rateIndex])) {
					selected = (rateIndex + 1);
					if (selected == this.framerateOptions.length) {
						selected = 0;
					}
					this.callConfig.frameRate = Integer.parseInt(this.framerateOptions[selected]);
					this.framerateText.setText("" + this.callConfig.frameRate);
					// 从新选中的帧率之后继续查找
					rateIndex = selected;
				}
			}

		} else if (v.getId() == AppResources.IdRes.row_resolution) {  //点击了分辨率设置
			// Preselects the current resolution, or the first entry if it is not in the filtered
			// list.
			int index = 0;
			int len = this.previewSizes.length;
			int i = 0;
			while (i < len) {
				if (this.callConfig.resolution.equals(this.previewSizes[i])) {
					index = i;
					break;
				}
				if (i == len - 1) {
					index = 0;
					break;
				}
				i++;
			}

			new AlertDialog.Builder(this.activity).setTitle("请选择").setSingleChoiceItems(this.previewSizes, index, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The pick goes straight into callConfig but is saved only by OK or
					// sendConfig.
					CallSettingsDialog.this.callConfig.resolution = CallSettingsDialog.this.previewSizes[which];
					CallSettingsDialog.this.resolutionText.setText(CallSettingsDialog.this.callConfig.resolution);
					dialog.dismiss();
				}
			}).show();

		} else if (v.getId() == AppResources.IdRes.row_bitrate) {  //点击了码率设置
			int index = 0;
			int len = this.bitrateOptions.length;
			int i = 0;
			while (i < len) {
				// Options are compared as "<bitrate> kbps" strings; if none matches, i reaches len
				// and the first entry is preselected.
				if (this.bitrateOptions[i].equals(this.callConfig.bitrate + " kbps")) { //判断当前码率设置，与列表中码率是否相同
					index = i;
					break;
				} else {
					i++;
				}
			}
			if (i == len) {
				index = 0;
			}

			new AlertDialog.Builder(this.activity).setTitle("请选择").setSingleChoiceItems(this.bitrateOptions, index, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					try {
						CallSettingsDialog.this.callConfig.bitrate = Integer.parseInt(
								CallSettingsDialog.this.bitrateOptions[whichButton].substring(0,
										CallSettingsDialog.this.bitrateOptions[whichButton].indexOf(' ')));
					} catch (Exception e) {
						// If the option text has no space or no leading number, the bitrate falls
						// back to 384.
						CallSettingsDialog.this.callConfig.bitrate = 384;
					}
					CallSettingsDialog.this.bitrateText.setText(CallSettingsDialog.this.callConfig.bitrate + " kbps");
					dialog.dismiss();
				}
			}).show();

		} else if (v.getId() == AppResources.IdRes.button_ok) {  // 点击确定按钮 传递callConfig
			// The overridden dismiss() posts the config to the handler before saveConfig() writes
			// it to the store.
			dismiss();
			saveConfig();
		} else if (v.getId() == AppResources.IdRes.button_cancel) {  // 点击取消按钮
			// The base dismiss skips the override, so no message is sent, the H.265 preference is
			// not written, and the encode/decode toggles are discarded.
			super.dismiss();
		}
	}

	/**
	 * Applies and saves the settings the same way as the OK button.
	 */
	public void sendConfig() {
		dismiss();
		saveConfig();
	}

	// 绑定界面中的按钮控件等
	private void bindViews() {
		this.encodeRow = (LinearLayout) findViewById(AppResources.IdRes.row_encode);
		this.decodeRow = (LinearLayout) findViewById(AppResources.IdRes.row_decode);
		this.networkAdaptiveRow = (LinearLayout) findViewById(AppResources.IdRes.row_network_adaptive);
		this.resolutionModeRow = (LinearLayout) findViewById(AppResources.IdRes.row_resolution_mode);
		this.encodeTypeRow = (LinearLayout) findViewById(AppResources.IdRes.row_encode_type);
		this.framerateText = (TextView) findViewById(AppResources.IdRes.text_frame_rate);
		this.resolutionText = (TextView) findViewById(AppResources.IdRes.text_resolution);
		this.bitrateText = (TextView) findViewById(AppResources.IdRes.text_bitrate);
		this.resolutionModeText = (TextView) findViewById(AppResources.IdRes.text_resolution_mode);
		this.encodeTypeText = (TextView) findViewById(AppResources.IdRes.text_encode_type);
		this.frameRateRow = (LinearLayout) findViewById(AppResources.IdRes.row_frame_rate);
		this.resolutionRow = (LinearLayout) findViewById(AppResources.IdRes.row_resolution);
		this.bitrateRow = (LinearLayout) findViewById(AppResources.IdRes.row_bitrate);
		this.audioRow = (LinearLayout) findViewById(AppResources.IdRes.row_audio_mode);
		this.transportText = (TextView) findViewById(AppResources.IdRes.text_transport);
		this.transportModeText = (TextView) findViewById(AppResources.IdRes.text_transport_mode);
		this.videoModeText = (TextView) findViewById(AppResources.IdRes.text_video_mode);
		this.audioModeText = (TextView) findViewById(AppResources.IdRes.text_audio_mode);
		this.videoModeRow = (LinearLayout) findViewById(AppResources.IdRes.row_video_mode);
		this.protocolRow = (LinearLayout) findViewById(AppResources.IdRes.row_transport);
		this.protocolRow2 = (LinearLayout) findViewById(AppResources.IdRes.row_transport_mode);

		this.encodeText = (TextView) findViewById(AppResources.IdRes.text_encode);
		this.decodeText = (TextView) findViewById(AppResources.IdRes.text_decode);

		this.videoModeRow.setOnClickListener(this);
		this.encodeRow.setOnClickListener(this);
		this.decodeRow.setOnClickListener(this);
		this.frameRateRow.setOnClickListener(this);
		this.resolutionRow.setOnClickListener(this);
		this.bitrateRow.setOnClickListener(this);
		this.protocolRow.setOnClickListener(this);
		this.audioRow.setOnClickListener(this);
		this.resolutionModeRow.setOnClickListener(this);
		this.protocolRow2.setOnClickListener(this);
		this.encodeTypeRow.setOnClickListener(this);
		findViewById(AppResources.IdRes.button_ok).setOnClickListener(this);
		findViewById(AppResources.IdRes.button_cancel).setOnClickListener(this);
	}

	// 设置窗体属性
	private void initWindow() {
	}

	public void onPageChanged(int pno) {
	}

	private void saveConfig() {
		ConfigStore.save(this.activity, this.callConfig);
	}

	// 返回键或点击外部取消时与取消按钮相同，不应用未确认的设置
	@Override
	public void cancel() {
		super.dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// 判断选择，决定使用的编码格式，并更新全局变量
		if(ActiveMeeting7Activity.m_isCanEncodeH265){  // 如果支持编码H.265
			prefs = activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// 将编码格式选项本地持久化
			if (this.encodeTypeIndex == 1) {
				useH265 = true;
				editor.putInt("encodeCodeType", 10);
				editor.commit();
			} else {
				useH265 = false;
				editor.putInt("encodeCodeType", 3);
				editor.commit();
			}
		}
		// The encode and decode toggles are copied into callConfig only here, just before it is
		// sent.
		this.callConfig.encodeEnabled = this.encodeIndex == 1;
		this.callConfig.decodeEnabled = this.decodeIndex == 1;
		// Message code 1066 carries the live callConfig object to the activity's handler.
		Message msg = MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1066, this.callConfig);
		ActiveMeeting7Activity.mHandler.sendMessage(msg);
	}
}
