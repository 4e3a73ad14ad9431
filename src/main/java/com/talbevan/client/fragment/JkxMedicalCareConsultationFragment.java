/*
 * Runs the 问诊 template home: HomeConsultationView raises numbered actions that UiActionListener
 * turns into page opens, openFunction codes, requests or home switches, and updateView pushes
 * reply codes and VIEW_ codes back into that view. Replies and the view's own messages share the
 * presenter handler of JkxHomeTabFragment, which drops them once the fragment has no activity. An
 * area reply (362) is followed by a banner request, and the template reply (279) goes to the view.
 * onCreateView must build the frame before any updateView or listener call, because view() casts
 * frameView.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponseList;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HomeConsultationView;

/**
 * 问诊模板首页 (screen 214, template "1"): area, banners, the template's functions, news and the
 * message badge, around HomeConsultationView.
 */
@Subscriber()
public class JkxMedicalCareConsultationFragment extends JkxAreaHomeFragment {

	/**
	 * frameView is set only in onCreateView, so a call before it fails, and a frame of another
	 * type throws ClassCastException here.
	 */
	private HomeConsultationView view() {
		return (HomeConsultationView) frameView;
	}

	@Override
	protected void updateView(int what, Object obj) {
		switch (what) {
			case VIEW_CREATED:
				view().setContentWidth(getResources().getDisplayMetrics().widthPixels);
				// Attaching presenter lets the view post through the base handler, which dismisses
				// the loading indicator, ignores messages once getActivity() is null, toasts
				// MSG_ERROR and passes everything else to handleReply.
				view().attachTitleHandler(presenter);
				break;
			case VIEW_LOCATE:
				view().startLocation();
				break;
			case VIEW_CITY:
				view().requestCity((String) obj);
				break;
			// onLoadData relabels the area list reply 163 as MSG_AREA_LIST, so the list arrives
			// here and never under 163.
			case MSG_AREA_LIST:
				view().matchLocationArea(((JkxQueryAreaResponseList) obj).getmList());
				break;
			case 362:
				view().onAreaSelected((JkxAreaBean) obj);
				// requestBanners takes its area ID from loadAreaInfo, not from obj, so the banners
				// follow the area as stored when this runs.
				requestBanners();
				break;
			case 279:
				view().applyHomeTemplate((JkxHomeTemplateResponse) obj);
				break;
			case 117:
				// A null news reply passes null to the view instead of failing on the cast.
				view().setNewsList(obj == null ? null : ((JkxQueryNewInfoResponseList) obj).getmList());
				break;
			case 265:
				view().setBanners(((JkxBannerResponseList) obj).getPAGE());
				break;
			case VIEW_MESSAGE:
				view().setMessageAlertVisible((Boolean) obj);
				break;
			case VIEW_FIRST_USE:
				view().showFingerPrompt();
				break;
			case 336:
				view().showBlessWindow((JkxBlessResponse) obj);
				break;
			case VIEW_START:
				view().startBannerAutoPlay();
				break;
			case VIEW_RESUME:
				view().updateHealthCard(isLoginRunning(), JkxApp.getInstance().getJkxUserInfo());
				break;
			case VIEW_SHOWN:
				view().scrollToTop();
				break;
			case VIEW_STOP:
				view().stopBannerAutoPlay();
				break;
			case VIEW_DESTROY:
				view().stopLocation();
				break;
			case VIEW_LOGOUT:
				// Logout clears the card with false and no user, where VIEW_RESUME passes the
				// current login state and user info.
				view().updateHealthCard(false, null);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(214, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	/** Shows or hides the message badge. */
	public void updateMessageState(boolean isNewMessage) {
		view().setMessageAlertVisible(isNewMessage);
	}

	/** The events HomeConsultationView raises; template functions go to openFunction. */
	class UiActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object object) {
			// View action codes are not function codes: 2 becomes function 1, 5 becomes 12, and
			// both 8 and 38 become 10, the health card, which opens 226 when the user has neither
			// card field, else 225.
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
					// Function 11 replaces through 999, the container switchHome uses, instead of
					// opening a page through 998.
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
					// Actions 41 to 44 shift down by 9 onto functions 32 to 35; for example 43
					// becomes 34, 体检预约, which opens 288 or sends login with "Page" 288.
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
					// Only a false result of matchLocation is acted on here, with the view's
					// location failure popup.
					if (!matchLocation()) {
						view().showLocationFailPopup();
					}
					break;
				case 16:
					onLocated((JkxAreaRequest) object);
					break;
				case 17: // 消息
					openWithLogin(254, null);
					break;
				case 21:
				case 22:
					requestNews((JkxQueryNewsRequest) object);
					break;
				case 23: // 更多资讯
					open(9, null);
					break;
				case 29:
					showLogo((Bundle) object);
					break;
				case 30:
					requestTemplate((JkxConsultationDynamicRequest) object);
					break;
				case 31:
					// After a switch, replies still meant for this home are ignored by the handler
					// because getActivity() is then null.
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
					// The template object the view passes decides which menu entries the main
					// activity shows.
					main().setMenuVisibility((JkxHomeTemplateResponse) object);
					break;
				case 36: // 设置指纹登录
					openWithLogin(256, null);
					break;
				case 39:
					requestCityDetail((JkxSelectCityRequest) object);
					break;
				default:
					break;
			}
		}
	}
}
