/*
 * Builds request objects for the server API without sending anything. Each endpoint method pairs a
 * fixed integer request type with a path string that matches the method's name, and passes both,
 * with the caller's callback and body, to build (or to buildForm for multipart uploads). Both
 * helpers delegate to fill, which joins the path onto the static baseUrl, marks the request
 * cancelable and gives it a fresh header map. That map holds SESSION_ID whenever currentSession
 * finds one. currentSession prefers the static sessionId override and otherwise reads the
 * logged-in user from the application singleton, so requests built before login carry no session
 * header. The download builder is the one public builder that skips fill and uses the caller's URL
 * unchanged.
 */
package com.talbevan.client.net;

import android.content.Context;

import com.talbevan.client.JkxApp;
import com.talbevan.client.ServerConfig;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.DeleteEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxAcContainerRequest;
import com.talbevan.client.rqt.obj.JkxAddFenceRequest;
import com.talbevan.client.rqt.obj.JkxAddFriendInfo;
import com.talbevan.client.rqt.obj.JkxAddServiceBagRequest;
import com.talbevan.client.rqt.obj.JkxAlertFenceRequest;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseListRequest;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rqt.obj.JkxAuthorityPayRequest;
import com.talbevan.client.rqt.obj.JkxB020011Request;
import com.talbevan.client.rqt.obj.JkxBabyBindRequest;
import com.talbevan.client.rqt.obj.JkxBannerListRequest;
import com.talbevan.client.rqt.obj.JkxBloodSugarStatisticRequest;
import com.talbevan.client.rqt.obj.JkxBookDateRequest;
import com.talbevan.client.rqt.obj.JkxBraceletDataUploadRequest;
import com.talbevan.client.rqt.obj.JkxBraceletPersonalInfoRequest;
import com.talbevan.client.rqt.obj.JkxBuriedPointRequest;
import com.talbevan.client.rqt.obj.JkxC020003Request;
import com.talbevan.client.rqt.obj.JkxC020007Request;
import com.talbevan.client.rqt.obj.JkxC020015Request;
import com.talbevan.client.rqt.obj.JkxCSSubmitRequest;
import com.talbevan.client.rqt.obj.JkxCancelOrderRequest;
import com.talbevan.client.rqt.obj.JkxCancelServiceBagApplyRequest;
import com.talbevan.client.rqt.obj.JkxCancelSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxCancelSignRequest;
import com.talbevan.client.rqt.obj.JkxCancelSigningRequest;
import com.talbevan.client.rqt.obj.JkxCertificateReceivedNumRequest;
import com.talbevan.client.rqt.obj.JkxCheapBusinessRequest;
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxConfirmServiceRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxConsultativeRequest;
import com.talbevan.client.rqt.obj.JkxContinueServiceRequest;
import com.talbevan.client.rqt.obj.JkxDeleteBloodSugarRecordRequest;
import com.talbevan.client.rqt.obj.JkxDeleteFenceRequest;
import com.talbevan.client.rqt.obj.JkxDeleteItemRequest;
import com.talbevan.client.rqt.obj.JkxDepartMentRequest;
import com.talbevan.client.rqt.obj.JkxDesignatedHospitalRequest;
import com.talbevan.client.rqt.obj.JkxDeviceManagementRequest;
import com.talbevan.client.rqt.obj.JkxDoctorTeamRequest;
import com.talbevan.client.rqt.obj.JkxEditFamilyInfoRequest;
import com.talbevan.client.rqt.obj.JkxEvaluateRequest;
import com.talbevan.client.rqt.obj.JkxEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxFRAvatarCollectionRequest;
import com.talbevan.client.rqt.obj.JkxFRIdentityVerificationRequest;
import com.talbevan.client.rqt.obj.JkxFaceLoginSetRequest;
import com.talbevan.client.rqt.obj.JkxFaceRecognitionRequest;
import com.talbevan.client.rqt.obj.JkxFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxFindDoctorRequest;
import com.talbevan.client.rqt.obj.JkxFindPasswordRequest;
import com.talbevan.client.rqt.obj.JkxGetBindDeviceInfoRequest;
import com.talbevan.client.rqt.obj.JkxGetDoctorDetailRequest;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxGetFenceDetailRequest;
import com.talbevan.client.rqt.obj.JkxGetFenceInfoRequest;
import com.talbevan.client.rqt.obj.JkxGetOrbitRequest;
import com.talbevan.client.rqt.obj.JkxGetOrderDetailRequest;
import com.talbevan.client.rqt.obj.JkxGetSignDetailRequest;
import com.talbevan.client.rqt.obj.JkxHYListRequest;
import com.talbevan.client.rqt.obj.JkxHYPeriodRequest;
import com.talbevan.client.rqt.obj.JkxHealthBrowserRequest;
import com.talbevan.client.rqt.obj.JkxHealthCardBindRequest;
import com.talbevan.client.rqt.obj.JkxHealthCardQRCodeRequest;
import com.talbevan.client.rqt.obj.JkxHealthCardSignRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificatePjCommitRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificatePjRequest;
import com.talbevan.client.rqt.obj.JkxHealthCertificateRequest;
import com.talbevan.client.rqt.obj.JkxHealthFileRequest;
import com.talbevan.client.rqt.obj.JkxHealthIndexHistoryRequest;
import com.talbevan.client.rqt.obj.JkxHealthIndexRequest;
import com.talbevan.client.rqt.obj.JkxHealthInputRequest;
import com.talbevan.client.rqt.obj.JkxHealthReportHomePageRequest;
import com.talbevan.client.rqt.obj.JkxHealthReportSportRequest;
import com.talbevan.client.rqt.obj.JkxHealthSecuritiesMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxHealthyCardRequest;
import com.talbevan.client.rqt.obj.JkxHealthyImmediatelyOpenedRequest;
import com.talbevan.client.rqt.obj.JkxHeartDetectUploadRequest;
import com.talbevan.client.rqt.obj.JkxCollectHospitalRequest;
import com.talbevan.client.rqt.obj.JkxHospitalCollectRequest;
import com.talbevan.client.rqt.obj.JkxHospitalDetailRequest;
import com.talbevan.client.rqt.obj.JkxLoginAppRequest;
import com.talbevan.client.rqt.obj.JkxLookPersonalProtocalRequest;
import com.talbevan.client.rqt.obj.JkxMakeOrderRequest;
import com.talbevan.client.rqt.obj.JkxMedicalCardRequest;
import com.talbevan.client.rqt.obj.JkxMemberSignRecordRequest;
import com.talbevan.client.rqt.obj.JkxMessagePjRequest;
import com.talbevan.client.rqt.obj.JkxModifyPasswordRequest;
import com.talbevan.client.rqt.obj.JkxModifyPersonInfoRequest;
import com.talbevan.client.rqt.obj.JkxNetPointRequest;
import com.talbevan.client.rqt.obj.JkxNoticeRequest;
import com.talbevan.client.rqt.obj.JkxNotificationBroadRequest;
import com.talbevan.client.rqt.obj.JkxNotificationDetailRequest;
import com.talbevan.client.rqt.obj.JkxOPHealthReportHeartRequest;
import com.talbevan.client.rqt.obj.JkxOPHomePageRequest;
import com.talbevan.client.rqt.obj.JkxOPPlayRequest;
import com.talbevan.client.rqt.obj.JkxOnlyUploadImageRequest;
import com.talbevan.client.rqt.obj.JkxOrderConfirmRequest;
import com.talbevan.client.rqt.obj.JkxOutFenceRequest;
import com.talbevan.client.rqt.obj.JkxPaymentSlipRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordListRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rqt.obj.JkxPersonalSignRequest;
import com.talbevan.client.rqt.obj.JkxPurchasePharmacyRequest;
import com.talbevan.client.rqt.obj.JkxQuanMinExaminationDetailRequest;
import com.talbevan.client.rqt.obj.JkxQuanMinExaminationRequest;
import com.talbevan.client.rqt.obj.JkxQueryAppointmentTimeRequest;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
import com.talbevan.client.rqt.obj.JkxQueryBloodSugarRequest;
import com.talbevan.client.rqt.obj.JkxQueryDeleteRrderRequest;
import com.talbevan.client.rqt.obj.JkxQueryDepartmentRequest;
import com.talbevan.client.rqt.obj.JkxQueryFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxQueryHeartDetectRequest;
import com.talbevan.client.rqt.obj.JkxQueryHospitalXqRequest;
import com.talbevan.client.rqt.obj.JkxQueryHyRequest;
import com.talbevan.client.rqt.obj.JkxQueryListRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxQueryServiceBagListRequest;
import com.talbevan.client.rqt.obj.JkxQuerySignBloodPressureRequest;
import com.talbevan.client.rqt.obj.JkxRPAuthenticationRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rqt.obj.JkxRegistAppRequest;
import com.talbevan.client.rqt.obj.JkxRelocationRequest;
import com.talbevan.client.rqt.obj.JkxRenewalMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rqt.obj.JkxSelectDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequest;
import com.talbevan.client.rqt.obj.JkxSelectHospitalRequests;
import com.talbevan.client.rqt.obj.JkxServiceBagExecuteRequest;
import com.talbevan.client.rqt.obj.JkxServiceBagRequest;
import com.talbevan.client.rqt.obj.JkxSignAddBloodPressureRequest;
import com.talbevan.client.rqt.obj.JkxSignAddFriendsRequest;
import com.talbevan.client.rqt.obj.JkxSignAddHealthKindResultRequest;
import com.talbevan.client.rqt.obj.JkxSignBloodSugarPressureRequest;
import com.talbevan.client.rqt.obj.JkxSignDeleteBloodPressureRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSignEvaluateRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rqt.obj.JkxSignQueryHealthKindResultRequest;
import com.talbevan.client.rqt.obj.JkxSignRecordListRequest;
import com.talbevan.client.rqt.obj.JkxSignRequest;
import com.talbevan.client.rqt.obj.JkxSignSendRecordResultRequest;
import com.talbevan.client.rqt.obj.JkxSignedDoctorDetailedRequest;
import com.talbevan.client.rqt.obj.JkxSubmitBindDeviceRequest;
import com.talbevan.client.rqt.obj.JkxSubmitZZSQRequest;
import com.talbevan.client.rqt.obj.JkxSystemMessageRequest;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoRequest;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoSaveRequest;
import com.talbevan.client.rqt.obj.JkxUnbindRequest;
import com.talbevan.client.rqt.obj.JkxUpdateAppRequest;
import com.talbevan.client.rqt.obj.JkxUpdateHYRequest;
import com.talbevan.client.rqt.obj.JkxUserEvaluationRequest;
import com.talbevan.client.rqt.obj.JkxVaccinationRequest;
import com.talbevan.client.rqt.obj.JkxValidateCodeAppRequest;
import com.talbevan.client.rqt.obj.JkxVerifyCodeRequest;
import com.talbevan.client.rqt.obj.JkxVertifyRequest;
import com.talbevan.client.rqt.obj.JkxWisdomPensionRequest;
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponse;
import com.talbevan.client.rqt.obj.JkxWisdomVoiceReminderRequest;
import com.talbevan.client.rqt.obj.JkxZJKCheckTestListRequest;
import com.talbevan.client.rqt.obj.JkxZJKFullReportRequest;
import com.talbevan.client.rqt.obj.JkxZJKOrderDetailRequest;
import com.talbevan.client.rqt.obj.JkxZJKOrderListRequest;
import com.talbevan.client.rqt.obj.JkxZJKOutpatientPaymentRequest;
import com.talbevan.client.rqt.obj.JkxZJKPeopleReservationInformationRequest;
import com.talbevan.client.rqt.obj.JkxZJKTJTCDetailRequest;
import com.talbevan.client.rqt.obj.JkxZJKTJTCListRequest;
import com.talbevan.client.rqt.obj.JkxmentRequest;

import com.talbevan.client.rqt.obj.JkxRequsetBase;

import java.util.HashMap;

/**
 * 网络请求的构建：每个接口一个方法，返回交给 NetTaskManager 执行的 NetRequest。
 * 地址为 baseUrl + "/" + 方法名，requestType 与 NetTaskThread 及各页面处理的类型一致。
 */
public class NetManager {

	/** 接口根地址；系统属性 jkx.api.url 可改为别的服务 */
	public static String baseUrl = System.getProperty("jkx.api.url", ServerConfig.androidApiUrl);
	/** 协议页地址 */
	public static String signUrl = baseUrl;
	/** 健康劵领取页地址，由领取响应填入 */
	public static String lkzUrl;
	/**
	 * 当前会话；为 null 时取登录用户的 sessionId。重新登录后置 null，以便使用新的会话。
	 */
	public static String sessionId;

	/**
	 * Created lazily by getInstance. It carries no per-object state: baseUrl, sessionId and the
	 * other values read while building requests are all static, so any caller holding the instance
	 * builds identical requests.
	 */
	private static NetManager instance;

	/**
	 * Private, so the only way to get an instance is getInstance, which keeps a single object per
	 * class loader.
	 */
	private NetManager() {
	}

	/**
	 * Synchronized, so two threads that call this together cannot both see null and create two
	 * objects. The Context argument is never read; any value, including null, returns the same
	 * instance.
	 */
	public static synchronized NetManager getInstance(Context context) {
		// True only on the first call; every later call skips creation and returns the stored
		// object.
		if (instance == null) {
			// The constructor does nothing, so creating the instance has no side effects and
			// cannot fail.
			instance = new NetManager();
		}
		// The same reference is returned on every call, including calls with a different Context.
		return instance;
	}

	/**
	 * Resolves the id to send in this order: the static sessionId if it is non-null, otherwise the
	 * sessionId of the logged-in user, otherwise null. For example, after login with
	 * user.sessionId "s1" and sessionId null, "s1" is sent; once sessionId is set to "s2", "s2" is
	 * sent even though the user still holds "s1"; setting sessionId back to null brings back "s1".
	 */
	private static String currentSession() {
		// Checked before the user lookup, so an explicitly assigned id always overrides whatever
		// the logged-in user carries.
		if (sessionId != null) {
			return sessionId;
		}
		// getInstance may return null here, and so may getJkxUserInfo; the null checks on this
		// line and the next let a request still be built, just without a session, for example on
		// the login and registration screens.
		JkxApp app = JkxApp.getInstance();
		UserInfo user = app == null ? null : app.getJkxUserInfo();
		// A user whose sessionId field is null also yields null, which fill treats the same as
		// having no user at all.
		return user == null ? null : user.sessionId;
	}

	/**
	 * Builds a plain request with a body; all non-form endpoint methods below go through here, so
	 * a change to fill affects all of them at once.
	 */
	private NetRequest build(int type, String path, NetCallback listener, JkxRequsetBase body) {
		// A fresh NetRequest for every call, so no two returned requests share fields or a header
		// map.
		return fill(new NetRequest(), type, path, listener, body);
	}

	/**
	 * Same as build but on a FormRequest that also carries form parameters for a multipart upload;
	 * the JSON-style body and the form travel together.
	 */
	private FormRequest buildForm(int type, String path, NetCallback listener, JkxRequsetBase body, RequestParams form) {
		// fill is generic, so it returns the FormRequest type itself and the form field below can
		// be set without a cast.
		FormRequest request = fill(new FormRequest(), type, path, listener, body);
		// The form object is stored by reference, not copied, so changes the caller makes to it
		// before the request runs are sent too; null is stored as given.
		request.form = form;
		return request;
	}

	/**
	 * Fills the common fields and returns the same object it was given, typed as the caller's
	 * subclass. baseUrl and the session are read on each call, so changing either affects only
	 * requests built afterwards, never ones already built.
	 */
	private <T extends NetRequest> T fill(T request, int type, String path, NetCallback listener, JkxRequsetBase body) {
		// The integer type is the only client-side key that tells apart endpoints sharing a body
		// class, such as the three list queries built from JkxQueryListRequest.
		request.requestType = type;
		// No trimming is done: with baseUrl B and path "loginApp" the URL is B + "/loginApp", and
		// a B that already ends in a slash gives a double slash.
		request.url = baseUrl + "/" + path;
		// A null listener is stored as given; nothing here checks it.
		request.listener = listener;
		// May be null; loadEvaluations passes null explicitly.
		request.requestBody = body;
		// Every request built through fill is marked cancelable; the download builder does not
		// pass through here and leaves this field untouched.
		request.cancelable = true;
		// A new map per request, so headers added afterwards by one caller, such as the location
		// in confirmOrder, never leak into another request.
		request.headers = new HashMap<String, String>();
		// Looked up per request rather than cached, so a new login or a change to sessionId takes
		// effect with the next request built.
		String session = currentSession();
		// With no session the header key is left out entirely rather than sent with an empty
		// value.
		if (session != null) {
			request.headers.put("SESSION_ID", session);
		}
		// Returned with the headers map already created, so callers such as confirmOrder can add
		// entries without a null check.
		return request;
	}

	/** 下载文件（类型 100），地址为调用方给出的完整地址 */
	public DownloadRequest createDownloadRequest(NetCallback listener, String url, DownloadInfo info) {
		// Skips fill: the URL is used exactly as given instead of being joined to baseUrl, and
		// this method adds no SESSION_ID header, creates no header map and does not touch
		// cancelable.
		DownloadRequest request = new DownloadRequest();
		request.requestType = NetRequest.REQUEST_TYPE_DOWNLOAD;
		request.url = url;
		// The download info object is attached as is.
		request.info = info;
		request.listener = listener;
		// The listener is attached last; the request is handed back without being started.
		return request;
	}

	/** 类型 101，表单上传 */
	public FormRequest createRequest(NetCallback listener, JkxHealthInputRequest body, RequestParams form) {
		// Multipart upload sent to baseUrl + "/createRequest"; the JkxHealthInputRequest body and
		// the form both go out with it.
		return buildForm(101, "createRequest", listener, body, form);
	}

	/** 类型 103 */
	public NetRequest requestUpdateCheck(NetCallback listener, JkxUpdateAppRequest body) {
		// Session header only if one is already known; before login none is added.
		return build(103, "requestUpdateCheck", listener, body);
	}

	/** 类型 104 */
	public NetRequest loginApp(NetCallback listener, JkxLoginAppRequest body) {
		// Usually built before any session exists, so normally no SESSION_ID header; if a stale
		// sessionId override is still set, that value is sent.
		return build(104, "loginApp", listener, body);
	}

	/** 类型 105 */
	public NetRequest registApp(NetCallback listener, JkxRegistAppRequest body) {
		// Same session rule as login: no header unless an id is already known.
		return build(105, "registApp", listener, body);
	}

	/** 类型 106 */
	public NetRequest getValidateCode(NetCallback listener, JkxValidateCodeAppRequest body) {
		// Shares JkxValidateCodeAppRequest with requestVoiceCode (type 338); only the path and
		// type differ.
		return build(106, "getValidateCode", listener, body);
	}

	/** 类型 107 */
	public NetRequest findPassword(NetCallback listener, JkxFindPasswordRequest body) {
		// Built like every plain request; the path is "findPassword".
		return build(107, "findPassword", listener, body);
	}

	/** 类型 108 */
	public NetRequest loadOrderList(NetCallback listener, JkxQueryListRequest body) {
		// JkxQueryListRequest is also the body for types 109 and 195, so only the path and type
		// distinguish these three.
		return build(108, "loadOrderList", listener, body);
	}

	/** 类型 109 */
	public NetRequest queryFriendsList(NetCallback listener, JkxQueryListRequest body) {
		// Same body class as loadOrderList; type 109 keeps the two apart.
		return build(109, "queryFriendsList", listener, body);
	}

	/** 类型 110 */
	public NetRequest deleteItem(NetCallback listener, JkxDeleteItemRequest body) {
		// Path "deleteItem"; the body identifies what to delete.
		return build(110, "deleteItem", listener, body);
	}

	/** 类型 111 */
	public NetRequest selectHospital(NetCallback listener, JkxSelectHospitalRequest body) {
		// JkxSelectHospitalRequest is reused by refreshHospitals (type 162); selectHospitals (223)
		// takes the differently named JkxSelectHospitalRequests.
		return build(111, "selectHospital", listener, body);
	}

	/** 类型 112 */
	public NetRequest requestHealthIndex(NetCallback listener, JkxHealthIndexRequest body) {
		// Built through build, so cancelable and carrying the current session.
		return build(112, "requestHealthIndex", listener, body);
	}

	/** 类型 113 */
	public NetRequest deleteOrder(NetCallback listener, JkxQueryDeleteRrderRequest body) {
		// Body class is JkxQueryDeleteRrderRequest, spelled as declared.
		return build(113, "deleteOrder", listener, body);
	}

	/** 类型 116 */
	public NetRequest getUserInfo(NetCallback listener, JkxRequsetBase body) {
		// Takes the base request type, so any JkxRequsetBase subclass, or null, is accepted as the
		// body.
		return build(116, "getUserInfo", listener, body);
	}

	/** 类型 117 */
	public NetRequest queryNews(NetCallback listener, JkxQueryNewsRequest body) {
		// JkxQueryNewsRequest is also used by queryMoreNews (type 354).
		return build(117, "queryNews", listener, body);
	}

	/** 类型 118 */
	public NetRequest queryHospitalXq(NetCallback listener, JkxQueryHospitalXqRequest body) {
		// Plain request; path "queryHospitalXq".
		return build(118, "queryHospitalXq", listener, body);
	}

	/** 类型 119 */
	public NetRequest queryDepartment(NetCallback listener, JkxQueryDepartmentRequest body) {
		// Plain request; path "queryDepartment".
		return build(119, "queryDepartment", listener, body);
	}

	/** 类型 120 */
	public NetRequest queryHyList(NetCallback listener, JkxQueryHyRequest body) {
		// JkxQueryHyRequest is shared with queryHyPeriodStatus (type 157).
		return build(120, "queryHyList", listener, body);
	}

	/** 类型 121，位置随请求头发送 */
	public NetRequest confirmOrder(NetCallback listener, JkxOrderConfirmRequest body, String latitude, String longitude) {
		// Built first so the header map exists before the two location entries are added below.
		NetRequest request = build(121, "confirmOrder", listener, body);
		// Added after SESSION_ID and to this request's own map only; a null latitude is stored as
		// a null value, since HashMap allows it.
		request.headers.put("LATITUDE", latitude);
		request.headers.put("LONGITUDE", longitude);
		// The returned request carries up to three headers: SESSION_ID, LATITUDE and LONGITUDE.
		return request;
	}

	/** 类型 122 */
	public NetRequest selectDoctors(NetCallback listener, JkxSelectDoctorRequest body) {
		// Plain request; path "selectDoctors".
		return build(122, "selectDoctors", listener, body);
	}

	/** 类型 123 */
	public NetRequest selectSection(NetCallback listener, JkxRequsetBase body) {
		// Base body type, so the caller may pass any request subclass or null.
		return build(123, "selectSection", listener, body);
	}

	/** 类型 124 */
	public NetRequest queryAppointmentTimes(NetCallback listener, JkxQueryAppointmentTimeRequest body) {
		// Plain request; path "queryAppointmentTimes".
		return build(124, "queryAppointmentTimes", listener, body);
	}

	/** 类型 125 */
	public NetRequest submitNotice(NetCallback listener, JkxNoticeRequest body) {
		// Plain request; path "submitNotice".
		return build(125, "submitNotice", listener, body);
	}

	/** 类型 126 */
	public NetRequest addFriend(NetCallback listener, JkxAddFriendInfo body) {
		// JkxAddFriendInfo is also the body of updateFriend (type 127); add and update differ only
		// by path and type.
		return build(126, "addFriend", listener, body);
	}

	/** 类型 127 */
	public NetRequest updateFriend(NetCallback listener, JkxAddFriendInfo body) {
		// Same body class as addFriend; type 127 keeps the two apart.
		return build(127, "updateFriend", listener, body);
	}

	/** 类型 128 */
	public NetRequest modifyPassword(NetCallback listener, JkxModifyPasswordRequest body) {
		// The new and old password travel in the body; only the session goes in a header.
		return build(128, "modifyPassword", listener, body);
	}

	/** 类型 129 */
	public NetRequest modifyPersonInfo(NetCallback listener, JkxModifyPersonInfoRequest body) {
		// Plain request; path "modifyPersonInfo".
		return build(129, "modifyPersonInfo", listener, body);
	}

	/** 类型 130 */
	public NetRequest requestHealthIndexHistory(NetCallback listener, JkxHealthIndexHistoryRequest body) {
		// Plain request; path "requestHealthIndexHistory".
		return build(130, "requestHealthIndexHistory", listener, body);
	}

	/** 类型 132 */
	public NetRequest getSystemMessages(NetCallback listener, JkxSystemMessageRequest body) {
		// Plain request; path "getSystemMessages".
		return build(132, "getSystemMessages", listener, body);
	}

	/** 类型 133 */
	public NetRequest requestVerifyCodeAlt(NetCallback listener, JkxVerifyCodeRequest body) {
		// Same JkxVerifyCodeRequest body as requestVerifyCode; the "Alt" path and type 133 are
		// what separate them.
		return build(133, "requestVerifyCodeAlt", listener, body);
	}

	/** 类型 134 */
	public NetRequest requestVerifyCode(NetCallback listener, JkxVerifyCodeRequest body) {
		// Type 134 and path "requestVerifyCode" distinguish it from the Alt variant.
		return build(134, "requestVerifyCode", listener, body);
	}

	/** 类型 150 */
	public NetRequest submitEvaluation(NetCallback listener, JkxEvaluationRequest body) {
		// Plain request; path "submitEvaluation".
		return build(150, "submitEvaluation", listener, body);
	}

	/** 类型 151 */
	public NetRequest queryUserEvaluation(NetCallback listener, JkxUserEvaluationRequest body) {
		// JkxUserEvaluationRequest is shared by types 151, 152, 153, 155 and 246, so the type is
		// the only client-side key for the response.
		return build(151, "queryUserEvaluation", listener, body);
	}

	/** 类型 152 */
	public NetRequest queryEvaluationCount(NetCallback listener, JkxUserEvaluationRequest body) {
		// Same body class as queryUserEvaluation; only the count path differs.
		return build(152, "queryEvaluationCount", listener, body);
	}

	/** 类型 153 */
	public NetRequest getUserEvaluation(NetCallback listener, JkxUserEvaluationRequest body) {
		// Type 153 with the shared evaluation body.
		return build(153, "getUserEvaluation", listener, body);
	}

	/** 类型 154 */
	public NetRequest loadEvaluations(NetCallback listener) {
		// The only endpoint method that passes no body at all; the request carries a null
		// requestBody.
		return build(154, "loadEvaluations", listener, null);
	}

	/** 类型 155 */
	public NetRequest queryUserEvaluations(NetCallback listener, JkxUserEvaluationRequest body) {
		// Plural path, distinct from queryUserEvaluation (type 151) although the body class is the
		// same.
		return build(155, "queryUserEvaluations", listener, body);
	}

	/** 类型 156 */
	public NetRequest deleteEvaluation(NetCallback listener, DeleteEvaluationRequest body) {
		// Body class DeleteEvaluationRequest has no Jkx prefix but still extends JkxRequsetBase,
		// or this call would not compile.
		return build(156, "deleteEvaluation", listener, body);
	}

	/** 类型 157 */
	public NetRequest queryHyPeriodStatus(NetCallback listener, JkxQueryHyRequest body) {
		// Reuses JkxQueryHyRequest from queryHyList (type 120).
		return build(157, "queryHyPeriodStatus", listener, body);
	}

	/** 类型 158 */
	public NetRequest cancelCollectHospital(NetCallback listener, JkxHospitalCollectRequest body) {
		// JkxHospitalCollectRequest serves both this cancel call and collectHospital (type 160).
		return build(158, "cancelCollectHospital", listener, body);
	}

	/** 类型 159: 收藏的医院 */
	public NetRequest queryCollectHospitals(NetCallback listener, JkxCollectHospitalRequest body) {
		// Takes JkxCollectHospitalRequest, a different class from the one used to collect or
		// uncollect.
		return build(159, "queryCollectHospitals", listener, body);
	}

	/** 类型 160 */
	public NetRequest collectHospital(NetCallback listener, JkxHospitalCollectRequest body) {
		// Same body class as cancelCollectHospital; the path decides whether the hospital is added
		// or removed.
		return build(160, "collectHospital", listener, body);
	}

	/** 类型 161 */
	public NetRequest healthBrowserRequest(NetCallback listener, JkxHealthBrowserRequest body) {
		// JkxHealthBrowserRequest is shared with queryHealthBrowser (type 193).
		return build(161, "healthBrowserRequest", listener, body);
	}

	/** 类型 162 */
	public NetRequest refreshHospitals(NetCallback listener, JkxSelectHospitalRequest body) {
		// Same body class as selectHospital (type 111), under its own path.
		return build(162, "refreshHospitals", listener, body);
	}

	/** 类型 163 */
	public NetRequest queryAreaList(NetCallback listener, JkxRequsetBase body) {
		// Base body; queryNewAreaList (type 186) is built the same way under a different path.
		return build(163, "queryAreaList", listener, body);
	}

	/** 类型 164 */
	public NetRequest queryThirdPartyApps(NetCallback listener, JkxThridPartAppsInfoRequest body) {
		// The class name JkxThridPartAppsInfoRequest is spelled as declared.
		return build(164, "queryThirdPartyApps", listener, body);
	}

	/** 类型 165 */
	public NetRequest saveThirdPartyApp(NetCallback listener, JkxThridPartAppsInfoSaveRequest body) {
		// Saving uses a separate Save request class from the query above.
		return build(165, "saveThirdPartyApp", listener, body);
	}

	/** 类型 168 */
	public NetRequest requestSignDoctorList(NetCallback listener, JkxSignDoctorRequest body) {
		// JkxSignDoctorRequest is shared by types 168, 173 and 182.
		return build(168, "requestSignDoctorList", listener, body);
	}

	/** 类型 169 */
	public NetRequest requestConsultative(NetCallback listener, JkxConsultativeRequest body) {
		// Plain request; path "requestConsultative".
		return build(169, "requestConsultative", listener, body);
	}

	/** 类型 170 */
	public NetRequest requestSignHospitals(NetCallback listener, JkxSignHospitalRequest body) {
		// Plain request; path "requestSignHospitals".
		return build(170, "requestSignHospitals", listener, body);
	}

	/** 类型 171 */
	public NetRequest submitEvaluate(NetCallback listener, JkxEvaluateRequest body) {
		// Type 171; signEvaluate (type 188) uses a different body class and path.
		return build(171, "submitEvaluate", listener, body);
	}

	/** 类型 172 */
	public NetRequest getDoctorEvaluations(NetCallback listener, JkxSignDoctorEvaluationRequest body) {
		// Plain request; path "getDoctorEvaluations".
		return build(172, "getDoctorEvaluations", listener, body);
	}

	/** 类型 173 */
	public NetRequest requestSignDoctor(NetCallback listener, JkxSignDoctorRequest body) {
		// Singular path with the same body class as requestSignDoctorList.
		return build(173, "requestSignDoctor", listener, body);
	}

	/** 类型 174 */
	public NetRequest sign(NetCallback listener, JkxSignRequest body) {
		// Path is just "sign", so the URL is baseUrl + "/sign".
		return build(174, "sign", listener, body);
	}

	/** 类型 176 */
	public NetRequest signAddFriends(NetCallback listener, JkxSignAddFriendsRequest body) {
		// JkxSignAddFriendsRequest is also the body of submitSignFriend (type 178).
		return build(176, "signAddFriends", listener, body);
	}

	/** 类型 177 */
	public NetRequest getSignFriends(NetCallback listener, JkxGetFamilyMemberRequest body) {
		// Takes JkxGetFamilyMemberRequest, not the add-friends class used just above and below.
		return build(177, "getSignFriends", listener, body);
	}

	/** 类型 178 */
	public NetRequest submitSignFriend(NetCallback listener, JkxSignAddFriendsRequest body) {
		// Same body class as signAddFriends; type 178 keeps them apart.
		return build(178, "submitSignFriend", listener, body);
	}

	/** 类型 180: the reasons to choose from when ending a signing */
	public NetRequest queryCancelSignReasons(NetCallback listener, JkxRequsetBase body) {
		// Base body; the reasons list needs no specific request class.
		return build(180, "queryCancelSignReasons", listener, body);
	}

	/** 类型 181 */
	public NetRequest cancelSignDoctor(NetCallback listener, JkxCancelSignDoctorRequest body) {
		// Plain request; path "cancelSignDoctor".
		return build(181, "cancelSignDoctor", listener, body);
	}

	/** 类型 182 */
	public NetRequest getMySignDoctors(NetCallback listener, JkxSignDoctorRequest body) {
		// Third user of JkxSignDoctorRequest, after types 168 and 173.
		return build(182, "getMySignDoctors", listener, body);
	}

	/** 类型 183 */
	public NetRequest querySignBloodPressure(NetCallback listener, JkxQuerySignBloodPressureRequest body) {
		// Plain request; path "querySignBloodPressure".
		return build(183, "querySignBloodPressure", listener, body);
	}

	/** 类型 184 */
	public NetRequest addBloodPressureRecord(NetCallback listener, JkxSignAddBloodPressureRequest body) {
		// Plain request; path "addBloodPressureRecord".
		return build(184, "addBloodPressureRecord", listener, body);
	}

	/** 类型 185 */
	public NetRequest deleteSignBloodPressure(NetCallback listener, JkxSignDeleteBloodPressureRequest body) {
		// Plain request; path "deleteSignBloodPressure".
		return build(185, "deleteSignBloodPressure", listener, body);
	}

	/** 类型 186 */
	public NetRequest queryNewAreaList(NetCallback listener, JkxRequsetBase body) {
		// Base body, like queryAreaList (type 163), but sent to its own path.
		return build(186, "queryNewAreaList", listener, body);
	}

	/** 类型 188 */
	public NetRequest signEvaluate(NetCallback listener, JkxSignEvaluateRequest body) {
		// Plain request; path "signEvaluate".
		return build(188, "signEvaluate", listener, body);
	}

	/** 类型 189 */
	public NetRequest queryC020007(NetCallback listener, JkxC020007Request body) {
		// Path string is the method name unchanged, "queryC020007".
		return build(189, "queryC020007", listener, body);
	}

	/** 类型 190 */
	public NetRequest queryC020015(NetCallback listener, JkxC020015Request body) {
		// Path "queryC020015", body JkxC020015Request.
		return build(190, "queryC020015", listener, body);
	}

	/** 类型 191 */
	public NetRequest queryC020003(NetCallback listener, JkxC020003Request body) {
		// Path "queryC020003", body JkxC020003Request.
		return build(191, "queryC020003", listener, body);
	}

	/** 类型 192 */
	public NetRequest requestB020011(NetCallback listener, JkxB020011Request body) {
		// Path "requestB020011", body JkxB020011Request.
		return build(192, "requestB020011", listener, body);
	}

	/** 类型 193 */
	public NetRequest queryHealthBrowser(NetCallback listener, JkxHealthBrowserRequest body) {
		// Second user of JkxHealthBrowserRequest, after type 161.
		return build(193, "queryHealthBrowser", listener, body);
	}

	/** 类型 194 */
	public NetRequest submitMessageEvaluation(NetCallback listener, JkxMessagePjRequest body) {
		// Plain request; path "submitMessageEvaluation".
		return build(194, "submitMessageEvaluation", listener, body);
	}

	/** 类型 195 */
	public NetRequest queryList(NetCallback listener, JkxQueryListRequest body) {
		// Third user of JkxQueryListRequest, after types 108 and 109.
		return build(195, "queryList", listener, body);
	}

	/** 类型 196 */
	public NetRequest queryMentList(NetCallback listener, JkxmentRequest body) {
		// Plain request; path "queryMentList", body JkxmentRequest.
		return build(196, "queryMentList", listener, body);
	}

	/** 类型 197，表单上传 */
	public FormRequest submitReferral(NetCallback listener, JkxSubmitZZSQRequest body, RequestParams form) {
		// Multipart upload: the JkxSubmitZZSQRequest body and the caller's form are both attached.
		return buildForm(197, "submitReferral", listener, body, form);
	}

	/** 类型 198 */
	public NetRequest queryHealthKindResult(NetCallback listener, JkxSignQueryHealthKindResultRequest body) {
		// Query counterpart of addHealthKindResult (type 200); the two use different body classes.
		return build(198, "queryHealthKindResult", listener, body);
	}

	/** 类型 200 */
	public NetRequest addHealthKindResult(NetCallback listener, JkxSignAddHealthKindResultRequest body) {
		// Plain request; path "addHealthKindResult".
		return build(200, "addHealthKindResult", listener, body);
	}

	/** 类型 201 */
	public NetRequest queryBloodSugar(NetCallback listener, JkxQueryBloodSugarRequest body) {
		// JkxQueryBloodSugarRequest is reused by querySelfHelpRecords (type 233).
		return build(201, "queryBloodSugar", listener, body);
	}

	/** 类型 202 */
	public NetRequest deleteBloodSugarRecord(NetCallback listener, JkxDeleteBloodSugarRecordRequest body) {
		// Plain request; path "deleteBloodSugarRecord".
		return build(202, "deleteBloodSugarRecord", listener, body);
	}

	/** 类型 203 */
	public NetRequest addBloodSugarRecord(NetCallback listener, JkxSignBloodSugarPressureRequest body) {
		// The body class named JkxSignBloodSugarPressureRequest is what carries the new record.
		return build(203, "addBloodSugarRecord", listener, body);
	}

	/** 类型 204 */
	public NetRequest editFamilyInfo(NetCallback listener, JkxEditFamilyInfoRequest body) {
		// JkxEditFamilyInfoRequest is shared with alterFamilyInfo (type 261).
		return build(204, "editFamilyInfo", listener, body);
	}

	/** 类型 205 */
	public NetRequest queryBloodSugarStatistic(NetCallback listener, JkxBloodSugarStatisticRequest body) {
		// JkxBloodSugarStatisticRequest also serves the blood pressure statistic (type 207).
		return build(205, "queryBloodSugarStatistic", listener, body);
	}

	/** 类型 206 */
	public NetRequest queryBookDates(NetCallback listener, JkxBookDateRequest body) {
		// Plain request; path "queryBookDates".
		return build(206, "queryBookDates", listener, body);
	}

	/** 类型 207 */
	public NetRequest queryBloodPressureStatistic(NetCallback listener, JkxBloodSugarStatisticRequest body) {
		// Uses the blood sugar statistic body class; only the path and type 207 differ from type
		// 205.
		return build(207, "queryBloodPressureStatistic", listener, body);
	}

	/** 类型 208 */
	public NetRequest bindHealthCard(NetCallback listener, JkxHealthCardBindRequest body) {
		// Plain request; path "bindHealthCard".
		return build(208, "bindHealthCard", listener, body);
	}

	/** 类型 209 */
	public NetRequest requestCheapBusiness(NetCallback listener, JkxCheapBusinessRequest body) {
		// Plain request; path "requestCheapBusiness".
		return build(209, "requestCheapBusiness", listener, body);
	}

	/** 类型 210 */
	public NetRequest requestNetPoints(NetCallback listener, JkxNetPointRequest body) {
		// Plain request; path "requestNetPoints".
		return build(210, "requestNetPoints", listener, body);
	}

	/** 类型 211 */
	public NetRequest requestNotificationBroad(NetCallback listener, JkxNotificationBroadRequest body) {
		// Plain request; path "requestNotificationBroad".
		return build(211, "requestNotificationBroad", listener, body);
	}

	/** 类型 212 */
	public NetRequest queryDesignatedHospital(NetCallback listener, JkxDesignatedHospitalRequest body) {
		// Plain request; path "queryDesignatedHospital".
		return build(212, "queryDesignatedHospital", listener, body);
	}

	/** 类型 213 */
	public NetRequest queryDoctorTeam(NetCallback listener, JkxDoctorTeamRequest body) {
		// Plain request; path "queryDoctorTeam".
		return build(213, "queryDoctorTeam", listener, body);
	}

	/** 类型 214 */
	public NetRequest requestVaccination(NetCallback listener, JkxVaccinationRequest body) {
		// Plain request; path "requestVaccination".
		return build(214, "requestVaccination", listener, body);
	}

	/** 类型 215 */
	public NetRequest requestBabyBind(NetCallback listener, JkxBabyBindRequest body) {
		// Plain request; path "requestBabyBind".
		return build(215, "requestBabyBind", listener, body);
	}

	/** 类型 216 */
	public NetRequest updateBraceletPersonalInfo(NetCallback listener, JkxBraceletPersonalInfoRequest body) {
		// The bracelet personal info goes in the JSON body, not as a form upload.
		return build(216, "updateBraceletPersonalInfo", listener, body);
	}

	/** 类型 217 */
	public NetRequest uploadBraceletData(NetCallback listener, JkxBraceletDataUploadRequest body) {
		// The bracelet data is sent as a plain body, unlike heart detect data, which goes through
		// buildForm (type 235).
		return build(217, "uploadBraceletData", listener, body);
	}

	/** 类型 218 */
	public NetRequest getServiceBags(NetCallback listener, JkxServiceBagRequest body) {
		// Plain request; path "getServiceBags".
		return build(218, "getServiceBags", listener, body);
	}

	/** 类型 219 */
	public NetRequest queryServiceBagExecute(NetCallback listener, JkxServiceBagExecuteRequest body) {
		// Plain request; path "queryServiceBagExecute".
		return build(219, "queryServiceBagExecute", listener, body);
	}

	/** 类型 220 */
	public NetRequest addServiceBag(NetCallback listener, JkxAddServiceBagRequest body) {
		// Plain request; path "addServiceBag".
		return build(220, "addServiceBag", listener, body);
	}

	/** 类型 221 */
	public NetRequest getConfirmServiceList(NetCallback listener, JkxRequsetBase body) {
		// Base body; confirmService (type 222) takes the specific JkxConfirmServiceRequest.
		return build(221, "getConfirmServiceList", listener, body);
	}

	/** 类型 222 */
	public NetRequest confirmService(NetCallback listener, JkxConfirmServiceRequest body) {
		// Plain request; path "confirmService".
		return build(222, "confirmService", listener, body);
	}

	/** 类型 223 */
	public NetRequest selectHospitals(NetCallback listener, JkxSelectHospitalRequests body) {
		// Takes the plural-named JkxSelectHospitalRequests, a different class from
		// selectHospital's body.
		return build(223, "selectHospitals", listener, body);
	}

	/** 类型 224 */
	public NetRequest getDepartments(NetCallback listener, JkxDepartMentRequest body) {
		// Plain request; path "getDepartments".
		return build(224, "getDepartments", listener, body);
	}

	/** 类型 225 */
	public NetRequest queryCollectCount(NetCallback listener, JkxCillectRequest body) {
		// JkxCillectRequest, spelled as declared, serves types 225, 226 and 227.
		return build(225, "queryCollectCount", listener, body);
	}

	/** 类型 226 */
	public NetRequest collect(NetCallback listener, JkxCillectRequest body) {
		// Same body as the count query; the path "collect" selects the action.
		return build(226, "collect", listener, body);
	}

	/** 类型 227 */
	public NetRequest cancelCollect(NetCallback listener, JkxCillectRequest body) {
		// Same body again; "cancelCollect" undoes what type 226 does.
		return build(227, "cancelCollect", listener, body);
	}

	/** 类型 228 */
	public NetRequest queryHYList(NetCallback listener, JkxHYListRequest body) {
		// Uppercase HY variant with its own body class, separate from queryHyList (type 120).
		return build(228, "queryHYList", listener, body);
	}

	/** 类型 229 */
	public NetRequest queryHYPeriod(NetCallback listener, JkxHYPeriodRequest body) {
		// Plain request; path "queryHYPeriod".
		return build(229, "queryHYPeriod", listener, body);
	}

	/** 类型 230 */
	public NetRequest updateHY(NetCallback listener, JkxUpdateHYRequest body) {
		// Plain request; path "updateHY".
		return build(230, "updateHY", listener, body);
	}

	/** 类型 231 */
	public NetRequest getRecommandHYList(NetCallback listener, JkxRecommandHYRequest body) {
		// Path keeps the spelling "getRecommandHYList".
		return build(231, "getRecommandHYList", listener, body);
	}

	/** 类型 232 */
	public NetRequest makeOrder(NetCallback listener, JkxMakeOrderRequest body) {
		// Plain request; path "makeOrder".
		return build(232, "makeOrder", listener, body);
	}

	/** 类型 233 */
	public NetRequest querySelfHelpRecords(NetCallback listener, JkxQueryBloodSugarRequest body) {
		// Second user of JkxQueryBloodSugarRequest, after type 201.
		return build(233, "querySelfHelpRecords", listener, body);
	}

	/** 类型 234 */
	public NetRequest sendSignRecordResult(NetCallback listener, JkxSignSendRecordResultRequest body) {
		// Plain request; path "sendSignRecordResult".
		return build(234, "sendSignRecordResult", listener, body);
	}

	/** 类型 235，表单上传 */
	public FormRequest uploadHeartDetect(NetCallback listener, JkxHeartDetectUploadRequest body, RequestParams form) {
		// Multipart upload; the form and the JkxHeartDetectUploadRequest body are sent together.
		return buildForm(235, "uploadHeartDetect", listener, body, form);
	}

	/** 类型 236 */
	public NetRequest queryHeartDetect(NetCallback listener, JkxQueryHeartDetectRequest body) {
		// Query side of the heart detect upload above, built as a plain request.
		return build(236, "queryHeartDetect", listener, body);
	}

	/** 类型 237 */
	public NetRequest queryQuanMinExamination(NetCallback listener, JkxQuanMinExaminationRequest body) {
		// Plain request; path "queryQuanMinExamination".
		return build(237, "queryQuanMinExamination", listener, body);
	}

	/** 类型 238 */
	public NetRequest queryQuanMinExaminationDetail(NetCallback listener, JkxQuanMinExaminationDetailRequest body) {
		// The detail call uses its own body class, separate from the list query.
		return build(238, "queryQuanMinExaminationDetail", listener, body);
	}

	/** 类型 239 */
	public NetRequest queryFamilyMemberPage(NetCallback listener, JkxRequsetBase body) {
		// Base body; compare queryFamilyMember (type 251), which has a specific class.
		return build(239, "queryFamilyMemberPage", listener, body);
	}

	/** 类型 240 */
	public NetRequest getOrderDetail(NetCallback listener, JkxGetOrderDetailRequest body) {
		// Plain request; path "getOrderDetail".
		return build(240, "getOrderDetail", listener, body);
	}

	/** 类型 241 */
	public NetRequest cancelOrder(NetCallback listener, JkxCancelOrderRequest body) {
		// Plain request; path "cancelOrder".
		return build(241, "cancelOrder", listener, body);
	}

	/** 类型 242 */
	public NetRequest requestMedicalCards(NetCallback listener, JkxMedicalCardRequest body) {
		// Plain request; path "requestMedicalCards".
		return build(242, "requestMedicalCards", listener, body);
	}

	/** 类型 243 */
	public NetRequest queryHospitalDetail(NetCallback listener, JkxHospitalDetailRequest body) {
		// Plain request; path "queryHospitalDetail".
		return build(243, "queryHospitalDetail", listener, body);
	}

	/** 类型 244 */
	public NetRequest findDoctors(NetCallback listener, JkxFindDoctorRequest body) {
		// Plain request; path "findDoctors".
		return build(244, "findDoctors", listener, body);
	}

	/** 类型 245 */
	public NetRequest getDoctorDetail(NetCallback listener, JkxGetDoctorDetailRequest body) {
		// Plain request; path "getDoctorDetail".
		return build(245, "getDoctorDetail", listener, body);
	}

	/** 类型 246 */
	public NetRequest queryEvaluationList(NetCallback listener, JkxUserEvaluationRequest body) {
		// Fifth user of JkxUserEvaluationRequest, with type 246.
		return build(246, "queryEvaluationList", listener, body);
	}

	/** 类型 247 */
	public NetRequest getOrderDetailList(NetCallback listener, JkxRequsetBase body) {
		// Base body, unlike getOrderDetail (type 240), which has its own class.
		return build(247, "getOrderDetailList", listener, body);
	}

	/** 类型 248 */
	public NetRequest requestMainFind(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestMainFind".
		return build(248, "requestMainFind", listener, body);
	}

	/** 类型 249 */
	public NetRequest queryBind(NetCallback listener, JkxQueryBindRequest body) {
		// Plain request; path "queryBind".
		return build(249, "queryBind", listener, body);
	}

	/** 类型 250 */
	public NetRequest getBindDeviceInfo(NetCallback listener, JkxGetBindDeviceInfoRequest body) {
		// Plain request; path "getBindDeviceInfo".
		return build(250, "getBindDeviceInfo", listener, body);
	}

	/** 类型 251 */
	public NetRequest queryFamilyMember(NetCallback listener, JkxQueryFamilyMemberRequest body) {
		// Plain request; path "queryFamilyMember".
		return build(251, "queryFamilyMember", listener, body);
	}

	/** 类型 252 */
	public NetRequest submitBindDevice(NetCallback listener, JkxSubmitBindDeviceRequest body) {
		// Plain request; path "submitBindDevice".
		return build(252, "submitBindDevice", listener, body);
	}

	/** 类型 253 */
	public NetRequest unbindDevice(NetCallback listener, JkxUnbindRequest body) {
		// Plain request; path "unbindDevice".
		return build(253, "unbindDevice", listener, body);
	}

	/** 类型 254 */
	public NetRequest getSignRecordList(NetCallback listener, JkxSignRecordListRequest body) {
		// Plain request; path "getSignRecordList".
		return build(254, "getSignRecordList", listener, body);
	}

	/** 类型 255 */
	public NetRequest cancelSign(NetCallback listener, JkxCancelSignRequest body) {
		// Takes JkxCancelSignRequest; the two calls below take JkxCancelSigningRequest.
		return build(255, "cancelSign", listener, body);
	}

	/** 类型 256 */
	public NetRequest cancelSignApply(NetCallback listener, JkxCancelSigningRequest body) {
		// JkxCancelSigningRequest is shared with cancelSigning (type 286).
		return build(256, "cancelSignApply", listener, body);
	}

	/** 类型 257 */
	public NetRequest getSignDetail(NetCallback listener, JkxGetSignDetailRequest body) {
		// Plain request; path "getSignDetail".
		return build(257, "getSignDetail", listener, body);
	}

	/** 类型 258 */
	public NetRequest submitFamilyMember(NetCallback listener, JkxFamilyMemberRequest body) {
		// Plain request; path "submitFamilyMember".
		return build(258, "submitFamilyMember", listener, body);
	}

	/** 类型 260 */
	public NetRequest registerIm(NetCallback listener, JkxRequsetBase body) {
		// Base body; whatever the server needs here must come from the session header or the base
		// fields.
		return build(260, "registerIm", listener, body);
	}

	/** 类型 261 */
	public NetRequest alterFamilyInfo(NetCallback listener, JkxEditFamilyInfoRequest body) {
		// Second user of JkxEditFamilyInfoRequest, after type 204.
		return build(261, "alterFamilyInfo", listener, body);
	}

	/** 类型 262 */
	public NetRequest requestNotificationDetail(NetCallback listener, JkxNotificationDetailRequest body) {
		// JkxNotificationDetailRequest is reused by queryRenewalMessageDetail (type 282).
		return build(262, "requestNotificationDetail", listener, body);
	}

	/** 类型 263 */
	public NetRequest queryServiceBagList(NetCallback listener, JkxQueryServiceBagListRequest body) {
		// Plain request; path "queryServiceBagList".
		return build(263, "queryServiceBagList", listener, body);
	}

	/** 类型 265 */
	public NetRequest requestBannerList(NetCallback listener, JkxBannerListRequest body) {
		// Plain request; path "requestBannerList".
		return build(265, "requestBannerList", listener, body);
	}

	/** 类型 267 */
	public NetRequest buriedPoint(NetCallback listener, JkxBuriedPointRequest body) {
		// Built like any other request, so it is cancelable and carries the session when one is
		// known.
		return build(267, "buriedPoint", listener, body);
	}

	/** 类型 268 */
	public NetRequest requestPurchaseList(NetCallback listener, JkxApplyPurchaseRequest body) {
		// JkxApplyPurchaseRequest is shared by types 268, 269, 272, 273, 274 and 276.
		return build(268, "requestPurchaseList", listener, body);
	}

	/** 类型 269 */
	public NetRequest queryApplyPurchaseDetail(NetCallback listener, JkxApplyPurchaseRequest body) {
		// Same purchase body class; the path selects the detail query.
		return build(269, "queryApplyPurchaseDetail", listener, body);
	}

	/** 类型 270 */
	public NetRequest requestCommitPurchase(NetCallback listener, JkxApplyPurchaseListRequest body) {
		// The one purchase call that takes the list-shaped JkxApplyPurchaseListRequest.
		return build(270, "requestCommitPurchase", listener, body);
	}

	/** 类型 271 */
	public NetRequest queryPurchasePharmacies(NetCallback listener, JkxPurchasePharmacyRequest body) {
		// Plain request; path "queryPurchasePharmacies".
		return build(271, "queryPurchasePharmacies", listener, body);
	}

	/** 类型 272 */
	public NetRequest applyPurchase(NetCallback listener, JkxApplyPurchaseRequest body) {
		// Shared purchase body under the "applyPurchase" path.
		return build(272, "applyPurchase", listener, body);
	}

	/** 类型 273 */
	public NetRequest requestPurchaseCancel(NetCallback listener, JkxApplyPurchaseRequest body) {
		// Cancel uses the same body class as applying; only the path and type 273 differ.
		return build(273, "requestPurchaseCancel", listener, body);
	}

	/** 类型 274 */
	public NetRequest requestPurchaseSubmit(NetCallback listener, JkxApplyPurchaseRequest body) {
		// Shared purchase body under the "requestPurchaseSubmit" path.
		return build(274, "requestPurchaseSubmit", listener, body);
	}

	/** 类型 275 */
	public NetRequest queryHealthCertificateList(NetCallback listener, JkxHealthCertificateRequest body) {
		// JkxHealthCertificateRequest is also the body of queryHealthCertificate (type 329).
		return build(275, "queryHealthCertificateList", listener, body);
	}

	/** 类型 276 */
	public NetRequest queryHealthCertificateDetail(NetCallback listener, JkxApplyPurchaseRequest body) {
		// The certificate detail takes JkxApplyPurchaseRequest, the purchase body class, rather
		// than a certificate class.
		return build(276, "queryHealthCertificateDetail", listener, body);
	}

	/** 类型 277 */
	public NetRequest requestTwoDimenCode(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestTwoDimenCode".
		return build(277, "requestTwoDimenCode", listener, body);
	}

	/** 类型 278 */
	public NetRequest requestSecondAccount(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestSecondAccount".
		return build(278, "requestSecondAccount", listener, body);
	}

	/** 类型 279 */
	public NetRequest requestHomeTemplate(NetCallback listener, JkxConsultationDynamicRequest body) {
		// JkxConsultationDynamicRequest is shared with requestBless (type 336).
		return build(279, "requestHomeTemplate", listener, body);
	}

	/** 类型 280 */
	public NetRequest queryHealthCertificatePj(NetCallback listener, JkxHealthCertificatePjRequest body) {
		// Query half of the pair with commitHealthCertificatePj; each has its own body class.
		return build(280, "queryHealthCertificatePj", listener, body);
	}

	/** 类型 281 */
	public NetRequest commitHealthCertificatePj(NetCallback listener, JkxHealthCertificatePjCommitRequest body) {
		// Plain request; path "commitHealthCertificatePj".
		return build(281, "commitHealthCertificatePj", listener, body);
	}

	/** 类型 282 */
	public NetRequest queryRenewalMessageDetail(NetCallback listener, JkxNotificationDetailRequest body) {
		// Second user of JkxNotificationDetailRequest, after type 262.
		return build(282, "queryRenewalMessageDetail", listener, body);
	}

	/** 类型 283 */
	public NetRequest signRenewalMessage(NetCallback listener, JkxRenewalMessageDetailRequest body) {
		// Plain request; path "signRenewalMessage".
		return build(283, "signRenewalMessage", listener, body);
	}

	/** 类型 284，表单上传 */
	public FormRequest uploadHeadImage(NetCallback listener, JkxRequsetBase body, RequestParams form) {
		// Multipart upload with a base body; the image itself is expected in the form, not in the
		// body.
		return buildForm(284, "uploadHeadImage", listener, body, form);
	}

	/** 类型 286 */
	public NetRequest cancelSigning(NetCallback listener, JkxCancelSigningRequest body) {
		// Same body class as cancelSignApply (type 256), under a different path.
		return build(286, "cancelSigning", listener, body);
	}

	/** 类型 287 */
	public NetRequest continueService(NetCallback listener, JkxContinueServiceRequest body) {
		// Plain request; path "continueService".
		return build(287, "continueService", listener, body);
	}

	/** 类型 288 */
	public NetRequest submitContinueService(NetCallback listener, JkxCSSubmitRequest body) {
		// The submit step takes JkxCSSubmitRequest rather than the continue-service class above.
		return build(288, "submitContinueService", listener, body);
	}

	/** 类型 289，表单上传 */
	public FormRequest openHealthyCardImmediately(NetCallback listener, JkxHealthyImmediatelyOpenedRequest body, RequestParams form) {
		// Multipart upload; the form goes with the JkxHealthyImmediatelyOpenedRequest body.
		return buildForm(289, "openHealthyCardImmediately", listener, body, form);
	}

	/** 类型 290 */
	public NetRequest requestHealthyCard(NetCallback listener, JkxHealthyCardRequest body) {
		// JkxHealthyCardRequest is shared by types 290, 328, 340, 341 and 342.
		return build(290, "requestHealthyCard", listener, body);
	}

	/** 类型 292 */
	public NetRequest queryPensionList(NetCallback listener, JkxWisdomPensionRequest body) {
		// JkxWisdomPensionRequest is shared with queryWisdomPension (type 293).
		return build(292, "queryPensionList", listener, body);
	}

	/** 类型 293 */
	public NetRequest queryWisdomPension(NetCallback listener, JkxWisdomPensionRequest body) {
		// Same body class as queryPensionList; type 293 keeps them apart.
		return build(293, "queryWisdomPension", listener, body);
	}

	/** 类型 294 */
	public NetRequest getFenceInfo(NetCallback listener, JkxGetFenceInfoRequest body) {
		// Plain request; path "getFenceInfo".
		return build(294, "getFenceInfo", listener, body);
	}

	/** 类型 295 */
	public NetRequest addFence(NetCallback listener, JkxAddFenceRequest body) {
		// Plain request; path "addFence".
		return build(295, "addFence", listener, body);
	}

	/** 类型 296 */
	public NetRequest alterFence(NetCallback listener, JkxAlertFenceRequest body) {
		// Path "alterFence" with the body class spelled JkxAlertFenceRequest as declared.
		return build(296, "alterFence", listener, body);
	}

	/** 类型 297 */
	public NetRequest deleteFence(NetCallback listener, JkxDeleteFenceRequest body) {
		// Plain request; path "deleteFence".
		return build(297, "deleteFence", listener, body);
	}

	/** 类型 298 */
	public NetRequest getOutFences(NetCallback listener, JkxOutFenceRequest body) {
		// Plain request; path "getOutFences".
		return build(298, "getOutFences", listener, body);
	}

	/** 类型 299 */
	public NetRequest getOPHomePage(NetCallback listener, JkxOPHomePageRequest body) {
		// JkxOPHomePageRequest is reused by requestOPHomeStatus (type 310).
		return build(299, "getOPHomePage", listener, body);
	}

	/** 类型 300 */
	public NetRequest relocate(NetCallback listener, JkxRelocationRequest body) {
		// Plain request; path "relocate".
		return build(300, "relocate", listener, body);
	}

	/** 类型 301 */
	public NetRequest getOrbit(NetCallback listener, JkxGetOrbitRequest body) {
		// Plain request; path "getOrbit".
		return build(301, "getOrbit", listener, body);
	}

	/** 类型 302 */
	public NetRequest addWisdomPension(NetCallback listener, JkxWisdomPensionResponse body) {
		// The body is a JkxWisdomPensionResponse; the call compiles only because that class is
		// also a JkxRequsetBase, so the same object shape is sent that the server returns.
		return build(302, "addWisdomPension", listener, body);
	}

	/** 类型 303 */
	public NetRequest editWisdomPension(NetCallback listener, JkxWisdomPensionResponse body) {
		// Same response-typed body as addWisdomPension; edit and add differ only by path and type
		// 303.
		return build(303, "editWisdomPension", listener, body);
	}

	/** 类型 304 */
	public NetRequest queryDeviceSetting(NetCallback listener, JkxDeviceManagementRequest body) {
		// JkxDeviceManagementRequest serves both this query and saveDeviceSetting (type 305).
		return build(304, "queryDeviceSetting", listener, body);
	}

	/** 类型 305 */
	public NetRequest saveDeviceSetting(NetCallback listener, JkxDeviceManagementRequest body) {
		// Same body class as the query; the path "saveDeviceSetting" selects the write.
		return build(305, "saveDeviceSetting", listener, body);
	}

	/** 类型 306，表单上传 */
	public FormRequest updateReminder(NetCallback listener, JkxWisdomVoiceReminderRequest body, RequestParams form) {
		// Multipart upload; JkxWisdomVoiceReminderRequest is used by types 306 to 309, and 306 and
		// 309 also carry a form.
		return buildForm(306, "updateReminder", listener, body, form);
	}

	/** 类型 307 */
	public NetRequest deleteReminder(NetCallback listener, JkxWisdomVoiceReminderRequest body) {
		// A plain request with the reminder body; no form is needed for deletion.
		return build(307, "deleteReminder", listener, body);
	}

	/** 类型 308 */
	public NetRequest loadReminders(NetCallback listener, JkxWisdomVoiceReminderRequest body) {
		// Plain request with the shared reminder body under the "loadReminders" path.
		return build(308, "loadReminders", listener, body);
	}

	/** 类型 309，表单上传 */
	public FormRequest addVoiceReminder(NetCallback listener, JkxWisdomVoiceReminderRequest body, RequestParams form) {
		// Multipart upload like updateReminder, but under its own path and type.
		return buildForm(309, "addVoiceReminder", listener, body, form);
	}

	/** 类型 310 */
	public NetRequest requestOPHomeStatus(NetCallback listener, JkxOPHomePageRequest body) {
		// Second user of JkxOPHomePageRequest, after type 299.
		return build(310, "requestOPHomeStatus", listener, body);
	}

	/** 类型 311 */
	public NetRequest getPlayList(NetCallback listener, JkxOPPlayRequest body) {
		// JkxOPPlayRequest is shared with getCurrentPlay (type 312).
		return build(311, "getPlayList", listener, body);
	}

	/** 类型 312 */
	public NetRequest getCurrentPlay(NetCallback listener, JkxOPPlayRequest body) {
		// Same body class as getPlayList; the path selects the current item.
		return build(312, "getCurrentPlay", listener, body);
	}

	/** 类型 313 */
	public NetRequest requestHealthReportHomePage(NetCallback listener, JkxHealthReportHomePageRequest body) {
		// Plain request; path "requestHealthReportHomePage".
		return build(313, "requestHealthReportHomePage", listener, body);
	}

	/** 类型 314 */
	public NetRequest getSportStatistic(NetCallback listener, JkxHealthReportSportRequest body) {
		// JkxHealthReportSportRequest is also the body of getSleepStatistic (type 315).
		return build(314, "getSportStatistic", listener, body);
	}

	/** 类型 315 */
	public NetRequest getSleepStatistic(NetCallback listener, JkxHealthReportSportRequest body) {
		// Reuses the sport body class; only the path and type separate sleep from sport.
		return build(315, "getSleepStatistic", listener, body);
	}

	/** 类型 316 */
	public NetRequest requestOPHealthReportHeart(NetCallback listener, JkxOPHealthReportHeartRequest body) {
		// Plain request; path "requestOPHealthReportHeart".
		return build(316, "requestOPHealthReportHeart", listener, body);
	}

	/** 类型 317 */
	public NetRequest getFenceDetail(NetCallback listener, JkxGetFenceDetailRequest body) {
		// Plain request; path "getFenceDetail".
		return build(317, "getFenceDetail", listener, body);
	}

	/** 类型 318，表单上传 */
	public FormRequest sfCardVerify(NetCallback listener, JkxFaceRecognitionRequest body, RequestParams form) {
		// Multipart upload with JkxFaceRecognitionRequest; faceRecognition (type 335) sends the
		// same class without a form.
		return buildForm(318, "sfCardVerify", listener, body, form);
	}

	/** 类型 319，表单上传 */
	public FormRequest verify(NetCallback listener, JkxVertifyRequest body, RequestParams form) {
		// Multipart upload; the body class is spelled JkxVertifyRequest as declared.
		return buildForm(319, "verify", listener, body, form);
	}

	/** 类型 320 */
	public NetRequest requestHealthCardSign(NetCallback listener, JkxHealthCardSignRequest body) {
		// Plain request; path "requestHealthCardSign".
		return build(320, "requestHealthCardSign", listener, body);
	}

	/** 类型 321 */
	public NetRequest requestHealthFile(NetCallback listener, JkxHealthFileRequest body) {
		// Plain request; path "requestHealthFile".
		return build(321, "requestHealthFile", listener, body);
	}

	/** 类型 322 */
	public NetRequest getContractSigningList(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "getContractSigningList".
		return build(322, "getContractSigningList", listener, body);
	}

	/** 类型 323 */
	public NetRequest queryPerformanceDetail(NetCallback listener, JkxPerformanceDetailRequest body) {
		// Plain request; path "queryPerformanceDetail".
		return build(323, "queryPerformanceDetail", listener, body);
	}

	/** 类型 324 */
	public NetRequest loadClassifiedMessages(NetCallback listener, JkxClassifiedMessageDetailRequest body) {
		// JkxClassifiedMessageDetailRequest is shared by types 324 to 327, 333, 334, 366 and 406.
		return build(324, "loadClassifiedMessages", listener, body);
	}

	/** 类型 325 */
	public NetRequest loadDetailList(NetCallback listener, JkxClassifiedMessageDetailRequest body) {
		// Shared message body class under the "loadDetailList" path.
		return build(325, "loadDetailList", listener, body);
	}

	/** 类型 326 */
	public NetRequest getClassifiedMessageDetail(NetCallback listener, JkxClassifiedMessageDetailRequest body) {
		// Shared message body class under the "getClassifiedMessageDetail" path.
		return build(326, "getClassifiedMessageDetail", listener, body);
	}

	/** 类型 327 */
	public NetRequest requestMessageCount(NetCallback listener, JkxClassifiedMessageDetailRequest body) {
		// Shared message body class, here only for a count.
		return build(327, "requestMessageCount", listener, body);
	}

	/** 类型 328 */
	public NetRequest requestHealthyCardQrCode(NetCallback listener, JkxHealthyCardRequest body) {
		// Shared healthy card body class, under the QR code path.
		return build(328, "requestHealthyCardQrCode", listener, body);
	}

	/** 类型 329 */
	public NetRequest queryHealthCertificate(NetCallback listener, JkxHealthCertificateRequest body) {
		// Second user of JkxHealthCertificateRequest, after type 275.
		return build(329, "queryHealthCertificate", listener, body);
	}

	/** 类型 330，表单上传 */
	public FormRequest uploadImage(NetCallback listener, JkxOnlyUploadImageRequest body, RequestParams form) {
		// Multipart upload; the JkxOnlyUploadImageRequest body goes alongside the form.
		return buildForm(330, "uploadImage", listener, body, form);
	}

	/** 类型 331 */
	public NetRequest lookPersonalProtocal(NetCallback listener, JkxLookPersonalProtocalRequest body) {
		// Path keeps the spelling "lookPersonalProtocal".
		return build(331, "lookPersonalProtocal", listener, body);
	}

	/** 类型 332，表单上传 */
	public FormRequest personalSign(NetCallback listener, JkxPersonalSignRequest body, RequestParams form) {
		// Multipart upload; the form travels with the JkxPersonalSignRequest body.
		return buildForm(332, "personalSign", listener, body, form);
	}

	/** 类型 333，表单上传 */
	public FormRequest uploadMessageImage(NetCallback listener, JkxClassifiedMessageDetailRequest body, RequestParams form) {
		// The one form upload that uses the shared message body class.
		return buildForm(333, "uploadMessageImage", listener, body, form);
	}

	/** 类型 334 */
	public NetRequest requestMessageDetail(NetCallback listener, JkxClassifiedMessageDetailRequest body) {
		// Shared message body class under the "requestMessageDetail" path.
		return build(334, "requestMessageDetail", listener, body);
	}

	/** 类型 335 */
	public NetRequest faceRecognition(NetCallback listener, JkxFaceRecognitionRequest body) {
		// Same JkxFaceRecognitionRequest class as sfCardVerify, sent without a form.
		return build(335, "faceRecognition", listener, body);
	}

	/** 类型 336 */
	public NetRequest requestBless(NetCallback listener, JkxConsultationDynamicRequest body) {
		// Second user of JkxConsultationDynamicRequest, after type 279.
		return build(336, "requestBless", listener, body);
	}

	/** 类型 337 */
	public NetRequest queryAcContainer(NetCallback listener, JkxAcContainerRequest body) {
		// Plain request; path "queryAcContainer".
		return build(337, "queryAcContainer", listener, body);
	}

	/** 类型 338 */
	public NetRequest requestVoiceCode(NetCallback listener, JkxValidateCodeAppRequest body) {
		// Same body class as getValidateCode (type 106); the path decides that a voice code is
		// requested.
		return build(338, "requestVoiceCode", listener, body);
	}

	/** 类型 340 */
	public NetRequest receiveHealthyCard(NetCallback listener, JkxHealthyCardRequest body) {
		// Shared healthy card body class under the "receiveHealthyCard" path.
		return build(340, "receiveHealthyCard", listener, body);
	}

	/** 类型 341 */
	public NetRequest queryHealthyCardList(NetCallback listener, JkxHealthyCardRequest body) {
		// Shared healthy card body class under the list path.
		return build(341, "queryHealthyCardList", listener, body);
	}

	/** 类型 342 */
	public NetRequest queryHealthyCard(NetCallback listener, JkxHealthyCardRequest body) {
		// Shared healthy card body class under the "queryHealthyCard" path.
		return build(342, "queryHealthyCard", listener, body);
	}

	/** 类型 343 */
	public NetRequest requestHealthCardQRCode(NetCallback listener, JkxHealthCardQRCodeRequest body) {
		// Takes JkxHealthCardQRCodeRequest, unlike requestHealthyCardQrCode (type 328), which uses
		// the healthy card class.
		return build(343, "requestHealthCardQRCode", listener, body);
	}

	/** 类型 344 */
	public NetRequest frIdentityVerification(NetCallback listener, JkxFRIdentityVerificationRequest body) {
		// JkxFRIdentityVerificationRequest is shared with requestFaceVerify (type 348).
		return build(344, "frIdentityVerification", listener, body);
	}

	/** 类型 345，表单上传 */
	public FormRequest verifySfCard(NetCallback listener, JkxFRAvatarCollectionRequest body, RequestParams form) {
		// JkxFRAvatarCollectionRequest is the body of types 345, 346 and 347, all multipart
		// uploads.
		return buildForm(345, "verifySfCard", listener, body, form);
	}

	/** 类型 346，表单上传 */
	public FormRequest uploadAvatarOnline(NetCallback listener, JkxFRAvatarCollectionRequest body, RequestParams form) {
		// Same body and form handling as verifySfCard; only the path and type differ.
		return buildForm(346, "uploadAvatarOnline", listener, body, form);
	}

	/** 类型 347，表单上传 */
	public FormRequest uploadAvatarOffline(NetCallback listener, JkxFRAvatarCollectionRequest body, RequestParams form) {
		// Offline counterpart of type 346, built the same way.
		return buildForm(347, "uploadAvatarOffline", listener, body, form);
	}

	/** 类型 348 */
	public NetRequest requestFaceVerify(NetCallback listener, JkxFRIdentityVerificationRequest body) {
		// Second user of the identity verification body, sent as a plain request.
		return build(348, "requestFaceVerify", listener, body);
	}

	/** 类型 349 */
	public NetRequest frRegionDeploying(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "frRegionDeploying".
		return build(349, "frRegionDeploying", listener, body);
	}

	/** 类型 350 */
	public NetRequest requestDetail(NetCallback listener, JkxHealthSecuritiesMessageDetailRequest body) {
		// JkxHealthSecuritiesMessageDetailRequest is shared by types 350 to 353.
		return build(350, "requestDetail", listener, body);
	}

	/** 类型 351 */
	public NetRequest queryHealthSecuritiesMessageDetail(NetCallback listener, JkxHealthSecuritiesMessageDetailRequest body) {
		// Shared body class under the "queryHealthSecuritiesMessageDetail" path.
		return build(351, "queryHealthSecuritiesMessageDetail", listener, body);
	}

	/** 类型 352 */
	public NetRequest requestStatus(NetCallback listener, JkxHealthSecuritiesMessageDetailRequest body) {
		// Shared body class under the "requestStatus" path.
		return build(352, "requestStatus", listener, body);
	}

	/** 类型 353 */
	public NetRequest requestStatusCode(NetCallback listener, JkxHealthSecuritiesMessageDetailRequest body) {
		// Shared body class under the "requestStatusCode" path.
		return build(353, "requestStatusCode", listener, body);
	}

	/** 类型 354 */
	public NetRequest queryMoreNews(NetCallback listener, JkxQueryNewsRequest body) {
		// Second user of JkxQueryNewsRequest, after type 117.
		return build(354, "queryMoreNews", listener, body);
	}

	/** 类型 356 */
	public NetRequest requestMemberSignRecord(NetCallback listener, JkxMemberSignRecordRequest body) {
		// Plain request; path "requestMemberSignRecord".
		return build(356, "requestMemberSignRecord", listener, body);
	}

	/** 类型 357 */
	public NetRequest requestIsSign(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestIsSign".
		return build(357, "requestIsSign", listener, body);
	}

	/** 类型 358 */
	public NetRequest queryPaymentSlip(NetCallback listener, JkxPaymentSlipRequest body) {
		// JkxPaymentSlipRequest is shared by types 358 to 361.
		return build(358, "queryPaymentSlip", listener, body);
	}

	/** 类型 359 */
	public NetRequest queryPayState(NetCallback listener, JkxPaymentSlipRequest body) {
		// Shared payment body class under the "queryPayState" path.
		return build(359, "queryPayState", listener, body);
	}

	/** 类型 360 */
	public NetRequest requestPayOrder(NetCallback listener, JkxPaymentSlipRequest body) {
		// Shared payment body class under the "requestPayOrder" path.
		return build(360, "requestPayOrder", listener, body);
	}

	/** 类型 361 */
	public NetRequest refreshPayState(NetCallback listener, JkxPaymentSlipRequest body) {
		// Same body class as queryPayState, but a separate path and type 361.
		return build(361, "refreshPayState", listener, body);
	}

	/** 类型 362 */
	public NetRequest queryCityDetail(NetCallback listener, JkxSelectCityRequest body) {
		// Plain request; path "queryCityDetail".
		return build(362, "queryCityDetail", listener, body);
	}

	/** 类型 363 */
	public NetRequest queryCertificateReceivedNum(NetCallback listener, JkxCertificateReceivedNumRequest body) {
		// JkxCertificateReceivedNumRequest is shared by types 363, 364 and 365.
		return build(363, "queryCertificateReceivedNum", listener, body);
	}

	/** 类型 364 */
	public NetRequest receiveOtherCertificate(NetCallback listener, JkxCertificateReceivedNumRequest body) {
		// Shared certificate body class under the "receiveOtherCertificate" path.
		return build(364, "receiveOtherCertificate", listener, body);
	}

	/** 类型 365 */
	public NetRequest queryCertificateReceivedList(NetCallback listener, JkxCertificateReceivedNumRequest body) {
		// Shared certificate body class under the list path.
		return build(365, "queryCertificateReceivedList", listener, body);
	}

	/** 类型 366 */
	public NetRequest requestCarouselMessages(NetCallback listener, JkxClassifiedMessageDetailRequest body) {
		// Shared message body class under the "requestCarouselMessages" path.
		return build(366, "requestCarouselMessages", listener, body);
	}

	/** 类型 382 */
	public NetRequest performanceList(NetCallback listener, JkxPerformanceRecordListRequest body) {
		// Plain request; path "performanceList".
		return build(382, "performanceList", listener, body);
	}

	/** 类型 383 */
	public NetRequest queryPerformanceRecordDetail(NetCallback listener, JkxPerformanceRecordDetailRequest body) {
		// Plain request; path "queryPerformanceRecordDetail".
		return build(383, "queryPerformanceRecordDetail", listener, body);
	}

	/** 类型 385，表单上传 */
	public FormRequest performanceSign(NetCallback listener, JkxPerformanceRecordSignatureRequest body, RequestParams form) {
		// Multipart upload; JkxPerformanceRecordSignatureRequest is shared with
		// performanceSignSecond (type 386).
		return buildForm(385, "performanceSign", listener, body, form);
	}

	/** 类型 386，表单上传 */
	public FormRequest performanceSignSecond(NetCallback listener, JkxPerformanceRecordSignatureRequest body, RequestParams form) {
		// Same body and form handling as performanceSign, under a second path.
		return buildForm(386, "performanceSignSecond", listener, body, form);
	}

	/** 类型 387 */
	public NetRequest requestWdChat(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestWdChat".
		return build(387, "requestWdChat", listener, body);
	}

	/** 类型 390，表单上传 */
	public FormRequest faceLoginSet(NetCallback listener, JkxFaceLoginSetRequest body, RequestParams form) {
		// Multipart upload; JkxFaceLoginSetRequest is also sent without a form by types 391 and
		// 392.
		return buildForm(390, "faceLoginSet", listener, body, form);
	}

	/** 类型 391 */
	public NetRequest saveFaceLoginImage(NetCallback listener, JkxFaceLoginSetRequest body) {
		// Same face login body as the upload above, sent as a plain request.
		return build(391, "saveFaceLoginImage", listener, body);
	}

	/** 类型 392 */
	public NetRequest faceLoginHaveSet(NetCallback listener, JkxFaceLoginSetRequest body) {
		// Plain request with the face login body under the "faceLoginHaveSet" path.
		return build(392, "faceLoginHaveSet", listener, body);
	}

	/** 类型 394 */
	public NetRequest queryServiceBagApplyList(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "queryServiceBagApplyList".
		return build(394, "queryServiceBagApplyList", listener, body);
	}

	/** 类型 395 */
	public NetRequest cancelServiceBagRenewal(NetCallback listener, JkxCancelServiceBagApplyRequest body) {
		// JkxCancelServiceBagApplyRequest is shared with cancelServiceBagApply (type 396).
		return build(395, "cancelServiceBagRenewal", listener, body);
	}

	/** 类型 396 */
	public NetRequest cancelServiceBagApply(NetCallback listener, JkxCancelServiceBagApplyRequest body) {
		// Same body class as the renewal cancel; only the path and type differ.
		return build(396, "cancelServiceBagApply", listener, body);
	}

	/** 类型 397 */
	public NetRequest queryTjtcList(NetCallback listener, JkxZJKTJTCListRequest body) {
		// Plain request; path "queryTjtcList".
		return build(397, "queryTjtcList", listener, body);
	}

	/** 类型 398 */
	public NetRequest requestTJTCDetail(NetCallback listener, JkxZJKTJTCDetailRequest body) {
		// Plain request; path "requestTJTCDetail".
		return build(398, "requestTJTCDetail", listener, body);
	}

	/** 类型 399 */
	public NetRequest requestReportPrimary(NetCallback listener, JkxZJKFullReportRequest body) {
		// JkxZJKFullReportRequest is shared with requestReportSecondary (type 407).
		return build(399, "requestReportPrimary", listener, body);
	}

	/** 类型 400 */
	public NetRequest getOutpatientPayments(NetCallback listener, JkxZJKOutpatientPaymentRequest body) {
		// Plain request; path "getOutpatientPayments".
		return build(400, "getOutpatientPayments", listener, body);
	}

	/** 类型 401 */
	public NetRequest requestCheckTestList(NetCallback listener, JkxZJKCheckTestListRequest body) {
		// Plain request; path "requestCheckTestList".
		return build(401, "requestCheckTestList", listener, body);
	}

	/** 类型 402 */
	public NetRequest requestSignStatus(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestSignStatus".
		return build(402, "requestSignStatus", listener, body);
	}

	/** 类型 404 */
	public NetRequest queryOcrResult(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "queryOcrResult".
		return build(404, "queryOcrResult", listener, body);
	}

	/** 类型 405 */
	public NetRequest rpAuthentication(NetCallback listener, JkxRPAuthenticationRequest body) {
		// Plain request; path "rpAuthentication".
		return build(405, "rpAuthentication", listener, body);
	}

	/** 类型 406 */
	public NetRequest loadResponseList(NetCallback listener, JkxClassifiedMessageDetailRequest body) {
		// Last user of the shared message body class, with type 406.
		return build(406, "loadResponseList", listener, body);
	}

	/** 类型 407 */
	public NetRequest requestReportSecondary(NetCallback listener, JkxZJKFullReportRequest body) {
		// Same report body class as requestReportPrimary (type 399).
		return build(407, "requestReportSecondary", listener, body);
	}

	/** 类型 408 */
	public NetRequest submitReservationInformation(NetCallback listener, JkxZJKPeopleReservationInformationRequest body) {
		// Plain request; path "submitReservationInformation".
		return build(408, "submitReservationInformation", listener, body);
	}

	/** 类型 409 */
	public NetRequest getZjkOrderDetail(NetCallback listener, JkxZJKOrderDetailRequest body) {
		// JkxZJKOrderDetailRequest is shared with updateZjkOrder (type 410).
		return build(409, "getZjkOrderDetail", listener, body);
	}

	/** 类型 410 */
	public NetRequest updateZjkOrder(NetCallback listener, JkxZJKOrderDetailRequest body) {
		// Same body class as the detail query; the path selects the update.
		return build(410, "updateZjkOrder", listener, body);
	}

	/** 类型 411 */
	public NetRequest getZjkOrderList(NetCallback listener, JkxZJKOrderListRequest body) {
		// Plain request; path "getZjkOrderList".
		return build(411, "getZjkOrderList", listener, body);
	}

	/** 类型 412 */
	public NetRequest requestAuthorityPay(NetCallback listener, JkxAuthorityPayRequest body) {
		// Plain request; path "requestAuthorityPay".
		return build(412, "requestAuthorityPay", listener, body);
	}

	/** 类型 413 */
	public NetRequest requestPaySign(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestPaySign".
		return build(413, "requestPaySign", listener, body);
	}

	/** 类型 414 */
	public NetRequest requestBaseInfo(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestBaseInfo".
		return build(414, "requestBaseInfo", listener, body);
	}

	/** 类型 415 */
	public NetRequest queryNewsTabs(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "queryNewsTabs".
		return build(415, "queryNewsTabs", listener, body);
	}

	/** 类型 416 */
	public NetRequest getChatStatus(NetCallback listener, JkxSignedDoctorDetailedRequest body) {
		// Takes JkxSignedDoctorDetailedRequest; path "getChatStatus".
		return build(416, "getChatStatus", listener, body);
	}

	/** 类型 417 */
	public NetRequest requestLogout(NetCallback listener, JkxRequsetBase body) {
		// Still built with the current session header, so the server receives the id being logged
		// out; clearing sessionId or the user afterwards is left to the caller.
		return build(417, "requestLogout", listener, body);
	}

	/** 类型 418 */
	public NetRequest requestServiceUrl(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestServiceUrl".
		return build(418, "requestServiceUrl", listener, body);
	}

	/** 类型 419 */
	public NetRequest queryVaccinationChildren(NetCallback listener, JkxRequsetBase body) {
		// Base body, unlike requestVaccination (type 214), which has its own class.
		return build(419, "queryVaccinationChildren", listener, body);
	}

	/** 类型 420 */
	public NetRequest requestCardBindBase(NetCallback listener, JkxRequsetBase body) {
		// Base body; path "requestCardBindBase", the last endpoint, with type 420.
		return build(420, "requestCardBindBase", listener, body);
	}
}
