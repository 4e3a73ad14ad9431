/*
 * Shows a detail list on a DetailListView built as frame 110. Optional arguments go to the view,
 * then the view gets handler as its title handler. ACTION_QUERY sends a queryC020015 request, and
 * its reply arrives as request 190. onLoadData posts that reply to handler, which updates the list
 * and then calls onEmptyHook. A LOAD_DATA message makes the view send the query again. Errors go
 * to showError, code 1 goes back and ACTION_ERROR shows params as a toast.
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
import com.talbevan.client.rqt.obj.JkxC020015Request;
import com.talbevan.client.rsp.obj.JkxC020015ResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.DetailListView;
import com.talbevan.client.uiframe.EventCallback;

public class JkxC020015QueryFragment extends FragmentParent {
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
    //新建Handler成员变量handler
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //关闭加载框
            LoadingUtil.dismiss();
            //switch分支
            switch (msg.what) {
                //当msg.what 值为1时
                case listWhat:
                    // 更新列表
                    //从消息msg的obj变量中获取JkxC020015ResponseList类型的变量responseList
                    JkxC020015ResponseList responseList = (JkxC020015ResponseList) msg.obj;
                    //更新返回的明细列表getmList
                    ((DetailListView) frameView).updateList(responseList.getmList());
                    ( (DetailListView) frameView).onEmptyHook();
                    break;
                // Posted by the view through the title handler, this starts a new detail request.
                case LoadingUtil.LOAD_DATA:
                    ((DetailListView) frameView).sendQueryRequest();
                    break;
            }
        }

    };

    @Override
    //重写FragmentParent中的onLoadData函数
    protected void onLoadData(int request, JkxResponseBase response) {
        //请求代码为190时把结果交给handler更新列表
        switch (request) {
            // Only request 190 is handled; replies with other ids are ignored.
            case 190:
                //新建一个消息类型msg
                Message msg = new Message();
                //将消息主体代码what的值定为1
                msg.what = listWhat;
                //将response值传给消息变量msg
                msg.obj = response;
                //通过handler的sendMessage方法，把这条消息发送到handler中去
                handler.sendMessage(msg);
                break;
        }
    }

    @Override
    protected void onLoadObject(int request, Object object) {
    }

    @Override
    protected void onNetError(int request, String error) {
        // Errors bypass handler, so the list is not updated and onEmptyHook is not called on
        // failure.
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
        //通过UI框架管理器创建DetailListView的实例
        frameView = app.getJkxUiFrameManager().createFrame(110, getActivity(), new QueryResultActionHandler());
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
            ( (DetailListView)frameView ).readArguments(params);
        }
        ( (DetailListView)frameView ).bindTitleHandler(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Fragment实现监听接口
    class QueryResultActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object params) {
            NetRequest netRequest = null;
            switch (action) {
                //明细请求
                case ACTION_QUERY:
                    // params must be a JkxC020015Request built by the view; its reply returns as
                    // request 190.
                    netRequest = NetManager.getInstance(getActivity()).queryC020015(getCallback(), (JkxC020015Request) params);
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
