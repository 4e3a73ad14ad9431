/*
 * Drives a card query page (frame 111) that issues two kinds of server request. ACTION_QUERY sends
 * a query whose reply arrives as request 191. ACTION_LIST_QUERY sends a friends-list request whose
 * reply arrives as request 109. onLoadData wraps each reply in a message for handler. The handler
 * turns friends into JkxC020007Response rows, or passes query results to the page and ends its
 * loading state. A LOAD_DATA message, posted through the title handler bound in onActivityCreated,
 * makes the page request the query list again. Opening a detail replaces this fragment with page
 * 112 and passes two request fields in a Bundle.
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
import com.talbevan.client.rqt.obj.JkxC020003Request;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxC020003ResponseList;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.CardQueryPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.ArrayList;

public class JkxC020003QueryFragment extends FragmentParent {
    public static final int MSG_FRIENDS_LIST = 1;
    public static final int MSG_QUERY_LIST = 2;
    public static final int MSG_SAVE_RESULT = 3;

    /**
     * onCallback also handles the raw codes 1 (go back) and 2 (toast a string), which have no
     * named constant here.
     */
    public static final int ACTION_REFRESH = 4;
    public static final int ACTION_QUERY = 5;
    public static final int ACTION_OPEN_DETAIL = 6;
    public static final int ACTION_LIST_QUERY = 7;
    /**
     * These are constant variables used as case labels, so LoadingUtil.LOAD_DATA must be a
     * constant different from 1 and 2, or the switch would not compile.
     */
    private final int friendsWhat = 1;
    private final int queryWhat = 2;
    private final int refreshWhat = 3;

    //初始化成员变量handler
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including LOAD_DATA, so any open loading indicator is closed
            // before a new request starts.
            LoadingUtil.dismiss();
            //switch分支
            switch (msg.what) {
                //当msg.what值为1的时候
                case friendsWhat:
                    //新建一个ArrayList<JkxC020007Response>类型的局部变量items
                    ArrayList<JkxC020007Response> items = new ArrayList<JkxC020007Response>();
                    //从msg中获取obj赋值给JkxFriendsInfoResponseList类型的friendList
                    JkxFriendsInfoResponseList friendList = (JkxFriendsInfoResponseList) msg.obj;
                    //遍历友人列表
                    for (int i = 0; i < friendList.getmList().size(); i++) {
                        // Each friend becomes one row in list order: the NH code goes into D504_02
                        // and the friend name into D504_03. An empty friend list gives an empty
                        // row list.
                        JkxC020007Response response = new JkxC020007Response();
                        response.setD504_02(((JkxFriendsInfoResponse) friendList.getmList().get(i)).getmNH_CODE());
                        response.setD504_03(((JkxFriendsInfoResponse) friendList.getmList().get(i)).getmFriendName());
                        items.add(response);
                    }
                    ((CardQueryPage) frameView).addSettlements(items);
                    break;
                case queryWhat:
                    // The order matters: results go to the page first, then the list is redrawn,
                    // then loading is marked finished.
                    JkxC020003ResponseList responseList = (JkxC020003ResponseList) msg.obj;
                    ((CardQueryPage) frameView).addCardResponses(responseList.getmList());
                    ((CardQueryPage) frameView).updateList();
                    ((CardQueryPage) frameView).finishLoading();
                    break;
                // The page posts this code through the handler given to bindTitleHandler, which
                // starts another query-list request.
                case LoadingUtil.LOAD_DATA:
                    ((CardQueryPage) frameView).requestQueryList();
                    break;
            }
        }
    };

    @Override
    protected void onLoadData(int request, JkxResponseBase response) {
        // Request ids choose the message code: a reply to 109 becomes friendsWhat (1) and goes to
        // the friend-row branch, and a reply to 191 becomes queryWhat (2). Any other id is dropped
        // without a message.
        switch (request) {
            case 191:
                Message msg = new Message();
                msg.what = queryWhat;
                msg.obj = response;
                handler.sendMessage(msg);
                break;
            case 109:
                Message msg2 = new Message();
                msg2.what = friendsWhat;
                msg2.obj = response;
                handler.sendMessage(msg2);
                break;
        }
    }

    @Override
    protected void onLoadObject(int request, Object object) {
    }

    @Override
    protected void onNetError(int request, String error) {
        // Errors do not pass through handler; they go straight to FragmentParent's showError.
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
        //通过UI框架管理器创建CardQueryPage的实例
        frameView = app.getJkxUiFrameManager().createFrame(111, getActivity(), new FriendsQueryActionHandler());
        return frameView.getJkxView();
    }

    @Override
    //在Activity对象的onCretate()方法执行结束后才调用，在onStart()调用之前调用
    //用这个方法来完成与其所属的Activity相关的初始化工作
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle params = getArguments();
        if (null != params) {
            // The page receives null as the biz code if the arguments lack "requestAction".
            String requestAction = params.getString("requestAction");
            ( (CardQueryPage)frameView).setBizCode(requestAction);
        }

        ( (CardQueryPage)frameView).bindTitleHandler(handler);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //Fragment实现监听接口
    class FriendsQueryActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object params) {
            switch (action) {
                case ACTION_QUERY:
                    // params must be a JkxC020003Request built by the page; the reply returns as
                    // request 191.
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryC020003(getCallback(), (JkxC020003Request) params);
                    sendRequest(netRequest, true);
                    break;
                case ACTION_OPEN_DETAIL:
                    JkxC020003Request req = (JkxC020003Request) params;

                    Bundle orderParams = new Bundle();
                    // Page 112 receives only D504_02 and D504_09 from the selected request.
                    orderParams.putString("D504_02", req.getD504_02());
                    orderParams.putString("D504_09", req.getD504_09());
                    ((JkxContentActivity) getActivity()).replaceFragment(112, orderParams);
                    break;
                case ACTION_LIST_QUERY:
                    JkxQueryListRequest fri = (JkxQueryListRequest) params;
                    // The reply returns as request 109 and fills the page through the friend-row
                    // branch.
                    NetRequest netRequest2 = NetManager.getInstance(getActivity()).queryFriendsList(getCallback(), fri);
                    sendRequest(netRequest2, false);
                    break;
                case 1:
                    //返回至上一个页面
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case 2:
                    // params must be the message string to show.
                    ToastUtil.show(getActivity(), (String) params, Toast.LENGTH_SHORT);
                    break;
            }
        }

    }
}
