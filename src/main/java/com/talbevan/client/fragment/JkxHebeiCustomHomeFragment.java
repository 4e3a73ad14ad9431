/*
 * Runs a screen whose view reports user actions to UiActionListener as integer tags. Each tag
 * either opens another page through JkxMainActivity.replaceFragment or sends a network request.
 * Replies and errors arrive through onLoadData, onLoadObject and onNetError; they are wrapped in
 * Messages and posted to presenter, and the switch in uiHandler updates the view from them. An
 * action that needs a login stores its tag in pendingAction and opens the login route. It is
 * resumed when a TaggedItem event has set pendingJump and the message-list reply (366) arrives.
 * EventBus events and lifecycle callbacks share flags that onResume and onHiddenChanged later
 * consume, and a Timer posts countdown ticks back through the same handler.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.activity.JkxMainActivity;
import com.talbevan.client.auth.FingerprintAuth;
import com.talbevan.client.bus.CodeHolder;
import com.talbevan.client.bus.Subscriber;
import com.talbevan.client.bus.TaggedData;
import com.talbevan.client.bus.TaggedItem;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.net.NetManager;
import com.talbevan.client.net.NetRequest;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxBannerListRequest;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxHealthyCardRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
import com.talbevan.client.rqt.obj.JkxSelectCityDetailResponse;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponseList;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponseList;
import com.talbevan.client.rsp.obj.JkxExerciseStatusResponse;
import com.talbevan.client.rsp.obj.JkxHealthyCardResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxMessageResponse;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxStatusResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxHomeView2;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three onEvent methods receive EventBus events on the main thread. They only set or clear
 * flags and reset view state; lifecycle callbacks read those flags later.
 */
@Subscriber()
public class JkxHebeiCustomHomeFragment extends FragmentParent {
    /**
     * The first three values are handler message codes. Most of the others equal the tags that
     * UiActionListener switches on, so the same number can mean a message code in uiHandler and a
     * view tag in UiActionListener (for example 1 is MSG_AREA_LIST and also the toast tag).
     */
    public static final int MSG_AREA_LIST = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_COUNTDOWN_TICK = 3;
    public static final int MSG_CODE_4 = 4;
    public static final int MSG_CODE_5 = 5;
    public static final int MSG_CODE_6 = 6;
    public static final int MSG_CODE_7 = 7;
    public static final int MSG_CODE_8 = 8;
    public static final int MSG_CODE_9 = 9;
    public static final int MSG_CODE_10 = 10;
    public static final int MSG_CODE_11 = 11;
    public static final int MSG_CODE_12 = 12;
    public static final int MSG_CODE_13 = 13;
    public static final int MSG_CODE_14 = 14;
    public static final int MSG_CODE_15 = 15;
    public static final int MSG_CODE_16 = 16;
    public static final int MSG_CODE_17 = 17;
    public static final int MSG_CODE_18 = 18;
    public static final int MSG_CODE_19 = 19;
    public static final int MSG_CODE_20 = 20;
    public static final int MSG_CODE_21 = 21;
    public static final int MSG_CODE_22 = 22;
    /**
     * The ACTION_ constants are tags that can wait for a login. Each is stored in pendingAction
     * when no login is running and is replayed from the 366 case once pendingJump is set.
     */
    public static final int ACTION_QUERY_HEALTHY_CARD = 23;
    public static final int MSG_CODE_24 = 24;
    public static final int ACTION_OPEN_HEALTHY_CARD = 25;
    public static final int MSG_CODE_26 = 26;
    public static final int ACTION_SIGN_CHANGE_USER = 27;
    public static final int MSG_CODE_28 = 28;
    public static final int MSG_CODE_29 = 29;
    public static final int MSG_CODE_30 = 30;
    public static final int MSG_CODE_31 = 31;
    public static final int MSG_CODE_32 = 32;
    public static final int ACTION_SIGN_STATUS = 33;
    public static final int MSG_CODE_34 = 34;
    public static final int MSG_CODE_36 = 36;
    public static final int MSG_CODE_37 = 37;
    public static final int MSG_CODE_38 = 38;
    public static final int MSG_CODE_39 = 39;
    public static final int MSG_CODE_40 = 40;
    public static final int MSG_CODE_41 = 41;
    public static final int MSG_CODE_42 = 42;
    public static final int MSG_CODE_43 = 43;
    public static final int MSG_CODE_44 = 44;
    public static final int MSG_CODE_45 = 45;
    public static final int MSG_CODE_46 = 46;
    public static final int MSG_CODE_47 = 47;
    public static final int ACTION_BASE_INFO = 48;
    /**
     * Set by a CodeHolder event with code 0 and cleared by any other non-2 code. onResume consumes
     * it by re-applying the stored area instead of refreshing the message point.
     */
    private boolean areaRefreshPending;
    /**
     * Set by any TaggedData event. refreshMessagePoint clears it, but only after dispatching event
     * 18 while visibleFlag is also true.
     */
    private boolean messageRefreshPending;
    /**
     * onHiddenChanged sets this to false first and back to true only after it has called
     * refreshMessagePoint, so that call always takes the branch that reads the activity's message
     * flag.
     */
    private boolean visibleFlag;
    /**
     * Holds the tag of the action that started a login redirect, or 0. The 366 case resets it only
     * for the five ACTION_ values; other stored tags (3, 8, 9, 17, 19) stay here until they are
     * overwritten.
     */
    private int pendingAction;
    /**
     * Set only by a TaggedItem event and cleared at the end of every 366 reply. While it is true,
     * onResume and onHiddenChanged ask the view to refresh, and the 366 reply resumes
     * pendingAction.
     */
    private boolean pendingJump;
    /**
     * True between onStart and onStop. Tag 28 starts the countdown only while it is true, so no
     * timer is created for a stopped screen.
     */
    private boolean started;
    /**
     * Set by startCountdown; cancelled and cleared on code-2 events, in onStop and in onDestroy.
     */
    private Timer countdownTimer;
    /**
     * Filled from the tag-43 payload. loadMessageDetail reuses it later, so tag 43 has to come
     * first or the detail request is sent with whatever id was stored before.
     */
    private String messageId;
    /**
     * Written by loadMessageDetail just before buildImageParams reads it, which is the only
     * hand-off between those two methods.
     */
    private String imageUrl;
    /**
     * Built in the constructor around uiHandler. Network callbacks, countdown ticks and the view
     * (through bindTitleHandler) all post to this one handler, so every reply is handled in the
     * single switch below.
     */
    HandlerFactory.WeakCallbackHandler presenter;
    HandlerFactory.MessageCallback uiHandler;

    /**
     * Counts how many bless requests showCommonPopup has sent in this fragment instance. Once it
     * is above 0, later calls skip the popup branch even if the preference says "yes" again.
     */
    private int popupCount;

    private boolean jumpPending;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    /**
     * Read and decremented on the Timer's thread inside startCountdown. The handler sees each
     * value only as msg.arg1.
     */
    private int countdownSeconds =10;

    /**
     * The handler and presenter are created here so that presenter already exists when
     * onActivityCreated passes it to the view and when the first network callback fires.
     */
    public JkxHebeiCustomHomeFragment(){

        uiHandler = new HandlerFactory.MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // Every message dismisses the loading indicator first, including error and
                // countdown messages, whatever request showed it.
                LoadingUtil.dismiss();
                switch (msg.what) {
                    case MSG_AREA_LIST:
                        JkxQueryAreaResponseList areas = (JkxQueryAreaResponseList) msg.obj;
                        if (areas != null) {
                            ((JkxHomeView2) frameView).resolveCurrentArea(areas.getmList());
                        }
                        break;
                    case MSG_ERROR:
                        String st = (String) msg.obj;
                        // A null or blank error text (for example "   ") is replaced by the
                        // generic network-exception string before the toast is shown.
                        if (st == null || st.trim().length() < 1) {
                            st = getActivity().getResources().getString(R.string.networkException_and_tryAgain);
                        }
                        ToastUtil.show(st);
                        break;
                    case MSG_COUNTDOWN_TICK:
                        // Only the final tick does anything. With countdownSeconds reset to 40,
                        // the ticks carry 40, 39 … 0, so the card is requested again 41 seconds
                        // after startCountdown. The timer is cancelled here but the field is not
                        // cleared.
                        if (msg.arg1 == 0) {
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                ((JkxHomeView2) frameView).requestCardInfo();
                            }
                        }
                        break;
                    case LoadingUtil.LOAD_DATA:
                        // If no area ID has been stored yet, the view starts locating. Otherwise
                        // it asks for that stored area's city details, whose reply is handled by
                        // case 362.
                        JkxAreaBean storedArea = loadAreaInfo();
                        if (TextUtils.isEmpty(storedArea.getAREA_ID())) {
                            ((JkxHomeView2) frameView).startLocation();
                        } else {
                            ((JkxHomeView2) frameView).requestCityInfo(storedArea.getAREA_ID());
                        }
                        break;
                    case 327:
                        // Message-count reply. The count decides the new-message flag and size,
                        // both the activity's dot and the view's alert are updated, and the result
                        // is written back under "key_message" in PreferenceStore.
                        JkxMessageResponse resp = (JkxMessageResponse) msg.obj;
                        if (resp != null) {
                            MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance().loadItem("key_message");
                            com.talbevan.client.event.AppState storeEntry = new com.talbevan.client.event.AppState();
                            storeEntry.setStringValue("key_message");
                            // For example COUNT "3" sets newMessage true and size 3. "0", or any
                            // value StringUtils.toInt turns into 0 or less, clears the flag and
                            // sets the size to 0.
                            if (StringUtils.toInt(resp.getCOUNT()) > 0) {
                                messageInfo.setNewMessage(true);
                                messageInfo.setSize(Integer.parseInt(resp.getCOUNT()));
                            } else {
                                messageInfo.setNewMessage(false);
                                messageInfo.setSize(0);
                            }
                            ((JkxMainActivity) getActivity()).onHiddenChangePoint(messageInfo.isNewMessage());
                            ((JkxHomeView2) frameView).setMessageAlertVisible(messageInfo.isNewMessage());
                            storeEntry.setObjectValue(messageInfo);
                            PreferenceStore.getInstance().saveItem(storeEntry);
                        }
                        // The first-use guide is shown for three of the four fingerprint outcomes.
                        // When fingerprint support fails, no guide is shown.
                        FingerprintAuth.checkAvailability(new FingerprintAuth.AvailabilityCallback() {
                            @Override
                            public void onAvailable() {
                                showFirstUseGuide();
                            }

                            @Override
                            public void onEnrollFailed2() {
                                showFirstUseGuide();
                            }

                            @Override
                            public void onInsecurity2() {
                                showFirstUseGuide();
                            }

                            @Override
                            public void onSupportFailed2() {

                            }
                        });

                        // This runs whether or not resp was null, so a failed count still moves on
                        // to the popup or the message-list request.
                        showCommonPopup();
                        break;
                    case 333:
                        JkxStatusResponse signResult = (JkxStatusResponse) msg.obj;
                        // Any RESULT other than "1", or a null response, shows the
                        // signature-failure toast.
                        if (signResult != null && "1".equals(signResult.getRESULT())) {
                            ToastUtil.show(getActivity().getResources().getString(R.string.sign_success));
                        } else {
                            ToastUtil.show(getActivity().getResources().getString(R.string.signature_failure));
                        }
                        break;
                    case 334:
                        JkxExerciseStatusResponse exerciseStatus = (JkxExerciseStatusResponse) msg.obj;
                        // IS_SIGNATURE "0" opens system app 23 directly. Otherwise, if IsDispose
                        // is "0", Is24H "1" only shows a toast and any other value opens app 23. A
                        // non-"0" IsDispose shows the signature view. A null response does
                        // nothing.
                        if (exerciseStatus!=null&&"0".equals(exerciseStatus.getIS_SIGNATURE())){
                            ((JkxMainActivity) getActivity()).startSystemApp(23, null);
                        }else if (exerciseStatus != null) {
                            if ("0".equals(exerciseStatus.getIsDispose())) {
                                if ("1".equals(exerciseStatus.getIs24H())) {
                                    ToastUtil.show("签名已超过24小时，不可更改");
                                } else {
                                    ((JkxMainActivity) getActivity()).startSystemApp(23, null);
                                }
                            } else {
                                ((JkxHomeView2) frameView).showSignature(exerciseStatus);
                            }
                        }
                        break;
                    case 279:
                        JkxHomeTemplateResponse homeTemplate = (JkxHomeTemplateResponse) msg.obj;
                        if (homeTemplate != null) {
                            ((JkxHomeView2) frameView).handleHomeTemplate(homeTemplate);
                        }
                        break;
                    case 328: // the resident's own card (IS_SELF)
                        JkxHealthyCardResponse selfCard = (JkxHealthyCardResponse) msg.obj;
                        if (selfCard != null) {
                            ((JkxHomeView2) frameView).applyHealthyCard(selfCard);
                        }
                        break;
                    case 290: // the card's QR code (ID, TYPE)
                        JkxHealthyCardResponse cardQrCode = (JkxHealthyCardResponse) msg.obj;
                        if (cardQrCode != null) {
                            ((JkxHomeView2) frameView).showQrCode(cardQrCode.getQR_CODE_STR());
                        }
                        break;
                    case 362:
                        // City-detail reply. Its fields are copied onto the stored area bean so
                        // that flags not sent in the reply (such as IS_XNH) keep their stored
                        // values.
                        JkxSelectCityDetailResponse cityDetail = (JkxSelectCityDetailResponse) msg.obj;
                        if (cityDetail != null) {
                            JkxAreaBean cityArea = loadAreaInfo();
                            cityArea.setAREA_ID(cityDetail.getAREA_ID());
                            cityArea.setAREA_CODE(cityDetail.getAREA_CODE());
                            cityArea.setAREA_LEVEL(cityDetail.getAREA_LEVEL());
                            cityArea.setAREA_NAME(cityDetail.getAREA_NAME());
                            cityArea.setIS_SHOW(cityDetail.getIS_SHOW());
                            cityArea.setIS_RECORD(cityDetail.getIS_RECORD());
                            cityArea.setIS_DRUG_CIRCULATION(cityDetail.getIS_DRUG_CIRCULATION());
                            cityArea.setIS_USING_WITHNURSE(cityDetail.getIS_USING_WITHNURSE());
                            cityArea.setIS_REGISTRATION(cityDetail.getIS_REGISTRATION());
                            cityArea.setIS_USING_ZNDZ(cityDetail.getIS_USING_ZNDZ());
                            cityArea.setFACE_MFRS(cityDetail.getFACE_MFRS());
                            cityArea.setIS_OPEN_DCWJ(cityDetail.getIS_OPEN_DCWJ());
                            // The area is saved before applyAreaBean runs. That method reloads the
                            // stored area, so when the reply has a non-empty AREA_ID it is the
                            // just-saved bean that reaches onAreaSelected.
                            saveAreaInfo(cityArea);
                            applyAreaBean(cityArea);

                        }
                        break;
                    case 342:
                        // This case and 402 both open page 266 with a title and the returned URL.
                        // This case reads getURL while 402 reads getUrl.
                        JkxStatusResponse helpService = (JkxStatusResponse) msg.obj;
                        if (helpService != null) {
                            Bundle helpExtras = new Bundle();
                            helpExtras.putString("title", JkxApp.getInstance().getString(R.string.help));
                            helpExtras.putString("url", helpService.getURL());
                            ((JkxMainActivity) getActivity()).replaceFragment(998, 266, helpExtras);
                        }
                        break;
                    case 402:
                        JkxStatusResponse financialService = (JkxStatusResponse) msg.obj;
                        if (financialService != null) {
                            Bundle financialExtras = new Bundle();
                            financialExtras.putString("title", JkxApp.getInstance().getString(R.string.financial_service));
                            financialExtras.putString("url", financialService.getUrl());
                            ((JkxMainActivity) getActivity()).replaceFragment(998, 266, financialExtras);
                        }
                        break;
                    case 265:
                        JkxBannerResponseList banners = (JkxBannerResponseList) msg.obj;
                        if (banners != null) {
                            ((JkxHomeView2) frameView).updateBanners(banners.getPAGE());
                        }

                        // After the banners, a logged-in user triggers view event 18; without a
                        // login, the popup check runs straight away.
                        if (isLoginRunning()) {
                            ((JkxHomeView2) frameView).dispatchEvent18();
                        } else {
                            showCommonPopup();
                        }
                        break;
                    case 414:
                        JkxStatusResponse epidemicService = (JkxStatusResponse) msg.obj;
                        if (epidemicService != null) {
                            Bundle epidemicExtras = new Bundle();
                            epidemicExtras.putString("title", "新冠疫情");
                            // loadLocation() is called once for latitude and once for longitude.
                            // The current session id and userType=2 are appended as query
                            // parameters.
                            epidemicExtras.putString("url", epidemicService.getUrl() + "?latitude=" + loadLocation().getmLatitude() + "&longitude=" + loadLocation().getmLongitude() + "&sessionId=" + NetManager.sessionId + "&userType=2");
                            epidemicExtras.putString("type", "1");
                            ((JkxMainActivity) getActivity()).replaceFragment(998, 266, epidemicExtras);
                        }
                        break;
                    case 336:
                        JkxBlessResponse bless = (JkxBlessResponse) msg.obj;
                        if (bless != null) {
                            // The bless window appears only when IS_DIALOG is exactly "1". The
                            // refresh that follows for a logged-in user runs even when the
                            // response is null.
                            String IS_DIALOG = bless.getIS_DIALOG();
                            if ("1".equals(IS_DIALOG)) {
                                ((JkxHomeView2) frameView).showBlessWindow(bless);
                            }

                        }
                        if (isLoginRunning()) {
                            ((JkxHomeView2) frameView).requestRefresh();
                        }
                        break;
                    case 366:
                        JkxClassifiedMessageDetailResponseList messageList = (JkxClassifiedMessageDetailResponseList) msg.obj;
                        if (messageList != null) {
                            ((JkxHomeView2) frameView).setMessageList(messageList.getmList());
                        }
                        // Resumes the action saved before the login redirect, but only when
                        // pendingJump is also set. With no match, the user's own card is requested
                        // instead. For example, pendingAction 23 with pendingJump true reloads the
                        // healthy card and resets pendingAction to 0.
                        if (pendingAction == ACTION_SIGN_CHANGE_USER && pendingJump) {
                            pendingAction = 0;
                            Bundle changeUserExtras = new Bundle();
                            changeUserExtras.putString("type", "hb_home");
                            ((JkxMainActivity) getActivity()).replaceFragment(998, 279, changeUserExtras);
                        } else if (pendingAction == ACTION_QUERY_HEALTHY_CARD && pendingJump) {
                            loadHealthyCard();
                            pendingAction = 0;
                        } else if (pendingAction == ACTION_SIGN_STATUS && pendingJump) {
                            loadSignStatus();
                            pendingAction = 0;
                        } else if (pendingAction == ACTION_OPEN_HEALTHY_CARD&&pendingJump) {
                            pendingAction = 0;
                            UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
                            Bundle cardExtras = new Bundle();
                            String user_type = "home";
                            cardExtras.putString("source", user_type);
                            // The card page is 226 only when the user has neither a medical card
                            // nor a health card id; if either is present, page 225 opens.
                            if (TextUtils.isEmpty(userInfo.medicalCard) && TextUtils.isEmpty(userInfo.healthCardId)) {
                                ((JkxMainActivity) getActivity()).replaceFragment(998, 226, cardExtras);
                            } else {
                                ((JkxMainActivity) getActivity()).replaceFragment(998, 225, cardExtras);
                            }
                        } else if (pendingAction == ACTION_BASE_INFO && pendingJump) {
                            pendingAction = 0;
                            loadBaseInfo();
                        }else {
                            ((JkxHomeView2) frameView).requestSelfCard();
                        }
                        // Cleared after every 366 reply, so one TaggedItem event allows at most
                        // one resumed action.
                        pendingJump = false;
                        break;
                    default:
                        break;
                }
            }
        };
        presenter = HandlerFactory.createHandler(this, uiHandler);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder ho) {
        // Code 2 clears the card and message list and stops any countdown. Code 0 sets
        // areaRefreshPending for the next onResume, and every other code clears it.
        if (ho.getCode() == 0) {
            areaRefreshPending = true;
        } else if (ho.getCode() == 2) {
            ((JkxHomeView2) frameView).updateCardState(false, null);
            ((JkxHomeView2) frameView).setMessageList((ArrayList) null);
            // The timer is also set to null here, so a tick already queued with arg1 0 finds no
            // timer and does not request the card.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
        } else {
            areaRefreshPending = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedData tag) {
        // Only sets the flag; refreshMessagePoint acts on it the next time the screen is both
        // visible and refreshed.
        messageRefreshPending = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedItem tag) {
        // Arms the 366 case to replay pendingAction and makes onResume and onHiddenChanged ask the
        // view to refresh.
        pendingJump = true;
    }

    /**
     * Sends the healthy-card query for the stored area's id and parses it as JkxStatusResponse.
     * Reached directly from tag 23 or replayed from the 366 case.
     */
    private void loadHealthyCard() {
        JkxHealthyCardRequest request = new JkxHealthyCardRequest();
        request.setAC_ID(loadAreaInfo().getAREA_ID());
        NetRequest netRequest = NetManager.getInstance(getActivity()).queryHealthyCard(getCallback(), request);
        setTargetClass(JkxStatusResponse.class);
        sendRequest(netRequest, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is created with id 278 and this fragment's UiActionListener. Every other
        // method casts frameView to JkxHomeView2, so the frame manager has to return that type for
        // this id.
        frameView = JkxApp.getInstance().getJkxUiFrameManager().createFrame(278, getActivity(), new UiActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((JkxHomeView2) frameView).scrollToTop();
        // The flag is cleared before the checks and set again only once refreshMessagePoint has
        // run, so a hidden screen is never treated as visible.
        visibleFlag = false;
        if (!hidden) {
            // A pending jump triggers a view refresh only when no TaggedData event is waiting,
            // which avoids refreshing twice.
            if (pendingJump && !messageRefreshPending) {
                ((JkxHomeView2) frameView).requestRefresh();
            }
            refreshMessagePoint();
            visibleFlag = true;
            // The buried point "1" is sent once per raised AppState.pendingFlag, because the flag
            // is cleared right after sending.
            if (AppState.pendingFlag) {
                sendBuriedPoint("1");
                AppState.pendingFlag = false;
            }
        }
    }

    private void showCommonPopup() {
        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("common_popup", Context.MODE_PRIVATE);

        // The bless request is sent only the first time in this instance and only while the
        // "common_popup" preference holds "yes". The preference is set to "no" straight away, so
        // the popup is not requested again until something stores "yes".
        if (popupCount <= 0 && "yes".equals(sp.getString("common_popup", "no"))) {
            JkxConsultationDynamicRequest request = new JkxConsultationDynamicRequest();
            request.setAC_ID(loadAreaInfo().getAREA_ID());
            NetRequest netRequest = NetManager.getInstance(getActivity()).requestBless(getCallback(), request);
            setTargetClass(JkxBlessResponse.class);
            sendRequest(netRequest, true);
            popupCount++;
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("common_popup", "no");
            editor.apply();
        } else {
            // When the popup is skipped, a logged-in user gets the message list (366) instead. In
            // the popup branch, a logged-in user is refreshed from the 336 reply instead.
            if (isLoginRunning()) {
                loadMessageList();
            }
        }

    }

    /**
     * The message ticker (366), asked for after the popup check. Its reply resumes the action
     * waiting for login, or loads the user's card.
     */
    private void loadMessageList() {
        NetRequest netRequest = NetManager.getInstance(getActivity()).requestCarouselMessages(getCallback(), new JkxClassifiedMessageDetailRequest());
        sendRequest(netRequest, true);
    }

    /**
     * Shows the first-use dialog while the "first_use" preference is missing or empty. Nothing is
     * written here, so the dialog keeps appearing until some other code stores a value.
     */
    private void showFirstUseGuide() {
        SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("first_use", Context.MODE_PRIVATE);
        String firstUse = sp.getString("first_use", "");
        if ("".equals(firstUse)) {
            ((JkxHomeView2) frameView).showFirstUseDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is set before the carousel starts, so a tag 28 that arrives from then on can
        // start the countdown.
        started = true;
        ((JkxHomeView2) frameView).startCarousel();
    }

    /**
     * Despite its name, this only shows or hides the view's message alert.
     */
    public void setRefreshing(boolean refreshing) {
        ((JkxHomeView2) frameView).setMessageAlertVisible(refreshing);
    }

    /**
     * The only way besides onHiddenChanged to mark the screen visible. It lets the next
     * refreshMessagePoint dispatch event 18 when a TaggedData event is pending.
     */
    public void markVisible() {
        visibleFlag = true;
    }

    /**
     * With a pending TaggedData event and a visible screen, view event 18 is dispatched and the
     * flag is cleared. In every other case the alert and the activity's dot are set from the
     * activity's current new-message flag.
     */
    public void refreshMessagePoint() {
        if (messageRefreshPending && visibleFlag) {

            ((JkxHomeView2) frameView).dispatchEvent18();
            messageRefreshPending = false;
        } else {
            boolean isNew = ((JkxMainActivity) getActivity()).getCurrentNewMessage();
            ((JkxHomeView2) frameView).setMessageAlertVisible(isNew);
            ((JkxMainActivity) getActivity()).onHiddenChangePoint(isNew);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity call runs only when the host is a JkxMainActivity; the handler binding
        // below runs for any host.
        if (getActivity() instanceof JkxMainActivity) {
            ((JkxMainActivity) getActivity()).clearFragmentNoCur();
        }
        ((JkxHomeView2) frameView).bindTitleHandler(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending area refresh re-applies the stored area and skips the message-point refresh
        // for this resume. The card state below is updated in both branches.
        if (areaRefreshPending) {
            JkxAreaBean storedArea = loadAreaInfo();
            ((JkxHomeView2) frameView).onAreaSelected(storedArea);
            areaRefreshPending = false;
        } else {
            refreshMessagePoint();
            if (pendingJump) {
                ((JkxHomeView2) frameView).requestRefresh();
            }
        }
        // The card area shows the current user while a login is running and is cleared otherwise,
        // on every resume.
        if (isLoginRunning()) {
            UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
            ((JkxHomeView2) frameView).updateCardState(true, userInfo);
        } else {
            ((JkxHomeView2) frameView).updateCardState(false, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        ((JkxHomeView2) frameView).stopCarousel();
        // The next onResume shows the card's QR code again, which starts a new countdown.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Starts a countdown that posts MSG_COUNTDOWN_TICK to presenter once a second. The count is always
     * reset to 40 here, so the field's initial 10 is never sent. Only the tick carrying 0 does
     * anything in the handler.
     */
    public void startCountdown() {
        countdownSeconds = 40;

        // Any running timer is cancelled before a new one replaces it, so repeated tag 28 events
        // never leave two timers ticking.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain(presenter);
                msg.what = MSG_COUNTDOWN_TICK;
                // Post-decrement: the first tick carries 40 and leaves 39 behind; once 0 has been
                // sent, later ticks would carry negative values, which the handler ignores.
                msg.arg1 = countdownSeconds--;
                msg.sendToTarget();
            }
        }, 1000L, 1000L);

}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled again here in case onDestroy runs without a preceding onStop, and
        // location updates are stopped.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        ((JkxHomeView2) frameView).stopLocation();
    }



    /**
     * Sends the base-info request with an empty base request. Reached from tag 48, or replayed
     * from the 366 case after a login.
     */
    public void loadBaseInfo() {
        NetRequest request = NetManager.getInstance(getActivity()).requestBaseInfo(getCallback(), new JkxRequsetBase());
        setTargetClass(JkxStatusResponse.class);
        sendRequest(request, true);
    }

    /**
     * Uses the messageId stored by tag 43 and the image URL given here. imageUrl is written first
     * because buildImageParams reads the field, not the argument.
     */
    public void loadMessageDetail(String imgUrl) {
        imageUrl = imgUrl;
        JkxClassifiedMessageDetailRequest request = new JkxClassifiedMessageDetailRequest();
        request.setMSG_ID(messageId);
        NetRequest netRequest = NetManager.getInstance(getActivity()).uploadMessageImage(getCallback(), request, buildImageParams());
        setTargetClass(JkxStatusResponse.class);
        sendRequest(netRequest, false);
    }

    /**
     * Wraps the current imageUrl as a single "IMG" form parameter. A null imageUrl is passed on as
     * it is.
     */
    private RequestParams buildImageParams() {
        RequestParams rp = new RequestParams();
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("IMG", imageUrl));
        rp.setParams(params);
        return rp;
    }

    /**
     * The sign-status request is sent with a null request object; its reply is parsed as
     * JkxStatusResponse.
     */
    private void loadSignStatus() {
        NetRequest request = NetManager.getInstance(getActivity()).requestSignStatus(getCallback(), null);
        setTargetClass(JkxStatusResponse.class);
        sendRequest(request, false);
    }

    /**
     * Cancelled requests post nothing, so the handler gets no message and the loading indicator is
     * not dismissed from here.
     */
    @Override
    protected void onCancel2(int what) {

    }

    @Override
    protected void onLoadData(int what, JkxResponseBase resp) {
        // Response code 163 is remapped to MSG_AREA_LIST so the area list reaches resolveCurrentArea.
        // Every other request code becomes the message code unchanged, which is why the handler
        // switch has cases such as 265, 327 and 366.
        if (what != 163) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = resp;
            presenter.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = MSG_AREA_LIST;
            msg.obj = resp;
            presenter.sendMessage(msg);
        }
    }

    @Override
    protected void onLoadObject(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        presenter.sendMessage(msg);
    }

    @Override
    protected void onNetError(int what, String errStr) {
        // Every network error becomes MSG_ERROR, whatever request it came from. That case only
        // shows a toast: pendingAction, pendingJump and the other flags are left as they are.
        Message msg = new Message();
        msg.what = MSG_ERROR;
        msg.obj = errStr;
        presenter.sendMessage(msg);
    }

    /**
     * A stored area with a non-empty id always wins over the argument. The argument is saved only
     * when nothing is stored, and the fixed default values are filled in first if its id is also
     * null or empty. For example, on a first start with no stored area and an empty selected bean,
     * the defaults are saved and shown.
     */
    private void applyAreaBean(JkxAreaBean areaBean) {
        JkxAreaBean myArea = loadAreaInfo();
        if (myArea.getAREA_ID() != null&&myArea.getAREA_ID().length()>0) {
            ((JkxHomeView2) frameView).onAreaSelected(myArea);
        } else {
            // These defaults match the AC_ID fallback used by tag 20, so both paths end on the
            // same area when nothing else is known.
            if (areaBean.getAREA_ID() == null || areaBean.getAREA_ID().length() <= 0) {
                areaBean.setAREA_ID("130400000000");
                areaBean.setAREA_CODE("130400000000");
                areaBean.setAREA_NAME(getActivity().getResources().getString(R.string.handan_city));
                areaBean.setAREA_LEVEL("2");
                areaBean.setIS_XNH("1");
                areaBean.setIS_REGISTRATION("1");
                areaBean.setIS_RECORD("1");
            }
            saveAreaInfo(areaBean);
            ((JkxHomeView2) frameView).onAreaSelected(areaBean);
        }

    }




    /**
     * Receives the view's tags. Most tags either open a page with replaceFragment or send one
     * request; login-only tags send the user to the login route (998, 2), often with the target
     * page in "Page".
     */
    class UiActionListener implements EventCallback {

        @Override
        public void onCallback(int tag, Object object) {
            switch (tag) {
                case 1:
                    String contMsg = (String) object;
                    // A null or blank message is ignored without a toast.
                    if (contMsg == null || contMsg.trim().length() < 1) {
                        return;
                    }
                    ToastUtil.show(contMsg);
                    break;
                case 2:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 163, null);
                    break;
                case 3:
                    // jumpPending is cleared when the user is already logged in and set when the
                    // login route is opened with target page 68.
                    if (isLoginRunning()) {
                        jumpPending = false;
                        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
                        Bundle extras = new Bundle();
                        extras.putString("DistrictID", userInfo.gwAcCode);
                        // Only an exact empty gwAcCode takes this branch; a null gwAcCode goes on
                        // to page 68 with a null DistrictID.
                        if ("".equals(userInfo.gwAcCode)) {
                            SharedPreferences sp = JkxApp.getInstance().getSharedPreferences("zhuanzhenHospital", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("IfHealthDoc", "YES");
                            edit.apply();
                            ToastUtil.show("请填写公共卫生服务地以获取健康档案记录");
                            ((JkxMainActivity) getActivity()).replaceFragment(998, 34, null);
                        } else {
                            ((JkxMainActivity) getActivity()).replaceFragment(998, 68, extras);
                        }
                    } else {
                        // pendingAction becomes 3 here, but the 366 case replays only ACTION_
                        // values, so for this tag the login route is reached only through the
                        // "Page" extra.
                        pendingAction = 3;
                        jumpPending = true;
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 68);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                case 4:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 105, null);
                    break;
                case 5:
                    // No target class is set for this request; its area list reaches the handler
                    // through onLoadData's remapping to MSG_AREA_LIST.
                    NetRequest areaListRequest = NetManager.getInstance(getActivity()).queryAreaList(getCallback(), null);
                    sendRequest(areaListRequest, false);
                    break;
                case 6:
                    JkxAreaBean selectedArea = (JkxAreaBean) object;
                    applyAreaBean(selectedArea);

                    break;
                case 7:
                    // The view hands over its location as a JkxAreaRequest, which is stored with
                    // saveLocation; loadLocation later reads it to build the epidemic URL.
                    JkxAreaRequest locationRequest = (JkxAreaRequest) object;
                    saveLocation(locationRequest);
                    break;
                case 8:
                    // Tags 8, 9, 17 and 19 all follow this pattern: open the page directly with a
                    // login, or record the tag and open the login route with that page in "Page".
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 254, null);
                    } else {
                        pendingAction = 8;
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 254);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                case 9:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 95, null);
                    } else {
                        pendingAction = 9;
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 95);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                case 10:
                    // AC_CODE takes the stored AREA_ID, not AREA_CODE, and AV_TYPE is fixed at
                    // "7". The reply is a JkxBannerResponseList, the type case 265 casts to.
                    JkxBannerListRequest bannerListRequest = new JkxBannerListRequest();
                    JkxAreaBean storedArea = loadAreaInfo();
                    bannerListRequest.setAC_CODE(storedArea.getAREA_ID());
                    bannerListRequest.setAV_TYPE("7");
                    bannerListRequest.setAV_VERSION(getVersionCode() + "");
                    NetRequest bannerRequest = NetManager.getInstance(getActivity()).requestBannerList(getCallback(), bannerListRequest);
                    setTargetClass(JkxBannerResponseList.class);
                    sendRequest(bannerRequest, false);
                    break;
                case 11:
                    Bundle logoArgs = (Bundle) object;
                    // Only the exact value "visible" shows the logo; a missing or different value
                    // hides it.
                    String logo_value = logoArgs.getString("logo_value");
                    if ("visible".equals(logo_value)) {
                        ((JkxMainActivity) getActivity()).ifLogoVisible(true);
                    } else {
                        ((JkxMainActivity) getActivity()).ifLogoVisible(false);
                    }
                    break;
                case 12:
                    NetRequest templateRequest = NetManager.getInstance(getActivity()).requestHomeTemplate(getCallback(), (JkxConsultationDynamicRequest) object);
                    setTargetClass(JkxHomeTemplateResponse.class);
                    sendRequest(templateRequest, false);
                    break;
                case 13:
                    ((JkxMainActivity) getActivity()).replaceFragment(999, 5, null);
                    break;
                case 14:
                    ((JkxMainActivity) getActivity()).replaceFragment(999, 216, null);
                    break;
                case 15:
                    ((JkxMainActivity) getActivity()).replaceFragment(999, 215, null);
                    break;
                case 16:
                    ((JkxMainActivity) getActivity()).setMenuVisibility((JkxHomeTemplateResponse) object);

                    break;
                case 17:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 256, null);
                    } else {
                        pendingAction = 17;
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 256);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                case 18:
                    NetRequest messageCountRequest = NetManager.getInstance(getActivity()).requestMessageCount(getCallback(), new JkxClassifiedMessageDetailRequest());
                    setTargetClass(JkxMessageResponse.class);
                    sendRequest(messageCountRequest, true);
                    break;
                case 19:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 225, null);
                    } else {
                        pendingAction = 19;
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 225);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                case 20:
                    JkxSelectCityRequest selectCityRequest = (JkxSelectCityRequest) object;
                    // An empty AC_ID is filled from the stored area, or from the fixed default
                    // when nothing is stored; a non-empty AC_ID from the view is sent unchanged.
                    // The reply is handled by case 362.
                    if (TextUtils.isEmpty(selectCityRequest.getAC_ID())) {
                        JkxAreaBean currentArea = loadAreaInfo();
                        if (!TextUtils.isEmpty(currentArea.getAREA_ID())) {
                            selectCityRequest.setAC_ID(currentArea.getAREA_ID());
                        } else {
                            selectCityRequest.setAC_ID("130400000000");
                        }
                    }
                    NetRequest cityDetailRequest = NetManager.getInstance(getActivity()).queryCityDetail(getCallback(), selectCityRequest);
                    setTargetClass(JkxSelectCityDetailResponse.class);
                    sendRequest(cityDetailRequest, true);
                    break;
                case 21:
                // Tags 21 and 36 (and 24 below) all pass the view's Bundle straight to page 266.
                case 36:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 266, (Bundle) object);
                    break;
                case 22:
                    ((JkxMainActivity) getActivity()).replaceFragment(999, 214, null);
                    break;
                case ACTION_QUERY_HEALTHY_CARD:
                    if (isLoginRunning()) {
                        loadHealthyCard();
                    } else {
                        pendingAction = ACTION_QUERY_HEALTHY_CARD;
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, null);
                    }
                    break;
                case 24:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 266, (Bundle) object);
                    break;
                case ACTION_OPEN_HEALTHY_CARD:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 226, (Bundle) object);
                    } else {
                        pendingAction = ACTION_OPEN_HEALTHY_CARD;
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, null);
                    }
                    break;
                case 26:
                    NetRequest serviceUrlRequest = NetManager.getInstance(getActivity()).requestServiceUrl(getCallback(), null);
                    sendRequest(serviceUrlRequest, false);
                    break;
                case ACTION_SIGN_CHANGE_USER:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 279, (Bundle) object);
                    } else {
                        pendingAction = ACTION_SIGN_CHANGE_USER;
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, null);
                    }
                    break;
                case 28:
                    // Ignored while the fragment is stopped, so onStop's cancellation is not
                    // undone by a late tag.
                    if (started) {
                        startCountdown();
                    }
                    break;
                case 29:
                    NetRequest healthyCardRequest = NetManager.getInstance(getActivity()).requestHealthyCard(getCallback(), (JkxHealthyCardRequest) object);
                    setTargetClass(JkxHealthyCardResponse.class);
                    sendRequest(healthyCardRequest, true);
                    break;
                case 30:
                    NetRequest qrCodeRequest = NetManager.getInstance(getActivity()).requestHealthyCardQrCode(getCallback(), (JkxHealthyCardRequest) object);
                    setTargetClass(JkxHealthyCardResponse.class);
                    sendRequest(qrCodeRequest, false);
                    break;
                case 31:
                    Bundle pageArgs = new Bundle();
                    pageArgs.putInt("Page", 278);
                    ((JkxMainActivity) getActivity()).replaceFragment(999, 287, pageArgs);
                    break;
                case 32:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 302, null);
                    } else {
                        // Tags 32, 34 and 47 open the login route with the target page but leave
                        // pendingAction unchanged.
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 302);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                case ACTION_SIGN_STATUS:
                    if (isLoginRunning()) {
                        loadSignStatus();
                    } else {
                        pendingAction = ACTION_SIGN_STATUS;
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, null);
                    }
                    break;
                case 34:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 303, null);
                    } else {
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 303);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                case 37:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 157, (Bundle) object);
                    break;
                case 38:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 203, (Bundle) object);
                    break;
                case 39:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 217, (Bundle) object);
                    break;
                case 40:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 238, (Bundle) object);
                    break;
                case 41:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 220, (Bundle) object);
                    break;
                case 42:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 224, (Bundle) object);
                    break;
                case 43:
                    // object.toString() is called on the payload, so a null payload throws here.
                    // The id is kept for loadMessageDetail.
                    messageId = object.toString();
                    JkxClassifiedMessageDetailRequest detailRequest = new JkxClassifiedMessageDetailRequest();
                    detailRequest.setMSG_ID(messageId);
                    NetRequest messageDetailRequest = NetManager.getInstance(getActivity()).requestMessageDetail(getCallback(), detailRequest);
                    sendRequest(messageDetailRequest, false);
                    break;
                case 44:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 272, (Bundle) object);
                    break;
                case 45:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 277, (Bundle) object);
                    break;
                case 46:
                    ((JkxMainActivity) getActivity()).replaceFragment(998, 297, (Bundle) object);
                    break;
                case 47:
                    if (isLoginRunning()) {
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 288, null);
                    } else {
                        Bundle extras = new Bundle();
                        extras.putInt("Page", 288);
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, extras);
                    }
                    break;
                // Like tags 23, 25, 27 and 33, this action is stored in pendingAction when there
                // is no login and replayed by the 366 case after the next TaggedItem event.
                case ACTION_BASE_INFO:
                    if (isLoginRunning()) {
                        loadBaseInfo();
                    } else {
                        pendingAction = ACTION_BASE_INFO;
                        ((JkxMainActivity) getActivity()).replaceFragment(998, 2, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
