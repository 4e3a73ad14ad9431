/*
 * Shows the detail page for one message type. It builds UI frame 255, passes the type ID from the
 * arguments to that view, and answers the view's events in one of two ways: it asks the hosting
 * JkxContentActivity to switch pages, or it sends a NetManager request. Results and errors arrive
 * on onLoadData, onLoadObject and onNetError. These only wrap them in a Message for handler, and
 * messageCallback then dismisses the loading indicator and dispatches on msg.what to update the
 * view, show a toast or start another screen. A message selection stores messageId, which
 * loadImage reuses later, so an upload refers to the last selected message.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedData;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponseList;
import com.talbevan.client.rsp.obj.JkxExerciseStatusResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ClassifiedMessageDetailView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JkxClassifiedMessageDetailFragment extends FragmentParent {

    /**
     * Class comment: this fragment hosts UI-frame view 255 and turns its page events into page
     * switches or network requests. Every network result is passed through handler to messageCallback,
     * which updates the view.
     */
    private final int viewType = 1;
    /**
     * Holds the path given to loadImage so that buildParams can put it into the IMG pair of the
     * upload.
     */
    private String imageParam;
    /**
     * Set by ACTION_SELECT_MESSAGE and read by loadImage. It stays null until a message has been
     * selected.
     */
    private String messageId;
    
    /**
     * Every Message built by the network callbacks goes through this handler to messageCallback.
     * It is also given to the view as its title handler, so anything the view posts through it
     * reaches the same dispatch.
     */
    HandlerFactory.WeakCallbackHandler handler;
    
    public JkxClassifiedMessageDetailFragment() {
        // messageCallback is a field initializer, so it has already run and is non-null here. Java runs
        // field initializers before the constructor body.
        handler = HandlerFactory.createHandler(this, messageCallback);
    }

    /*
     * 需要处理的页面事件
     */
    public static final int ACTION_GO_BACK = 1;
    /**
     * Event codes that the view passes as what to DetailViewListener.onCallback, so each value has
     * to match what view 255 sends.
     */
    public static final int ACTION_LOAD_LIST = 2;
    public static final int ACTION_OPEN_FRAGMENT_157 = 3;
    public static final int ACTION_OPEN_FRAGMENT_203 = 4;
    public static final int ACTION_OPEN_FRAGMENT_217 = 5;
    public static final int ACTION_OPEN_FRAGMENT_238 = 6;
    public static final int ACTION_OPEN_FRAGMENT_23 = 7;
    public static final int ACTION_SUBMIT_REQUEST = 8;
    public static final int ACTION_OPEN_FRAGMENT_220 = 9;
    public static final int ACTION_OPEN_FRAGMENT_224 = 10;
    public static final int ACTION_SELECT_MESSAGE = 11;
    public static final int ACTION_OPEN_FRAGMENT_272 = 12;
    public static final int ACTION_OPEN_FRAGMENT_277 = 13;
    public static final int ACTION_LOAD_RESPONSE_LIST = 14;
    public static final int ACTION_LOAD_MESSAGE = 15;
    public static final int ACTION_OPEN_FRAGMENT_297 = 16;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The frame manager builds view type 255 with DetailViewListener as its event sink.
        // frameView is cast to ClassifiedMessageDetailView throughout, so the frame for 255 must
        // be of that class.
        frameView = JkxApp.getInstance()
                .getJkxUiFrameManager().createFrame(255, getActivity(),new DetailViewListener());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Without arguments, neither the type ID nor the title handler reaches the view.
        if (null != bundle) {
            ((ClassifiedMessageDetailView) frameView).setTypeId(bundle
                    .getString("ID"));
            ((ClassifiedMessageDetailView) frameView).setTitleHandler(handler);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible again calls notifyAdapterChanged; being hidden does nothing.
        if (hidden) {

        } else {
            ((ClassifiedMessageDetailView) frameView).notifyAdapterChanged();
        }
    }

    /**
     * The type of object depends on what. Page switches carry a Bundle, loads and submits carry a
     * JkxClassifiedMessageDetailRequest, and a selection carries any object whose toString is the
     * message ID.
     */
    class DetailViewListener implements EventCallback {

        @Override
        public void onCallback(int what, Object object) {
            Bundle bundle;
            switch (what) {
            case ACTION_OPEN_FRAGMENT_203:
                bundle = (Bundle) object;
                ((JkxContentActivity) getActivity()).replaceFragment(
                        203, bundle);
                break;
            case ACTION_OPEN_FRAGMENT_23:
                bundle = (Bundle) object;
                ((JkxContentActivity) getActivity()).replaceFragment(
                        23, bundle);
                break;
            case ACTION_OPEN_FRAGMENT_220:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        220, (Bundle) object);
                break;
            case ACTION_OPEN_FRAGMENT_224:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        224, (Bundle) object);
                break;
            case ACTION_OPEN_FRAGMENT_238:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        238, (Bundle) object);
                break;
            case ACTION_OPEN_FRAGMENT_272:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        272, (Bundle) object);
                break;
            case ACTION_OPEN_FRAGMENT_277:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        277, (Bundle) object);
                break;
            case ACTION_OPEN_FRAGMENT_157:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        157, (Bundle) object);
                break;
            // Back navigation goes through the activity, and object is ignored.
            case ACTION_GO_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            case ACTION_OPEN_FRAGMENT_217:
                ((JkxContentActivity) getActivity()).replaceFragment(
                        217, (Bundle) object);
                break;
            case ACTION_LOAD_RESPONSE_LIST:
                JkxClassifiedMessageDetailRequest mRequest = (JkxClassifiedMessageDetailRequest) object;
                NetRequest nRequest = NetManager
                        .getInstance(getActivity()).loadResponseList(getCallback(),
                                mRequest);
                // The target class is set before sendRequest so that the reply is parsed into the
                // detail list type.
                setTargetClass(JkxClassifiedMessageDetailResponseList.class);
                sendRequest(nRequest, false);
                break;
            case ACTION_LOAD_LIST:
                JkxClassifiedMessageDetailRequest detailRequest = (JkxClassifiedMessageDetailRequest) object;
                NetRequest netRequest = NetManager
                        .getInstance(getActivity()).loadDetailList(getCallback(),
                                detailRequest);
                setTargetClass(JkxClassifiedMessageDetailResponseList.class);
                sendRequest(netRequest, false);
                break;
            case ACTION_LOAD_MESSAGE:
                JkxClassifiedMessageDetailRequest request = (JkxClassifiedMessageDetailRequest) object;
                NetRequest netRequest1 = NetManager
                        .getInstance(getActivity()).requestMessageCount(getCallback(),
                                request);
                // The unread-count reply is parsed as JkxMessageResponse, which messageCallback
                // reads under code 327.
                setTargetClass(JkxMessageResponse.class);
                sendRequest(netRequest1, false);
                break;
            case ACTION_SUBMIT_REQUEST:
                JkxClassifiedMessageDetailRequest request1 = (JkxClassifiedMessageDetailRequest) object;
                NetRequest netRequest2 = NetManager
                        .getInstance(getActivity())
                        .getClassifiedMessageDetail(getCallback(), request1);
                // Unlike the load cases, this case sets no target class and passes true as the
                // second sendRequest argument.
                sendRequest(netRequest2, true);
                break;
            case ACTION_SELECT_MESSAGE:
                // The selected ID is stored in the field, not just used locally, because a later
                // loadImage needs it.
                messageId = object.toString();
                JkxClassifiedMessageDetailRequest detailRequest1 = new JkxClassifiedMessageDetailRequest();
                detailRequest1.setMSG_ID(messageId + "");
                NetRequest netRequest3 = NetManager
                        .getInstance(getActivity()).requestMessageDetail(getCallback(),
                                detailRequest1);
                sendRequest(netRequest3, false);
                break;
            case ACTION_OPEN_FRAGMENT_297:
            	((JkxContentActivity)getActivity()).replaceFragment(297, (Bundle) object);
            	break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onLoadData(int requestCode, JkxResponseBase responseBase) {
        // Message.obtain(handler) binds the message to handler, so sendToTarget queues it there
        // and messageCallback runs later on the handler's looper rather than inside this callback.
        Message message = Message.obtain(handler);
        // The request code becomes what so that messageCallback can tell results apart. For
        // example, a result posted as 325 is cast to JkxClassifiedMessageDetailResponseList.
        message.what = requestCode;
        message.obj = responseBase;
        message.sendToTarget();
    }

    @Override
    protected void onNetError(int type, String message) {
        Message message2 = Message.obtain(handler);
        // Errors are posted as what 1. messageCallback shows that as a toast with the error text.
        message2.what = 1;
        message2.obj = message;
        message2.sendToTarget();
    }

    /**
     * This override posts nothing, so messageCallback does not run for a cancelled request.
     */
    @Override
    protected void onCancel2(int requestCode) {
    }

    /**
     * Follows the same path as onLoadData, but for plain object responses; here the status code
     * becomes what.
     */
    @Override
    protected void onLoadObject(int statusCode, Object response) {
        Message message = Message.obtain(handler);
        message.what = statusCode;
        message.obj = response;
        message.sendToTarget();
    }

    /**
     * Uploads the image at path for the currently selected message. The request carries messageId
     * from the last selection, and the reply is parsed as JkxStatusResponse.
     */
    public void loadImage(String path) {
        imageParam = path;
        JkxClassifiedMessageDetailRequest request = new JkxClassifiedMessageDetailRequest();
        request.setMSG_ID(messageId);
        NetRequest netRequest = NetManager.getInstance(getActivity())
                .uploadMessageImage(getCallback(), request, buildParams());
        setTargetClass(JkxStatusResponse.class);
        sendRequest(netRequest, false);
    }

    /**
     * Wraps imageParam as the single IMG name-value pair, so it has to run after imageParam is
     * set, as loadImage does.
     */
    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("IMG", imageParam));
        params.setParams(pairs);
        return params;
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message before the dispatch, unknown
            // codes included.
            LoadingUtil.dismiss();
            switch (msg.what) {
            case 1:
                ToastUtil.show((String) msg.obj);
                break;
            // On LoadingUtil.LOAD_DATA the view is asked to request all its messages again.
            case LoadingUtil.LOAD_DATA:
                ((ClassifiedMessageDetailView) frameView).requestAllMessages();
                break;
            case 325:
                JkxClassifiedMessageDetailResponseList responseList = (JkxClassifiedMessageDetailResponseList) msg.obj;
                // A null list returns early, so neither setMessages nor finishLoading runs.
                if (null == responseList) {
                    return;
                }
                ((ClassifiedMessageDetailView) frameView)
                        .setMessages(responseList.getPAGE());
                ((ClassifiedMessageDetailView) frameView).finishLoading();
                break;
            case 327:
                JkxMessageResponse response = (JkxMessageResponse) msg.obj;
                // A null response skips only the unread-count update; requestMessages below still
                // runs.
                if (null != response) {
                    ((ClassifiedMessageDetailView) frameView)
                            .updateUnreadCount(response);
                }
                ((ClassifiedMessageDetailView) frameView).requestMessages();
                break;
            case 326:
                // Both 326 and 406 post an empty TaggedData on the event bus before touching the
                // view. 326 then handles the message click, and 406 removes the clicked item.
                EventBusHelper
                        .post(new TaggedData<>());
                ((ClassifiedMessageDetailView) frameView).handleMessageClick();
                break;
            case 406:
                EventBusHelper
                        .post(new TaggedData<>());
                ((ClassifiedMessageDetailView) frameView).removeClickedItem();
                break;
            case 333:
                // 签名设置结果响应
                JkxStatusResponse response2 = (JkxStatusResponse) msg.obj;
                // Only a non-null response whose RESULT is "1" counts as success. A null response
                // or any other value shows the failure text.
                if (null == response2 || !"1".equals(response2.getRESULT())) {
                    ToastUtil.show(getActivity().getResources().getString(
                            R.string.signature_failure));
                } else {
                    ToastUtil.show(getActivity().getResources().getString(
                            R.string.sign_success));
                }
                break;
            case 334:
                JkxExerciseStatusResponse exerciseStatusResponse = (JkxExerciseStatusResponse) msg.obj;
                // Case 334 decides between starting system app 23 and showing the current
                // signature. IS_SIGNATURE "0" starts app 23. Otherwise isDispose "0" leads either
                // to the 24-hour toast when Is24H is "1" or to app 23, and any other isDispose
                // shows the signature. A null response does nothing.
                if (null != exerciseStatusResponse
                        && "0".equals(exerciseStatusResponse
                                .getIS_SIGNATURE())) {
                    ((JkxContentActivity) getActivity()).startSystemApp(
                            23, null);
                } else if (null != exerciseStatusResponse) {
                	
                    if ("0".equals(exerciseStatusResponse.getIsDispose())) {
                        // 是否超过24小时
                        if ("1".equals(exerciseStatusResponse.getIs24H())) {
                            ToastUtil.show("签名已超过24小时，不可更改");
                        } else {
                            ((JkxContentActivity) getActivity())
                                    .startSystemApp(23,
                                            null);
                        }
                    } else { // 已经设置了签名，更改签名
                        ((ClassifiedMessageDetailView) frameView)
                                .showSignature(exerciseStatusResponse);
                    }
                }
                break;
            default:
                break;
            }
        }
    };
}
