/*
 * Shows a recipe purchase detail screen. onCreateView builds frame 210 from the app's UI frame
 * manager and sends its events to PurchaseRecipeDetailActions. onActivityCreated then gives the
 * view the "ID" argument and the messenger handler. Network callbacks only post Messages to
 * messenger, and its handler updates the view on the handler's thread. Every cast assumes
 * frameView is a PurchaseRecipeDetailView, so onCreateView must set it before any later callback
 * runs.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rsp.obj.JkxPurchaseRecipeDetailResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.PurchaseRecipeDetailView;

import java.util.HashMap;

public class JkxPurchaseRecipeDetailFragment extends FragmentParent {

    /**
     * Event codes the view passes to onCallback; the values 0 to 3 pick the branch there.
     */
    public static final int ACTION_GO_BACK = 0;
    public static final int ACTION_APPLY = 1;
    public static final int ACTION_REPLACE = 2;
    public static final int ACTION_START_SYSTEM_APP = 3;

    private final int resultWhat = 1;
    /**
     * handler holds the message logic, and messenger is the Handler built from it. Every post in
     * this class targets messenger.
     */
    HandlerFactory.MessageCallback handler;
    HandlerFactory.WeakCallbackHandler messenger;

    public JkxPurchaseRecipeDetailFragment() {
        // what 1 carries an error string, 272 carries a JkxPurchaseRecipeDetailResponse, and
        // LoadingUtil.LOAD_DATA carries no payload and triggers applyPurchase.
        handler = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // Runs before the switch, so the loading indicator closes even for a what value no
                // case matches.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case 1:
                        String error = (String) msg.obj;
                        ToastUtil.show(getActivity(), error, Toast.LENGTH_SHORT);
                        break;
                    case 272:
                        JkxPurchaseRecipeDetailResponse response = (JkxPurchaseRecipeDetailResponse) msg.obj;
                        ((PurchaseRecipeDetailView) frameView).showRecipeDetail(response);
                        break;
                    case LoadingUtil.LOAD_DATA:
                        ((PurchaseRecipeDetailView) frameView).applyPurchase();
                        break;
                }
            }
        };
        // Built in the constructor, so messenger exists before any lifecycle callback or reply can
        // post to it.
        messenger=HandlerFactory.createHandler(this,handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Frame id 210 selects the view, and PurchaseRecipeDetailActions receives its events.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager()
                .createFrame(210, getActivity(), new PurchaseRecipeDetailActions());
        return frameView.getJkxView();
    }

    //启动页面时，调用此方法，设定要展示哪个对象
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments no recipe id is set, but the handler below is attached either way.
        if (bundle != null) {
            String id = bundle.getString("ID");
            ((PurchaseRecipeDetailView) frameView).setRecipeId(id);
        }
        ((PurchaseRecipeDetailView) frameView).attachHandler(messenger);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((PurchaseRecipeDetailView) frameView).stopPlayback();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((PurchaseRecipeDetailView) frameView).stopPlayback();
    }

    //响应返回数据；
    @Override
    protected void onLoadData(int subCode, JkxResponseBase obj) {
        // The caller's subCode becomes msg.what, so it must match a handler case such as 272. Any
        // other code only dismisses the loading indicator.
        Message msg = Message.obtain(messenger);
        msg.what = subCode;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int errorCode, String str) {

        Message msg = Message.obtain(messenger);
        // Errors always use what 1, the case that shows the string as a short toast.
        msg.what = 1;
        msg.obj = str;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int errorCode) {
    }

    @Override
    protected void onLoadObject(int code, Object obj) {
        // As in onLoadData, the code is passed through as msg.what.
        Message msg = Message.obtain(messenger);
        msg.what = code;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /**
     * Turns view events into page navigation or a purchase request.
     */
    class PurchaseRecipeDetailActions implements EventCallback {

        @Override
        public void onCallback(int eventCode, Object object) {
            switch (eventCode) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_APPLY: {
                    // object must be a JkxApplyPurchaseRequest, or the cast throws
                    // ClassCastException.
                    JkxApplyPurchaseRequest rqt = (JkxApplyPurchaseRequest) object;
                    NetRequest request = NetManager.getInstance(getActivity())
                            .applyPurchase(getCallback(), rqt);
                    // setTargetClass is called before sendRequest, the same order as the other
                    // request-sending fragments here.
                    setTargetClass(JkxPurchaseRecipeDetailResponse.class);
                    sendRequest(request,false);
                    break;
                }
                case ACTION_REPLACE: {
                    ((JkxContentActivity) getActivity()).replaceFragment(207, (Bundle) object);
                    break;
                }
                case ACTION_START_SYSTEM_APP: {
                    // The unchecked cast expects a HashMap<String, String>. It is stored as
                    // Serializable under "Shop_LatLng" and passed to startSystemApp with code 4.
                    HashMap<String, String> map = (HashMap<String, String>) object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng", map);
                    ((JkxContentActivity) getActivity()).startSystemApp(4, bundle);
                    break;
                }
            }
        }

    }
}
