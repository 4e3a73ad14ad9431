/*
 * Plays 16 kHz mono 16-bit PCM through a streaming AudioTrack and, on a separate thread, captures
 * microphone audio in 10 ms chunks that it hands to the activity's native layer. The constructor
 * sets up playback and starts the track. startCapture creates and starts the capture thread, marks
 * the player running, and only then loads echo-cancellation and algorithm settings, because
 * applyAecMode does nothing unless running is true. stopCapture and release undo this, and
 * writeAudio drops data unless the track initialized. The track and its buffer size are static, so
 * every instance shares them.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

public class AudioRecordPlayer extends Thread
{
	static AudioTrack audioTrack;
	static int minBufferSize;

	
	private static int playSampleRate =16000;// AudioTrack播放音频的逻辑采样率是16Khz
	private static final String LOG_TAG = "AudioRecPlay";
	
	private static int sampleRateHz = 16000;
	private static int captureSampleRate = 16000;
    public static final Object lock = new Object();   
    /**
     * Echo delay passed to nativeEnableAEC; loaded from settings, but applyAecMode overwrites it
     * with 256 or 512 whenever it runs while capturing.
     */
    static private int echoTimeMs = 80;

	AudioCaptureThread captureThread = null;
	boolean ready = false;
	boolean running = false;
	boolean paused = false;
	private int aecMode = 1;
	
	private static int unusedCounter = 0;
	public int frameCounter = 0;
	public int captureCount = 0;
	ActiveMeeting7Activity activity = null;
	
	/**
	 * This also nulls the shared static track and buffer size, so a new instance's constructor
	 * drops the reference held for any earlier instance.
	 */
	public void reset() {
	    audioTrack = null;
	    minBufferSize = 0;
	    captureThread = null;
	    activity = null;
	    ready = false;
	    running = false;
	    paused = false;
	    aecMode = 1;
	    frameCounter = 0;
	    captureCount = 0;
	  }
	
	public AudioRecordPlayer(Context context)
	{
		reset();
		// The context must be an ActiveMeeting7Activity; any other Context fails this cast.
		activity=((ActiveMeeting7Activity)context);
		if(!ActiveMeeting7Activity.isHisenseZ1 ){
		    AudioManager audioManager = (AudioManager)(context.getSystemService(Context.AUDIO_SERVICE));
		    //根据用户偏好，来设定使用哪种扬声器
		    if(activity.GetPohoneOpen() && !activity.GetBluetooth()){
	            // Communication mode plus speakerphone is set only when the phone option is on and
	            // Bluetooth is off; otherwise the audio mode is left as it is.
	            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION); 
				audioManager.setSpeakerphoneOn(true);
			}
		}
		
		minBufferSize = AudioTrack.getMinBufferSize(playSampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT); 
		// When isHisenseZ1 is set, the track uses the music stream instead of the voice-call
		// stream, and the audio manager is not touched above.
		if(!ActiveMeeting7Activity.isHisenseZ1 ){
			audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, playSampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, 
				AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
		}
		else{
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, playSampleRate,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, 
					AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
		}
        // Latency is the buffer length in milliseconds at 2 bytes per sample. For example, 1280
        // bytes gives 1280 * 1000 / 32000 = 40 ms.
        Log.d("ActiveMeeting7", "AudioTrack----getMinBufferSize= " + minBufferSize
               + ", Latency=" + minBufferSize * 1000 / (playSampleRate * 2));

        // ready stays false when the track failed to initialize, which turns writeAudio into a
        // no-op.
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
    		ready = true;
            audioTrack.play();
        }
	}
	
    public void loadSettings() 
    {
		SharedPreferences settings;
			settings = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
			// The default 0 here differs from the 1 set by reset, and 0 is one of the modes that
			// re-enables AEC in applyAecMode.
			aecMode = settings.getInt("isAECEnable1", 0);
			echoTimeMs = settings.getInt("echoTime", 80);
			applyAecMode(aecMode);
			int voiceAlgorithm = settings.getInt("audioAlgorithm1", 2);
	    	setAudioAlgorithm(voiceAlgorithm); 
    }
    
	public void setAudioAlgorithm(int algorithm) {
        if (ActiveMeeting7Activity.isLogined) {
            ActiveMeeting7Activity.nativeSetAudioAlgorithm(algorithm);
            if (running) {	            
                ActiveMeeting7Activity.nativeChangeStatus(MeetingState.bitBanText, 1);
            }
        }
    }

    public void refreshEchoSettings() 
    {
		SharedPreferences settings = activity.getSharedPreferences(
				"setting", Context.MODE_PRIVATE);
		aecMode = settings.getInt("isAECEnable1", 0);
		echoTimeMs = settings.getInt("echoTime", 80);
		applyAecMode(aecMode);
    }
    
    /**
     * The parameter shadows the field. Each call first passes flag 0 to nativeEnableAEC. For mode
     * 0 it passes flag 1 with 256 ms. For mode 1 it passes flag 1 with 256 ms, or 512 ms on
     * Xiaomi-branded devices. For any other mode it passes flag 0 again.
     */
    public void applyAecMode(int aecMode) 
    {
        if (running) {
			activity.nativeEnableAEC(0, captureSampleRate, echoTimeMs);
        	if (aecMode == 0) {
        		echoTimeMs = 256;
        		activity.nativeEnableAEC(1, captureSampleRate, echoTimeMs);
        	}
        	else if (aecMode == 1) {
        		echoTimeMs = 256;
            	if("Xiaomi".equals(android.os.Build.BRAND))
            		echoTimeMs = 512;
        		activity.nativeEnableAEC(1, captureSampleRate, echoTimeMs);
        	}
        	else {
        		echoTimeMs = 256;
            	if("Xiaomi".equals(android.os.Build.BRAND))
            		echoTimeMs = 512;
        		activity.nativeEnableAEC(0, captureSampleRate, echoTimeMs);
        	}
        }
    }

    public void startCapture() 
    {
        if (captureThread != null) {
            // Already running
            return;
        }
        captureThread = new AudioCaptureThread();
        captureThread.init();
        captureThread.start();
        // running must be true before loadSettings runs, or applyAecMode and setAudioAlgorithm
        // would skip their running-only steps.
        running = true;
        loadSettings();
    }

    public void stopCapture() {
        if (captureThread != null) {
            // Blocks the calling thread for about a second while the capture loop winds down.
            captureThread.stopRecording();
            captureThread = null;
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

	
	public void setReady(boolean isready) {
		ready = isready;
	}
	
	public boolean isReady() {
		return ready;
	}
	
	public void release()
	{
		stopCapture();
		ready = false;
		// ready is cleared before the track is released, so later writeAudio calls return early
		// instead of touching the released track.
		audioTrack.release();
	}
	
	public void writeAudio(byte[] buffer, int len)
	{
		if(!ready)
			return;
		frameCounter++;
		//Write data to audio track
		int ret = audioTrack.write(buffer, 0, len); 
		// Negative error codes from write also take this early return; frameCounter has already
		// been incremented.
		if(ret < len)
		{
			return; //Write data to audio track, failed
		}
		if(frameCounter % 15 == 0)
		{
			sendFrame(buffer, ret, 0, true);
			frameCounter = 0;
		}
	}
	
	public void writeSilence() {
		// Writes 20 zero-filled buffers, 20 * minBufferSize bytes in total; for example, a
		// 1280-byte buffer gives 25600 bytes.
		byte[] silence = new byte[minBufferSize];
		for (int i=0; i<20; i++)
			audioTrack.write(silence, 0, minBufferSize);
	}

    /**
     * Owns the AudioRecord. init must run before start, and stopRecording ends the loop and frees
     * the recorder.
     */
    public class AudioCaptureThread extends Thread {
        protected AudioRecord audioRecord = null;
        protected byte[] captureBuffer;
        protected boolean recording;
        protected int minBuffer;
		byte[] pcmFrameA = new byte[320];
		byte[] pcmFrameB = new byte[320];
		byte[] pcmHalfA = new byte[160];
		byte[] pcmHalfB = new byte[160];
		byte[] pcmHalfC = new byte[160];

		public void init() {

			minBuffer = AudioRecord.getMinBufferSize(captureSampleRate,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			try {
				// The recorder buffer is ten times the minimum, and captureBuffer matches it,
				// though each read fills only its first 10 ms.
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
						captureSampleRate,
						AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.ENCODING_PCM_16BIT,
						minBuffer * 10);
				captureBuffer = new byte[minBuffer * 10];
				recording = true;
			} catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        }
            Log.d("ActiveMeeting7", "AudioRecord---getMinBufferSize= " + minBuffer
                    + ", Latency=" + minBuffer * 1000 / (captureSampleRate * 2));
		}
		

		public void stopRecording() {
			recording = false;
			try {
				// The pause gives run, which checks recording once per pass, time to leave its
				// current read before the recorder is stopped and released.
				sleep(1000);
			} catch (Exception e) {
			}
			if (audioRecord != null) {
				audioRecord.stop();
				audioRecord.release(); 
				audioRecord = null;
			}

		}

		public void run() {
			try {
			if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
	            captureBuffer = null;
	            return;
			}
			audioRecord.startRecording();
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			// recording is reset from the recorder's actual state, so a failed startRecording ends
			// the loop before any read.
			if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				recording = true;
			}
			else
				recording = false;
			// Each read asks for 16000×2/100 = 320 bytes. The loop runs only while m_isRunning is
			// true, and nothing is read or forwarded while m_isonPauseLogin is set.
			while (recording && ActiveMeeting7Activity.m_isRunning) {
				if(ActiveMeeting7Activity.m_isonPauseLogin) continue;
				// read 10 ms of 16-bit mono samples
				int size = audioRecord.read(captureBuffer, 0, captureSampleRate * 2 / 100);
				captureCount++;				
				if (activity != null)
					activity.nativeRawVoiceCaptured(captureBuffer, size);
			}
			captureBuffer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	class AudioFrame {
		byte[] data;
		int length;
	}

	int sendFrame(byte[] buffer, int bufferSize, int offset, boolean forceFlush) {
		return 0;
	}
}
