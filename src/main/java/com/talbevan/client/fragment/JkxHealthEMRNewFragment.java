/*
 * Hosts a web page frame that loads a health file by URL. setUserInfo forwards the user's values
 * to the page, and the page's ACTION_SUBMIT comes back through NewEmrActionListener, which sends
 * the JkxHealthFileRequest through NetManager. Replies reach onLoadData or onLoadObject and errors
 * reach onNetError, and all of them are posted to messenger. handleMessage then either toasts a
 * message or loads the returned URL with PARAM. frameView must be a JkxWebPage and must exist
 * before onActivityCreated, setUserInfo or isReady is called.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxHealthFileResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxWebPage;

public class JkxHealthEMRNewFragment extends FragmentParent {

    public static final int ACTION_SAVE = 1;
    public static final int ACTION_SUBMIT = 2;


    private final int defaultWhat = ACTION_SAVE;
    private JkxFamilyMemberResponse familyMember;
     
     /**
      * Dispatches on what, which onLoadData and onLoadObject copy from actionId. Ids other than
      * ACTION_SAVE and 321 fall through, and the only effect is the dismiss of the loading
      * indicator.
      */
     HandlerFactory.MessageCallback handler=new HandlerFactory.MessageCallback() {
         @Override
         public void handleMessage(Message msg) {
             LoadingUtil.dismiss();
             switch (msg.what) {
                 case ACTION_SAVE:
                     ToastUtil.show((String) msg.obj);
                     break;
                 // The URL and PARAM of a non-null reply are joined with no separator, so a URL
                 // ending in "?" and a PARAM of "a=1" load as that URL followed directly by "a=1".
                 case 321:
                     JkxHealthFileResponse response1=(JkxHealthFileResponse)msg.obj;
                     if (response1 != null) {
                         ((JkxWebPage) frameView).loadPage(response1.getURL() + response1.getPARAM());
                     }
                     break;
             }
         }
     };

     HandlerFactory.WeakCallbackHandler messenger=HandlerFactory.createHandler(this, handler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(252, getActivity(), new NewEmrActionListener());
        return frameView.getJkxView();
    }

    public void setUserInfo(String userId, String mobile, String id) {
        ((JkxWebPage) frameView).sendFileRequest(userId, mobile, id);
    }

    public void setFamilyMember(JkxFamilyMemberResponse member) {
        this.familyMember = member;
    }

    /**
     * Returns the page's handleBack result unchanged.
     */
    public boolean isReady() {
        return ((JkxWebPage) frameView).handleBack();
    }

    class NewEmrActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                // ACTION_SAVE from the page only navigates back, and no request is sent.
                case ACTION_SAVE:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    
                    break;
                case ACTION_SUBMIT:
                    NetRequest fileRequest= NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), (JkxHealthFileRequest)data);
                    sendRequest(fileRequest, false);
                    break;
                default: break;
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView in the fragment lifecycle, so frameView
        // exists when the area code is set.
        JkxAreaBean area=loadAreaInfo();
        ((JkxWebPage) frameView).setAcCode(area.getAREA_ID());
    }


	@Override
	protected void onLoadData(int actionId, JkxResponseBase response) {
	     Message msg=Message.obtain(messenger);
		 msg.what=actionId;
		 msg.obj=response;
		 msg.sendToTarget();
	}

    @Override
	protected void onLoadObject(int actionId, Object obj) {
        Message msg=Message.obtain(messenger);
        msg.what=actionId;
        msg.obj=obj;
        msg.sendToTarget();
	}

	@Override
	protected void onNetError(int actionid, String err) {

	     Message msg=Message.obtain(messenger);
	     // Errors reuse ACTION_SAVE as their what, so every network error shows as a toast.
	     msg.what=ACTION_SAVE;
	     msg.obj=err;
	     msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {

	}
}
