/*
 * Edits a friend record. loadModifyData takes a JkxC020007Response from the arguments, and
 * onActivityCreated shows it in the view once and then releases it. ModifyFriendActionListener
 * stores the submitted JkxAddFriendInfo in the shared static AppState.tempMap under "data",
 * together with an "add" flag, then sends addFriend or updateFriend. onLoadData maps reply types
 * 126 and 127 to local codes handled on the handler. An add reply writes the returned friend id
 * into the stored info object before leaving the page, and any error clears tempMap and shows a
 * toast.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rsp.obj.JkxAddFriendResponse;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxModifyC020007View;

import java.util.HashMap;

public class JkxModifyC020007Fragment extends FragmentParent {
    public static final String MODIFY_ID_KEY = "modify_id";

    /**
     * Key under which loadModifyData reads the serialized friend record.
     */
    public static final String MODIFY_DATA_KEY = "modify_data";

    public static final int ACTION_ADD_FRIEND = 1;
    public static final int ACTION_UPDATE_FRIEND = 2;
    public static final int ACTION_BACK = 3;
    public static final int ACTION_SHOW_ERROR = 4;

    /**
     * Held only from loadModifyData until onActivityCreated, which passes it to the view and
     * clears it.
     */
    private JkxC020007Response friendResponse;

    /**
     * Local message codes, separate from the network types: onLoadData maps 126 to addCode and 127
     * to updateCode, and onNetError always uses doneCode.
     */
    private final int addCode = 1;
    private final int updateCode = 2;
    private final int doneCode = 3;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingUtil.dismiss();

            switch (msg.what) {
                case addCode: {
                    JkxAddFriendResponse resp = (JkxAddFriendResponse) msg.obj;
                    // Relies on ACTION_ADD_FRIEND having put the info into tempMap under "data".
                    // The id is written into that same instance, so anything still holding it sees
                    // the new id.
                    JkxAddFriendInfo info = (JkxAddFriendInfo) AppState.tempMap.get("data");
                    info.setmFriendId(resp.getFRIEND_ID());
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                case updateCode: {
                    ToastUtil.show(getActivity(), "更新亲友信息成功", Toast.LENGTH_SHORT);
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                // An error drops the whole shared map, so the stored info and the add flag do not
                // carry over to the next attempt.
                case doneCode: {
                    AppState.tempMap = null;
                    String instruction = (String) msg.obj;
                    ToastUtil.show(getActivity(), instruction, Toast.LENGTH_SHORT);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * A null bundle leaves friendResponse unchanged.
     */
    public void loadModifyData(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        friendResponse = (JkxC020007Response) arguments.getSerializable(MODIFY_DATA_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager();
        return frameView.getJkxView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((JkxModifyC020007View) frameView).showData(friendResponse);
        friendResponse = null;
    }

    class ModifyFriendActionListener implements EventCallback {
        @Override
        public void onCallback(int actionId, Object obj) {
            switch (actionId) {
                case ACTION_ADD_FRIEND: {
                    // 添加
                    JkxAddFriendInfo info = (JkxAddFriendInfo) obj;
                    // tempMap is shared static state. It is created lazily and its two keys are
                    // overwritten on every submission, so only the latest info and flag are kept.
                    if (AppState.tempMap == null) {
                        AppState.tempMap = new HashMap<String, Object>();
                    }
                    AppState.tempMap.put("data", info);
                    // Records which request is pending: true here, false in the update branch.
                    AppState.tempMap.put("add", true);

                    NetManager nm = NetManager.getInstance(getActivity());
                    NetRequest request = nm.addFriend(getCallback(), info);

                    sendRequest(request, false);
                    break;
                }
                case ACTION_UPDATE_FRIEND: {
                    // 更新
                    JkxAddFriendInfo info = (JkxAddFriendInfo) obj;
                    if (AppState.tempMap == null) {
                        AppState.tempMap = new HashMap<String, Object>();
                    }
                    AppState.tempMap.put("data", info);
                    AppState.tempMap.put("add", false);

                    NetManager nm = NetManager.getInstance(getActivity());
                    NetRequest request = nm.updateFriend(getCallback(), info);

                    sendRequest(request, false);
                    break;
                }
                case ACTION_BACK: {
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                }
                case ACTION_SHOW_ERROR: {
                    String instruction = (String) obj;
                    ToastUtil.show(getActivity(), instruction, Toast.LENGTH_SHORT);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    protected void onLoadData(int jkxObjectType, JkxResponseBase responseObj) {
        // Any other result type is ignored, so no handler message is sent and the loading
        // indicator is not dismissed here.
        switch (jkxObjectType) {
            case 126: {
                Message added = Message.obtain(handler);
                added.what = addCode;
                added.obj = responseObj;
                added.sendToTarget();
                break;
            }
            case 127: {
                Message updated = Message.obtain(handler);
                updated.what = updateCode;
                updated.obj = responseObj;
                updated.sendToTarget();
                break;
            }
        }
    }

    @Override
    protected void onNetError(int resultCode, String inst) {
        Message done = Message.obtain(handler);
        done.what = doneCode;
        done.obj = inst;
        done.sendToTarget();
    }

    @Override
    protected void onLoadObject(int jkxObjectType, Object responseObj) {

    }

    @Override
    protected void onCancel2(int reqCode) {

    }
}
