/*
 * Fragment hosting a community hospital list frame: it creates the frame, turns the frame's action
 * codes into network requests or page switches on JkxContentActivity, and shows the results. The
 * parent class's network callbacks are packed into Messages for the handler, which dismisses the
 * loading indicator and then, by message code, updates the list, opens a page or shows a toast. A
 * result returned with request code 5 is cut down to its last path segment and passed on as
 * DOCTOR_ID. updateUnreadCount pushes the unread chat count, without chat rooms, into the frame.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Intent;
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
import com.talbevan.client.fragment.FragmentParent;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.hospitalResponseList;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.JkxCommunityListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.Map;

public class JkxCommunityListFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;                 //返回
    public static final int ACTION_SHOW_MESSAGE = 2;
    public static final int ACTION_LOAD_HOSPITALS = 3;       //加载社区医院
    public static final int ACTION_OPEN_DETAIL = 4;          //打开详情界面
    public static final int ACTION_OPEN_HOME = 5;
    public static final int ACTION_OPEN_RECORDS = 6;
    public static final int ACTION_OPEN_SETTINGS = 7;
    public static final int ACTION_OPEN_SUMMARY = 8;

    private final int mode = 2;
    private SharedPreferences prefs;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame code 191 is created with a CommunityEventCallBack as its listener; later code
        // casts frameView to JkxCommunityListView, so the frame manager must return that type for
        // this code.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(191, getActivity(), new CommunityEventCallBack());
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && data != null) {
            String result = data.getStringExtra("result");
            if (result != null) {
                // Keeps the text after the last slash: "a/b/D01" gives "D01". With no slash,
                // lastIndexOf returns -1, so the start index is 0 and the whole string is kept.
                String details = result.substring(result.lastIndexOf("/") + 1, result.length());//字符串前面带完整路径，
                // 截取后只需要后面的id

                Bundle param = new Bundle();
                param.putString("DOCTOR_ID", details);
                ((JkxContentActivity) getActivity()).replaceFragment(84, param);
            }

        }
    }

    /**
     * Receives action codes from the list frame; codes with no case here, such as
     * ACTION_SHOW_MESSAGE and ACTION_OPEN_SUMMARY, are ignored.
     */
    class CommunityEventCallBack implements EventCallback {
        @Override
        public void onCallback(int what, Object param) {
            switch (what) {
                case ACTION_LOAD_HOSPITALS:
                    // param must be a JkxSignHospitalRequest here. The target class is set to
                    // hospitalResponseList before sending, and handler case 170 later casts the
                    // reply to that type.
                    JkxSignHospitalRequest obj = (JkxSignHospitalRequest) param;
                    NetRequest request = NetManager.getInstance(getActivity()).requestSignHospitals(
                            getCallback(), obj);
                    setTargetClass(hospitalResponseList.class);
                    sendRequest(request, false);
                    break;
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_HOME:
                    // The home, records and settings cases share one pattern. When
                    // isLoginRunning() is true, the target page goes straight to
                    // replaceFragment(998, page, null); otherwise replaceFragment(998, 2, bundle)
                    // is called with the target page stored under "Page".
                    if (isLoginRunning()) {
                        ((JkxContentActivity) getActivity()).replaceFragment(998, 93, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page", 93);
                        ((JkxContentActivity) getActivity()).replaceFragment(998, 2, bundle);
                    }
                    break;
                case ACTION_OPEN_DETAIL://显示详情界面
                    // param must be a Bundle and is passed on as is. When isLoginRunning() is
                    // false, it also receives "Page" = 142 before going to replaceFragment(999, 2,
                    // ...).
                    Bundle detailBundle = (Bundle) param;
                    if (isLoginRunning()) {
                        ((JkxContentActivity) getActivity()).replaceFragment(142, detailBundle);
                    } else {
                        detailBundle.putInt("Page", 142);
                        detailBundle.putString("BASEAGENCY_ID", detailBundle.getString("BASEAGENCY_ID"));
                        ((JkxContentActivity) getActivity()).replaceFragment(999, 2, detailBundle);
                    }
                    break;
                case ACTION_OPEN_RECORDS:
                    if (isLoginRunning()) {
                        ((JkxContentActivity) getActivity()).replaceFragment(998, 129, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page", 129);
                        ((JkxContentActivity) getActivity()).replaceFragment(998, 2, bundle);
                    }

                    break;
                case ACTION_OPEN_SETTINGS:
                    if (isLoginRunning()) {
                        ((JkxContentActivity) getActivity()).replaceFragment(998, 144, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Page", 144);
                        ((JkxContentActivity) getActivity()).replaceFragment(998, 2, bundle);
                    }

                    break;
            }
        }
    }


    @Override
    protected void onLoadData(int requestId, JkxResponseBase obj) {//请求数据成功接口回调
        // Message.obtain(handler) makes the handler the target, so sendToTarget queues the reply
        // for handleMessage with the request id as its code.
        Message msg = Message.obtain(handler);
        msg.what = requestId;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onLoadObject(int requestId, Object obj) {
        // Same routing as onLoadData, for replies delivered as plain objects.
        Message msg = Message.obtain(handler);
        msg.what = requestId;
        msg.obj = obj;
        msg.sendToTarget();
    }

    @Override
    protected void onNetError(int requestId, String msg) {//网络请求错误回调
        // Every error is sent with code 2, whichever request failed, and handleMessage shows the
        // error text as a toast.
        Message message = Message.obtain(handler);
        message.what = 2;
        message.obj = msg;
        message.sendToTarget();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, including codes with no case.
            LoadingUtil.dismiss();
            switch (msg.what) {
                case 170:
                    // Reply to the hospital request: its PAGE content refreshes the list, then
                    // closeView is called on the frame.
                    hospitalResponseList list = (hospitalResponseList) msg.obj;
                    ((JkxCommunityListView) frameView).nodifyData(list.getPAGE());
                    ((JkxCommunityListView) frameView).closeView();
                    break;
                case 2:
                    ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case 173:
                    JkxSignDoctorResponse response = (JkxSignDoctorResponse) msg.obj;
                    // A null reply shows a fixed toast instead of opening page 84; a non-null one
                    // is passed to that page under "sign_doctor".
                    if (response != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sign_doctor", response);
                        ((JkxContentActivity) getActivity()).replaceFragment(84,
                                bundle);
                    } else {
                        ToastUtil.show(getActivity(), "无签约数据！", Toast.LENGTH_SHORT);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCancel2(int requestId) {

    }

    /**
     * 更新未读的消息数量。
     */
    public void updateUnreadCount() {
        int allUnreadCount = getUnreadMessageCount();
        ((JkxCommunityListView) frameView).refreshUIWithMessage(allUnreadCount);
    }

    /**
     * 获取未读的消息数量：系统总的未读消息减去聊天室的未读消息。
     */
    private int getUnreadMessageCount() {
        // Example: 10 unread in total, with chat rooms holding 3 and 2, gives 10 - 5 = 5. Single
        // and group conversations are not subtracted.
        int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int roomcount = 0;
        Map<String, EMConversation> eMConversationMap = EMClient.getInstance().chatManager()
                .getAllConversations();
        for (EMConversation conversation : eMConversationMap.values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                roomcount += conversation.getUnreadMsgCount();
            }
        }
        return count - roomcount;

    }
}
