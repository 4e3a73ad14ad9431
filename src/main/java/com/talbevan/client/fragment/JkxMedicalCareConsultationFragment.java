package com.talbevan.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityDetailResponse;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponseList;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HomeConsultationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问诊模板首页 (screen 214, template "1"): area, banners, the template's functions, news and the
 * message badge, around HomeConsultationView.
 */
@Subscriber()
public class JkxMedicalCareConsultationFragment extends JkxHomeTabFragment {

	private boolean areaRefreshPending;
	/** Whether the last location found a city. */
	private boolean located;

	private HomeConsultationView view() {
		return (HomeConsultationView) frameView;
	}

	@Override
	protected void handleReply(int what, Object obj) {
		switch (what) {
			case 9000: {
				JkxAreaBean area = loadAreaInfo();
				if (TextUtils.isEmpty(area.getAREA_ID())) {
					view().startLocation();
				} else {
					view().requestCity(area.getAREA_ID());
				}
			}
			break;
			case MSG_AREA_LIST:
				if (obj != null) {
					view().matchLocationArea(((JkxQueryAreaResponseList) obj).getmList());
				}
				break;
			case 362:
				if (obj != null) {
					view().onAreaSelected(saveCityDetail((JkxSelectCityDetailResponse) obj));
					requestBanners();
				}
				break;
			case 279:
				if (obj != null) {
					view().applyHomeTemplate((JkxHomeTemplateResponse) obj);
				}
				break;
			case 117:
				view().setNewsList(obj == null ? null : ((JkxQueryNewInfoResponseList) obj).getmList());
				break;
			case 265:
				if (obj != null) {
					view().setBanners(((JkxBannerResponseList) obj).getPAGE());
				}
				afterBanners();
				break;
			case 327:
				if (obj != null) {
					view().setMessageAlertVisible(saveMessageCount((JkxMessageResponse) obj));
				}
				if (isFirstUse()) {
					view().showFingerPrompt();
				}
				showCommonPopup();
				break;
			case 336:
				if (showsBless(obj)) {
					view().showBlessWindow((JkxBlessResponse) obj);
				}
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CodeHolder holder) {
		if (holder.getCode() == 0) {
			areaRefreshPending = true;
		} else if (holder.getCode() == 2) {
			view().updateHealthCard(false, null);
			view().setMessageAlertVisible(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(214, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		main().clearFragmentNoCur();
		view().setContentWidth(getResources().getDisplayMetrics().widthPixels);
		view().attachTitleHandler(presenter);
	}

	@Override
	public void onStart() {
		super.onStart();
		view().startBannerAutoPlay();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (areaRefreshPending) {
			areaRefreshPending = false;
			view().requestCity(loadAreaInfo().getAREA_ID());
		} else if (visibleFlag) {
			view().setMessageAlertVisible(main().getCurrentNewMessage());
		}
		view().updateHealthCard(isLoginRunning(), JkxApp.getInstance().getJkxUserInfo());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			view().scrollToTop();
			view().setMessageAlertVisible(main().getCurrentNewMessage());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		view().stopBannerAutoPlay();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		view().stopLocation();
	}

	/** Shows or hides the message badge. */
	public void updateMessageState(boolean isNewMessage) {
		view().setMessageAlertVisible(isNewMessage);
	}

	/** The events HomeConsultationView raises; template functions go to openFunction. */
	class UiActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object object) {
			switch (action) {
				case 2:
					openFunction(1);
					break;
				case 3:
					openFunction(2);
					break;
				case 4:
					openFunction(4);
					break;
				case 5: // 亲友信息
					openFunction(12);
					break;
				case 6:
					openFunction(13);
					break;
				case 7:
					openFunction(5);
					break;
				case 8:
				case 38: // 健康卡
					openFunction(10);
					break;
				case 9:
					openFunction(14);
					break;
				case 10:
					openFunction(3);
					break;
				case 11:
					openFunction(15);
					break;
				case 18:
					openFunction(11);
					break;
				case 19:
					openFunction(8);
					break;
				case 24: // 我的订单
					openFunction(6);
					break;
				case 25:
					openFunction(7);
					break;
				case 26:
					openFunction(9);
					break;
				case 34:
				case 37: // 就医档案
					openFunction(27);
					break;
				case 41:
				case 42:
				case 43:
				case 44:
					openFunction(action - 9);
					break;
				case 12: // banner
				case 20: // 资讯
				case 40: // 祝福弹窗
					open(266, (Bundle) object);
					break;
				case 13: // 选择城市
					open(105, null);
					break;
				case 14: // 定位完成
					if (located) {
						send(NetManager.getInstance(getActivity()).queryAreaList(getCallback(), null), null, false);
					} else {
						view().showLocationFailPopup();
					}
					break;
				case 16:
					located = true;
					saveLocation((JkxAreaRequest) object);
					break;
				case 17: // 消息
					openWithLogin(254, null);
					break;
				case 21:
				case 22:
					send(NetManager.getInstance(getActivity()).queryNews(getCallback(), (JkxQueryNewsRequest) object), null, true);
					break;
				case 23: // 更多资讯
					open(9, null);
					break;
				case 29:
					main().ifLogoVisible("visible".equals(((Bundle) object).getString("logo_value")));
					break;
				case 30:
					send(NetManager.getInstance(getActivity()).requestHomeTemplate(getCallback(), (JkxConsultationDynamicRequest) object),
							JkxHomeTemplateResponse.class, true);
					break;
				case 31:
					switchHome(5);
					break;
				case 32:
					switchHome(216);
					break;
				case 33:
					switchHome(215);
					break;
				case 45:
					switchHome(278);
					break;
				case 35:
					main().setMenuVisibility((JkxHomeTemplateResponse) object);
					break;
				case 36: // 设置指纹登录
					openWithLogin(256, null);
					break;
				case 39:
					send(NetManager.getInstance(getActivity()).queryCityDetail(getCallback(), (JkxSelectCityRequest) object),
							JkxSelectCityDetailResponse.class, true);
					break;
				default:
					break;
			}
		}
	}
}
