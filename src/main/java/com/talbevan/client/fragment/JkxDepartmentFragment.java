/*
 * Shows the department list of one hospital and decides what picking a department does.
 * onActivityCreated reads the hospital ID and fragmentId arguments and gives the handler to the
 * DepartmentListPage, whose queries go out through ActionListener and the parent's sendRequest.
 * onLoadData posts each result as MSG_DATA and onNetError posts MSG_ERROR; handleMessage then
 * shows the departments or a toast. A department whose PCATE_SUB is "0" is saved to shared
 * preferences and the page goes back, while "1" opens page 132 with the department bundle plus
 * this fragment's fragmentId.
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
import com.talbevan.client.uiframe.DepartmentListPage;
import com.talbevan.client.uiframe.EventCallback;

public class JkxDepartmentFragment extends FragmentParent {

    public static final int ACTION_SELECT_DEPARTMENT = 1;
    public static final int ACTION_BACK = 2;
    public static final int ACTION_QUERY = 3;

    private final int MSG_DATA = 1;
    private final int MSG_ERROR = 2;

    /**
     * A plain Handler on the constructing thread's Looper; the page also receives it through
     * bindBackHandler.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_DATA:
                    JkxmentResponseList departMentResponseList = (JkxmentResponseList) msg.obj;
                    // A null result returns before showDepartments and finishLoading.
                    if (departMentResponseList == null) {
                        return;
                    }
                    ((DepartmentListPage) frameView).showDepartments(departMentResponseList.getmList());
                    ((DepartmentListPage) frameView).finishLoading();
                    break;

                case MSG_ERROR:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                // Reloads using the hospitalId taken from the arguments, which is null if there
                // were none.
                case LoadingUtil.LOAD_DATA:
                    ((DepartmentListPage) frameView).loadDepartments(hospitalId);
                    break;

            }
        }
    };

    private String hospitalId;

    private String fragmentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(118, getActivity(), new ActionListener());
        return frameView.getJkxView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            hospitalId = bundle.getString("hospitalID");
            // getInt returns 0 when the key is missing, so fragmentId becomes "0"; a stored 69
            // becomes "69".
            fragmentId = bundle.getInt("fragmentId")+"";

        }
        ((DepartmentListPage) frameView).bindBackHandler(handler);

    }

    class ActionListener implements EventCallback {
        @Override
        public void onCallback(int type, Object obj) {
            switch (type) {
                case ACTION_SELECT_DEPARTMENT:
                    // 选择科室
                    Bundle bundle = (Bundle) obj;
                    // Only "0" and "1" lead anywhere; any other value, or a missing key, leaves
                    // the page as it is.
                    String stub = bundle.getString("PCATE_SUB");
                    if("0".equals(stub)){
                        // 修改转诊科室
                        Activity activity = getActivity();
                        SharedPreferences  sharedPreferences = activity.getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("mentName", bundle.getString("BASEAGENCY_NAME"));
                        edit.putString("mentID", bundle.getString("BASEAGENCY_ID"));
                        // commit writes synchronously, so the choice is stored before goToPrePage.
                        edit.commit();

                        ((JkxContentActivity) getActivity()).goToPrePage();

                    }else if("1".equals(stub)){
                        // fragmentId is added as a string, so page 132 receives it alongside the
                        // department fields.
                        bundle.putString("fragmentId",fragmentId);
                        ((JkxContentActivity) getActivity()).replaceFragment(132, (Bundle) bundle);
                    }
                    break;

                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY:
                    JkxmentRequest request = (JkxmentRequest) obj;
                    // The query object built by the page is sent through the parent's sendRequest.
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
        // Every result becomes MSG_DATA, with the type kept only in arg1.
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
     * Object results are dropped; only onLoadData feeds the list.
     */
    @Override
    protected void onLoadObject(int type, Object loadData) {

    }

}
