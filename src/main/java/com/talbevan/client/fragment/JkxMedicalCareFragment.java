/*
 * Runs the default home, built as frame 5: MedicalCareHomeView raises numbered actions that
 * UiActionListener mostly turns straight into page numbers instead of openFunction codes, and
 * updateView applies reply codes and VIEW_ codes to the view. A template reply (279) may hand the
 * tab to another home; switchesHome decides whether this view refreshes first. Some actions send
 * their own requests whose replies pick the page: the bind list (249) chooses 192 or 196, and the
 * two JkxStatusResponse replies (414, 418) open page 266 with a title and URL. Every reply passes
 * through the presenter handler of JkxHomeTabFragment.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.event.LocationInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponseList;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxQueryBindResponseList;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.MedicalCareHomeView;

/**
 * 默认首页 (screen 5, also the offline home): the area found by location or chosen by the user,
 * banners, the service grid, the news list and the message badge. A template of the area can
 * switch the home tab to 214, 215, 216 or 278.
 */
@Subscriber()
public class JkxMedicalCareFragment extends JkxAreaHomeFragment {

	/**
	 * frameView is set only in onCreateView; a frame of another type throws ClassCastException.
	 */
	private MedicalCareHomeView view() {
		return (MedicalCareHomeView) frameView;
	}

	@Override
	protected void updateView(int what, Object obj) {
		switch (what) {
			case VIEW_CREATED:
				// Binding presenter routes the view's messages through the base handler, which
				// ignores them once getActivity() is null.
				view().bindTitleHandler(presenter);
				break;
			case VIEW_LOCATE:
				view().startLocation();
				break;
			case VIEW_CITY:
				view().requestCityArea((String) obj);
				break;
			case MSG_AREA_LIST:
				view().matchLocatedArea(((JkxQueryAreaResponseList) obj).getmList());
				break;
			case 362:
				// Unlike the template homes, applying the area here does not request banners; they
				// come from action 23.
				view().applyArea((JkxAreaBean) obj);
				break;
			case 279:
				// Banners, messages and the bless popup belong to the home that stays.
				if (!switchesHome((JkxHomeTemplateResponse) obj)) {
					view().requestRefresh();
				}
				// handleHomeTemplate runs in both cases; switchesHome only gates the refresh.
				view().handleHomeTemplate((JkxHomeTemplateResponse) obj);
				break;
			case 117:
				view().updateNewsList(obj == null ? null : ((JkxQueryNewInfoResponseList) obj).getmList());
				break;
			case 265:
				view().updateBanners(((JkxBannerResponseList) obj).getPAGE());
				break;
			case VIEW_MESSAGE:
				view().setMessageAlertVisible((Boolean) obj);
				break;
			case VIEW_FIRST_USE:
				view().showFirstUseDialog();
				break;
			case 336:
				view().showBlessWindow((JkxBlessResponse) obj);
				break;
			case 249:
				// Bound people open their list (192), none the first-binding page (196).
				open(StringUtils.toInt(((JkxQueryBindResponseList) obj).getmCount()) > 0 ? 192 : 196, null);
				break;
			case 414: {
				Bundle extras = new Bundle();
				extras.putString("title", "新冠疫情");
				// The stored location is read twice and joined without encoding; for example URL
				// "U", latitude 30.1 and longitude 120.2 give
				// "U?latitude=30.1&longitude=120.2&sessionId=" plus the session and "&userType=2".
				extras.putString("url", ((JkxStatusResponse) obj).getUrl() + "?latitude=" + loadLocation().getmLatitude()
						+ "&longitude=" + loadLocation().getmLongitude() + "&sessionId=" + NetManager.sessionId
						+ "&userType=2");
				extras.putString("type", "1");
				open(266, extras);
			}
			break;
			case 418:
				// A null or empty URL opens nothing.
				if (!TextUtils.isEmpty(((JkxStatusResponse) obj).getURL())) {
					Bundle extras = new Bundle();
					extras.putString("title", "智能导诊");
					extras.putString("url", ((JkxStatusResponse) obj).getURL());
					open(266, extras);
				}
				break;
			case VIEW_START:
				view().startBannerAutoPlay();
				break;
			case VIEW_RESUME:
				// VIEW_RESUME refreshes the card from the current login state and user info;
				// VIEW_LOGOUT below clears it with false and no user.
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
				view().updateHealthCard(false, null);
				break;
			default:
				break;
		}
	}

	/** Whether the template hands the home tab to 214, 215, 216 or 278 (as MedicalCareHomeView reads it). */
	private static boolean switchesHome(JkxHomeTemplateResponse template) {
		// Only a deployed template ("1") with a non-null list is checked.
		if ("1".equals(template.getIS_DEPLOY()) && template.getTEMPLATE() != null) {
			for (JkxHomeTemplateBean bean : template.getTEMPLATE()) {
				if ("1".equals(bean.getMENU_CODE())) {
					// The first bean with MENU_CODE "1" decides alone; for example TEMPLATE_CODE
					// "3" returns true, "4" returns false, and a list with no MENU_CODE "1" bean
					// falls through to false.
					return java.util.Arrays.asList("1", "2", "3", "5").contains(bean.getTEMPLATE_CODE());
				}
			}
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The frame must exist before any view() call, since each one casts frameView.
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(5, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	/** The message badge and the hint bar as the main activity last stored them. */
	public void updateMessageState(boolean isNewMessage, String isOpen) {
		// Both values pass to the view unchanged; isOpen stays a string.
		view().updateMessageAndHint(isNewMessage, isOpen);
	}

	/** The events MedicalCareHomeView raises. */
	class UiActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object object) {
			// Page numbers match those of openFunction, so 2 opens 163 like function 1 and 5 opens
			// 77 like function 3, but login checks are written per case.
			switch (action) {
				case 2: // 就医
					open(163, null);
					break;
				case 3: // 找医生
					open(184, null);
					break;
				case 4: // 我的评价
				case 32: // 床旁护士的服务评价
					openWithLogin(246, null);
					break;
				case 5: // 附近药店
					open(77, null);
					break;
				case 6: // 健康档案
					openWithLogin(95, null);
					break;
				case 7: // 亲友信息: the bindings decide the page
					// Signed in, the bind query's reply picks 192 or 196; signed out,
					// openWithLogin opens login (2) with "Page" 192.
					if (isLoginRunning()) {
						send(NetManager.getInstance(getActivity()).queryBind(getCallback(), (JkxQueryBindRequest) object),
								JkxQueryBindResponseList.class, false);
					} else {
						openWithLogin(192, null);
					}
					break;
				case 8: // banner
				case 15: // 文章
				case 35: // 祝福弹窗
					open(266, (Bundle) object);
					break;
				case 9: // 选择城市
					open(105, null);
					break;
				case 10: { // 定位完成: the areas to match, or the failure popup
					LocationInfo location = (LocationInfo) PreferenceStore.getInstance(JkxApp.getInstance()).loadItem("key_location");
					// A missing location or an empty city shows the failure popup and sends
					// nothing.
					if (location == null || TextUtils.isEmpty(location.getCity())) {
						view().showLocationFailPopup();
					} else {
						// No reply class is passed, so send leaves the one set last in place; the
						// list comes back as 163 and onLoadData relabels it MSG_AREA_LIST.
						send(NetManager.getInstance(getActivity()).queryAreaList(getCallback(), null), null, false);
					}
				}
				break;
				case 12:
					onLocated((JkxAreaRequest) object);
					break;
				case 13: // 消息
				case 24: // 提醒条
					openWithLogin(254, null);
					break;
				case 14: // 就医档案
					openHealthArchive();
					break;
				case 16: // 文章列表
				case 17:
					requestNews((JkxQueryNewsRequest) object);
					break;
				case 18: // 更多文章
					open(9, null);
					break;
				case 19: // 我的预约
					openWithLogin(188, null);
					break;
				case 20: // 我的医生
					openWithLogin(93, null);
					break;
				case 21: // 健康卡
				case 34:
					// openHealthCard opens 226 when both card fields of the user are empty, else
					// 225, and login with "Page" 225 when nobody is signed in.
					openHealthCard();
					break;
				case 22: // 我的手环
					openWithLogin(155, null);
					break;
				case 23: // 刷新
					// The refresh action only requests banners; the area and the template are not
					// requested again here.
					requestBanners();
					break;
				case 25: // 区域标志
					showLogo((Bundle) object);
					break;
				case 26: // 区域模板
					requestTemplate((JkxConsultationDynamicRequest) object);
					break;
				case 27:
					switchHome(214);
					break;
				case 28:
					switchHome(216);
					break;
				case 29:
					switchHome(215);
					break;
				case 38:
					switchHome(278);
					break;
				case 30:
					main().setMenuVisibility((JkxHomeTemplateResponse) object);
					break;
				case 31: // 智能导诊
					// Its reply is read as JkxStatusResponse, the type case 418 casts to get the
					// guide URL.
					send(NetManager.getInstance(getActivity()).requestServiceUrl(getCallback(), new JkxRequsetBase()),
							JkxStatusResponse.class, false);
					break;
				case 33: // 设置指纹登录
					openWithLogin(256, null);
					break;
				case 36: // 问卷调查
					open(261, null);
					break;
				case 37: // 区域详情
					requestCityDetail((JkxSelectCityRequest) object);
					break;
				case 39: // 新冠疫情
					// Also read as JkxStatusResponse, the type case 414 casts before appending the
					// location and session to its URL.
					send(NetManager.getInstance(getActivity()).requestBaseInfo(getCallback(), new JkxRequsetBase()),
							JkxStatusResponse.class, true);
					break;
				case 40: // 药店: 购药申请
					// Opens 206 through openWithLogin, so nobody signed in reaches login with
					// "Page" 206 first.
					openWithLogin(206, null);
					break;
				default:
					break;
			}
		}
	}
}
