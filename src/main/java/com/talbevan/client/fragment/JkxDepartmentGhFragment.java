/*
 * Shows a department picker and lets the user drill down into sub-departments. The page built in
 * onCreateView raises events through DepartmentActions: code 1 fills the query with the stored
 * area and sends it, code 2 handles a chosen department, and code 3 goes back. onLoadData and
 * onNetError pass on only request code 119, as messages to the handler, which fills the list or
 * shows a toast. The childMenu flag chooses between frame 24 and frame 25 and also becomes the
 * page's department filter. It must therefore be set, by loadArguments, before the view is
 * created.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxQueryDepartmentRequest;
import com.talbevan.client.rsp.obj.JkxDepartmentResponse;
import com.talbevan.client.rsp.obj.JkxQueryDepartmentResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.DepartmentSelectPage;
import com.talbevan.client.uiframe.EventCallback;

/**
 * 科室选择fragment
 *
 */
public class JkxDepartmentGhFragment extends FragmentParent {

    public static final int MSG_RESPONSE = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_UNUSED = 3;
    private final int READ_ONLY_FLAG = 1;
    private final int PAGE_MODE = 2;
    /**
     * True when this instance lists sub-departments. It is false by default, so the top-level
     * frame 24 is built unless loadArguments has set it first.
     */
    private boolean childMenu = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds frame 25 for the sub-department list when childMenu is true, otherwise frame 24.
        // DepartmentActions receives the page's events.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().
            createFrame(childMenu ? 25 : 24,getActivity(),new DepartmentActions());
        return frameView.getJkxView();
    }
    /**
     * 处理网络层返回的对象
     * @param pCode
     * @param responseBase
     */
    @Override
    protected void onLoadData(int pCode, JkxResponseBase responseBase) {
        // Only replies to request code 119 are passed on; replies with any other code are dropped
        // here.
        if (pCode == 119) {
            Message msg = new Message();
            msg.what = MSG_RESPONSE;
            msg.obj = responseBase;
            // Hands the reply to the handler, so the page is updated inside handleMessage on the
            // handler's thread rather than here.
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onLoadObject(int pCode, Object pObject) {
    }

    @Override
    protected void onNetError(int pCode, String pError) {
        // Errors are filtered by the same request code, 119, as replies.
        if (pCode == 119) {
            Message msg = new Message();
            msg.what = MSG_ERROR;
            msg.obj = pError;
            handler.sendMessage(msg);
        }
    }

    /**
     * 主线程回调，处理界面信息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, including codes that fall to
            // default.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_RESPONSE:
                    // A code-119 reply is cast to JkxQueryDepartmentResponseList; a reply of
                    // another type would fail this cast.
                    JkxQueryDepartmentResponseList entity = (JkxQueryDepartmentResponseList) msg.obj;
                    ((DepartmentSelectPage)frameView).showDepartments(entity.getmList());
                    ((DepartmentSelectPage)frameView).finishLoading();
                    break;
                case MSG_ERROR:
                    String errorInfo = (String) msg.obj;
                    // A null, empty or whitespace-only error text is replaced by the default
                    // message, so the toast is never blank.
                    if (errorInfo == null || errorInfo.trim().length() < 1) {
                        errorInfo = "网络通讯异常，请稍后再试!";
                    }
                    Toast.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
                    ((DepartmentSelectPage)frameView).finishLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Activity回调
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After the superclass setup, the page receives the same childMenu flag that chose its
        // frame, so it filters to sub-departments when the flag is true.
        super.onActivityCreated(savedInstanceState);
        ((DepartmentSelectPage) frameView).setDepartmentFilter(childMenu);
    }

    /**
     * 加载数据
     * @param bundle
     */
    public void loadArguments(Bundle bundle) {
        // A null bundle leaves childMenu unchanged. A bundle without the "child_menu" key sets it
        // to false.
        if (bundle == null) return;
        childMenu = bundle.getBoolean("child_menu",false);
    }

    @Override
    protected void onCancel2(int pCode) {
    }

    /**
     * 内部类，处理子UI事件
     */
    class DepartmentActions implements EventCallback {

        @Override
        public void onCallback(int pCode, Object content) {
            switch (pCode) {
                case 1: {
                    JkxQueryDepartmentRequest pDepartmentRequest = (JkxQueryDepartmentRequest) content;
                    // The area ID and level from loadAreaInfo are copied into the page's request
                    // just before it is sent.
                    JkxAreaBean areaBean = loadAreaInfo();

                    pDepartmentRequest.setAREA_ID(areaBean.getAREA_ID());
                    pDepartmentRequest.setAREA_LEVEL(areaBean.getAREA_LEVEL());
                    NetRequest request = NetManager.getInstance(getActivity()).
                        queryDepartment(getCallback(), pDepartmentRequest);
                    sendRequest(request, false);
                    break;
                }
                case 3: {
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                }
                case 2:
                    JkxDepartmentResponse department = (JkxDepartmentResponse) content;
                    // A PCATE_SUB value of "0" means there are no sub-departments; any other
                    // value, for example "1", opens the sub-list.
                    String isSubLevelExist = department.getPCATE_SUB();//是否存在子科室
                    // The chosen department is cached under "department" before either branch
                    // navigates away.
                    AppState.cacheMap.put("department",department);
                    // With no sub-departments, the flow moves on to fragment 26 with no arguments.
                    if (isSubLevelExist.equals("0")) {//无子科室=====> 进入下一个页面
                        ((JkxContentActivity)getActivity()).replaceFragment(26,null);
                    } else {//有子科室====》回调本页，显示子科室列表
                        // Otherwise this page is replaced by frame 25, with child_menu set to
                        // true, so the new instance builds the sub-department frame and filter.
                        childMenu = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("child_menu",childMenu);
                        ((JkxContentActivity)getActivity()).replaceFragment(25,bundle);
                    }
                    break;
            }
        }
    }


}
