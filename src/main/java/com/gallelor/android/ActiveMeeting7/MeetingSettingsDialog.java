/*
 * Shows a tabbed settings dialog for video, audio and network options, reading one ConfigEntity
 * from ConfigStore and editing that object in place. The constructor loads the layout, finds every
 * row and label with this dialog as click listener, then builds the option lists from resources
 * and camera data and writes each current value into its label. Row clicks either toggle a value
 * or open a single-choice AlertDialog whose handler writes both the setting and its label, and a
 * one-key button applies a preset. OK saves the settings, closes the dialog and posts them to the
 * activity's static handler, while Cancel only closes.
 */
package com.gallelor.android.ActiveMeeting7;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrator.utils.MessageBuilder;
import com.gallelor.android.update.ConfigEntity;
import com.gallelor.android.update.ConfigStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the single OnClickListener for every row, tab and button it binds, so all edits funnel
 * through onClick.
 */
public class MeetingSettingsDialog extends Dialog implements
		android.view.View.OnClickListener {
	public Button okButton = null;
	public Button cancelButton = null;
	private TextView qualityText;

	public int bandwidthLimit = 0;
	public int frameCount = 0;
	public int retryCount = 0;
	public int portNumber = 0;
	public int timeoutSeconds = 0;
	public int volumeLevel = 0;
	private TextView modeText;
	private TextView frameRateText;
	private TextView resolutionText;

	private LayoutInflater inflater;
	private TextView bitrateText;
	private TextView audioCodecText;
	private TextView profileText;
	private TextView sizeText;
	private TextView onOffText;

	private String[] bitrateOptions;
	private String[] frameRateOptions;
	private String[] modeOptions;
	private String[] codecOptions;
	private String[] sizeOptions;
	private String[] profileOptions;
	private String[] onOffOptions;
	private String[] modeIndexPlaceholder;
	/**
	 * Loaded once in the constructor; every handler mutates this same instance, and it is the
	 * object OK saves and posts.
	 */
	private ConfigEntity settings;
	private TextView protocolText;
	private TextView audioProtocolText;
	private TextView channelText;
	private String[] protocolNames;
	private String[] channelValues;
	private String[] qualityOptions;
	/**
	 * Resolution choices as "W*H" strings; may be narrowed to the sizes the camera reports, so it
	 * can be shorter than the resource array.
	 */
	private String[] previewSizes;
	private Button basicTabButton;
	private Button advancedTabButton;
	private Button networkTabButton;
	/**
	 * The tab last highlighted by selectTab, or null before the first call; kept so its background
	 * can be restored when another tab is picked.
	 */
	private View selectedTab;
	ActiveMeeting7Activity activity;
	/**
	 * Index into codecOptions for the codec toggle row; the initial 1 is replaced by
	 * settings.codecIndex in populateOptions.
	 */
	private int codecIndex = 1;

	/**
	 * The context must be an ActiveMeeting7Activity, since it is cast and later used for
	 * resources, alert dialogs and saving.
	 */
	public MeetingSettingsDialog(Context context, int theme) {
		super(context, theme);
		activity = (ActiveMeeting7Activity) context;
		// The layout has to be set before bindViews, because findViewById looks views up in it.
		setContentView(AppResources.LayoutRes.settings_dialog);
		settings = ConfigStore.load(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initDefaults();
		bindViews();

		// populateOptions writes into the labels and reads settings, so it must run after both the
		// load and bindViews.
		populateOptions();
	}

	/**
	 * Turns camera sizes into the same "width*height" text as the resource list, so a 640 by 480
	 * size becomes "640*480" and filterPreviewSizes can match entries as plain strings.
	 */
	private static List<String> toSizeStrings(List<Camera.Size> sizes) {
		List<String> sizeStrings = new ArrayList<String>();

		for (Camera.Size size : sizes) {
			sizeStrings.add(String.format("%d*%d", size.width, size.height));
		}

		return sizeStrings;
	}

	/**
	 * Keeps only the entries of previewSizes that also appear in cameraSizes, in previewSizes' own
	 * order. A null or empty camera list leaves previewSizes untouched, but a list with no common
	 * entry leaves it empty. Example: previewSizes {"320*240","640*480","1280*720"} with camera
	 * {"640*480","320*240"} gives {"320*240","640*480"}.
	 */
	public void filterPreviewSizes(List<String> cameraSizes) {

		if (cameraSizes != null && cameraSizes.size() > 0) {
			List<String> commSizes = new ArrayList<String>();
			for (int i = 0, size = previewSizes.length; i < size; i++) {
				if (cameraSizes.indexOf(previewSizes[i]) >= 0) {
					commSizes.add(previewSizes[i]);
				}
			}

			previewSizes = commSizes.toArray(new String[commSizes.size()]);
		}
	}

	private int currentPage = 0;

	/**
	 * Each stored index (modeIndex, qualityIndex, audioCodecIndex, profileIndex, sizeIndex,
	 * codecIndex) is used directly as an array position, so it must lie inside its resource array.
	 */
	private void populateOptions() {
		protocolNames = new String[] { "TCP", "UDP" };
		channelValues = new String[] { "4", "6", "9" };
		previewSizes = activity.getResources().getStringArray(
				AppResources.ArrayRes.preview_sizes);
		// Filtering happens only when the camera parameters have been set elsewhere; otherwise the
		// full resource list is offered.
		if (VideoEncodeWindow.cameraParameters != null) {
			filterPreviewSizes(toSizeStrings(VideoEncodeWindow.cameraParameters
					.getSupportedPreviewSizes()));
		}
		qualityOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.quality_options);
		bitrateOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.bitrate_options);
		// Counts leading bitrate entries whose number, the text before the first space, is not
		// above m_MaxBandWidth; a limit of 0 keeps the whole list. With 128, 256, 384 and 512 kbps
		// and a limit of 300, the loop stops at index 2, so 128 and 256 remain. Entries after the
		// first one over the limit are dropped whatever their value.
		int index = 0;
		for (; index < bitrateOptions.length; index++) {
			String str = bitrateOptions[index];
			int tempRate = Integer.parseInt(str.substring(0, str.indexOf(' ')));
			if (ActiveMeeting7Activity.m_MaxBandWidth != 0 && tempRate > ActiveMeeting7Activity.m_MaxBandWidth) {
				break;
			}
		}
		// Math.max keeps at least the first entry even when it already exceeds the limit, so the
		// bitrate list and the preset index below always have an item.
		bitrateOptions = Arrays.copyOf(bitrateOptions, Math.max(index, 1));

		frameRateOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.frame_rate_options);
		modeOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.mode_options);
		codecOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.codec_options);
		sizeOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.size_options);
		profileOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.profile_options);
		onOffOptions = activity.getResources().getStringArray(
				AppResources.ArrayRes.on_off_options);

		modeText.setText(modeOptions[settings.modeIndex]);
		frameRateText.setText(String.valueOf(settings.frameRate));
		resolutionText.setText(settings.resolution);
		qualityText.setText(qualityOptions[settings.qualityIndex]);
		// The label is the number plus " kbps", the same text the bitrate row compares against
		// when it opens its list.
		bitrateText.setText(String.valueOf(settings.bitrate) + " kbps");
		audioCodecText.setText(codecOptions[settings.audioCodecIndex]);
		profileText.setText(profileOptions[settings.profileIndex]);
		// onOffOptions[0] stands for enabled and [1] for disabled, here and in both toggle
		// handlers.
		if (settings.onOffEnabled == true) {
			onOffText.setText(onOffOptions[0]);
		} else {
			onOffText.setText(onOffOptions[1]);
		}
		sizeText.setText(sizeOptions[settings.sizeIndex]);
		// Protocol 0 is shown as TCP and any other value as UDP, matching protocolNames where
		// index 0 is TCP and 1 is UDP.
		if (settings.protocol == 0) {
			protocolText.setText("TCP");
		} else {
			protocolText.setText("UDP");
		}

		if (settings.audioProtocol == 0) {
			audioProtocolText.setText("TCP");

		} else {
			audioProtocolText.setText("UDP");
		}
		channelText.setText(new StringBuilder().append(settings.channelCount).toString());

		// The codec toggle row shares codecOptions with the audio codec row.
		codecIndex = settings.codecIndex;
		codecText.setText(codecOptions[codecIndex]);

		currentPage = 0;
		selectTab(basicTabButton);
	}

	/**
	 * Dispatches on the clicked view's id. Toggles change the setting and its label at once; list
	 * rows open an AlertDialog whose item handler writes the choice and dismisses it. Nothing is
	 * persisted until OK.
	 */
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == AppResources.IdRes.codec_toggle_row) {
			// Advances cyclically: with two codec options, 0 becomes 1 and 1 wraps to 0; the new
			// index is mirrored into settings immediately.
			codecIndex = (++codecIndex) % codecOptions.length;
			codecText.setText(codecOptions[codecIndex]);
			settings.codecIndex = codecIndex;
		} else if (vid == AppResources.IdRes.protocol_row) {
			if (settings.protocol == 0) {
				settings.protocol = 1;
			} else {
				settings.protocol = 0;
			}
			protocolText.setText(protocolNames[settings.protocol]);

		} else if (vid == AppResources.IdRes.channel_row) {
			// Starts one past the last item, so a channelCount other than 4, 6 or 9 matches
			// nothing; a channelCount of 6 gives index 1.
			int selectedIndex = channelValues.length;
			try {
				for (int i = 0, size = channelValues.length; i < size; ++i) {
					if (channelValues[i].equals(new StringBuilder().append(
							settings.channelCount).toString())) {
						selectedIndex = i;
						break;
					}
				}
			} catch (Exception ee) {

			}
			new AlertDialog.Builder(activity).setTitle("请选择(重启生效)")
					.setSingleChoiceItems(channelValues, selectedIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichChannel) {
									// The chosen string is parsed back to an int, so picking item
									// 2 sets channelCount to 9.
									settings.channelCount = Integer
											.parseInt(channelValues[whichChannel]);
									channelText
											.setText(channelValues[whichChannel]);

									dialog.dismiss();
								}
							}).show();

		} else if (vid == AppResources.IdRes.audio_protocol_row) {
			if (settings.audioProtocol == 0) {
				settings.audioProtocol = 1;
			} else {
				settings.audioProtocol = 0;
			}
			audioProtocolText.setText(protocolNames[settings.audioProtocol]);

		} else if (vid == AppResources.IdRes.mode_row) {
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setSingleChoiceItems(modeOptions, settings.modeIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichMode) {
									settings.modeIndex = whichMode;
									modeText.setText(modeOptions[settings.modeIndex]);
									dialog.dismiss();
								}
							}).show();

		} else if (vid == AppResources.IdRes.frame_rate_row) {

			// If the stored frame rate is not one of the listed strings, the method returns
			// without opening the list, so this row cannot change the rate until it matches an
			// entry.
			int selectedIndex = -1;
			int size = frameRateOptions.length;
			for (int i = 0; i < size; ++i) {
				if (String.valueOf(settings.frameRate)
						.equals(frameRateOptions[i])) {
					selectedIndex = i;
					break;
				}
			}
			if (selectedIndex < 0 || selectedIndex >= size) {
				return;
			}
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setSingleChoiceItems(frameRateOptions, selectedIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichFps) {
									// A non-numeric entry leaves frameRate and its label unchanged
									// but still closes the list.
									try {
										settings.frameRate = Integer
												.parseInt(frameRateOptions[whichFps]);
										frameRateText.setText(String
												.valueOf(settings.frameRate));
									} catch (Exception e) {
									}

									dialog.dismiss();
								}
							}).show();

		} else if (vid == AppResources.IdRes.resolution_row) {
			// Falls back to the first preview size when the stored resolution is not offered; the
			// i == size - 1 check only re-sets that fallback on the last pass.
			int selectedIndex = 0;
			for (int i = 0, size = previewSizes.length; i < size; ++i) {
				if (settings.resolution.equals(previewSizes[i])) {
					selectedIndex = i;
					break;
				}
				if (i == (size - 1)) {
					selectedIndex = 0;
				}

			}
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setSingleChoiceItems(previewSizes, selectedIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichResolution) {

									// Picks from previewSizes as it stands, after any camera
									// filtering.
									settings.resolution = previewSizes[whichResolution];
									resolutionText.setText(settings.resolution);
									dialog.dismiss();
								}
							}).show();

		} else if (vid == AppResources.IdRes.quality_row) {
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setSingleChoiceItems(qualityOptions, settings.qualityIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichQuality) {
									settings.qualityIndex = whichQuality;

									qualityText
											.setText(qualityOptions[settings.qualityIndex]);

									dialog.dismiss();
								}
							}).show();

		} else if (vid == AppResources.IdRes.bitrate_row) {
			// Matches on the "N kbps" text; a stored rate missing from the possibly shortened list
			// leaves the first item checked.
			int selectedRate = 0;
			for (int i = 0, size = bitrateOptions.length; i < size; ++i) {
				if (bitrateOptions[i].equals(String.valueOf(settings.bitrate)
						+ " kbps")) {
					selectedRate = i;
					break;
				}
			}

			if (selectedRate == bitrateOptions.length) {
				selectedRate = 0;
			}
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setSingleChoiceItems(bitrateOptions, selectedRate,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichRate) {

									// Parses the number before the first space; an entry that
									// cannot be parsed sets the rate to 384.
									try {
										settings.bitrate = Integer
												.parseInt(bitrateOptions[whichRate]
														.substring(
																0,
																bitrateOptions[whichRate]
																		.indexOf(' ')));

									} catch (Exception e) {
										settings.bitrate = 384;
									}
									bitrateText
											.setText(String
													.valueOf(settings.bitrate)
													+ " kbps");
									dialog.dismiss();
								}
							}).show();

		} else if (vid == AppResources.IdRes.codec_row) {
			// Toggles only between indexes 0 and 1, so just the first two codecOptions are
			// reachable from this row.
			if (settings.audioCodecIndex == 0) {
				settings.audioCodecIndex = 1;
			} else {
				settings.audioCodecIndex = 0;
			}
			audioCodecText.setText(codecOptions[settings.audioCodecIndex]);

		} else if (vid == AppResources.IdRes.profile_row) {
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setSingleChoiceItems(profileOptions, settings.profileIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichProfile) {
									settings.profileIndex = whichProfile;

									profileText
											.setText(profileOptions[settings.profileIndex]);

									dialog.dismiss();
								}
							}).show();

		} else if (vid == AppResources.IdRes.size_row) {
			new AlertDialog.Builder(activity).setTitle("请选择")
					.setSingleChoiceItems(sizeOptions, settings.sizeIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichSize) {
									settings.sizeIndex = whichSize;
									sizeText.setText(sizeOptions[settings.sizeIndex]);

									dialog.dismiss();

								}
							}).show();

		} else if (vid == AppResources.IdRes.on_off_row) {
			// Flips onOffEnabled and keeps the label mapping of [0] for on and [1] for off.
			if (settings.onOffEnabled == true) {
				settings.onOffEnabled = false;
				onOffText.setText(onOffOptions[1]);
			} else {
				settings.onOffEnabled = true;
				onOffText.setText(onOffOptions[0]);
			}

		} else if (vid == AppResources.IdRes.auto_button) {
			// 一键优化按钮

			if ((Build.MANUFACTURER.contains("HUAWEI") || Build.MANUFACTURER
					.contains("huawei"))) {
				// Codec index 0 is chosen when the manufacturer string contains one given name in
				// upper or lower case, otherwise 1.
				codecIndex = 0;
			} else {
				codecIndex = 1;
			}
			codecText.setText(codecOptions[codecIndex]);
			settings.codecIndex = codecIndex;

			settings.modeIndex = 1;
			modeText.setText(modeOptions[settings.modeIndex]);

			// The presets index fixed positions in the resource arrays (frame rate [2], bitrate
			// [3] or the last offered one), so the frame rate array needs at least that many entries.
			settings.frameRate = Integer.parseInt(frameRateOptions[2]);
			frameRateText.setText(String.valueOf(settings.frameRate));

			// The literal "UDP" labels match protocolNames[1], the value stored just below for
			// both protocols.
			audioProtocolText.setText("UDP");

			protocolText.setText("UDP");
			settings.protocol = 1;
			settings.audioProtocol = 1;

			// Asks for 640*480 but keeps it only if previewSizes offers it, otherwise takes the
			// first preview size; previewSizes needs at least one entry here.
			settings.resolution = "640*480";
			settings.channelCount = 4;
			channelText.setText(new StringBuilder().append(settings.channelCount)
					.toString());
			int selectedIndex = 0;
			for (int i = 0, size = previewSizes.length; i < size; ++i) {
				if (settings.resolution.equals(previewSizes[i])) {
					selectedIndex = i;
					break;
				}
				if (i == (size - 1)) {
					selectedIndex = 0;
				}

			}
			settings.resolution = previewSizes[selectedIndex];
			resolutionText.setText(settings.resolution);

			settings.qualityIndex = 1;
			qualityText.setText(qualityOptions[settings.qualityIndex]);

			// With the bitrate list cut to two entries, min(3, 1) picks index 1; with four or more
			// entries it picks index 3.
			int presetRate = Math.min(3, bitrateOptions.length - 1);
			settings.bitrate = Integer.parseInt(bitrateOptions[presetRate].substring(0,
					bitrateOptions[presetRate].indexOf(' ')));
			bitrateText.setText(String.valueOf(settings.bitrate) + " kbps");
			// The remaining presets are fixed indexes, so codecOptions, qualityOptions and
			// sizeOptions each need at least two entries.
			settings.audioCodecIndex = 1;
			audioCodecText.setText(codecOptions[settings.audioCodecIndex]);
			settings.profileIndex = 0;
			profileText.setText(profileOptions[settings.profileIndex]);

			settings.sizeIndex = 1;
			sizeText.setText(sizeOptions[settings.sizeIndex]);

			settings.onOffEnabled = false;
			onOffText.setText(onOffOptions[1]);

		} else if (vid == AppResources.IdRes.ok_button) {
			// Saves before dismissing and posting, so the stored configuration matches what is
			// sent; message code 1066 carries this same settings instance to the activity's static
			// handler.
			saveSettings();

			dismiss();

			Message msg = MessageBuilder.build(
					ActiveMeeting7Activity.mHandler, 1066, settings);
			ActiveMeeting7Activity.mHandler.sendMessage(msg);

		} else if (vid == AppResources.IdRes.cancel_button) {
			// Closes without saving; fields already changed on the settings object stay changed in
			// memory.
			dismiss();

		} else if (vid == AppResources.IdRes.basic_tab_button) {
			showPage(0);
		} else if (vid == AppResources.IdRes.advanced_tab_button) {
			showPage(1);

		} else if (vid == AppResources.IdRes.network_tab_button) {

			showPage(2);
		}

	}

	/**
	 * Shows one group of rows and hides the rest: 0 shows the five video rows, 1 the profile and
	 * size rows, 2 the six audio and network rows. Every case sets all thirteen rows, so nothing
	 * from an earlier page stays visible; other values change nothing.
	 */
	public void showPage(int pageIndex) {
		switch (pageIndex) {
		case 0:
			currentPage = 0;
			modeRow.setVisibility(View.VISIBLE);
			frameRateRow.setVisibility(View.VISIBLE);
			resolutionRow.setVisibility(View.VISIBLE);
			qualityRow.setVisibility(View.VISIBLE);
			bitrateRow.setVisibility(View.VISIBLE);
			codecRow.setVisibility(View.GONE);
			profileRow.setVisibility(View.GONE);
			sizeRow.setVisibility(View.GONE);
			onOffRow.setVisibility(View.GONE);
			channelRow.setVisibility(View.GONE);
			protocolRow.setVisibility(View.GONE);
			codecToggleRow.setVisibility(View.GONE);
			audioProtocolRow.setVisibility(View.GONE);
			selectTab(basicTabButton);
			break;
		case 1:
			currentPage = 1;
			modeRow.setVisibility(View.GONE);
			frameRateRow.setVisibility(View.GONE);
			resolutionRow.setVisibility(View.GONE);
			qualityRow.setVisibility(View.GONE);
			bitrateRow.setVisibility(View.GONE);
			codecRow.setVisibility(View.GONE);
			profileRow.setVisibility(View.VISIBLE);
			sizeRow.setVisibility(View.VISIBLE);
			onOffRow.setVisibility(View.GONE);
			channelRow.setVisibility(View.GONE);
			protocolRow.setVisibility(View.GONE);
			codecToggleRow.setVisibility(View.GONE);
			audioProtocolRow.setVisibility(View.GONE);
			selectTab(advancedTabButton);
			break;

		case 2:
			currentPage = 2;
			modeRow.setVisibility(View.GONE);
			frameRateRow.setVisibility(View.GONE);
			resolutionRow.setVisibility(View.GONE);
			qualityRow.setVisibility(View.GONE);
			bitrateRow.setVisibility(View.GONE);
			codecRow.setVisibility(View.VISIBLE);
			profileRow.setVisibility(View.GONE);
			sizeRow.setVisibility(View.GONE);
			onOffRow.setVisibility(View.VISIBLE);
			channelRow.setVisibility(View.VISIBLE);
			protocolRow.setVisibility(View.VISIBLE);
			codecToggleRow.setVisibility(View.VISIBLE);
			audioProtocolRow.setVisibility(View.VISIBLE);
			selectTab(networkTabButton);
			break;
		}
	}

	/**
	 * Row containers found by bindViews; showPage switches their visibility and onClick tells them
	 * apart by id.
	 */
	public LinearLayout modeRow = null;
	public LinearLayout frameRateRow = null;
	public LinearLayout resolutionRow = null;
	public LinearLayout qualityRow = null;
	public LinearLayout bitrateRow = null;
	public LinearLayout codecRow = null;
	public LinearLayout profileRow = null;
	public LinearLayout sizeRow = null;
	public LinearLayout channelRow = null;
	public LinearLayout protocolRow = null;
	public LinearLayout audioProtocolRow = null;
	public LinearLayout onOffRow = null;
	public Button autoButton = null;

	public LinearLayout codecToggleRow = null;
	public TextView codecText = null;

	/**
	 * Finds every label, row and button in the content view and registers this dialog as click
	 * listener on each clickable one; the casts require the layout's views to have these types.
	 */
	private void bindViews() {
		modeText = (TextView) findViewById(AppResources.IdRes.mode_text);
		frameRateText = (TextView) findViewById(AppResources.IdRes.frame_rate_text);
		resolutionText = (TextView) findViewById(AppResources.IdRes.resolution_text);
		qualityText = (TextView) findViewById(AppResources.IdRes.quality_text);
		bitrateText = (TextView) findViewById(AppResources.IdRes.bitrate_text);
		audioCodecText = (TextView) findViewById(AppResources.IdRes.audio_codec_text);

		profileText = (TextView) findViewById(AppResources.IdRes.profile_text);
		sizeText = (TextView) findViewById(AppResources.IdRes.size_text);
		onOffText = (TextView) findViewById(AppResources.IdRes.on_off_text);

		protocolText = (TextView) findViewById(AppResources.IdRes.protocol_text);
		audioProtocolText = (TextView) findViewById(AppResources.IdRes.audio_protocol_text);
		channelText = (TextView) findViewById(AppResources.IdRes.channel_text);
		codecText = (TextView) findViewById(AppResources.IdRes.codec_text);

		codecToggleRow = (LinearLayout) findViewById(AppResources.IdRes.codec_toggle_row);
		codecToggleRow.setOnClickListener(this);

		protocolRow = (LinearLayout) findViewById(AppResources.IdRes.protocol_row);
		audioProtocolRow = (LinearLayout) findViewById(AppResources.IdRes.audio_protocol_row);

		modeRow = (LinearLayout) findViewById(AppResources.IdRes.mode_row);
		frameRateRow = (LinearLayout) findViewById(AppResources.IdRes.frame_rate_row);
		resolutionRow = (LinearLayout) findViewById(AppResources.IdRes.resolution_row);
		qualityRow = (LinearLayout) findViewById(AppResources.IdRes.quality_row);
		bitrateRow = (LinearLayout) findViewById(AppResources.IdRes.bitrate_row);
		codecRow = (LinearLayout) findViewById(AppResources.IdRes.codec_row);
		profileRow = (LinearLayout) findViewById(AppResources.IdRes.profile_row);
		sizeRow = (LinearLayout) findViewById(AppResources.IdRes.size_row);
		channelRow = (LinearLayout) findViewById(AppResources.IdRes.channel_row);

		basicTabButton = (Button) findViewById(AppResources.IdRes.basic_tab_button);
		advancedTabButton = (Button) findViewById(AppResources.IdRes.advanced_tab_button);
		networkTabButton = (Button) findViewById(AppResources.IdRes.network_tab_button);

		onOffRow = (LinearLayout) findViewById(AppResources.IdRes.on_off_row);
		autoButton = (Button) findViewById(AppResources.IdRes.auto_button);

		modeRow.setOnClickListener(this);
		basicTabButton.setOnClickListener(this);
		advancedTabButton.setOnClickListener(this);
		networkTabButton.setOnClickListener(this);
		frameRateRow.setOnClickListener(this);
		resolutionRow.setOnClickListener(this);
		qualityRow.setOnClickListener(this);
		bitrateRow.setOnClickListener(this);
		codecRow.setOnClickListener(this);
		profileRow.setOnClickListener(this);
		sizeRow.setOnClickListener(this);
		channelRow.setOnClickListener(this);
		audioProtocolRow.setOnClickListener(this);
		protocolRow.setOnClickListener(this);
		onOffRow.setOnClickListener(this);
		autoButton.setOnClickListener(this);

		okButton = (Button) findViewById(AppResources.IdRes.ok_button);
		cancelButton = (Button) findViewById(AppResources.IdRes.cancel_button);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Restores the previous tab's drawable background unless the same tab is chosen again, then
	 * paints the new tab with the selected colour and remembers it.
	 */
	private void selectTab(View tabView) {
		if (selectedTab != null && selectedTab.getId() != tabView.getId()) {
			selectedTab.setBackgroundDrawable(activity.getResources()
					.getDrawable(AppResources.DrawableRes.tab_background));
		}

		tabView.setBackgroundColor(activity.getResources().getColor(
				AppResources.ColorRes.tab_selected));
		selectedTab = tabView;
	}

	/**
	 * Persists the in-memory settings through ConfigStore, using the activity as context.
	 */
	private void saveSettings() {
		ConfigStore.save(activity, settings);
	}

	private void initDefaults() {
	}

}
