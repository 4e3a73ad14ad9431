/*
 * Login screen that turns launch parameters from the intent data into a native connect string,
 * then reacts to native results to pick and enter a meeting room. onCreate resets state, loads the
 * config and derives a host id from the local MAC. It then parses the intent in
 * getParameterByIntent, which calls buildParams, which stores the joined string in m_params and
 * hands it to SetCOnnectServer. Results arrive as messages on the static MainHandler, which shows
 * errors, retries with a force flag, shows the room list through rcvNotifyShowMeetingList, or
 * finishes with a result. State is shared through static fields on ActiveMeeting7Activity and the
 * static m_LoginActivity reference, which the handler uses for all its UI work.
 */
package com.gallelor.android.ActiveMeeting7;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.com.lanrator.adapter.RoomAdapter;
import cn.com.lanrator.utils.MeetingCallback;
import cn.com.lanrator.utils.MessageBuilder;
import cn.com.lanrator.utils.MessageUtils;
import cn.com.lanrator.utils.SharedPrefs;
import cn.com.lanrator.view.CountdownDialog;
import cn.com.lanrator.vo.Room;

import com.iactivetv.android.Natives.NativeFuncs;
import com.gallelor.android.update.ConfigEntity;
import com.gallelor.android.update.ConfigStore;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick is empty; room taps are handled by the item listener built in showMeetingList, and the
 * other choices by dialog button listeners.
 */
public class Login1Activity extends Activity implements View.OnClickListener {
    private String logTag = "Login1Activity";

    private static final int REQ_ROOM_LIST = 31;
    private ListView roomListView = null;
    /**
     * Low three bytes of the local MAC address as computed by LocalMacAddressToInt, sent as the
     * hid parameter; it stays 0 when no MAC could be read.
     */
    private int localMacId = 0;

    /**
     * These connection fields are reset in onCreate, filled from the launch URI by
     * getParameterByIntent and concatenated by buildParams; an empty string means the key was
     * absent, except roomId, which the parser presets to "0".
     */
    String roomId = "";
    String serverIp = "";
    String enterpriseName = "";
    /**
     * Default TCP port, sent as srvtcpport unless the srvtcpport key overrides it.
     */
    String serverTcpPort = "11010";
    String loginUserName = "";
    String password = "";
    String classPassword = "";
    String guid = "";
    String areaId = "";
    String roomName = "";

    /**
     * Default master host used as srvip in liveuc mode; replaced by the parsed srvip when a
     * nonzero ServerUTF8 value was seen, and restored by SetClearData.
     */
    public String LIVEUC_SERVER = "master.51kaihui.com";
    /**
     * Optional master addresses; buildParams appends each non-empty one with the fixed port 11010,
     * and only in liveuc mode.
     */
    public String MASTER_IP0 = "";
    public String MASTER_IP1 = "";
    public String MASTER_IP2 = "";

    /**
     * Copy of classpwd. rcvNotifyShowMeetingList compares it with the password of a lone room, and
     * an empty value makes even a single room appear as a list.
     */
    String meetingPassword = "";
    /**
     * Guards the finishMeetingListBack call in rcvNotifyShowMeetingList so that path fires it only
     * once until onCreate or SetClearData resets the flag.
     */
    public boolean m_isBack = false;

    public ImageView imm_imageView1 = null;
    public RelativeLayout imm_title_login = null;
    public LinearLayout imm_title_loginlist = null;
    public EditText imm_firmName = null;

    String extraInfo = "";
    /**
     * Static handle to the current instance's MainHandler; created in onCreate and nulled in
     * onDestroy and SetClearData.
     */
    public static MainHandler myHandler;
    /**
     * Static instance reference that MainHandler uses for every dialog, reconnect and finish.
     */
    public static Login1Activity m_LoginActivity;
    public static final int REQ_LOGIN_list = 30;
    public String mUserName;
    /**
     * Optional listener told about list, password and login outcomes; every call site checks it
     * for null first.
     */
    public static MeetingCallback m_MeetingListBack = null;
    AlphaAnimation alphaAnimation;
    private ConfigEntity config;
    private SharedPreferences prefs;
    public static final String PREF = "ACTIVEMEETING_PREF";
    public static final String PREF_SERVERIP = "ServerIP";
    public static final String PREF_NOTEPATH = "NotePath";
    public static final String PREF_SERVERPORT = "ServerPort";
    public static final String PREF_USERNAME = "UserName";
    public static final String PREF_PASSWORD = "Password";
    public static final String PREF_CLASSPWD = "PasswordMeeting";
    public static final String PREF_ROOMID = "RoomID";
    public static final String PREF_PROTOCOL = "Protocol";
    public static final String PREF_ENTERPRISE = "Enterprise";
    public static final String PREF_CHECKSAVEPASSWORD = "CheckSavePassword";
    public static final String PREF_CHECKANONYMOUS = "CheckAnonymous";
    public static final String PREF_APPLETYPE = "applyType";
    public static final String PREF_CHECKENTERPRISE = "CheckEnterprise";

    /**
     * Static, so onCreate resets it to 0; it is then set from the speakopen key, and a value that
     * will not parse leaves it unchanged.
     */
    public static int m_speakopen = 0;
    /**
     * Prefs key for a JSON object keyed by room id string; changeNotifyRoomList removes the entry
     * for the entered room and raises the companion update flag.
     */
    public static final String LOGED_NOTIFY_ROOM_INFOS = "loged.notify.room.infos.storage.json";
    public static final String LOGED_NOTIFY_ROOM_INFOS_UPDATE = "loged.notify.room.infos.update";
    private Notification notification;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    private Intent notifyIntent;
    /**
     * Resolved once in onCreate and reused by createDialog so the dialog matches the screen
     * background.
     */
    private int backgroundResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // m_speakopen is static and would otherwise carry the value from an earlier launch; the
        // instance fields below are set to the same values as their initializers.
        m_speakopen = 0;

        localMacId = 0;
        roomId = "";
        serverIp = "";
        enterpriseName = "";
        serverTcpPort = "11010";
        loginUserName = "";
        password = "";
        classPassword = "";
        guid = "";
        areaId = "";
        roomName = "";
        meetingPassword = "";
        m_isBack = false;
        setContentView(AppResources.LayoutRes.login1);
        imm_imageView1 = (ImageView) findViewById(AppResources.IdRes.imageView1);
        imm_title_login = (RelativeLayout) findViewById(AppResources.IdRes.titleLogin);
        imm_title_loginlist = (LinearLayout) findViewById(AppResources.IdRes.titleLoginList);
        imm_firmName = (EditText) findViewById(AppResources.IdRes.firmName);
        imm_imageView1.setVisibility(View.VISIBLE);
        // isActiveMeetingIntent checks the intent data for "activemeeting" and also reloads config
        // as a side effect, before the load at the next config step.
        if (isActiveMeetingIntent()) {
            backgroundResId = MessageUtils.getResourceId(this, getString(AppResources.StringIds.activeMeetingBackground), "drawable", AppResources.DrawableRes.activeMeetingBackgroundDefault);
        } else {
            backgroundResId = MessageUtils.getResourceId(this, getString(AppResources.StringIds.liveucBackground), "drawable", AppResources.DrawableRes.liveucBackgroundDefault);
        }
        imm_imageView1.setBackgroundResource(backgroundResId);

        // The handler and static instance are set before getParameterByIntent, because that call
        // may already start the connection whose replies come back as handler messages.
        myHandler = new MainHandler(this);
        m_LoginActivity = this;
        // onPause saves this object back, so changes made while parsing the URI (liveucMode,
        // protocols, appVersion) persist to later launches.
        this.config = ConfigStore.load(this);
        imm_title_login.setVisibility(View.GONE);
        imm_title_loginlist.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Chains the first non-loopback IPv4 address to its interface, then to its MAC. For
        // example, a1:b2:c3:d4:e5:f6 gives 0xd4e5f6 = 13952502.
        localMacId = LocalMacAddressToInt(getLocalMacAddress());
        prefs = SharedPrefs.getPrefs(this);

        // The list view must be looked up before any showMeetingList call, which a filter edit or
        // handler message can trigger.
        initListView();
        initHelpers();

        // Copies globalSetting to ActiveMeeting7Activity before parsing, so the connect step sees
        // it.
        syncConfig();
        // Parses the launch data and, when it gets that far, builds m_params and connects right
        // away.
        getParameterByIntent();
        // roomId is "" when parsing returned early, and in that case parseInt throws; the catch
        // lets onCreate go on without touching the stored room entries.
        try {
            changeNotifyRoomList(Integer.parseInt(roomId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Fallback connect from saved settings: it runs only when auto-connect is on, the mode is
        // not liveuc, and nothing was built yet (m_params is still "").
        if (config.autoConnect && !config.liveucMode && "".equals(m_params))
            buildParams();

        // onTextChanged keeps the newest text, and afterTextChanged uses it to refilter the room
        // list on every edit.
        imm_firmName.addTextChangedListener(new TextWatcher() {
            private CharSequence last;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                last = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored as the filter that showMeetingList matches against room names and ids.
                m_seachmeetinginfo = "" + last;
                showMeetingList();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Any exception on the way (no usable address, no interface, no hardware address) leaves the
     * result as "", which LocalMacAddressToInt maps to 0.
     */
    public String getLocalMacAddress() {
        String mac = "";
        try {
            NetworkInterface netInterface =
                    NetworkInterface.getByInetAddress(InetAddress.getByName(getLocalIpAddress()));
            byte[] macs = netInterface.getHardwareAddress();
            mac = byte2hex(macs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Writes each byte as two lowercase hex digits joined by colons, e.g. {0x0A, (byte)0xFF} gives
     * "0a:ff".
     */
    public static String byte2hex(byte[] bytes) { // 二进制转字符串
        StringBuffer sb = new StringBuffer(bytes.length);
        String hex;
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into 0..255, so (byte)0xFF prints as "ff" instead of
            // the sign-extended "ffffffff".
            int v = bytes[i] & 0xFF;
            hex = Integer.toHexString(v);
            // Pads single digits so every group is two characters, e.g. 0x0A gives "0a" rather
            // than "a".
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
            if (i < bytes.length - 1) {
                sb.append(":");
            }
        }

        return sb.toString();
    }

    /**
     * Keeps only the last three of exactly six colon groups and reads them as one hex number, so
     * the result fits in 24 bits and is never negative; null, "" or any other group count gives 0.
     */
    public static int LocalMacAddressToInt(String mac) {
        int nRet = 0;
        if (mac == null) {
            return nRet;
        }

        String lowHex = "";
        String[] macs = mac.split(":");
        if (macs.length == 6) {
            lowHex = macs[3] + macs[4] + macs[5];
            nRet = Integer.parseInt(lowHex, 16);
        }

        return nRet;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or null when
     * there is none or enumeration throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() &&
                            inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }

        return null;
    }

    private void initListView() {
        roomListView = (ListView) findViewById(AppResources.IdRes.meetingList);
    }

    private void initHelpers() {
    }

    private void noopInit() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    private Dialog fullscreenDialog = null;
    private LinearLayout dialogLayout = null;

    /**
     * Hides the soft keyboard while the room list is not shown; the catch also covers
     * getCurrentFocus returning null when no view has focus.
     */
    public void onLayoutClick(View v) {
        if (!meetingListShown) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Hides password values before a parameter string is logged
    private static String maskSecrets(String params) {
        // Case-insensitive and stops at the next '&', e.g. "&password=abc&roomid=5" becomes
        // "&password=***&roomid=5"; classpwd values are masked the same way.
        return params.replaceAll("(?i)(password|classpwd)=[^&]*", "$1=***");
    }

    /**
     * Builds an '&'-prefixed key=value string whose first keys depend on liveucMode and
     * isAnonymous, then a shared tail. Values are appended as they are, without encoding. It ends
     * by publishing m_roomid and m_params and connecting.
     */
    void buildParams() {
        String fParams = "";
        if (config.liveucMode) {
            // Anonymous liveuc login needs a room id; without one it shows a toast and returns
            // before m_params is set, so no connect happens.
            if (ActiveMeeting7Activity.isAnonymous) {
                if (roomId == null || "".equals(roomId)) {
                    Toast.makeText(this, getString(AppResources.StringIds.roomIdEmpty), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    fParams += "&srvip=" + LIVEUC_SERVER;
                    fParams += "&username=";
                    fParams += loginUserName;
                    fParams += "&classpwd=";
                    fParams += classPassword;
                    fParams += "&usertype=0";
                    fParams += "&anonymoususer=1";
                    fParams += "&roomid=";
                    fParams += roomId;
                }
            } else {
                fParams += "&srvip=" + LIVEUC_SERVER;
                fParams += "&username=";
                // A name that already holds "|" is sent as is; otherwise the enterprise is
                // prefixed, e.g. enterprise "corp" and user "bob" give "corp|bob".
                if (loginUserName.indexOf("|") >= 0)
                    fParams += loginUserName;
                else
                    fParams += enterpriseName + "|" + loginUserName;
                fParams += "&roomid=";
                fParams += roomId;
                fParams += "&password=";
                fParams += password;

                // Only for a hierarchical-URI launch with a nonzero userid: saves the ConfigEntity
                // credentials to the "IMM_IPHONE" store. The field prefs is reassigned here, so
                // later reads through prefs, including changeNotifyRoomList in onCreate, use that
                // store.
                if (launchedFromUri && userId != 0) {
                    prefs = getSharedPreferences("IMM_IPHONE", MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("loginname", ConfigEntity.loginName);
                    edit.putInt("userId", userId);
                    edit.putString("username", enterpriseName + "|" + ConfigEntity.loginName);
                    edit.putString("password", ConfigEntity.password);
                    edit.commit();
                }
            }

            // In liveuc mode appVersion 0 sends appver=2 and 1 sends appver=1; any other value
            // adds no appver key, unlike the non-liveuc branch.
            if (config.appVersion == 0) {
                fParams +=
                        "&appver=2";
            } else if (config.appVersion == 1) {
                fParams +=
                        "&appver=1";
            }

            // liveuc mode always declares UTF-8, and mbServerUtf8 decides which encoding
            // SetCOnnectServer uses for m_params.
            fParams += "&serverutf8=1";
            ActiveMeeting7Activity.mbServerUtf8 = true;
        } else {
            if (ActiveMeeting7Activity.isAnonymous) {
                fParams += "&srvip=" + serverIp;
                fParams += "&username=";
                fParams += loginUserName;
                fParams += "&classpwd=";
                fParams += classPassword;
                fParams += "&usertype=0";
                fParams += "&anonymoususer=1";
                fParams += "&roomid=";
                fParams += roomId;
            } else {
                fParams += "&srvip=" + serverIp;
                fParams += "&username=";
                fParams += loginUserName;
                fParams += "&roomid=";
                fParams += roomId;
                fParams += "&password=";
                fParams += password;
                fParams += "&classpwd=";
                fParams += classPassword;
            }

            if (config.appVersion == 0) {
                fParams += "&appver=2";
            } else if (config.appVersion == 1) {
                fParams += "&appver=1";
            } else {
                fParams += "&appver=2";
            }

            // Outside liveuc mode UTF-8 is declared only when the server equals the default master
            // host literal; otherwise mbServerUtf8 is false and the string goes out as GBK.
            if (serverIp.equals("master.51kaihui.com")) {
                fParams += "&serverutf8=1";
                ActiveMeeting7Activity.mbServerUtf8 = true;
            } else {
                ActiveMeeting7Activity.mbServerUtf8 = false;
            }

            // roomId "0" is the parser's preset when no roomid key came, so the room is then named
            // through roomname instead.
            if ("0".equals(roomId) && roomName != null) {
                fParams += "&roomname=" + roomName;
            }
        }

        if (config.liveucMode) {
            if (!MASTER_IP0.equals(""))
                fParams += "&master_ip0=" + MASTER_IP0 + "&master_port0=11010";
            if (!MASTER_IP1.equals(""))
                fParams += "&master_ip1=" + MASTER_IP1 + "&master_port1=11010";
            if (!MASTER_IP2.equals(""))
                fParams += "&master_ip2=" + MASTER_IP2 + "&master_port2=11010";
        }
        // Shared tail for both modes. guid and areaId are only null-checked, so an empty value
        // still adds "&guid=" or "&areaid=".
        fParams += "&srvtcpport=";
        fParams += serverTcpPort;
        fParams += "&rcvprotocol=";
        fParams += config.receiveProtocol;
        fParams += "&sendprotocol=";
        fParams += config.sendProtocol;
        if (guid != null) {
            fParams += "&guid=";
            fParams += guid;
        }

        fParams += "&hid=" + localMacId;
        if (areaId != null)
            fParams += "&areaid=" + areaId;
        // Logged through maskSecrets so password and classpwd values never reach the log.
        Log.d(logTag, maskSecrets(fParams));

        this.noopInit();
        // Publishes the requested room before connecting; the room-entry paths later overwrite it
        // with the room actually entered.
        ActiveMeeting7Activity.m_roomid = roomId;
        m_params = fParams;
        // The file directories are handed to native code before the connect call.
        ActiveMeeting7Activity.nativeSetFileDir(ActiveMeeting7Activity.mLocalFilePath.getBytes(), getApplicationContext().getFilesDir().getAbsolutePath().getBytes());
        SetCOnnectServer();
    }

    /**
     * Sends m_params to native code, as GBK bytes unless mbServerUtf8 is set, otherwise in the
     * platform default charset. The force-login dialog and the 1072 message call it again with the
     * same m_params after appending "&forceKickout=1".
     */
    public void SetCOnnectServer() {
        if (ActiveMeeting7Activity.mbServerUtf8 == false) {
            try {
                // If GBK encoding throws, the catch skips the connect call, but nativeSetIPVersion
                // below still runs.
                ActiveMeeting7Activity.nativeConnectServer(m_params.getBytes("GBK"), 3, UdpReceiver.basePort);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActiveMeeting7Activity.nativeConnectServer(m_params.getBytes(), 3, UdpReceiver.basePort);
        }
        Log.e(logTag, "nativeSetIPVersion m_StrIP=" + ActiveMeeting7Activity.m_StrIP + "  strVersion=" + ActiveMeeting7Activity.strVersion);
        ActiveMeeting7Activity.nativeSetIPVersion(ActiveMeeting7Activity.m_StrIP.getBytes(), ActiveMeeting7Activity.strVersion.getBytes());
    }

    List<Room> rooms = null;
    private RoomAdapter roomAdapter;

    /**
     * Rebuilds rooms from mClassList through the current filter and installs a fresh adapter and
     * listener. The rooms list is cleared and reused, so click positions always index the list the
     * adapter shows.
     */
    public void showMeetingList() {
        if (rooms == null) {
            rooms = new ArrayList<Room>();
        } else {
            rooms.clear();
        }

        if (ActiveMeeting7Activity.mClassList.items.size() > 0) {
            for (ClassList.ListItem item : ActiveMeeting7Activity.mClassList.items) {
                Room room = new Room();
                room.roomId = item.roomId;
                room.roomName = item.roomName;
                room.password = item.password;
                room.roomAttribute = item.roomAttribute;
                room.roomDetail = item.roomDetail;
                room.roomExtra = item.roomExtra;
                // An empty filter keeps every room; otherwise a room is kept when its name or its
                // decimal id contains the text, e.g. "12" matches id 3120.
                if (m_seachmeetinginfo.equals("") || item.roomName.contains(m_seachmeetinginfo) ||
                        (String.valueOf(item.roomId)).contains(m_seachmeetinginfo))
                    rooms.add(room);
            }
        }

        roomAdapter = new RoomAdapter(this, rooms);

        AdapterView.OnItemClickListener roomListListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                final Room room = rooms.get(position);

                // A non-null password means the room is protected and a password prompt is shown;
                // a null one enters the room directly.
                if (room.password != null) {
                    final EditText password = new EditText(Login1Activity.this);
                    new AlertDialog.Builder(Login1Activity.this)
                            .setTitle(getString(AppResources.StringIds.inputMeetingPassword))
                            .setView(password)
                            .setPositiveButton(getString(AppResources.StringIds.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int w) {
                                    try {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(password.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    String passwordStr = password.getText().toString();
                                    // An empty entry is rejected before any native call, with the
                                    // error callback and a toast.
                                    if ("".equals(passwordStr)) {
                                        if (m_MeetingListBack != null)
                                            m_MeetingListBack.MeetingpassError();
                                        Toast.makeText(getApplicationContext(), getResources().getString(AppResources.StringIds.passwordEmpty), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Passes the byte length, not the character count, because
                                    // non-ASCII passwords take more bytes than characters.
                                    byte[] passwordBytes = passwordStr.getBytes();
                                    // A return of 0 counts as success and ends the activity with
                                    // RESULT_OK and the room name; any other value reports a wrong
                                    // password.
                                    if (ActiveMeeting7Activity.nativeLoginRoom(
                                            room.roomId,
                                            passwordBytes,
                                            passwordBytes.length) == 0) {
                                        meetingListShown = false;
                                        ActiveMeeting7Activity.m_roomid = String.valueOf(room.roomId);
                                        Intent intent = new Intent();
                                        intent.putExtra("roomName", room.roomName);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        return;
                                    } else {
                                        if (m_MeetingListBack != null)
                                            m_MeetingListBack.MeetingpassError();
                                        Toast.makeText(getApplicationContext(), getResources().getString(AppResources.StringIds.passwordError), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton(getString(AppResources.StringIds.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(password.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .show();
                } else {
                    // The nativeLoginRoom return value is not checked here; the activity finishes
                    // with RESULT_OK either way.
                    ActiveMeeting7Activity.m_roomid = String.valueOf(room.roomId);
                    ActiveMeeting7Activity.nativeLoginRoom(room.roomId, null, 0);
                    meetingListShown = false;
                    Intent intent = new Intent();
                    intent.putExtra("roomName", room.roomName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        };

        roomListView.setAdapter(roomAdapter);
        roomListView.setOnItemClickListener(roomListListener);
        meetingListShown = true;
    }

    /**
     * For REQ_LOGIN_list an OK result is passed on with an empty intent, and any other result just
     * finishes; other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_LOGIN_list) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                finish();
            }
        }
    }

    private boolean meetingListShown = false;

    /**
     * Decides what to do with a received room list. More than one room, or one room with no
     * meetingPassword, shows the list. A lone unprotected room, or one whose password equals
     * meetingPassword, is entered at once. Any other lone room shows an error, and no rooms ends
     * the session. Example: one room with password "x" and classpwd "x" auto-enters, while
     * classpwd "" shows the list.
     */
    public void rcvNotifyShowMeetingList() {
        if (m_MeetingListBack != null)
            m_MeetingListBack.Meetinglistback();

        {
            if (ActiveMeeting7Activity.mClassList.items.size() > 1 || (meetingPassword.equals("") &&
                    ActiveMeeting7Activity.mClassList.items.size() > 0)) {
                // Swaps the launch background for the list header and list.
                imm_imageView1.setVisibility(View.GONE);
                imm_title_login.setVisibility(View.VISIBLE);
                imm_title_loginlist.setVisibility(View.VISIBLE);
                showMeetingList();
                if (m_MeetingListBack != null && !m_isBack) {
                    m_isBack = true;
                    m_MeetingListBack.finishMeetingListBack();
                }
            } else if (ActiveMeeting7Activity.mClassList.items.size() == 1) {
                // Reached only with a non-empty meetingPassword, because an empty one is caught by
                // the first branch.
                if (ActiveMeeting7Activity.mClassList.items.get(0).password == null) {
                    {
                        final ClassList.ListItem item = ActiveMeeting7Activity.mClassList.items.get(0);
                        ActiveMeeting7Activity.nativeLoginRoom(item.roomId, null, 0);
                        ActiveMeeting7Activity.m_roomid = String.valueOf(item.roomId);
                        Intent intent = new Intent();
                        intent.putExtra("roomName", item.roomName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (meetingPassword.equals(ActiveMeeting7Activity.mClassList.items.get(0).password)) {
                    final ClassList.ListItem item = ActiveMeeting7Activity.mClassList.items.get(0);
                    // The native return value is not checked; the activity finishes as soon as the
                    // passwords match.
                    ActiveMeeting7Activity.nativeLoginRoom(item.roomId, meetingPassword.getBytes(), meetingPassword.getBytes().length);
                    Intent intent = new Intent();
                    ActiveMeeting7Activity.m_roomid = String.valueOf(item.roomId);
                    intent.putExtra("roomName", item.roomName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (m_MeetingListBack != null)
                        m_MeetingListBack.MeetingpassError();
                    Toast.makeText(this, getResources().getString(AppResources.StringIds.meetingPasswordError), Toast.LENGTH_LONG).show();
                }
            } else {
                if (m_MeetingListBack != null)
                    m_MeetingListBack.MeetingpassError();
                {
                    // Any exception while building or showing the dialog is swallowed.
                    try {
                        new AlertDialog.Builder(Login1Activity.this)
                                .setTitle(getString(AppResources.StringIds.dialogTitle))
                                .setMessage(getString(AppResources.StringIds.noMeetingAvailable))
                                .setPositiveButton(getString(AppResources.StringIds.confirm),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Finishes this screen, then asks the main activity
                                                // to exit.
                                                Login1Activity.this.finish();
                                                activityeixt();
                                            }
                                        }).show();


                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Posts message 1019 to the main activity's handler when one exists, and does nothing
     * otherwise.
     */
    public void activityeixt() {
        if (ActiveMeeting7Activity.mHandler != null) {
            Message msg = MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1019);
            ActiveMeeting7Activity.mHandler.sendMessage(msg);
        }
    }

    private void syncConfig() {
        ActiveMeeting7Activity.globalSetting = this.config.globalSetting;
    }

    /**
     * True only when the intent data had a scheme, host and path; together with userId it gates
     * the credential save in buildParams.
     */
    boolean launchedFromUri = false;
    int userId = 0;

    /**
     * Handles two data shapes. A hierarchical URI gives its path minus a leading '/'. An opaque
     * string, whose host is null, must contain "activemeeting" (not liveuc) or "liveuc", and its
     * text after the first ':' is parsed; e.g. "liveuc:srvip=h&roomid=5" sets liveucMode and
     * parses "srvip=h&roomid=5".
     */
    public void getParameterByIntent() {
        Intent intent = getIntent();

        if (intent == null)
            return;

        Uri data = getIntent().getData();
        try {
            String path = "";
            if (data != null && data.getScheme() != null && data.getHost() != null && data.getPath() != null) {
                Log.i("ActiveMeeting7", "scheme=" + data.getScheme() + " host=" + data.getHost() + "path=" + maskSecrets(data.getPath()));
                if (data.getPath().charAt(0) == '/')
                    path = data.getPath().substring(1);
                else
                    path = data.getPath();
                launchedFromUri = true;
            } else {
                String str = intent.getDataString();
                if (str == null)
                    return;

                Log.d(logTag, maskSecrets(str));
                if (str.contains("activemeeting"))
                    this.config.liveucMode = false;
                else if (str.contains("liveuc"))
                    this.config.liveucMode = true;
                else
                    return;

                path = (String) str.subSequence(
                        str.indexOf(':') + 1,
                        str.length());
            }


            // Preset so a missing roomid key still yields a number, which buildParams and
            // changeNotifyRoomList both expect.
            roomId = "0";
            Log.d(logTag, maskSecrets(path));
            String[] allParams = path.split("&");
            boolean serverUtf8Flag = false;
            for (String param : allParams) {
                // Pairs without a value are skipped; a value holding '=' keeps only its first
                // part, e.g. "a=b=c" gives "b".
                String[] nameValue = param.split("=");
                if (nameValue.length > 1) {
                    // A bad number in one pair is caught here, so the other pairs still apply;
                    // other exceptions, such as a bad percent escape in URLDecoder, reach the
                    // outer catch and stop before buildParams.
                    try {
                    if (nameValue[0].compareToIgnoreCase("srvip") == 0) {
                        {
                            // srvip is also persisted under join_et_server.
                            serverIp = nameValue[1];
                            SharedPreferences.Editor edit = SharedPrefs.getPrefs(this).edit();
                            edit.putString("join_et_server", nameValue[1]);
                            edit.commit();
                        }
                    } else if (nameValue[0].compareToIgnoreCase("sdk_mode") == 0) {
                        {
                            try {
                                ActiveMeeting7Activity.m_userisRcvvideoOrSendVideo = Integer.valueOf(nameValue[1]);
                            } catch (Exception e) {
                                ActiveMeeting7Activity.m_userisRcvvideoOrSendVideo = 0;
                            }
                        }
                    } else if (nameValue[0].compareToIgnoreCase("enterprisename") == 0)
                        enterpriseName = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("srvtcpport") == 0)
                        serverTcpPort = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("username") == 0) {
                        // Ignored once anonymoususer=1 has been parsed, so pair order matters:
                        // anonymoususer only suppresses a username that comes after it.
                        if (ActiveMeeting7Activity.isAnonymous == false) {
                            loginUserName = URLDecoder.decode(nameValue[1], "UTF-8");
                        }
                    } else if (nameValue[0].compareToIgnoreCase("nickname") == 0) {
                        // nickname fills the name only when it is still empty; a later username
                        // pair still replaces it unless the login is anonymous.
                        if (loginUserName == null || loginUserName.equals(""))
                            loginUserName = URLDecoder.decode(nameValue[1], "UTF-8");
                    } else if (nameValue[0].compareToIgnoreCase("password") == 0) {
                        password = URLDecoder.decode(nameValue[1], "UTF-8");
                        // Also copied to the static ConfigEntity.password, which buildParams saves
                        // for URI launches.
                        ConfigEntity.password = password;
                    } else if (nameValue[0].compareToIgnoreCase("roomid") == 0)
                        roomId = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("classpwd") == 0) {
                        classPassword = URLDecoder.decode(nameValue[1], "UTF-8");
                        // The same value is kept as meetingPassword for the single-room password
                        // check.
                        meetingPassword = classPassword;
                    } else if (nameValue[0].compareToIgnoreCase("speakopen") == 0) {
                        try {
                            m_speakopen = Integer.parseInt(nameValue[1]);
                        } catch (Exception e) {
                        }
                    } else if (nameValue[0].compareToIgnoreCase("sendprotocol") == 0)
                        config.sendProtocol = Integer.parseInt(nameValue[1]);
                    else if (nameValue[0].compareToIgnoreCase("revprotocol") == 0)
                        config.receiveProtocol = Integer.parseInt(nameValue[1]);
                    else if (nameValue[0].compareToIgnoreCase("anonymoususer") == 0)
                        ActiveMeeting7Activity.isAnonymous = Integer.parseInt(nameValue[1]) == 1;
                    else if (nameValue[0].compareToIgnoreCase("guid") == 0)
                        guid = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("areaid") == 0)
                        areaId = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("AppVer") == 0)
                        config.appVersion = Integer.parseInt(nameValue[1]);
                    else if (nameValue[0].compareToIgnoreCase("roomname") == 0)
                        roomName = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("mode") == 0)
                        ActiveMeeting7Activity.mode = Integer.parseInt(nameValue[1]);
                    else if (nameValue[0].compareToIgnoreCase("userid") == 0)
                        userId = Integer.parseInt(nameValue[1]);
                    else if (nameValue[0].compareToIgnoreCase("ServerUTF8") == 0) {
                        // 0 forces non-liveuc mode; any other number forces liveuc and sets the
                        // flag that makes srvip the master host once parsing ends.
                        if (Integer.parseInt(nameValue[1]) == 0)
                            this.config.liveucMode = false;
                        else {
                            this.config.liveucMode = true;
                            serverUtf8Flag = true;
                        }
                    } else if (nameValue[0].compareToIgnoreCase("master_ip0") == 0)
                        MASTER_IP0 = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("master_ip1") == 0)
                        MASTER_IP1 = nameValue[1];
                    else if (nameValue[0].compareToIgnoreCase("master_ip2") == 0)
                        MASTER_IP2 = nameValue[1];
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Applied after the loop, so it works whatever the order of srvip and ServerUTF8 in
            // the string.
            if (serverUtf8Flag && this.config.liveucMode)
                LIVEUC_SERVER = serverIp;
            // Runs even if no known key matched, so any parsed data string leads to a connect
            // attempt.
            buildParams();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Drops every '%' and decodes hex digit pairs as UTF-8, e.g. "%41%42" gives "AB". An odd last
     * digit is ignored, and a pair that fails to parse leaves a zero byte.
     */
    public String toStringHex2(String s) {
        s = s.replaceAll("%", "");
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        try {
            s = new String(baKeyword, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return s;
    }

    /**
     * Same pair decoding as toStringHex2, but the input must already be bare hex with no '%'
     * signs.
     */
    public static String toStringHex1(String s) {
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        try {
            s = new String(baKeyword, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return s;
    }

    /**
     * Copies non-'%' characters one at a time; at a '%' it decodes the next nameLength characters
     * as one escaped block. For example, "a%41%42b" with nameLength 6 gives "aABb". nameLength
     * must not exceed the remaining length, or substring throws.
     */
    public String toStringHex(String s, int nameLength) {
        if (s.indexOf("%") < 0) {
            return s;
        }

        String ret = "";
        while (s.indexOf("%") >= 0) {
            if (s.indexOf("%") == 0) {
                String part = s.substring(0, nameLength);
                String rest = s.substring(nameLength);

                part = part.replaceAll("%", "");
                byte[] baKeyword = new byte[part.length() / 2];
                for (int i = 0; i < baKeyword.length; i++) {
                    try {
                        baKeyword[i] = (byte) (0xff & Integer.parseInt(part.substring(i * 2, i * 2 + 2), 16));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    part = new String(baKeyword, "utf-8");
                    ret += part;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                s = rest;
            } else {
                ret += s.substring(0, 1);
                s = s.substring(1);
            }
        }
        ret += s;
        return ret;
    }

    /**
     * Builds, but does not show, a fullscreen dialog with the same background resource as the
     * screen.
     */
    void createDialog() {
        fullscreenDialog = new Dialog(
                this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        layoutInflater = getLayoutInflater();
        dialogLayout = (LinearLayout) layoutInflater.inflate(AppResources.LayoutRes.fullscreenDialog, null);
        dialogLayout.setBackgroundResource(backgroundResId);
        fullscreenDialog.setContentView(dialogLayout);
    }

    LayoutInflater layoutInflater = null;

    @Override
    protected void onPause() {
        // Saves config before the activity can be killed, keeping the URI-driven config changes.
        ConfigStore.save(this, this.config);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still point at this instance, so a newer instance
        // created before this one is destroyed keeps its handler.
        if (m_LoginActivity == this) {
            m_LoginActivity = null;
            myHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Replaces the notification's content view with icon, title and text; the notification field
     * must already be set before this is called.
     */
    private void updateNotification(String title, String detail, int resId) {
        RemoteViews views = new RemoteViews(getPackageName(), AppResources.LayoutRes.notification);

        views.setImageViewResource(AppResources.IdRes.notificationIcon, resId);
        views.setTextViewText(AppResources.IdRes.notificationTitle, title);
        views.setTextViewText(AppResources.IdRes.notificationText, detail);

        notification.contentView = views;
    }

    /**
     * Case-insensitive check of the raw data string; it also reloads config from the store as a
     * side effect.
     */
    private boolean isActiveMeetingIntent() {
        this.config = ConfigStore.load(this);
        String uri = getIntent().getDataString();
        if (uri != null && uri.toLowerCase().contains("activemeeting")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the entered room's key and raises the update flag, but only when the key is present
     * with a non-null value; e.g. {"5":…,"7":…} with room 5 becomes {"7":…}. Malformed stored JSON
     * is caught and nothing is written.
     */
    public void changeNotifyRoomList(int roomId) {
        String notifyRoomInfos = prefs.getString(LOGED_NOTIFY_ROOM_INFOS, "");
        SharedPreferences.Editor edit = prefs.edit();

        try {
            JSONObject jsonObject = null;
            if (notifyRoomInfos != null && !notifyRoomInfos.equals("")) {
                jsonObject = new JSONObject(notifyRoomInfos);
            } else {
                jsonObject = new JSONObject();
            }

            if (jsonObject.isNull(String.valueOf(roomId))==false) {
                jsonObject.remove(String.valueOf(roomId));
                edit.putString(LOGED_NOTIFY_ROOM_INFOS, jsonObject.toString());
                edit.putBoolean(LOGED_NOTIFY_ROOM_INFOS_UPDATE, true);
                edit.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds its activity weakly and uses it only as a liveness check; every case acts through the
     * static m_LoginActivity, and any exception in handling is swallowed.
     */
    public static class MainHandler extends Handler {
        WeakReference<Activity> mActivity;

        public MainHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        public MainHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                Activity activity = mActivity.get();
                if (activity == null) {
                    return;
                }
                super.handleMessage(msg);
                int what = msg.what;

                switch (what) {
                    case 1071: {
                        // arg1 carries the error code, and 0 means no error, so nothing happens.
                        int remoteuserId = msg.arg1;
                        if (remoteuserId != 0) {
                            if (Login1Activity.m_MeetingListBack != null)
                                Login1Activity.m_MeetingListBack.finishMeetingerrorBack(remoteuserId);
                            // An invite login reports its outcome once with code 1004: errors 1, 2
                            // and 6 map to "Res=6", 8 and 16 to themselves, and everything else to
                            // "Res=1000". The flag is cleared first.
                            if (ActiveMeeting7Activity.isIntiveMeeting) {
                                ActiveMeeting7Activity.isIntiveMeeting = false;
                                String res = null;
                                switch (remoteuserId) {
                                    case 1:
                                    case 2:
                                        res = "Res=6";
                                        break;
                                    case 6:
                                        res = "Res=6";
                                        break;
                                    case 8:
                                        res = "Res=8";
                                        break;
                                    case 16:
                                        res = "Res=16";
                                        break;
                                    default:
                                        res = "Res=1000";
                                        break;
                                }
                                NativeFuncs.nativeOnlineIAOW_SendTutorData(1004, res.getBytes(), res.getBytes().length);
                            }

                            String showErrorInfo = "";
                            switch (remoteuserId) {
                                case 1:
                                    showErrorInfo = m_LoginActivity.getString(AppResources.StringIds.loginErrorCode1);
                                    break;
                                case 2: {
                                    String errorkickout = m_LoginActivity.getString(AppResources.StringIds.loginErrorKickout);
                                    // Error 2 gets its own dialog: force login appends
                                    // "&forceKickout=1" only if it is not there yet and
                                    // reconnects, and exit finishes both screens.
                                    final CountdownDialog.CountdownDialogBuilder builder = new CountdownDialog.CountdownDialogBuilder(m_LoginActivity)
                                            .setTitle(m_LoginActivity.getString(AppResources.StringIds.dialogTitle));
                                    builder.setMessage(m_LoginActivity.getString(AppResources.StringIds.loginErrorKickout) +
                                            m_LoginActivity.getString(AppResources.StringIds.loginErrorKickoutHint))
                                            .setPositiveButton(m_LoginActivity.getString(AppResources.StringIds.forceLogin),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            if (!m_LoginActivity.m_params.contains("forceKickout"))
                                                                m_LoginActivity.m_params += "&forceKickout=1";
                                                            builder.cancelCountdown();
                                                            m_LoginActivity.SetCOnnectServer();
                                                            dialog.dismiss();
                                                        }
                                                    }).setNegativeButton(m_LoginActivity.getString(AppResources.StringIds.exitLogin),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    builder.cancelCountdown();
                                                    m_LoginActivity.finish();
                                                    m_LoginActivity.activityeixt();
                                                }
                                            }).create().show();
                                    // The countdown starts after the dialog is shown, counting 10
                                    // on the positive button, and return skips the generic error
                                    // dialog below.
                                    builder.setPositiveButtonWithCountdown(m_LoginActivity.getString(AppResources.StringIds.forceLogin), 10);
                                    return;
                                }
                                case 6:
                                    showErrorInfo = m_LoginActivity.getString(AppResources.StringIds.loginErrorCode6);
                                    break;
                                case 8:
                                    showErrorInfo = m_LoginActivity.getString(AppResources.StringIds.loginErrorCode8);
                                    break;
                                case 16:
                                    showErrorInfo = m_LoginActivity.getString(AppResources.StringIds.loginErrorCode16);
                                    break;
                                default:
                                    showErrorInfo = m_LoginActivity.getString(AppResources.StringIds.loginErrorOther);
                                    break;
                            }

                            // For every error other than 2, confirming finishes this screen and
                            // asks the main activity to exit.
                            new AlertDialog.Builder(m_LoginActivity)
                                    .setTitle(m_LoginActivity.getString(AppResources.StringIds.dialogTitle))
                                    .setMessage(showErrorInfo)
                                    .setPositiveButton(m_LoginActivity.getString(AppResources.StringIds.confirm),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    m_LoginActivity.finish();
                                                    m_LoginActivity.activityeixt();
                                                }
                                            }).show();
                        }
                        break;
                    }

                    case 1072: {
                        // Reconnects with the force flag without asking; the contains check keeps
                        // the flag from being appended twice across retries.
                        if (!m_LoginActivity.m_params.contains("forceKickout"))
                            m_LoginActivity.m_params += "&forceKickout=1";

                        m_LoginActivity.SetCOnnectServer();
                        break;
                    }

                    case 1069: {//会议列表返回
                        if (Login1Activity.m_MeetingListBack != null)
                            Login1Activity.m_MeetingListBack.finishMeetingListBack();
                        // The callback is told before the list logic runs, and
                        // rcvNotifyShowMeetingList may call finishMeetingListBack again.
                        m_LoginActivity.rcvNotifyShowMeetingList();
                        break;
                    }

                    case 1070://会议登录成功
                    {
                        if (Login1Activity.m_MeetingListBack != null)
                            Login1Activity.m_MeetingListBack.finishMeetingsuccessBack();

                        // A successful invite login reports "Res=0" with the same code 1004 used
                        // for failures.
                        if (ActiveMeeting7Activity.isIntiveMeeting) {
                            ActiveMeeting7Activity.isIntiveMeeting = false;
                            String res = "Res=0";
                            NativeFuncs.nativeOnlineIAOW_SendTutorData(1004, res.getBytes(), res.getBytes().length);
                        }

                        // Ends with result code 21 instead of RESULT_OK, which the caller can tell
                        // apart from a room chosen in the list.
                        m_LoginActivity.setResult(21);
                        m_LoginActivity.finish();//结束当前activity
                        break;
                    }

                    case 1068: {//清空内存
                        m_LoginActivity.SetClearData();
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Drops views, config, prefs and parameters and nulls the static instance and handler, so
     * later handler messages have no instance to act on.
     */
    public void SetClearData() {
        imm_firmName = null;
        imm_imageView1 = null;
        imm_title_login = null;
        imm_title_loginlist = null;

        m_isBack = false;
        m_params = null;

        meetingListShown = false;
        myHandler = null;
        config = null;

        prefs = null;
        layoutInflater = null;
        alphaAnimation = null;
        launchedFromUri = false;
        userId = 0;
        prefs = null;
        layoutInflater = null;
        alphaAnimation = null;

        m_speakopen = 0;
        extraInfo = "";
        meetingPassword = "";

        LIVEUC_SERVER = "master.51kaihui.com";
        localMacId = 0;

        myHandler = null;
        config = null;
        mUserName = null;
        m_LoginActivity = null;
    }

    /**
     * Full parameter string from buildParams; "" means nothing was built yet, which onCreate
     * checks, and retries may append "&forceKickout=1" to it.
     */
    public String m_params = "";
    /**
     * Current filter text from the enterprise field; "" keeps every room in showMeetingList.
     */
    public String m_seachmeetinginfo = "";
}
