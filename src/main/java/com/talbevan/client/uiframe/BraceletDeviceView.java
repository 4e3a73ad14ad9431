/*
 * Shows a paired wristband's battery level and lets the user open the sleep, sport, device and
 * profile screens or upload the band's data. Clicks and profile checks go upward as numbered
 * events through mEventCallBack. Slow band queries run on short worker threads, which post their
 * results to handler, and its callback updates the views. An upload is a chain: a sleep read fills
 * healthData, the sleep step then starts a pedometer read, and the pedometer step adds sport
 * figures computed from the height and weight set by applyUserProfile before sending the JSON out
 * as event 7.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rqt.obj.JkxBraceletDataUploadRequest;
import com.talbevan.client.rsp.obj.JkxBabyInfoResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.garbebex.sharkey.sdk.ISharkeyFunc;
import com.garbebex.sharkey.sdk.Sharkey;
import com.garbebex.sharkey.sdk.api.comm.bean.PedoData;
import com.garbebex.sharkey.sdk.api.comm.bean.PedoRes;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyConnApi;
import com.garbebex.sharkey.sdk.api.pedo.bean.SportsRes;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BraceletDeviceView extends JkxBaseView implements View.OnClickListener
{
    private TextView connectDeviceText;
    private TextView uploadDataButton;
    
    private ImageView batteryIcon;
    private TextView batteryPercentText;
    
    /**
     * The sleep step creates this object and the sport step completes it. The sport step assumes
     * the sleep step of the same upload has already set it.
     */
    private JSONObject healthData;
    
    /**
     * Rounded profile values that applyUserProfile stores and getSportsRes receives. They stay 0
     * until that method runs.
     */
    private int height;
    private int weight;
    
    
    public BraceletDeviceView(Context context, EventCallback eventCallBack)
    {
        super(context, eventCallBack);
    }
    
    @Override
    protected void createJkxLayout()
    {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_bracelet_device, null);
    }
    
    private void initTitleBar()
    {
        Button leftBtn = (Button)mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView centerText = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
        centerText.setText(mContext.getResources().getString(R.string.bracelet_only));
    }
    
    /**
     * Null or empty height falls back to 170 and weight to 65. These values feed getSportsRes in
     * MSG_SPORT. Decimal text such as "65.5" is rounded, and text that is not a number also
     * falls back to these defaults.
     */
    public void applyUserProfile(UserInfo userInfo)
    {
        String weightD = "";
        if (userInfo.weight == null) {
			weightD = "";
		}
        else
        {
            weightD  = userInfo.weight;
        }
        
        String heightD = "";
        if (userInfo.height == null) 
        {
            heightD = "";
        }
        else 
        {
            heightD = userInfo.height;
        }
        
        // Whitespace-only text passes this check. It reaches the parse below, trims to nothing,
        // throws, and still ends up at the default.
        if (heightD.equals("")) 
        {
            heightD = "170";
        }
        if (weightD.equals("")) 
		{
            weightD = "65";
		}
        
        // Trimming first lets padded text parse: " 172.4 " becomes 172.4 and rounds to 172.
        try { height = (int) Math.round(Double.parseDouble(heightD.trim())); } catch (NumberFormatException e) { height = 170; }
        try { weight = (int) Math.round(Double.parseDouble(weightD.trim())); } catch (NumberFormatException e) { weight = 65; }

    }
    
    /**
     * Records today as the last upload day and disables the upload button, so initViews keeps the
     * button disabled until the formatted day changes.
     */
    public void markUploadedToday()
    {
        // Uses the same pattern as initViews, because the check there needs the two strings to
        // match exactly.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = sdf.format(new Date(System.currentTimeMillis()));
        
        SharedPreferences spf = mContext.getSharedPreferences("Bracelet_Upload",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        edit.putString("CURRDATE", currDate);
        // commit writes synchronously, so the stored day is in place before the button changes.
        edit.commit();
        
        
        uploadDataButton.setClickable(false);
        uploadDataButton.setText(mContext.getResources().getString(R.string.data_already_synchronization));
    }
    
    private void initViews()
    {
        connectDeviceText = (TextView) mJkxView.findViewById(R.id.connect_device);
        connectDeviceText.setOnClickListener(this);
        
        uploadDataButton = (TextView) mJkxView.findViewById(R.id.upload_data);
        uploadDataButton.setOnClickListener(this);
        
        // Compares today's formatted day with the day markUploadedToday stored. With no stored day
        // the lookup returns its default, which never matches a formatted date, so the button
        // starts enabled.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = sdf.format(new Date(System.currentTimeMillis()));
        String prevDate = mContext.getSharedPreferences("Bracelet_Upload",Context.MODE_PRIVATE).getString("CURRDATE", "");
        if (currDate.equals(prevDate)) 
        {
            uploadDataButton.setClickable(false);
            uploadDataButton.setText(mContext.getResources().getString(R.string.data_already_synchronization));
        }
        else 
        {
            uploadDataButton.setClickable(true);
            uploadDataButton.setText(mContext.getResources().getString(R.string.upload_data));
        }
        
        // Rows are registered by layout id and onClick routes them by that id, so R.id.sleep leads
        // to event 3 and R.id.sport to event 4, whatever the local variable is called.
        RelativeLayout sportLay = (RelativeLayout)mJkxView.findViewById(R.id.sleep);
        sportLay.setOnClickListener(this);
        
        RelativeLayout sleepLay = (RelativeLayout)mJkxView.findViewById(R.id.sport);
        sleepLay.setOnClickListener(this);
        
        RelativeLayout deviceLay = (RelativeLayout)mJkxView.findViewById(R.id.device);
        deviceLay.setOnClickListener(this);
        
        RelativeLayout personalInfoLay = (RelativeLayout)mJkxView.findViewById(R.id.PersonalInfo);
        personalInfoLay.setOnClickListener(this);
        
        batteryIcon = (ImageView)mJkxView.findViewById(R.id.batterysize);
        batteryPercentText = (TextView)mJkxView.findViewById(R.id.batteryPercent);
    }
    
    /**
     * Shows the loading dialog and runs the battery query off the calling thread. The result comes
     * back as MSG_BATTERY, which dismisses the dialog.
     */
    public void refreshBattery()
    {
        LoadingUtil.show(mContext);
        BatteryQueryThread batteryQThread = new BatteryQueryThread();
        batteryQThread.start();
    }

	/**
	 * Does the same as refreshBattery.
	 */
	public void reloadBattery() {
		LoadingUtil.show(mContext);
		BatteryQueryThread batteryQThread = new BatteryQueryThread();
		batteryQThread.start();
	}
    
    /**
     * Refreshes the battery only when both weight and height are non-empty, and raises event 5
     * otherwise. Unlike applyUserProfile, whitespace-only text counts as set here.
     */
    public void refreshIfProfileSet(UserInfo userInfo)
    {
        String newHeight;
        String newWeight;
        if (userInfo.weight == null)
        {
            newWeight = "";
        }
        else
        {
            newWeight  = userInfo.weight;
        }
        if (userInfo.height == null) 
        {
            newHeight = "";
        }
        else 
        {
            newHeight = userInfo.height;
        }
        
        if (!newWeight.equals("") && !newHeight.equals("")) 
		{
			refreshBattery();
		}
        else 
        {
            mEventCallBack.onCallback(5, null);
        }
    }
    
    
    /**
     * Returns 1 only when the connection API reports status 1 and also holds a band object. Any
     * other status, or a null band, gives 0. Every click that needs the band checks this first.
     */
    private int isDeviceConnected()
    {
        ISharkeyConnApi conn = JkxApp.getInstance().getSharkeyFunc().conn();
        
        int connStatus = conn.getConnStatus();
        Sharkey sharkey = conn.getSharkey();
        
        if (connStatus == 1 && sharkey != null)
        {
            return 1;
        }
        
        return 0;
    }

    // Click handler for all child buttons
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // The connect text and the device row both raise event 2.
        case R.id.connect_device:
            mEventCallBack.onCallback(2, null);
            break;

        // Starts the two-stage upload: sleep data first, then pedometer data once MSG_SLEEP
        // arrives.
        case R.id.upload_data:
            if (isDeviceConnected() == 1)
            {
                LoadingUtil.show(mContext);
                LoadingUtil.loadingDialog.setLoadingText(mContext.getResources().getString(R.string.loading_sleep_data));
                SleepFetchThread sleepFetchThread = new SleepFetchThread();
                sleepFetchThread.start();
            }
            else
            {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.please_link_device), Toast.LENGTH_SHORT);
            }
            
            break;

        case R.id.jkx_title_left_btn:
            mEventCallBack.onCallback(1, null);
            break;

        // The sleep and sport screens need a live connection. Without one, a toast is shown and no
        // event is raised.
        case R.id.sleep:
            if (isDeviceConnected() == 1)
            {
                mEventCallBack.onCallback(3, null);
            }
            else
            {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.please_link_device), Toast.LENGTH_SHORT);
                return;
            }
            
            
            break;

        case R.id.sport:
            if (isDeviceConnected() == 1)
            {
                mEventCallBack.onCallback(4, null);
            }
            else
            {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.please_link_device), Toast.LENGTH_SHORT);
                return;
            }
            break;

        case R.id.device:
            mEventCallBack.onCallback(2, null);
            break;

        case R.id.PersonalInfo:
            mEventCallBack.onCallback(6, null);
            break;

        default:
            break;
        }
    }
    
    
    /**
     * Message codes shared by the worker threads and by the switch in callback.
     */
    private final int MSG_BATTERY = 1;
    private final int MSG_SLEEP = 2;
    private final int MSG_SPORT = 3;
    private final int MSG_ERROR = 4;
    
    /**
     * Runs the blocking battery query. The level travels as a decimal string and is parsed back in
     * MSG_BATTERY.
     */
    class BatteryQueryThread extends Thread
    {
        
        public void run()
        {
            int batteryPercent = JkxApp.getInstance().getSharkeyFunc().comm().queryElecQuantity().getElecQuantity();
            Message msg = new Message();
            msg.what = MSG_BATTERY;
            msg.obj = "" + batteryPercent;
            handler.sendMessage(msg);
            
        }
    }
    
    
    /**
     * First upload stage. A result code of 0 means the raw sleep data was read, and it is analysed
     * before MSG_SLEEP is posted. Any other code posts MSG_ERROR.
     */
    class SleepFetchThread extends Thread
    {
        public void run()
        {
            ISharkeyFunc sharkeyFunc = JkxApp.getInstance().getSharkeyFunc();
            
            /** 读取睡眠数据SleepDataBean */
            SleepDataBean datas = sharkeyFunc.comm().getSleepData();
            
            if (datas.getRes() == 0)
            {
                /** 解析睡眠数据SleepDataBean */
                datas = sharkeyFunc.sleep().analysisSleepData(datas);
                
                Message msg = new Message();
                msg.what = MSG_SLEEP;
                msg.obj = datas;
                handler.sendMessage(msg);

            }
            else
            {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                handler.sendMessage(msg);
            }
        }
    }
    
    /**
     * Second upload stage, started only from MSG_SLEEP. It requests pedometer records with
     * argument 7, then posts MSG_SPORT when the result code is 0 and MSG_ERROR otherwise.
     */
    class PedoFetchThread extends Thread
    {
        public void run()
        {
            PedoRes res = JkxApp.getInstance().getSharkeyFunc().comm().getPedo(7);
            if (res.getRes() == 0)
            {
                Message msg = new Message();
                msg.obj = res;
                msg.what = MSG_SPORT;
                handler.sendMessage(msg);

            }
            else
            {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                handler.sendMessage(msg);
            }
        }
        
    }
    
    
    /**
     * Handles every posted message. The loading dialog is dismissed first, so each stage closes
     * the dialog its thread was started under, and MSG_SLEEP reopens it for the pedometer stage.
     */
    HandlerFactory.MessageCallback callback = new HandlerFactory.MessageCallback()
    {
        
        @Override
        public void handleMessage(Message msg)
        {
            LoadingUtil.dismiss();
            switch (msg.what)
            {
                case MSG_BATTERY:
                {
                    // Levels 0 to 4 map to quarter steps; for example, 2 shows battery_remaining_5
                    // and "50%". Any other value is treated as not linked: the texts change, the
                    // icon goes to empty, and a toast asks the user to link the band.
                    int batteryPer = Integer.parseInt((String)msg.obj); 
                    if (batteryPer == 0) 
                    {
                        batteryIcon.setBackgroundResource(R.drawable.battery_remaining_1);
                        batteryPercentText.setText("0%");
                        connectDeviceText.setText(mContext.getResources().getString(R.string.device_linked));
                    }
                    else if (batteryPer == 1) 
                    {
                        batteryIcon.setBackgroundResource(R.drawable.battery_remaining_2);
                        batteryPercentText.setText("25%");
                        connectDeviceText.setText(mContext.getResources().getString(R.string.device_linked));
                    }
                    else if (batteryPer == 2) 
                    {
                        batteryIcon.setBackgroundResource(R.drawable.battery_remaining_5);
                        batteryPercentText.setText("50%");
                        connectDeviceText.setText(mContext.getResources().getString(R.string.device_linked));
                    }
                    else if (batteryPer == 3) 
                    {
                        batteryIcon.setBackgroundResource(R.drawable.battery_remaining_6);
                        batteryPercentText.setText("75%");
                        connectDeviceText.setText(mContext.getResources().getString(R.string.device_linked));
                    }
                    else if (batteryPer == 4) 
                    {
                        batteryIcon.setBackgroundResource(R.drawable.battery_remaining_7);
                        batteryPercentText.setText("100%");
                        connectDeviceText.setText(mContext.getResources().getString(R.string.device_linked));
                    }
                    else 
                    {
                        connectDeviceText.setText(mContext.getResources().getString(R.string.click_to_link_device));
                        batteryIcon.setBackgroundResource(R.drawable.battery_remaining_1);
                        batteryPercentText.setText("0%");
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.please_link_device), Toast.LENGTH_SHORT);
                    }
                    break;
                }
                    
                
                case MSG_SLEEP:
                {
                    SleepDataBean sleep = (SleepDataBean)msg.obj;
                    // Replaces the data of any earlier upload, so each upload starts from an empty
                    // object.
                    healthData = new JSONObject();
                    try
                    {
                        healthData.put("SLEEP_LIGHT", "" + sleep.getSleep_time_light());
                        healthData.put("SLEEP_ALL", "" + sleep.getSleep_time_total());
                        healthData.put("SLEEP_DEEP", "" + sleep.getSleep_time_deep());
                        
                        JSONArray array = new JSONArray();
                        // Adds one entry per detail record, holding its deep value and its start
                        // and end minutes as strings.
                        for (int index = 0; index < sleep.getDetailList().size(); index++)
                        {
                            JSONObject object = new JSONObject();
                            SleepDetailBean detail = (SleepDetailBean)sleep.getDetailList().get(index);
                            object.put("SLEEP_DEEP_TIME", "" + detail.getDeep());
                            object.put("SLEEP_DEEP_START", "" + detail.getSleepStartMinutes());
                            object.put("SLEEP_DEEP_END", "" + detail.getSleepEndMinutes());
                            
                            array.put(object);
                        }
                        
                        healthData.put("SLEEP", array);

                        // This is reached only if every put succeeded. On a JSONException the
                        // trace is printed, the chain stops here and no upload event is raised.
                        LoadingUtil.show(mContext);
                        LoadingUtil.loadingDialog.setLoadingText(mContext.getResources().getString(R.string.loading_sport_data));
                        PedoFetchThread pedoFetchThread = new PedoFetchThread();
                        pedoFetchThread.start();
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    
                    break;
                }
                    
                case MSG_SPORT:
                {
                    List<PedoData> pedoDatas = ((PedoRes)msg.obj).getPedoInfos();
                    try
                    {
                        JSONArray sArray = new JSONArray();
                        // Each pedometer record becomes one entry. For example, run 300 and walk
                        // 4000 give STEP_ALL "4300". The distance and calorie fields come from
                        // getSportsRes, called with a type-1 copy that holds just those two
                        // counts, plus height and weight.
                        for (int index = 0; index < pedoDatas.size(); index++)
                        {
                            JSONObject sObject = new JSONObject();
                            PedoData pData = pedoDatas.get(index);
                            ISharkeyFunc sharkeyFunc = JkxApp.getInstance().getSharkeyFunc();
                            PedoData formatG = new PedoData();
                            formatG.setType(1);
                            formatG.setRunNumData(pData.getRunNumData());
                            formatG.setWalkNumData(pData.getWalkNumData());
                            SportsRes sportsRes = sharkeyFunc.pedo().getSportsRes(formatG, height, weight);
                            
                            sObject.put("STEP_ALL", "" + (pData.getRunNumData() + pData.getWalkNumData()));
                            sObject.put("KILO_ALL", "" + sportsRes.getDistance());
                            sObject.put("QIANKA_ALL", "" + sportsRes.getkCal());
                            
                            sObject.put("STEP_WALK", "" + pData.getWalkNumData());
                            sObject.put("KILO_WALK", "" + sportsRes.getDistanceWalk());
                            sObject.put("QIANKA_WALK", "" + sportsRes.getkCalWalk());
                            
                            sObject.put("STEP_RUN", "" + pData.getRunNumData());
                            sObject.put("KILO_RUN", "" + sportsRes.getDistanceRun());
                            sObject.put("QIANKA_RUN", "" + sportsRes.getkCalRun());
                            
                            sArray.put(sObject);
                        }
                        
                        // healthData must already hold the sleep part from the MSG_SLEEP of this
                        // upload. The finished JSON text goes out as event 7. This step does not
                        // mark the day as uploaded; that is left to markUploadedToday.
                        healthData.put("SPORT", sArray);

                        JkxBraceletDataUploadRequest evtData = new JkxBraceletDataUploadRequest();
                        evtData.setDATA(healthData.toString());
                        mEventCallBack.onCallback(7, evtData);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    
                    break;
                    
                }
                // A failure in either stage only dismisses the loading dialog. No event or message
                // is shown.
                case MSG_ERROR:
                {
                    
                    break;
                }
                    
                default:
                    break;
            }
            
        }
    };
    
    /**
     * Declared after callback because field initialisers run in source order. Placed earlier, it
     * would receive a null callback.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this,
                                                                              callback);

    
    /**
     * Binds the loading indicator to the title text view and the given handler. It needs the
     * layout inflated by createJkxLayout.
     */
    public void attachTitleHandler(android.os.Handler titleHandler) {
    	LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), titleHandler);
	}
    
    @Override
    protected void initJkxData()
    {
        initTitleBar();
        initViews();
    }
	public void onBabyInfo(JkxBabyInfoResponse e) {
	}

    
}
