/*
 * Shows step counts, distance and calories for one day out of a list of daily pedometer records,
 * with buttons to step back and forward through the days. applyUserInfo stores height and weight
 * and starts the load; PedoLoadThread asks the SDK for records and posts them to messenger, and
 * handler copies them into pedoData and shows the entry at dayOffset. dayOffset indexes pedoData
 * with 0 as today, and the left and right buttons raise and lower it before calling showPedoData.
 * showPedoData sets the title and button visibility from dayOffset and asks the SDK to turn step
 * counts plus height and weight into distance and calories.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rsp.obj.JkxBraceletDeviceResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.RoundProgressBarWithText;
import com.garbebex.sharkey.sdk.api.comm.bean.PedoData;
import com.garbebex.sharkey.sdk.api.comm.bean.PedoRes;
import com.garbebex.sharkey.sdk.api.pedo.ISharkeyPedoApi;
import com.garbebex.sharkey.sdk.api.pedo.bean.SportsRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportDataView extends JkxBaseView implements View.OnClickListener{
	
	private TextView titleView; // 标题
	private RoundProgressBarWithText stepProgress; // 步数显示条
	private TextView distanceText; // 距离
	private TextView calorieText; // 千卡
	private TextView walkStepText; // 步行步数
	private TextView walkDistanceText; // 步行距离
	private TextView walkCalorieText; // 步行千卡
	private TextView runStepText; // 跑步步数
	private TextView runDistanceText; //跑步距离
	private TextView runCalorieText; //跑步千卡
	private Button leftButton; //前一天按钮
	private Button rightButton; //后一天按钮
	private ArrayList<PedoData> pedoData;//计步数据
	/**
	 * Height and weight passed to getSportsRes; they are set only in applyUserInfo and stay 0
	 * until it runs.
	 */
	private int height;
	private int weight;
	/**
	 * Index into pedoData of the day shown; 0 is today, 1 yesterday, and larger values go further
	 * back.
	 */
	private int dayOffset = 0;
	
	public SportDataView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);

	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_bracelet_device_sport_data, null);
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
		titleView.setText(mContext.getResources().getString(R.string.today_sport));
		

	}
	
	/**
	 * 获取num天前的日期
	 * @param beginDate
	 * @param num
	 * @return
	 */
	public Date dateBefore(Date beginDate, int num) {
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(beginDate);
	    // Subtracting from the day-of-month field lets the lenient Calendar roll into earlier
	    // months; for example 2 days before the 1st gives the second-to-last day of the previous
	    // month.
	    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - num);
	    return calendar.getTime();
	}
	
	public void applyUserInfo(UserInfo userInfo) {
		// A missing or empty height falls back to 170, and a missing or empty weight to 65.
		// Decimal text such as "65.5" is rounded, and text that is not a number also falls back
		// to these defaults.
		String str_userWeight = userInfo.weight == null ? "" : userInfo.weight;
		String str_userHeight = userInfo.height == null ? "" : userInfo.height;
		
		if (str_userHeight.equals("")) {
			str_userHeight = "170";
		}
		if (str_userWeight.equals("")) {
			str_userWeight = "65";
		}
		// Parsing as a double and rounding accepts both "170" and "170.6", the latter giving 171.
		try { height = (int) Math.round(Double.parseDouble(str_userHeight.trim())); } catch (NumberFormatException e) { height = 170; }
		try { weight = (int) Math.round(Double.parseDouble(str_userWeight.trim())); } catch (NumberFormatException e) { weight = 65; }
		/**
		 * 加载计步数据
		 */
		loadPedoData();
	}
	
	/**
	 * 加载计步数据
	 */
	private void loadPedoData() {
		// The indicator shown here is dismissed by handler when PedoLoadThread reports back.
		LoadingUtil.show(mContext);
		new PedoLoadThread().start();
	}
	
	/**
	 * 显示计步数据
	 * @param pedo_data
	 */
	private void showPedoData(PedoData pedo_data) {
		/**
		 * 显示日期
		 */
		SimpleDateFormat localtime = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		// Offsets 0 and 1 use fixed titles; any other offset shows the date that many days before
		// now as yyyy-MM-dd, so offset 3 shows the date three days ago.
		if(dayOffset == 0){
			titleView.setText(mContext.getResources().getString(R.string.today_sport));
		}else if(dayOffset == 1){
			titleView.setText(mContext.getResources().getString(R.string.yesterday_sport));
		}else{
			titleView.setText(localtime.format(dateBefore(date, dayOffset)));
		}
		/**
		 * 根据日期不同显示按钮
		 */
		if (dayOffset == 0) {
			// At offset 0 the forward button is hidden since there is no later day; offsets 1 to 5
			// show both buttons, and 6 or more hides the back button.
			rightButton.setVisibility(View.GONE);
		} else if (dayOffset > 0 && dayOffset < 6) {
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
		}
		ISharkeyPedoApi pedo = JkxApp.getInstance().getSharkeyFunc().pedo();
		// The total of run plus walk steps picks the rating: under 2000 henshao, 2000 to 3999
		// normal, 4000 to 7999 bucuo, 8000 and up henhao.
		int total = pedo_data.getRunNumData()+pedo_data.getWalkNumData();
		stepProgress.setstepSize(total+"");
		if(total<2000){
		stepProgress.setstepValue(mContext.getResources().getString(R.string.henshao));//总步数--很少
		}else if(total<4000&&total>=2000){
		stepProgress.setstepValue(mContext.getResources().getString(R.string.normal));//总步数--普通
		}else if(total<8000&&total>=4000){
		stepProgress.setstepValue(mContext.getResources().getString(R.string.bucuo));//总步数--不错
		}else{
		stepProgress.setstepValue(mContext.getResources().getString(R.string.henhao));//总步数--很好
		}
		
		// Progress is steps divided by 100, so 5000 steps gives 50.0.
		stepProgress.setProgress(total/100.0F);
		
		//修改字段 type:1 为计步
		PedoData data = new PedoData();
		// This fresh PedoData carries type 1 and the two step counts; getSportsRes combines it
		// with height and weight to produce the total, walk and run distances and calories.
		data.setType(1);
		data.setRunNumData(pedo_data.getRunNumData());//跑步步数
		data.setWalkNumData(pedo_data.getWalkNumData());//行走步数
		
		SportsRes result = pedo.getSportsRes(data, height, weight);
		
		//显示总的运动情况
		distanceText.setText(result.getDistance()+"");// 总的距离 
		calorieText.setText(result.getkCal()+"");  //总的卡路里
		//显示行走运动情况
		walkStepText.setText(pedo_data.getWalkNumData()+mContext.getResources().getString(R.string.step));//行走步数
		walkDistanceText.setText(result.getDistanceWalk()+mContext.getResources().getString(R.string.kilometer));//行走距离
		walkCalorieText.setText(result.getkCalWalk()+mContext.getResources().getString(R.string.qianka));//行走卡路里
		//显示跑步运动情况
		runStepText.setText(pedo_data.getRunNumData()+mContext.getResources().getString(R.string.step));//跑步步数
		runDistanceText.setText(result.getDistanceRun()+mContext.getResources().getString(R.string.kilometer));//跑步距离
		runCalorieText.setText(result.getkCalRun()+mContext.getResources().getString(R.string.qianka));//跑步卡路里
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		stepProgress = (RoundProgressBarWithText)mJkxView.findViewById(R.id.sportData);
		stepProgress.setProgress(0);
		//总距离
		distanceText = (TextView)mJkxView.findViewById(R.id.kilometer);
		//消耗总千卡
		calorieText = (TextView)mJkxView.findViewById(R.id.qianka);
		//步行步数显示
		walkStepText = (TextView)mJkxView.findViewById(R.id.walkstepSize);
		//步行距离显示
		walkDistanceText = (TextView)mJkxView.findViewById(R.id.walkstepKilometer);
		//步行千卡显示
		walkCalorieText = (TextView)mJkxView.findViewById(R.id.walkstepqianka);
		//跑步步数显示
		runStepText = (TextView)mJkxView.findViewById(R.id.runstepSize);
		//跑步距离显示
		runDistanceText = (TextView)mJkxView.findViewById(R.id.runstepKilometer);
		//跑步千卡显示
		runCalorieText = (TextView)mJkxView.findViewById(R.id.runstepqianka);
		/**
		 * 前一天 后一天
		 */
		leftButton = (Button)mJkxView.findViewById(R.id.left);
		leftButton.setOnClickListener(this);
		rightButton = (Button)mJkxView.findViewById(R.id.right);
		rightButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		PedoData pedo_data;
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			
			mEventCallBack.onCallback(1, null);
			
			break;
		case R.id.left:
			
			// Going back is allowed only while the next older index exists, so with 7 records the
			// offset stops at 6; a null list or reaching the end shows the nodata_linkdevice toast
			// instead.
			if (pedoData != null && dayOffset + 1 < pedoData.size())
			{
				dayOffset++;
				
				pedo_data = pedoData.get(dayOffset);
				showPedoData(pedo_data);
			}
			else
			{
				Toast.makeText(mContext, mContext.getResources().getString(R.string.nodata_linkdevice), Toast.LENGTH_SHORT).show();
			}
			break;
			 
			
		case R.id.right:
			
			// Going forward only requires loaded data; showPedoData hides this button once the
			// offset reaches 0.
			if (pedoData != null)
			{
				dayOffset--;
				pedo_data = pedoData.get(dayOffset);
				showPedoData(pedo_data);
			}
			else
			{
				Toast.makeText(mContext, mContext.getResources().getString(R.string.nodata_linkdevice), Toast.LENGTH_SHORT).show();
			}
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
			// Both outcomes close the indicator opened by loadPedoData.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case msgLoaded:
				PedoRes pedoRes = (PedoRes)msg.obj;
				List<PedoData> pedoInfo = pedoRes.getPedoInfos();
				if (pedoData == null)
				{
					pedoData = new ArrayList<PedoData>();
				}
				// pedoData is refilled in place from the SDK list, so later button taps index this
				// copy.
				pedoData.clear();
				pedoData.addAll(pedoInfo);
				// The current dayOffset is reused while in range, so a reload keeps the day being viewed.
				if (dayOffset >= pedoInfo.size()) dayOffset = Math.max(0, pedoInfo.size() - 1);
				// With no records nothing is shown and dayOffset has been set to 0; otherwise the
				// clamp above has made the lookup valid, so offset 5 with 3 records was pulled
				// back to 2.
				if (pedoInfo.isEmpty()) break;
				PedoData pedo_data = pedoInfo.get(dayOffset);
				showPedoData(pedo_data);
				break;
				
			case msgFailed:
				// Dropping the list makes both day buttons show the nodata_linkdevice toast until
				// a later load succeeds.
				pedoData = null;
				break;

			default:
				break;
			}
			
		}
	};
	
	/**
	 * Built after handler so the callback is non-null; PedoLoadThread posts its result through it.
	 */
	HandlerFactory.WeakCallbackHandler messenger = HandlerFactory.createHandler(this, handler);
	class PedoLoadThread extends Thread{

		@Override
		public void run() {
			// Blocking SDK request with argument 7, run off the view's thread; the local pedoData
			// here shadows the list field. A res of 0 sends the PedoRes as msgLoaded, any other
			// value sends msgFailed without a payload.
			PedoRes pedoData = JkxApp.getInstance().getSharkeyFunc().comm().getPedo(7);
			if (pedoData.getRes()==0) {
				Message msg = new Message();
				msg.obj = pedoData;
				msg.what = msgLoaded;
				messenger.sendMessage(msg);
			}else {
				Message msg = new Message();
				msg.what = msgFailed;
				messenger.sendMessage(msg);
			}

		}
		
	}

}
