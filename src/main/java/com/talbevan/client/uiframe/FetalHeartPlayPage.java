/*
 * Plays back a stored fetal heart monitoring record. setDetectResponse parses the comma-separated
 * heart rates and fetal movement entries from the response, then bindPlayViews fills the chart,
 * the doctor advice and the summary views, and creates the audio player for the MP3 address. A
 * timer task fires every 500 ms and, while playback is on and samples remain, posts to
 * playHandler. playHandler shows the current heart rate, scrolls the chart to that sample and
 * advances playIndex. The play button, the seek bar and the completion callback each adjust
 * playIndex so the chart follows the audio position.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.ADVICESRes;
import com.talbevan.client.rsp.obj.FetalMovementInfo;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.talbevan.client.tool.AudioPlayer;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.daltalix.chart.ADFetalHeartPlayChart;
import com.daltalix.chart.ChartCallback;
import com.daltalix.chart.FHRAndTocoPlayChartView;
import com.daltalix.chart.model.TimePoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 胎心监护回放页面
 */
public class FetalHeartPlayPage extends JkxBaseView implements
		View.OnClickListener, AudioPlayer.OnCompleteListener {

	/**
	 * Message code that playHandler handles; it is the only code sent to it.
	 */
	private static final int DATA_SET = 0;
	private TextView timeLongText, heartRateText, movementText, recordTimeText;
	private ImageView playButton;
	private TextView currentPlayTimeText,sumPlayTimeText;
	private SeekBar seekBar;
	private LinearLayout doctorAdviceLayout;
	private TextView doctorNameText, doctorAdviceText;
	private Button evaluationButton;
	
	/**
	 * Heart rate samples parsed from the response; tocoValues is cleared but never filled in this
	 * class, so the chart receives an empty contraction list.
	 */
	private ArrayList<Integer> heartRates,tocoValues;
	private JkxQueryHeartDetectResponse detectResponse;
	private ArrayList<TimePoint> fetalMovements;
	private ADFetalHeartPlayChart playChart;
	private AudioPlayer audioPlayer;
	private Timer timer = new Timer();

	/**
	 * Set by the play button and read on the timer thread, hence volatile; it stays true after
	 * playback completes, and only audioPlayer.isPlaying() then holds the timer back.
	 */
	private volatile boolean playing = false;
	/**
	 * Set by onCompleted so that the next press of play rewinds playIndex to the first sample
	 * before the audio restarts.
	 */
	private boolean restartPending = false;

	/**
	 * Grows by one line per handled tick and is written out whole on each tick.
	 */
	private String logText = "";

	public FetalHeartPlayPage(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_heart_custody_play_view, null);
	}

	public void setTitleHandler(Handler titleHadnler) {
		View titleView = mJkxView
				.findViewById(R.id.jkx_title_center);
		LoadingUtil.bind(titleView, titleHadnler);
	}

	@Override
	protected void initJkxData() {
		initTitleButtons();
	}
	
	public void initTitleButtons(){
		Button backButton = (Button) mJkxView
				.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView titleTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleTextView.setText(mContext.getResources().getString(R.string.fetal_check));
		
		TextView sendDoctorTextView = (TextView) mJkxView
				.findViewById(R.id.jkx_title_right);
		sendDoctorTextView.setText(mContext.getResources().getString(R.string.send_doctor));
		sendDoctorTextView.setVisibility(View.VISIBLE);
		sendDoctorTextView.setOnClickListener(this);
	}

	/**
	 * Call once per page before playback: bindPlayViews schedules progressTask, and a TimerTask
	 * can be scheduled only once, so a second call throws IllegalStateException. Each
	 * MONITORING_STR entry goes through Integer.parseInt, so a non-numeric entry throws
	 * NumberFormatException, while an empty string leaves the list empty.
	 */
	public void setDetectResponse(JkxQueryHeartDetectResponse response) {
		detectResponse = response;
		//心跳
		if(heartRates == null) {
			heartRates = new ArrayList<Integer>();
		}
		heartRates.clear();
		if(!"".equals(detectResponse.getMONITORING_STR())) {
			String[] heartRatesArray = detectResponse.getMONITORING_STR().split(",");
			for(int i=0;i<heartRatesArray.length;i++) {
				heartRates.add(Integer.parseInt(heartRatesArray[i]));
			}
		}
		
		//宫缩
		if(tocoValues == null) {
			tocoValues = new ArrayList<Integer>();
		}
		tocoValues.clear();
		//胎动
		if(fetalMovements == null) {
			fetalMovements = new ArrayList<TimePoint>();
		}
		fetalMovements.clear();
		// Each comma-separated entry becomes one FetalMovementInfo point for the chart.
		if(!"".equals(detectResponse.getFETALMOVEMENT_NUM())){
			String[] movementArray = detectResponse.getFETALMOVEMENT_NUM().split(",");
			for(int i=0;i<movementArray.length;i++) {
				TimePoint info = new FetalMovementInfo(movementArray[i]);
				fetalMovements.add(info);
			}
		}
		bindPlayViews();
	}

	/**
	 * Writes the whole text to the same file under jkx/logcat on external storage each time; open,
	 * write and close failures are only printed.
	 */
	private void saveLog(String logText) {
		File ff = new File(Environment.getExternalStorageDirectory().toString()
				+ "/jkx/logcat/");
		if (!ff.exists()) {
			ff.mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(Environment.getExternalStorageDirectory()
					.toString() + "/jkx/logcat/" + "2" + ".txt");
			try {
				fos.write(logText.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}


	public void bindPlayViews() {
		playChart = (ADFetalHeartPlayChart) mJkxView.findViewById(R.id.adPlayChart);
		playChart.setData(heartRates, tocoValues);
		
		doctorAdviceLayout = (LinearLayout) mJkxView.findViewById(R.id.layout_doctor_advice);
		doctorNameText = (TextView) mJkxView.findViewById(R.id.tv_doctor_name);
		doctorAdviceText = (TextView) mJkxView.findViewById(R.id.tv_doctor_advice);
		evaluationButton = (Button) mJkxView.findViewById(R.id.bt_evaluation);
		evaluationButton.setOnClickListener(this);
		
		// Only the first advice entry is shown; E_STATUS "1" gives the button its
		// already-evaluated look and disables clicks on it.
		if(detectResponse.getADVICES() != null && detectResponse.getADVICES().size()>0) {
			doctorAdviceLayout.setVisibility(View.VISIBLE);
			doctorNameText.setText(((ADVICESRes) detectResponse.getADVICES().get(0)).getD_NAME());
			doctorAdviceText.setText(((ADVICESRes) detectResponse.getADVICES().get(0)).getADVICE());
			if("1".equals(((ADVICESRes) detectResponse.getADVICES().get(0)).getE_STATUS())) {
				//已评价
				evaluationButton.setText(mContext.getResources().getString(R.string.already_pingjia));
				evaluationButton.setBackgroundResource(R.drawable.bg_shap_button_5);
				evaluationButton.setFocusable(false);
				evaluationButton.setClickable(false);
			}
		}else{
			doctorAdviceLayout.setVisibility(View.GONE);
		}
		
		timeLongText = (TextView) mJkxView.findViewById(R.id.time_long);
		heartRateText = (TextView) mJkxView.findViewById(R.id.taixinlv);
		// Shows 0BPM until the first tick reports a sample.
		heartRateText.setText("0BPM");
		movementText = (TextView) mJkxView.findViewById(R.id.taidong);
		recordTimeText = (TextView) mJkxView.findViewById(R.id.luzhi_time);
		recordTimeText.setText(detectResponse.getMONITORING_TIME());

		playButton = (ImageView) mJkxView.findViewById(R.id.play);
		currentPlayTimeText = (TextView) mJkxView.findViewById(R.id.current_play_time);
		sumPlayTimeText = (TextView) mJkxView.findViewById(R.id.sum_play_time);
		seekBar = (SeekBar) mJkxView.findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekListener());
		Uri uri = Uri.parse(detectResponse.getMP3());
		
		// The player gets the seek bar, the play button and both time labels to drive itself; this
		// page only listens for completion.
		audioPlayer = new AudioPlayer(mContext, seekBar, playButton,
				currentPlayTimeText,sumPlayTimeText, uri);
		audioPlayer.setListener(this);

		timeLongText.setText(detectResponse.getMONITORING_DURATION());
		playButton.setOnClickListener(this);

		// String.split on an empty string yields one empty element, so without the check below an
		// empty FETALMOVEMENT_NUM would count as 1; "a,b,c" counts 3.
		int movementCount = detectResponse.getFETALMOVEMENT_NUM().split(",").length;
		if("".equals(detectResponse.getFETALMOVEMENT_NUM())){
			movementCount = 0;
		}
		movementText.setText(movementCount + mContext.getResources().getString(R.string.times));
		playChart.getPlayChartView().setFetalMovements(fetalMovements);
		// Manual scrolling is off, so only playHandler moves the chart.
		playChart.getPlayChartView().setScrollEnabled(false);
		playChart.setChartCallback(new ChartCallback() {
			@Override
			public void onLevelChanged(int level) {
			}
			@Override
			public void onPositionChanged(int position) {
			}
		});
		// progressTask runs on the timer's own thread, so it only posts a message, and all view
		// changes happen in playHandler.
		timer.schedule(progressTask, 0, 500); // 启动定时任务，每隔0.5秒检查一次
		HorizontalScrollView scrollView = playChart.getScrollView();
		scrollView.scrollTo(100, scrollView.getScrollY());
		
		playChart.getPlayChartView().getWidth();

	}

	/**
	 * Each tick shows one sample, so one sample is consumed per 0.5 s of playback; playIndex 20 is
	 * reached after about 10 s. It starts at 0 and is rewound to 0 after a completed playback.
	 */
	volatile int playIndex = 0;
	TimerTask progressTask = new TimerTask() {
		public void run() {
			// A tick is posted only while all three hold; paused audio, finished audio or a
			// used-up sample list each stop the chart.
			if (playing && audioPlayer.isPlaying() && playIndex < heartRates.size())
				playHandler.sendEmptyMessage(DATA_SET);
		}
	};
	/**
	 * Built with the no-argument constructor, so messages are handled on the thread that created
	 * the page, which lets this handler update views.
	 */
	Handler playHandler = new Handler() { // 处理消息的Handler对象
		@Override
		public void handleMessage(Message msg) {
			// Checked again because a message queued earlier can arrive after playIndex has
			// reached the end.
			if (playIndex >= heartRates.size())
				return;
			// 更新胎心率
			heartRateText.setText(heartRates.get(playIndex) + "BPM");

			// 更新图像
			HorizontalScrollView scrollView = playChart.getScrollView();
			FHRAndTocoPlayChartView playChartView = playChart.getPlayChartView();
			int scrollWidth = playChartView.getWidth();
			
			// The scroll offset in pixels is the sample index times the point width: with 3 px
			// points, playIndex 20 scrolls to 60 px.
			int scroll = (int) (playChartView.getPointWidth()*playIndex);
			
			Log.e("adplaychartdata", scroll + "");
			String logMessage = "adplaychartdata:" + scroll + "\n";
			logText = logText + logMessage;
			saveLog(logText);
			scrollView.scrollTo(scroll, scrollView.getScrollY());
			playIndex++;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn: {
			mEventCallBack.onCallback(1, null);
			break;
		}
		case R.id.jkx_title_right: {
			// 发送给医生
			if(detectResponse.getSEND_STATUS().equals("1")) {
				ToastUtil.show(mContext, mContext.getResources().getString(R.string.record_sended), Toast.LENGTH_SHORT);
			}else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("heart_detect_detail", detectResponse);
				mEventCallBack.onCallback(4, bundle);
			}
			break;
		}
		case R.id.play:

			// Toggles on the player's real state, not on the playing flag.
			if (audioPlayer.isPlaying()) {
				playing = false;
				audioPlayer.pause();
				playButton.setBackgroundResource(R.drawable.icon_txjh_bofang);
			} else {
				playing = true;
				if (restartPending) {
					playIndex = 0;
					restartPending = false;
				}
				audioPlayer.start();
				playButton.setBackgroundResource(R.drawable.icon_txjh_stop);
			}
			break;
		case R.id.bt_evaluation:
			//评价
			Bundle bundle = new Bundle();
			// Sends the first advice's ID and D_ID with record type "7" under code 5; this case
			// has no break and runs into default, which does nothing.
			bundle.putString("RECORD_ID", ((ADVICESRes) detectResponse.getADVICES().get(0)).getID());
			bundle.putString("RECORD_TYPE", "7");
			bundle.putString("DOCTOR_ID", ((ADVICESRes) detectResponse.getADVICES().get(0)).getD_ID());
			mEventCallBack.onCallback(5, bundle);
		default:
			break;
		}
	}

	/**
	 * A null response only shows the please-wait toast; a non-null one is not used.
	 */
	public void showBrChildResult(JkxQueryBrChildResponse response) {
		if (response == null) {
			String message = mContext.getResources().getString(R.string.please_wait);
			ToastUtil.show(mContext,message, Toast.LENGTH_SHORT);
			return;
		}

	}

	/**
	 * Releases the player and cancels the timer; after this no ticks run and the timer cannot be
	 * scheduled again.
	 */
	public void stopPlayback() {
		audioPlayer.release();
		timer.cancel();
	}

	@Override
	public void onCompleted() {
		restartPending = true;
	}

	/**
	 * Maps the seek bar to audio milliseconds and then to a sample index, so chart and audio stay
	 * in step.
	 */
	class SeekListener implements SeekBar.OnSeekBarChangeListener {
		int seekPoson;

		@Override
		public void onProgressChanged(SeekBar seekBar, int _seek,
				boolean fromUser) {
			if (audioPlayer.mediaPlayer == null)
				return;
			// Progress becomes milliseconds: progress 50 of max 100 on a 120000 ms track gives
			// 60000 ms. The product is formed in int arithmetic before the division.
			seekPoson = _seek * audioPlayer.mediaPlayer.getDuration()
					/ seekBar.getMax();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (audioPlayer.mediaPlayer == null)
				return;
			// Seeks only when the drag ends, then sets the sample index at one sample per 500 ms,
			// so 60000 ms gives playIndex 120.
			audioPlayer.mediaPlayer.seekTo(seekPoson);
			playIndex = seekPoson / 500;
		}

	}

}
