/*
 * Shows the list of message types. It builds UI frame 254, gives the view handler, and answers the
 * view's events by switching pages or by sending list and login requests through NetManager. The
 * network callbacks only post Messages to handler. messageCallback then dismisses the loading
 * indicator and fills the list, shows an error or stores a new session. An error whose text equals
 * the session_expired string makes the view send a login instead of showing a toast, and the
 * reply, posted as code 104, puts the new session ID into the app's UserInfo.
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
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageReponseList;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.ClassifiedMessageView;
import com.talbevan.client.uiframe.EventCallback;

/**
 * Class comment: this fragment hosts view 254 and lists message types. Its results are routed to
 * messageCallback through handler.
 */
public class JkxClassifiedMessageFragment extends FragmentParent {
	
    /**
     * The what value onLoadData uses for every request code other than 104.
     */
    private final int responseWhat = 1;
    /**
     * The what value for network errors, matched by the errorWhat4 case in messageCallback.
     */
    private final int errorWhat4 = 2;
    
    /**
     * Carries every posted result and error to messageCallback. The view also receives it as its
     * title handler.
     */
    HandlerFactory.WeakCallbackHandler handler;
    
    /*
     * 需要处理的页面事件
     */
    public static final int ACTION_GO_BACK = 1;
    /**
     * Event codes that view 254 sends to MessageViewListener.onCallback.
     */
    public static final int ACTION_QUERY_LIST = 2;
    public static final int ACTION_LOGIN = 3;
    public static final int ACTION_OPEN_FRAGMENT = 4;
    
    public JkxClassifiedMessageFragment( ) {
		// messageCallback is a field initializer, so it is already set when the handler is created here.
		handler = HandlerFactory.createHandler(this, messageCallback);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(
        		254, getActivity(), new MessageViewListener());
		return frameView.getJkxView();
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ClassifiedMessageView)frameView).setTitleHandler(handler);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible turns refreshing back on; LOAD_DATA and a successful re-login turn it
		// off.
		if (hidden){
			
		}else{
			((ClassifiedMessageView)frameView).setRefreshEnabled(true);
		}
	}
	
	class MessageViewListener implements EventCallback{

		@Override
		public void onCallback(int what, Object object) {
			Bundle bundle;
			switch (what) {
			case ACTION_GO_BACK:
				((JkxContentActivity)getActivity()).goToPrePage();
				break;
			case ACTION_OPEN_FRAGMENT:
				bundle = (Bundle) object;
				String typeId = bundle.getString("ID");
				// Type ID "04" opens page 44. Every other ID, null included, opens page 255, and
				// both receive the same bundle.
				if ("04".equals(typeId)) {
					((JkxContentActivity)getActivity()).replaceFragment(44, bundle);
				}else{
					((JkxContentActivity)getActivity()).replaceFragment(255, bundle);
				}
				break;
			case ACTION_LOGIN:
				// The login request comes from the view, and this case sets no target class.
				JkxLoginAppRequest loginRequest = (JkxLoginAppRequest) object;
                NetRequest netRequest1 = 
                        NetManager.getInstance(getActivity())
                                .loginApp(getCallback(),
                                        loginRequest);
                sendRequest(netRequest1, false);
				break;
			case ACTION_QUERY_LIST:
				// 查询信息列表
				NetRequest netRequest = NetManager
                        .getInstance(getActivity()).loadClassifiedMessages(
                                getCallback(), new JkxClassifiedMessageDetailRequest());
                setTargetClass(JkxClassifiedMessageReponseList.class);
                // object must be a Boolean here; it is passed straight on as the second argument
                // of sendRequest.
                sendRequest(netRequest, (Boolean)object);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
    protected void onLoadData(int requestCode, JkxResponseBase responseBase) {
        Message message = Message.obtain(handler);
        // Code 104 is a re-login result. It keeps its own what so that messageCallback can store the new
        // session.
        if (requestCode != 104) {
            message.what = responseWhat;
            message.obj = responseBase;
            message.sendToTarget();
        } else {
        	// 重新登录
        	 message.what = 104;
             message.obj = responseBase;
             message.sendToTarget();
        }
    }

    @Override
    protected void onNetError(int type, String message) {
        // Errors are posted under errorWhat4 so that messageCallback can test for an expired
        // session.
        Message newMessage = Message.obtain(handler);
        newMessage.what = errorWhat4;
        newMessage.obj = message;
        newMessage.sendToTarget();
    }

    @Override
    protected void onCancel2(int requestCode) {
    }

    /**
     * Plain object responses keep their status code as what, unlike onLoadData, which maps its
     * codes to responseWhat.
     */
    @Override
    protected void onLoadObject(int statusCode, Object response) {
        Message message = Message.obtain(handler);
        message.what = statusCode;
        message.obj = response;
        message.sendToTarget();
    }

    HandlerFactory.MessageCallback messageCallback = new HandlerFactory.MessageCallback() {
		
		@Override
		public void handleMessage(Message msg) {
			// The loading indicator is dismissed before every dispatch, including codes with no
			// case.
			LoadingUtil.dismiss();
			switch (msg.what) {
			case LoadingUtil.LOAD_DATA:
				((ClassifiedMessageView)frameView).setRefreshEnabled(false);
				break;
			case 324:
				JkxClassifiedMessageReponseList responseList = (JkxClassifiedMessageReponseList) msg.obj;
				if (null == responseList) {
					return;
				}
				((ClassifiedMessageView)frameView).setMessages(responseList.getPAGE());
				break;
			case errorWhat4:
				String content = (String) msg.obj;
				// Only an exact match with the localized session_expired text triggers a login
				// through the view. That branch returns before the toast, so the user sees no
				// error.
				if (content.equals(getActivity().getResources().getString(
						R.string.session_expired))) {

					((ClassifiedMessageView)frameView).sendLoginRequest(buildLoginRequest());
					return;
				}
				ToastUtil.show(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT);
				break;
			case 104: // 主动重新登陆成功
				JkxLoginAppResponse loginAppResponse = (JkxLoginAppResponse) msg.obj;
				UserInfo userInfo = ((JkxApp) getActivity().getApplication()).getJkxUserInfo();
				// The static NetManager.sessionId is cleared, the session ID from the login
				// response is stored in the app's UserInfo, and refreshing is then turned off on
				// the view.
				NetManager.sessionId = null;
				userInfo.sessionId = loginAppResponse.getmSessionId();
				((ClassifiedMessageView)frameView).setRefreshEnabled(false);
				break;
			default:
				break;
			}
		}
	};

	
}
