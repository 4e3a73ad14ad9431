/*
 * Watches the audio route through one broadcast receiver. register adds a filter for the
 * becoming-noisy, headset-plug and three Bluetooth ACL actions, and the HeadsetReceiver built in
 * the constructor is given this checker, so it can reach callback. isHeadsetPlugged is a separate
 * static one-off check.
 */
package com.daltalix.audio;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 监听耳机插拔与蓝牙断开（有线模式下，胎心仪接在耳机口）
 */
public class BluetoothChecker {

    /**
     * 音频通路变化
     */
    public interface Callback {
        void onBecomingNoisy();

        void onHeadsetPlugged(boolean plugged);

        void onBluetoothDisconnected();
    }

    /**
     * Package-visible rather than private, so HeadsetReceiver in the same package can reach it.
     */
    final Callback callback;
    private final Context context;
    private final HeadsetReceiver receiver;

    public BluetoothChecker(Context context, Callback callback) {
        // Keeps the application context, so the receiver is registered on it rather than on a
        // screen's context.
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.receiver = new HeadsetReceiver(this);
    }

    /**
     * 耳机口是否插着设备
     */
    public static boolean isHeadsetPlugged(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A null AudioManager is read as not plugged.
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Connect is listened for as well as the two disconnect actions, though Callback has only
        // a disconnect method.
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        context.registerReceiver(receiver, filter);
    }
}
