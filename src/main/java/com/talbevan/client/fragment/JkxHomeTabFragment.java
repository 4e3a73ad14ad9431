package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxBannerListRequest;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityDetailResponse;
import com.talbevan.client.rsp.obj.JkxBannerResponseList;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;

/**
 * What the home tabs 5, 214, 215 and 216 share: replies reach handleReply on the main thread
 * (the area list 163 as MSG_AREA_LIST, errors as a toast), pages open through the main activity,
 * those that need login through 2 with "Page". Home template function codes open the same page
 * on every tab (openFunction).
 */
public abstract class JkxHomeTabFragment extends FragmentParent {

	protected static final int MSG_AREA_LIST = 1;
	private static final int MSG_ERROR = 2;
	/** The bless popup is asked for once per instance. */
	private int popupCount;
	protected boolean visibleFlag;
	HandlerFactory.WeakCallbackHandler presenter;

	public JkxHomeTabFragment() {
		presenter = HandlerFactory.createHandler(this, new HandlerFactory.MessageCallback() {
			@Override
			public void handleMessage(Message msg) {
				LoadingUtil.dismiss();
				if (getActivity() == null) {
					// A reply after another template's home replaced this one.
					return;
				}
				if (msg.what == MSG_ERROR) {
					String error = (String) msg.obj;
					if (error == null || error.trim().length() < 1) {
						error = getActivity().getResources().getString(R.string.networkException_and_tryAgain);
					}
					ToastUtil.show(error);
				} else {
					handleReply(msg.what, msg.obj);
				}
			}
		});
	}

	/** A reply (by request type, 163 as MSG_AREA_LIST) or the first-load message 9000. */
	protected abstract void handleReply(int what, Object obj);

	/** Called by the main activity when this tab is the one shown. */
	public void markVisible() {
		visibleFlag = true;
	}

	protected JkxMainActivity main() {
		return (JkxMainActivity) getActivity();
	}

	protected void open(int page, Bundle bundle) {
		main().replaceFragment(998, page, bundle);
	}

	/** Opens the page, or login (2) with "Page" naming it. */
	protected void openWithLogin(int page, Bundle bundle) {
		if (isLoginRunning()) {
			open(page, bundle);
		} else {
			Bundle login = new Bundle();
			login.putInt("Page", page);
			open(2, login);
		}
	}

	/** Switches the home tab to another template's home (5, 214, 215, 216 or 278). */
	protected void switchHome(int page) {
		main().replaceFragment(999, page, null);
	}

	/**
	 * Sends one request at a time: sendRequest reads the reply class set last when its task
	 * starts, so the next request waits until the one before it has started.
	 */
	protected void send(final NetRequest request, final Class<?> target, final boolean quiet) {
		sendQueue.add(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					setTargetClass(target);
				}
				sendRequest(request, quiet);
			}
		});
		if (!sending) {
			sendNext();
		}
	}

	private final java.util.ArrayDeque<Runnable> sendQueue = new java.util.ArrayDeque<>();
	private boolean sending;

	private void sendNext() {
		Runnable next = sendQueue.poll();
		sending = next != null;
		if (next != null) {
			next.run();
			presenter.post(new Runnable() {
				@Override
				public void run() {
					sendNext();
				}
			});
		}
	}

	/** The electronic health card: the card (225) when the user has one, else opening one (226). */
	protected void openHealthCard() {
		if (isLoginRunning()) {
			UserInfo user = JkxApp.getInstance().getJkxUserInfo();
			Bundle extras = new Bundle();
			extras.putString("source", "home");
			open(TextUtils.isEmpty(user.medicalCard) && TextUtils.isEmpty(user.healthCardId) ? 226 : 225, extras);
		} else {
			openWithLogin(225, null);
		}
	}

	/** The health archive (68) of the public-health area, or the profile (34) to set that area. */
	protected void openHealthArchive() {
		if (!isLoginRunning()) {
			openWithLogin(68, null);
			return;
		}
		UserInfo user = JkxApp.getInstance().getJkxUserInfo();
		if (TextUtils.isEmpty(user.gwAcCode)) {
			SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
			sp.edit().putString("IfHealthDoc", "YES").apply();
			ToastUtil.show("请填写公共卫生服务地以获取健康档案记录");
			open(34, null);
		} else {
			Bundle extras = new Bundle();
			extras.putString("DistrictID", user.gwAcCode);
			open(68, extras);
		}
	}

	/**
	 * Opens what a home template function code stands for: 1 就医挂号, 2 找医生, 3 附近药店, 4 我的评价,
	 * 5 疫苗接种, 6 我的预约, 7 我的医生, 8 健康档案, 9 智能手环, 10 健康卡, 11 家庭医生, 12 家庭成员,
	 * 13 服务包, 14 在线咨询, 15 健康证明, 27 健康档案浏览, 32 检查检验, 33 门诊缴费, 34 体检预约,
	 * 35 体检订单.
	 */
	protected void openFunction(int code) {
		switch (code) {
			case 1:
				open(163, null);
				break;
			case 2:
				open(184, null);
				break;
			case 3:
				open(77, null);
				break;
			case 4:
				openWithLogin(246, null);
				break;
			case 5:
				open(144, null);
				break;
			case 6:
				openWithLogin(188, null);
				break;
			case 7:
				openWithLogin(93, null);
				break;
			case 8:
				openWithLogin(95, null);
				break;
			case 9:
				openWithLogin(155, null);
				break;
			case 10:
				openHealthCard();
				break;
			case 11:
				main().replaceFragment(999, 87, null);
				break;
			case 12:
				openWithLogin(129, null);
				break;
			case 13:
				openWithLogin(159, null);
				break;
			case 14:
				openWithLogin(143, null);
				break;
			case 15:
				openWithLogin(258, null);
				break;
			case 27:
				openHealthArchive();
				break;
			case 32:
				openWithLogin(302, null);
				break;
			case 33:
				openWithLogin(303, null);
				break;
			case 34:
				openWithLogin(288, null);
				break;
			case 35:
				openWithLogin(292, null);
				break;
			default:
				break;
		}
	}

	/** A hospital of the list: its teams (142). */
	protected void openHospital(Bundle bundle) {
		if (isLoginRunning()) {
			open(142, bundle);
		} else {
			Bundle login = new Bundle();
			login.putInt("Page", 142);
			login.putString("BASEAGENCY_ID", bundle.getString("BASEAGENCY_ID"));
			open(2, login);
		}
	}

	/** Stores the area's details (reply 362) and returns the stored area. */
	protected JkxAreaBean saveCityDetail(JkxSelectCityDetailResponse detail) {
		JkxAreaBean area = loadAreaInfo();
		area.setAREA_ID(detail.getAREA_ID());
		area.setAREA_CODE(detail.getAREA_CODE());
		area.setAREA_LEVEL(detail.getAREA_LEVEL());
		area.setAREA_NAME(detail.getAREA_NAME());
		area.setIS_SHOW(detail.getIS_SHOW());
		area.setIS_RECORD(detail.getIS_RECORD());
		area.setIS_DRUG_CIRCULATION(detail.getIS_DRUG_CIRCULATION());
		area.setIS_USING_WITHNURSE(detail.getIS_USING_WITHNURSE());
		area.setIS_REGISTRATION(detail.getIS_REGISTRATION());
		area.setIS_USING_ZNDZ(detail.getIS_USING_ZNDZ());
		area.setFACE_MFRS(detail.getFACE_MFRS());
		area.setIS_OPEN_DCWJ(detail.getIS_OPEN_DCWJ());
		saveAreaInfo(area);
		return area;
	}

	protected void requestBanners() {
		JkxBannerListRequest request = new JkxBannerListRequest();
		request.setAC_CODE(loadAreaInfo().getAREA_ID());
		request.setAV_TYPE("7");
		request.setAV_VERSION(getVersionCode() + "");
		send(NetManager.getInstance(getActivity()).requestBannerList(getCallback(), request), JkxBannerResponseList.class, true);
	}

	/** After the banners: the signed-in user's message count (327), else the bless popup. */
	protected void afterBanners() {
		if (isLoginRunning()) {
			send(NetManager.getInstance(getActivity()).requestMessageCount(getCallback(), new JkxClassifiedMessageDetailRequest()),
					JkxMessageResponse.class, true);
		} else {
			showCommonPopup();
		}
	}

	/** Stores the unread count of reply 327 and returns whether there are new messages. */
	protected boolean saveMessageCount(JkxMessageResponse count) {
		MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance().loadItem("key_message");
		int size = StringUtils.toInt(count.getCOUNT());
		messageInfo.setNewMessage(size > 0);
		messageInfo.setSize(Math.max(size, 0));
		com.talbevan.client.event.AppState entry = new com.talbevan.client.event.AppState();
		entry.setStringValue("key_message");
		entry.setObjectValue(messageInfo);
		PreferenceStore.getInstance().saveItem(entry);
		main().onHiddenChangePoint(messageInfo.isNewMessage());
		return messageInfo.isNewMessage();
	}

	/** Whether the fingerprint-login hint has not been offered yet. */
	protected boolean isFirstUse() {
		SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("first_use", Context.MODE_PRIVATE);
		return "".equals(sp.getString("first_use", ""));
	}

	/** Asks once for the bless popup (336) while the stored flag reads "yes", then resets the flag. */
	protected void showCommonPopup() {
		SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("common_popup", Context.MODE_PRIVATE);
		if (popupCount <= 0 && "yes".equals(sp.getString("common_popup", "no"))) {
			JkxConsultationDynamicRequest request = new JkxConsultationDynamicRequest();
			request.setAC_ID(loadAreaInfo().getAREA_ID());
			send(NetManager.getInstance(getActivity()).requestBless(getCallback(), request), JkxBlessResponse.class, true);
			popupCount++;
			sp.edit().putString("common_popup", "no").apply();
		}
	}

	/** Whether a bless reply asks for the popup. */
	protected static boolean showsBless(Object reply) {
		return reply instanceof JkxBlessResponse && "1".equals(((JkxBlessResponse) reply).getIS_DIALOG());
	}

	@Override
	protected void onLoadData(int what, JkxResponseBase resp) {
		Message msg = Message.obtain(presenter);
		msg.what = what == 163 ? MSG_AREA_LIST : what;
		msg.obj = resp;
		msg.sendToTarget();
	}

	@Override
	protected void onLoadObject(int what, Object obj) {
		Message msg = Message.obtain(presenter);
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	@Override
	protected void onNetError(int what, String errStr) {
		Message msg = Message.obtain(presenter);
		msg.what = MSG_ERROR;
		msg.obj = errStr;
		msg.sendToTarget();
	}

	@Override
	protected void onCancel2(int what) {
	}
}
