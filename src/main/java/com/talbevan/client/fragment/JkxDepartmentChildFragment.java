/*
 * Shows a list of departments set up from the page's arguments and lets the user pick one. The
 * HospitalDepartmentListPage is built in onCreateView, then gets the arguments and the handler in
 * onActivityCreated, and it sends user actions to ActionListener. Queries go out through the
 * parent's sendRequest. onLoadData posts every result as MSG_DATA and onNetError posts MSG_ERROR,
 * and the handler then updates the list or shows a toast. Picking a department stores it in shared
 * preferences and then clears the back stack to a page chosen from the fragmentId argument.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.talbevan.client.rqt.obj.JkxmentRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxmentResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HospitalDepartmentListPage;

public class JkxDepartmentChildFragment extends FragmentParent{

    public static final int ACTION_SELECT_DEPARTMENT = 1;
    public static final int ACTION_BACK = 2;
    public static final int ACTION_QUERY = 3;

    private final int MSG_DATA = 1;
    private final int MSG_ERROR = 2;

    /**
     * A plain Handler bound to the Looper of the thread that constructs the fragment; results are
     * posted here so the page is updated inside handleMessage.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_DATA:
                    JkxmentResponseList departMentResponseList = (JkxmentResponseList) msg.obj;
                    // A null result returns early, so neither updateList nor finishRefresh runs.
                    if (departMentResponseList == null) {
                        return;
                    }
                    ((HospitalDepartmentListPage) frameView).updateList(departMentResponseList.getmList());
                    ((HospitalDepartmentListPage) frameView).finishRefresh();
                    break;

                case MSG_ERROR:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                // Not posted by this class; it comes through the handler given to the page and
                // makes the page load its first page.
                case LoadingUtil.LOAD_DATA:
                    ((HospitalDepartmentListPage) frameView).loadFirstPage();
                    break;

            }
        }
    };

    /**
     * Kept as a string and parsed only when a department is selected.
     */
    private String fragmentId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(132, getActivity(), new ActionListener());
        return frameView.getJkxView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read with getString, so a value stored with putInt would not be found here and
            // fragmentId would stay null.
            fragmentId = bundle.getString("fragmentId");
            ((HospitalDepartmentListPage) frameView).readArguments(bundle);

        }
        ((HospitalDepartmentListPage) frameView).setHandler(handler);

    }

    class ActionListener implements EventCallback {
        @Override
        public void onCallback(int type, Object obj) {
            switch (type) {
                case ACTION_SELECT_DEPARTMENT:
                    // 选择科室
                    Bundle bundle = (Bundle) obj;
                    Activity activity = getActivity();
                    SharedPreferences  sharedPreferences = activity.getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("mentName", bundle.getString("BASEAGENCY_NAME"));
                    edit.putString("mentID", bundle.getString("BASEAGENCY_ID"));
                    // commit stores the choice synchronously before the back stack is cleared.
                    edit.commit();
                    int fragmentID = 0;
                    // A missing fragmentId counts as 0, and a non-numeric string would make
                    // parseInt throw NumberFormatException.
                    fragmentID = fragmentId != null? Integer.parseInt(fragmentId):0;
                    // For example, "69" parses to 69 and clears back to page 69; any other value,
                    // including the 0 default, clears back to page 116.
                    if (fragmentID == 69) {
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(69);
                    }else{
                        ((JkxContentActivity)getActivity()).clearBackFragmentTopToAppoint(116);
                    }
                    break;

                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY:
                    JkxmentRequest request = (JkxmentRequest) obj;
                    // The request object comes from the page and is sent through the parent's
                    // sendRequest.
                    NetRequest recordRequest = NetManager.getInstance(getActivity()).queryMentList(getCallback(), request);
                    sendRequest(recordRequest, false);
                    break;

            }
        }
    }

    @Override
    protected void onLoadData(int type, JkxResponseBase jkxResponseBase) {
        Message msg = Message.obtain(handler);
        msg.what = MSG_DATA;
        msg.obj = jkxResponseBase;
        // Every result is posted as MSG_DATA whatever its type, with the type kept only in arg1.
        msg.arg1 = type;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int type, String errorDesString) {
        Message msg = Message.obtain(handler);
        msg.what = MSG_ERROR;
        msg.obj = errorDesString;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int type) {

    }


    /**
     * Object results are ignored; only onLoadData feeds the list.
     */
    @Override
    protected void onLoadObject(int type, Object loadData) {

    }

}
