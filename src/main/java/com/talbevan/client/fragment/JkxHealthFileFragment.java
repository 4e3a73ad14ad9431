/*
 * Loads a health file into a WebViewPage, either for the signed-in user or for a chosen family
 * member. onActivityCreated picks the identity and calls submitHealthFile. The page then sends
 * ACTION_SUBMIT to FileActionListener, which sends the request through NetManager. Replies and
 * errors are posted to messenger, where handleMessage either loads the URL with PARAM or shows the
 * error and passes it to hideWebView. setFamilyMember must be called before onActivityCreated to
 * take effect.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxHealthFileResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.WebViewPage;

public class JkxHealthFileFragment extends FragmentParent {

    public static final int ACTION_SAVE = 1;
    public static final int ACTION_SUBMIT = 2;


    private final int defaultWhat = ACTION_SAVE;
    private JkxFamilyMemberResponse familyMember;
     
     HandlerFactory.MessageCallback handler=new HandlerFactory.MessageCallback() {
         @Override
         public void handleMessage(Message msg) {
             // In this handler, what is the actionId from onLoadData or onLoadObject, or
             // ACTION_SAVE from onNetError.
             LoadingUtil.dismiss();
             switch (msg.what) {
                 case ACTION_SAVE:
                     ToastUtil.show((String) msg.obj);
                     ((WebViewPage) JkxHealthFileFragment.this.frameView).hideWebView((String) msg.obj);
                     break;
                 // Here 321 is only a reply id, and the page loads URL and PARAM joined directly.
                 case 321:
                     JkxHealthFileResponse response1=(JkxHealthFileResponse)msg.obj;
                     if (response1 != null) {
                         ((WebViewPage) frameView).loadPage(response1.getURL() + response1.getPARAM());
                     }
                     break;
             }
         }
     };

     HandlerFactory.WeakCallbackHandler messenger=HandlerFactory.createHandler(this, handler);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(251, getActivity(), new FileActionListener());
        return frameView.getJkxView();
    }

    public void setUserInfo(String userId, String mobile, String id) {
        ((WebViewPage) frameView).submitHealthFile(userId, mobile, id);
    }

    /**
     * familyMember is read only in onActivityCreated, so a call made after that point does not
     * change the file that was requested.
     */
    public void setFamilyMember(JkxFamilyMemberResponse member) {
        this.familyMember = member;
    }

    /**
     * Returns the page's goBackIfPossible result unchanged.
     */
    public boolean isReady() {
        return ((WebViewPage) frameView).goBackIfPossible();
    }

    class FileActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
            switch (action) {
                case ACTION_SAVE:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    
                    break;
                case ACTION_SUBMIT:
                    NetRequest fileRequest= NetManager.getInstance(getActivity()).requestHealthFile(getCallback(), (JkxHealthFileRequest)data);
                    // This is the same request as in JkxHealthEMRNewFragment, but it is sent with
                    // the flag true.
                    sendRequest(fileRequest, true);
                    break;
                default: break;
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a family member set, its SFCODE, MOBILE and ID are submitted; otherwise the user's
        // idCard and phoneNumber are submitted with an empty id.
        if (familyMember != null) {
            ((WebViewPage) frameView).submitHealthFile(familyMember.getSFCODE(), familyMember.getMOBILE(), familyMember.getID());
        } else {
           UserInfo userInfo= JkxApp.getInstance().getJkxUserInfo();
            ((WebViewPage) frameView).submitHealthFile(userInfo.idCard, userInfo.phoneNumber, "");
        }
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
	     msg.what=ACTION_SAVE;
	     msg.obj=err;
	     msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int requestCode) {

	}
}
