/*
 * Shows a list of nearby discount businesses. The page built in onCreateView reports user actions
 * to NearbyBusinesserActionListener, which goes back, sends a business query filled with the
 * stored area and location, or opens a detail page. Network replies come back through onLoadData
 * and onNetError, which only post messages to handler; handler then updates the page or shows a
 * toast. The page must exist before onActivityCreated hands it the handler, and Fragment lifecycle
 * order ensures this because onCreateView runs first.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.talbevan.client.rqt.obj.JkxCheapBusinessRequest;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponse;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.CheapBusinessPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * Description: 附近商家页面<br>
 * 
 */
public class JkxNearbyBussinesserFragment extends FragmentParent {

    /**
     * 返回
     */
    public static final int ACTION_BACK = 1;

    /**
     * 请求
     */
    public static final int ACTION_REQUEST = 2;

    /**
     * 打开详情
     */
    public static final int ACTION_OPEN_DETAIL = 3;

    private final int initialCode = 1;

    /**
     * handler：网络错误提示
     */
    private final int secondaryCode = 2;

    /**
     * 事件处理类
     */
    class NearbyBusinesserActionListener implements EventCallback
    {
        /**
         * Dispatches on the action code the page sends, and obj's type depends on that code: a
         * JkxCheapBusinessRequest for ACTION_REQUEST, a JkxCheapBusinessResponse for
         * ACTION_OPEN_DETAIL, and nothing read for ACTION_BACK.
         */
        @Override
        public void onCallback(int what, Object obj)
        {
            switch (what)
            {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_REQUEST:
                    // The page supplies the request object. Area id and level come from
                    // loadAreaInfo and the coordinates from loadLocation, overwriting whatever the
                    // page set, and the keyword is always cleared.
                    JkxCheapBusinessRequest request = (JkxCheapBusinessRequest) obj;
                    // 设定区域初始值
                    JkxAreaBean areaBean = loadAreaInfo();
                    JkxAreaRequest areaReq = loadLocation();
                    request.setAREA_ID(areaBean.getAREA_ID());
                    request.setAREA_LEVEL(areaBean.getAREA_LEVEL());
                    request.setKEYWORD("");
                    // Concatenating with "" turns each coordinate into its String.valueOf text,
                    // because the request setters take strings.
                    request.setLATITUDE("" + areaReq.getmLatitude());
                    request.setLONGITUDE("" + areaReq.getmLongitude());
                    NetRequest netRequest = NetManager.getInstance(getActivity())
                            .requestCheapBusiness(getCallback(), request);
                    sendRequest(netRequest, false);
                    break;

                case ACTION_OPEN_DETAIL:
                    JkxCheapBusinessResponse cheapBusiness = (JkxCheapBusinessResponse) obj;
                    Bundle bundle = new Bundle();
                    // The key "CheapBusinessDetail" must match the one
                    // JkxNearbybussinessDetailFragment reads from its arguments in
                    // onActivityCreated, or the detail page gets nothing to show.
                    bundle.putSerializable("CheapBusinessDetail", cheapBusiness);
                    ((JkxContentActivity) getActivity()).replaceFragment(139, bundle);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Posts the reply with its action id as the message code, so handler's cases mix reply ids
     * such as 209 with the local secondaryCode and LoadingUtil.LOAD_DATA.
     */
    @Override
    protected void onLoadData(int actionId, JkxResponseBase responseBase)
    {
        Message message = new Message();
        message.what = actionId;
        message.obj = responseBase;
        handler.sendMessage(message);
    }

    @Override
    protected void onLoadObject(int actionId, Object responseObject)
    {
    }

    /**
     * Every error is tagged with secondaryCode, so handler toasts errMsg whichever request failed.
     */
    @Override
    protected void onNetError(int actionId, String errMsg)
    {
        Message msg = new Message();
        msg.what = secondaryCode;
        msg.obj = errMsg;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCancel2(int targetActionId)
    {
    }

    /**
     * Built with the no-argument constructor, it runs on the looper of the thread that creates the
     * fragment. View updates and toasts happen here, not in the network hooks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            // Loading退出
            LoadingUtil.dismiss();
            switch (msg.what)
            {
                case 209:
                    JkxCheapBusinessResponseList businessRes = (JkxCheapBusinessResponseList) msg.obj;
                    // A null list leaves both the list and the refresh indicator untouched.
                    if (businessRes != null) {
                        ((CheapBusinessPage) frameView).updateBusinesses(businessRes.getmList());
                        ((CheapBusinessPage) frameView).finishRefresh();
                    }
                    break;
                case secondaryCode:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                // A LoadingUtil.LOAD_DATA message makes the page load its businesses; this handler
                // was given to the page in onActivityCreated.
                case LoadingUtil.LOAD_DATA:
                    ((CheapBusinessPage) frameView).loadBusinesses();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        ((CheapBusinessPage) frameView).bindHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // Frame 136 is built with a new listener and its view becomes this fragment's view. Every
        // later use casts frameView to CheapBusinessPage.
        frameView = app.getJkxUiFrameManager().createFrame(136,
                getActivity(), new NearbyBusinesserActionListener());
        return frameView.getJkxView();
    }
}
