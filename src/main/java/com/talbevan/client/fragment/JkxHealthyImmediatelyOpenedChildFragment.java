/*
 * Runs the child card opening form. It binds the passed child info and area to its view, builds
 * the nationality picker, and submits the form on the frame's commit action. Replies go through
 * the same Message handler pattern as the other fragments, keyed by action code. Code 289 with a
 * non-null response posts a TaggedObject, which JkxHealthyCardFragment takes as its cue to reload
 * when shown again, and then returns to the previous page.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.bean.Interval;
import com.talbevan.client.bus.EventBusHelper;
import com.talbevan.client.bus.TaggedObject;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxHealthyImmediatelyOpenedChildView;

import java.util.ArrayList;

public class JkxHealthyImmediatelyOpenedChildFragment extends FragmentParent {

    /**
     * Action codes the frame passes to ChildActionListener.onCallback.
     */
    public final static int ACTION_GO_BACK = 1;
    public final static int ACTION_COMMIT = 2;
    public final static int ACTION_START_NATIONALITY = 3;
    /**
     * what code for network errors; msg.obj holds the text to toast.
     */
    private final int ERROR_WHAT = 1;// 错误消息

    HandlerFactory.MessageCallback resultHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, success or error.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case ERROR_WHAT:// 错误提示
                    String result = (String) msg.obj;
                    Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                    break;

                case 289:
                    JkxStatusResponse response = (JkxStatusResponse) msg.obj;
                    // A null response leaves the user on the form with no toast and no navigation.
                    if (response != null) {
                        ToastUtil.show(JkxApp.getInstance(), getActivity().getResources().getString(R.string.open_card_success), Toast.LENGTH_SHORT);
                        // 通知健康卡页面刷新
                        EventBusHelper.post(new TaggedObject<>());
                        ((JkxContentActivity) getActivity()).goToPrePage();
                    }
                    break;
            }

        }
    };
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this,
            resultHandler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取页面frame
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(265, getActivity(),
                new ChildActionListener());

        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The area is loaded up front but is only used when child_info is present.
        JkxAreaBean areaBean = loadAreaInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            JkxSignFriendsResponse signFriendsResponse = (JkxSignFriendsResponse) bundle.getSerializable("child_info");
            if (signFriendsResponse != null) {
                ((JkxHealthyImmediatelyOpenedChildView) frameView).bindUserInfo(signFriendsResponse, areaBean);
            }
        }
        ArrayList<Interval> list = new ArrayList<Interval>();
        String[] stringNation = getResources().getStringArray(R.array.nation_array);
        // Picker codes follow each name's position: the first nine get a leading zero ("01" to
        // "09"), and later ones use their plain number (the twelfth becomes "12"). The only
        // exception is the entry equal to the text checked below, which gets "97". That check runs
        // only from the tenth position on, so that entry keeps its position code if it sits among
        // the first nine.
        for (int i = 1; i <= stringNation.length; i++) {
            if (i < 10) {
                list.add(new Interval("0" + (i), stringNation[i - 1]));
            } else {
                if ("其他未识别的民族".equals(stringNation[i - 1])) {
                    list.add(new Interval("97", stringNation[i - 1]));
                } else {
                    list.add(new Interval("" + (i), stringNation[i - 1]));
                }
            }
        }
        ((JkxHealthyImmediatelyOpenedChildView) frameView).initNationPicker(list);
    }


    /**
     * The object must be a JkxAreaBean, or the cast throws. Only its id and name reach the view,
     * and the source argument is not used.
     */
    public void showArea(Object object, String source) {
        JkxAreaBean areaBean = (JkxAreaBean) object;
        String id = areaBean.getAREA_ID();
        String name = areaBean.getAREA_NAME();
        ((JkxHealthyImmediatelyOpenedChildView) frameView).setAddress(id, name);
    }


    class ChildActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object o) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_COMMIT:
                    JkxHealthyImmediatelyOpenedRequest request = (JkxHealthyImmediatelyOpenedRequest) o;
                    // The request object and the view's createParams output are both passed to the
                    // network call, so the view must be the opened child view.
                    NetRequest request1 = NetManager.getInstance(getActivity()).openHealthyCardImmediately(getCallback(), request,
                            ((JkxHealthyImmediatelyOpenedChildView) frameView)
                                    .createParams());
                    setTargetClass(JkxStatusResponse.class);
                    // The suppress flag is set before sendRequest so that it applies to this
                    // request.
                    setSuppressLoading(true);
                    sendRequest(request1, false);
                    break;
                case ACTION_START_NATIONALITY:
                    ((JkxContentActivity) getActivity()).replaceFragment(106, (Bundle) o);
                    break;

            }
        }
    }

    @Override
    protected void onCancel2(int action) {

    }

    @Override
    protected void onLoadObject(int action, Object data) {
        // Wraps the reply with its action code as what, for the switch in resultHandler.
        Message msg = new Message();
        msg.what = action;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase data) {
        Message msg = new Message();
        msg.what = action;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    protected void onNetError(int action, String error) {
        Message msg = new Message();
        // Every error, whatever the action, uses ERROR_WHAT, so the handler only toasts it.
        msg.what = ERROR_WHAT;
        msg.obj = error;
        handler.sendMessage(msg);
    }
}
