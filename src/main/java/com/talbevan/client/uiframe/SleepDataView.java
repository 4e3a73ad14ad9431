/*
 * Fetches the sleep record from the device SDK on a worker thread and shows it as a round progress
 * bar with a rating, deep and light sleep totals, and a list of sleep periods. The constructor
 * starts the load once the base constructor has built the widgets. loadSleepData shows a loading
 * indicator; SleepLoadThread fetches the record and posts it to messenger; handler dismisses the
 * indicator, runs the SDK analysis, refills sleepDetails and updates the summary. sleepDetails is
 * shared between handler and SleepAdapter, which reads it for every row.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.RoundProgressBarWithText;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SleepDataView extends JkxBaseView implements View.OnClickListener {
	
	private TextView titleView; // 标题
	private RoundProgressBarWithText sleepProgress; // 睡眠显示条
	private TextView deepSleepText; // 深睡时间
	private TextView lightSleepText; // 浅睡时间
	private ListViewForScrollView detailList; // 睡眠时间段
	private List<SleepDetailBean> sleepDetails;
	private SleepAdapter detailAdapter;
	/**
	 * One formatter reused by every list row; it prints 24-hour hours and minutes in the default
	 * time zone.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm"); 
	
	public SleepDataView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
		// Started here, once the fields below (messenger) are set; initJkxData runs inside super.
		loadSleepData();
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_bracelet_device_sleep_data, null);
	}
	
	/**
	 * 标题设置
	 */
	private void initTitle()
	{
		Button button = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		
		titleView = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.today_sleep));
		

	}
	
	/**
	 * 加载睡眠数据
	 */
	private void loadSleepData() {
		LoadingUtil.show(mContext);
		new SleepLoadThread().start();
	}
	
	/**
	 * 显示睡眠数据
	 * @param sleepData
	 */
	private void showSleepData(SleepDataBean sleepData) {
		
		// The rating uses total minutes: under 360 gives jiao_cha, 360 to 479 gives normal, 480
		// and above gives jiao_hao; for example 420 falls in the middle band.
		int total = sleepData.getSleep_time_total();
		sleepProgress.setsleepTime(total+"");
		if(total < 360)//睡眠不足6小时
		{
		sleepProgress.setsleepValue(mContext.getResources().getString(R.string.jiao_cha));
		}else if(total>=360&&total<480){
		//睡眠6至8小时
		sleepProgress.setsleepValue(mContext.getResources().getString(R.string.normal));
		}else {
		//睡眠8小时及以上
		sleepProgress.setsleepValue(mContext.getResources().getString(R.string.jiao_hao));
		}
		// The ring is kept at zero progress, so only the total text and the rating carry the
		// value.
		sleepProgress.setProgress(0);
		// Minutes are split into hours and remainder with no zero padding, so 65 deep minutes
		// shows as "1:5".
		int deepHour = sleepData.getSleep_time_deep() / 60;
		int deepMin = sleepData.getSleep_time_deep() % 60;
		int lightHour = sleepData.getSleep_time_light() / 60;
		int lightMin = sleepData.getSleep_time_light() %60;
		deepSleepText.setText(deepHour+":"+deepMin);
		lightSleepText.setText(lightHour+":"+lightMin);
		
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		sleepProgress = (RoundProgressBarWithText)mJkxView.findViewById(R.id.sleepData);
		sleepProgress.setProgress(0);
		
		deepSleepText = (TextView)mJkxView.findViewById(R.id.deepsleep);
		lightSleepText = (TextView)mJkxView.findViewById(R.id.lightsleep);
		
		detailList = (ListViewForScrollView)mJkxView.findViewById(R.id.deep_sleep_list);
		// The adapter is attached while sleepDetails is still null; getCount reports 0 then, so
		// the list starts empty until the first load.
		detailAdapter = new SleepAdapter();
		detailList.setAdapter(detailAdapter);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			
			mEventCallBack.onCallback(1, null);
			
			break;

		default:
			break;
		}
		
	}
	
	public void bindHandler(Handler handler)
	{
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	
	@Override
	protected void initJkxData() {
		initTitle();
		initViews();
	}

	public void handleResponse(JkxBraceletDeviceResponse rsp_obj) {

	}
	
	private final int msgLoaded = 1;
	private final int msgFailed = 2;
	
	HandlerFactory.MessageCallback handler = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
			// Both outcomes close the indicator opened by loadSleepData.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case msgLoaded:
				SleepDataBean sleepData = (SleepDataBean)msg.obj;
				// The raw record is passed through the SDK's analysisSleepData, and the returned
				// bean's detail list and totals are what get displayed.
				sleepData = JkxApp.getInstance().getSharkeyFunc().sleep().analysisSleepData(sleepData);
				if (sleepDetails == null)
					sleepDetails = new ArrayList<SleepDetailBean>();
				// The list is cleared and refilled in place so the adapter keeps reading the same
				// object; notifyDataSetChanged then redraws the rows.
				sleepDetails.clear();
				sleepDetails.addAll(sleepData.getDetailList());
				detailAdapter.notifyDataSetChanged();
				showSleepData(sleepData);
				break;
				
			// On failure only the indicator is closed, so whatever was shown before stays on
			// screen.
			case msgFailed:
				
				break;

			default:
				break;
			}
			
		}
	};
	
	/**
	 * Built after handler so the callback is non-null; SleepLoadThread posts through it, which
	 * moves the result off the worker thread into handleMessage.
	 */
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);

	class SleepLoadThread extends Thread{

		@Override
		public void run() {
			// Blocking SDK call kept off the thread that built the view; a res of 0 counts as
			// success and the bean travels in msg.obj, while any other value sends msgFailed with
			// no payload.
			SleepDataBean sleepData = JkxApp.getInstance().getSharkeyFunc().comm().getSleepData();
			if (sleepData.getRes()==0) {
				Message msg = new Message();
				msg.what = msgLoaded;
				msg.obj = sleepData;
				messenger.sendMessage(msg);
			}else {
				Message msg = new Message();
				msg.what = msgFailed;
				messenger.sendMessage(msg);
			}

		}
		
	}
	
	class SleepAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Null and empty both give 0 rows, which keeps getView from ever reading a null list.
			return sleepDetails == null ? 0 : sleepDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return sleepDetails == null ? null
					: sleepDetails.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
			// convertView is null; otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_deep_sleep_item, null);
				holder = new ViewHolder();
				holder.timeLong = (TextView) convertView.findViewById(R.id.timelong);
				holder.timeFromTo = (TextView) convertView.findViewById(R.id.timefromto);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			SleepDetailBean detail = sleepDetails.get(position);
			// getDeep is split into hours and minutes, so 95 gives 1 hour 35 minutes in the text
			// built from the sleep_long, hour and minutes resources.
			int long_hour = detail.getDeep()/60;
			int long_min = detail.getDeep()%60;
			holder.timeLong.setText(mContext.getResources().getString(R.string.sleep_long)+":"+long_hour+mContext.getResources().getString(R.string.hour)+long_min+mContext.getResources().getString(R.string.minutes));
			// Both ends are formatted with timeFormat and joined with a hyphen.
			String str_start = timeFormat.format(detail.getSleepStartMinutes());
			String str_end = timeFormat.format(detail.getSleepEndMinutes());
			holder.timeFromTo.setText(str_start + "-" + str_end);
			return convertView;
			
		}
		
		class ViewHolder {
			TextView timeLong;
			TextView timeFromTo;
		}
}

}
