/*
 * Lists a member's out-of-fence records. Frame 237 is created with FenceListActionListener, and
 * the member_id from the arguments and this fragment's handler are passed to FenceListView. A
 * LoadingUtil.LOAD_DATA message makes the view request its first page. ACTION_QUERY_OUT_FENCES
 * sends the NetManager request, and code 298 on the reply shows the page and ends the refresh.
 * ACTION_OPEN_DETAIL replaces this page with page 238, using the payload Bundle.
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
import com.talbevan.client.rqt.obj.JkxOutFenceRequest;
import com.talbevan.client.rsp.obj.JkxOutFenceResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FenceListView;

public class JkxOPSetFenceListFragment extends FragmentParent {

    /**
     * Message code onNetError uses for every failure; the handler shows the text as a short toast.
     */
    private final int errorCode = 2;

    public static final int ACTION_BACK = 1;
    public static final int ACTION_QUERY_OUT_FENCES = 13;
    public static final int ACTION_OPEN_DETAIL = 14;



    /**
     * A Handler made with no Looper binds to the thread that constructs the fragment; each message
     * first dismisses the loading indicator.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case errorCode:
                    ToastUtil.show(getActivity(),(String) msg.obj,Toast.LENGTH_SHORT);
                    break;

                // The view receives only getPAGE() from the response, and its refresh state is
                // ended afterwards.
                case 298:
                    //请求越界围栏
                    JkxOutFenceResponseList outFenceList = (JkxOutFenceResponseList) msg.obj;

                    ((FenceListView)frameView).showFences(outFenceList.getPAGE());

                    ((FenceListView) frameView).finishRefresh();
                    break;
                // LOAD_DATA carries no response; it only asks the view for its first page.
                case LoadingUtil.LOAD_DATA:
                    // 加载网络数据
                    ((FenceListView)frameView).requestFirstPage();

                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(237, getActivity(),
                new FenceListActionListener());

        return frameView.getJkxView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((JkxApp) getActivity().getApplication()).getJkxUserInfo();

        // 设置参数
        Bundle bundle = getArguments();
        // Without arguments, neither the member id nor this handler is given to the view.
        if (bundle != null) {
            ((FenceListView)frameView).setMemberId(bundle.getString("member_id"));
            ((FenceListView)frameView).setHandler(handler);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase entity) {
        // Replies reach the same handler as LOAD_DATA, with the request code as what.
        Message msg = Message.obtain(handler);
        msg.what = requestCode;
        msg.obj = entity;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestCode, String msg) {
        Message msgError = Message.obtain(handler);
        msgError.what = errorCode;
        msgError.obj = msg;
        msgError.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestCode, Object obj) {
        Message msg = Message.obtain(handler);
        msg.what = requestCode;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestCode) {

    }

    /**
     * ACTION_QUERY_OUT_FENCES needs a JkxOutFenceRequest payload, and ACTION_OPEN_DETAIL needs a
     * Bundle; other codes do nothing.
     */
    class FenceListActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object payload) {

            NetRequest request;
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_OUT_FENCES:
                    request = NetManager.getInstance(getActivity()).getOutFences(getCallback(), (JkxOutFenceRequest) payload);
                    setTargetClass(JkxOutFenceResponseList.class);
                    sendRequest(request, false);
                    break;
                // The payload Bundle becomes the arguments of page 238.
                case ACTION_OPEN_DETAIL:
                    ((JkxContentActivity)getActivity()).replaceFragment(238, (Bundle)payload);
                    break;

                default:
                    break;
            }

        }

    }


}
