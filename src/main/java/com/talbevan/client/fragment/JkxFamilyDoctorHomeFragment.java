/*
 * Drives home screen frame 216. updateView turns the base class's page moments and replies into
 * FamilyDoctorHomeView calls, and UiActionListener turns the view's events into requests, page
 * opens and home switches. Replies form a chain: a 362 city detail sets the area and asks for
 * banners, a 279 template goes to the view, 170 fills the hospitals and 265 fills the banners.
 * Location runs as view events 15 and then 16, which record the city and then match it against the
 * area list.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponseList;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.hospitalResponseList;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.FamilyDoctorHomeView;

/**
 * 家庭医生模板首页 (screen 216, template "2"): the signing hospitals near the area, my doctor,
 * family, records, service bags and consultations, around FamilyDoctorHomeView.
 */
@Subscriber()
public class JkxFamilyDoctorHomeFragment extends JkxAreaHomeFragment {

	private FamilyDoctorHomeView view() {
		return (FamilyDoctorHomeView) frameView;
	}

	@Override
	protected void updateView(int what, Object obj) {
		switch (what) {
			case VIEW_CREATED:
				view().setScreenWidth(getResources().getDisplayMetrics().widthPixels);
				// From here on the view sends its events to presenter.
				view().setHandler(presenter);
				break;
			case VIEW_LOCATE:
				view().startLocation();
				break;
			case VIEW_CITY:
				// The hospitals' distances are measured from the position last located.
				view().requestAreaByLocation(loadLocation().getmLongitude(), loadLocation().getmLatitude());
				// obj is the stored area id handed over by the base class.
				view().requestCity((String) obj);
				break;
			case MSG_AREA_LIST:
				view().resolveAreaFromList(((JkxQueryAreaResponseList) obj).getmList());
				break;
			case 362:
				view().onAreaChanged((JkxAreaBean) obj);
				// Banners are requested only once the area is known.
				view().requestBannerList();
				break;
			case 279:
				view().handleHomeTemplate((JkxHomeTemplateResponse) obj);
				break;
			case 170:
				view().showHospitalList(((hospitalResponseList) obj).getPAGE());
				break;
			case 265:
				view().showBanners(((JkxBannerResponseList) obj).getPAGE());
				break;
			case VIEW_MESSAGE:
				view().showMessageAlert((Boolean) obj);
				break;
			case VIEW_FIRST_USE:
				view().showFingerTipDialog();
				break;
			case 336:
				view().showBlessWindow((JkxBlessResponse) obj);
				break;
			case VIEW_START:
				view().startBannerAutoPlay();
				break;
			case VIEW_RESUME:
				// Unread consultations of the signed-in user.
				view().showUnreadCount(isLoginRunning() ? EMClient.getInstance().chatManager().getUnreadMsgsCount() : 0);
				break;
			case VIEW_SHOWN:
				view().scrollToTop();
				break;
			case VIEW_STOP:
				view().stopBannerAutoPlay();
				break;
			case VIEW_DESTROY:
				// Location is stopped when the page is destroyed, whether or not it ever started.
				view().stopLocation();
				break;
			case VIEW_LOGOUT:
				// After logout the count is reset at once, without waiting for the next resume.
				view().showUnreadCount(0);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(216, getActivity(), new UiActionListener());
		return frameView.getJkxView();
	}

	/** The events FamilyDoctorHomeView raises; template functions go to openFunction. */
	class UiActionListener implements EventCallback {

		@Override
		public void onCallback(int action, Object object) {
			switch (action) {
				case 24:
					openFunction(1);
					break;
				case 25:
					openFunction(2);
					break;
				case 26:
					openFunction(3);
					break;
				case 31:
					openFunction(4);
					break;
				case 27:
					openFunction(5);
					break;
				case 35:
					openFunction(6);
					break;
				case 5: // 我的医生
					openFunction(7);
					break;
				case 13: // 健康档案
					openFunction(8);
					break;
				case 28:
					openFunction(9);
					break;
				case 29:
					openFunction(10);
					break;
				case 30:
					openFunction(11);
					break;
				case 6: // 我的家人
					openFunction(12);
					break;
				case 9: // 服务包
					openFunction(13);
					break;
				case 8: // 在线咨询
					openFunction(14);
					break;
				case 7:
					openFunction(15);
					break;
				case 40:
				case 41:
				case 42:
				case 43:
					// Actions 40 to 43 map to functions 32 to 35; for example, 41 minus 8 gives
					// 33.
					openFunction(action - 8);
					break;
				case 12: // banner, or template function 27 without a page
					// A Bundle means a banner with a page to open, and anything else falls back to
					// function 27.
					if (object instanceof Bundle) {
						open(266, (Bundle) object);
					} else {
						openFunction(27);
					}
					break;
				case 38: // 祝福弹窗
					open(266, (Bundle) object);
					break;
				case 2: // 扫一扫
					// With a running login the system scanner starts; otherwise page 2 opens
					// instead.
					if (isLoginRunning()) {
						main().startSystemApp(JkxMainActivity.SAO_YI_SAO, null);
					} else {
						open(2, null);
					}
					break;
				case 3:
					send(NetManager.getInstance(getActivity()).requestSignHospitals(getCallback(), (JkxSignHospitalRequest) object),
							hospitalResponseList.class, true);
					break;
				case 4: // 医院
					openHospital((Bundle) object);
					break;
				case 11: // 更多医院
					open(191, null);
					break;
				case 14:
					requestBanners();
					break;
				case 15:
					onLocated((JkxAreaRequest) object);
					break;
				case 16: // 定位完成
					// The result, which says whether a city was found, is not used here.
					matchLocation();
					break;
				case 18:
					showLogo((Bundle) object);
					break;
				case 19:
					requestTemplate((JkxConsultationDynamicRequest) object);
					break;
				case 20:
					main().setMenuVisibility((JkxHomeTemplateResponse) object);
					break;
				case 21:
					// Actions 21, 22, 23 and 44 switch to the homes 215, 214, 5 and 278
					// respectively.
					switchHome(215);
					break;
				case 22:
					switchHome(214);
					break;
				case 23:
					switchHome(5);
					break;
				case 44:
					switchHome(278);
					break;
				case 32: // 选择城市
					open(105, null);
					break;
				case 33: // 提醒条
					openWithLogin(254, null);
					break;
				case 37: // 设置指纹登录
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
