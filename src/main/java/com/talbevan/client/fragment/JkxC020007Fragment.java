/*
 * Lists friends on frame 103 as rows that cover the current calendar year. ACTION_QUERY sends a
 * friends-list request. When its reply arrives as request 109, onLoadData posts it to handler. The
 * handler builds one row per friend with code, name and the year's start and end dates, gives the
 * rows to OrderListView and completes the refresh. A LOAD_DATA message posted through the bound
 * title handler makes the view send the query again. Code 1 goes back and ACTION_SHOW_ERROR shows
 * params as a toast.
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
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrderListView;

import java.util.ArrayList;
import java.util.Calendar;

public class JkxC020007Fragment extends FragmentParent{
    public static final int MSG_LIST_LOADED = 1;
	/**
	 * Going back uses the raw action code 1, which has no named constant here.
	 */
	public static final int ACTION_SHOW_ERROR = 2;
	//修改结算记录
	public static final int ACTION_EDIT_RECORD = 3;
    public static final int ACTION_RESERVED_4 = 4;

    public static final int ACTION_QUERY = 5;
    //起始日期 和 结束日期
    String startDate;
    String endDate;
    /**
     * listWhat is a constant case label equal to 1, so LoadingUtil.LOAD_DATA must differ from it
     * for the switch to compile.
     */
    private final int listWhat = 1;
	private final int errorWhat3 = 3;
	
    //初始化成员变量handler
	Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			LoadingUtil.dismiss();
            //switch分支
			switch (msg.what) {
                //当msg.what值为1的时候
			case listWhat:
                //新建一个Calendar类型的对象，Calendar是一个抽象类，并且构造方法为protected，
                //但是可以通过getInstance()方法来获取对象
                //使用getInstance()方法获取一个使用当前默认时区和语言环境的日期
				Calendar calendar = Calendar.getInstance();
                //调用get()方法，获取日历字段值，Calendar.YEAR代表年份
				int year = calendar.get(Calendar.YEAR);
                //获取字符串形式的起始时间和结束时间
				startDate = year + "-01-01";
				endDate = year + "-12-31";
                //新建一个JkxC020007Response类型的列表items
				ArrayList<JkxC020007Response> items = new ArrayList<JkxC020007Response>();
                //从msg中获取obj赋值给JkxFriendsInfoResponseList类型的friendList
                //友人信息列表
				JkxFriendsInfoResponseList friendList = (JkxFriendsInfoResponseList) msg.obj;
                //遍历友人列表
				for (int i = 0, size = friendList.getmList().size(); i < size; i++) {
					JkxC020007Response response = new JkxC020007Response();
					response.setD504_02(((JkxFriendsInfoResponse) friendList.getmList().get(i)).getmNH_CODE());
					response.setD504_03(((JkxFriendsInfoResponse) friendList.getmList().get(i)).getmFriendName());
					response.setStartDate(startDate);
					response.setEndDate(endDate);
					items.add(response);
				}
                //把items交给OrderListView的updateList方法
				((OrderListView) frameView).updateList(items);
				((OrderListView) frameView).completeRefresh();
                break;
			// Posted by the view through the title handler, this makes it send another
			// friends-list request.
			case LoadingUtil.LOAD_DATA:
				((OrderListView) frameView).sendQueryRequest();
				break;
            }
        }
    };

    @Override
    //处理网络相应数据
    protected void onLoadData(int request, JkxResponseBase response) {
        //switch分支
        switch (request) {
           //当request值为109的时候
           case 109:
        	   //新建一个消息类型
               Message msg = new Message();
               msg.what = listWhat;
               msg.obj = response;
               handler.sendMessage(msg);
               break;
        }
    }

    @Override
    protected void onLoadObject(int request, Object object) {
    }

    @Override
    protected void onNetError(int request, String error) {
        // Errors bypass handler and go to FragmentParent's showError.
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
        //通过UI框架管理器创建OrderListView的实例
        frameView = app.getJkxUiFrameManager().createFrame(103, getActivity(), new FriendsListActionHandler());
        return frameView.getJkxView();
    }

    @Override
    //在Activity对象的onCretate()方法执行结束后才调用，在onStart()调用之前调用
    //用这个方法来完成与其所属的Activity相关的初始化工作
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((OrderListView) frameView).bindTitleHandler(handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //Fragment实现监听接口
    class FriendsListActionHandler implements EventCallback {

        @Override
        public void onCallback(int action, Object params) {
            switch (action) {
                case ACTION_QUERY:
                    // params must be a JkxQueryListRequest; its reply returns as request 109.
                    NetRequest netRequest = NetManager.getInstance(getActivity()).queryFriendsList(getCallback(), (JkxQueryListRequest) params);
                    sendRequest(netRequest, false);
                    break;
                case ACTION_EDIT_RECORD:
                    // 修改数据
                    JkxC020007Response modData = (JkxC020007Response) params;
                    Bundle paramsBundle = new Bundle();
                    paramsBundle.putSerializable("modify_data", modData);
                    break;
                case 1:
                    // 返回至上一个页面
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_SHOW_ERROR:
                    // params must be the message string to show.
                    ToastUtil.show(getActivity(), (String) params, Toast.LENGTH_SHORT);
                    break;
            }
        }

    }
}
