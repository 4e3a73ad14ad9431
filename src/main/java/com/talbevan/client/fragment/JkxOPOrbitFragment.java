/*
 * Shows a member's movement track on a map inside an OrbitView frame. The Baidu map SDK is
 * initialized in onCreate, before onCreateView builds the frame, and the map is paused, resumed
 * and destroyed alongside the fragment. In onActivityCreated the view sets up its calendar and
 * requests the track for the member id taken from the arguments. ACTION_REQUEST_ORBIT from the
 * view becomes a network request whose reply is posted to handler and passed to showOrbit.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxGetOrbitRequest;
import com.talbevan.client.rsp.obj.JkxGetOrbitResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.OrbitView;

public class JkxOPOrbitFragment extends FragmentParent {
    public static final int ACTION_BACK = 1;
    public static final int ACTION_REQUEST_ORBIT = 2;
    /**
     * onNetError posts the literal 2, which matches the handler's error case.
     */
    private final int errorCode = 2;
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Runs before the switch, so errors and replies alike hide the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 2:
                    Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 301:
                    JkxGetOrbitResponseList rspList = (JkxGetOrbitResponseList) msg.obj;
                    ((OrbitView) frameView).showOrbit(rspList);
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context and runs in onCreate, so the SDK is ready before
        // onCreateView creates the frame that holds the map.
        SDKInitializer.initialize(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JkxApp app = (JkxApp) getActivity().getApplication();
        frameView = app.getJkxUiFrameManager().createFrame(240, getActivity(), new OrbitActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((JkxContentActivity) getActivity()).clearFragmentNoCur();

        ((OrbitView) frameView).initCalendar(savedInstanceState, getActivity().getSupportFragmentManager());
        ((JkxApp) getActivity().getApplication()).getJkxUserInfo();

        Bundle bundle = getArguments();
        if (bundle != null) {
            ((OrbitView) frameView).requestOrbit(bundle.getString("member_id"));
        }
    }

    @Override
    public void onPause() {
        ((OrbitView) frameView).pauseMap();
        super.onPause();
    }

    @Override
    public void onResume() {
        ((OrbitView) frameView).resumeMap();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        ((OrbitView) frameView).destroyMap();
        super.onDestroy();
    }

    class OrbitActionListener implements EventCallback {
        @Override
        public void onCallback(int action, Object object) {
            switch (action) {
                case ACTION_BACK:
                    ((JkxContentActivity) (getActivity())).replaceFragment(229, null);
                    break;

                case ACTION_REQUEST_ORBIT:
                    JkxGetOrbitRequest orbitRequest = (JkxGetOrbitRequest) object;
                    NetRequest netRequest = NetManager.getInstance(getActivity()).getOrbit(getCallback(), orbitRequest);
                    // Matches the cast in the handler's 301 case.
                    setTargetClass(JkxGetOrbitResponseList.class);
                    sendRequest(netRequest, false);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int i, JkxResponseBase jkxResponseBase) {
        // i becomes msg.what, so a reply typed 301 reaches showOrbit.
        Message msg = Message.obtain(handler);
        msg.what = i;
        msg.obj = jkxResponseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int i, String s) {
        Message msg = Message.obtain(handler);
        msg.what = 2;
        msg.obj = s;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int i, Object o) {
        Message msg = Message.obtain(handler);
        msg.what = i;
        msg.obj = o;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int i) {

    }


}
