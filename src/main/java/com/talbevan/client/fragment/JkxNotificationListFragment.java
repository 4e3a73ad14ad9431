/*
 * Lists notifications of the type given in the arguments and opens a detail page for one of them.
 * onActivityCreated passes the type to the NotificationListPage and gives it the handler. The page
 * then sends listWhat with a JkxNotificationBroadRequest, which ListActionCallback fills with area
 * data and sends. Responses arrive in onLoadData and errors in onNetError; both are posted to the
 * handler, which fills the list and ends the refresh, reloads on LoadingUtil.LOAD_DATA, or toasts
 * the error.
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
import com.talbevan.client.rqt.obj.JkxNotificationBroadRequest;
import com.talbevan.client.rsp.obj.JkxNotificationBroadResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.NotificationListPage;

public class JkxNotificationListFragment extends FragmentParent {
    public static final int listWhat = 2;
    //详情
    public static final int detailWhat = 3;
    //返回按钮
    public static final int backWhat = 1;

    private final int initialWhat = 2;
    /**
     * 加载数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch (msg.what) {
                case 211:
                    JkxNotificationBroadResponseList response = (JkxNotificationBroadResponseList) msg.obj;

                    // finishRefresh is called only with a non-null response, so a null result
                    // under 211 neither changes the list nor ends the refresh.
                    if (null != response) {
                        ((NotificationListPage) frameView).setNotices(response.getmList());
                        ((NotificationListPage) frameView).finishRefresh();
                    }

                    break;

                case LoadingUtil.LOAD_DATA: //加载数据
                    ((NotificationListPage) frameView).requestNotices();
                    break;

                // initialWhat is 2, the same value as listWhat, but the two sit in different
                // switches. Here it marks an error posted by onNetError.
                case initialWhat: //网络错误
                    String error = (String) msg.obj;
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments, setNoticeType and setVaccineTitle are skipped. The title handler is
        // set either way.
        if (bundle != null) {
            String type = bundle.getString("type");

            ((NotificationListPage) frameView).setNoticeType(type);
            ((NotificationListPage) frameView).setVaccineTitle();
        }

        ((NotificationListPage)frameView).setTitleHandler(handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(137, getActivity(),new ListActionCallback());

        return frameView.getJkxView();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {

    }

    @Override
    protected void onLoadData(int what, JkxResponseBase obj) {
        // The what is kept, so a list response has to arrive with what 211 to be shown.
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCancel2(int what) {

    }

    @Override
    protected void onNetError(int what, String err) {
        Message msg = new Message();
        msg.what = initialWhat;
        msg.obj = err;
        handler.sendMessage(msg);
    }

    class ListActionCallback implements EventCallback{
        @Override
        public void onCallback(int command, Object data) {
            switch (command) {
                case listWhat:
                    JkxNotificationBroadRequest request = (JkxNotificationBroadRequest) data;
                    JkxAreaBean areaBean = loadAreaInfo();
                    String type = request.getTYPE();
                    // TYPE must be non-null because equals is called on it. For any type other
                    // than "1", such as "2", the area id and level come from loadAreaInfo() and
                    // the keyword is cleared. Type "1" keeps whatever area and keyword the page
                    // set.
                    if(!type.equals("1")){
                        request.setAREA_ID(areaBean.getAREA_ID());
                        request.setAREA_LEVEL(areaBean.getAREA_LEVEL());
                        request.setKEYWORD("");
                    }

                    NetRequest netRequest = NetManager.getInstance(getActivity()).requestNotificationBroad(getCallback(), request);

                    sendRequest(netRequest, false);
                    break;

                case backWhat:
                    // 返回
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case detailWhat:
                    // Forwards the page's bundle unchanged as the data for the fragment opened by
                    // replaceFragment.
                    Bundle bundle = (Bundle) data;
                    ((JkxContentActivity)getActivity()).replaceFragment(266,bundle);
            }
        }
    }
}
