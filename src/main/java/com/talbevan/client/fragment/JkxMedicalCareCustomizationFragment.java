/*
 * Runs the 定制 template home: the HomeFragment view raises numbered actions that UiActionListener
 * maps to openFunction codes, pages, requests or home switches, and updateView feeds reply codes
 * and VIEW_ codes back to the view. Beyond the shared template, news and banner replies it handles
 * the community hospital list, asked for by action 37 and shown under 170, whose entries open
 * teams through openHospital. All replies travel through the presenter handler of
 * JkxHomeTabFragment. onCreateView must build the frame before any view() call.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponseList;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.talbevan.client.rsp.obj.hospitalResponseList;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.HomeFragment;

/**
 * 定制模板首页 (screen 215, template "3"): the functions the area's template places in the grid,
 * with the community hospitals or the news below, around the HomeFragment view.
 */
@Subscriber()
public class JkxMedicalCareCustomizationFragment extends JkxAreaHomeFragment {

	/**
	 * frameView is set only in onCreateView; a frame of another type throws ClassCastException
	 * here.
	 */
	private HomeFragment view() {
		return (HomeFragment) frameView;
	}

	@Override
	protected void updateView(int what, Object obj) {
		// There are no VIEW_RESUME or VIEW_LOGOUT cases, so those codes fall to default and change
		// nothing on this home.
		switch (what) {
			case VIEW_CREATED:
				// The view posts through presenter, so its messages reach handleReply only while
				// the fragment still has an activity.
				view().attachHandler(presenter);
				break;
			case VIEW_LOCATE:
				view().startLocation();
				break;
			case VIEW_CITY:
				view().requestCities((String) obj);
				break;
			// The area list reply 163 shows up as MSG_AREA_LIST because onLoadData relabels it.
			case MSG_AREA_LIST:
				view().resolveAreaFromProvinces(((JkxQueryAreaResponseList) obj).getmList());
				break;
			case 362:
				view().onAreaSelected((JkxAreaBean) obj);
				// requestBanners reads the area ID from loadAreaInfo rather than from obj.
				requestBanners();
				break;
			case 279:
				view().handleHomeTemplate((JkxHomeTemplateResponse) obj);
				break;
			case 117:
				view().setNewsList(obj == null ? null : ((JkxQueryNewInfoResponseList) obj).getmList());
				break;
			case 170:
				// The list is read as hospitalResponseList, the reply class action 37 sets for its
				// request.
				view().setHospitals(((hospitalResponseList) obj).getPAGE());
				break;
			case 265:
				view().showBanners(((JkxBannerResponseList) obj).getPAGE());
				break;
			case VIEW_MESSAGE:
				view().setMessageVisible((Boolean) obj);
				break;
			case VIEW_FIRST_USE:
				view().showFingerTipDialog();
				break;
			case 336:
				view().showBless((JkxBlessResponse) obj);
				break;
			case VIEW_START:
				view().startBannerAutoPlay();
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
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(215, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	/** The message badge and the hint bar as the main activity last stored them. */
	public void updateMessageState(boolean isNewMessage, String isOpen) {
		// Both values go to the view unchanged; isOpen stays a string.
		view().updateMessageState(isNewMessage, isOpen);
	}

	/** The events the HomeFragment view raises; template functions go to openFunction. */
	class UiActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object object) {
			// Numbering differs from the 问诊 home: here 30 is the health archive (function 27) and
			// 8 alone the health card, while 10 still maps to function 3.
			switch (action) {
				case 2:
					openFunction(1);
					break;
				case 3:
					openFunction(2);
					break;
				case 10:
					openFunction(3);
					break;
				case 4:
					openFunction(4);
					break;
				case 7:
					openFunction(5);
					break;
				case 24:
					openFunction(6);
					break;
				case 25:
					openFunction(7);
					break;
				case 19:
					openFunction(8);
					break;
				case 26:
					openFunction(9);
					break;
				case 8:
					openFunction(10);
					break;
				case 18:
					openFunction(11);
					break;
				case 5:
					openFunction(12);
					break;
				case 6:
					openFunction(13);
					break;
				case 9:
					openFunction(14);
					break;
				case 11:
					openFunction(15);
					break;
				case 30:
					openFunction(27);
					break;
				case 42:
				case 43:
				case 44:
				case 45:
					// Actions 42 to 45 shift down by 10 onto functions 32 to 35; for example 45
					// becomes 35, 体检订单, which opens 292 or sends login with "Page" 292.
					openFunction(action - 10);
					break;
				case 12: // banner
				case 20: // 资讯
				case 46: // 祝福弹窗
					open(266, (Bundle) object);
					break;
				case 13: // 选择城市
					open(105, null);
					break;
				case 14: // 定位完成
					// The result of matchLocation is not used here, so no failure popup is shown.
					matchLocation();
					break;
				case 16:
					onLocated((JkxAreaRequest) object);
					break;
				case 17: // 消息
				case 28: // 提醒条
					// Both the message entry and the hint bar open 254, through login when nobody
					// is signed in.
					openWithLogin(254, null);
					break;
				case 21:
				case 22:
					requestNews((JkxQueryNewsRequest) object);
					break;
				case 23: // 更多资讯
				case 27:
					// Actions 23 and 27 both open page 9.
					open(9, null);
					break;
				case 29:
					showLogo((Bundle) object);
					break;
				case 31:
					requestTemplate((JkxConsultationDynamicRequest) object);
					break;
				case 32:
					switchHome(5);
					break;
				case 33:
					switchHome(214);
					break;
				case 34:
					switchHome(216);
					break;
				case 47:
					switchHome(278);
					break;
				case 35:
					main().setMenuVisibility((JkxHomeTemplateResponse) object);
					break;
				case 36: // 社区医院
					// object must be a Bundle; when nobody is signed in its BASEAGENCY_ID is read
					// for the login bundle, so a null bundle throws there.
					openHospital((Bundle) object);
					break;
				case 37:
					// send queues the request and sets hospitalResponseList as the reply class
					// just before it starts, so an earlier request's class cannot be picked up.
					send(NetManager.getInstance(getActivity()).requestSignHospitals(getCallback(), (JkxSignHospitalRequest) object),
							hospitalResponseList.class, true);
					break;
				case 38: // 全部社区
					// Opens page 191 with no arguments.
					open(191, null);
					break;
				case 39:
					requestUserInfo();
					break;
				case 40: // 设置指纹登录
					openWithLogin(256, null);
					break;
				case 41:
					requestCityDetail((JkxSelectCityRequest) object);
					break;
				default:
					break;
			}
		}
	}
}
