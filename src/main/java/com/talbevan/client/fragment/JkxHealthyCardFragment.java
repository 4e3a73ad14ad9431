/*
 * Runs the health card page: builds its UI frame, turns the frame's actions into network requests
 * or page switches, and feeds every result, error and countdown tick back to the frame through one
 * message handler. Network callbacks wrap each reply in a Message whose what is the request's
 * action code, and resultHandler dispatches on that code. A Timer counts down and, on its last
 * tick, asks the page for a new QR code. onStop cancels the timer and onStart restarts it. A bus
 * event only sets a refresh flag, and the reload runs once the fragment is shown again.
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
import com.talbevan.client.bus.ItemEvent;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.bus.TaggedObject;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxHealthyCardRequest;
import com.talbevan.client.rsp.obj.JkxHealthyCardResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HealthyCardPage;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Subscriber
public class JkxHealthyCardFragment extends FragmentParent {

    /**
     * Action codes the frame passes to CardActionListener.onCallback; they are separate from the
     * what codes that resultHandler switches on.
     */
    public static final int ACTION_GO_BACK = 1;// 返回
    public static final int ACTION_QUERY_CARD = 2;
    public static final int ACTION_COUNTDOWN_TICK = 3;
    public static final int ACTION_QUERY_STATUS = 4;
    public static final int ACTION_RECEIVE_CARD = 6;
    public static final int ACTION_CARD_LIST = 7;
    public static final int ACTION_START_COUNTDOWN = 8;//开启倒计时
    public static final int ACTION_QUERY_DETAIL = 9;
    public static final int ACTION_OPEN_GUIDE = 10;
    public static final int ACTION_OPEN_RECORD = 11;
    public static final int ACTION_QUERY_MESSAGE = 12;
    public static final int ACTION_OPEN_MESSAGE = 13;

    /**
     * what code used for network errors; the handler treats msg.obj as the message text to show.
     */
    private final int ERROR_WHAT = 1;

    private boolean started = false;//当前Fragment是否已真正显示到前台
    private boolean needsRefresh;// 是否需要刷新(在Fragment重新显示到前台时执行)
    private Timer countdownTimer;// 倒计时定时器
    private boolean countdownPaused;// 倒计时是否因onStop而暂停
    /**
     * what code for countdown ticks; each tick carries the remaining count in arg1.
     */
    private final int TIMER_WHAT = 3;// 定时器消息
    /**
     * startCountdown sets this to 40 before any tick reads it, so the initial 10 is never sent.
     */
    private int countdown = 10;// 倒计时
    private String source;

    /**
     * Every message arrives here, whether from network callbacks or from the Timer thread, and the
     * loading indicator is dismissed before each one is handled, ticks included.
     */
    HandlerFactory.MessageCallback resultHandler = new HandlerFactory.MessageCallback() {

        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();
            switch (msg.what) {
                case ERROR_WHAT:// 错误提示
                    ToastUtil.show((String) msg.obj);
                    // When the page was opened from a list or a message, an error also unwinds the
                    // back stack to page 273.
                    if ("list".equals(source) || "message".equals(source)) {
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(273);
                    }
                    break;

                case TIMER_WHAT:// 若是倒计时消息
                    // Only the tick whose arg1 is 0 acts. The null check drops a final tick that
                    // arrives after onStop or onDestroy has already cancelled and cleared the
                    // timer.
                    if (msg.arg1 == 0) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            // 倒计时结束
                            ((HealthyCardPage) frameView).requestCardQr();
                        }
                    }
                    break;

                case 290:
                    JkxHealthyCardResponse qrResponse = (JkxHealthyCardResponse) msg.obj;
                    if (qrResponse != null) {
                        ((HealthyCardPage) frameView).refreshQrCode(qrResponse);
                    }
                    break;

                case 328:
                    JkxHealthyCardResponse response = (JkxHealthyCardResponse) msg.obj;
                    if (response != null) {
                        ((HealthyCardPage) frameView).showHealthyCard(response);
                    }
                    break;
                case 351:
                    final JkxStatusResponse receiveResponse = (JkxStatusResponse) msg.obj;
                    // Only a RESULT of exactly "1" counts as success; a null response or any other
                    // value shows the failure toast and unwinds to page 273.
                    if (receiveResponse != null && "1".equals(receiveResponse.getRESULT())) {
                        ((HealthyCardPage) frameView).requestCertify();
                        ToastUtil.show("领取健康劵成功");
                    } else {
                        ToastUtil.show("领取健康劵失败");
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(273);
                    }
                    break;
                case 341:
                    JkxStatusResponse statusResponse = (JkxStatusResponse) msg.obj;
                    if (statusResponse != null) {
                        // Codes 341, 340 and 342 all open the returned URL through loginChat, each
                        // with its own title string.
                        loginChat(getContext().getResources().getString(R.string.card_slfw), statusResponse.getURL());
                    }
                    break;
                case 340:
                    JkxStatusResponse statusUseCard = (JkxStatusResponse) msg.obj;
                    if (statusUseCard != null) {
                        loginChat(getContext().getResources().getString(R.string.use_card_record), statusUseCard.getURL());
                    }
                    break;
                // Reloads the card with false, whereas a reload triggered by a refresh event in
                // onHiddenChanged passes true.
                case LoadingUtil.LOAD_DATA:
                    ((HealthyCardPage) frameView).requestHealthCard(false);
                    break;
                case 342://使用帮助界面
                    JkxStatusResponse statusResponse1 = (JkxStatusResponse) msg.obj;
                    if (statusResponse1 != null) {
                        loginChat(getContext().getResources().getString(R.string.help), statusResponse1.getURL());
                    }
                    break;

            }

        }
    };
    /**
     * Created at field initialisation, so the Timer task, the network callbacks and the frame,
     * which gets it through bindBackHandler, all post to this same handler.
     */
    HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this,
            resultHandler);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedObject taggedObject) {
        needsRefresh = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        // Restarts only a countdown that onStop interrupted. startCountdown resets the count to
        // 40, so the count starts over rather than resuming.
        if (countdownPaused) {
            countdownPaused = false;
            startCountdown();
        }
    }

    /**
     * Opens page 23 with the title and URL under the keys "title" and "url".
     */
    public void loginChat(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        ((JkxContentActivity) getActivity()).replaceFragment(23, bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
            final String userNumber = bundle.getString("member_id");// 相关人MBR_ID
            final String nameNumber = bundle.getString("is_self");// 相关人身份
            final String sfCode = bundle.getString("sfcode");// 身份证号码
            ((HealthyCardPage) frameView).setArguments(source, userNumber, nameNumber, sfCode);
            // Only "hb_home" supplies the people_info object. For other sources, all except list
            // and message clear the sibling pages below, so those two keep the stack that the
            // error and receive paths later unwind to page 273.
            if ("hb_home".equals(source)) {
                JkxSignFriendsResponse responseObj = (JkxSignFriendsResponse) bundle.getSerializable("people_info");
                ((HealthyCardPage) frameView).setSignFriends(responseObj);
            } else {
                if (!"list".equals(source) && !"message".equals(source)) {
                    // 清空当前页之下的同级页面
                    ((JkxContentActivity) getActivity()).clearFragmentNoCur();
                }
            }
        } else {
            // 清空当前页之下的同级页面
            ((JkxContentActivity) getActivity()).clearFragmentNoCur();
        }
        // Runs whether or not arguments exist; frameView is already set because onCreateView runs
        // before onActivityCreated.
        JkxAreaBean areaBean = loadAreaInfo();
        ((HealthyCardPage) frameView).applyArea(areaBean);
        ((HealthyCardPage) frameView).bindBackHandler(handler);
    }

    public void showFriendInfo(Object object, String source) {
        // The object must be a JkxSignFriendsResponse, or the cast throws.
        JkxSignFriendsResponse signFriendsResponse = (JkxSignFriendsResponse) object;
        ((HealthyCardPage) frameView).bindSignFriends(signFriendsResponse, source);
    }

    /**
     * Builds frame 225 with CardActionListener, and the frame's view becomes this fragment's root
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取页面frame
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(225, getActivity(),
                new CardActionListener());

        return frameView.getJkxView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both conditions are needed: the fragment must be shown again and a refresh event must
        // have arrived. Clearing the flag afterwards means several events cause only one reload.
        if (!hidden && needsRefresh) {
            // 重新显示到前台且收到刷新事件时重新请求
            ((HealthyCardPage) frameView).requestHealthCard(true);
            needsRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops tick delivery once the fragment is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        // countdownPaused is set only when a timer was running, so onStart never starts a
        // countdown that had not begun.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            countdownPaused = true;
        }
    }

    class CardActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object o) {
            switch (action) {
                case ACTION_GO_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_QUERY_CARD:
                    JkxHealthyCardRequest cardRequest = (JkxHealthyCardRequest) o;
                    NetRequest request = NetManager.getInstance(getActivity()).queryHealthyCard(getCallback(), cardRequest);
                    // Each request action sets the expected response class before calling
                    // sendRequest: status responses for the query, receive, list and message
                    // actions, and card responses for the QR and detail actions.
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(request, false);
                    break;
                case ACTION_COUNTDOWN_TICK:
                    Bundle bundle = (Bundle) o;
                    ((JkxContentActivity) getActivity()).replaceFragment(226, bundle);
                    break;
                case ACTION_QUERY_STATUS:
                    cardRequest = (JkxHealthyCardRequest) o;
                    request = NetManager.getInstance(getActivity()).requestHealthyCardQrCode(getCallback(), cardRequest);
                    setTargetClass(JkxHealthyCardResponse.class);
                    // Here the second sendRequest argument comes from the request's isLoading
                    // flag; the other actions pass a fixed value.
                    sendRequest(request, cardRequest.isLoading());
                    break;
                case ACTION_RECEIVE_CARD:
                    cardRequest = (JkxHealthyCardRequest) o;
                    request = NetManager.getInstance(getActivity()).receiveHealthyCard(getCallback(), cardRequest);
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(request, false);
                    break;
                case ACTION_CARD_LIST:
                    cardRequest = (JkxHealthyCardRequest) o;
                    request = NetManager.getInstance(getActivity()).queryHealthyCardList(getCallback(), cardRequest);
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(request, false);
                    break;
                case ACTION_START_COUNTDOWN:
                    // A start request while the fragment is stopped is dropped, not deferred.
                    if (started) {
                        startCountdown();
                    }
                    break;
                case ACTION_QUERY_DETAIL:
                    cardRequest = (JkxHealthyCardRequest) o;
                    request = NetManager.getInstance(getActivity()).requestHealthyCard(getCallback(), cardRequest);
                    setTargetClass(JkxHealthyCardResponse.class);
                    sendRequest(request, true);
                    break;
                case ACTION_OPEN_GUIDE:
                    ((JkxContentActivity) getActivity()).replaceFragment(265, (Bundle) o);
                    break;
                case ACTION_OPEN_RECORD:
                    ((JkxContentActivity) getActivity()).replaceFragment(109, (Bundle) o);
                    break;
                case ACTION_QUERY_MESSAGE:
                    JkxHealthSecuritiesMessageDetailRequest detailRequest = (JkxHealthSecuritiesMessageDetailRequest) o;
                    request = NetManager.getInstance(getActivity()).queryHealthSecuritiesMessageDetail(getCallback(), detailRequest);
                    setTargetClass(JkxStatusResponse.class);
                    sendRequest(request, false);
                    break;
                case ACTION_OPEN_MESSAGE:
                    // From a list, this unwinds to page 274 and posts an ItemEvent. From a
                    // message, it unwinds to 273 and opens 274 with the bundle. Any other source
                    // does nothing.
                    if ("list".equals(source)) {
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(274);

                        EventBusHelper.post(new ItemEvent("list", "1"));
                    } else if ("message".equals(source)) {
                        ((JkxContentActivity) getActivity()).clearBackFragmentTopToAppoint(273);

                        ((JkxContentActivity) getActivity()).replaceFragment(274, (Bundle) o);
                    }
                    break;

            }
        }
    }


    /**
     * Replaces any running timer, so repeated calls never run two countdowns at once.
     */
    public void startCountdown() {
        countdown = 40;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms. arg1 takes the value before
        // the decrement: 40, 39 and so on down to 0, so the 41st tick, about 41 s after start,
        // ends the countdown.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain(handler);
                msg.what = TIMER_WHAT;
                msg.arg1 = countdown--;
                msg.sendToTarget();
            }
        }, 1000, 1000);
    }

    @Override
    protected void onLoadData(int action, JkxResponseBase data) {
        // Posts the reply to the handler with the action code as what, so the switch in
        // resultHandler selects the page update.
        Message msg = new Message();
        msg.what = action;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    @Override
    protected void onNetError(int action, String error) {
        Message msg = new Message();
        msg.what = ERROR_WHAT;
        msg.obj = error;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCancel2(int action) {

    }

    @Override
    protected void onLoadObject(int action, Object data) {
        // Delivered the same way as onLoadData, keyed by action code.
        Message msg = new Message();
        msg.what = action;
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
