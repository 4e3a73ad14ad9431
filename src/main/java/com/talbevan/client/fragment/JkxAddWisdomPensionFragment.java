/*
 * Hosts the form page for adding or editing a wisdom pension record (UI frame 228) and turns its
 * events into network calls. The page reports actions to WisdomPensionActionListener, which sends
 * add or edit requests. Replies and failures from the FragmentParent callbacks are posted as
 * Messages to messenger. Its callback shows an error toast or, for request codes 302 and 303,
 * returns to the previous page and tells the host activity through OkButtonListener.
 * onActivityCreated fills the form from the fragment arguments, and onStart copies a phone number
 * picked in the contacts app into the form.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponse;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxAddWisdomPensionView;

public class JkxAddWisdomPensionFragment extends FragmentParent {

    // 界面事件ID
    final static public int ACTION_BACK                 = 0;
    /**
     * These IDs are the actionID values WisdomPensionActionListener switches on, so the page must
     * send the same numbers; ACTION_SUBMIT carries a JkxWisdomPensionResponse as params.
     */
    final static public int ACTION_SUBMIT               = 1;
    final static public int ACTION_OPEN_SYSTEM_APP      = 2;
    /**
     * Sent for an existing record; same params type as ACTION_SUBMIT but routed to
     * editWisdomPension.
     */
    public static final int ACTION_SUBMIT_EDIT          = 3;

    // 消息定义
    private final int initialType                       = 1;

    /**
     * Host activity, cast in onAttach; it is used only after a 302 or 303 reply, so onAttach must
     * have run before such a reply is handled.
     */
    private OkButtonListener okButtonListener;

    /**
     * 工厂类的回调接口
     */
    HandlerFactory.MessageCallback handler              = new HandlerFactory.MessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is dismissed for every message, error or success, before the
            // switch runs.
            LoadingUtil.dismiss();
            switch (msg.what) {
            // initialType (1) is the what value used by onNetError, so msg.obj here is the error
            // String, not a response object.
            case initialType:// 网络请求失败对话框消息处理
                ToastUtil.show(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT);
                break;
            case 302://保存成功
            // Both request codes arrive through onLoadData or onLoadObject, which use reqCode as
            // what; the page is popped first, then the activity is notified with a null value and
            // the tag "wisdomPension".
            case 303:
                ((JkxContentActivity) getActivity()).goToPrePage();
                okButtonListener.onOKButtonPressed(null, "wisdomPension");
                break;
            }
        }
    };

    /**
     * 消息类的实例
     */
    HandlerFactory.WeakCallbackHandler messenger        = HandlerFactory.createHandler(this, handler);

    /**
     * 事件回调类，实现接口接收view操作产生的事件
     */
    class WisdomPensionActionListener implements EventCallback {
        @Override
        public void onCallback(int actionID, Object params) {
            switch (actionID) {
            // 返回
            case ACTION_BACK:
                ((JkxContentActivity) getActivity()).goToPrePage();
                break;
            // 保存
            case ACTION_SUBMIT:
                // params is cast to JkxWisdomPensionResponse, so the page must pass the form data
                // as that type; the reply returns through getCallback() into onLoadData or
                // onLoadObject.
                NetRequest rqt = NetManager.getInstance(getActivity()).addWisdomPension(getCallback(), (JkxWisdomPensionResponse) params);
                sendRequest(rqt, false);
                break;
            // 手机应用，从通信录选择人员
            case ACTION_OPEN_SYSTEM_APP:
                ((JkxContentActivity) getActivity()).startSystemApp(1, null);
                break;
            // Same flow as ACTION_SUBMIT, but the request is built with editWisdomPension for a
            // record being modified.
            case ACTION_SUBMIT_EDIT:
                //修改已有记录
                NetRequest rqt2 = NetManager.getInstance(getActivity()).editWisdomPension(getCallback(), (JkxWisdomPensionResponse) params);
                sendRequest(rqt2, false);
            default:
                break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the host activity does not implement OkButtonListener, a new ClassCastException
            // naming the activity is thrown, so the attach fails at once rather than on the first
            // save.
            okButtonListener = (OkButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onOkButtonPressed");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Frame 228 must be a JkxAddWisdomPensionView, since onStart and onActivityCreated cast
        // frameView to that type.
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(228, getActivity(),
                new WisdomPensionActionListener());// 从UI框架获取页面
        return frameView.getJkxView();// 显示页面
    }

    @Override
    public void onStart() {
        super.onStart();

        // 从通讯录获取返回的电话号码
        String phoneNumber = ((JkxContentActivity) getActivity()).getTxlPhoneNumber();
        // A null or whitespace-only number means nothing was picked, so the form is left
        // unchanged.
        if (phoneNumber == null || phoneNumber.trim().length() < 1) {
            return;
        } else {

            // Dashes and spaces are removed before the prefix check so a spaced prefix still
            // matches: "+86 123-4567-8901" becomes "+8612345678901", then "12345678901".
            // Afterwards the activity's mPhoneNumber is set to null.
            phoneNumber = phoneNumber.replace("-", "");
            phoneNumber = phoneNumber.replace(" ", "");
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3);
            }

            // 将通讯录返回的号码回填
            ((JkxAddWisdomPensionView) frameView).setPhoneNumber(phoneNumber);
            ((JkxContentActivity) getActivity()).mPhoneNumber = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so frameView exists; with no arguments the form stays empty.
        Bundle bundle = getArguments();
        if (bundle != null){
            // A non-empty MEMBER_ID takes precedence and sets up the page from that id with true;
            // the serialized "wisdom_pension" record is read only when MEMBER_ID is absent or
            // empty.
            if(!TextUtils.isEmpty(bundle.getString("MEMBER_ID"))){
                ((JkxAddWisdomPensionView)frameView).setMemberInfo(bundle.getString("MEMBER_ID"),true);
            }else{
                JkxWisdomPensionResponse response = (JkxWisdomPensionResponse) bundle.getSerializable("wisdom_pension");// 传递过来的数据
                ((JkxAddWisdomPensionView)frameView).fillForm(response,false);
            }
        }
    }

    @Override
    protected void onLoadData(int reqCode, JkxResponseBase rsp) {
        // Replies are posted to messenger with the request code as what, so handleMessage picks
        // the branch by request code.
        Message msg = Message.obtain(messenger);
        msg.what = reqCode;
        msg.obj = rsp;
        msg.sendToTarget();
    }

    @Override
    protected void onCancel2(int reqCode) {

    }

    @Override
    protected void onNetError(int reqCode, String msg) {
        // Every network error becomes what = initialType with the error text, which handleMessage
        // shows as a toast.
        Message msgobj = Message.obtain(messenger);
        msgobj.what = initialType;
        msgobj.obj = msg;
        msgobj.sendToTarget();
    }

    @Override
    protected void onLoadObject(int reqCode, Object rsp) {
        // Same routing as onLoadData, for replies delivered as plain objects.
        Message msg = Message.obtain(messenger);
        msg.what = reqCode;
        msg.obj = rsp;
        msg.sendToTarget();

    }
}
