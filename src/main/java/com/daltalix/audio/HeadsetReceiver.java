/*
 * Turns audio-route broadcasts into calls on the BluetoothChecker's callback: audio becoming
 * noisy, wired headset plug changes, and Bluetooth ACL disconnects or disconnect requests; ACL
 * connects are ignored.
 */
package com.daltalix.audio;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * 耳机与蓝牙连接状态处理
 */
class HeadsetReceiver extends BroadcastReceiver {
  final BluetoothChecker controller;

  HeadsetReceiver(BluetoothChecker controller) {
    this.controller = controller;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action;

    // Nothing is done while no callback is registered, so broadcasts arriving then are dropped.
    if( controller.callback == null ) return;

    action = intent.getAction();
    if( AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals( action ) ) {
      controller.callback.onBecomingNoisy();
    }
    else if( Intent.ACTION_HEADSET_PLUG.equals( action ) ) {
      // The plug intent's state extra is 1 when plugged; a missing extra reads as 0, meaning
      // unplugged.
      controller.callback.onHeadsetPlugged( intent.getIntExtra( "state", 0 ) == 1 );
    }
    else if( action.equals( BluetoothDevice.ACTION_ACL_CONNECTED ) ) {
      // 连接时不做处理
    }
    else if( action.equals( BluetoothDevice.ACTION_ACL_DISCONNECTED ) ||
             action.equals( BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED) ) {
      controller.callback.onBluetoothDisconnected();
    }
  }
}
