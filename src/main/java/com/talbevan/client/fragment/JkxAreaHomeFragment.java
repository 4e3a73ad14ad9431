package com.talbevan.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityDetailResponse;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.tool.LoadingUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What the area homes 5, 214, 215 and 216 share: the area (stored, or located and matched against
 * the area list), the banners, the message badge, the fingerprint hint and the bless popup, and
 * what the page does when it starts, shows, stops or the user logs out. Each home tells its own
 * view in updateView: a reply (by request type) as it came, a moment of the page as a VIEW_ code.
 */
public abstract class JkxAreaHomeFragment extends JkxHomeTabFragment {

	/** The view is bound to the page (presenter). */
	protected static final int VIEW_CREATED = 9001;
	/** No area is stored: locate. */
	protected static final int VIEW_LOCATE = 9002;
	/** Look the area up again, obj its id. */
	protected static final int VIEW_CITY = 9003;
	/** The message badge, obj whether there are new messages. */
	protected static final int VIEW_MESSAGE = 9004;
	/** The fingerprint-login hint is offered. */
	protected static final int VIEW_FIRST_USE = 9005;
	protected static final int VIEW_START = 9006;
	protected static final int VIEW_RESUME = 9007;
	/** The tab is shown again. */
	protected static final int VIEW_SHOWN = 9008;
	protected static final int VIEW_STOP = 9009;
	protected static final int VIEW_DESTROY = 9010;
	protected static final int VIEW_LOGOUT = 9011;

	/** Set by an area change (CodeHolder 0) and applied on the next onResume. */
	private boolean areaRefreshPending;
	/** Whether the last location found a city. */
	private boolean located;

	/** What the view does for a reply or a moment of the page. */
	protected abstract void updateView(int what, Object obj);

	@Override
	protected void handleReply(int what, Object obj) {
		switch (what) {
			case LoadingUtil.LOAD_DATA: {
				// The page shows: a stored area is looked up again, otherwise it is located.
				String areaId = loadAreaInfo().getAREA_ID();
				updateView(TextUtils.isEmpty(areaId) ? VIEW_LOCATE : VIEW_CITY, areaId);
			}
			break;
			case 362:
				if (obj != null) {
					updateView(362, saveCityDetail((JkxSelectCityDetailResponse) obj));
				}
				break;
			case 265:
				if (obj != null) {
					updateView(265, obj);
				}
				afterBanners();
				break;
			case 327:
				if (obj != null) {
					updateView(VIEW_MESSAGE, saveMessageCount((JkxMessageResponse) obj));
				}
				if (isFirstUse()) {
					updateView(VIEW_FIRST_USE, null);
				}
				showCommonPopup();
				break;
			case 336:
				if (showsBless(obj)) {
					updateView(336, obj);
				}
				break;
			case 117:
				// The news list is told of a failed reply too.
				updateView(117, obj);
				break;
			default:
				if (obj != null) {
					updateView(what, obj);
				}
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CodeHolder holder) {
		// 0: another area was chosen; 2: the user logged out.
		if (holder.getCode() == 0) {
			areaRefreshPending = true;
		} else if (holder.getCode() == 2) {
			updateView(VIEW_LOGOUT, null);
			updateView(VIEW_MESSAGE, false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		main().clearFragmentNoCur();
		updateView(VIEW_CREATED, null);
	}

	@Override
	public void onStart() {
		super.onStart();
		updateView(VIEW_START, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (areaRefreshPending) {
			areaRefreshPending = false;
			updateView(VIEW_CITY, loadAreaInfo().getAREA_ID());
		} else if (visibleFlag) {
			updateView(VIEW_MESSAGE, main().getCurrentNewMessage());
		}
		updateView(VIEW_RESUME, null);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			updateView(VIEW_SHOWN, null);
			updateView(VIEW_MESSAGE, main().getCurrentNewMessage());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		updateView(VIEW_STOP, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		updateView(VIEW_DESTROY, null);
	}

	/** The view found a city: it is stored as the location. */
	protected void onLocated(JkxAreaRequest request) {
		located = true;
		saveLocation(request);
	}

	/** Locating ended: the area list (163) to match when a city was found; returns whether one was. */
	protected boolean matchLocation() {
		boolean found = located;
		located = false;
		if (found) {
			send(NetManager.getInstance(getActivity()).queryAreaList(getCallback(), null), null, false);
		}
		return found;
	}

	/** The area's logo, as the view's Bundle "logo_value" says. */
	protected void showLogo(Bundle bundle) {
		main().ifLogoVisible("visible".equals(bundle.getString("logo_value")));
	}

	protected void requestNews(JkxQueryNewsRequest request) {
		send(NetManager.getInstance(getActivity()).queryNews(getCallback(), request), null, true);
	}

	protected void requestTemplate(JkxConsultationDynamicRequest request) {
		send(NetManager.getInstance(getActivity()).requestHomeTemplate(getCallback(), request), JkxHomeTemplateResponse.class, true);
	}

	protected void requestCityDetail(JkxSelectCityRequest request) {
		send(NetManager.getInstance(getActivity()).queryCityDetail(getCallback(), request), JkxSelectCityDetailResponse.class, true);
	}
}
