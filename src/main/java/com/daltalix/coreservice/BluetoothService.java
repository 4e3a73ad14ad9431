/*
 * Android Service that keeps a Bluetooth SPP link to one chosen device and exposes a VoiceEngine's
 * recording, sound, gain, pause and decoder settings. Callers set the device and a StatusListener,
 * then call connect, which starts the engine, opens an insecure RFCOMM socket and launches a
 * ConnectThread. ServiceHandler, created in onCreate, marks the service connected and starts a
 * DataThread when it receives MSG_START_PROTOCOL. feedData writes bytes into the AudioReceiver
 * that is also the engine's sink. disconnect, shutdown and onDestroy tear down the shared socket
 * and thread fields.
 */
package com.daltalix.coreservice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.daltalix.audio.SpeechListener;
import com.daltalix.audio.VoiceEngine;
import com.daltalix.audio.VoiceSink;
import com.daltalix.decoder.PacketDecoder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

@SuppressLint("NewApi")
public class BluetoothService extends Service  {

	// UUID 配置
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Status codes sent to StatusListener.onStatusChanged, either by this class or unchanged by
	 * ServiceHandler's default branch.
	 */
	public static final int MSG_IDLE = 0;
	public static final int MSG_CONNECT_FAILED = -1;
	public static final int MSG_CONNECTED = 1;
	public static final int MSG_CONNECTING = 2;
	public static final int MSG_ERROR = -2;
	public static final int MSG_SENT = 3;
	public static final int MSG_DISCONNECTED = 4;
	public static final int MSG_RECORDING = 5;
	
	/**
	 * Handled inside ServiceHandler to start data reception and never forwarded to the listener.
	 */
	public static final int MSG_START_PROTOCOL = 10;
	
	////////////////////////////////////////////////////////////////////
	
	private File recordFile = null;
	/**
	 * The package-private fields are read and replaced by ServiceHandler, which sets connected and
	 * dataThread on the looper it was created on.
	 */
	StatusListener listener = null;
	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	BluetoothSocket socket = null;
	OutputStream outputStream = null;
	boolean recording = false;
	public VoiceEngine engine = null;
	BluetoothDevice device;
	VoiceSink audioSink = null;
	public ServiceBinder binder = new ServiceBinder(this);
	
//////////////////////音频接收部分/////////////////////////////////////////
	BluetoothSocket tempSocket = null;
	ConnectThread connectThread = null;
	boolean connected = false;
	Handler handler;
	int pendingState;
	DataThread dataThread = null;
	
//////////////////////////////////////////////////////////
	
	/**
	 * 获取语音文件存储目录
	 *
	 * @return 语音文件存储目录
	 */
	public static File getVoiceDirectory() {
		// Creates jumper/voice under external storage on first use and returns an existing
		// directory as it is.
		String path = Environment.getExternalStorageDirectory() + File.separator  + "jumper" + File.separator ;

		File file = new File(path + "voice");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	
	public void disconnect(){
		// connected is cleared before the socket closes, so isConnected reports false from the
		// start of teardown; the thread fields are then nulled so the next connect and
		// MSG_START_PROTOCOL create new ones.
		connected = false;
		if (socket!=null){
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
		connectThread = null;
		dataThread = null;
	}
	
	////////////////////////////////////////////////////////////////
	
	public void setGain(float gain){
		// Requires engine, which exists only between onCreate and onDestroy.
		engine.setGain(gain);
	}
	
	public void setDevice(BluetoothDevice device){
		this.device = device;
	}
	public void setSpeechListener(SpeechListener speechListener){
		if (engine!=null){
		engine.setSpeechListener(speechListener);
		}
		
	}
	/**
	 * 设置状态监听器
	 *
	 * @param listener
	 *            listener
	 */
	public void setListener(StatusListener listener) {
		this.listener = listener;
	}

	public void reset() {
		
	}


	private String fileName = null;
	public void setDecoder(PacketDecoder decoder){
		if (engine!=null){
			engine.setDecoder(decoder);
		}

	}
	/**
	 * 开始录音
	 *
	 */
	public void startRecording(String path) {
		fileName = path;
		// fileName is kept so that getRecordFile can rebuild the WAV path, and MSG_SENT is the
		// status reported when recording starts.
		engine.startRecording(path);
		recording = true;
		if (listener!=null){
			listener.onStatusChanged(MSG_SENT);
		}
	}
	public void setSoundEnabled(boolean enabled){
		if (engine!=null){
			engine.setSoundEnabled(enabled);
		}
		
	}

	public void feedData(byte[] data){
		if (audioSink!=null){
			audioSink.write(data);
		}
		
	}
	
	public void connect(){
		// The engine starts on the first connect only and is reused after that.
		if (!engine.isStarted()){
			engine.start();
		}
		
		
	// Any earlier socket is closed first, so only one RFCOMM socket is held at a time.
	if (socket != null) {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		socket = null;
	}
	
	// 创建蓝牙 Socket
	try {
		// Uses the standard SPP UUID; on IOException the listener gets MSG_CONNECT_FAILED and no
		// thread starts, because tempSocket stays null.
		tempSocket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
	} catch (IOException e) {
		tempSocket = null;
		if (listener != null)
			listener.onStatusChanged(MSG_CONNECT_FAILED);
	}
	
	if (tempSocket != null) {
		// Discovery is cancelled first because an active scan slows RFCOMM connects; the connect
		// then runs in a new ConnectThread built from device, which replaces any earlier one.
		socket = tempSocket;
		// 取消搜索
		bluetoothAdapter.cancelDiscovery();
		// 连接
		if (connectThread == null) {
			connectThread = new ConnectThread(this, device);
		} else {
			connectThread = null;
			connectThread = new ConnectThread(this, device);
		}
		connectThread.start();
	}
	}
	
	/**
	 * 断开连接并停止引擎
	 *
	 */
	public void shutdown() {
		// Same teardown as disconnect, followed by engine.stop; the next connect restarts the
		// engine because it checks isStarted.
		connected = false;
		if (socket!=null){
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
		connectThread = null;
		dataThread = null;
		engine.stop();
	}
	public boolean isConnected(){
		return connected;
	}
	/**
	 * 获取录音文件
	 *
	 * @return 录音文件
	 */
	public File getRecordFile() {
		// Built from the fileName of the last startRecording plus .wav; before any recording,
		// fileName is null and the path becomes null.wav.
		recordFile = new File(fileName + ".wav");
		return recordFile;
	}

	/**
	 * 停止录音
	 *
	 */
	public void stopRecording() {
		// MSG_DISCONNECTED is the status reported when recording stops.
		recording = false;
		engine.stopRecording();
		if (listener!=null){
			listener.onStatusChanged(MSG_DISCONNECTED);
		}
	}
	public boolean isRecording(){
		return recording;
	}
	public void pauseRecording() {
		if (engine!=null){
			// Pausing only sets the engine flag, and recording stays true.
			engine.setPaused(true);
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
	
		return binder;
	}

	@Override
	public void onCreate() {
		// The AudioReceiver sink is attached before engine.init, and ServiceHandler is created
		// here so that it binds to the main looper that runs onCreate.
		engine = new VoiceEngine();
		audioSink = new AudioReceiver(this);
		engine.setSink(audioSink);
		engine.init();
		handler = new ServiceHandler(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The link is torn down before the engine is released; after that, engine is null, so the
		// null-checked setters do nothing, while setGain, connect, startRecording, stopRecording
		// and shutdown would throw NullPointerException.
		disconnect();
		handler = null;
		engine.release();
		engine = null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public boolean stopService(Intent name) {
		
		return super.stopService(name);
	}
	@Override
	public boolean onUnbind(Intent intent) {
		
		return super.onUnbind(intent);
	}
}
