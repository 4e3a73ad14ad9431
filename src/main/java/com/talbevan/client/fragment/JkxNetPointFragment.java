/*
 * Lists service points near the user. The page from onCreateView reports actions to
 * NetPointActionListener, which goes back, queries points with the stored area and location, dials
 * a number or opens a map. Replies come through onLoadData and onNetError, which post messages via
 * messageSender to messageHandler. That callback updates the list, toasts the error or asks the
 * page to request points again. messageSender reaches the page in onActivityCreated, after
 * onCreateView has built it, and onDestroy stops the page's location work.
 */
package com.talbevan.client.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxNetPointRequest;
import com.talbevan.client.rsp.obj.JkxNetPointResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.NetPointListView;

import java.util.HashMap;

public class JkxNetPointFragment extends FragmentParent
{
    /** 
     * 事件处理类
     */
    class NetPointActionListener implements EventCallback
    {

        @Override
        public void onCallback(int what, Object obj)
        {
            // The action constants are declared after this class. The switch still compiles
            // because they are static final constants of the enclosing class.
            switch (what)
            {
                // 返回
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                // 请求
                case ACTION_REQUEST_POINTS:
                    // Only the area id is copied, into CODE; unlike the business query, no area
                    // level is set. The keyword is cleared and the coordinates are sent as their
                    // string text.
                    JkxNetPointRequest request = (JkxNetPointRequest) obj;
                    // 设定区域初始值
                    JkxAreaBean areaBean = loadAreaInfo();
                    JkxAreaRequest areaReq = loadLocation();
                    request.setCODE(areaBean.getAREA_ID());
                    request.setKEYWORD("");
                    request.setLATITUDE("" + areaReq.getmLatitude());
                    request.setLONGITUDE("" + areaReq.getmLongitude());
                    NetRequest netRequest = NetManager.getInstance(getActivity())
                            .requestNetPoints(getCallback(), request);
                    sendRequest(netRequest, false);
                    break;
                // 打电话
                case ACTION_CALL:
                    Bundle bundle = (Bundle) obj;
                    String code = bundle.getString("phoneNO");
                    Intent intent = new Intent();
                    // Places the call directly rather than opening the dialer, which needs the
                    // CALL_PHONE permission.
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + code));
                    startActivity(intent);
                    break;
                // 打开地图
                case ACTION_OPEN_MAP:

                    // The coordinate map goes under "Shop_LatLng" for startSystemApp(4, ...), as
                    // in the other nearby fragments.
                    HashMap<String, String> shopAddress = (HashMap<String, String>) obj;
                    Bundle bundle0 = new Bundle();
                    bundle0.putSerializable("Shop_LatLng", shopAddress);
                    ((JkxContentActivity) getActivity()).startSystemApp(4,
                            bundle0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回
     */
    public static final int ACTION_BACK = 1;

    /**
     * 请求
     */
    public static final int ACTION_REQUEST_POINTS = 2;

    /**
     * 打电话
     */
    public static final int ACTION_CALL = 3;

    /**
     * 打开地图
     */
    public static final int ACTION_OPEN_MAP = 4;
    
    /**
     * 默认
     */
    private final int defaultCode = 2;

    /**
     *  @param actionId 
     * 
     * @param errMsg 
     * @see com.talbevan.client.fragment.FragmentParent#onNetError(int, java.lang.String)
     */
    @Override
    protected void onNetError(int actionId, String errMsg)
    {
        // Every error is tagged with defaultCode, so messageHandler toasts errMsg whichever
        // request failed.
        Message msg = new Message();
        msg.what = defaultCode;
        msg.obj = errMsg;
        messageSender.sendMessage(msg);
    }

    /** 
     * @param actionId
     * @param responseBase 
     * @see com.talbevan.client.fragment.FragmentParent#onLoadData(int, com.talbevan.client.rsp.obj.JkxResponseBase)
     */
    @Override
    protected void onLoadData(int actionId, JkxResponseBase responseBase)
    {
        // The action id becomes the message code, so a reply tagged 210 reaches the list case in
        // messageHandler.
        Message message = new Message();
        message.what = actionId;
        message.obj = responseBase;
        messageSender.sendMessage(message);
    }

    /** 
     * @param actionId
     * @param responseObject 
     * @see com.talbevan.client.fragment.FragmentParent#onLoadObject(int, java.lang.Object)
     */
    @Override
    protected void onLoadObject(int actionId, Object responseObject)
    {
        
    }

    /** 
     * @param targetActionId 
     * @see com.talbevan.client.fragment.FragmentParent#onCancel2(int)
     */
    @Override
    protected void onCancel2(int targetActionId)
    {
        
    }
    
    /**
     * This field must stay above messageSender. Field initializers run in text order, so moving it
     * below would pass null to HandlerFactory.createHandler.
     */
    HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg)
        {
            LoadingUtil.dismiss();
            switch (msg.what)
            {
                case 210:
                    JkxNetPointResponseList businessRes = (JkxNetPointResponseList) msg.obj;
                    // A null list leaves both the list and the refresh indicator unchanged.
                    if (businessRes != null)
                    {
                        ((NetPointListView) frameView).updatePoints(businessRes
                                .getmList());
                        ((NetPointListView) frameView).finishRefresh();
                    }
                    break;

                case defaultCode:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;

                // LOAD_DATA makes the page request points again. As with every message, loading is
                // dismissed first.
                case LoadingUtil.LOAD_DATA:
                    ((NetPointListView) frameView).requestPoints();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Created once per fragment from this and messageHandler. Both the network hooks and the page
     * post to it.
     */
    HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, messageHandler);
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        ((NetPointListView) frameView).bindHandler(messageSender);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ((NetPointListView) frameView).stopLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // Frame 138 becomes this fragment's view, and later code casts frameView to
        // NetPointListView.
        frameView = app.getJkxUiFrameManager().createFrame(138,
                getActivity(), new NetPointActionListener());
        return frameView.getJkxView();
    }
}
