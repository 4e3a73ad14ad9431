/*
 * A process-wide singleton that ties together one bound BluetoothService, a headset and Bluetooth
 * checker, and an optional RecordSession. init() binds the service; onServiceConnected installs
 * the decoder and both listeners, then replays any connect requested before binding finished.
 * Connection results arrive through statusListener, which retries up to MAX_ATTEMPTS times.
 * Readings arrive through speechListener, which updates sensorData and posts text to DataListener;
 * audio goes to the session only while sampling. Recording needs startRecording to choose the
 * file, then startSampling, then stopSampling, which finishes the session on a background thread.
 */
package com.daltalix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.daltalix.audio.BluetoothChecker;
import com.daltalix.audio.RecordSession;
import com.daltalix.audio.SpeechListener;
import com.daltalix.audio.VoiceEngine;
import com.daltalix.coreservice.BluetoothService;
import com.daltalix.coreservice.ServiceBinder;
import com.daltalix.coreservice.StatusListener;
import com.daltalix.data.SensorData;
import com.daltalix.decoder.DataDecoder;
import com.daltalix.frame.DecodedFrame;

import java.io.File;
import java.io.IOException;

/**
 * 胎心监护仪助手（进程内唯一）：有线模式下监护仪接在耳机口，胎心音从麦克风录；
 * 蓝牙模式下经 BluetoothService 连接监护仪，读数与胎心音由 55 AA 协议解出。
 * 回调都在主线程。
 */
public class BluetoothHelper {

    public static final int LINK_WIRED = 1;
    public static final int LINK_BLUETOOTH = 2;
    /** 连接失败后的最多尝试次数 */
    public static final int MAX_ATTEMPTS = 3;
    /** 有线模式录音的采样率 */
    public static final int WIRED_SAMPLE_RATE = 8000;

    /**
     * Created lazily under the class lock. It keeps only the application context, so no activity
     * is retained.
     */
    private static BluetoothHelper instance;

    private final Context context;
    /**
     * Used to move listener calls onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The latest reading. The thread delivering frames updates it, and readData hands the same
     * object to callers.
     */
    private final SensorData sensorData = new SensorData();
    /**
     * Bluetooth is the default; wired mode treats the headset plug itself as the connection.
     */
    private int linkMode = LINK_BLUETOOTH;
    private BluetoothService service;
    /**
     * The device to connect once the service binding completes; it is cleared when used.
     */
    private BluetoothDevice pendingDevice;
    /**
     * Attempts made for the current connect; connect() resets it.
     */
    private int attempts;
    /**
     * The last state passed to notifyConnectChanged by setConnected; only changes are reported.
     */
    private boolean connected;
    /**
     * True from a successful startSampling until stopSampling; it gates audio writes and readData.
     */
    private boolean sampling;
    private File recordFile;
    private RecordSession session;
    private ConnectCallback connectCallback;
    private ConnectListener connectListener;
    private DataListener dataListener;
    private BluetoothChecker checker;

    private BluetoothHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BluetoothHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothHelper(context);
        }
        return instance;
    }

    /**
     * LINK_WIRED 或 LINK_BLUETOOTH
     */
    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    public void setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The decoder and listeners are installed before any connect, so the first frames
            // already reach this helper.
            service = ((ServiceBinder) binder).getService();
            service.setDecoder(new DataDecoder());
            service.setListener(statusListener);
            service.setSpeechListener(speechListener);
            // A connect() made before binding finished is replayed here.
            if (pendingDevice != null) {
                BluetoothDevice device = pendingDevice;
                pendingDevice = null;
                connect(device);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the service counts as a disconnect and is reported if the state changes.
            service = null;
            setConnected(false);
        }
    };

    /**
     * 绑定蓝牙服务，开始监听耳机插拔
     */
    public void init() {
        // This guard means repeated init() calls register the checker only once.
        if (checker == null) {
            checker = new BluetoothChecker(context, new BluetoothChecker.Callback() {
                @Override
                public void onBecomingNoisy() {
                    if (service != null) {
                        service.pauseRecording();
                    }
                }

                @Override
                public void onHeadsetPlugged(boolean plugged) {
                    // Plug changes matter only in wired mode; this bypasses setConnected and
                    // notifies on every plug event.
                    if (linkMode == LINK_WIRED) {
                        notifyConnectChanged(plugged);
                    }
                }

                @Override
                public void onBluetoothDisconnected() {
                    // A Bluetooth disconnect is reported only if the service also says its link is
                    // down.
                    if (linkMode == LINK_BLUETOOTH && service != null && !service.isConnected()) {
                        setConnected(false);
                    }
                }
            });
            checker.register();
        }
        // Binding is asynchronous, so service stays null until onServiceConnected runs.
        if (service == null) {
            context.bindService(new Intent(context, BluetoothService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 蓝牙模式下未连接时，在已配对设备中找 "Fetal Doppler" 并连接；随后回调 onScanFinished
     */
    public void scan() {
        // In wired mode or when already connected there is nothing to search for, so
        // onScanFinished runs at once on the calling thread.
        if (linkMode != LINK_BLUETOOTH || isConnected()) {
            notifyScanFinished();
            return;
        }
        // The result is posted to the main thread, where a found device is connected and
        // onScanFinished is called even when nothing was found.
        new BluetoothDeviceFinder(new DeviceFoundListener() {
            @Override
            public void onDeviceFound(final BluetoothDevice device) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (device != null) {
                            connect(device);
                        }
                        notifyScanFinished();
                    }
                });
            }
        }).start();
    }

    /**
     * 在已配对设备中找监护仪，找到时在主线程回调
     */
    public void scan(final DeviceFoundListener listener) {
        // Without a Bluetooth adapter the listener is never called.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return;
        }
        new BluetoothDeviceFinder(new DeviceFoundListener() {
            @Override
            public void onDeviceFound(final BluetoothDevice device) {
                // A null result is dropped, so the listener hears only about found devices.
                if (device == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeviceFound(device);
                    }
                });
            }
        }).start();
    }

    /**
     * 连接监护仪（失败时最多尝试 MAX_ATTEMPTS 次）
     */
    public void connect(BluetoothDevice device) {
        // Connecting always switches to Bluetooth mode and starts a fresh attempt count.
        linkMode = LINK_BLUETOOTH;
        attempts = 0;
        // Before the service is bound, the device is parked and init() binds; onServiceConnected
        // then calls connect again.
        if (service == null) {
            pendingDevice = device;
            init();
            return;
        }
        service.setDevice(device);
        attempt();
    }

    private void attempt() {
        // Counted before connecting, so the third failure is seen with attempts equal to
        // MAX_ATTEMPTS.
        attempts++;
        service.connect();
    }

    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onStatusChanged(int status) {
            switch (status) {
                case BluetoothService.MSG_CONNECTED:
                    setConnected(true);
                    if (connectCallback != null) {
                        connectCallback.onConnected();
                    }
                    break;
                case BluetoothService.MSG_CONNECT_FAILED:
                    // With MAX_ATTEMPTS 3, failures after attempts 1 and 2 retry; the failure
                    // after attempt 3 reports attemptsEnd as true and stops.
                    boolean attemptsEnd = attempts >= MAX_ATTEMPTS;
                    if (connectCallback != null) {
                        connectCallback.onConnectFailed(attemptsEnd);
                    }
                    if (!attemptsEnd && service != null) {
                        attempt();
                    }
                    break;
                case BluetoothService.MSG_ERROR:
                    // An error drops the link and reports the helper as disconnected.
                    service.disconnect();
                    setConnected(false);
                    break;
                default:
                    break;
            }
        }
    };

    private final SpeechListener speechListener = new SpeechListener() {
        @Override
        public void onFrame(DecodedFrame frame) {
            // Values are captured before posting, so the main-thread callback sends this frame's
            // reading even if newer frames arrive first.
            final int heartRate = frame.getHeartRate();
            final int toco = frame.getToco();
            // sensorData is updated at once on the delivering thread, while the DataListener call
            // waits for the main thread.
            sensorData.update(heartRate, toco);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dataListener != null) {
                        // For example, heart rate 140 with toco 25 is sent as "140,25".
                        dataListener.onData(heartRate + "," + toco);
                    }
                }
            });
        }

        @Override
        public void onVoice(byte[] pcm) {
            // A local copy, so stopSampling clearing session between the check and the write does
            // not cause a null call.
            RecordSession s = session;
            if (s != null && sampling) {
                s.write(pcm);
            }
        }
    };

    private void setConnected(boolean value) {
        // Only real changes are reported, so false arriving from several paths yields one
        // callback.
        if (connected != value) {
            connected = value;
            notifyConnectChanged(value);
        }
    }

    private void notifyConnectChanged(final boolean value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) {
                    connectListener.onConnectChanged(value);
                }
            }
        });
    }

    private void notifyScanFinished() {
        if (connectListener != null) {
            connectListener.onScanFinished();
        }
    }

    /**
     * 有线模式：耳机口插着监护仪；蓝牙模式：已连接
     */
    public boolean isConnected() {
        // Wired mode asks for the plug state on each call instead of using connected.
        if (linkMode == LINK_WIRED) {
            return BluetoothChecker.isHeadsetPlugged(context);
        }
        // All three must hold: the last reported state, a bound service, and the service's own
        // link state.
        return connected && service != null && service.isConnected();
    }

    /**
     * 采样中有未读读数时返回它，否则为 null
     */
    public SensorData readData() {
        // Returns the shared object itself, so the caller sees later updates through it.
        return sampling && sensorData.hasUnread() ? sensorData : null;
    }

    /**
     * 清空当前读数
     */
    public void reset() {
        // After this, readData returns null until sensorData reports an unread value again.
        sensorData.markRead();
        sensorData.clearValue();
    }

    /**
     * 恢复播放胎心音
     */
    public void resume() {
        // Does nothing until the service and its engine exist.
        if (service != null && service.engine != null) {
            service.engine.setPaused(false);
        }
    }

    /**
     * 录音文件为 dir/name.mp3，在 startSampling 后开始写入
     */
    public void startRecording(String dir, String name) {
        // Only stores the target; no file is opened until startSampling.
        recordFile = new File(dir, name + ".mp3");
    }

    /**
     * 开始把胎心音录入 MP3
     */
    public void startSampling() {
        // Ignored while already sampling, or before startRecording has chosen a file.
        if (sampling || recordFile == null) {
            return;
        }
        try {
            if (linkMode == LINK_WIRED) {
                // Wired sessions record from the microphone at 8000 Hz; Bluetooth sessions are fed
                // by speechListener at the engine's 4000 Hz.
                session = new RecordSession(context, recordFile, WIRED_SAMPLE_RATE);
                session.startMicrophone();
            } else {
                session = new RecordSession(context, recordFile, VoiceEngine.SAMPLE_RATE);
            }
            // Set only after the session has fully started, so a failure leaves sampling false.
            sampling = true;
        } catch (IOException | RuntimeException e) {
            Log.e("BluetoothHelper", "recording not started", e);
            // If only startMicrophone failed, the session exists with a running encoder thread. It
            // is stopped on a new thread because stop() joins that thread and closes the file.
            final RecordSession s = session;
            session = null;
            if (s != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        s.stop();
                    }
                }).start();
            }
        }
    }

    /**
     * 停止录音，写完 MP3
     */
    public void stopSampling() {
        if (!sampling) {
            return;
        }
        // Cleared first, so speechListener stops writing before the session is finished.
        sampling = false;
        final RecordSession s = session;
        session = null;
        // stop() blocks on joining the encoder thread, so it runs on a new thread and the caller
        // is not held up.
        new Thread(new Runnable() {
            @Override
            public void run() {
                s.stop();
            }
        }).start();
    }
}
