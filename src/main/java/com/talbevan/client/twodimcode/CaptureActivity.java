/*
 * Runs the barcode scanning screen. onResume opens the camera either at once or after
 * surfaceCreated, and initCamera then creates the CaptureActivityHandler that later calls
 * handleDecode. handleDecode beeps and vibrates, then branches on the "Type" intent extra and on
 * sourceCategory from the radio group: it stores a device ID in preferences, returns the code to
 * the caller, sends a health-card sign request whose answer comes back through resultHandler, or
 * extracts a doctor ID and opens JkxContentActivity. onPause quits the decode handler and closes
 * the camera, so every resume reopens both.
 */
package com.talbevan.client.twodimcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxParentActivity;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.net.NetCallback;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.NetTaskManager;
import com.talbevan.client.rqt.obj.JkxHealthCardSignRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.ToastUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * This activity opens the camera and does the scanning. It draws a viewfinder
 * to help the user place the barcode correctly, and then overlays the
 * result bitmap when a scan is successful.
 *
 */
public class CaptureActivity extends JkxParentActivity implements
		SurfaceHolder.Callback, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Duration in milliseconds passed to Vibrator.vibrate on each successful decode.
	 */
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * Applied to both channels in initBeep; MediaPlayer volumes run from 0.0 to 1.0, so the beep
	 * plays at a tenth of the stream volume.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private ViewfinderView viewfinderView;
	private CaptureActivityHandler decodeHandler;
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private String sourceCategory;
	private final int initialState = 0;

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Runs on resultHandler for the messages built by NetResultCallback. It first dismisses the
	 * loading indicator that handleDecode shows before the health-card request.
	 */
	HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			LoadingUtil.dismiss();
			switch (msg.what) {
				// What 0 is the network error path: it shows errInfo, hands RESULT_CANCELED to the
				// caller and closes the scanner.
				case 0:
					ToastUtil.show(CaptureActivity.this.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT);
					setResult( RESULT_CANCELED);
					CaptureActivity.this.finish();
					break;

				// Writes the doctor ID to the same preference key as the doctor-URL path in
				// handleDecode and opens the same screen with action key 84, so both routes end in
				// the same place. A null response does nothing and leaves this activity open.
				case 320:
					JkxSignDoctorResponse signDoctorResponse = (JkxSignDoctorResponse) msg.obj;
					if (signDoctorResponse != null) {
						SharedPreferences sp = CaptureActivity.this.getApplicationContext().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("Twodimcode_doctorID", signDoctorResponse.getDOCTOR_ID());
						editor.apply();
						Intent newIntent = new Intent(CaptureActivity.this, JkxContentActivity.class);
						newIntent.putExtra("FragmentActionKey", 84);
						newIntent.putExtra("intent_bundle", new Bundle());
						CaptureActivity.this.startActivity(newIntent);
					}
					break;
			}
		}
	};

	/**
	 * Also used in handleDecode to post the request runnable, so the network task is set up on
	 * this handler's thread.
	 */
	HandlerFactory.WeakCallbackHandler resultHandler = HandlerFactory.createHandler(this, messageCallback);

	/**
	 * Wraps each network outcome in a Message for resultHandler. The what value is the request
	 * class code from the network layer, so it has to match a case in messageCallback to have any
	 * effect. cancel posts nothing.
	 */
	class NetResultCallback implements NetCallback {
		@Override
		public void loadData(int whatClass, JkxResponseBase respData) {
			// Message.obtain(handler) sets the target, so sendToTarget delivers the message to
			// resultHandler.
			Message message = Message.obtain(resultHandler);
			message.what = whatClass;
			message.obj = respData;
			message.sendToTarget();
		}

		@Override
		public void cancel(int rqtClass) {

		}

		@Override
		public void netError(int rqtClass, String errInfo) {
			Message message = Message.obtain(resultHandler);
			// Every network error is mapped to what 0, the case that toasts the text and finishes.
			message.what = 0;
			message.obj = errInfo;
			message.sendToTarget();
		}

		/**
		 * Overload for payloads that are not JkxResponseBase; routing is the same.
		 */
		@Override
		public void loadData(int whatClass, Object respData) {
			Message message = Message.obtain(resultHandler);
			message.what = whatClass;
			message.obj = respData;
			message.sendToTarget();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twodimcode);

		// Must run before any CameraManager.get() call, which happens in onResume, onPause and
		// ViewfinderView.onDraw.
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		RelativeLayout rl_sign_doctor = (RelativeLayout) findViewById(R.id.rl_sign_doctor);
		TextView tvTitles = (TextView) findViewById(R.id.iv_tv);
		// Stays false until surfaceCreated; onResume reads it to decide whether the camera can be
		// opened immediately.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		Intent intent = getIntent();
		// "1" and "2" are device-binding scans and "3" is a health-card scan returned to the
		// caller. Any other value, including a missing extra, shows the radio group so the user
		// can choose doctor or health code.
		String type = intent.getStringExtra("Type");
		if ("1".equals(type) || "2".equals(type)) {
			rl_sign_doctor.setVisibility(View.GONE);
			tvTitles.setText(getResources().getString(R.string.scan_bind));
		} else if ("3".equals(type)){
			rl_sign_doctor.setVisibility(View.GONE);
			tvTitles.setText(getResources().getString(R.string.scan_health_card));
		}else {
			rl_sign_doctor.setVisibility(View.VISIBLE);
			RadioGroup rgCategory = (RadioGroup) findViewById(R.id.rg_category);
			rgCategory.setOnCheckedChangeListener(this);
		}
		ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Older Android versions need push buffers for a camera preview surface; newer ones
			// ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// These are passed as null to CaptureActivityHandler when initCamera creates a new one.
		decodeFormats = null;
		characterSet = null;

		// The beep is disabled in silent or vibrate ringer mode. If no AudioManager is returned,
		// it stays enabled.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (audioService != null) {
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
		}
		initBeep();
		// Vibration is re-enabled on every resume, whatever the ringer mode.
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nulling the handler makes the next initCamera build a fresh one; closing the driver
		// releases the camera while the activity is paused.
		if (decodeHandler != null) {
			decodeHandler.quit();
			decodeHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 *
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param barcode
	 *            A bitmap of the camera data which was decoded.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		// Branches are tested in order: Type 1, Type 2, sourceCategory "2", Type 3, then doctor
		// URL. The sourceCategory test cannot hide Type 3, because the radio listener that sets it
		// is registered only when Type is not 1, 2 or 3.
		inactivityTimer.onActivity();
		viewfinderView.setResultBitmap(barcode);
		playBeepAndVibrate();
		Intent intent = getIntent();
		String type = intent.getStringExtra("Type");
		// Expected form: a device-type digit '1' or '2', then '&', then the ID. For example
		// "2&AB12" stores TYPE "2" and DEVICE_ID "AB12". Texts shorter than two characters are
		// rejected before substring could throw.
		if ("1".equals(type)) {
			String scanText = rawResult.getText();
			if (scanText.length() < 2) {
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.not_recognize_current_device), Toast.LENGTH_SHORT);
				finish();
				return;
			}
			String deviceType = scanText.substring(0, 1);
			String separator = scanText.substring(1, 2);
			if (("1".equals(deviceType))||("2".equals(deviceType))) {
			if ("&".equals(separator)){
				String deviceID = scanText.substring(2);
				SharedPreferences sp = getApplicationContext().getSharedPreferences("WiseBind", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("TYPE",deviceType);
				editor.putString("DEVICE_ID",deviceID);
				editor.apply();
				Intent newIntent = new Intent(this, JkxContentActivity.class);
				newIntent.putExtra("intent_bundle", scanText);
				finish();
			}else {
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.not_recognize_current_device), Toast.LENGTH_SHORT);
				finish();
			}
			}else {
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.not_recognize_current_device), Toast.LENGTH_SHORT);
				finish();
			}
		} else if ("2".equals(type)) {
			String scanText = rawResult.getText();
			if (scanText == null || scanText.length() < 15) {
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.old_people_homepage_tip9), Toast.LENGTH_SHORT);
				finish();
				return;
			}
			String deviceID = scanText.substring(0, 15);
			SharedPreferences sp = getApplicationContext().getSharedPreferences("OP_DEVICE_BIND", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("TYPE", "3");
			editor.putString("DEVICE_ID", deviceID);
			editor.apply();
			finish();
		} else if ("2".equals(sourceCategory)) {
			final String qrCode = rawResult.getText();
			LoadingUtil.show(this);
			Runnable request = new Runnable() {
				@Override
				public void run() {
					JkxHealthCardSignRequest signRequest = new JkxHealthCardSignRequest();
					signRequest.setQR_CODE_STR(qrCode);

					// The task is registered with the manager before it is started.
					NetRequest netRequest = NetManager.getInstance(CaptureActivity.this).requestHealthCardSign(new NetResultCallback(), signRequest);
					NetTaskManager netTaskMgr = NetTaskManager.getInstance(CaptureActivity.this);
					netTaskMgr.addTask(netRequest);
					netTaskMgr.startTask(netRequest);
				}
			};
			resultHandler.post(request);
		}else if ("3".equals(type)){
			String scanText = rawResult.getText();
			Intent newIntent = new Intent();
			newIntent.putExtra("qr_code", scanText);
			setResult( Activity.RESULT_OK,newIntent);
			finish();
		} else {
			String doctorID = "";
			String scanText = rawResult.getText();
			if (!scanText.contains("doctor/")) {
				ToastUtil.show(getResources().getString(R.string.not_recognize_current_dimen));
				finish();
				return;
			} else if (scanText.contains("/app/")) {
				ToastUtil.show(getResources().getString(R.string.not_find_current_doctor));
				finish();
				return;
			} else {
				int start = scanText.lastIndexOf("/");
				int end = scanText.length();
				doctorID = scanText.substring(start + 1, end);
			}
			SharedPreferences sp = getApplicationContext().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("Twodimcode_doctorID", doctorID);
			editor.apply();
			Intent newIntent = new Intent(CaptureActivity.this, JkxContentActivity.class);
			newIntent.putExtra("FragmentActionKey", 84);
			newIntent.putExtra("intent_bundle", new Bundle());
			startActivity(newIntent);
		}
	}

	/**
	 * If opening fails with an IOException or RuntimeException, it returns without creating
	 * decodeHandler, so nothing is decoded until the next resume. An existing handler is kept.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			// the camera could not be opened
			return;
		}
		if (decodeHandler == null) {
			decodeHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice if surfaceCreated repeats while the flag is set.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only clears the flag; the camera itself is closed in onPause.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while paused or when the camera failed to open.
	 */
	public Handler getHandler() {
		return decodeHandler;
	}

	/**
	 * With the result bitmap gone, ViewfinderView goes back to its animated scanning branch.
	 */
	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	/**
	 * Builds the player at most once per activity instance. On any failure mediaPlayer is left
	 * null, and playBeepAndVibrate then skips the sound. The volume control stream makes the
	 * hardware keys adjust the music stream the beep uses.
	 */
	private void initBeep() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// setDataSource has already taken the descriptor, so it can be closed before
				// prepare.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			} catch (RuntimeException e) {
				// the player does not take the sound
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		// playBeep is checked as well because a player prepared on an earlier resume can remain
		// while the current ringer mode disables the beep.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.iv_left) {
			finish();
		}
	}

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only "2" changes how handleDecode branches. "1" leads to the doctor-URL path, the same
        // as no selection.
        switch (checkedId) {
            case R.id.rb_doctor_code:
                sourceCategory = "1";
                break;

            case R.id.rb_health_code:
                sourceCategory = "2";
                break;
            default:
                break;
        }
    }

	@Override
	protected void initStatusBar() {
		super.initStatusBar();
		StatusBarUtil.setStatusBarMode(this, null);
	}
}
