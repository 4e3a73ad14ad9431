/*
 * Shows a protocol page in a UI frame. Title and url are taken from the host activity's intent
 * bundle and then from the fragment arguments, which also supply the source. The page is shown in
 * onActivityCreated when a url is known. loadProtocol shows a page directly, and a LOAD_DATA
 * message to messageSender shows the stored fields again. Only the back action is handled, and the
 * network callbacks do nothing.
 */
package com.talbevan.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.uiframe.ElectronicProtocolView;
import com.talbevan.client.uiframe.EventCallback;

/*
 * This fragment shows a protocol page loaded from the given url
 */
public class JkxElectronicProtocalFragment extends FragmentParent {
	public static final int ACTION_BACK = 1;

	private String title;
	private String url;
	private String source;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onActivityCreated, so the values read here are replaced whenever
		// arguments exist.
		JkxContentActivity fragmentparent = (JkxContentActivity) getActivity();
		Bundle bundle = fragmentparent.getIntentBundle();
		if(bundle == null) {
			return;
		}
		title = bundle.getString("title");
		url = bundle.getString("url");
    }

  @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp
				.getInstance()
				.getJkxUiFrameManager()
				.createFrame(223, getActivity(),
						new ProtocolActionListener());
		return frameView.getJkxView();
	}

	/**
	 * This only stores the values. Nothing is shown until onActivityCreated or a LOAD_DATA message
	 * reads them.
	 */
	public void loadArguments(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		title = bundle.getString("title");
		url = bundle.getString("url");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		// When arguments exist they overwrite the intent values, and any missing key sets its
		// field to null.
		if (arguments != null) {
			title = arguments.getString("title");
			url = arguments.getString("url");
			source = arguments.getString("source");
		}

		// A null url skips showing the page. A null title or source is passed on as it is.
		if (url != null) {
			((ElectronicProtocolView) frameView).showPage(title, url, source);
		}
	}

	public void loadProtocol(String title, String url, String source) {
		((ElectronicProtocolView) frameView).showPage(title, url, source);
	}

	class ProtocolActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object param) {
			switch (action) {
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			}
		}

	}

	@Override
	protected void onLoadData(int jobId, JkxResponseBase responseObj) {

	}

	@Override
	protected void onLoadObject(int jobId, Object responseObj) {

	}

	@Override
	protected void onCancel2(int jobId) {

	}

	@Override
	protected void onNetError(int jobId, String errorMsg) {

	}

  HandlerFactory.MessageCallback uiHandler = new HandlerFactory.MessageCallback() {

      @Override
      public void handleMessage(Message msg) {
          switch (msg.what) {
            case LoadingUtil.LOAD_DATA:
              ((ElectronicProtocolView) frameView).showPage(title, url, source);
              // Once the fields are cleared, a later LOAD_DATA message passes null title and url
              // to showPage.
              url = null;
              title = null;
              break;
          }
      }
  };
  /**
   * This must stay below uiHandler, because field initializers run in text order and createHandler
   * needs the callback already set.
   */
  HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory
      .createHandler(this, uiHandler);
}
