/*
 * A button that shows volume icons while a shared VoiceRecorder records, and reports stop or
 * cancel to a RecordCallback. The recorder reports the start through onRecordStart, which posts to
 * the handler. The handler sets isRecording and starts a timer thread that, every 100 ms, adds 0.1
 * s and asks the handler to redraw the icons. stopRecording and cancelRecording stop the recorder,
 * clear isRecording to end that thread, and then call the callback.
 */
package com.talbevan.client.tool;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class AudioRecordButton extends Button  implements VoiceRecorder.RecordListener {

	private static final int STATE_NORMAL = 1;
	private static final int STATE_RECORDING = 2;
	private static final int STATE_CANCEL = 3;

	private static final int MODE_NORMAL = 1;
	private static final int MODE_RECORDING = 2;
	private static final int MODE_CANCEL = 3;

	private static final int CANCEL_MARGIN = 50;  //在x和y轴上超出范围的边距

	private static final int MSG_START_RECORD = 0x110;
	private static final int MSG_VOLUME_CHANGED = 0x111;
	private static final int MSG_STOP_RECORD = 0x112;
	private int state = STATE_NORMAL;  // 当前状态

	/**
	 * Volatile because the timer thread reads it while the main thread sets and clears it;
	 * clearing it ends the loop within about 100 ms.
	 */
	private volatile boolean isRecording = false;

	private float recordSeconds = 0f;

	private boolean recordReady;

	private int mode = MODE_NORMAL;

	private ImageView iconLeft;
	private ImageView iconRight;

	private AudioPlayer stateListener;
	private RecordCallback callback;
	private VoiceRecorder recorder;
	private Context context;
	private Runnable timerRunnable = new Runnable() {

		@Override
		public void run() {
			while (isRecording) {
				try {
					Thread.sleep(100);
					recordSeconds += 0.1f;
					handler.sendEmptyMessage(MSG_VOLUME_CHANGED);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	};

	public interface RecordCallback {

		void onRecordFinished(float recordTime, String filePath, int type);
	}

	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_START_RECORD:
					isRecording = true;
					new Thread(timerRunnable).start();
					break;
				case MSG_VOLUME_CHANGED:
					// The level picks drawables by name, e.g. level 3 loads icon_left3 and
					// icon_right3; getIdentifier returns 0 when no such drawable exists.
					int level = recorder.getVoiceLevel(7);
					int drawIconLeft = context.getResources().getIdentifier("icon_left"
							+ level, "drawable", context.getPackageName());
					int drawIconRight = context.getResources().getIdentifier("icon_right"
							+ level, "drawable", context.getPackageName());
					if (iconLeft!=null&&iconRight!=null){
						iconLeft.setImageResource(drawIconLeft);
						iconRight.setImageResource(drawIconRight);
					}

					break;

			}
		}
	};


	public AudioRecordButton(Context context){
		this(context, null);
	}

	public AudioRecordButton(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		// The recorder is a shared instance that saves under a folder on external storage, and
		// this button registers as its listener.
		recorder = VoiceRecorder.getInstance(Environment.getExternalStorageDirectory() + "/janedoe_recorder_audios");
		recorder.setRecordListener(this);
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves long clicks unconsumed.
				return false;
			}
		});

	}



	@Override
	public void onRecordStart() {
		handler.sendEmptyMessage(MSG_START_RECORD);
	}

	@Override
	public boolean onPreDraw() {
		return false;
	}

	public void setVolumeIcons(ImageView iconLeft, ImageView iconRight) {
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
	}


	/*
	* stop recording
	*
	* */
	public void stopRecording(){
		recorder.stop();
		resetState();
		// setRecordCallback must be called first, because callback is used without a null check;
		// type 2 marks a stop and the time is always passed as 0.
		callback.onRecordFinished(0, recorder.getFilePath(), 2);
	}

	/*
	* cancel recording
	* when keepListener is false the record listener is removed first
	* */
	public void cancelRecording(boolean keepListener){
		// Dropping the listener first keeps the recorder from calling back into this button while
		// it cancels.
		if(!keepListener)
			recorder.setRecordListener(null);
		recorder.cancel();
		resetState();
		// Type 1 marks a cancellation, as opposed to 2 from stopRecording.
		callback.onRecordFinished(0, recorder.getFilePath(), 1);
	}

	public void setStateListener(AudioPlayer listener){
		this.stateListener = listener;
	}

	public void setRecordCallback(RecordCallback callback){
	    this.callback = callback;
    }

	private void resetState(){
		isRecording = false;
		setState(STATE_NORMAL);
		recordReady = false;
		recordSeconds = 0;
	}

	private boolean isOutOfRange(int x, int y){
		// Horizontally the touch must stay within the width; vertically 50 px of slack applies,
		// e.g. with height 100, y of -60 is out of range and 140 is within it.
		if(x<0||x>getWidth()) return true;
		if(y<-CANCEL_MARGIN||y>getHeight()+CANCEL_MARGIN) return true;

		return false;
	}

	private void setState(int state){
		if (this.state != state){
			this.state = state;
			switch (this.state){

			}
		}
	}

}
