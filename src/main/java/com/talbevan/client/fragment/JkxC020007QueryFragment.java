/*
 * Shows settlement records on a SettlementRecordPage built as frame 103. Arguments, if present, go
 * to the page before its title handler is bound. ACTION_QUERY sends a queryC020007 request, and
 * its reply arrives as request 189. onLoadData posts that reply to handler, which shows the
 * settlements and finishes loading. A LOAD_DATA message from the page makes it request the
 * settlements again. Errors go to showError, code 1 goes back and ACTION_ERROR shows params as a
 * toast.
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
import com.talbevan.client.rqt.obj.JkxC020007Request;
import com.talbevan.client.rsp.obj.JkxC020007ResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.SettlementRecordPage;

public class JkxC020007QueryFragment extends FragmentParent {
    public static final int MSG_LIST = 1;
    public static final int ACTION_ERROR = 2;
    public static final int ACTION_QUERY = 3;
    String queryStart;
    String queryEnd;
    /**
     * listWhat is a constant case label equal to 1, so LoadingUtil.LOAD_DATA must differ from it
     * for the switch to compile.
     */
    private final int listWhat = 1;
    private final int queryWhat = 3;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //关闭加载框
            LoadingUtil.dismiss();
            switch (msg.what) {
                case listWhat:
                    // 更新列表
                    //从消息msg的obj变量中获取JkxC020007ResponseList类型的变量responseList
                    JkxC020007ResponseList responseList = (JkxC020007ResponseList) msg.obj;
                    //更新返回的结算列表getmList
                    ((SettlementRecordPage) frameView).showSettlements(responseList.getmList());
                    ((SettlementRecordPage) frameView).finishLoading();
                    break;
                case LoadingUtil.LOAD_DATA:
                    //请求结算记录
                    ((SettlementRecordPage) frameView).requestSettlements();
                    break;
            }
        }

    };

    @Override
    protected void onLoadData(int request, JkxResponseBase response) {
       //请求代码为189时把结果交给handler更新列表
        switch (request) {
            // Only request 189 is handled; replies with other ids produce no message.
            case 189:
                //新建一个消息类型msg
                Message msg = new Message();
                //将消息主体代码what的值定为1
                msg.what = listWhat;
                //将response值传给消息变量msg
                msg.obj = response;
                //通过handler的sendMessage方法，把msg这条消息发送到handler中去
                handler.sendMessage(msg);
                break;
        }
    }

    @Override
    protected void onLoadObject(int request, Object object) {
    }

    @Override
    protected void onNetError(int request, String error) {
        // Errors bypass handler, so neither showSettlements nor finishLoading runs on failure.
        showError(error);
    }

    @Override
    protected void onCancel2(int request) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    /*onCreateView方法主要用来创建Fragment中的用户界面（View）*/
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        //拿到JkxApp的实例
        JkxApp app = (JkxApp) getActivity().getApplication();
        //通过UI框架管理器创建SettlementRecordPage的实例
        frameView = app.getJkxUiFrameManager().createFrame(103, getActivity(), new QueryActionHandler());
        return frameView.getJkxView();
    }

    @Override
    //在Activity对象的onCretate()方法执行结束后才调用，在onStart()调用之前调用
    //用这个方法来完成与其所属的Activity相关的初始化工作
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are optional; without them readArguments is skipped, but the title handler is
        // still bound.
        Bundle params = getArguments();
        if (null != params) {
            ((SettlementRecordPage) frameView).readArguments(params);
        }
        ((SettlementRecordPage) frameView).bindTitleHandler(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //Fragment实现监听接口
    class QueryActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object params) {
            NetRequest netRequest = null;
            switch (action) {
                //结算记录的请求
                case ACTION_QUERY:
                    // params must be a JkxC020007Request built by the page; its reply returns as
                    // request 189.
                    netRequest = NetManager.getInstance(getActivity()).queryC020007(getCallback(), (JkxC020007Request) params);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_ERROR:
                    // params must be the message string to show.
                    ToastUtil.show(getActivity(), (String) params, Toast.LENGTH_SHORT);
                    break;
                // Going back uses the raw code 1, which has no named constant here.
                case 1:
                    // 返回至上一个页面
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
            }
        }

    }
}
