/*
 * Shows the news page with its tabs, banners and article lists. The page built in onCreateView
 * sends actions to NewsActionListener, which opens articles, loads, refreshes or extends news for
 * the stored area, or loads tabs. Every reply, raw object and error is posted as a Message to
 * messageSender, and messageHandler then updates the page. A tab reply sets the tabs and loads
 * banners, and a banner reply reloads the current tab. Whether arguments were supplied sets
 * sourceMode, and sourceMode decides whether the host is cast to JkxMainActivity or
 * JkxContentActivity.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rsp.obj.JkxNewsTabResponseList;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.NewsPage;

import java.util.List;

/**
 * Description: 新闻页面<br>
 * 
 */
public class JkxNewFragment extends FragmentParent {

	/** 标记发起者：0-底Bar;1-其他 */
	private int sourceMode = 0;

	/** 记录上一次区域ID */
	private String lastAreaId;

	/**
	 * 查看新闻内容：ACTION_OPEN_ARTICLE
	 */
	public static final int ACTION_OPEN_ARTICLE = 1;

	/**
	 * 初次加载：ACTION_LOAD_NEWS
	 */
	public static final int ACTION_LOAD_NEWS = 2;

	/**
	 * 刷新：ACTION_REFRESH_NEWS
	 */
	public static final int ACTION_REFRESH_NEWS = 3;

	/**
	 * 来自首页条目：ACTION_OPEN_MAIN_ARTICLE
	 */
	public static final int ACTION_OPEN_MAIN_ARTICLE = 4;

	/**
	 * 返回：ACTION_BACK
	 */
	public static final int ACTION_BACK = 5;

	/**
	 * 加载更多：ACTION_LOAD_MORE
	 */
	public static final int ACTION_LOAD_MORE = 6;

	/**
	 * 加载Tabs：ACTION_LOAD_TABS
	 */
	public static final int ACTION_LOAD_TABS = 7;

	private final int initialCode = 1;

	/**
	 * handler：网络错误提示
	 */
	private final int secondaryCode = 2;

	/**
	 * Message codes are reply action ids (354, 117, 415), secondaryCode for errors, and
	 * LoadingUtil.LOAD_DATA.
	 */
	HandlerFactory.MessageCallback messageHandler = new HandlerFactory.MessageCallback() {
		@Override
		public void handleMessage(Message msg) {

			// Loading退出
			LoadingUtil.dismiss();
			// Loading is dismissed for every message. Case 354 shows the banners only when some
			// arrived, but always reloads the current tab.
			switch (msg.what) {
			case 354:
				JkxQueryNewInfoResponseList newsRes = (JkxQueryNewInfoResponseList) msg.obj;
				if (newsRes != null) {
					((NewsPage) frameView).showBanners(newsRes.getmList());
				}
				((NewsPage) frameView).reloadCurrentTab();
				break;

			// Refreshing is stopped before the toast so that a failed load does not leave the page
			// refreshing.
			case secondaryCode: {
				((NewsPage) frameView).finishRefresh();
				String errorMsg = (String) msg.obj;
				ToastUtil.show(errorMsg);
			}

				break;
			// LOAD_DATA makes the page open more items.
			case LoadingUtil.LOAD_DATA:
				((NewsPage) frameView).openMore();
				break;
			// The 117 reply replaces the page's news list, ends refreshing and sends buried point
			// "3", the same one onHiddenChanged sends when AppState.pendingFlag is set.
			case 117:
				JkxQueryNewInfoResponseList newList = (JkxQueryNewInfoResponseList) msg.obj;
				((NewsPage) frameView).setNewsList((List) newList.getmList());
				((NewsPage) frameView).finishRefresh();
				sendBuriedPoint("3");
				break;
			case 415:

				// A null tab reply sets no tabs and loads no banners, so the 354 banner reply and
				// the tab reload that follows it never come.
				JkxNewsTabResponseList nt = (JkxNewsTabResponseList) msg.obj;
				if (nt != null) {
					((NewsPage) frameView).setTabs(nt.getPage());
					((NewsPage) frameView).loadBanners();
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Declared after messageHandler because field initializers run in text order; in the other
	 * order createHandler would receive null.
	 */
	HandlerFactory.WeakCallbackHandler messageSender = HandlerFactory.createHandler(this, messageHandler);

	/**
	 * 事件处理类
	 */
	class NewsActionListener implements EventCallback {
		@Override
		public void onCallback(int type, Object param) {
			// param's type depends on the action: a Bundle for the two open actions, a
			// JkxQueryNewsRequest for load, refresh and load more, and nothing read for back and
			// load tabs.
			switch (type) {
			case ACTION_OPEN_ARTICLE:
				Bundle contentBundle = (Bundle) param;
				// sourceMode 0 means no arguments were given, so the host is taken to be
				// JkxMainActivity and the article opens through its two-id replaceFragment.
				// Otherwise JkxContentActivity opens it.
				if (sourceMode == 0) {
					((JkxMainActivity) getActivity()).replaceFragment(
							998,
							266, contentBundle);
				} else {
					((JkxContentActivity) getActivity()).replaceFragment(
							266,
							contentBundle);
				}
				break;
			case ACTION_LOAD_NEWS:
				// Load and refresh fill in area id and level from loadAreaInfo and record the id
				// in lastAreaId, which onHiddenChanged compares against later.
				JkxQueryNewsRequest request = (JkxQueryNewsRequest) param;
				// 设定区域初始值
				JkxAreaBean areaBean = loadAreaInfo();
				request.setAREA_ID(areaBean.getAREA_ID());
				request.setAREA_LEVEL(areaBean.getAREA_LEVEL());
				lastAreaId = areaBean.getAREA_ID();
				NetRequest netRequest = NetManager.getInstance(getActivity())
						.queryNews(getCallback(), request);
				sendRequest(netRequest, false);
				break;
			case ACTION_REFRESH_NEWS:
				JkxQueryNewsRequest request0 = (JkxQueryNewsRequest) param;
				// 设定区域初始值
				JkxAreaBean areaBean0 = loadAreaInfo();
				request0.setAREA_ID(areaBean0.getAREA_ID());
				request0.setAREA_LEVEL(areaBean0.getAREA_LEVEL());
				lastAreaId = areaBean0.getAREA_ID();
				NetRequest netRequest0 = NetManager.getInstance(getActivity())
						.queryNews(getCallback(), request0);
				sendRequest(netRequest0, false);
				break;
			case ACTION_OPEN_MAIN_ARTICLE:
				Bundle mainBundle = (Bundle) param;
				((JkxMainActivity) getActivity()).replaceFragment(
						998,
						266, mainBundle);
				break;
			case ACTION_BACK:
				((JkxContentActivity) getActivity()).goToPrePage();
				break;
			case ACTION_LOAD_MORE:
				// Load more sends the page's request unchanged, without updating the area or
				// lastAreaId.
				JkxQueryNewsRequest request4 = (JkxQueryNewsRequest) param;
				NetRequest netRequest4 = NetManager.getInstance(getActivity())
						.queryMoreNews(getCallback(), request4);
				sendRequest(netRequest4, false);
				break;
			case ACTION_LOAD_TABS:
				NetRequest netRequest5 = NetManager.getInstance(getActivity())
						.queryNewsTabs(getCallback(), null);
				// The tab query takes a null request. Only this path calls setTargetClass before
				// sendRequest, and case 415 casts the reply to JkxNewsTabResponseList.
				setTargetClass(JkxNewsTabResponseList.class);
				sendRequest(netRequest5, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Unlike the other fragments, this one gets the app from JkxApp.getInstance() instead of
		// the activity's application, then builds frame 9.
		JkxApp app = JkxApp.getInstance();
		frameView = app.getJkxUiFrameManager().createFrame(
				9, getActivity(),
				new NewsActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle rece = getArguments();
		if (rece != null) {
			// When arguments are present, their "source" string becomes the page's channel code.
			// Both branches give the page messageSender as its title handler.
			sourceMode = 1;
			String source = rece.getString("source");
			((NewsPage) frameView).setChannelCode(source);
			((NewsPage) frameView).setTitleHandler(messageSender);
		} else {
			// Without arguments the host must be JkxMainActivity, whose bottom-bar button state is
			// updated.
			sourceMode = 0;
			((NewsPage) frameView).setTitleHandler(messageSender);
			((JkxMainActivity) getActivity()).setCurrentBtnState();
		}
	}

	/**
	 * 跳转的时候
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs only when the fragment becomes visible again. The bottom-bar state is touched only
		// for sourceMode 0.
		if (!hidden) {
			if (sourceMode == 0) {
				((JkxMainActivity) getActivity()).setCurrentBtnState();
			}
			JkxAreaBean areaBean = loadAreaInfo();
			
			// Re-binds the title handler when the area has changed since the last load: for
			// example lastAreaId "A" and current "B" re-binds. An empty lastAreaId, meaning
			// nothing loaded yet, skips it. lastAreaId changes only on load or refresh, so the
			// re-bind repeats on every show until one of them runs.
			if (!TextUtils.isEmpty(lastAreaId)
					&& !lastAreaId.equals(areaBean.getAREA_ID())) {
				((NewsPage) frameView).setTitleHandler(messageSender);
			}
			// The flag is cleared right after sending, so the buried point goes out once per time
			// the flag is set.
			if (AppState.pendingFlag) {
				sendBuriedPoint("3");
				AppState.pendingFlag = false;
			}
		}
	}

	@Override
	public void onStart() {
		// Banner play is tied to onStart and onStop, so it runs only while the fragment is
		// started.
		super.onStart();
		((NewsPage) frameView).startBannerPlay();
	}

	@Override
	public void onStop() {
		super.onStop();
		((NewsPage) frameView).stopBannerPlay();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((NewsPage) frameView).clearPageCaches();
	}

	/**
	 * @param actionId
	 * @param responseBase
	 * @see com.talbevan.client.fragment.FragmentParent#onLoadData(int,
	 *      com.talbevan.client.rsp.obj.JkxResponseBase)
	 */
	@Override
	protected void onLoadData(int actionId, JkxResponseBase responseBase) {
		// Message.obtain(messageSender) takes a pooled message already targeted at messageSender,
		// so sendToTarget delivers it there.
		Message message = Message.obtain(messageSender);
		message.what = actionId;
		message.obj = responseBase;
		message.sendToTarget();
	}

	/**
	 * @param actionId
	 * @param responseObject
	 * @see com.talbevan.client.fragment.FragmentParent#onLoadObject(int,
	 *      java.lang.Object)
	 */
	@Override
	protected void onLoadObject(int actionId, Object responseObject) {
		// Raw objects are forwarded the same way, so messageHandler sees both kinds of reply under
		// their action ids.
		Message message = Message.obtain(messageSender);
		message.what = actionId;
		message.obj = responseObject;
		message.sendToTarget();
	}

	/**
	 * @param actionId
	 * @param errMsg
	 * @see com.talbevan.client.fragment.FragmentParent#onNetError(int,
	 *      java.lang.String)
	 */
	@Override
	protected void onNetError(int actionId, String errMsg) {
		// Every error uses secondaryCode, whatever actionId failed.
		Message msg = Message.obtain(messageSender);
		msg.what = secondaryCode;
		msg.obj = errMsg;
		msg.sendToTarget();
	}

	/**
	 * @param targetActionId
	 * @see com.talbevan.client.fragment.FragmentParent#onCancel2(int)
	 */
	@Override
	protected void onCancel2(int targetActionId) {
	}
}
