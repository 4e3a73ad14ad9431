package com.gallelor.android.ActiveMeeting7;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallelor.android.shapes.SurfaceEwb;
import com.gallelor.android.stream.ConfirmDialog;
import com.gallelor.android.stream.CountdownDialog;
import com.gallelor.android.stream.DocReceiveDialog;
import com.gallelor.android.stream.FileSelectDialog;
import com.gallelor.android.stream.StreamSelectDialog;
import com.gallelor.android.update.ConfigEntity;
import com.gallelor.android.update.ConfigStore;
import com.gallelor.android.util.LayoutHelper;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import cn.com.lanrator.utils.SharedPrefs;

import meetingserver.MeetingLibrary;

import org.json.JSONObject;

/**
 * The meeting screen. It binds the UDP port the meeting library answers on, opens Login1Activity
 * to log in to a room, then shows the room: the whiteboard, the remote video, the local camera
 * and a tool bar for the microphone, camera, participants, streams, documents, settings and
 * leaving. The native* methods hand on to the meeting library; what the library reports arrives
 * through the callback* methods and is handled on the UI thread through mHandler.
 */
public class ActiveMeeting7Activity extends Activity implements View.OnClickListener {
	private static final String TAG = "ActiveMeeting7";

	/** Codes of the library's status packets (callbackStatus). */
	public static final int STATUS_CLASS_LIST = 1;
	public static final int STATUS_LOGIN_OK = 2;
	public static final int STATUS_LOGIN_ERROR = 3;
	public static final int STATUS_USER_LIST = 4;
	public static final int STATUS_USER_LOGIN = 5;
	public static final int STATUS_USER_LOGOUT = 6;
	public static final int STATUS_CLASS_STATUS = 7;
	public static final int STATUS_USER_STATUS = 8;
	public static final int STATUS_EWB_DATA = 9;
	public static final int STATUS_EWB_ALL_REQUEST = 10;
	public static final int STATUS_FILE_DOWNLOAD = 11;

	/** Intent extra: the room type, 0 with video, 1 without. */
	public static final String EXTRA_ROOM_TYPE = "roomType";

	/** mHandler codes of what the receive thread hands to the UI thread. */
	private static final int MSG_STATUS = 3000;
	private static final int MSG_VIDEO = 3001;
	private static final int MSG_FRAME = 3002;

	/** View ids of the tiles; a double tap on one toggles it full screen (mLayoutState 1, 3, 4). */
	static final int ID_WHITEBOARD = 1001;
	static final int ID_REMOTE_VIDEO = 1004;
	static final int ID_LOCAL_VIDEO = 1005;

	private static final int REQUEST_PICK_IMAGE = 15;

	public static Handler mHandler;
	public static ActiveMeeting7Activity m_ActiveMeeting7Activity;
	public static UserListManager mUserList;
	public static ClassList mClassList = new ClassList();
	public static MeetingState meetingState;
	public static SurfaceEwb surfaceEwb;
	public static TextDecoder textDecoder = new TextDecoder();

	public static String m_roomid = "";
	public static int m_roomtype = 0;
	public static String mRoomName = "";
	public static String mUserName = "";
	public static String mLocalFilePath = Environment.getExternalStorageDirectory().getPath() + "/ActiveMeeting7";
	public static String m_StrIP = "127.0.0.1";
	public static String strVersion = "1.0";

	/** True while the meeting runs; the receive and capture loops stop when it turns false. */
	public static boolean m_isRunning = false;
	public static boolean isLogined = false;
	public static boolean isIntiveMeeting = false;
	public static boolean isAnonymous = false;
	public static boolean mbServerUtf8 = false;
	public static boolean isHisenseZ1 = "Hisense".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.contains("Z1");
	public static boolean m_isonPauseLogin = false;
	public static boolean m_isActivemeeting = true;
	public static boolean m_firstIsAdmin = false;
	/** True while the local video is cast to the room. */
	public static boolean m_ShowMyVideoCloseBtn = false;
	/** True while the whiteboard layer shows a shared page. */
	public static boolean m_ShowLay_EwbScr = false;
	public static boolean m_ShowLay_EwbScr_change = false;
	public static boolean m_isUseEncodeH265 = false;
	public static boolean m_isCanEncodeH265 = false;
	/** Highest bitrate offered in kbps, 0 for no limit. */
	public static int m_MaxBandWidth = 0;
	/** sdk_mode of the link: 2 only receives video. */
	public static int m_userisRcvvideoOrSendVideo = 0;
	public static int mode = 0;
	public static int globalSetting = 0;
	/** Size of the layout template the server's tile positions refer to. */
	public static int nMouldWidth = 1920;
	public static int nMouldHeight = 1080;
	/** Upload state of documents, per room id and document path. */
	public static JSONObject docUploadJson = new JSONObject();
	public static ArrayList<StreamIDcls> m_StreamIDclsList = new ArrayList<StreamIDcls>();
	public static ArrayList<VideoEncodeWindow> m_MySurfaceList = new ArrayList<VideoEncodeWindow>();

	/** 0 the normal tiles; 1, 3 and 4 show the whiteboard, remote or local tile full screen. */
	public int mLayoutState = 0;
	public boolean isReleased = false;
	public boolean dismissed = false;
	/** The hand-raise state SetVoiceSpeak sends. */
	public boolean all_menu_electronic_hands = false;
	public int m_sticImageBorder = 4;
	public LayoutInflater layoutInflater;
	public CheckBox check_video_bottom;
	public DocReceiveDialog m_DocumentServerList_Dlg;

	AudioRecordPlayer audioPlayer;
	private UdpReceiver udpReceiver;
	private DownloadHandler downloadHandler = new DownloadHandler();
	private LayoutHelper layoutHelper;
	private FrameLayout root;
	private LinearLayout remoteTile;
	private SurfaceRenderer remoteRenderer;
	private SurfaceView localView;
	private VideoEncodeWindow localWindow;
	private TextView titleText;
	private TextView localLabel;
	private Button micButton;
	private Button returnButton;
	private UserGridDialog userGridDialog;
	private StreamSelectDialog streamSelectDialog;
	private ConfigEntity config;
	private boolean speaking = false;
	private String downNewFileName;

	/** A stream the room offers: the sending user and its width in pixels. */
	public static class StreamIDcls {
		public int streamId;
		public int resolution;
	}

	/** Decodes text from the server: UTF-8 for servers that send it, else GBK. */
	public static class TextDecoder {
		public String decode(byte[] data, int offset, int length) {
			return new String(data, offset, length, Charset.forName(mbServerUtf8 ? "UTF-8" : "GBK"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_ActiveMeeting7Activity = this;
		mHandler = new MainHandler(this);
		resetMeetingState();
		m_roomtype = getIntent().getIntExtra(EXTRA_ROOM_TYPE, 0);
		String link = getIntent().getDataString();
		m_isActivemeeting = link == null || !link.toLowerCase().contains("liveuc");
		String ip = Login1Activity.getLocalIpAddress();
		m_StrIP = ip != null ? ip : "127.0.0.1";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (info.versionName != null) {
				strVersion = info.versionName;
			}
		} catch (Exception e) {
		}
		new File(mLocalFilePath).mkdirs();
		try {
			docUploadJson = new JSONObject(SharedPrefs.getPrefs(this).getString(DocReceiveDialog.docInfoKey, "{}"));
		} catch (Exception e) {
			docUploadJson = new JSONObject();
		}
		config = ConfigStore.load(this);
		m_isCanEncodeH265 = AvcEncoder.findEncoderForType(VoipConfig.mimeHevc) != null;
		m_isUseEncodeH265 = getSharedPreferences("loginInfo", MODE_PRIVATE).getInt("encodeCodeType", 3) == 10;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		layoutInflater = getLayoutInflater();

		buildScreen();

		m_isRunning = true;
		udpReceiver = new UdpReceiver(this);
		udpReceiver.bindSocket();
		udpReceiver.start();
		audioPlayer = new AudioRecordPlayer(this);

		Intent login = new Intent(this, Login1Activity.class);
		login.setData(getIntent().getData());
		startActivityForResult(login, Login1Activity.REQ_LOGIN_list);
	}

	private void resetMeetingState() {
		mUserList = new UserListManager(this);
		mClassList = new ClassList();
		meetingState = new MeetingState(this);
		m_roomid = "";
		mRoomName = "";
		mUserName = "";
		isLogined = false;
		isAnonymous = false;
		mbServerUtf8 = false;
		m_isonPauseLogin = false;
		m_firstIsAdmin = false;
		m_ShowMyVideoCloseBtn = false;
		m_ShowLay_EwbScr = false;
		m_ShowLay_EwbScr_change = false;
		m_userisRcvvideoOrSendVideo = 0;
		m_StreamIDclsList.clear();
		StreamSelectDialog.selectedStreamId = -1;
		m_MySurfaceList.clear();
		MeetingState.isListener = false;
	}

	/** The tiles come from LayoutHelper; the tool bar runs along the top. */
	private void buildScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		layoutHelper = new LayoutHelper(dm.widthPixels, dm.heightPixels, this);

		root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);

		surfaceEwb = new SurfaceEwb(this);
		surfaceEwb.setId(ID_WHITEBOARD);
		root.addView(surfaceEwb, layoutHelper.thirdRowArray()[0]);

		remoteTile = new LinearLayout(this);
		SurfaceView remoteView = new SurfaceView(this);
		remoteView.setId(ID_REMOTE_VIDEO);
		remoteTile.addView(remoteView);
		remoteRenderer = new SurfaceRenderer(this, 0);
		FrameLayout.LayoutParams remoteParams = layoutHelper.thirdRowArray()[5];
		remoteRenderer.attachView(remoteView, remoteParams.width, remoteParams.height, 0);
		root.addView(remoteTile, remoteParams);

		localView = new SurfaceView(this);
		localView.setId(ID_LOCAL_VIDEO);
		root.addView(localView, layoutHelper.thirdRowArray()[4]);
		localWindow = new VideoEncodeWindow(this, localView);
		m_MySurfaceList.add(localWindow);
		localLabel = new TextView(this);
		localLabel.setTextColor(Color.WHITE);
		root.addView(localLabel, layoutHelper.rightThirdPlain());

		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setBackgroundColor(0xAA000000);
		titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setText("正在进入会议…");
		bar.addView(titleText);
		micButton = addButton(bar, "开麦");
		check_video_bottom = new CheckBox(this);
		check_video_bottom.setText("视频");
		check_video_bottom.setTextColor(Color.WHITE);
		check_video_bottom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				setCameraOn(checked);
			}
		});
		bar.addView(check_video_bottom);
		addButton(bar, "参会人");
		addButton(bar, "白板");
		addButton(bar, "视频源");
		addButton(bar, "文档");
		addButton(bar, "设置");
		addButton(bar, "离开");
		HorizontalScrollView barScroll = new HorizontalScrollView(this);
		barScroll.addView(bar);
		root.addView(barScroll, layoutHelper.topLeftWideBar());

		returnButton = new Button(this);
		returnButton.setText("返回");
		returnButton.setOnClickListener(this);
		returnButton.setVisibility(View.GONE);
		root.addView(returnButton, layoutHelper.topRightCornerLower());

		setContentView(root);
	}

	private Button addButton(LinearLayout bar, String text) {
		Button b = new Button(this);
		b.setText(text);
		b.setTag(text);
		b.setOnClickListener(this);
		bar.addView(b);
		return b;
	}

	@Override
	public void onClick(View v) {
		if (v == returnButton) {
			mLayoutState = 0;
			applyLayout();
			return;
		}
		Object tag = v.getTag();
		if ("开麦".equals(tag)) {
			if (speaking) {
				stopSpeaking();
			} else {
				SpeakOpen();
			}
		} else if ("参会人".equals(tag)) {
			userGridDialog = new UserGridDialog(this, AppResources.LayoutRes2.dialogTheme);
			userGridDialog.show();
		} else if ("白板".equals(tag)) {
			mLayoutState = mLayoutState == 1 ? 0 : 1;
			applyLayout();
		} else if ("视频源".equals(tag)) {
			streamSelectDialog = new StreamSelectDialog(this, AppResources.LayoutRes2.dialogTheme);
			streamSelectDialog.show();
			streamSelectDialog.populateList();
		} else if ("文档".equals(tag)) {
			m_DocumentServerList_Dlg = new DocReceiveDialog(this, AppResources.LayoutRes2.dialogTheme);
			m_DocumentServerList_Dlg.show();
		} else if ("设置".equals(tag)) {
			if (m_isActivemeeting) {
				new CallSettingsDialog(this, AppResources.LayoutRes2.dialogTheme).show();
			} else {
				new MeetingSettingsDialog(this, AppResources.LayoutRes2.dialogTheme).show();
			}
		} else if ("离开".equals(tag)) {
			new ConfirmDialog(this, AppResources.LayoutRes2.dialogTheme).show();
		}
	}

	@Override
	public void onBackPressed() {
		new ConfirmDialog(this, AppResources.LayoutRes2.dialogTheme).show();
	}

	/** Places the tiles for mLayoutState. */
	void applyLayout() {
		FrameLayout.LayoutParams[] tiles = layoutHelper.thirdRowArray();
		surfaceEwb.setVisibility(mLayoutState == 0 || mLayoutState == 1 ? View.VISIBLE : View.GONE);
		remoteTile.setVisibility(mLayoutState == 0 || mLayoutState == 3 ? View.VISIBLE : View.GONE);
		localView.setVisibility(mLayoutState == 0 || mLayoutState == 4 ? View.VISIBLE : View.GONE);
		localLabel.setVisibility(mLayoutState == 0 ? View.VISIBLE : View.GONE);
		surfaceEwb.setLayoutParams(mLayoutState == 1 ? layoutHelper.fullScreen() : tiles[0]);
		remoteTile.setLayoutParams(mLayoutState == 3 ? layoutHelper.fullScreen() : tiles[5]);
		localView.setLayoutParams(mLayoutState == 4 ? layoutHelper.fullScreen() : tiles[4]);
		returnButton.setVisibility(mLayoutState == 0 ? View.GONE : View.VISIBLE);
		surfaceEwb.requestRedraw();
	}

	/** Shows the button back to the normal tiles while a tile is full screen. */
	public void showReturnNormal() {
		if (mLayoutState != 0) {
			returnButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Login1Activity.REQ_LOGIN_list) {
			if (resultCode == RESULT_OK || resultCode == 21) {
				if (data != null && data.getStringExtra("roomName") != null) {
					mRoomName = data.getStringExtra("roomName");
				}
				titleText.setText(mRoomName + "(" + m_roomid + ")");
			} else {
				exit();
			}
		} else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				if (bitmap != null) {
					surfaceEwb.addImageShape(bitmap);
				}
			} catch (Exception e) {
				Log.e(TAG, "pick image: " + e);
			}
		}
	}

	// ---- what the library reports (receive thread) ----

	public static void callbackStatus(byte[] data, int length, int code) {
		if (mHandler == null) {
			return;
		}
		byte[] copy = new byte[Math.max(0, Math.min(length, data.length))];
		System.arraycopy(data, 0, copy, 0, copy.length);
		mHandler.sendMessage(Message.obtain(mHandler, MSG_STATUS, code, 0, copy));
	}

	/** A video frame of userId on channel is available, resolution pixels wide. */
	public static void callbackVideoData(int userId, int channel, int resolution) {
		if (mHandler != null) {
			mHandler.sendMessage(Message.obtain(mHandler, MSG_VIDEO, userId, channel, resolution));
		}
	}

	/** An encoded video frame of userId on channel (H.264, length bytes of data from offset), after callbackVideoData told its width. */
	public static void callbackVideoFrame(int userId, int channel, byte[] data, int offset, int length) {
		if (mHandler != null) {
			byte[] frame = new byte[length];
			System.arraycopy(data, offset, frame, 0, length);
			mHandler.sendMessage(Message.obtain(mHandler, MSG_FRAME, userId, channel, frame));
		}
	}

	/** A shared screen of userId, resolution pixels wide. */
	public static void callbackScrData(int userId, int resolution) {
		callbackVideoData(userId, 0, resolution);
	}

	/** Received sound, 16 kHz mono PCM, played at once. */
	public static void callbackVocData(byte[] pcm, int length) {
		ActiveMeeting7Activity a = m_ActiveMeeting7Activity;
		if (a != null) {
			synchronized (a) {
				if (a.audioPlayer != null) {
					a.audioPlayer.writeAudio(pcm, length);
				}
			}
		}
	}

	private static int readInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
				| (data[offset + 3] & 0xFF) << 24;
	}

	/** Handles one status packet of the library on the UI thread. */
	void onStatus(int code, byte[] data) {
		int length = data.length;
		switch (code) {
		case STATUS_CLASS_LIST:
			mClassList.parseClassList(data, length);
			notifyLogin(1069, 0);
			break;
		case STATUS_LOGIN_OK:
			if (length >= 12) {
				MeetingState.currentUserId = readInt(data, 0);
				m_roomtype = readInt(data, 4);
				int nameLength = Math.min(readInt(data, 8), length - 12);
				mRoomName = textDecoder.decode(data, 12, Math.max(nameLength, 0));
			}
			isLogined = true;
			MeetingState.isListener = m_userisRcvvideoOrSendVideo == 2;
			titleText.setText(mRoomName + "(" + m_roomid + ")");
			surfaceEwb.loadSettings();
			notifyLogin(1070, 0);
			break;
		case STATUS_LOGIN_ERROR:
			notifyLogin(1071, length >= 4 ? readInt(data, 0) : 1000);
			break;
		case STATUS_USER_LIST: {
			HashMap<Integer, UserListManager.UserEntry> users = mUserList.parseUserList(data, length);
			mUserList.users.clear();
			if (users != null) {
				for (UserListManager.UserEntry u : users.values()) {
					mUserList.addUser(u);
				}
			}
			mHandler.sendEmptyMessage(1059);
			break;
		}
		case STATUS_USER_LOGIN: {
			UserListManager.UserEntry u = mUserList.parseUser(data, length);
			if (u != null) {
				mUserList.addUser(u);
				mHandler.sendEmptyMessage(1059);
			}
			break;
		}
		case STATUS_USER_LOGOUT: {
			int userId = mUserList.parseUserId(data, length);
			mUserList.removeUser(userId);
			removeStream(userId);
			mHandler.sendEmptyMessage(1059);
			if (userId == MeetingState.currentUserId && isLogined) {
				new CountdownDialog(this, AppResources.LayoutRes2.dialogTheme,
						getString(AppResources.StringIds.countdownPrefix),
						getString(AppResources.StringIds.countdownSuffix), 5).show();
			}
			break;
		}
		case STATUS_CLASS_STATUS:
			meetingState.parseStatusPacket(data, length);
			break;
		case STATUS_USER_STATUS:
			meetingState.parseUserStatusPacket(data, length);
			break;
		case STATUS_EWB_DATA:
			try {
				surfaceEwb.onRcvRawData(data, length);
			} catch (Exception e) {
				Log.e(TAG, "whiteboard data: " + e);
			}
			break;
		case STATUS_EWB_ALL_REQUEST:
			if (length >= 4) {
				surfaceEwb.sendAllDataTo(readInt(data, 0));
			}
			break;
		case STATUS_FILE_DOWNLOAD:
			downloadHandler.parseFileDownload(data, length);
			break;
		default:
			break;
		}
	}

	private void notifyLogin(int what, int arg) {
		Handler login = Login1Activity.myHandler;
		if (login != null) {
			login.sendMessage(Message.obtain(login, what, arg, 0));
		}
	}

	/** Records the stream of userId, or its new width. */
	void onVideo(int userId, int channel, int resolution) {
		StreamIDcls stream = null;
		for (StreamIDcls s : m_StreamIDclsList) {
			if (s.streamId == userId) {
				stream = s;
			}
		}
		if (stream == null) {
			stream = new StreamIDcls();
			stream.streamId = userId;
			m_StreamIDclsList.add(stream);
		}
		stream.resolution = resolution;
		if (streamSelectDialog != null) {
			streamSelectDialog.refresh();
		}
	}

	/** The stream the remote tile shows: the one chosen in the stream dialog while it is offered, else the first. */
	int shownStreamId() {
		for (StreamIDcls s : m_StreamIDclsList) {
			if (s.streamId == StreamSelectDialog.selectedStreamId) {
				return s.streamId;
			}
		}
		return m_StreamIDclsList.isEmpty() ? 0 : m_StreamIDclsList.get(0).streamId;
	}

	/**
	 * Hands a frame of the stream shown to the remote tile's renderer, whose decoder draws it on
	 * the tile and asks for a key frame (1010) until one arrives. The decoder hands its first
	 * argument back with the stream in that request, so the channel goes there.
	 */
	void onFrame(int userId, int channel, byte[] frame) {
		if (userId != shownStreamId()) {
			return;
		}
		int width = 0;
		for (StreamIDcls s : m_StreamIDclsList) {
			if (s.streamId == userId) {
				width = s.resolution;
			}
		}
		int nal = frame.length > 4 ? frame[4] & 0x1F : 0;
		// an SPS (7) or IDR slice (5) starts a key frame (0xFF); the width alone tells a new size
		remoteRenderer.decodeFrame(channel, userId, nal == 7 || nal == 5 ? 0xFF : 0, 0, width, 0, frame, 0, frame.length);
	}

	private void removeStream(int userId) {
		for (int i = m_StreamIDclsList.size() - 1; i >= 0; i--) {
			if (m_StreamIDclsList.get(i).streamId == userId) {
				m_StreamIDclsList.remove(i);
			}
		}
	}

	private void refreshUsers() {
		if (userGridDialog != null && userGridDialog.isShowing()) {
			userGridDialog.refreshList();
		}
	}

	private void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	// ---- actions of the screen and the dialogs ----

	/** Opens the local microphone: capture starts and the voice is cast to the room. */
	public void SpeakOpen() {
		startCapture();
		nativeCastUserVoice(MeetingState.currentUserId, true);
	}

	private void stopSpeaking() {
		stopCapture();
		nativeCastUserVoice(MeetingState.currentUserId, false);
	}

	private void startCapture() {
		if (!speaking) {
			speaking = true;
			micButton.setText("闭麦");
			audioPlayer.startCapture();
			meetingState.setVoiceCasting(1, false);
		}
	}

	private void stopCapture() {
		if (speaking) {
			speaking = false;
			micButton.setText("开麦");
			audioPlayer.stopCapture();
			meetingState.setVoiceCasting(0, false);
		}
	}

	/** Sends the hand-raise state all_menu_electronic_hands. */
	public void SetVoiceSpeak() {
		meetingState.setHandRaised(all_menu_electronic_hands ? 1 : 0);
	}

	/** The local user became admin; notify shows it. */
	public void OpenbAdminMode(boolean notify) {
		if (notify) {
			toast("您已成为主持人");
		}
		surfaceEwb.loadSettings();
		refreshUsers();
	}

	public void CloseAdminMode() {
		toast("您已不是主持人");
		surfaceEwb.loadSettings();
		refreshUsers();
	}

	private void setCameraOn(boolean on) {
		if (on) {
			localWindow.start(config);
		} else {
			localWindow.stop();
		}
		meetingState.setCameraSending(on ? 1 : 0);
	}

	/** Shows the local user's name on the local tile. */
	public void SetBitmap() {
		localLabel.setText(mUserName);
	}

	/** Somebody's camera changed: the tiles are placed again. */
	public void SetVideoShow() {
		applyLayout();
	}

	/** The user's choice of the speakerphone (preferences "setting", phoneOpen). */
	public boolean GetPohoneOpen() {
		return getSharedPreferences("setting", MODE_PRIVATE).getBoolean("phoneOpen", true);
	}

	/** True while a Bluetooth headset carries the sound. */
	public boolean GetBluetooth() {
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		return am != null && (am.isBluetoothScoOn() || am.isBluetoothA2dpOn());
	}

	/** The name of the document page last shared. */
	public void setDownNewfilename(String name) {
		downNewFileName = name;
	}

	public void goCallPhoneActivity() {
		startActivity(new Intent(this, CallPhoneActivity.class));
	}

	public void goInviteActivityInputActivity() {
		startActivity(new Intent(this, InviteActivityInput.class));
	}

	/** Opens the picker of local documents to share. */
	public void showDocumentDialog1() {
		new FileSelectDialog(this, AppResources.LayoutRes2.dialogTheme).show();
	}

	/** The meeting is closing: capture and camera stop while the countdown runs. */
	public void PleaseQuitMeeting() {
		stopCapture();
		localWindow.stop();
	}

	/** Leaves after the closing countdown. */
	public void exit1() {
		exit();
	}

	/**
	 * Leaves the room and closes the screen.
	 */
	public void exit() {
		if (m_ActiveMeeting7Activity == this) {
			release();
		}
		finish();
	}

	private void release() {
		m_isRunning = false;
		isLogined = false;
		isIntiveMeeting = false;
		m_ActiveMeeting7Activity = null;
		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.release();
				audioPlayer = null;
			}
		}
		localWindow.stop();
		if (udpReceiver != null) {
			udpReceiver.requestStop();
			udpReceiver.release();
			udpReceiver = null;
		}
		nativeExitMeeting();
		if (Login1Activity.myHandler != null) {
			Login1Activity.myHandler.sendEmptyMessage(1068);
		}
		if (Login1Activity.m_MeetingListBack != null) {
			Login1Activity.m_MeetingListBack.MeetingExit();
		}
	}

	@Override
	protected void onDestroy() {
		if (m_ActiveMeeting7Activity == this) {
			release();
		}
		super.onDestroy();
	}

	/** Handles the codes of the dialogs, the whiteboard and the library on the UI thread. */
	static class MainHandler extends Handler {
		private final WeakReference<ActiveMeeting7Activity> ref;

		MainHandler(ActiveMeeting7Activity activity) {
			ref = new WeakReference<ActiveMeeting7Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ActiveMeeting7Activity a = ref.get();
			if (a == null || a.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case MSG_STATUS:
				a.onStatus(msg.arg1, (byte[]) msg.obj);
				break;
			case MSG_VIDEO:
				a.onVideo(msg.arg1, msg.arg2, (Integer) msg.obj);
				break;
			case MSG_FRAME:
				a.onFrame(msg.arg1, msg.arg2, (byte[]) msg.obj);
				break;
			case 1004:// the local user may now speak
				if (MeetingState.audioEnabled && !a.speaking) {
					a.SpeakOpen();
				}
				a.refreshUsers();
				break;
			case 1010:// key frame wanted
				nativeRequestKeyFrame(msg.arg1, msg.arg2);
				break;
			case 1019:
				a.exit();
				break;
			case 1022:
				a.toast("您的发言已打开");
				break;
			case 1025:
				a.toast("您的发言已被关闭");
				break;
			case 1030:
				a.applyLayout();
				break;
			case 1031:// show the whiteboard
				a.mLayoutState = 1;
				a.applyLayout();
				break;
			case 1042:// the local video lost its rights
				a.check_video_bottom.setChecked(false);
				break;
			case 1043:
				m_ShowMyVideoCloseBtn = true;
				a.refreshUsers();
				break;
			case 1044:
				m_ShowMyVideoCloseBtn = false;
				a.refreshUsers();
				break;
			case 1045:// the local user has the floor
				a.startCapture();
				break;
			case 1046:
				a.stopCapture();
				break;
			case 1047:
				a.OpenbAdminMode(true);
				break;
			case 1048:
				a.CloseAdminMode();
				break;
			case 1049:
				a.toast("主持人已打开麦克风");
				break;
			case 1050:
				a.toast("主持人已关闭麦克风");
				break;
			case 1056: {// a user's flags changed
				int value = msg.obj instanceof Integer ? (Integer) msg.obj : 0;
				mUserList.setUserFlag(msg.arg1, msg.arg2, value);
				if (msg.arg1 == MeetingState.currentUserId && (msg.arg2 & MeetingState.bitShare) != 0) {
					MeetingState.canDraw = value == 1;
					surfaceEwb.loadSettings();
				}
				a.refreshUsers();
				break;
			}
			case 1059:
				a.refreshUsers();
				break;
			case 1064:
				m_ShowMyVideoCloseBtn = !m_ShowMyVideoCloseBtn;
				a.refreshUsers();
				break;
			case 1066:// new settings
				if (msg.obj instanceof ConfigEntity) {
					a.config = (ConfigEntity) msg.obj;
				}
				m_isUseEncodeH265 = a.getSharedPreferences("loginInfo", MODE_PRIVATE).getInt("encodeCodeType", 3) == 10;
				if (a.localWindow.isRunning()) {
					a.localWindow.start(a.config);
				}
				break;
			case 2000:// a shared drawing arrived on an empty page
				if (m_ShowLay_EwbScr_change) {
					m_ShowLay_EwbScr_change = false;
					a.mLayoutState = 1;
					a.applyLayout();
				}
				break;
			case 2005:
				a.toast(MeetingState.chatEnabled ? "已允许文字交流" : "已禁止文字交流");
				break;
			case 2010:// a stream was chosen: it stays open, and the remote tile's decoder starts again on its next key frame
				if (StreamSelectDialog.selectedStreamId > 0 && a.remoteRenderer.decoder != null) {
					a.remoteRenderer.startDecoder(a.remoteRenderer.surfaceHolder.getSurface());
				}
				break;
			case 2012:// leave confirmed
				a.exit();
				break;
			default:
				break;
			}
		}
	}

	// ---- the meeting library ----

	public static int nativeConnectServer(byte[] params, int mode, int udpPort) {
		return MeetingLibrary.connectServer(params, mode, udpPort);
	}

	public static void nativeSetIPVersion(byte[] ip, byte[] version) {
		MeetingLibrary.setIPVersion(ip, version);
	}

	public static void nativeSetFileDir(byte[] dir, byte[] appDir) {
		MeetingLibrary.setFileDir(dir, appDir);
	}

	public static int nativeLoginRoom(int roomId, byte[] password, int length) {
		return MeetingLibrary.loginRoom(roomId, password, length);
	}

	public static void nativeExitMeeting() {
		MeetingLibrary.exitMeeting();
	}

	/** Sets (enabled 1) or clears a status flag of the local user. */
	public static void nativeChangeStatus(int flag, int enabled) {
		MeetingLibrary.changeStatus(flag, enabled);
	}

	public static void nativeCastVoice(int flag, int enabled) {
		MeetingLibrary.changeStatus(flag, enabled);
	}

	public static void nativeCastUserVoice(int userId, boolean on) {
		MeetingLibrary.userStatus(userId, MeetingState.flagBroadcast, on);
	}

	/** Casts (on) or stops casting the video of userId on channel to the room. */
	public static void nativeCastUserVideo(int userId, int channel, boolean on) {
		MeetingLibrary.castVideo(userId, channel, on);
	}

	/** Opens, or when open closes, the video of userId on channel. */
	public static void nativeOpenCloseVideo(int userId, int channel) {
		MeetingLibrary.openVideo(userId, channel);
	}

	public static void nativeUserStatus(int userId, int flag, boolean on) {
		MeetingLibrary.userStatus(userId, flag, on);
	}

	public static void nativeChangeClassStatus(int code, boolean on) {
		MeetingLibrary.changeClassStatus(code, on);
	}

	/** Takes the floor from every speaker. */
	public static void nativeSetCGlobal_RecallSpeaker(int reserved) {
		MeetingLibrary.clearFlag(MeetingState.flagBroadcast);
	}

	/** Takes the right flag from everyone who has it. */
	public static void nativeSetCGlobal_RecallPower(int flag) {
		MeetingLibrary.clearFlag(flag);
	}

	public static void nativeSetCGlobal_SetAssPower(int userId, int flag, boolean on) {
		MeetingLibrary.userStatus(userId, flag, on);
	}

	/** Whiteboard data of the local user for the room. */
	public static void SetnativeEWBData(byte[] data, int length, int flag) {
		MeetingLibrary.whiteboard(data, length);
	}

	/** The whole whiteboard for the user toUserId. */
	public static void nativeEWBRestoreLastData(byte[] data, int length, int toUserId) {
		MeetingLibrary.whiteboardAll(data, length, toUserId);
	}

	public static void nativeDownloadFile(byte[] remotePath, int type) {
		MeetingLibrary.downloadFile(remotePath);
	}

	public static void nativeRawVoiceCaptured(byte[] pcm, int length) {
		MeetingLibrary.voice(pcm, length);
	}

	public static void nativeSendVideoData(byte[] frame, int length) {
		MeetingLibrary.sendVideo(frame, length);
	}

	public static void nativeRequestKeyFrame(int streamId, int channel) {
		MeetingLibrary.keyFrame(streamId, channel);
	}

	/** Dials number into the room; 1 when the call was placed. */
	public static int nativeCallUserPhone(byte[] number, byte[] extension) {
		return MeetingLibrary.callPhone(number);
	}

	public static void nativeEnableAEC(int enable, int sampleRate, int echoMs) {
		MeetingLibrary.enableAEC(enable, sampleRate, echoMs);
	}

	public static void nativeSetAudioAlgorithm(int algorithm) {
		MeetingLibrary.setAudioAlgorithm(algorithm);
	}

	public static void nativeSetVideoSurface(Surface surface, boolean attach, int channel) {
		MeetingLibrary.setVideoSurface(surface, attach, channel);
	}

	/** support 0 makes the library decode streamId itself instead of MediaCodec. */
	public static void nativeSetSurpportMediaCodecDecoder(int support, int streamId, int channel) {
		MeetingLibrary.setMediaCodecDecoder(support, streamId, channel);
	}

	public static void nativeNv21ToYv12(byte[] frame, int width, int height) {
		MeetingLibrary.nv21ToYv12(frame, width, height);
	}

	public static void nativeNv21ToNv12(byte[] frame, int width, int height) {
		MeetingLibrary.nv21ToNv12(frame, width, height);
	}
}
