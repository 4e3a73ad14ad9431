/*
 * Shows a list of service bags for one member and sends the network requests the list page asks
 * for: listing, querying and adding bags. The page raises numbered actions on
 * ServiceBagListCallback, which builds each request through NetManager, sets the expected response
 * class and sends it. Results come back through onLoadData, onNetError and onLoadObject. Each is
 * wrapped in a Message and posted to the fragment's handler, where messageCallback updates the
 * page or shows a toast. After a successful add, the hosting activity is told through its
 * OkButtonListener.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAddServiceBagRequest;
import com.talbevan.client.rqt.obj.JkxQueryServiceBagListRequest;
import com.talbevan.client.rqt.obj.JkxServiceBagRequest;
import com.talbevan.client.rsp.obj.JkxAddServiceBagResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxServiceBagResponseList;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.ServiceBagListPage;

import java.util.ArrayList;
import java.util.HashMap;

public class JkxServiceBagListFragment extends FragmentParent {


    /**
     * Action codes the list page passes to ServiceBagListCallback.onCallback; these are separate
     * from the message codes that messageCallback switches on.
     */
    public static final int ACTION_REFRESH = 1;
    public static final int ACTION_VACCINATION = 2;
    public static final int ACTION_SET_MAP = 3;
    public static final int ACTION_ADD_BAG = 4;
    public static final int ACTION_QUERY_BAG = 5;


    private OkButtonListener parentListener;

    /**
     * A final int with a constant initializer, so it can serve as a case label in messageCallback;
     * onNetError posts every error under this code.
     */
    private final int errorWhat = 2;


    private String memberId;



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity has to implement OkButtonListener, so attaching to any other
            // activity fails here rather than later, when an add succeeds.
            parentListener = (OkButtonListener) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later code casts frameView to ServiceBagListPage, so the frame built for this id must be
        // of that type.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(158,getActivity(),
                new ServiceBagListCallback());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the page is never loaded and memberId stays null; a missing key passes
        // null for that value.
        if(bundle != null) {
            ArrayList servePackList = (ArrayList) bundle.getSerializable("service_bag_list");
            String memId = bundle.getString("MEMBER_ID");
            String signId = bundle.getString("SIGN_ID");
            String joinType = bundle.getString("JOIN_TYPE");
            String teamId = bundle.getString("TEAM_ID");
            memberId = memId;
            ((ServiceBagListPage)frameView).loadServiceBags(servePackList,memId,signId,joinType,teamId);
        }
    }




    @Override
    protected void onLoadData(int what, JkxResponseBase data) {
        // Keeps the request's own what code, so handleMessage can tell which request this reply
        // belongs to.
        Message wrapper = Message.obtain(handler);
        wrapper.what = what;
        wrapper.obj = data;
        wrapper.sendToTarget();
    }

    @Override
    protected void onNetError(int what, String error) {
        // The request's what is dropped and every failure is posted as errorWhat, so all errors
        // end up as a toast.
        Message wrapper = Message.obtain(handler);
        wrapper.what = errorWhat;
        wrapper.obj = error;
        wrapper.sendToTarget();
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        Message wrapper = Message.obtain(handler);
        wrapper.what = what;
        wrapper.obj = obj;
        wrapper.sendToTarget();
    }




    class ServiceBagListCallback implements EventCallback {
        @Override
        public void onCallback(int action, Object obj) {
            switch (action){
                // Only closes the page; nothing is reloaded.
                case ACTION_REFRESH:
                    goBack();
                    break;
                case ACTION_VACCINATION:
                    JkxServiceBagRequest rq = (JkxServiceBagRequest) obj;
                    NetRequest nr = NetManager.getInstance(getActivity()).getServiceBags(getCallback(),rq);
                    // For this request code, messageCallback casts the result to
                    // JkxServiceBagResponseList, so the target class set here must match.
                    setTargetClass(JkxServiceBagResponseList.class);
                    sendRequest(nr,false);
                    break;
                case ACTION_SET_MAP:
                    AppState.tempMap = null;
                    // Stores the page's map in the static AppState.tempMap, which outlives this
                    // fragment, before going back.
                    AppState.tempMap = (HashMap) obj;
                    goBack();
                    break;
                case ACTION_ADD_BAG:
                    JkxAddServiceBagRequest arq = (JkxAddServiceBagRequest) obj;
                    NetRequest anr = NetManager.getInstance(getActivity()).addServiceBag(getCallback(),arq);
                    // Must match the cast to JkxAddServiceBagResponse in the 220 branch of
                    // messageCallback.
                    setTargetClass(JkxAddServiceBagResponse.class);
                    sendRequest(anr,false);
                    break;
                case ACTION_QUERY_BAG:
                    JkxQueryServiceBagListRequest qbr = (JkxQueryServiceBagListRequest) obj;
                    NetRequest nqbr = NetManager.getInstance(getActivity()).queryServiceBagList(getCallback(),qbr);
                    setTargetClass(JkxServiceBagResponseList.class);
                    sendRequest(nqbr,false);
                    break;
            }
        }
    }




    @Override
    protected void onCancel2(int type) {

    }





    HandlerFactory.MessageCallback messageCallback= new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including codes with no case, so the loading indicator
            // always closes.
            LoadingUtil.dismiss();
            int what = msg.what;
            switch (what){
                case errorWhat:
                    String msgError = (String) msg.obj;
                    ToastUtil.show(msgError);
                    break;
                // Both codes carry a service-bag list, and the page gets only its PAGE part.
                case 218:
                case 263://加载可选服务包
                    JkxServiceBagResponseList serveRes = (JkxServiceBagResponseList) msg.obj;
                    ((ServiceBagListPage)frameView).onServiceBagsLoaded(serveRes.getPAGE());
                    break;
                case 220://添加服务包
                    JkxAddServiceBagResponse addBagResponse = (JkxAddServiceBagResponse) msg.obj;
                    // Only a RESULT of "1" counts as success; any other value, including null,
                    // shows the failure toast.
                    if("1".equals(addBagResponse.getRESULT())){
                        ToastUtil.show("添加成功");
                        goBack();
                        if(parentListener != null){
                            // SPCODES is passed on only when ISCOUPON is "1"; otherwise the
                            // listener gets an empty string.
                            if("1".equals(addBagResponse.getISCOUPON())){
                                parentListener.onOKButtonPressed(addBagResponse.getSPCODES(),"add_success");
                            }else{
                                parentListener.onOKButtonPressed("", "add_success");
                            }

                        }
                    }else{
                        ToastUtil.show("添加失败");
                    }
                    break;
                case 393:
                    // This code's payload is not read; it always closes the page and reports
                    // success.
                    goBack();
                    if(parentListener != null){
                        parentListener.onOKButtonPressed("","add_success");
                    }
                    break;
            }
        }
    };

    /**
     * Field initializers run in textual order, so messageCallback is already set when the handler
     * is created from it.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this,messageCallback);



}
