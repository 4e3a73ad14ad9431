/*
 * Lists designated hospitals for the user's stored area and location, and can hand one hospital's
 * coordinates to a system app. onActivityCreated gives the page the area, latitude, longitude and
 * this fragment's handler. The page uses that handler to send LoadingUtil.LOAD_DATA, which the
 * handler answers by calling requestHospitals. The page's event 2 makes DesignatedActions send the
 * hospital query. Every reply or error then becomes a message to the same handler, which shows the
 * list or a toast. Event 1 goes back, and event 3 starts system app 4 with a coordinate map.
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
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxDesignatedHospitalRequest;
import com.talbevan.client.rsp.obj.JkxDesignatedHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.DesignatedHospitalPage;
import com.talbevan.client.uiframe.EventCallback;

import java.util.HashMap;

public class JkxDesignatedMedicalInstitutionsFragment extends FragmentParent {
    public static final int MSG_RESULT = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_UNUSED = 3;
    private final int READ_ONLY_FLAG = 1;
    private final int PAGE_MODE = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame 141 is built with DesignatedActions as the receiver of its events.
        frameView = ((JkxApp)getActivity().getApplication()).getJkxUiFrameManager()
            .createFrame(141,getActivity(),new DesignatedActions());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The area from loadAreaInfo and the coordinates from loadLocation are read once here and
        // handed to the page together.
        JkxAreaBean areaBean = loadAreaInfo();
        JkxAreaRequest request = loadLocation();
        ((DesignatedHospitalPage)frameView).setArea(areaBean,request.getmLatitude(),request.getmLongitude());
        ((DesignatedHospitalPage)frameView).bindBackHandler(handler);
    }

    /**
     * 处理网络返回数据
     * @param pCode
     * @param responseBase
     */
    @Override
    protected void onLoadData(int pCode, JkxResponseBase responseBase) {
        // Every reply is treated as a hospital list, whatever its pCode. Message.obtain returns a
        // pooled message that already targets the handler, so sendToTarget queues it there.
        Message msg = Message.obtain(handler);
        msg.what = MSG_RESULT;
        msg.obj = responseBase;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int pCode, Object pObject) {

    }

    @Override
    protected void onNetError(int pCode, String pError) {
        // Errors take the same path as replies, carrying the error text as obj.
        Message msg = Message.obtain(handler);
        msg.what = MSG_ERROR;
        msg.obj = pError;
        msg.sendToTarget();
    }

    /**
     * 线程间的通讯助手
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Because dismissal comes first, any message, including the page's LOAD_DATA request,
            // hides the loading indicator.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case MSG_RESULT:
                    // A reply is cast to JkxDesignatedHospitalResponseList; its list is shown and
                    // then loading is finished on the page.
                    JkxDesignatedHospitalResponseList data = (JkxDesignatedHospitalResponseList) msg.obj;
                    ((DesignatedHospitalPage) frameView).showHospitals(data.getmList());
                    ((DesignatedHospitalPage) frameView).finishLoading();
                    break;
                case MSG_ERROR:
                    ToastUtil.show(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT);
                    break;
                // The page sends this code through the handler bound in onActivityCreated, and it
                // is answered by the page's own hospital request.
                case LoadingUtil.LOAD_DATA: {
                    ((DesignatedHospitalPage) frameView).requestHospitals();
                    break;
                }
                default:break;
            }
        }
    };

    @Override
    protected void onCancel2(int pCode) {
    }

    /**
     * 内部类，处理子界面事件
     */
    class DesignatedActions implements EventCallback {

        @Override
        public void onCallback(int pCode, Object content) {
            switch (pCode) {
                case 1: {
                    ((JkxContentActivity)getActivity()).goToPrePage();
                    break;
                }
                case 2: {
                    // The page builds the request; this fragment only sends it.
                    JkxDesignatedHospitalRequest pRequest = (JkxDesignatedHospitalRequest) content;
                    NetRequest request = NetManager.getInstance(getActivity()).
                        queryDesignatedHospital(getCallback(),pRequest);
                    sendRequest(request,false);
                    break;
                }
                case 3: {
                    // The coordinate map is stored as a Serializable under "Shop_LatLng" and
                    // passed to startSystemApp with code 4.
                    HashMap latLng = (HashMap) content;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng",latLng);
                    ((JkxContentActivity)getActivity()).startSystemApp(4,bundle);
                    break;
                }
                default:break;
            }
        }
    }

}
