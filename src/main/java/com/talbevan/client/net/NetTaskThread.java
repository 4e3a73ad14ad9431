package com.talbevan.client.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talbevan.client.rsp.obj.JkxExerciseStatusResponse;
import com.talbevan.client.rsp.obj.JkxHealthFileResponse;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHealthResponseList;
import com.talbevan.client.tool.TimeUtils;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.talbevan.client.AppState;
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
import com.talbevan.client.rqt.obj.JkxChangeInfoRequest;
import com.talbevan.client.rqt.obj.JkxCheapBusinessRequest;
import com.talbevan.client.rqt.obj.JkxCillectRequest;
import com.talbevan.client.rqt.obj.JkxClassifiedMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxCollectHospitalRequest;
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
import com.talbevan.client.rqt.obj.JkxOrderPjRequest;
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
import com.talbevan.client.rqt.obj.JkxQueryPointsDetailedRequest;
import com.talbevan.client.rqt.obj.JkxQueryServiceBagListRequest;
import com.talbevan.client.rqt.obj.JkxQuerySignBloodPressureRequest;
import com.talbevan.client.rqt.obj.JkxQuestionnaireSurveyRequest;
import com.talbevan.client.rqt.obj.JkxRPAuthenticationRequest;
import com.talbevan.client.rqt.obj.JkxRecommandHYRequest;
import com.talbevan.client.rqt.obj.JkxRegistAppRequest;
import com.talbevan.client.rqt.obj.JkxRelocationRequest;
import com.talbevan.client.rqt.obj.JkxRenewalMessageDetailRequest;
import com.talbevan.client.rqt.obj.JkxRequsetBase;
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
import com.talbevan.client.rsp.obj.JkxWisdomPensionResponse;
import java.util.ArrayList;
import org.apache.http.message.BasicNameValuePair;
import android.net.ConnectivityManager;
import com.talbevan.client.rsp.obj.ADVICEResponse;
import com.talbevan.client.rsp.obj.HISTORYResponse;
import com.talbevan.client.rsp.obj.JkxBloodPressureStatisticResponse;
import com.talbevan.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.talbevan.client.rsp.obj.JkxMyEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxMyEvaluationItemResponse;
import com.talbevan.client.rsp.obj.JkxVaccinationPageResponse;
import com.talbevan.client.rsp.obj.JkxVaccinationResponse;
import com.talbevan.client.rsp.obj.LineDataAFTERResponse;
import com.talbevan.client.rsp.obj.LineDataBeforeResponse;
import com.talbevan.client.rsp.obj.PieDataResponse;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRRes;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRResList;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponseList;
import com.talbevan.client.rsp.obj.JkxFamilyMemberListResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxSystemMessageChildResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.talbevan.client.rsp.obj.JkxmenResponse;
import com.talbevan.client.rsp.obj.JkxmentResponseList;
import com.talbevan.client.rsp.obj.JkxAddFriendResponse;
import com.talbevan.client.rsp.obj.JkxDepartmentResponse;
import com.talbevan.client.rsp.obj.JkxHealthDzblListResponse;
import com.talbevan.client.rsp.obj.JkxHealthDzblResponse;
import com.talbevan.client.rsp.obj.JkxHyResponse;
import com.talbevan.client.rsp.obj.JkxOrderConfirmResponse;
import com.talbevan.client.rsp.obj.JkxQueryDepartmentResponseList;
import com.talbevan.client.rsp.obj.JkxQueryHyResponseList;
import com.talbevan.client.rsp.obj.JkxSelectCollectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectCollectHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxSystemMessageResponse;
import com.talbevan.client.rsp.obj.JkxSystemMessageResponseList;
import com.talbevan.client.rsp.obj.JkxUpdateAppResponse;
import com.talbevan.client.rsp.obj.HospitalXq;
import com.talbevan.client.rsp.obj.JkxAllOrderResponse;
import com.talbevan.client.rsp.obj.JkxAllOrderResponseList;
import com.talbevan.client.rsp.obj.JkxCardsInfoResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponse;
import com.talbevan.client.rsp.obj.JkxFriendsInfoResponseList;
import com.talbevan.client.rsp.obj.JkxLoginAppResponse;
import com.talbevan.client.rsp.obj.JkxQueryHospitalXqResponse;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponse;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponseList;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponse;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponseList;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponse;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponseList;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxSelectSectionResponse;
import com.talbevan.client.rsp.obj.JkxSelectSectionResponseList;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponse;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponseList;
import com.talbevan.client.rsp.obj.JkxBookDateResponse;
import com.talbevan.client.rsp.obj.JkxDateResponse;
import com.talbevan.client.rsp.obj.JkxDeleteBloodSugarRecordResponse;
import com.talbevan.client.rsp.obj.JkxEvaluateResponse;
import com.talbevan.client.rsp.obj.JkxHealthCardBindResponse;
import com.talbevan.client.rsp.obj.JkxQueryPointsDetailedResponse;
import com.talbevan.client.rsp.obj.JkxQueryPointsDetailedResponseList;
import com.talbevan.client.rsp.obj.JkxRegisteredSourceResponse;
import com.talbevan.client.rsp.obj.JkxRegisteredSourceResponseDateList;
import com.talbevan.client.rsp.obj.JkxRegisteredSourceResponsePageList;
import com.talbevan.client.rsp.obj.JkxRegisteredSourceResponseTimeList;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxSignHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSignHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxUserInfoResponse;
import java.util.Iterator;
import com.talbevan.client.rsp.obj.JkxBASEAGENCYRes;
import com.talbevan.client.rsp.obj.JkxBabyBindResponse;
import com.talbevan.client.rsp.obj.JkxBraceletDataUploadResponse;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponse;
import com.talbevan.client.rsp.obj.JkxCheapBusinessResponseList;
import com.talbevan.client.rsp.obj.JkxDepartMenResponse;
import com.talbevan.client.rsp.obj.JkxDepartMentResponseList;
import com.talbevan.client.rsp.obj.JkxDoctorTeamResponse;
import com.talbevan.client.rsp.obj.JkxDoctorTeamResponseList;
import com.talbevan.client.rsp.obj.JkxEditFamilyInfoResponse;
import com.talbevan.client.rsp.obj.JkxNetPointResponse;
import com.talbevan.client.rsp.obj.JkxNetPointResponseList;
import com.talbevan.client.rsp.obj.JkxNotificationBroadResponse;
import com.talbevan.client.rsp.obj.JkxNotificationBroadResponseList;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponseList;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.rsp.obj.DoctorAdviceResponse;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponse;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponseList;
import com.talbevan.client.rsp.obj.JkxGetBindDeviceInfoResponse;
import com.talbevan.client.rsp.obj.JkxIsSignResultResponse;
import com.talbevan.client.rsp.obj.JkxMySignDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponseList;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponseList;
import com.talbevan.client.rsp.obj.JkxUpdateHomeAuthorizesResponse;
import com.talbevan.client.rsp.obj.JkxC020003Response;
import com.talbevan.client.rsp.obj.JkxC020003ResponseList;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.rsp.obj.JkxC020007ResponseList;
import com.talbevan.client.rsp.obj.JkxC020015Response;
import com.talbevan.client.rsp.obj.JkxC020015ResponseList;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.rsp.obj.JkxSubmitBindDeviceResponse;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.rsp.obj.JkxB020011Response;
import com.talbevan.client.rsp.obj.JkxB020011ResponseList;
import com.talbevan.client.rsp.obj.JkxDesignatedHospitalResponse;
import com.talbevan.client.rsp.obj.JkxDesignatedHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxFamilyMemberList;
import com.talbevan.client.rsp.obj.JkxMessagePjResponse;
import com.talbevan.client.rsp.obj.JkxQueryBindResponse;
import com.talbevan.client.rsp.obj.JkxQueryBindResponseList;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponseList;
import com.talbevan.client.rsp.obj.JkxQueryFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.talbevan.client.rsp.obj.JkxUnbindResponse;

/**
 * 单个网络请求任务处理线程
 */
public class NetTaskThread implements Runnable {
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 任务实体类
	 */
	private NetRequest mTask;
	/**
	 * 网络连接类
	 */
	private HttpNetClient mConnect;
	/**
	 * 任务处理完成回调函数
	 */
	private NetTaskManager.TaskCompleteCallback mCallBack;
	/**
	 * 任务是否被手动取消
	 */
	private boolean mCancel;
	/**
	 * 请求成功请求数据的解析
	 */
	private Gson mGson = new Gson();
	/**
	 * 指定解析数据的返回结构
	 */
	private Class<?> clazz = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param task
	 *            网络请求任务
	 * @param callback
	 *            任务结束回调
	 */
	public NetTaskThread(Context context, NetRequest task,
			NetTaskManager.TaskCompleteCallback callback) {
		mContext = context;
		mTask = task;
		mCallBack = callback;
		mCancel = false;
		// Each task gets its own client, whose getResult is read after the request finishes.
		mConnect = new HttpNetClient(mContext);
	}
	public void setClassT(Class<?> clazz){
		this.clazz = clazz;
	}

	/**
	 * 启动一个单独的线程开始执行任务
	 */
	public void start() {
		// Each call starts a new thread, so calling start twice runs the request twice.
		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * 任务执行，根据任务的不同类型，执行不同的请求
	 */
	public void run() {

		// 判断当前是否有可用网络，没有则报错
		if (!isOpenNetwork()) {
			if (mTask.listener != null) {
				mTask.listener.netError(mTask.requestType,
						"当前无可用网络,请设置网络");
			}
			mCallBack.onComplete(mTask.requestType);
			return;
		}
		// 是否手动上层手动取消该任务，如果是则不再向下执行操作
		if (mCancel) {
			if (mTask.listener != null) {
				mTask.listener.cancel(mTask.requestType);
			}
			mCallBack.onComplete(mTask.requestType);
			return;
		}

		// URL地址为空，该请求为错误请求
		if ((mTask.url == null) || (mTask.url.equals(""))) {
			if (mTask.listener != null) {
				mTask.listener.netError(mTask.requestType, "网络地址错误");
			}
			mCallBack.onComplete(mTask.requestType);
			return;
		}

		// Only 100 counts as success. An exception from any request method is mapped to 208, so it
		// takes the failure path.
		int nTaskResult = 0;// 请求结果,默认为请求失败的情况

		// 根据不同的请求类型完成不同的请求操作
		switch (mTask.requestType) {
		case 101:
		case 235:
		case 289:
		case 197:
		case 284:
		case 306:
		case 319:
		case 318:
		case 309:
		case 345:
		case 346:
		case 347:
		case 330:
		case 332:
		case 333:
		case 385:
		case 386:
		case 390:
			// These types send their body through requestWithParams and every unlisted type uses
			// postRequest. Type 100 is a download and does not read requestBody.
			List<NameValuePair> params = getRequestData(mTask.requestBody);
			logPrint(true);
			try {
				nTaskResult = mConnect.requestWithParams(mTask, params);
			} catch (Exception e) {
				nTaskResult = 208;
			}
			break;
		case 100:
			logPrint(true);
			try {
				nTaskResult = mConnect.downloadFile(mTask);
			} catch (Exception e) {
				nTaskResult = 208;
			}
			break;
		default:

			List<NameValuePair> params2 = getRequestData(mTask.requestBody);
			logPrint(true);
			try {
				nTaskResult = mConnect.postRequest(mTask, params2);
			} catch (Exception e) {
				nTaskResult = 208;
			}
			break;
		}
		logPrint(false);

		// This check runs again after the request because cancel may be set while the request is
		// blocking. A cancelled task discards even a successful result.
		if (mCancel) {
			// 任务在执行期间被上层取消，则不再向下执行操作，直接结束并调用任务完成回调函数
			if (mTask.listener != null) {
				mTask.listener.cancel(mTask.requestType);
			}
			mCallBack.onComplete(mTask.requestType);
			return;
		} else if (nTaskResult != HttpNetClient.RESULT_SUCCESS) {
			// 任务请求失败，则给出相对应的提示，并调用任务完成回调函数
			if (mTask.listener != null) {
				// On failure, the body may still carry a "msg" to show. A non-JSON body or a
				// missing msg falls back to the generic text.
				String result = mConnect.getResult();
				if (TextUtils.isEmpty(result)) {
					mTask.listener.netError(mTask.requestType, "网络连接错误");
				} else {
					String msg = null;
					try {
						JSONObject obj = new JSONObject(result);
						if (!obj.isNull("msg"))
							msg = obj.getString("msg");
					} catch (JSONException e) {

					}
					mTask.listener.netError(mTask.requestType,
							msg != null ? msg : "网络连接错误");
				}
			}
			mCallBack.onComplete(mTask.requestType);
			return;
		} else {
			// 请求成功的情况下，解析出数据，并调用任务监听器的数据获得函数，返回给主线程
			String result = mConnect.getResult();
			parserClassNetData(result);
			return;
		}
	}

	/**
	 * 检查返回的状态码，解析返回的数据并交给任务监听器
	 */
	private void parserClassNetData(String result) {
		// Request types 267 and 355 return here without calling the listener or onComplete.
		switch (mTask.requestType) {
		case 267:
		case 355:
			return;
		default:
			try {
				String msgJsonCode = "";
				String msgCode = "";
				if(result == null){
					result = "";
				}
				// A null body becomes "", so the constructor throws JSONException instead of
				// NullPointerException. The catch then lets the method go on to the data step.
				JSONObject jsonObj = new JSONObject(result);
				if (!jsonObj.isNull("code")) {
					msgJsonCode = jsonObj.getString("code");
				}
				if (!jsonObj.isNull("msg")) {
					msgCode = jsonObj.getString("msg");
				}
				
				// Code "200998" is reported straight away with the server's msg. The expiry check
				// is skipped.
				if("200998".equals(msgJsonCode)){
					if (mTask.listener != null)
						mTask.listener.netError(mTask.requestType, msgCode);
					mCallBack.onComplete(mTask.requestType);
					return;
				}
				
				// These three codes end the task here only when TimeUtils.isExpired is true, which
				// also logs msg. Otherwise they fall through to the check below, which still
				// reports them through netError because they are not "200200".
				if("200800".equals(msgJsonCode) || "200600".equals(msgJsonCode) || "200400".equals(msgJsonCode)){
                    if (TimeUtils.isExpired(mContext)){
                    	if (mTask.listener != null)
                    		mTask.listener.netError(mTask.requestType,msgCode);
                    	mCallBack.onComplete(mTask.requestType);
                    	Log.e("ERROR:",msgCode);
    					return;
                    }
				}
				
				//处理错误的统一接口及提示
				if (!TextUtils.isEmpty(msgJsonCode)) {
					if(!"200200".equals(msgJsonCode)){
						if (mTask.listener != null)
							mTask.listener.netError(mTask.requestType,
									msgCode);
						mCallBack.onComplete(mTask.requestType);
						return;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String data = null;
		try {
			JSONObject jsonObject = new JSONObject(result==null?"":result);
			// The "data" field is unwrapped only when "data" and "msg" are both present and
			// non-null. Otherwise the whole body is passed on. If those two are present but "code"
			// is missing, getString throws and data stays null.
			if (!jsonObject.isNull("data") && !jsonObject.isNull("msg")
					&& !TextUtils.isEmpty(jsonObject.getString("code"))) {
				Object dataObj = jsonObject.get("data");
				data = dataObj.toString();
			}else{
				data=result;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		//指定解析数据结构
		if(clazz != null){
			Object  p = parserClassTNetData(data);
			// Cancel is checked again after parsing so that a cancel during parsing is still
			// honoured.
			if (mCancel) {
				// 任务在执行期间被上层取消，则不再向下执行操作，直接结束并调用任务完成回调函数
				if (mTask.listener != null) {
					mTask.listener.cancel(mTask.requestType);
				}
				mCallBack.onComplete(mTask.requestType);
			} else {
				if (mTask.listener != null) {
					mTask.listener.loadData(mTask.requestType, p);
				}
				mCallBack.onComplete(mTask.requestType);
			}
		}else{
			
			JkxResponseBase p = parserNetData(data);
			if (mCancel) {
				// 任务在执行期间被上层取消，则不再向下执行操作，直接结束并调用任务完成回调函数
				if (mTask.listener != null) {
					mTask.listener.cancel(mTask.requestType);
				}
				mCallBack.onComplete(mTask.requestType);
			} else {
				if (mTask.listener != null) {
					mTask.listener.loadData(mTask.requestType, p);
				}
				mCallBack.onComplete(mTask.requestType);
			}
		}
	}

	/**
	 * 将数据解析为指定的返回结构类型
	 */
	private Object parserClassTNetData(String result) {
        return mGson.fromJson(result, clazz);
    }

	/**
	 * 解析从服务器获得的数据，返回给监听器
	 * 
	 * @param result
	 *            网络数据
	 * @return 任务返回数据实体类
	 */
	private JkxResponseBase parserNetData(String result) {
		JkxResponseBase p = null;
		// Null data yields null, and loadData then receives null.
		if(result == null){
			return null;
		}

		// An unlisted type leaves p null, and the listener still gets loadData with null. Types
		// 208 and 237 share one parser, and so do 195 and 239, and 153 and 246.
		switch (mTask.requestType) {

		case 132:
			p = parserSystemMessageData(result);
			break;
		case 131:
			p = parserDzblData(result);
			break;
		case 103:
			p = parserUpdateAppData(result);
			break;
		case 104:
			p = parserLoginData(result);
			break;
		case 108:
			p = parserAllOrderData(result);
			break;
		case 109:
			p = parserFriendsInfoData(result);
			break;
		case 111:
			p = parserSelectHospitalData(result);
			break;
		case 112:
		case 130:
			p = parserHealthIndexData(result);
			break;
		case 117:
		case 354:
			p = parserQueryNewData(result);
			break;
		case 116:
			p = parserUserInfoData(result);
			break;
		case 121:
			p = parserOrderConfirmData(result);
			break;
		case 120:
			p = parserQueryHyData(result);
			break;
		case 119:
			p = parserQueryDepartmentData(result);
			break;
		case 118:
			p = parserQueryHospitalXqData(result);
			break;
		case 122:
			p = parserSelectDoctorData(result);
			break;
		case 123:
			p = parserSelectSectionData(result);
			break;

		case 124:
			p = parserDoctorAppointmentTimeData(result);
			break;

		case 126:
			p = parserAddFriendInfoData(result);
			break;
		case 151:
			p = parserQueryNewEvaluationData(result);
			break;
		case 153:
		case 246:
			p = parserQueryEvaluationDataData(result);
			break;
		case 152:
		case 154:
			p = parserQueryEvaluationNumberData(result);
			break;
		case 155:
			p = parserQueryMyEvaluationDataData(result);
			break;
		case 157:
			p = parserQueryHyDataTime(result);
			break;
		case 159:
			p = parserCollectHospitalListData(result);
			break;
		case 161:
			p = parserSelectHealthData(result);
			break;
		case 162:
			p = parserSearchHospitalData(result);
			break;
		case 163:
			p = parserQueryAreaResponseList(result);
			break;
		case 164:
			p = parserQueryThridPartyAppsInfo(result);
			break;
		case 166:
			p = parserQueryPointsDetailed(result);
			break;
		case 176:
			p = parserAddSignFriendsData(result);
			break;
		case 178:
			p = parserModifySignFriendsData(result);
			break;
		case 177:
			p = parserQueryFriendsData(result);
			break;
		case 168:
			p = parserSignDoctorData(result);
			break;
		case 182:
			p = parserMySignDoctorData(result);
			break;
		case 175:
			p = parserIsSignDoctorData(result);
			break;
		case 174:
			p = parserSignData(result);
			break;
		case 172:
			p = parserSignDoctorEvaluationData(result);
			break;
		case 171:
		case 197:
			p = parserEvaluationData(result);
			break;
		case 173:
		case 320:
			p = parserSignDoctorDetailsData(result);
			break;
		case 180:
			p = parserQueryCancelSignReasonData(result);
			break;
		case 181:
			p = parserCommitSignReasonData(result);
			break;
		case 184:
			p = parserAddSignBloodPressureData(result);
			break;
		case 185:
			p = parserDeleteSignBloodPressureData(result);
			break;
		case 183:
			p = parserSignBloodPressureData(result);
			break;
		case 187:
			p = parserSendSignBloodPressureDoctorData(result);
			break;
		case 186:
			p = parserQueryAreaNewResponseList(result);
			break;
		case 188:
			p = parserSignEvaluationData(result);
			break;
		case 189:
			p = parserQueryC020007ResponseList(result);
			break;
		case 190:
			p = parserQureyC020015ResponseList(result);
			break;
		case 191:
			p = parserQureyC020003ResponseList(result);
			break;
		case 192:
			p = parserEventB020011Response(result);
			break;
		case 193:
			p = parserSelectHealthDetailsData(result);
			break;
		case 194:
			p = parserQueryMessagePj(result);
			break;
		case 195:
			p = parseFamilyMemberData(result);
			break;
		case 196:
			p = parseCategoryListData(result);
			break;
		case 198:
			p = parserQueryHealthKindResultData(result);
			break;
		case 200:
			p = parserSignHealthKindResultData(result);
			break;
		case 201:
			p = parserQueryBloodSugarResult(result);
			break;
		case 202:
			p = parserDeleteBloodSugar(result);
			break;
		case 203:
			p = parserAddBloodSugarResullt(result);
			break;
		case 204:
			p = parserEditSignFriendsData(result);
			break;
		case 205:
			p = parserBloodSugarStatisticData(result);
			break;
		case 207:
			p = parserBloodPressureStatisticData(result);
			break;
		case 206:
			p = parserDateInfo(result);
			break;
		case 208:
			p = parserHealthCardBind(result);
			break;
		case 209:
			p = parserCheapBusinessList(result);
			break;
		case 210:
			p = parserNetPointList(result);
			break;
		case 211:
			p = parserNotificationBroadList(result);
			break;

		case 212:
			p = parserDesignatedHospitalData(result);
			break;
		case 213:
			p = parserDoctorTeamList(result);
			break;
		case 214:
			p = parserVaccinationData(result);
			break;
		case 215:
			p = parserBabyInfo(result);
			break;
		case 217:
			p = parserUploadbraceletData(result);
			break;
		case 223:
			p = parserSelectHospitalDatas(result);
			break;
		case 224:
			p = parserDepartmentList(result);
			break;
		case 234:
			p = parserSelfHelpData(result);
			break;
		case 101:
			p = parserUploadFile(result);
			break;
		case 237:
			p = parserHealthCardBind(result);
			break;
		case 239:
			p = parseFamilyMemberData(result);
			break;
		case 249:
			p = parserQueryBindResult(result);
			break;
		case 250:
			p = parserGetBindDeviceInfoResult(result);
			break;
		case 251:
			p = parserFamilyMemberData(result);
			break;
		case 252:
			p = parserBindDeviceResult(result);
			break;
		case 253:
			p = parserUnBindDEviceResult(result);
			break;
		case 258:
			p = parserUpdateHomeAuthorizeData(result);
			break;
		case 321:
			p = parserHealthFileData(result);
			break;
		case 334:
			p = parserExerciseSignatureInfo(result);
			break;
		case 366:
			p = parserCarouselSystemMessageData(result);
			break;
		default:
			break;
		}

		return p;
	}

	/**
	 * Missing or null fields stay unset. Unparseable input still returns an empty response, not
	 * null.
	 */
	private JkxResponseBase parserExerciseSignatureInfo(String jsonString) {
		JkxExerciseStatusResponse response = new JkxExerciseStatusResponse();
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			if (!jsonObj.isNull("IS_SIGNATURE")) {
				response.setIS_SIGNATURE(jsonObj.getString("IS_SIGNATURE"));
			}
			if (!jsonObj.isNull("SIGNATURE_IMG")) {
				response.setSIGNATURE_IMG(jsonObj.getString("SIGNATURE_IMG"));
			}
			if (!jsonObj.isNull("is24H")) {
				response.setIs24H(jsonObj.getString("is24H"));
			}
			if (!jsonObj.isNull("isDispose")) {
				response.setIsDispose(jsonObj.getString("isDispose"));
			}
			if (!jsonObj.isNull("RESULT")) {
				response.setRESULT(jsonObj.getString("RESULT"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return response;
	}

	private JkxResponseBase parserHealthFileData(String jsonString) {
		// The list branch is taken only when RECORD_TYPE is the string "1". A missing RECORD_TYPE
		// throws here and selects the single-object branch.
		boolean jsonFlag = false;
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			String status = jsonObj.getString("RECORD_TYPE");
			if ("1".equals(status)) {
				jsonFlag = true;
			}
		} catch (JSONException e) {
			jsonFlag = false;
			e.printStackTrace();
		}

		if (jsonFlag) {
			JkxSelectHealthResponseList response = new JkxSelectHealthResponseList();
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				if (!jsonObj.isNull("PAGE")) {
					JSONArray jsonArray = jsonObj.getJSONArray("PAGE");
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each PAGE element must be an object. Otherwise getJSONObject throws
							// and the whole result becomes null.
							JSONObject item = jsonArray.getJSONObject(i);
							JkxQueryBrChildResponse child = new JkxQueryBrChildResponse();
							// URL
							if (!item.isNull("URL")) {
								child.setURL(item.getString("URL"));
							}
							if (!item.isNull("SERVICE_ID")) {
								child.setSERVICE_ID(item
										.getString("SERVICE_ID"));
							}
							if (!item.isNull("SERVICE_NAME")) {
								child.setARCHIVES_NAME(item
										.getString("SERVICE_NAME"));
							}
							if (!item.isNull("SERVICE_TYPE")) {
								child.setType(item
										.getString("SERVICE_TYPE"));
							}
							if (!item.isNull("SOURCE")) {
								child.setSOURCE(item.getString("SOURCE"));
							}
							// 档案日期
							if (!item.isNull("INVESTIGATE_DATE")) {
								child.setARCHIVES_DATE(item
										.getString("INVESTIGATE_DATE"));
							}
							// 就诊医院
							if (!item.isNull("OH")) {
								child.setHospital(item.getString("OH"));
							}
							// 就诊科室
							if (!item.isNull("DT")) {
								child.setDepartment(item.getString("DT"));
							}
							if (!item.isNull("SFCODE")) {
								child.setSfcode(item.getString("SFCODE"));
							}
							if (!item.isNull("NAME")) {
								child.setName(item.getString("NAME"));
							}
							response.setmListJg(child);
						}
					}
				}
			} catch (JSONException e) {
				// Any JSON error inside the list returns null instead of a partly filled response.
				response = null;
			}
			return response;
		} else {
			JkxHealthFileResponse response = new JkxHealthFileResponse();
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				// URL
				if (!jsonObj.isNull("URL")) {
					response.setURL(jsonObj.getString("URL"));
				}
				// PARAM
				if (!jsonObj.isNull("PARAM")
						&& !TextUtils.isEmpty(jsonObj.getString("PARAM"))) {
					response.setPARAM(jsonObj.getString("PARAM"));
				} else if (!jsonObj.isNull("PARAM_JSON")) {
					response.setPARAM(jsonObj.getJSONObject("PARAM_JSON")
							.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return response;
		}

	}

  
  // Builds the form parameters for the current task's request type.
  private List<NameValuePair> getRequestData(JkxRequsetBase base)
  {
    // A null base gives null, but a requestType with no case gives an empty list, so code using
    // the result has to handle both. After this check base is not read again. Every case takes its
    // fields from this.mTask.requestBody instead.
    if (base == null) {
      return null;
    }
    // A new list is made per call. Pairs keep the order in which they are added, and a List keeps
    // a repeated key as a separate pair.
    List<NameValuePair> list = new ArrayList<>();
    // requestType picks both the class requestBody is cast to and the exact set of keys. If the
    // body is of another class, the cast throws ClassCastException before any pair is added. A
    // null requestBody passes the cast and fails at the first getter with NullPointerException;
    // the check on base above does not catch that unless base is the same object. Numbers with no
    // case, such as 102 or 114, fall through to default.
    switch (this.mTask.requestType)
    {
    case 101: 
    {
      JkxHealthInputRequest request = (JkxHealthInputRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("WCH_CONTENT", request.getWCH_CONTENT()));
      list.add(new BasicNameValuePair("WCH_NAME", request.getWCH_NAME()));
      list.add(new BasicNameValuePair("HOS_NAME", request.getHOS_NAME()));
      list.add(new BasicNameValuePair("DEPT_NAME", request.getDEPT_NAME()));
      list.add(new BasicNameValuePair("WCH_TIME", request.getWCH_TIME()));
      list.add(new BasicNameValuePair("WCH_IMG", request.getWCH_IMG()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("WCH_IMG", request.getWCH_IMG()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 103: 
    {
      JkxUpdateAppRequest request = (JkxUpdateAppRequest)this.mTask.requestBody;
      // AV_TYPE takes getmType. Case 265 sends AV_TYPE from a different class's getAV_TYPE.
      list.add(new BasicNameValuePair("AV_TYPE", request.getmType()));
      list.add(new BasicNameValuePair("AV_CHANNEL", request.getAV_CHANNEL()));
      list.add(new BasicNameValuePair("AV_VERSION", request.getAV_VERSION()));
      return list;
    }
    case 104: 
    {
      JkxLoginAppRequest request = (JkxLoginAppRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MOBILE", request.getmAccount()));
      list.add(new BasicNameValuePair("SFCODE", request.getmIDCard()));
      // PASSWORD takes getmPasswordMD5. Case 105 reads the same getter name for PASSWORD, and 107
      // reads it for NEW_PASSWORD.
      list.add(new BasicNameValuePair("PASSWORD", request.getmPasswordMD5()));
      list.add(new BasicNameValuePair("DEVICE_TYPE", request.getmDevcieType()));
      list.add(new BasicNameValuePair("DEVICE_ID", request.getmDevcieID()));
      return list;
    }
    case 105: 
    {
      JkxRegistAppRequest request = (JkxRegistAppRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("NAME", request.getmRealName()));
      list.add(new BasicNameValuePair("PASSWORD", request.getmPasswordMD5()));
      list.add(new BasicNameValuePair("SFCODE", request.getmIdNumber()));
      list.add(new BasicNameValuePair("MOBILE", request.getmPhone()));
      list.add(new BasicNameValuePair("TYPE", request.getmTYPE()));
      list.add(new BasicNameValuePair("GENDER", request.getmGENDER()));
      list.add(new BasicNameValuePair("SECURITY_CODE", request.getmValidateCode()));
      return list;
    }
    case 106: 
    {
      JkxValidateCodeAppRequest request = (JkxValidateCodeAppRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MOBILE", request.getmPhone()));
      list.add(new BasicNameValuePair("RANDOM_NUMBER", request.getmRandomNumber()));
      list.add(new BasicNameValuePair("TYPE", request.getmType()));
      return list;
    }
    case 107: 
    {
      JkxFindPasswordRequest request = (JkxFindPasswordRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SECURITY_CODE", request.getmValidateCode()));
      list.add(new BasicNameValuePair("MOBILE", request.getmPhone()));
      list.add(new BasicNameValuePair("NEW_PASSWORD", request.getmPasswordMD5()));
      return list;
    }
    case 108: 
    {
      JkxQueryListRequest request = (JkxQueryListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ORDER_TYPE", request.getORDER_TYPE()));
      // Cases 108 and 109 page with getmPageNo and getmPageSize. Case 195 reads getPAGE_NO and
      // getPAGE_SIZE on the same class. These are separate getters, so fill the pair that each
      // type reads.
      list.add(new BasicNameValuePair("PAGE_NO", request.getmPageNo()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getmPageSize()));
      return list;
    }
    case 109: 
    {
      JkxQueryListRequest request = (JkxQueryListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getmPageNo()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getmPageSize()));
      return list;
    }
    case 110: 
    {
      JkxDeleteItemRequest request = (JkxDeleteItemRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("FRIEND_ID", request.getmItemId()));
      return list;
    }
    case 111: 
    {
      JkxSelectHospitalRequest request = (JkxSelectHospitalRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AREA_ID", request.getmAreaID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getmAreaLevel()));
      list.add(new BasicNameValuePair("HOS_LEVEL", request.getmHospitalLevel()));
      list.add(new BasicNameValuePair("HOS_NAME", request.getmHOS_NAME()));
      list.add(new BasicNameValuePair("HOS_PROVINCE", request.getmHospitalProvince()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getmHospitalPageNo()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getmHospitalPageSize()));
      list.add(new BasicNameValuePair("HOS_TYPE", request.getmHospitalType()));
      return list;
    }
    case 112: 
    {
      JkxHealthIndexRequest request = (JkxHealthIndexRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("IND_EXP", request.getmIndexAbnormal()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getmIndexPageNo()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getmIndexPageSize()));
      return list;
    }
    case 113: 
    {
      JkxQueryDeleteRrderRequest request = (JkxQueryDeleteRrderRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ORDER_ID", request.getORDER_ID()));
      // HOS_ID is filled from getSHOP_ID, so the key and the getter have different names. The same
      // pairing appears in 119, 120, 121, 157 and 196. Renaming either side has to keep the key
      // HOS_ID.
      list.add(new BasicNameValuePair("HOS_ID", request.getSHOP_ID()));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      return list;
    }
    case 115: 
    {
      JkxChangeInfoRequest request = (JkxChangeInfoRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("RESIDENT_SFCODE", request.getmChangeSfcard()));
      list.add(new BasicNameValuePair("RESIDENT_NAME", request.getmChangeName()));
      list.add(new BasicNameValuePair("RESIDENT_GENDER", request.getmChangeSex()));
      list.add(new BasicNameValuePair("RESIDENT_ROFS", request.getmChangeEducation()));
      list.add(new BasicNameValuePair("RESIDENT_MARITAL_STATUS", request.getmChangeMarriage()));
      list.add(new BasicNameValuePair("RESIDENT_PROFESSION", request.getmChangeProfession()));
      list.add(new BasicNameValuePair("RESIDENT_EMAIL", request.getmChangeMail()));
      list.add(new BasicNameValuePair("RESIDENT_PHOTO", request.getmChangePhoto()));
      list.add(new BasicNameValuePair("RESIDENT_PROVINCE", request.getmChangeProvince()));
      list.add(new BasicNameValuePair("RESIDENT_MUNICIPALITY", request.getmChangeCity()));
      list.add(new BasicNameValuePair("RESIDENT_CARD_NUM", request.getmChangeMedicalCard()));
      list.add(new BasicNameValuePair("RESIDENT_AGE", request.getmChangeAge()));
      return list;
    }
    case 117: 
    case 354: 
    {
      // 117 and 354 share these six keys from the same class.
      JkxQueryNewsRequest request = (JkxQueryNewsRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("CATE_ID", request.getCATE_ID()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("KEYWORD", request.getKEYWORD()));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      return list;
    }
    case 118: 
    {
      JkxQueryHospitalXqRequest request = (JkxQueryHospitalXqRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("HOS_NAME", request.getmHospitalName()));
      list.add(new BasicNameValuePair("HOS_ID", request.getmHOS_ID()));
      return list;
    }
    case 119: 
    {
      JkxQueryDepartmentRequest request = (JkxQueryDepartmentRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("HOS_ID", request.getSHOP_ID()));
      list.add(new BasicNameValuePair("PCATE_PID", request.getPCATE_PID()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      return list;
    }
    case 120: 
    {
      JkxQueryHyRequest request = (JkxQueryHyRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      list.add(new BasicNameValuePair("PCATE_ID", request.getPCATE_ID()));
      list.add(new BasicNameValuePair("PRODUCT_ID", request.getPRODUCT_ID()));
      list.add(new BasicNameValuePair("HOS_ID", request.getSHOP_ID()));
      // TYPE is a literal here and is not read from the request. Case 157 sends the same seven
      // keys from the same request class and getters, but with TYPE "2". This literal is all that
      // tells the two requests apart on the wire.
      list.add(new BasicNameValuePair("TYPE", "1"));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      return list;
    }
    case 121: 
    {
      JkxOrderConfirmRequest request = (JkxOrderConfirmRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PRODUCT_ID", request.getPRODUCT_ID()));
      list.add(new BasicNameValuePair("PRODUCT_NAME", request.getPRODUCT_NAME()));
      list.add(new BasicNameValuePair("PRODUCT_PRICE", request.getPRODUCT_PRICE()));
      list.add(new BasicNameValuePair("PCATE_ID", request.getPCATE_ID()));
      list.add(new BasicNameValuePair("PCATE_NAME", request.getPCATE_NAME()));
      list.add(new BasicNameValuePair("IN_CTY", request.getIN_CTY()));
      list.add(new BasicNameValuePair("HOS_ID", request.getSHOP_ID()));
      list.add(new BasicNameValuePair("RECEIVE_NAME", request.getRECEIVE_NAME()));
      list.add(new BasicNameValuePair("RECEIVE_SFCODE", request.getRECEIVE_SFCODE()));
      list.add(new BasicNameValuePair("RECEIVE_MOBILE", request.getRECEIVE_MOBILE()));
      list.add(new BasicNameValuePair("RECEIVE_GENDER", request.getRECEIVE_GENDER()));
      list.add(new BasicNameValuePair("RECEIVE_CARD_NUM", request.getRECEIVE_CARD_NUM()));
      list.add(new BasicNameValuePair("RECEIVE_AGE", request.getRECEIVE_AGE()));
      list.add(new BasicNameValuePair("RECEIVE_ADDR", request.getRECEIVE_ADDR()));
      list.add(new BasicNameValuePair("GUARDIAN_NAME", request.getGUARDIAN_NAME()));
      list.add(new BasicNameValuePair("GUARDIAN_MOBILE", request.getGUARDIAN_MOBILE()));
      list.add(new BasicNameValuePair("GUARDIAN_SFCODE", request.getGUARDIAN_SFCODE()));
      list.add(new BasicNameValuePair("PRODUCT_TIME", request.getPRODUCT_TIME()));
      list.add(new BasicNameValuePair("PRODUCT_PERIOD", request.getPRODUCT_PERIOD()));
      list.add(new BasicNameValuePair("FRIEND_BIRTHDAY", request.getFRIEND_BIRTHDAY()));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      return list;
    }
    case 122: 
    {
      JkxSelectDoctorRequest request = (JkxSelectDoctorRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("KEYWORD", request.getmKey()));
      list.add(new BasicNameValuePair("HOS_NAME", request.getmHospName()));
      list.add(new BasicNameValuePair("PCATE_NAME", request.getmKs()));
      list.add(new BasicNameValuePair("TYPE", request.getmSortMark()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getmDoctorPageNo()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getmDoctorPageSize()));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      return list;
    }
    case 124: 
    {
      JkxQueryAppointmentTimeRequest request = (JkxQueryAppointmentTimeRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("HOS_ID", request.getmHOS_ID()));
      // Key and getter names do not match here. HOS_NAME takes getmAuthor, PCATE_NAME takes
      // getmSummary and PRODUCT_NAME takes getmTitle. A request built for this type must put its
      // values into those getters.
      list.add(new BasicNameValuePair("HOS_NAME", request.getmAuthor()));
      list.add(new BasicNameValuePair("PCATE_NAME", request.getmSummary()));
      list.add(new BasicNameValuePair("PRODUCT_NAME", request.getmTitle()));
      return list;
    }
    case 125: 
    {
      JkxNoticeRequest request = (JkxNoticeRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("FEEDBACK_TEXT", request.getmNoticeContent()));
      return list;
    }
    case 126: 
    {
      JkxAddFriendInfo request = (JkxAddFriendInfo)this.mTask.requestBody;
      list.add(new BasicNameValuePair("FRIEND_NAME", request.getmFriendName()));
      list.add(new BasicNameValuePair("FRIEND_SFCODE", request.getmFriendSfCode()));
      list.add(new BasicNameValuePair("FRIEND_MOBILE", request.getmFriendMobile()));
      list.add(new BasicNameValuePair("FRIEND_CARD_NUM", request.getmFriendCardNum()));
      list.add(new BasicNameValuePair("FRIEND_AGE", request.getmFriendAge()));
      list.add(new BasicNameValuePair("FRIEND_ADDR", request.getmFriendAddr()));
      list.add(new BasicNameValuePair("FRIEND_GENDER", request.getmFriendGender()));
      list.add(new BasicNameValuePair("FRIEND_MARITAL_STATUS", request.getmFriendMaritalStatus()));
      list.add(new BasicNameValuePair("GUARDIAN_NAME", request.getmGuardianName()));
      list.add(new BasicNameValuePair("GUARDIAN_MOBILE", request.getmGuardianMobile()));
      list.add(new BasicNameValuePair("GUARDIAN_SFCODE", request.getmGuardianSfCode()));
      list.add(new BasicNameValuePair("FRIEND_BIRTHDAY", request.getmBirthDay()));
      list.add(new BasicNameValuePair("IS_ADULT", request.getIS_ADULT()));
      return list;
    }
    case 127: 
    {
      JkxAddFriendInfo request = (JkxAddFriendInfo)this.mTask.requestBody;
      // This differs from case 126 only by the leading FRIEND_ID. The other thirteen keys and
      // their getters are the same and in the same order.
      list.add(new BasicNameValuePair("FRIEND_ID", request.getmFriendId()));
      list.add(new BasicNameValuePair("FRIEND_NAME", request.getmFriendName()));
      list.add(new BasicNameValuePair("FRIEND_SFCODE", request.getmFriendSfCode()));
      list.add(new BasicNameValuePair("FRIEND_MOBILE", request.getmFriendMobile()));
      list.add(new BasicNameValuePair("FRIEND_CARD_NUM", request.getmFriendCardNum()));
      list.add(new BasicNameValuePair("FRIEND_AGE", request.getmFriendAge()));
      list.add(new BasicNameValuePair("FRIEND_ADDR", request.getmFriendAddr()));
      list.add(new BasicNameValuePair("FRIEND_GENDER", request.getmFriendGender()));
      list.add(new BasicNameValuePair("FRIEND_MARITAL_STATUS", request.getmFriendMaritalStatus()));
      list.add(new BasicNameValuePair("GUARDIAN_NAME", request.getmGuardianName()));
      list.add(new BasicNameValuePair("GUARDIAN_MOBILE", request.getmGuardianMobile()));
      list.add(new BasicNameValuePair("GUARDIAN_SFCODE", request.getmGuardianSfCode()));
      list.add(new BasicNameValuePair("FRIEND_BIRTHDAY", request.getmBirthDay()));
      list.add(new BasicNameValuePair("IS_ADULT", request.getIS_ADULT()));
      return list;
    }
    case 128: 
    {
      JkxModifyPasswordRequest request = (JkxModifyPasswordRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("OLD_PASSWORD", request.getRESIDENT_OLD_PASSWORD()));
      list.add(new BasicNameValuePair("NEW_PASSWORD", request.getRESIDENT_NEW_PASSWORD()));
      return list;
    }
    case 129: 
    {
      JkxModifyPersonInfoRequest request = (JkxModifyPersonInfoRequest)this.mTask.requestBody;
      // The first twelve keys match case 115's fields without the RESIDENT_ prefix.
      // RESIDENT_ADDRESS keeps the prefix, and four more keys follow. The request classes differ,
      // so the two cases are not interchangeable.
      list.add(new BasicNameValuePair("SFCODE", request.getRESIDENT_SFCODE()));
      list.add(new BasicNameValuePair("NAME", request.getRESIDENT_NAME()));
      list.add(new BasicNameValuePair("GENDER", request.getRESIDENT_GENDER()));
      list.add(new BasicNameValuePair("ROFS", request.getRESIDENT_ROFS()));
      list.add(new BasicNameValuePair("MARITAL_STATUS", request.getRESIDENT_MARITAL_STATUS()));
      list.add(new BasicNameValuePair("PROFESSION", request.getRESIDENT_PROFESSION()));
      list.add(new BasicNameValuePair("EMAIL", request.getRESIDENT_EMAIL()));
      list.add(new BasicNameValuePair("PHOTO", request.getRESIDENT_PHOTO()));
      list.add(new BasicNameValuePair("PROVINCE", request.getRESIDENT_PROVINCE()));
      list.add(new BasicNameValuePair("MUNICIPALITY", request.getRESIDENT_MUNICIPALITY()));
      list.add(new BasicNameValuePair("CARD_NUM", request.getRESIDENT_CARD_NUM()));
      list.add(new BasicNameValuePair("AGE", request.getRESIDENT_AGE()));
      list.add(new BasicNameValuePair("RESIDENT_ADDRESS", request.getRESIDENT_ADDRESS()));
      list.add(new BasicNameValuePair("GW_AC_CODE", request.getGW_AC_CODE()));
      list.add(new BasicNameValuePair("NH_CODE", request.getNH_CODE()));
      list.add(new BasicNameValuePair("NH_AC_CODE", request.getNH_AC_CODE()));
      list.add(new BasicNameValuePair("HOME_AC_ID", request.getHOME_AC_ID()));
      return list;
    }
    case 130: 
    {
      JkxHealthIndexHistoryRequest request = (JkxHealthIndexHistoryRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("IND_CODE", request.getIND_CODE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 131: 
    case 322: 
    {
      JkxRequsetBase request = this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 132: 
    {
      JkxSystemMessageRequest request = (JkxSystemMessageRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 133: 
    case 134: 
    {
      // 133 and 134 both send MOBILE and SECURITY_CODE.
      JkxVerifyCodeRequest request = (JkxVerifyCodeRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MOBILE", request.getmPhone()));
      list.add(new BasicNameValuePair("SECURITY_CODE", request.getmValidateCode()));
      return list;
    }
    case 135: 
    {
      JkxOrderPjRequest request = (JkxOrderPjRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SHOP_ID", request.getSHOP_ID()));
      list.add(new BasicNameValuePair("PRODUCT_ID", request.getPRODUCT_ID()));
      list.add(new BasicNameValuePair("SRATING_SCORE1", request.getSRATING_SCORE1()));
      list.add(new BasicNameValuePair("SRATING_SCORE2", request.getSRATING_SCORE2()));
      list.add(new BasicNameValuePair("SRATING_SCORE3", request.getSRATING_SCORE3()));
      list.add(new BasicNameValuePair("SRATING_TEXT1", request.getSRATING_TEXT1()));
      list.add(new BasicNameValuePair("SRATING_TEXT2", request.getSRATING_TEXT2()));
      list.add(new BasicNameValuePair("ORDER_ID", request.getORDER_ID()));
      return list;
    }
    case 150: 
    {
      JkxEvaluationRequest request = (JkxEvaluationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SOURCE", request.getSOURCE()));
      String doctorId = request.getDOCTOR_ID();
      // Unlike almost every other case, this one leaves a key out when its getter yields null. The
      // server then sees no DOCTOR_ID, ORDER_ID, DC_RATE and so on, rather than a pair with a null
      // value. SOURCE is the only key this case always sends. Any optional field added here needs
      // the same check to keep that behaviour.
      if (doctorId != null) {
        list.add(new BasicNameValuePair("DOCTOR_ID", doctorId));
      }
      String orderId = request.getORDER_ID();
      if (orderId != null) {
        list.add(new BasicNameValuePair("ORDER_ID", orderId));
      }
      String hosId = request.getHOS_ID();
      if (hosId != null) {
        list.add(new BasicNameValuePair("HOS_ID", hosId));
      }
      String rateService = request.getDC_RATE_SERVICE();
      if (rateService != null) {
        list.add(new BasicNameValuePair("DC_RATE_SERVICE", rateService));
      }
      String rateWait = request.getDC_RATE_WAIT();
      if (rateWait != null) {
        list.add(new BasicNameValuePair("DC_RATE_WAIT", rateWait));
      }
      String rateTrack = request.getDC_RATE_TRACK();
      if (rateTrack != null) {
        list.add(new BasicNameValuePair("DC_RATE_TRACK", rateTrack));
      }
      String rateSkill = request.getDC_RATE_SKIL();
      if (rateSkill != null) {
        list.add(new BasicNameValuePair("DC_RATE_SKIL", rateSkill));
      }
      String rate = request.getDC_RATE();
      if (rate != null) {
        list.add(new BasicNameValuePair("DC_RATE", rate));
      }
      String comment = request.getDC_COMMENT();
      if (comment != null) {
        list.add(new BasicNameValuePair("DC_COMMENT", comment));
      }
      String clinicTime = request.getDC_CLINIC_TIME();
      if (clinicTime != null) {
        list.add(new BasicNameValuePair("DC_CLINIC_TIME", clinicTime));
      }
      return list;
    }
    case 151: 
    {
      JkxUserEvaluationRequest request = (JkxUserEvaluationRequest)this.mTask.requestBody;
      // 151 and 152 both send only DOCTOR_ID from the same class.
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      return list;
    }
    case 152: 
    {
      JkxUserEvaluationRequest request = (JkxUserEvaluationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      return list;
    }
    case 153: 
    {
      JkxUserEvaluationRequest request = (JkxUserEvaluationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 155: 
    {
      JkxUserEvaluationRequest request = (JkxUserEvaluationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 156: 
    {
      DeleteEvaluationRequest request = (DeleteEvaluationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DC_ID", request.getDC_ID()));
      return list;
    }
    case 157: 
    {
      JkxQueryHyRequest request = (JkxQueryHyRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      list.add(new BasicNameValuePair("PCATE_ID", request.getPCATE_ID()));
      list.add(new BasicNameValuePair("PRODUCT_ID", request.getPRODUCT_ID()));
      list.add(new BasicNameValuePair("HOS_ID", request.getSHOP_ID()));
      // The literal "2" is the only difference from case 120, which sends "1" with the same keys
      // in the same order.
      list.add(new BasicNameValuePair("TYPE", "2"));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      return list;
    }
    case 158: 
    {
      JkxHospitalCollectRequest request = (JkxHospitalCollectRequest)this.mTask.requestBody;
      // 158 and 160 send the same single TARGET_ID pair.
      list.add(new BasicNameValuePair("TARGET_ID", request.getmHospitalId()));
      return list;
    }
    case 159: 
    {
      JkxCollectHospitalRequest request = (JkxCollectHospitalRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("LONGITUDE", request.getmLongitude()));
      list.add(new BasicNameValuePair("LATITUDE", request.getmLatitude()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 160: 
    {
      JkxHospitalCollectRequest request = (JkxHospitalCollectRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TARGET_ID", request.getmHospitalId()));
      return list;
    }
    case 161: 
    {
      JkxHealthBrowserRequest request = (JkxHealthBrowserRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("KEYWORD", request.getKey_word()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("AC_CODE", request.getAC_CODE()));
      return list;
    }
    case 162: 
    {
      JkxSelectHospitalRequest request = (JkxSelectHospitalRequest)this.mTask.requestBody;
      // This extends case 111 with KEYWORD, LONGITUDE and LATITUDE. HOS_TYPE here comes from
      // getmHospitalType2 rather than getmHospitalType, so the two types need that field set in
      // different places.
      list.add(new BasicNameValuePair("KEYWORD", request.getmKeyWord()));
      list.add(new BasicNameValuePair("AREA_ID", request.getmAreaID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getmAreaLevel()));
      list.add(new BasicNameValuePair("HOS_LEVEL", request.getmHospitalLevel()));
      list.add(new BasicNameValuePair("HOS_NAME", request.getmHOS_NAME()));
      list.add(new BasicNameValuePair("HOS_PROVINCE", request.getmHospitalProvince()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getmLongitude()));
      list.add(new BasicNameValuePair("LATITUDE", request.getmLatitude()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getmHospitalPageNo()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getmHospitalPageSize()));
      list.add(new BasicNameValuePair("HOS_TYPE", request.getmHospitalType2()));
      return list;
    }
    case 164: 
    {
      JkxThridPartAppsInfoRequest request = (JkxThridPartAppsInfoRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("APP_TYPE", request.getmAppType()));
      return list;
    }
    case 165: 
    {
      JkxThridPartAppsInfoSaveRequest request = (JkxThridPartAppsInfoSaveRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("APP_ID", request.getmApp_Id()));
      return list;
    }
    case 166: 
    {
      JkxQueryPointsDetailedRequest request = (JkxQueryPointsDetailedRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 168: 
    {
      JkxSignDoctorRequest request = (JkxSignDoctorRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("TEAM_ID", request.getTEAM_ID()));
      list.add(new BasicNameValuePair("DOCTOR_NAME", request.getDOCTOR_NAME()));
      return list;
    }
    case 169: 
    {
      JkxConsultativeRequest request = (JkxConsultativeRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("DOCTOR_NAME", request.getDOCTOR_NAME()));
      return list;
    }
    case 170: 
    {
      JkxSignHospitalRequest request = (JkxSignHospitalRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("BASEAGENCY_NAME", request.getBASEAGENCY_NAME()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      list.add(new BasicNameValuePair("AC_ID", request.getAC_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getType()));
      return list;
    }
    case 171: 
    {
      JkxEvaluateRequest request = (JkxEvaluateRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("CONTENT", request.getCONTENT()));
      list.add(new BasicNameValuePair("SCORE", request.getSCORE()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 172: 
    {
      JkxSignDoctorEvaluationRequest request = (JkxSignDoctorEvaluationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      return list;
    }
    case 173: 
    {
      JkxSignDoctorRequest request = (JkxSignDoctorRequest)this.mTask.requestBody;
      // On this class, 168 sends paging, TEAM_ID and DOCTOR_NAME, and 182 sends paging,
      // DOCTOR_NAME and RESIDENT_ID. This case sends none of those fields except the IDs shown.
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("RESIDENT_ID", request.getRESIDENT_ID()));
      list.add(new BasicNameValuePair("IS_RES_SIGNSTA", request.getIS_RES_SIGNSTA()));
      return list;
    }
    case 174: 
    {
      JkxSignRequest request = (JkxSignRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("IS_ATTENTION", request.getIS_ATTENTION()));
      list.add(new BasicNameValuePair("SIGNED_DESC", request.getSIGNED_DESC()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      list.add(new BasicNameValuePair("TEAM_ID", request.getTEAM_ID()));
      list.add(new BasicNameValuePair("MEMBER", request.getMEMBER()));
      return list;
    }
    case 176: 
    {
      JkxSignAddFriendsRequest request = (JkxSignAddFriendsRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("MEMBER_TYPE", request.getMEMBER_TYPE()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("ADDRESS", request.getADDRESS()));
      list.add(new BasicNameValuePair("SEX", request.getSEX()));
      list.add(new BasicNameValuePair("BIRTHDAY", request.getBIRTHDAY()));
      list.add(new BasicNameValuePair("M_SFCODE", request.getM_SFCODE()));
      list.add(new BasicNameValuePair("GWSERVICETO", request.getGWSERVICETO()));
      list.add(new BasicNameValuePair("HOME_AC_ID", request.getHOME_AC_ID()));
      list.add(new BasicNameValuePair("HJ_TYPE", request.getHJ_TYPE()));
      list.add(new BasicNameValuePair("TEL", request.getTEL()));
      return list;
    }
    case 177: 
    {
      JkxGetFamilyMemberRequest request = (JkxGetFamilyMemberRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("TEAM_ID", request.getTEAM_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("RESIDENT_TYPE", request.getRESIDENT_TYPE()));
      return list;
    }
    case 178: 
    {
      JkxSignAddFriendsRequest request = (JkxSignAddFriendsRequest)this.mTask.requestBody;
      // This is a six-key subset of case 176's keys, on the same class, plus MEMBER_ID, which 176
      // does not send.
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("SEX", request.getSEX()));
      return list;
    }
    case 181: 
    {
      JkxCancelSignDoctorRequest request = (JkxCancelSignDoctorRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("CANCEL_REASON", request.getCANCEL_REASON()));
      list.add(new BasicNameValuePair("TEAM_ID", request.getTEAM_ID()));
      return list;
    }
    case 182: 
    {
      JkxSignDoctorRequest request = (JkxSignDoctorRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("DOCTOR_NAME", request.getDOCTOR_NAME()));
      list.add(new BasicNameValuePair("RESIDENT_ID", request.getRESIDENT_ID()));
      return list;
    }
    case 183: 
    {
      JkxQuerySignBloodPressureRequest request = (JkxQuerySignBloodPressureRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 184: 
    {
      JkxSignAddBloodPressureRequest request = (JkxSignAddBloodPressureRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("SBP", request.getSBP()));
      list.add(new BasicNameValuePair("DBP", request.getDBP()));
      list.add(new BasicNameValuePair("HEARTRATE", request.getHEARTRATE()));
      list.add(new BasicNameValuePair("DESC", request.getDESC()));
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 185: 
    {
      JkxSignDeleteBloodPressureRequest request = (JkxSignDeleteBloodPressureRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 187: 
    {
      JkxSignSendRecordResultRequest request = (JkxSignSendRecordResultRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("D_ID", request.getD_ID()));
      return list;
    }
    case 188: 
    {
      JkxSignEvaluateRequest request = (JkxSignEvaluateRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("CONTENT", request.getCONTENT()));
      list.add(new BasicNameValuePair("SCORE", request.getSCORE()));
      // DOCTOR_ID is filled from getD_ID. Case 187 sends the same getter under the key D_ID.
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getD_ID()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 189: 
    {
      JkxC020007Request request = (JkxC020007Request)this.mTask.requestBody;
      // 189 and 190 send the same three keys, each from its own request class.
      list.add(new BasicNameValuePair("CODE", request.getmCardNumber()));
      list.add(new BasicNameValuePair("CTIME", request.getmStartDate()));
      list.add(new BasicNameValuePair("ETIME", request.getmEndDate()));
      return list;
    }
    case 190: 
    {
      JkxC020015Request request = (JkxC020015Request)this.mTask.requestBody;
      list.add(new BasicNameValuePair("CODE", request.getmCardNumber()));
      list.add(new BasicNameValuePair("CTIME", request.getmStartDate()));
      list.add(new BasicNameValuePair("ETIME", request.getmEndDate()));
      return list;
    }
    case 191: 
    {
      JkxC020003Request request = (JkxC020003Request)this.mTask.requestBody;
      list.add(new BasicNameValuePair("CODE", request.getD504_02()));
      return list;
    }
    case 192: 
    {
      JkxB020011Request request = (JkxB020011Request)this.mTask.requestBody;
      list.add(new BasicNameValuePair("CODE", request.getD504_02()));
      // CODE comes from getD504_02 in both 191 and 192. This case adds HOS_CODE from getD504_09.
      list.add(new BasicNameValuePair("HOS_CODE", request.getD504_09()));
      return list;
    }
    case 193: 
    {
      JkxHealthBrowserRequest request = (JkxHealthBrowserRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SERVICE_ID", request.getSERVICE_ID()));
      list.add(new BasicNameValuePair("SERVICE_TYPE", request.getSERVICE_TYPE()));
      list.add(new BasicNameValuePair("AGENCY_CODE", request.getAGENCY_CODE()));
      return list;
    }
    case 194: 
    {
      JkxMessagePjRequest request = (JkxMessagePjRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("GRADE", request.getDC_RATE()));
      list.add(new BasicNameValuePair("CONTENT", request.getDC_CONTENT()));
      return list;
    }
    case 195: 
    {
      JkxQueryListRequest request = (JkxQueryListRequest)this.mTask.requestBody;
      // These are the base-class paging getters, not the getmPageNo and getmPageSize read by 108
      // and 109 on this same class.
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("RESIDENT_TYPE", request.getRESIDENT_TYPE()));
      return list;
    }
    case 196: 
    {
      JkxmentRequest request = (JkxmentRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("HOS_ID", request.getSHOP_ID()));
      list.add(new BasicNameValuePair("PCATE_PID", request.getPCATE_PID()));
      return list;
    }
    case 197: 
    {
      JkxSubmitZZSQRequest request = (JkxSubmitZZSQRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("SHOP_ID", request.getSHOP_ID()));
      list.add(new BasicNameValuePair("PCATE_ID", request.getPCATE_ID()));
      list.add(new BasicNameValuePair("TIME_PERIOD", request.getTIME_PERIOD()));
      list.add(new BasicNameValuePair("RECEIVE_NAME", request.getRECEIVE_NAME()));
      list.add(new BasicNameValuePair("RECEIVE_SFCODE", request.getRECEIVE_SFCODE()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      list.add(new BasicNameValuePair("RECEIVE_MOBILE", request.getRECEIVE_MOBILE()));
      list.add(new BasicNameValuePair("DESC", request.getDESC()));
      return list;
    }
    case 198: 
    {
      JkxSignQueryHealthKindResultRequest request = (JkxSignQueryHealthKindResultRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 200: 
    {
      JkxSignAddHealthKindResultRequest request = (JkxSignAddHealthKindResultRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      list.add(new BasicNameValuePair("RESULT_STR", request.getRESULT_STR()));
      list.add(new BasicNameValuePair("DESC", request.getDESC()));
      return list;
    }
    case 201: 
    {
      JkxQueryBloodSugarRequest request = (JkxQueryBloodSugarRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      return list;
    }
    case 202: 
    {
      JkxDeleteBloodSugarRecordRequest request = (JkxDeleteBloodSugarRecordRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 203: 
    {
      JkxSignBloodSugarPressureRequest request = (JkxSignBloodSugarPressureRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("VALUE", request.getVALUE()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      list.add(new BasicNameValuePair("DESC", request.getDESC()));
      return list;
    }
    case 204: 
    {
      JkxEditFamilyInfoRequest request = (JkxEditFamilyInfoRequest)this.mTask.requestBody;
      // Same keys as case 176 plus MEMBER_ID, built from a different request class and in a
      // different order. Order only changes the pair order in the list.
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("BIRTHDAY", request.getBIRTHDAY()));
      list.add(new BasicNameValuePair("SEX", request.getSEX()));
      list.add(new BasicNameValuePair("MEMBER_TYPE", request.getMEMBER_TYPE()));
      list.add(new BasicNameValuePair("ADDRESS", request.getADDRESS()));
      list.add(new BasicNameValuePair("M_SFCODE", request.getM_SFCODE()));
      list.add(new BasicNameValuePair("GWSERVICETO", request.getGWSERVICETO()));
      list.add(new BasicNameValuePair("HOME_AC_ID", request.getHOME_AC_ID()));
      list.add(new BasicNameValuePair("HJ_TYPE", request.getHJ_TYPE()));
      list.add(new BasicNameValuePair("TEL", request.getTEL()));
      return list;
    }
    case 205: 
    {
      JkxBloodSugarStatisticRequest request = (JkxBloodSugarStatisticRequest)this.mTask.requestBody;
      // 205 and 207 send the same three keys from the same class.
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 206: 
    {
      JkxBookDateRequest request = (JkxBookDateRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SHOP_ID", request.getSHOP_ID()));
      list.add(new BasicNameValuePair("PCATE_ID", request.getPCATE_ID()));
      return list;
    }
    case 207: 
    {
      JkxBloodSugarStatisticRequest request = (JkxBloodSugarStatisticRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 208: 
    {
      JkxHealthCardBindRequest request = (JkxHealthCardBindRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("SECURITY_CODE", request.getSECURITY_CODE()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("CODE", request.getCODE()));
      list.add(new BasicNameValuePair("AC_CODE", request.getAC_CODE()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      return list;
    }
    case 209: 
    {
      JkxCheapBusinessRequest request = (JkxCheapBusinessRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("KEYWORD", request.getKEYWORD()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 210: 
    {
      JkxNetPointRequest request = (JkxNetPointRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("CODE", request.getCODE()));
      list.add(new BasicNameValuePair("KEYWORD", request.getKEYWORD()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 211: 
    {
      JkxNotificationBroadRequest request = (JkxNotificationBroadRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("KEYWORD", request.getKEYWORD()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 212: 
    {
      JkxDesignatedHospitalRequest request = (JkxDesignatedHospitalRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      list.add(new BasicNameValuePair("SUPPORT_MODULE", request.getSUPPORT_MODULE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("HOS_TYPE", request.getHOS_TYPE()));
      list.add(new BasicNameValuePair("HOS_NAME", request.getHOS_NAME()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 213: 
    {
      JkxDoctorTeamRequest request = (JkxDoctorTeamRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("BASEAGENCY_ID", request.getBASEAGENCY_ID()));
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("KEYWORD", request.getKEYWORD()));
      return list;
    }
    case 214: 
    {
      JkxVaccinationRequest request = (JkxVaccinationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 215: 
    {
      JkxBabyBindRequest request = (JkxBabyBindRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("GENDER", request.getGENDER()));
      list.add(new BasicNameValuePair("BIRTHDAY", request.getBIRTHDAY()));
      list.add(new BasicNameValuePair("IMG", request.getIMG()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 216: 
    {
      JkxBraceletPersonalInfoRequest request = (JkxBraceletPersonalInfoRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("WEIGHT", request.getWEIGHT()));
      list.add(new BasicNameValuePair("HEIGHT", request.getHEIGHT()));
      return list;
    }
    case 217: 
    {
      JkxBraceletDataUploadRequest request = (JkxBraceletDataUploadRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DATA", request.getDATA()));
      return list;
    }
    case 218: 
    {
      JkxServiceBagRequest request = (JkxServiceBagRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 219: 
    {
      JkxServiceBagExecuteRequest request = (JkxServiceBagExecuteRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 220: 
    {
      JkxAddServiceBagRequest request = (JkxAddServiceBagRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("BAG_ID", request.getBAG_ID()));
      return list;
    }
    case 222: 
    {
      JkxConfirmServiceRequest request = (JkxConfirmServiceRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("STATUS", request.getSTATUS()));
      list.add(new BasicNameValuePair("REASON", request.getREASON()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 223: 
    {
      JkxSelectHospitalRequests request = (JkxSelectHospitalRequests)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("LEVEL", request.getLEVEL()));
      list.add(new BasicNameValuePair("HOS_TYPE", request.getHOS_TYPE()));
      list.add(new BasicNameValuePair("HOS_TYPE_CODE", request.getHOS_TYPE_CODE()));
      list.add(new BasicNameValuePair("OD_TYPE", request.getOD_TYPE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("HOS_NAME", request.getHOS_NAME()));
      return list;
    }
    case 224: 
    {
      JkxDepartMentRequest request = (JkxDepartMentRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 225: 
    {
      JkxCillectRequest request = (JkxCillectRequest)this.mTask.requestBody;
      // 225, 226 and 227 send the same two keys from the same class. Only requestType tells them
      // apart.
      list.add(new BasicNameValuePair("CILLECT_ID", request.getCILLECT_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 226: 
    {
      JkxCillectRequest request = (JkxCillectRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("CILLECT_ID", request.getCILLECT_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 227: 
    {
      JkxCillectRequest request = (JkxCillectRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("CILLECT_ID", request.getCILLECT_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 228: 
    {
      JkxHYListRequest request = (JkxHYListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("HOS_ID", request.getHOS_ID()));
      list.add(new BasicNameValuePair("DEPT_ID", request.getDEPT_ID()));
      list.add(new BasicNameValuePair("PRODUCT_ID", request.getPRODUCT_ID()));
      list.add(new BasicNameValuePair("DATES", request.getDATES()));
      list.add(new BasicNameValuePair("DOCTOR_TITLE", request.getDOCTOR_TITLE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 229: 
    {
      JkxHYPeriodRequest request = (JkxHYPeriodRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("HOS_ID", request.getHOS_ID()));
      list.add(new BasicNameValuePair("DEPT_ID", request.getDEPT_ID()));
      list.add(new BasicNameValuePair("NS_ID", request.getNS_ID()));
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      list.add(new BasicNameValuePair("PERIOD", request.getPERIOD()));
      return list;
    }
    case 230: 
    {
      JkxUpdateHYRequest request = (JkxUpdateHYRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("HOS_ID", request.getHOS_ID()));
      list.add(new BasicNameValuePair("DEPT_ID", request.getDEPT_ID()));
      return list;
    }
    case 231: 
    {
      JkxRecommandHYRequest request = (JkxRecommandHYRequest)this.mTask.requestBody;
      // Three camelCase keys are mixed with upper-case PAGE_NO and PAGE_SIZE. Each spelling must
      // stay as written.
      list.add(new BasicNameValuePair("deptName", request.getDeptName()));
      list.add(new BasicNameValuePair("shopId", request.getShopId()));
      list.add(new BasicNameValuePair("doctorId", request.getDoctorId()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 232: 
    {
      JkxMakeOrderRequest request = (JkxMakeOrderRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("NS_ID", request.getNS_ID()));
      list.add(new BasicNameValuePair("NS_NAME", request.getNS_NAME()));
      list.add(new BasicNameValuePair("NS_PRICE", request.getNS_PRICE()));
      list.add(new BasicNameValuePair("DEPT_ID", request.getDEPT_ID()));
      list.add(new BasicNameValuePair("DEPT_NAME", request.getDEPT_NAME()));
      list.add(new BasicNameValuePair("LOCK_NO", request.getLOCK_NO()));
      list.add(new BasicNameValuePair("HOS_ID", request.getHOS_ID()));
      list.add(new BasicNameValuePair("RECEIVE_NAME", request.getRECEIVE_NAME()));
      list.add(new BasicNameValuePair("RECEIVE_SFCODE", request.getRECEIVE_SFCODE()));
      list.add(new BasicNameValuePair("RECEIVE_MOBILE", request.getRECEIVE_MOBILE()));
      list.add(new BasicNameValuePair("RECEIVE_GENDER", request.getRECEIVE_GENDER()));
      list.add(new BasicNameValuePair("RECEIVE_CARD_NUM", request.getRECEIVE_CARD_NUM()));
      list.add(new BasicNameValuePair("RECEIVE_AGE", request.getRECEIVE_AGE()));
      list.add(new BasicNameValuePair("RECEIVE_ADDR", request.getRECEIVE_ADDR()));
      list.add(new BasicNameValuePair("G_NAME", request.getG_NAME()));
      list.add(new BasicNameValuePair("G_MOBILE", request.getG_MOBILE()));
      list.add(new BasicNameValuePair("G_SFCODE", request.getG_SFCODE()));
      list.add(new BasicNameValuePair("NS_TIME", request.getNS_TIME()));
      list.add(new BasicNameValuePair("NS_PERIOD", request.getNS_PERIOD()));
      list.add(new BasicNameValuePair("FRIEND_BIRTHDAY", request.getFRIEND_BIRTHDAY()));
      list.add(new BasicNameValuePair("NS_DOCTORSEQ", request.getNS_DOCTORSEQ()));
      list.add(new BasicNameValuePair("PATIENT_CARD", request.getPATIENT_CARD()));
      return list;
    }
    case 233: 
    {
      JkxQueryBloodSugarRequest request = (JkxQueryBloodSugarRequest)this.mTask.requestBody;
      // Same keys as case 201 on the same class, in a different order.
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 234: 
    {
      JkxSignSendRecordResultRequest request = (JkxSignSendRecordResultRequest)this.mTask.requestBody;
      // Same class as case 187, with the same first three keys. MEMBER_ID, COMMENTS and the
      // coordinate pair are added.
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("D_ID", request.getD_ID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("COMMENTS", request.getCOMMENTS()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 235: 
    {
      JkxHeartDetectUploadRequest request = (JkxHeartDetectUploadRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("MONITORING_STR", request.getMONITORING_STR()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("MONITORING_DURATION", request.getMONITORING_DURATION()));
      list.add(new BasicNameValuePair("FETALMOVEMENT_NUM", request.getFETALMOVEMENT_NUM()));
      list.add(new BasicNameValuePair("GESTATIONAL_WEEKS", request.getGESTATIONAL_WEEKS()));
      list.add(new BasicNameValuePair("MONITORING_TIME", request.getMONITORING_TIME()));
      return list;
    }
    case 236: 
    {
      JkxQueryHeartDetectRequest request = (JkxQueryHeartDetectRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 237: 
    {
      JkxQuanMinExaminationRequest request = (JkxQuanMinExaminationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 238: 
    {
      JkxQuanMinExaminationDetailRequest request = (JkxQuanMinExaminationDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SERVICE_ID", request.getSERVICE_ID()));
      return list;
    }
    case 239: 
    {
      JkxRequsetBase request = this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 240: 
    {
      JkxGetOrderDetailRequest request = (JkxGetOrderDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ORDER_ID", request.getORDER_ID()));
      return list;
    }
    case 241: 
    {
      JkxCancelOrderRequest request = (JkxCancelOrderRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ORDER_ID", request.getORDER_ID()));
      list.add(new BasicNameValuePair("HOS_ID", request.getHOS_ID()));
      return list;
    }
    case 242: 
    {
      JkxMedicalCardRequest request = (JkxMedicalCardRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("RECEIVE_SFCODE", request.getRECEIVE_SFCODE()));
      list.add(new BasicNameValuePair("HOS_ID", request.getHOS_ID()));
      // RECEIVE_NAME takes its value from getRESIDENT_NAME; this class has no RECEIVE_NAME getter
      // in use here.
      list.add(new BasicNameValuePair("RECEIVE_NAME", request.getRESIDENT_NAME()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 243: 
    {
      JkxHospitalDetailRequest request = (JkxHospitalDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 244: 
    {
      JkxFindDoctorRequest request = (JkxFindDoctorRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("SEARCH", request.getSEARCH()));
      list.add(new BasicNameValuePair("A_ID", request.getA_ID()));
      list.add(new BasicNameValuePair("LEVEL", request.getLEVEL()));
      return list;
    }
    case 245: 
    {
      JkxGetDoctorDetailRequest request = (JkxGetDoctorDetailRequest)this.mTask.requestBody;
      // DOCTOR_ID takes the request's getID, not a DOCTOR_ID getter.
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getID()));
      list.add(new BasicNameValuePair("HOS_ID", request.getHOS_ID()));
      list.add(new BasicNameValuePair("PCATE_ID", request.getPCATE_ID()));
      return list;
    }
    case 246: 
    {
      JkxUserEvaluationRequest request = (JkxUserEvaluationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 247: 
    {
      JkxRequsetBase request = this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 249: 
    {
      JkxQueryBindRequest request = (JkxQueryBindRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 250: 
    {
      JkxGetBindDeviceInfoRequest request = (JkxGetBindDeviceInfoRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DEVICE_ID", request.getDEVICE_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 251: 
    {
      JkxQueryFamilyMemberRequest request = (JkxQueryFamilyMemberRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 252: 
    {
      JkxSubmitBindDeviceRequest request = (JkxSubmitBindDeviceRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("DEVICE_ID", request.getDEVICE_ID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      // The key RECEIVE_MEMBER_ID is spelled differently from its getter getREECEIVE_MEMBER_ID, so
      // search for the getter by its own spelling.
      list.add(new BasicNameValuePair("RECEIVE_MEMBER_ID", request.getREECEIVE_MEMBER_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 253: 
    {
      JkxUnbindRequest request = (JkxUnbindRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 254: 
    {
      JkxSignRecordListRequest request = (JkxSignRecordListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("RESIDENT_ID", request.getRESIDENT_ID()));
      return list;
    }
    case 255: 
    {
      JkxCancelSignRequest request = (JkxCancelSignRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("REMARKS", request.getREMARKS()));
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      list.add(new BasicNameValuePair("TERMINATION_ID", request.getTERMINATION_ID()));
      return list;
    }
    case 256: 
    {
      JkxCancelSigningRequest request = (JkxCancelSigningRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 257: 
    {
      JkxGetSignDetailRequest request = (JkxGetSignDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      return list;
    }
    case 258: 
    {
      JkxFamilyMemberRequest request = (JkxFamilyMemberRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("H_RECORD_SWITCH", request.getH_RECORD_SWITCH()));
      return list;
    }
    case 261: 
    {
      JkxEditFamilyInfoRequest request = (JkxEditFamilyInfoRequest)this.mTask.requestBody;
      // Same class as case 204, but only MEMBER_ID is sent.
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 262: 
    case 282: 
    {
      JkxNotificationDetailRequest request = (JkxNotificationDetailRequest)this.mTask.requestBody;
      // 262 and 282 both send MSG_ID alone.
      list.add(new BasicNameValuePair("MSG_ID", request.getMSG_ID()));
      return list;
    }
    case 263: 
    {
      JkxQueryServiceBagListRequest request = (JkxQueryServiceBagListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TEAM_ID", request.getTEAM_ID()));
      return list;
    }
    case 265: 
    {
      JkxBannerListRequest request = (JkxBannerListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AV_TYPE", request.getAV_TYPE()));
      list.add(new BasicNameValuePair("AV_VERSION", request.getAV_VERSION()));
      list.add(new BasicNameValuePair("AC_CODE", request.getAC_CODE()));
      return list;
    }
    case 267: 
    {
      JkxBuriedPointRequest request = (JkxBuriedPointRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("FUNCTION", request.getFUNCTION()));
      return list;
    }
    case 268: 
    {
      JkxApplyPurchaseRequest request = (JkxApplyPurchaseRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("STATUS", request.getSTATUS()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 269: 
    case 272: 
    case 273: 
    case 274: 
    case 276: 
    {
      JkxApplyPurchaseRequest request = (JkxApplyPurchaseRequest)this.mTask.requestBody;
      // Five types share this case and send ID alone. Case 268 reads the same class but sends
      // STATUS and paging instead.
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 270: 
    {
      JkxApplyPurchaseListRequest request = (JkxApplyPurchaseListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PATIENT_NAME", request.getPATIENT_NAME()));
      list.add(new BasicNameValuePair("PATIENT_GENDER", request.getPATIENT_GENDER()));
      list.add(new BasicNameValuePair("PATIENT_AGE", request.getPATIENT_AGE()));
      list.add(new BasicNameValuePair("PATIENT_MOBILE", request.getPATIENT_MOBILE()));
      list.add(new BasicNameValuePair("PATIENT_SFCODE", request.getPATIENT_SFCODE()));
      list.add(new BasicNameValuePair("PATIENT_ADDRESS", request.getPATIENT_ADDRESS()));
      list.add(new BasicNameValuePair("PATIENT_TYPE", request.getPATIENT_TYPE()));
      list.add(new BasicNameValuePair("COMMENT", request.getCOMMENT()));
      list.add(new BasicNameValuePair("HISTORY_DRUG_USE", request.getHISTORY_DRUG_USE()));
      list.add(new BasicNameValuePair("PREVIOUS_HISTORY", request.getPREVIOUS_HISTORY()));
      list.add(new BasicNameValuePair("DRUGSTORE_ID", request.getDRUGSTORE_ID()));
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      return list;
    }
    case 271: 
    {
      JkxPurchasePharmacyRequest request = (JkxPurchasePharmacyRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("AREA_ID", request.getAREA_ID()));
      list.add(new BasicNameValuePair("AREA_LEVEL", request.getAREA_LEVEL()));
      list.add(new BasicNameValuePair("LONGITUDE", request.getLONGITUDE()));
      list.add(new BasicNameValuePair("LATITUDE", request.getLATITUDE()));
      return list;
    }
    case 275: 
    {
      JkxHealthCertificateRequest request = (JkxHealthCertificateRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 279: 
    case 336: 
    {
      JkxConsultationDynamicRequest request = (JkxConsultationDynamicRequest)this.mTask.requestBody;
      // 279 and 336 both send AC_ID alone.
      list.add(new BasicNameValuePair("AC_ID", request.getAC_ID()));
      return list;
    }
    case 280: 
    {
      JkxHealthCertificatePjRequest request = (JkxHealthCertificatePjRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MSG_ID", request.getMSG_ID()));
      return list;
    }
    case 281: 
    {
      JkxHealthCertificatePjCommitRequest request = (JkxHealthCertificatePjCommitRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("REPLY_CONTENT", request.getREPLY_CONTENT()));
      list.add(new BasicNameValuePair("SCORE", request.getSCORE()));
      return list;
    }
    case 283: 
    {
      JkxRenewalMessageDetailRequest request = (JkxRenewalMessageDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      return list;
    }
    case 286: 
    {
      JkxCancelSigningRequest request = (JkxCancelSigningRequest)this.mTask.requestBody;
      // Same class as case 256, but TYPE is not sent, only SIGNED_ID.
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      return list;
    }
    case 287: 
    {
      JkxContinueServiceRequest request = (JkxContinueServiceRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      return list;
    }
    case 288: 
    {
      JkxCSSubmitRequest request = (JkxCSSubmitRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER", request.getMEMBER()));
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      return list;
    }
    case 289: 
    {
      JkxHealthyImmediatelyOpenedRequest request = (JkxHealthyImmediatelyOpenedRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("AC_ID", request.getAC_ID()));
      list.add(new BasicNameValuePair("NATION_CODE", request.getNATION_CODE()));
      list.add(new BasicNameValuePair("NATION_NAME", request.getNATION_NAME()));
      list.add(new BasicNameValuePair("IS_SELF", request.getIS_SELF()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("PERSONNEL_TYPE", request.getPERSONNEL_TYPE()));
      list.add(new BasicNameValuePair("M_NAME", request.getM_NAME()));
      list.add(new BasicNameValuePair("M_SFCODE", request.getM_SFCODE()));
      list.add(new BasicNameValuePair("MULTIFETAL_MARK", request.getMULTIFETAL_MARK()));
      list.add(new BasicNameValuePair("MULTPRIPLE_BIRTHS", request.getMULTPRIPLE_BIRTHS()));
      list.add(new BasicNameValuePair("GENDER", request.getGENDER()));
      list.add(new BasicNameValuePair("BIRTHDAY", request.getBIRTHDAY()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 328: 
    {
      JkxHealthyCardRequest request = (JkxHealthyCardRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("IS_SELF", request.getIS_SELF()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 291: 
    {
      JkxHealthyCardRequest request = (JkxHealthyCardRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 292: 
    {
      JkxWisdomPensionRequest request = (JkxWisdomPensionRequest)this.mTask.requestBody;
      // Same class as case 293: this case sends MEMBER_ID, 293 sends ID.
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 293: 
    {
      JkxWisdomPensionRequest request = (JkxWisdomPensionRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 294: 
    {
      JkxGetFenceInfoRequest request = (JkxGetFenceInfoRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 295: 
    {
      JkxAddFenceRequest request = (JkxAddFenceRequest)this.mTask.requestBody;
      // Add and alter send the same five fence fields. Here the fence is keyed by MEMBER_ID; case
      // 296 keys it by ID.
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("ETIME", request.getETIME()));
      list.add(new BasicNameValuePair("IS_USING", request.getIS_USING()));
      list.add(new BasicNameValuePair("SAFE_AREA", request.getSAFE_AREA()));
      list.add(new BasicNameValuePair("STIME", request.getSTIME()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      return list;
    }
    case 296: 
    {
      JkxAlertFenceRequest request = (JkxAlertFenceRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("ETIME", request.getETIME()));
      list.add(new BasicNameValuePair("IS_USING", request.getIS_USING()));
      list.add(new BasicNameValuePair("SAFE_AREA", request.getSAFE_AREA()));
      list.add(new BasicNameValuePair("STIME", request.getSTIME()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      return list;
    }
    case 297: 
    {
      JkxDeleteFenceRequest request = (JkxDeleteFenceRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 298: 
    {
      JkxOutFenceRequest request = (JkxOutFenceRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 299: 
    {
      JkxOPHomePageRequest request = (JkxOPHomePageRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 300: 
    {
      JkxRelocationRequest request = (JkxRelocationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 301: 
    {
      JkxGetOrbitRequest request = (JkxGetOrbitRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      return list;
    }
    case 302: 
    case 303: 
    {
      // The cast target here is JkxWisdomPensionResponse, not a request class. The body set for
      // 302 and 303 must be of that class, or the cast throws.
      JkxWisdomPensionResponse request = (JkxWisdomPensionResponse)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("PHONENUMBER", request.getPHONENUMBER()));
      list.add(new BasicNameValuePair("IS_SOSPEOPLE", request.getIS_SOSPEOPLE()));
      return list;
    }
    case 304: 
    {
      JkxDeviceManagementRequest request = (JkxDeviceManagementRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 305: 
    {
      JkxDeviceManagementRequest request = (JkxDeviceManagementRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("SOS_DIAL_CYCLE_TIMES", request.getSOS_DIAL_CYCLE_TIMES()));
      list.add(new BasicNameValuePair("FREQUENCY_STEP", request.getFREQUENCY_STEP()));
      list.add(new BasicNameValuePair("SLEEP_PERIOD_BEGIN", request.getSLEEP_PERIOD_BEGIN()));
      list.add(new BasicNameValuePair("DEVICE_TYPE", request.getDEVICE_TYPE()));
      list.add(new BasicNameValuePair("STEP_OBJECTIVE", request.getSTEP_OBJECTIVE()));
      list.add(new BasicNameValuePair("SLEEP_PERIOD_END", request.getSLEEP_PERIOD_END()));
      list.add(new BasicNameValuePair("FREQUENCY_HEARTRATE", request.getFREQUENCY_HEARTRATE()));
      list.add(new BasicNameValuePair("INCOMING_RESTRICTION", request.getINCOMING_RESTRICTION()));
      list.add(new BasicNameValuePair("SIM_PHONE", request.getSIM_PHONE()));
      list.add(new BasicNameValuePair("POWER_DOWN_ENABLE", request.getPOWER_DOWN_ENABLE()));
      list.add(new BasicNameValuePair("FALL_ENABLE", request.getFALL_ENABLE()));
      list.add(new BasicNameValuePair("SLEEP_ENABLE", request.getSLEEP_ENABLE()));
      list.add(new BasicNameValuePair("THESHOLD_HEARTRATE_H", request.getTHESHOLD_HEARTRATE_H()));
      list.add(new BasicNameValuePair("TRACK_ENABLE", request.getTRACK_ENABLE()));
      list.add(new BasicNameValuePair("HEARTRATE_ENABLE", request.getHEARTRATE_ENABLE()));
      list.add(new BasicNameValuePair("PEDOMETER_ENABLE", request.getPEDOMETER_ENABLE()));
      list.add(new BasicNameValuePair("THESHOLD_HEARTRATE_L", request.getTHESHOLD_HEARTRATE_L()));
      list.add(new BasicNameValuePair("PROFILE", request.getPROFILE()));
      return list;
    }
    case 306: 
    case 309: 
    {
      JkxWisdomVoiceReminderRequest request = (JkxWisdomVoiceReminderRequest)this.mTask.requestBody;
      // 306 and 309 send all eight reminder fields. On the same class, 307 sends ID alone and 308
      // sends MEMBER_ID alone.
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("IS_USING", request.getIS_USING()));
      list.add(new BasicNameValuePair("TYPE_ID", request.getTYPE_ID()));
      list.add(new BasicNameValuePair("TIME", request.getTIME()));
      list.add(new BasicNameValuePair("TYPE_NAME", request.getTYPE_NAME()));
      list.add(new BasicNameValuePair("ALERT_TYPE", request.getALERT_TYPE()));
      return list;
    }
    case 307: 
    {
      JkxWisdomVoiceReminderRequest request = (JkxWisdomVoiceReminderRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 308: 
    {
      JkxWisdomVoiceReminderRequest request = (JkxWisdomVoiceReminderRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 310: 
    {
      JkxOPHomePageRequest request = (JkxOPHomePageRequest)this.mTask.requestBody;
      // Same request class as case 299. This case sends ACTION and DEVICE_ID and no MEMBER_ID.
      list.add(new BasicNameValuePair("ACTION", request.getACTION()));
      list.add(new BasicNameValuePair("DEVICE_ID", request.getDEVICE_ID()));
      return list;
    }
    case 311: 
    case 312: 
    {
      JkxOPPlayRequest request = (JkxOPPlayRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 313: 
    {
      JkxHealthReportHomePageRequest request = (JkxHealthReportHomePageRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 314: 
    case 315: 
    {
      // 314 and 315 send the same six keys from the same class.
      JkxHealthReportSportRequest request = (JkxHealthReportSportRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      list.add(new BasicNameValuePair("STIME", request.getSTIME()));
      list.add(new BasicNameValuePair("ETIME", request.getETIME()));
      list.add(new BasicNameValuePair("MONTH", request.getMONTH()));
      return list;
    }
    case 316: 
    {
      JkxOPHealthReportHeartRequest request = (JkxOPHealthReportHeartRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("DATE", request.getDATE()));
      return list;
    }
    case 317: 
    {
      JkxGetFenceDetailRequest request = (JkxGetFenceDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MSG_ID", request.getMSG_ID()));
      list.add(new BasicNameValuePair("MSG_TYPE", request.getMSG_TYPE()));
      return list;
    }
    case 318: 
    case 335: 
    {
      // 318 and 335 send the same four keys.
      JkxFaceRecognitionRequest request = (JkxFaceRecognitionRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("AC_CODE", request.getAC_CODE()));
      list.add(new BasicNameValuePair("AC_ID", request.getAC_ID()));
      list.add(new BasicNameValuePair("MEGLIVEPHOTO", request.getMEGLIVEPHOTO()));
      return list;
    }
    case 319: 
    {
      JkxVertifyRequest request = (JkxVertifyRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("NAME", request.getNAME()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("DELTA", request.getDELTA()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("FILEDATA", request.getFILEDATA()));
      list.add(new BasicNameValuePair("AC_CODE", request.getAC_CODE()));
      list.add(new BasicNameValuePair("MEGLIVEPHOTO", request.getMEGLIVEPHOTO()));
      return list;
    }
    case 320: 
    {
      JkxHealthCardSignRequest request = (JkxHealthCardSignRequest)this.mTask.requestBody;
      // QR_CODE_STR is sent alone here. Case 343 sends it with AC_ID from another class.
      list.add(new BasicNameValuePair("QR_CODE_STR", request.getQR_CODE_STR()));
      return list;
    }
    case 321: 
    {
      JkxHealthFileRequest request = (JkxHealthFileRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("MOBILE", request.getMOBILE()));
      list.add(new BasicNameValuePair("AC_CODE", request.getAC_CODE()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("KEYWORD", request.getKey_word()));
      return list;
    }
    case 323: 
    {
      JkxPerformanceDetailRequest request = (JkxPerformanceDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SSPI_ID", request.getSSPI_ID()));
      return list;
    }
    case 324: 
    case 327: 
    {
      JkxClassifiedMessageDetailRequest request = (JkxClassifiedMessageDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TYPE_ID", request.getTYPE_ID()));
      // TEMPLATE_CODE is not read from the request body. It comes from the static AppState.name,
      // so it carries whatever AppState holds at the moment this list is built. Both 324 and 327
      // go through this path.
      list.add(new BasicNameValuePair("TEMPLATE_CODE", AppState.name));
      return list;
    }
    case 325: 
    {
      JkxClassifiedMessageDetailRequest request = (JkxClassifiedMessageDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      return list;
    }
    case 326: 
    {
      JkxClassifiedMessageDetailRequest request = (JkxClassifiedMessageDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MSG_ID", request.getMSG_ID()));
      list.add(new BasicNameValuePair("SCOPE", request.getSCOPE()));
      list.add(new BasicNameValuePair("TYPE_ID", request.getTYPE_ID()));
      return list;
    }
    case 290: 
    {
      JkxHealthyCardRequest request = (JkxHealthyCardRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 329: 
    {
      JkxHealthCertificateRequest request = (JkxHealthCertificateRequest)this.mTask.requestBody;
      // The key here is lowercase memberId, not MEMBER_ID, though the value still comes from
      // getMEMBER_ID. The server matches each spelling exactly.
      list.add(new BasicNameValuePair("memberId", request.getMEMBER_ID()));
      return list;
    }
    case 330: 
    {
      JkxOnlyUploadImageRequest request = (JkxOnlyUploadImageRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("IMG_TYPE", request.getIMG_TYPE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 331: 
    {
      JkxLookPersonalProtocalRequest request = (JkxLookPersonalProtocalRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TEAM_ID", request.getTEAM_ID()));
      list.add(new BasicNameValuePair("DOCTOR_ID", request.getDOCTOR_ID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("MEMBER_SIGNATURE", request.getMEMBER_SIGNATURE()));
      list.add(new BasicNameValuePair("SP_IDS", request.getSP_IDS()));
      list.add(new BasicNameValuePair("MSG_ID", request.getMSG_ID()));
      list.add(new BasicNameValuePair("ENTRANCE", request.getENTRANCE()));
      return list;
    }
    case 332: 
    {
      JkxPersonalSignRequest request = (JkxPersonalSignRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SIGNED_ID", request.getSIGNED_ID()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("PROTOCOL_TYPE", request.getPROTOCOL_TYPE()));
      return list;
    }
    case 333: 
    case 334: 
    {
      // 333 and 334 send MSG_ID alone.
      JkxClassifiedMessageDetailRequest request = (JkxClassifiedMessageDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MSG_ID", request.getMSG_ID()));
      return list;
    }
    case 337: 
    {
      JkxAcContainerRequest request = (JkxAcContainerRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 338: 
    {
      JkxValidateCodeAppRequest request = (JkxValidateCodeAppRequest)this.mTask.requestBody;
      // Same request class as case 106, without RANDOM_NUMBER. Only MOBILE and TYPE are sent.
      list.add(new BasicNameValuePair("MOBILE", request.getmPhone()));
      list.add(new BasicNameValuePair("TYPE", request.getmType()));
      return list;
    }
    case 339: 
    {
      JkxQuestionnaireSurveyRequest request = (JkxQuestionnaireSurveyRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AC_CODE", request.getAC_CODE()));
      return list;
    }
    case 340: 
    {
      JkxHealthyCardRequest request = (JkxHealthyCardRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("ID", request.getID()));
      return list;
    }
    case 341: 
    case 342: 
    {
      JkxHealthyCardRequest request = (JkxHealthyCardRequest)this.mTask.requestBody;
      // 341 and 342 send AC_ID only. Other cases on this class send different fields: 291 and 340
      // send ID, 328 sends IS_SELF and MEMBER_ID, and 290 sends ID and TYPE.
      list.add(new BasicNameValuePair("AC_ID", request.getAC_ID()));
      return list;
    }
    case 343: 
    {
      JkxHealthCardQRCodeRequest request = (JkxHealthCardQRCodeRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AC_ID", request.getAC_ID()));
      list.add(new BasicNameValuePair("QR_CODE_STR", request.getQR_CODE_STR()));
      return list;
    }
    case 344: 
    {
      JkxFRIdentityVerificationRequest request = (JkxFRIdentityVerificationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("USER_NAME", request.getUSER_NAME()));
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("FILEDATA", request.getFILEDATA()));
      // Close to case 319, but the name goes as USER_NAME rather than NAME. IS_PUSH is added, and
      // DELTA and AC_CODE are not sent.
      list.add(new BasicNameValuePair("MEGLIVEPHOTO", request.getMEGLIVEPHOTO()));
      list.add(new BasicNameValuePair("IS_PUSH", request.getIS_PUSH()));
      return list;
    }
    case 345: 
    {
      JkxFRAvatarCollectionRequest request = (JkxFRAvatarCollectionRequest)this.mTask.requestBody;
      // 345, 346 and 347 share this class with different key sets. 345 sends TYPE only. 346 sends
      // TYPE, SFCODE, FILEDATA and MEGLIVEPHOTO. 347 sends SFCODE only.
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      return list;
    }
    case 346: 
    {
      JkxFRAvatarCollectionRequest request = (JkxFRAvatarCollectionRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("TYPE", request.getTYPE()));
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      list.add(new BasicNameValuePair("FILEDATA", request.getFILEDATA()));
      list.add(new BasicNameValuePair("MEGLIVEPHOTO", request.getMEGLIVEPHOTO()));
      return list;
    }
    case 347: 
    {
      JkxFRAvatarCollectionRequest request = (JkxFRAvatarCollectionRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      return list;
    }
    case 348: 
    {
      JkxFRIdentityVerificationRequest request = (JkxFRIdentityVerificationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("SFCODE", request.getSFCODE()));
      return list;
    }
    case 350: 
    case 351: 
    {
      JkxHealthSecuritiesMessageDetailRequest request = (JkxHealthSecuritiesMessageDetailRequest)this.mTask.requestBody;
      // 350 and 351 send MEMBER_ID only. On the same class, 352 adds MSG_ID and 353 adds TP_ID.
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 352: 
    {
      JkxHealthSecuritiesMessageDetailRequest request = (JkxHealthSecuritiesMessageDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("MSG_ID", request.getMSG_ID()));
      return list;
    }
    case 353: 
    {
      JkxHealthSecuritiesMessageDetailRequest request = (JkxHealthSecuritiesMessageDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      list.add(new BasicNameValuePair("TP_ID", request.getTP_ID()));
      return list;
    }
    case 356: 
    {
      JkxMemberSignRecordRequest request = (JkxMemberSignRecordRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("PAGE_NO", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("PAGE_SIZE", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("QUERY_TYPE", request.getQUERY_TYPE()));
      return list;
    }
    case 358: 
    case 359: 
    case 361: 
    {
      JkxPaymentSlipRequest request = (JkxPaymentSlipRequest)this.mTask.requestBody;
      // 358, 359 and 361 send only RECORD_ID. Case 360, on the same class, adds PAY_WAY,
      // ORDER_SOURCE and ORDER_ID.
      list.add(new BasicNameValuePair("RECORD_ID", request.getRECORD_ID()));
      return list;
    }
    case 360: 
    {
      JkxPaymentSlipRequest request = (JkxPaymentSlipRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("RECORD_ID", request.getRECORD_ID()));
      list.add(new BasicNameValuePair("PAY_WAY", request.getPAY_WAY()));
      list.add(new BasicNameValuePair("ORDER_SOURCE", request.getORDER_SOURCE()));
      list.add(new BasicNameValuePair("ORDER_ID", request.getORDER_ID()));
      return list;
    }
    case 362: 
    {
      JkxSelectCityRequest request = (JkxSelectCityRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("AC_ID", request.getAC_ID()));
      return list;
    }
    case 363: 
    case 364: 
    case 365: 
    {
      JkxCertificateReceivedNumRequest request = (JkxCertificateReceivedNumRequest)this.mTask.requestBody;
      // 363, 364 and 365 share the camelCase keys resId, type and spCodes.
      list.add(new BasicNameValuePair("resId", request.getResId()));
      list.add(new BasicNameValuePair("type", request.getType()));
      list.add(new BasicNameValuePair("spCodes", request.getSpCodes()));
      return list;
    }
    case 382: 
    {
      JkxPerformanceRecordListRequest request = (JkxPerformanceRecordListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("signId", request.getSignId()));
      // residentId takes getMemberId; case 383 does the same. These keys are camelCase, unlike
      // MEMBER_ID in the older cases.
      list.add(new BasicNameValuePair("residentId", request.getMemberId()));
      list.add(new BasicNameValuePair("type", request.getType()));
      list.add(new BasicNameValuePair("pageNo", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("pageSize", request.getPAGE_SIZE()));
      return list;
    }
    case 383: 
    {
      JkxPerformanceRecordDetailRequest request = (JkxPerformanceRecordDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("id", request.getId()));
      list.add(new BasicNameValuePair("residentId", request.getMemberId()));
      list.add(new BasicNameValuePair("type", request.getType()));
      return list;
    }
    case 385: 
    case 386: 
    {
      JkxPerformanceRecordSignatureRequest request = (JkxPerformanceRecordSignatureRequest)this.mTask.requestBody;
      // 385 and 386 send the same five camelCase keys.
      list.add(new BasicNameValuePair("signatureType", request.getSignatureType()));
      list.add(new BasicNameValuePair("residentId", request.getResidentId()));
      list.add(new BasicNameValuePair("signatureImage", request.getSignatureImage()));
      list.add(new BasicNameValuePair("recordId", request.getRecordId()));
      list.add(new BasicNameValuePair("recordType", request.getRecordType()));
      return list;
    }
    case 388: 
    {
      JkxLoginAppRequest request = (JkxLoginAppRequest)this.mTask.requestBody;
      // This uses the same request class as case 104, with lowercase keys. fileData takes the
      // place of SFCODE and PASSWORD. MOBILE, DEVICE_TYPE and DEVICE_ID keep the same getters
      // under the names mobile, deviceType and deviceId.
      list.add(new BasicNameValuePair("mobile", request.getmAccount()));
      list.add(new BasicNameValuePair("fileData", request.getFileData()));
      list.add(new BasicNameValuePair("deviceType", request.getmDevcieType()));
      list.add(new BasicNameValuePair("deviceId", request.getmDevcieID()));
      return list;
    }
    case 390: 
    {
      JkxFaceLoginSetRequest request = (JkxFaceLoginSetRequest)this.mTask.requestBody;
      // 390, 391 and 392 read different fields of one class. This case sends IMG_TYPE and
      // MEMBER_ID in upper case. 391 sends img and 392 sends mobile, both lowercase.
      list.add(new BasicNameValuePair("IMG_TYPE", request.getIMG_TYPE()));
      list.add(new BasicNameValuePair("MEMBER_ID", request.getMEMBER_ID()));
      return list;
    }
    case 391: 
    {
      JkxFaceLoginSetRequest request = (JkxFaceLoginSetRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("img", request.getImg()));
      return list;
    }
    case 392: 
    {
      JkxFaceLoginSetRequest request = (JkxFaceLoginSetRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("mobile", request.getMobile()));
      return list;
    }
    case 393: 
    {
      JkxAddServiceBagRequest request = (JkxAddServiceBagRequest)this.mTask.requestBody;
      // signId comes from getSIGN_ID and spIds from getBAG_ID. Case 220 sends that same getBAG_ID
      // value under the key BAG_ID.
      list.add(new BasicNameValuePair("signId", request.getSIGN_ID()));
      list.add(new BasicNameValuePair("spIds", request.getBAG_ID()));
      return list;
    }
    case 394: 
    {
      JkxRequsetBase request = this.mTask.requestBody;
      list.add(new BasicNameValuePair("pageNo", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("pageSize", request.getPAGE_SIZE()));
      return list;
    }
    case 395: 
    case 396: 
    {
      JkxCancelServiceBagApplyRequest request = (JkxCancelServiceBagApplyRequest)this.mTask.requestBody;
      // 395 and 396 both send id alone.
      list.add(new BasicNameValuePair("id", request.getId()));
      return list;
    }
    case 397: 
    {
      JkxZJKTJTCListRequest request = (JkxZJKTJTCListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("shopId", request.getShopId()));
      list.add(new BasicNameValuePair("startDate", request.getStartDate()));
      list.add(new BasicNameValuePair("endDate", request.getEndDate()));
      return list;
    }
    case 398: 
    {
      JkxZJKTJTCDetailRequest request = (JkxZJKTJTCDetailRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("shopId", request.getShopId()));
      list.add(new BasicNameValuePair("comboCode", request.getComboCode()));
      return list;
    }
    case 399: 
    case 407: 
    {
      JkxZJKFullReportRequest request = (JkxZJKFullReportRequest)this.mTask.requestBody;
      // 399 and 407 send msgId and recordId from one class.
      list.add(new BasicNameValuePair("msgId", request.getMsgId()));
      list.add(new BasicNameValuePair("recordId", request.getRecordId()));
      return list;
    }
    case 400: 
    {
      JkxZJKOutpatientPaymentRequest request = (JkxZJKOutpatientPaymentRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("resId", request.getResId()));
      list.add(new BasicNameValuePair("type", request.getType()));
      list.add(new BasicNameValuePair("pageNo", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("pageSize", request.getPAGE_SIZE()));
      return list;
    }
    case 401: 
    {
      JkxZJKCheckTestListRequest request = (JkxZJKCheckTestListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("resId", request.getResId()));
      list.add(new BasicNameValuePair("emrType", request.getEmrType()));
      list.add(new BasicNameValuePair("pageNo", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("pageSize", request.getPAGE_SIZE()));
      return list;
    }
    case 405: 
    {
      JkxRPAuthenticationRequest request = (JkxRPAuthenticationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("sfcode", request.getSfcode()));
      list.add(new BasicNameValuePair("name", request.getName()));
      return list;
    }
    case 406: 
    {
      JkxClassifiedMessageDetailRequest request = (JkxClassifiedMessageDetailRequest)this.mTask.requestBody;
      // This case sends msgId in camelCase. Cases 333 and 334 send the same getter as MSG_ID.
      list.add(new BasicNameValuePair("msgId", request.getMSG_ID()));
      return list;
    }
    case 408: 
    {
      JkxZJKPeopleReservationInformationRequest request = (JkxZJKPeopleReservationInformationRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("shopId", request.getShopId()));
      list.add(new BasicNameValuePair("comboCode", request.getComboCode()));
      list.add(new BasicNameValuePair("comboName", request.getComboName()));
      list.add(new BasicNameValuePair("comboPrice", request.getComboPrice()));
      list.add(new BasicNameValuePair("physicalDate", request.getPhysicalDate()));
      list.add(new BasicNameValuePair("receiveName", request.getReceiveName()));
      list.add(new BasicNameValuePair("receiveSfcode", request.getReceiveSfcode()));
      list.add(new BasicNameValuePair("receiveMobile", request.getReceiveMobile()));
      list.add(new BasicNameValuePair("gName", request.getgName()));
      list.add(new BasicNameValuePair("gMobile", request.getgMobile()));
      list.add(new BasicNameValuePair("gSfcode", request.getgSfcode()));
      list.add(new BasicNameValuePair("receiveAge", request.getReceiveAge()));
      list.add(new BasicNameValuePair("receiveGender", request.getReceiveGender()));
      list.add(new BasicNameValuePair("receiveBirthday", request.getReceiveBirthday()));
      return list;
    }
    case 409: 
    case 410: 
    {
      JkxZJKOrderDetailRequest request = (JkxZJKOrderDetailRequest)this.mTask.requestBody;
      // 409 and 410 send shopId and id from one class.
      list.add(new BasicNameValuePair("shopId", request.getShopId()));
      list.add(new BasicNameValuePair("id", request.getId()));
      return list;
    }
    case 411: 
    {
      JkxZJKOrderListRequest request = (JkxZJKOrderListRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("pageNo", request.getPAGE_NO()));
      list.add(new BasicNameValuePair("pageSize", request.getPAGE_SIZE()));
      list.add(new BasicNameValuePair("type", request.getType()));
      return list;
    }
    case 412: 
    {
      JkxAuthorityPayRequest request = (JkxAuthorityPayRequest)this.mTask.requestBody;
      // 412 uses camelCase recordId and payWay. Case 360 sends RECORD_ID and PAY_WAY in upper case
      // from another class.
      list.add(new BasicNameValuePair("recordId", request.getRecordId()));
      list.add(new BasicNameValuePair("payWay", request.getPayWay()));
      list.add(new BasicNameValuePair("prepayId", request.getPrepayId()));
      list.add(new BasicNameValuePair("smsCode", request.getSmsCode()));
      return list;
    }
    case 414: 
    {
      // No body field is read, and TYPE is always the literal "1". This is the only case that
      // never touches requestBody, so a null body does no harm here. A null base still returns
      // null before the switch is reached.
      list.add(new BasicNameValuePair("TYPE", "1"));
      return list;
    }
    case 416: 
    {
      JkxSignedDoctorDetailedRequest request = (JkxSignedDoctorDetailedRequest)this.mTask.requestBody;
      list.add(new BasicNameValuePair("resId", request.getResId()));
      return list;
    }
    // Any requestType without a case ends here with the empty list created above, not null.
    default: 
      return list;
    }
  }


	/** 图形血糖分析数据解析 */
	private JkxBloodSugarStatisticResponse parserBloodSugarStatisticData(
			String data) {
		// A JSONException, including from malformed input, stops parsing at that point and returns
		// whatever was filled so far, never null.
		JkxBloodSugarStatisticResponse rtEntity = new JkxBloodSugarStatisticResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);
			// isNull is true both for an absent key and for an explicit JSON null, so either case
			// leaves the field unset.
			if (!jsonObj.isNull("HEIGHT")) {
				rtEntity.setHEIGHT(jsonObj.getString("HEIGHT"));
			}
			if (!jsonObj.isNull("NORMAL")) {
				rtEntity.setNORMAL(jsonObj.getString("NORMAL"));
			}
			if (!jsonObj.isNull("FLAT")) {
				rtEntity.setFLAT(jsonObj.getString("FLAT"));
			}
			// Pie entries are added in the fixed order 偏高, 正常, 偏低, whatever the key order in the
			// JSON. Only keys present are added, so the list holds zero to three entries. The
			// label is set here and the server supplies only the percent.
			if (!jsonObj.isNull("SAT_HEIGHT")) {
				PieDataResponse mValue = new PieDataResponse();
				mValue.setNAME("偏高");
				mValue.setPERCENT(jsonObj.getString("SAT_HEIGHT"));
				rtEntity.setPIEList(mValue);
			}
			if (!jsonObj.isNull("SAT_NORMAL")) {
				PieDataResponse mValue = new PieDataResponse();
				mValue.setNAME("正常");
				mValue.setPERCENT(jsonObj.getString("SAT_NORMAL"));
				rtEntity.setPIEList(mValue);
			}
			if (!jsonObj.isNull("SAT_FLAT")) {
				PieDataResponse mValue = new PieDataResponse();
				mValue.setNAME("偏低");
				mValue.setPERCENT(jsonObj.getString("SAT_FLAT"));
				rtEntity.setPIEList(mValue);
			}

			// 饭前
			if (!jsonObj.isNull("BEFORE")) {
				// getJSONArray throws if the value is not an array, which ends the whole parse
				// through the catch below.
				JSONArray mArray = jsonObj.getJSONArray("BEFORE");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataBeforeResponse mPAGE = new LineDataBeforeResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						// Called once per array element, each time with a single point, keeping
						// the server's array order.
						rtEntity.setBEFOREList(mPAGE);
					}
				}
			}
			// 饭后
			if (!jsonObj.isNull("AFTER")) {
				JSONArray mArray = jsonObj.getJSONArray("AFTER");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataAFTERResponse mPAGE = new LineDataAFTERResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						rtEntity.setAFTERList(mPAGE);
					}
				}
			}
			// 历史数据
			if (!jsonObj.isNull("HISTORY")) {
				JSONArray mArray = jsonObj.getJSONArray("HISTORY");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						HISTORYResponse mHISTORY = new HISTORYResponse();
						if (!mJSONObject.isNull("ID")) {
							mHISTORY.setID(mJSONObject.getString("ID"));
						}
						if (!mJSONObject.isNull("DATE_TYPE")) {
							mHISTORY.setDATE_TYPE(mJSONObject.getString("DATE_TYPE"));
						}
						if (!mJSONObject.isNull("TEST_TYPE")) {
							mHISTORY.setTEST_TYPE(mJSONObject.getString("TEST_TYPE"));
						}
						if (!mJSONObject.isNull("MEMBER_ID")) {
							mHISTORY.setMEMBER_ID(mJSONObject.getString("MEMBER_ID"));
						}
						if (!mJSONObject.isNull("TYPE")) {
							mHISTORY.setTYPE(mJSONObject.getString("TYPE"));
						}
						if (!mJSONObject.isNull("TIME_SCOPE")) {
							mHISTORY.setTIME_SCOPE(mJSONObject.getString("TIME_SCOPE"));
						}

						// Every history record starts with IS_POPUPOUT as the string "false",
						// whatever the server sent.
						mHISTORY.setIS_POPUPOUT("false");

						if (!mJSONObject.isNull("ADVICES")) {
							JSONArray mArrayADVICE = mJSONObject
									.getJSONArray("ADVICES");
							if (mArrayADVICE != null) {
								// Advices are attached to their own history record in array order.
								// An empty ADVICES array leaves the record with no advices.
								for (int k = 0; k < mArrayADVICE.length(); k++) {
									JSONObject mJSONObjectADVICE = mArrayADVICE
											.getJSONObject(k);
									ADVICEResponse mADVICES = new ADVICEResponse();
									if (!mJSONObjectADVICE
											.isNull("D_ID")) {
										mADVICES.setD_ID(mJSONObjectADVICE
												.getString("D_ID"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_NAME")) {
										mADVICES.setD_NAME(mJSONObjectADVICE
												.getString("D_NAME"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_IMG")) {
										mADVICES.setD_IMG(mJSONObjectADVICE
												.getString("D_IMG"));
									}
									if (!mJSONObjectADVICE
											.isNull("ADVICE")) {
										mADVICES.setADVICE(mJSONObjectADVICE
												.getString("ADVICE"));
									}
									if (!mJSONObjectADVICE
											.isNull("E_STATUS")) {
										mADVICES.setE_STATUS(mJSONObjectADVICE
												.getString("E_STATUS"));
									}
									mHISTORY.setADVICEList(mADVICES);
								}
							}
						}
						rtEntity.setHISTORYList(mHISTORY);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rtEntity;
	}


	/** 预防接种分析数据解析 */
	public JkxVaccinationPageResponse parserVaccinationData(String data) {
		// Unlike the other parsers, each PAGE item reads its keys with getString and no isNull
		// check. One missing or null key throws, which keeps the items already added, drops the
		// rest, and skips CHILD entirely.
		JkxVaccinationPageResponse rtEntity = new JkxVaccinationPageResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);
			if (!jsonObj.isNull("PAGE")) {
				JSONArray mArray = jsonObj.getJSONArray("PAGE");
				for (int i = 0; i < mArray.length(); i++) {
					JkxVaccinationResponse mPAGE = new JkxVaccinationResponse();
					JSONObject mJSONObject = mArray.getJSONObject(i);
					// On Android, getString turns a number or boolean into its string form, so
					// numeric fields arrive as text.
					mPAGE.setAGE(mJSONObject.getString("AGE"));
					mPAGE.setDESC(mJSONObject.getString("DESC"));
					mPAGE.setIS_INOCULATION(mJSONObject
							.getString("IS_INOCULATION"));
					mPAGE.setNAME(mJSONObject.getString("NAME"));
					mPAGE.setNUM(mJSONObject.getString("NUM"));
					mPAGE.setTIME(mJSONObject.getString("TIME"));
					mPAGE.setDISEASE(mJSONObject.getString("DISEASE"));
					mPAGE.setURL(mJSONObject.getString("URL"));
					rtEntity.setmList(mPAGE);
				}
			}

			// CHILD is read only after PAGE parses fully. Any missing key inside it leaves the
			// later CHILD fields unset.
			if (!jsonObj.isNull("CHILD")) {
				JSONObject mJSONObject = jsonObj.getJSONObject("CHILD");
				rtEntity.setCHILD_AGE(mJSONObject.getString("CHILD_AGE"));
				rtEntity.setCHILD_GENDER(mJSONObject.getString("CHILD_GENDER"));
				rtEntity.setCHILD_NAME(mJSONObject.getString("CHILD_NAME"));
				rtEntity.setCHILD_BIRTHDAY(mJSONObject.getString("CHILD_BIRTHDAY"));
				rtEntity.setCHILD_IMG(mJSONObject.getString("CHILD_IMG"));
				rtEntity.setCHILD_ID(mJSONObject.getString("CHILD_ID"));
			}
		} catch (JSONException e) {
			// Returns the partially filled entity, never null.
			e.printStackTrace();
		}
		return rtEntity;
	}


	/** 图形血压分析数据解析 */
	private JkxBloodPressureStatisticResponse parserBloodPressureStatisticData(
			String data) {
		// A JSONException returns the partially filled entity, never null, the same as the blood
		// sugar parser.
		JkxBloodPressureStatisticResponse rtEntity = new JkxBloodPressureStatisticResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);

			if (!jsonObj.isNull("FLAT")) {
				rtEntity.setFLAT(jsonObj.getString("FLAT"));
			}
			if (!jsonObj.isNull("CAUSE")) {
				rtEntity.setCAUSE(jsonObj.getString("CAUSE"));
			}
			if (!jsonObj.isNull("NORMAL")) {
				rtEntity.setNORMAL(jsonObj.getString("NORMAL"));
			}
			if (!jsonObj.isNull("HEIGHT")) {
				rtEntity.setHEIGHT(jsonObj.getString("HEIGHT"));
			}
			if (!jsonObj.isNull("HEIGHT1")) {
				rtEntity.setHEIGHT1(jsonObj.getString("HEIGHT1"));
			}
			if (!jsonObj.isNull("HEIGHT2")) {
				rtEntity.setHEIGHT2(jsonObj.getString("HEIGHT2"));
			}
			if (!jsonObj.isNull("HEIGHT3")) {
				rtEntity.setHEIGHT3(jsonObj.getString("HEIGHT3"));
			}
			if (!jsonObj.isNull("SAT_FLAT")) {
				rtEntity.setSAT_FLAT(jsonObj.getString("SAT_FLAT"));
			}
			if (!jsonObj.isNull("SAT_CAUSE")) {
				rtEntity.setSAT_CAUSE(jsonObj.getString("SAT_CAUSE"));
			}
			if (!jsonObj.isNull("SAT_NORMAL")) {
				rtEntity.setSAT_NORMAL(jsonObj.getString("SAT_NORMAL"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT")) {
				rtEntity.setSAT_HEIGHT(jsonObj.getString("SAT_HEIGHT"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT1")) {
				rtEntity.setSAT_HEIGHT1(jsonObj.getString("SAT_HEIGHT1"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT2")) {
				rtEntity.setSAT_HEIGHT2(jsonObj.getString("SAT_HEIGHT2"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT3")) {
				rtEntity.setSAT_HEIGHT3(jsonObj.getString("SAT_HEIGHT3"));
			}

			// Systolic points reuse LineDataBeforeResponse and diastolic points reuse
			// LineDataAFTERResponse, the same types the blood sugar chart uses for before and
			// after meals.
			if (!jsonObj.isNull("SBP")) {
				JSONArray mArray = jsonObj.getJSONArray("SBP");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataBeforeResponse mPAGE = new LineDataBeforeResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						rtEntity.setSBPList(mPAGE);
					}
				}
			}
			if (!jsonObj.isNull("DBP")) {
				JSONArray mArray = jsonObj.getJSONArray("DBP");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataAFTERResponse mPAGE = new LineDataAFTERResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						rtEntity.setDBPList(mPAGE);
					}
				}
			}

			// History parsing matches the blood sugar parser: IS_POPUPOUT is forced to "false" and
			// advices nest under their record.
			if (!jsonObj.isNull("HISTORY")) {
				JSONArray mArray = jsonObj.getJSONArray("HISTORY");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						HISTORYResponse mHISTORY = new HISTORYResponse();
						if (!mJSONObject.isNull("ID")) {
							mHISTORY.setID(mJSONObject.getString("ID"));
						}
						if (!mJSONObject.isNull("DATE_TYPE")) {
							mHISTORY.setDATE_TYPE(mJSONObject.getString("DATE_TYPE"));
						}
						if (!mJSONObject.isNull("MEMBER_ID")) {
							mHISTORY.setMEMBER_ID(mJSONObject.getString("MEMBER_ID"));
						}
						if (!mJSONObject.isNull("TEST_TYPE")) {
							mHISTORY.setTEST_TYPE(mJSONObject.getString("TEST_TYPE"));
						}
						if (!mJSONObject.isNull("TYPE")) {
							mHISTORY.setTYPE(mJSONObject.getString("TYPE"));
						}
						if (!mJSONObject.isNull("TIME_SCOPE")) {
							mHISTORY.setTIME_SCOPE(mJSONObject.getString("TIME_SCOPE"));
						}

						mHISTORY.setIS_POPUPOUT("false");
						if (!mJSONObject.isNull("ADVICES")) {
							JSONArray mArrayADVICE = mJSONObject
									.getJSONArray("ADVICES");
							if (mArrayADVICE != null) {
								for (int k = 0; k < mArrayADVICE.length(); k++) {
									JSONObject mJSONObjectADVICE = mArrayADVICE
											.getJSONObject(k);
									ADVICEResponse mADVICES = new ADVICEResponse();
									if (!mJSONObjectADVICE
											.isNull("D_ID")) {
										mADVICES.setD_ID(mJSONObjectADVICE
												.getString("D_ID"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_NAME")) {
										mADVICES.setD_NAME(mJSONObjectADVICE
												.getString("D_NAME"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_IMG")) {
										mADVICES.setD_IMG(mJSONObjectADVICE
												.getString("D_IMG"));
									}
									if (!mJSONObjectADVICE
											.isNull("ADVICE")) {
										mADVICES.setADVICE(mJSONObjectADVICE
												.getString("ADVICE"));
									}
									if (!mJSONObjectADVICE
											.isNull("E_STATUS")) {
										mADVICES.setE_STATUS(mJSONObjectADVICE
												.getString("E_STATUS"));
									}
									mHISTORY.setADVICEList(mADVICES);
								}
							}
						}
						rtEntity.setHISTORYList(mHISTORY);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rtEntity;
	}


	/** 我的预约评价数据 */
	private JkxResponseBase parserQueryMyEvaluationDataData(String data) {
		// This parser alone returns null on a JSONException rather than a partial entity, so
		// callers must check for null.
		JkxMyEvaluationDataResponse rtEntity = new JkxMyEvaluationDataResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);
			// Page number and size stay as strings. Nothing here converts or range-checks them.
			if (!jsonObj.isNull("PAGENO")) {
				rtEntity.setmPageNo((jsonObj.getString("PAGENO")));
			}
			if (!jsonObj.isNull("PAGESIZE")) {
				rtEntity.setmPageSize(jsonObj.getString("PAGESIZE"));
			}

			if (!jsonObj.isNull("PAGE")) {
				JSONArray mArray = jsonObj.getJSONArray("PAGE");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						JkxMyEvaluationItemResponse mValue = new JkxMyEvaluationItemResponse();
						if (!mJSONObject.isNull("DOCTOR_NAME")) {
							mValue.setDOCTOR_NAME(mJSONObject
									.getString("DOCTOR_NAME"));
						}
						if (!mJSONObject.isNull("HOS_ID")) {
							mValue.setHOS_ID(mJSONObject
									.getString("HOS_ID"));
						}
						if (!mJSONObject.isNull("DOCTOR_TITLE")) {
							mValue.setDOCTOR_TITLE(mJSONObject
									.getString("DOCTOR_TITLE"));
						}
						if (!mJSONObject.isNull("DOCTOR_PHOTO")) {
							mValue.setDOCTOR_PHOTO(mJSONObject
									.getString("DOCTOR_PHOTO"));
						}
						if (!mJSONObject.isNull("DOCTOR_ID")) {
							mValue.setDOCTOR_ID(mJSONObject
									.getString("DOCTOR_ID"));
						}
						if (!mJSONObject.isNull("DOCTOR_GENDER")) {
							mValue.setDOCTOR_GENDER(mJSONObject
									.getString("DOCTOR_GENDER"));
						}
						if (!mJSONObject.isNull("DOCTOR_DESC")) {
							mValue.setDOCTOR_DESC(mJSONObject
									.getString("DOCTOR_DESC"));
						}
						if (!mJSONObject.isNull("DOCTOR_DOMAIN")) {
							mValue.setDOCTOR_DOMAIN(mJSONObject
									.getString("DOCTOR_DOMAIN"));
						}
						if (!mJSONObject.isNull("DOCTOR_SCORE")) {
							mValue.setDOCTOR_SCORE(mJSONObject
									.getString("DOCTOR_SCORE"));
						}
						if (!mJSONObject.isNull("HOS_NAME")) {
							mValue.setHOS_NAME(mJSONObject
									.getString("HOS_NAME"));
						}
						if (!mJSONObject.isNull("CATE_NAME")) {
							mValue.setCATE_NAME(mJSONObject
									.getString("CATE_NAME"));
						}
						if (!mJSONObject.isNull("ISDIAGNOSIS")) {
							mValue.setISDIAGNOSIS(mJSONObject
									.getString("ISDIAGNOSIS"));
						}
						if (!mJSONObject.isNull("RATE")) {
							mValue.setRATE(mJSONObject
									.getString("RATE"));
						}
						if (!mJSONObject.isNull("DC_ID")) {
							mValue.setDC_ID(mJSONObject
									.getString("DC_ID"));
						}
						// The key is spelled COMMENT_COTENT; it must match the server's spelling
						// exactly or the field stays unset.
						if (!mJSONObject.isNull("COMMENT_COTENT")) {
							mValue.setCOMMENT_COTENT(mJSONObject
									.getString("COMMENT_COTENT"));
						}
						if (!mJSONObject.isNull("DC_RATE_SERVICE")) {
							mValue.setDC_RATE_SERVICE(mJSONObject
									.getString("DC_RATE_SERVICE"));
						}
						if (!mJSONObject.isNull("DC_RATE_TRACK")) {
							mValue.setDC_RATE_TRACK(mJSONObject
									.getString("DC_RATE_TRACK"));
						}
						if (!mJSONObject.isNull("DC_RATE_SKIL")) {
							mValue.setDC_RATE_SKIL(mJSONObject
									.getString("DC_RATE_SKIL"));
						}
						if (!mJSONObject.isNull("DC_RATE_WAIT")) {
							mValue.setDC_RATE_WAIT(mJSONObject
									.getString("DC_RATE_WAIT"));
						}
						if (!mJSONObject.isNull("PRODUCT_NAME")) {
							mValue.setPRODUCT_NAME(mJSONObject
									.getString("PRODUCT_NAME"));
						}
						if (!mJSONObject.isNull("COMMENT_DATE")) {
							mValue.setCOMMENT_DATE(mJSONObject
									.getString("COMMENT_DATE"));
						}
						// Called once per PAGE item, each time with a single evaluation, in array
						// order.
						rtEntity.setMVALUATION(mValue);
					}
				}
			}
		} catch (JSONException e) {
			// Items added before the failure are discarded together with the entity.
			return null;

		}
		return rtEntity;
	}


	/**
	 * Only sets the flag. Nothing here interrupts work already in progress.
	 */
	public void cancel() {
		mCancel = true;
	}


	private boolean isOpenNetwork() {
		// mContext must be set before this is called.
		ConnectivityManager connManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable();
		}

		return false;
	}



	/**
	 * Builds a family member page. Each PAGE element becomes one JkxFamilyMemberResponse with its
	 * ACBUNCH entries attached.
	 */
	private JkxResponseBase parseFamilyMemberData(String mFamilyMemberJson) {
		JkxFamilyMemberListResponse mFamilyMember = new JkxFamilyMemberListResponse();
		try {
			JSONObject object = new JSONObject(mFamilyMemberJson);

			// isNull is true both for a missing key and for an explicit JSON null, and either
			// leaves the field at its default. A key spelled differently from the payload is
			// dropped the same way, without any error.
			if (!object.isNull("COUNT")) {
				mFamilyMember.setmCount(object.getString("COUNT"));
			}

			if (!object.isNull("PAGE_NO")) {
				mFamilyMember.setmPageNo(object.getString("PAGE_NO"));
			}

			if (!object.isNull("PAGE_SIZE")) {
				mFamilyMember.setmPageSize(object.getString("PAGE_SIZE"));
			}

			if (!object.isNull("TOTAL_PAGE")) {
				mFamilyMember.setmTotalPage(object.getString("TOTAL_PAGE"));
			}

			if (!object.isNull("PAGE")) {
				JSONArray mFamiliArray = object.getJSONArray("PAGE");
				if (mFamiliArray != null) {
					for (int i = 0; i < mFamiliArray.length(); i++) {
						JSONObject mFamily = mFamiliArray.getJSONObject(i);
						JkxFamilyMemberResponse mResponse = new JkxFamilyMemberResponse();
						// Created per member so ACBUNCH entries from one member never end up on
						// another.
						JkxAlreadySelectedQRResList resList = new JkxAlreadySelectedQRResList();

						if (!mFamily.isNull("ID")) {
							mResponse.setID(mFamily.getString("ID"));
						}

						if (!mFamily.isNull("AGE")) {
							mResponse.setAGE(mFamily.getString("AGE"));
						}

						if (!mFamily.isNull("MEMBER_NAME")) {
							mResponse.setMEMBER_NAME(mFamily
									.getString("MEMBER_NAME"));
						}

						if (!mFamily.isNull("MOBILE")) {
							mResponse.setMOBILE(mFamily.getString("MOBILE"));
						}

						if (!mFamily.isNull("SALUATION_ID")) {
							mResponse.setSALUATION_ID(mFamily
									.getString("SALUATION_ID"));
						}

						if (!mFamily.isNull("SALUATION_NAME")) {
							mResponse.setSALUATION_NAME(mFamily
									.getString("SALUATION_NAME"));
						}

						if (!mFamily.isNull("SFCODE")) {
							mResponse.setSFCODE(mFamily.getString("SFCODE"));
						}

						if (!mFamily.isNull("SIGN_STATUS")) {
							mResponse.setSIGN_STATUS(mFamily
									.getString("SIGN_STATUS"));
						}

						if (!mFamily.isNull("SEX")) {
							mResponse.setSEX(mFamily.getString("SEX"));
						}

						if (!mFamily.isNull("TYPE")) {
							mResponse.setTYPE(mFamily.getString("TYPE"));
						}

						if (!mFamily.isNull("H_RECORD_SWITCH")) {
							mResponse.setH_RECORD_SWITCH(mFamily
									.getString("H_RECORD_SWITCH"));
						}

						if (!mFamily.isNull("ADDRESS")) {
							mResponse.setADDRESS(mFamily.getString("ADDRESS"));
						}

						if (!mFamily.isNull("BIRTHDAY")) {
							mResponse.setBIRTHDAY(mFamily.getString("BIRTHDAY"));
						}

						if (!mFamily.isNull("M_SFCODE")) {
							mResponse.setM_SFCODE(mFamily.getString("M_SFCODE"));
						}

						if (!mFamily.isNull("IS_SELF")) {
							mResponse.setIS_SELF(mFamily.getString("IS_SELF"));
						}

						if (!mFamily.isNull("MEMBER_TYPE")) {
							mResponse.setMEMBER_TYPE(mFamily
									.getString("MEMBER_TYPE"));
						}

						if (!mFamily.isNull("GWSERVICETO")) {
							mResponse.setGWSERVICETO(mFamily
									.getString("GWSERVICETO"));
						}

						if (!mFamily.isNull("GW_ACNAME")) {
							mResponse.setGW_ACNAME(mFamily
									.getString("GW_ACNAME"));
						}

						if (!mFamily.isNull("HJ_TYPE")) {
							mResponse.setHJ_TYPE(mFamily.getString("HJ_TYPE"));
						}

						if (!mFamily.isNull("isDeath")) {
							mResponse.setIsDeath(mFamily.getString("isDeath"));
						}

						if (!mFamily.isNull("TEL")) {
							mResponse.setTEL(mFamily.getString("TEL"));
						}

						if (!mFamily.isNull("ACBUNCH")) {
							JSONArray acbunchArray = mFamily
									.getJSONArray("ACBUNCH");
							if (acbunchArray != null) {
								for (int j = 0; j < acbunchArray.length(); j++) {
									JSONObject acbunch = acbunchArray
											.getJSONObject(j);
									JkxAlreadySelectedQRRes resRes = new JkxAlreadySelectedQRRes();

									// Unlike every other field, ID, NAME and PID are read without
									// an isNull check. One missing key throws JSONException and
									// ends the whole parse, and members already added stay in the
									// returned object.
									resRes.setID(acbunch.getString("ID"));
									resRes.setNAME(acbunch.getString("NAME"));
									resRes.setPID(acbunch.getString("PID"));

									resList.setPAGE(resRes);
								}
							}
						}

						// Runs even when ACBUNCH is absent, so every member gets whatever an
						// unfilled list returns from getPAGE.
						mResponse.setACBUNCH(resList.getPAGE());
						mFamilyMember.setmList(mResponse);
					}
				}
			}
		} catch (JSONException e) {
			// On bad JSON this parser prints the trace and returns the partly filled list, never
			// null, so a failed parse looks like a shorter result. The evaluation and message
			// parsers return null instead.
			e.printStackTrace();
		}
		return mFamilyMember;
	}


	/**
	 * Parses a paged category list. Each PAGE element becomes one JkxmenResponse with the PCATE_*
	 * fields copied as strings.
	 */
	private JkxResponseBase parseCategoryListData(
			String jsonString) {
		JkxmentResponseList categoryList = new JkxmentResponseList();
		try {
			JSONObject object = new JSONObject(
					jsonString);

			if (!object.isNull("COUNT")) {
				categoryList.setmCount(object
						.getString("COUNT"));
			}

			if (!object.isNull("PAGE_NO")) {
				categoryList.setmPageNo(object
						.getString("PAGE_NO"));
			}

			if (!object.isNull("PAGE_SIZE")) {
				categoryList.setmPageSize(object
						.getString("PAGE_SIZE"));
			}

			if (!object.isNull("TOTAL_PAGE")) {
				categoryList.setmTotalPage(object
						.getString("TOTAL_PAGE"));
			}

			if (!object.isNull("PAGE")) {
				JSONArray pagearray = object.getJSONArray("PAGE");
				if (pagearray != null) {
					for (int i = 0; i < pagearray.length(); i++) {
						JSONObject pagejsonobj = pagearray.getJSONObject(i);
						JkxmenResponse category = new JkxmenResponse();

						if (!pagejsonobj.isNull("PCATE_ID")) {
							category.setPCATE_ID(pagejsonobj
									.getString("PCATE_ID"));
						}

						if (!pagejsonobj.isNull("PCATE_NAME")) {
							category.setPCATE_NAME(pagejsonobj
									.getString("PCATE_NAME"));
						}

						if (!pagejsonobj.isNull("PCATE_PID")) {
							category.setPCATE_PID(pagejsonobj
									.getString("PCATE_PID"));
						}

						if (!pagejsonobj.isNull("PCATE_STATUS")) {
							category.setPCATE_STATUS(pagejsonobj
									.getString("PCATE_STATUS"));
						}

						if (!pagejsonobj.isNull("PCATE_DESC")) {
							category.setPCATE_DESC(pagejsonobj
									.getString("PCATE_DESC"));
						}

						if (!pagejsonobj.isNull("PCATE_SUB")) {
							category.setPCATE_SUB(pagejsonobj
									.getString("PCATE_SUB"));
						}

						categoryList
								.setmList(category);

					}
				}
			}
		} catch (JSONException e) {
			// Same failure rule as parseFamilyMemberData: the trace is printed and the partly
			// filled list is returned, never null.
			e.printStackTrace();
		}
		return categoryList;
	}


	/**
	 * 解析用户评价显示等级和评论数
	 * @param jsonString
	 * @return
	 */
	private JkxResponseBase parserQueryEvaluationDataData(String jsonString) {
		JkxUserEvaluationDataResponse evaluationData = new JkxUserEvaluationDataResponse();

		try {
			JSONObject jsonDataObject = new JSONObject(jsonString);
			
			// This payload uses PAGENO and PAGESIZE, not PAGE_NO and PAGE_SIZE as in the paged
			// parsers above, and has no COUNT or TOTAL_PAGE.
			if (!jsonDataObject.isNull("PAGENO")) {
				evaluationData.setmPageNo(jsonDataObject
						.getString("PAGENO"));
			}
			
			if (!jsonDataObject.isNull("PAGESIZE")) {
				evaluationData.setmPageSize(jsonDataObject
						.getString("PAGESIZE"));
			}
			
			if(!jsonDataObject.isNull("PAGE")){
				JSONArray pagearray = jsonDataObject.getJSONArray("PAGE");
				if (pagearray != null) {
					for (int i = 0; i < pagearray.length(); i++) {
						JSONObject pagejsonobj = pagearray.getJSONObject(i);
						
						JkxUserEvaluationNewResponse evaluation = new JkxUserEvaluationNewResponse();
						
						if(!pagejsonobj.isNull("RESIDENT_MOBILE")){
							evaluation.setRESIDENT_MOBILE(pagejsonobj
									.getString("RESIDENT_MOBILE"));
						}
						
						if(!pagejsonobj.isNull("ISDIAGNOSIS")){
							evaluation.setISDIAGNOSIS(pagejsonobj
									.getString("ISDIAGNOSIS"));
						}
						
						if(!pagejsonobj.isNull("RATE")){
							evaluation.setRATE(pagejsonobj
									.getString("RATE"));
						}
						
						if(!pagejsonobj.isNull("SYNTHETICAL_SCORE")){
							evaluation.setSYNTHETICAL_SCORE(pagejsonobj
									.getString("SYNTHETICAL_SCORE"));
						}
						
						// The payload's COMMENT_DATE is stored in the COMMENT_TIME field.
						if(!pagejsonobj.isNull("COMMENT_DATE")){
							evaluation.setCOMMENT_TIME(pagejsonobj
									.getString("COMMENT_DATE"));
						}
						
						if(!pagejsonobj.isNull("COMMENT_COTENT")){
							evaluation.setCOMMENT_COTENT(pagejsonobj
									.getString("COMMENT_COTENT"));
						}
						
						evaluationData.setMVALUATION(evaluation);
					}
				}
			}
		} catch (JSONException e) {
			// Any parse failure yields null rather than a partly filled object, so callers must
			// check for null.
			evaluationData = null;
		}
		return evaluationData;
	}


	/**
	 * 评价整体数据集合(JkxUserEvaluationNumberResponse)
	 *
	 * @param jsonString
	 * @return
	 */
	private JkxResponseBase parserQueryEvaluationNumberData(
			String jsonString) {
		JkxUserEvaluationNumberResponse evaluationCount = new JkxUserEvaluationNumberResponse();
		try {
			JSONObject jsonDataObject = new JSONObject(jsonString);

			if (!jsonDataObject.isNull("RECOMMENDATION")) {
				evaluationCount.setRECOMMENDATION(jsonDataObject
						.getString("RECOMMENDATION"));
			}

			if (!jsonDataObject.isNull("TOTAL_ITME")) {
				evaluationCount.setTOTAL_ITME(jsonDataObject.getString("TOTAL_ITME"));
			}

			if (!jsonDataObject.isNull("DIAGNOSIS_ITEM")) {
				evaluationCount.setDIAGNOSIS_ITEM(jsonDataObject
						.getString("DIAGNOSIS_ITEM"));
			}

			if (!jsonDataObject.isNull("GOOD_COMMENT_ITEM")) {
				evaluationCount.setGOOD_COMMENT_ITEMS(jsonDataObject
						.getString("GOOD_COMMENT_ITEM"));
			}

			if (!jsonDataObject.isNull("MIDDLE_COMMENT_ITEM")) {
				evaluationCount.setMIDDLE_COMMENT_ITEM(jsonDataObject
						.getString("MIDDLE_COMMENT_ITEM"));
			}

			if (!jsonDataObject.isNull("BAD_COMMENT_ITEM")) {
				evaluationCount.setBAD_COMMENT_ITEM(jsonDataObject
						.getString("BAD_COMMENT_ITEM"));
			}
		} catch (JSONException e) {
			// Null on failure, as in the other evaluation parsers.
			evaluationCount = null;
		}
		return evaluationCount;
	}


	/**
	 * 评价最新一条数据(JkxUserEvaluationNewResponse)
	 *
	 * @param jsonString
	 * @return
	 */
	private JkxResponseBase parserQueryNewEvaluationData(String jsonString) {
		// Reads one top-level object, not a PAGE array. The keys match a PAGE element of
		// parserQueryEvaluationDataData, plus TOTAL_ITME.
		JkxUserEvaluationNewResponse latestEvaluation = new JkxUserEvaluationNewResponse();

		try {
			JSONObject jsonDataObject = new JSONObject(jsonString);
			if(!jsonDataObject.isNull("TOTAL_ITME")){
				latestEvaluation.setTOTAL_ITME(jsonDataObject.getString("TOTAL_ITME"));
			}
			
			if(!jsonDataObject.isNull("RESIDENT_MOBILE")){
				latestEvaluation.setRESIDENT_MOBILE(jsonDataObject.getString("RESIDENT_MOBILE"));
			}
			
			if(!jsonDataObject.isNull("ISDIAGNOSIS")){
				latestEvaluation.setISDIAGNOSIS(jsonDataObject.getString("ISDIAGNOSIS"));
			}
			
			if(!jsonDataObject.isNull("RATE")){
				latestEvaluation.setRATE(jsonDataObject.getString("RATE"));
			}
			
			if(!jsonDataObject.isNull("SYNTHETICAL_SCORE")){
				latestEvaluation.setSYNTHETICAL_SCORE(jsonDataObject.getString("SYNTHETICAL_SCORE"));
			}
			
			if(!jsonDataObject.isNull("COMMENT_DATE")){
				latestEvaluation.setCOMMENT_TIME(jsonDataObject.getString("COMMENT_DATE"));
			}
			
			if(!jsonDataObject.isNull("COMMENT_COTENT")){
				latestEvaluation.setCOMMENT_COTENT(jsonDataObject.getString("COMMENT_COTENT"));
			}
		} catch (JSONException e) {
			// Null on failure, as in the other evaluation parsers.
			latestEvaluation = null;
		}
		return latestEvaluation;
	}


	/**
	 * Parses a page of system messages. The fields read for each message depend on its MSG_TYPE,
	 * see the branch below.
	 */
	private JkxResponseBase parserCarouselSystemMessageData(
			String jsonString) {
		JkxClassifiedMessageDetailResponseList list = new JkxClassifiedMessageDetailResponseList();
		try {
			JSONObject jsonDataObject = new JSONObject(jsonString);

			if (!jsonDataObject.isNull("PAGE")) {
				JSONArray pagearray = jsonDataObject.getJSONArray("PAGE");
				if (pagearray != null) {
					for (int i = 0; i < pagearray.length(); i++) {
						JSONObject pageobj = pagearray.getJSONObject(i);
						JkxClassifiedMessageDetailResponse message = new JkxClassifiedMessageDetailResponse();

						if (!pageobj.isNull("MSG_TYPE")) {
							String json_type = pageobj.getString("MSG_TYPE");
							message.setMSG_TYPE(json_type);
							// MSG_TYPE is compared as a string. For "21", MSG_TEXT carries one
							// child object, and for "22" an array of them. Only the other types
							// keep MSG_TEXT as raw text and copy MSG_URL, MSG_ID and the remaining
							// flat fields.
							if (json_type.equals("21")) {
								if (!pageobj.isNull("MSG_CTIME")) {
									message.setMSG_CTIME(pageobj
											.getString("MSG_CTIME"));
								}
								if (!pageobj.isNull("MSG_TEXT")) {
									String articleText = (pageobj
											.getString("MSG_TEXT"));
									// A MSG_TEXT shorter than two characters makes the substring
									// below throw StringIndexOutOfBoundsException, which the
									// handler below takes as malformed text, as it does a
									// JSONException.
									if (articleText != null) {
										// MSG_TEXT wraps a single object in one extra character on each side
										articleText = articleText
												.substring(
														1,
														articleText
																.length() - 1);
										// The stripped text keeps characters 1 to n-2, so a
										// 10-character MSG_TEXT leaves 8. Exactly two characters
										// leave an empty string, which fails here with
										// JSONException.
										JSONObject articleJson = new JSONObject(
												articleText);

										JkxSystemMessageChildResponse systemmessageresponse = new JkxSystemMessageChildResponse();

										if (!articleJson
												.isNull("URL")) {
											systemmessageresponse
													.setURL(articleJson
															.getString("URL"));
										}

										if (!articleJson
												.isNull("ARTICLE_ID")) {
											systemmessageresponse
													.setARTICLE_ID(articleJson
															.getString("ARTICLE_ID"));
										}

										if (!articleJson
												.isNull("ARTICLE_TITLE")) {
											systemmessageresponse
													.setARTICLE_TITLE(articleJson
															.getString("ARTICLE_TITLE"));
										}

										if (!articleJson
												.isNull("ARTICLE_CONTENT")) {
											systemmessageresponse
													.setARTICLE_CONTENT(articleJson
															.getString("ARTICLE_CONTENT"));
										}

										if (!articleJson
												.isNull("ARTICLE_IMAGE")) {
											systemmessageresponse
													.setARTICLE_IMAGE(articleJson
															.getString("ARTICLE_IMAGE"));
										}

										if (!articleJson
												.isNull("ARTICLE_IMAGE1")) {
											systemmessageresponse
													.setARTICLE_IMAGE1(articleJson
															.getString("ARTICLE_IMAGE1"));
										}

										if (!articleJson
												.isNull("ARTICLE_IMAGE2")) {
											systemmessageresponse
													.setARTICLE_IMAGE2(articleJson
															.getString("ARTICLE_IMAGE2"));
										}
										message.setMessageTwo(systemmessageresponse);
									}
								}
							} else if (json_type.equals("22")) {
								if (!pageobj.isNull("MSG_CTIME")) {
									message.setMSG_CTIME(pageobj
											.getString("MSG_CTIME"));
								}
								if (!pageobj.isNull("MSG_TEXT")) {
									String articlesText = (pageobj
											.getString("MSG_TEXT"));
									if (articlesText != null) {
										// Here MSG_TEXT is itself parsed as a JSON array, and each
										// element becomes one child via setMessageThreeList. An
										// empty array leaves no children.
										JSONArray articleArray = new JSONArray(
												articlesText);
										for (int j = 0; j < articleArray.length(); j++) {
											JSONObject articleJson = articleArray
													.getJSONObject(j);

											JkxSystemMessageChildResponse systemmessageresponse = new JkxSystemMessageChildResponse();

											if (!articleJson
													.isNull("URL")) {
												systemmessageresponse
														.setURL(articleJson
																.getString("URL"));
											}

											if (!articleJson
													.isNull("ARTICLE_ID")) {
												systemmessageresponse
														.setARTICLE_ID(articleJson
																.getString("ARTICLE_ID"));
											}

											if (!articleJson
													.isNull("ARTICLE_TITLE")) {
												systemmessageresponse
														.setARTICLE_TITLE(articleJson
																.getString("ARTICLE_TITLE"));
											}

											if (!articleJson
													.isNull("ARTICLE_IMAGE")) {
												systemmessageresponse
														.setARTICLE_IMAGE(articleJson
																.getString("ARTICLE_IMAGE"));
											}

											if (!articleJson
													.isNull("ARTICLE_IMAGE1")) {
												systemmessageresponse
														.setARTICLE_IMAGE1(articleJson
																.getString("ARTICLE_IMAGE1"));
											}

											if (!articleJson
													.isNull("ARTICLE_IMAGE2")) {
												systemmessageresponse
														.setARTICLE_IMAGE2(articleJson
																.getString("ARTICLE_IMAGE2"));
											}
											message.setMessageThreeList(systemmessageresponse);
										}
									}
								}
							} else {
								if (!pageobj.isNull("MSG_TEXT")) {
									message.setMSG_TEXT(pageobj
											.getString("MSG_TEXT"));
								}
								if (!pageobj.isNull("MSG_CTIME")) {
									message.setMSG_CTIME(pageobj
											.getString("MSG_CTIME"));
								}
								if (!pageobj.isNull("MSG_URL")) {
									message.setMSG_URL(pageobj
											.getString("MSG_URL"));
								}
								if (!pageobj.isNull("MSG_ID")) {
									message.setMSG_ID(pageobj.getString("MSG_ID"));
								}
								if (!pageobj.isNull("MSG_PROPERTY")) {
									message.setMSG_PROPERTY(pageobj
											.getString("MSG_PROPERTY"));
								}
								if (!pageobj.isNull("MEMBER_ID")) {
									message.setMEMBER_ID(pageobj
											.getString("MEMBER_ID"));
								}
								if (!pageobj.isNull("TP_ID")) {
									message.setTP_ID(pageobj.getString("TP_ID"));
								}
								if (!pageobj.isNull("RECORD_ID")) {
									message.setRECORD_ID(pageobj
											.getString("RECORD_ID"));
								}
								if (!pageobj.isNull("MSG_TYPE_STR")) {
									message.setMSG_TYPE_STR(pageobj
											.getString("MSG_TYPE_STR"));
								}
							}
						}

						// Added even when MSG_TYPE is null or absent, in which case the entry
						// carries no fields at all.
						list.setmList(message);

					}
				}
			}
		} catch (JSONException | StringIndexOutOfBoundsException e) {
			// Any malformed text, including a single message's nested MSG_TEXT, discards the whole
			// list and returns null rather than the messages parsed so far.
			list = null;
		}
		return list;
	}

	
	
	
	/**
	 * Turns a system-message response body into a list with one entry per PAGE element. Returns
	 * null if any JSONException is raised, so the caller gets nothing rather than a partial list.
	 * MSG_TYPE selects how MSG_TEXT is read.
	 */
	private JkxResponseBase parserSystemMessageData(String jsonData) {
		JkxSystemMessageResponseList rspObj = new JkxSystemMessageResponseList();
		try {
			JSONObject obj = new JSONObject(jsonData);
			// 获取集合信息
			if (!obj.isNull("PAGE")) {
				// getJSONArray throws when PAGE is not an array, and then the method returns null.
				// A missing or JSON-null PAGE just leaves the list empty.
				JSONArray array = obj.getJSONArray("PAGE");
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						// An element that is not an object throws here, and all elements already
						// parsed are discarded.
						JSONObject dataObj = array.getJSONObject(i);
						JkxSystemMessageResponse responseObj = new JkxSystemMessageResponse();
						if (!dataObj.isNull("MSG_TYPE")) {
							String type = dataObj.getString("MSG_TYPE");
							responseObj.setMSG_TYPE(type);
							if (type.equals("21")) {
								// T1
								if (!dataObj.isNull("MSG_CTIME")) {
									responseObj.setMSG_CTIME(dataObj
											.getString("MSG_CTIME"));
								}
								if (!dataObj.isNull("MSG_TEXT")) {
									String articleText = dataObj
											.getString("MSG_TEXT");
									if (articleText != null) {
										// For type 21, MSG_TEXT is a JSON string wrapped in one
										// extra character on each side, and only the inside is
										// parsed as a single object. For example, [{"URL":"a"}]
										// becomes {"URL":"a"}. A value shorter than two characters
										// throws StringIndexOutOfBoundsException, which the
										// handler below takes as malformed text.
										articleText = articleText.substring(1,
												articleText.length() - 1);
										// This parse is separate from the outer one, so malformed
										// inner text still makes the whole method return null.
										JSONObject articleJson = new JSONObject(
												articleText);

										JkxSystemMessageChildResponse article = new JkxSystemMessageChildResponse();
										if (!articleJson.isNull("URL")) {
											article.setURL(articleJson
													.getString("URL"));
										}
										if (!articleJson.isNull("ARTICLE_ID")) {
											article.setARTICLE_ID(articleJson
													.getString("ARTICLE_ID"));
										}
										if (!articleJson.isNull("ARTICLE_TITLE")) {
											article.setARTICLE_TITLE(articleJson
													.getString("ARTICLE_TITLE"));
										}
										if (!articleJson.isNull("ARTICLE_CONTENT")) {
											article.setARTICLE_CONTENT(articleJson
													.getString("ARTICLE_CONTENT"));
										}
										if (!articleJson.isNull("ARTICLE_IMAGE")) {
											article.setARTICLE_IMAGE(articleJson
													.getString("ARTICLE_IMAGE"));
										}
										if (!articleJson.isNull("ARTICLE_IMAGE1")) {
											article.setARTICLE_IMAGE1(articleJson
													.getString("ARTICLE_IMAGE1"));
										}
										if (!articleJson.isNull("ARTICLE_IMAGE2")) {
											article.setARTICLE_IMAGE2(articleJson
													.getString("ARTICLE_IMAGE2"));
										}
										responseObj.setMessageTwo(article);
									}
								}
							} else if (type.equals("22")) {
								// T2
								if (!dataObj.isNull("MSG_CTIME")) {
									responseObj.setMSG_CTIME(dataObj
											.getString("MSG_CTIME"));
								}
								if (!dataObj.isNull("MSG_TEXT")) {
									String articlesText = dataObj
											.getString("MSG_TEXT");
									if (articlesText != null) {
										// 注意，传起来的数据是数组形式，所以要获取JSONArray
										JSONArray articleArray = new JSONArray(
												articlesText);
										for (int j = 0; j < articleArray.length(); j++) {
											JSONObject articleJson = articleArray
													.getJSONObject(j);

											JkxSystemMessageChildResponse article = new JkxSystemMessageChildResponse();
											if (!articleJson.isNull("URL")) {
												article.setURL(articleJson
														.getString("URL"));
											}
											if (!articleJson
													.isNull("ARTICLE_ID")) {
												article.setARTICLE_ID(articleJson
														.getString("ARTICLE_ID"));
											}
											if (!articleJson
													.isNull("ARTICLE_TITLE")) {
												article.setARTICLE_TITLE(articleJson
														.getString("ARTICLE_TITLE"));
											}
											if (!articleJson
													.isNull("ARTICLE_IMAGE")) {
												article.setARTICLE_IMAGE(articleJson
														.getString("ARTICLE_IMAGE"));
											}
											if (!articleJson
													.isNull("ARTICLE_IMAGE1")) {
												article.setARTICLE_IMAGE1(articleJson
														.getString("ARTICLE_IMAGE1"));
											}
											if (!articleJson
													.isNull("ARTICLE_IMAGE2")) {
												article.setARTICLE_IMAGE2(articleJson
														.getString("ARTICLE_IMAGE2"));
											}
											
											// This is called once per array element, so one
											// message can carry several children.
											responseObj.setMessageThreeList(article);
										}
									}
								}
							} else {
								// T other
								if (!dataObj.isNull("MSG_TEXT")) {
									responseObj.setMSG_TEXT(dataObj
											.getString("MSG_TEXT"));
								}
								if (!dataObj.isNull("MSG_CTIME")) {
									responseObj.setMSG_CTIME(dataObj
											.getString("MSG_CTIME"));
								}
								if (!dataObj.isNull("MSG_URL")) {
									responseObj.setMSG_URL(dataObj
											.getString("MSG_URL"));
								}
								if (!dataObj.isNull("MSG_ID")) {
									responseObj.setMSG_ID(dataObj
											.getString("MSG_ID"));
								}
							}
						}
						// Every PAGE element is added, even one with no MSG_TYPE. Such an entry
						// has no fields set, so the list length always matches the array length.
						rspObj.setmList(responseObj);
					}
				}
			}
			return rspObj;
		} catch (JSONException | StringIndexOutOfBoundsException e) {
			// Failure is reported only as a null return, so callers must check for null before
			// reading any field.
			rspObj = null;
		}
		return rspObj;
	}


	
	/**
	 * Parses the collected-hospital list along with its paging values. isNull is true both for
	 * absent keys and for JSON null, so such fields stay unset. getString turns numbers into text,
	 * so COUNT and the page values are kept as strings.
	 */
	private JkxResponseBase parserCollectHospitalListData(String jsonData) {
		JkxSelectCollectHospitalResponseList rspObj = new JkxSelectCollectHospitalResponseList();
		try {
			JSONObject obj = new JSONObject(jsonData);
			if (!obj.isNull("COUNT")) {
				rspObj.setmCount(obj.getString("COUNT"));
			}
			if (!obj.isNull("PAGE_NO")) {
				rspObj.setmPageNo(obj.getString("PAGE_NO"));
			}
			if (!obj.isNull("PAGE_SIZE")) {
				rspObj.setmPageSize(obj.getString("PAGE_SIZE"));
			}
			if (!obj.isNull("TOTAL_PAGE")) {
				rspObj.setmTotalPage(obj.getString("TOTAL_PAGE"));
			}
			// 获取集合信息
			if (!obj.isNull("PAGE")) {
				JSONArray array = obj.getJSONArray("PAGE");
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject dataObj = array.getJSONObject(i);
						JkxSelectCollectHospitalResponse responseObj = new JkxSelectCollectHospitalResponse();
						if (!dataObj.isNull("C_ID")) {
							responseObj
									.setmC_ID(dataObj.getString("C_ID"));
						}
						if (!dataObj.isNull("TARGET_NAME")) {
							responseObj.setmTargetName(dataObj
									.getString("TARGET_NAME"));
						}
						if (!dataObj.isNull("SHOP_PROVINCE")) {
							responseObj.setmShop_Province(dataObj
									.getString("SHOP_PROVINCE"));
						}
						if (!dataObj.isNull("SHOP_SCORE")) {
							responseObj.setmShop_Score(dataObj
									.getString("SHOP_SCORE"));
						}
						if (!dataObj.isNull("SHOP_DESC")) {
							responseObj.setmShop_Desc(dataObj
									.getString("SHOP_DESC"));
						}
						if (!dataObj.isNull("SHOP_DESC")) {
							responseObj.setmShop_Desc(dataObj
									.getString("SHOP_DESC"));
						}
						if (!dataObj.isNull("SHOP_PIC")) {
							responseObj.setmShop_Pic(dataObj
									.getString("SHOP_PIC"));
						}
						if (!dataObj.isNull("SHOP_LONGITUDE")) {
							responseObj.setmShop_Longitude(dataObj
									.getString("SHOP_LONGITUDE"));
						}
						if (!dataObj.isNull("SHOP_LATITUDE")) {
							responseObj.setmShop_Latitude(dataObj
									.getString("SHOP_LATITUDE"));
						}
						
						if (!dataObj.isNull("SHOP_ID")) {
							responseObj.setmShop_ID(dataObj
									.getString("SHOP_ID"));
						}
						
						if (!dataObj.isNull("SHOP_PROFESSIONAL_FILED")) {
							responseObj.setmShop_Professional_Filed(dataObj
									.getString("SHOP_PROFESSIONAL_FILED"));
						}
						
						if (!dataObj.isNull("SHOP_LEVEL")) {
							responseObj.setmShop_Level(dataObj
									.getString("SHOP_LEVEL"));
						}
						
						if (!dataObj.isNull("SHOP_DISTANCE")) {
							responseObj.setmShop_Distance(dataObj
									.getString("SHOP_DISTANCE"));
						}
						
						
						rspObj.setmListJg(responseObj);
					}
				}
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}


	/**
	 * Reads the update-check response into one object. There is no list here, and any
	 * JSONException gives null.
	 */
	private JkxResponseBase parserUpdateAppData(String jsonData) {
		JkxUpdateAppResponse rspObj = new JkxUpdateAppResponse();
		try {
			JSONObject obj = new JSONObject(jsonData);
			if (!obj.isNull("APK_SHA1_VALUE")) {
				rspObj.setAPK_SHA1_VALUE(obj
						.getString("APK_SHA1_VALUE"));
			}
			if (!obj.isNull("APP_NAME")) {
				rspObj.setmAppName(obj.getString("APP_NAME"));
			}
			if (!obj.isNull("AV_VERSION")) {
				rspObj.setmAvVersion(obj.getString("AV_VERSION"));
			}
			if (!obj.isNull("AV_ISMAJOR")) {
				rspObj.setmAvIsMajor(obj.getString("AV_ISMAJOR"));
			}
			if (!obj.isNull("AV_URL")) {
				rspObj.setmAvUrl(obj.getString("AV_URL"));
			}
			if (!obj.isNull("AV_TEXT")) {
				rspObj.setmAvText(obj.getString("AV_TEXT"));
			}
			if (!obj.isNull("AV_CTIME")) {
				rspObj.setmAvCTime(obj.getString("AV_CTIME"));
			}
			if (!obj.isNull("AV_RESOURCE")) {
				rspObj.setAV_RESOURCE(obj.getString("AV_RESOURCE"));
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}


	/**
	 * Parses the PAGE array of records into a list. A record missing a key keeps that field unset
	 * instead of failing.
	 */
	private JkxResponseBase parserDzblData(String jsonData) {
		JkxHealthDzblListResponse rspObj = new JkxHealthDzblListResponse();
		try {
			JSONObject obj = new JSONObject(jsonData);
			// 获取集合信息
			if (!obj.isNull("PAGE")) {
				JSONArray array = obj.getJSONArray("PAGE");
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject dataObj = array.getJSONObject(i);
						JkxHealthDzblResponse responseObj = new JkxHealthDzblResponse();
						if (!dataObj.isNull("C_SOURCE")) {
							responseObj
									.setC_SOURCE(dataObj.getString("C_SOURCE"));
						}
						if (!dataObj.isNull("C_STATUS")) {
							responseObj
							.setC_STATUS(dataObj.getString("C_STATUS"));
						}
						if (!dataObj.isNull("C_NAME")) {
							responseObj.setC_NAME(dataObj
									.getString("C_NAME"));
						}
						
						if (!dataObj.isNull("C_CTIME")) {
							responseObj.setC_CTIME(dataObj
									.getString("C_CTIME"));
						}
						
						if (!dataObj.isNull("C_URL")) {
							responseObj.setC_URL(dataObj
									.getString("C_URL"));
						}
						
						rspObj.setmList(responseObj);
					}
				}
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}


	
	/**
	 * Only FRIEND_ID is read. A body without it still returns a non-null object with that field
	 * unset.
	 */
	private JkxResponseBase parserAddFriendInfoData(String jsonData) {
		JkxAddFriendResponse rspObj = new JkxAddFriendResponse();
		try {
			JSONObject obj = new JSONObject(jsonData);
			if (!obj.isNull("FRIEND_ID")) {
				rspObj.setFRIEND_ID(obj.getString("FRIEND_ID"));
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}

	
	/**
	 * Reads the order confirmation fields into one response object.
	 */
	private JkxResponseBase parserOrderConfirmData(String jsonData) {
		JkxOrderConfirmResponse rspObj = new JkxOrderConfirmResponse();
		try {
			JSONObject obj = new JSONObject(jsonData);
			if (!obj.isNull("ORDER_ID")) {
				rspObj.setORDER_ID(obj.getString("ORDER_ID"));
			}
			if (!obj.isNull("PI_NUM")) {
				rspObj.setPI_NUM(obj.getString("PI_NUM"));
			}
			
			if (!obj.isNull("IN_STIME")) {
				rspObj.setIN_STIME(obj.getString("IN_STIME"));
			}
			
			if (!obj.isNull("IN_ETIME")) {
				rspObj.setIN_ETIME(obj.getString("IN_ETIME"));
			}
			
			if (!obj.isNull("HOS_NAME")) {
				// The hospital name arrives as HOS_NAME but is stored through the SHOP_NAME
				// setter. Both names must be kept if either side changes.
				rspObj.setSHOP_NAME(obj.getString("HOS_NAME"));
			}
			
			if (!obj.isNull("PCATE_NAME")) {
				rspObj.setPCATE_NAME(obj.getString("PCATE_NAME"));
			}
			
			if (!obj.isNull("PRODUCT_NAME")) {
				rspObj.setPRODUCT_NAME(obj.getString("PRODUCT_NAME"));
			}
			if (!obj.isNull("ORDER_NUM")) {
				rspObj.setORDER_NUM(obj.getString("ORDER_NUM"));
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}


	/**
	 * Fills the same list type as parserQueryHyDataTime but reads a different set of keys. It
	 * ignores PERIOD_STATUS and PRODUCT_PERIOD2.
	 */
	private JkxResponseBase parserQueryHyData(String jsonData) {
		JkxQueryHyResponseList rspObj = new JkxQueryHyResponseList();
		try {
			JSONObject obj = new JSONObject(jsonData);
			// 获取集合信息
			if (!obj.isNull("PAGE")) {
				JSONArray array = obj.getJSONArray("PAGE");
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject dataObj = array.getJSONObject(i);
						JkxHyResponse responseObj = new JkxHyResponse();
						if (!dataObj.isNull("PRODUCT_ID")) {
							responseObj
									.setPRODUCT_ID(dataObj.getString("PRODUCT_ID"));
						}
						if (!dataObj.isNull("PRODUCT_NAME")) {
							responseObj.setPRODUCT_NAME(dataObj
									.getString("PRODUCT_NAME"));
						}
						if (!dataObj.isNull("IN_CTY")) {
							responseObj.setIN_CTY(dataObj
									.getString("IN_CTY"));
						}
						if (!dataObj.isNull("IN_SURPLUS")) {
							responseObj.setIN_SURPLUS(dataObj
									.getString("IN_SURPLUS"));
						}
						if (!dataObj.isNull("IN_STATUS")) {
							responseObj.setIN_STATUS(dataObj
									.getString("IN_STATUS"));
						}
						if (!dataObj.isNull("PCATE_NAME")) {
							responseObj.setPCATE_NAME(dataObj
									.getString("PCATE_NAME"));
						}
						if (!dataObj.isNull("PRODUCT_DESC")) {
							responseObj.setPRODUCT_DESC(dataObj
									.getString("PRODUCT_DESC"));
						}
						if (!dataObj.isNull("PRODUCT_PRICE")) {
							responseObj.setPRODUCT_PRICE(dataObj
									.getString("PRODUCT_PRICE"));
						}
						if (!dataObj.isNull("PRODUCT_EXT")) {
							responseObj.setPRODUCT_EXT(dataObj
									.getString("PRODUCT_EXT"));
						}
						// Here the product time comes from S_DATE. parserQueryHyDataTime reads it
						// from PRODUCT_TIME instead, so the two parsers cannot share this block
						// unchanged.
						if (!dataObj.isNull("S_DATE")) {
							responseObj.setPRODUCT_TIME(dataObj
									.getString("S_DATE"));
						}
						if (!dataObj.isNull("PRODUCT_PERIOD")) {
							responseObj.setPRODUCT_PERIOD(dataObj
									.getString("PRODUCT_PERIOD"));
						}

						rspObj.setmList(responseObj);
					}
				}
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}


	/**
	 * Differs from parserQueryHyData in three ways: it reads PERIOD_STATUS at the top level,
	 * PRODUCT_PERIOD2 per item, and PRODUCT_TIME instead of S_DATE.
	 */
	private JkxResponseBase parserQueryHyDataTime(String jsonData) {
		JkxQueryHyResponseList rspObj = new JkxQueryHyResponseList();
		try {
			JSONObject obj = new JSONObject(jsonData);
			if (!obj.isNull("PERIOD_STATUS")) {
				rspObj.setmPeriodStatus(obj
						.getString("PERIOD_STATUS"));
			}

			// 获取集合信息
			if (!obj.isNull("PAGE")) {
				JSONArray array = obj.getJSONArray("PAGE");
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject dataObj = array.getJSONObject(i);
						JkxHyResponse responseObj = new JkxHyResponse();
						if (!dataObj.isNull("PRODUCT_ID")) {
							responseObj
									.setPRODUCT_ID(dataObj.getString("PRODUCT_ID"));
						}
						if (!dataObj.isNull("PRODUCT_NAME")) {
							responseObj.setPRODUCT_NAME(dataObj
									.getString("PRODUCT_NAME"));
						}
						if (!dataObj.isNull("IN_CTY")) {
							responseObj.setIN_CTY(dataObj
									.getString("IN_CTY"));
						}
						if (!dataObj.isNull("IN_SURPLUS")) {
							responseObj.setIN_SURPLUS(dataObj
									.getString("IN_SURPLUS"));
						}
						if (!dataObj.isNull("PCATE_NAME")) {
							responseObj.setPCATE_NAME(dataObj
									.getString("PCATE_NAME"));
						}
						if (!dataObj.isNull("PRODUCT_DESC")) {
							responseObj.setPRODUCT_DESC(dataObj
									.getString("PRODUCT_DESC"));
						}
						if (!dataObj.isNull("PRODUCT_PRICE")) {
							responseObj.setPRODUCT_PRICE(dataObj
									.getString("PRODUCT_PRICE"));
						}
						if (!dataObj.isNull("PRODUCT_EXT")) {
							responseObj.setPRODUCT_EXT(dataObj
									.getString("PRODUCT_EXT"));
						}
						if (!dataObj.isNull("PRODUCT_TIME")) {
							responseObj.setPRODUCT_TIME(dataObj
									.getString("PRODUCT_TIME"));
						}
						if (!dataObj.isNull("PRODUCT_PERIOD")) {
							responseObj.setPRODUCT_PERIOD(dataObj
									.getString("PRODUCT_PERIOD"));
						}
						if (!dataObj.isNull("PRODUCT_PERIOD2")) {
							responseObj.setPRODUCT_PERIOD2(dataObj
									.getString("PRODUCT_PERIOD2"));
						}
						if (!dataObj.isNull("IN_STATUS")) {
							responseObj.setIN_STATUS(dataObj
									.getString("IN_STATUS"));
						}
						
						rspObj.setmList(responseObj);
					}
				}
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}


	/**
	 * Parses department entries plus paging values. Each paging value is set only if present, so a
	 * single-page reply without them leaves them unset.
	 */
	private JkxResponseBase parserQueryDepartmentData(String jsonData) {
		JkxQueryDepartmentResponseList rspObj = new JkxQueryDepartmentResponseList();
		try {
			JSONObject obj = new JSONObject(jsonData);
			if (!obj.isNull("PAGE_NO")) {
				rspObj.setmPageNo(obj.getString("PAGE_NO"));
			}
			if (!obj.isNull("COUNT")) {
				rspObj.setmCount(obj.getString("COUNT"));
			}
			if (!obj.isNull("PAGE_SIZE")) {
				rspObj.setmPageSize(obj.getString("PAGE_SIZE"));
			}
			if (!obj.isNull("TOTAL_PAGE")) {
				rspObj.setmTotalPage(obj.getString("TOTAL_PAGE"));
			}

			// 获取集合信息
			if (!obj.isNull("PAGE")) {
				JSONArray array = obj.getJSONArray("PAGE");
				if (null != array) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject dataObj = array.getJSONObject(i);
						JkxDepartmentResponse responseObj = new JkxDepartmentResponse();
						if (!dataObj.isNull("PCATE_PID")) {
							responseObj
									.setPCATE_PID(dataObj.getString("PCATE_PID"));
						}
						if (!dataObj.isNull("PCATE_SUB")) {
							responseObj.setPCATE_SUB(dataObj
									.getString("PCATE_SUB"));
						}
						if (!dataObj.isNull("PCATE_STATUS")) {
							responseObj.setPCATE_STATUS(dataObj
									.getString("PCATE_STATUS"));
						}
						if (!dataObj.isNull("PCATE_DESC")) {
							responseObj.setPCATE_DESC(dataObj
									.getString("PCATE_DESC"));
						}
						if (!dataObj.isNull("PCATE_NAME")) {
							responseObj.setPCATE_NAME(dataObj
									.getString("PCATE_NAME"));
						}

						if (!dataObj.isNull("PCATE_ID")) {
							responseObj.setPCATE_ID(dataObj
									.getString("PCATE_ID"));
						}

						rspObj.setmList(responseObj);
					}
				}
			}
			return rspObj;
		} catch (JSONException e) {
			rspObj = null;
		}
		return rspObj;
	}


	/**
	 * 查询医院详情
	 */
	private JkxResponseBase parserQueryHospitalXqData(String retString) {
		// Any JSONException discards the whole result and returns null, even when part of the
		// reply was already read. The causes are malformed text, a PAGE that is not an array, or
		// an element that is not an object.
		JkxQueryHospitalXqResponse responseData = new JkxQueryHospitalXqResponse();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(retString);

			// IS_COLLECTION is read from the top level here, beside PAGE, not from each entry as
			// in the hospital list parser.
			if (!jsonObject.isNull("IS_COLLECTION")) {
				responseData.setIS_COLLECTION(jsonObject
						.getString("IS_COLLECTION"));
			}

			if (!jsonObject.isNull("PAGE")) {
				JSONArray xqJsonArray = jsonObject.getJSONArray("PAGE");
				if (xqJsonArray != null) {
					int xqSize = xqJsonArray.length();
					JSONObject xqObject;
					HospitalXq hospitalXqObject;

					for (int i = 0; i < xqSize; i++) {

						xqObject = xqJsonArray.getJSONObject(i);
						hospitalXqObject = new HospitalXq();

						if (!xqObject.isNull("TITLE")) {
							hospitalXqObject.setTITLE(xqObject
									.getString("TITLE"));
						}
						if (!xqObject.isNull("TYPE")) {
							hospitalXqObject.setTYPE(xqObject
									.getString("TYPE"));
						}
						if (!xqObject.isNull("URL")) {
							hospitalXqObject.setURL(xqObject
									.getString("URL"));
						}
						if (!xqObject.isNull("IMG")) {
							hospitalXqObject
									.setIMG((xqObject.getString("IMG")));
						}
						// Each PAGE entry is handed to this setter in array order. An empty PAGE
						// array leaves it uncalled, and the response is still returned non-null.
						responseData.setmHospitalXqList(hospitalXqObject);
					}
				}
			}

		} catch (JSONException e) {
			responseData = null;
		}
		return responseData;
	}


	/**
	 * 分页查询资讯文章
	 */
	private JkxResponseBase parserQueryNewData(String retString) {
		// The paging fields are kept as the raw strings from the reply. No numeric or range check
		// happens here.
		JkxQueryNewInfoResponseList responseData = new JkxQueryNewInfoResponseList();

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(retString);
			if (!jsonObject.isNull("COUNT")) {
				responseData.setCOUNT(jsonObject.getString("COUNT"));
			}
			if (!jsonObject.isNull("PAGE_NO")) {
				responseData.setPAGE_NO(jsonObject.getString("PAGE_NO"));
			}
			if (!jsonObject.isNull("PAGE_SIZE")) {
				responseData.setPAGE_SIZE(jsonObject
						.getString("PAGE_SIZE"));
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				responseData.setTOTAL_PAGE(jsonObject
						.getString("TOTAL_PAGE"));
			}

			if (!jsonObject.isNull("PAGE")) {
				JSONArray jkxListJsonArray = jsonObject
						.getJSONArray("PAGE");
				JSONObject jkxListObject;
				if (jkxListJsonArray != null) {

					int jkxOrderListSize = jkxListJsonArray.length();
					for (int i = 0; i < jkxOrderListSize; i++) {

						// getJSONObject throws on an element that is not an object, which ends the
						// whole parse through the catch below.
						jkxListObject = jkxListJsonArray.getJSONObject(i);
						if (jkxListObject == null) {
							continue;
						}
						JkxQueryNewInfoResponse data = new JkxQueryNewInfoResponse();

						if (!jkxListObject.isNull("ARTICLE_ID")) {
							data.setARTICLE_ID(jkxListObject
									.getString("ARTICLE_ID"));
						}
						if (!jkxListObject.isNull("ARTICLE_TITLE")) {
							data.setARTICLE_TITLE(jkxListObject
									.getString("ARTICLE_TITLE"));
						}
						if (!jkxListObject.isNull("ARTICLE_IMG")) {
							data.setARTICLE_IMG(jkxListObject
									.getString("ARTICLE_IMG"));
						}
						if (!jkxListObject.isNull("ARTICLE_CTIME")) {
							data.setARTICLE_CTIME(jkxListObject
									.getString("ARTICLE_CTIME"));
						}
						if (!jkxListObject.isNull("ARTICLE_DESC")) {
							data.setARTICLE_DESC(jkxListObject
									.getString("ARTICLE_DESC"));
						}
						if (!jkxListObject.isNull("ARTICLE_URL")) {
							data.setARTICLE_URL(jkxListObject
									.getString("ARTICLE_URL"));
						}
						responseData.setmList(data);

					}
				}
			}

		} catch (JSONException e) {
			responseData = null;
		}
		return responseData;
	}


	/**
	 * 登陆使用
	 */
	private JkxResponseBase parserLoginData(String retString) {
		// Returns null on any JSONException. A single malformed CARDS entry therefore also loses
		// the session and member fields read before it.
		JkxLoginAppResponse responseData = new JkxLoginAppResponse();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(retString);

			if (!jsonObject.isNull("RESIDENT_ID")) {
				responseData.setResidentId(jsonObject
						.getString("RESIDENT_ID"));
			}
			if (!jsonObject.isNull("SESSION_ID")) {
				responseData.setmSessionId(jsonObject
						.getString("SESSION_ID"));
			}
			if (!jsonObject.isNull("MEMBER_ID")) {
				responseData.setMEMBER_ID(jsonObject
						.getString("MEMBER_ID"));
			}
			if (!jsonObject.isNull("IS_WDCHAT")) {
				responseData.setIS_WDCHAT(jsonObject
						.getString("IS_WDCHAT"));
			}

			if (!jsonObject.isNull("IS_REGISTER_WDCHAT")) {
				responseData.setIS_REGISTER_WDCHAT(jsonObject
						.getString("IS_REGISTER_WDCHAT"));
			}

			if (!jsonObject.isNull("NAME")) {
				responseData.setmName(jsonObject.getString("NAME"));
			}
			if (!jsonObject.isNull("SFCODE")) {
				responseData.setmIDCard(jsonObject.getString("SFCODE"));
			}
			if (!jsonObject.isNull("FAMILY_ID")) {
				responseData.setFamlyId(jsonObject.getString("FAMILY_ID"));
			}
			if (!jsonObject.isNull("IS_REGISTERIM")) {
				responseData.setIS_REGISTERIM(jsonObject
						.getString("IS_REGISTERIM"));
			}
			
			if (!jsonObject.isNull("IS_SUPPORTCHAT")) {
				responseData.setIS_SUPPORTCHAT(jsonObject
						.getString("IS_SUPPORTCHAT"));
			}
			if (!jsonObject.isNull("IS_MEMBER_PROTOCOL")) {
				responseData.setIS_MEMBER_PROTOCOL(jsonObject
						.getString("IS_MEMBER_PROTOCOL"));
			}

			// A reply without CARDS, or with CARDS null, still yields a response with the identity
			// fields set and no cards.
			if (!jsonObject.isNull("CARDS")) {
				JSONArray jkxListJsonArray = jsonObject
						.getJSONArray("CARDS");
				JSONObject jkxListObject;
				if (jkxListJsonArray != null) {

					int jkxOrderListSize = jkxListJsonArray.length();
					for (int i = 0; i < jkxOrderListSize; i++) {

						jkxListObject = jkxListJsonArray.getJSONObject(i);
						JkxCardsInfoResponse data = new JkxCardsInfoResponse();
						if (!jkxListObject.isNull("CODE")) {
							data.setmCODE(jkxListObject.getString("CODE"));
						}
						if (!jkxListObject.isNull("TYPE")) {
							data.setmTYPE(jkxListObject.getString("TYPE"));
						}
						if (!jkxListObject.isNull("STATUS")) {
							data.setmSTATUS(jkxListObject.getString("STATUS"));
						}
						if (!jkxListObject.isNull("STATUS_NAME")) {
							data.setmSTATUS_NAME(jkxListObject
									.getString("STATUS_NAME"));
						}
						if (!jkxListObject.isNull("MAKEDATE")) {
							data.setMAKEDATE(jkxListObject
									.getString("MAKEDATE"));
						}
						if (!jkxListObject.isNull("EXPDATE")) {
							data.setEXPDATE(jkxListObject.getString("EXPDATE"));
						}

						responseData.setmList(data);

					}
				}
			}

		} catch (JSONException e) {

			responseData = null;
		}
		return responseData;
	}

	
	/**
	 * 查询全部订单
	 */
	private JkxResponseBase parserAllOrderData(String retString) {
		// Same contract as the other paged parsers: null on any JSONException. Otherwise the
		// paging strings and the list reflect only the keys present.
		JkxAllOrderResponseList responseData = new JkxAllOrderResponseList();

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(retString);
			if (!jsonObject.isNull("COUNT")) {
				responseData.setmCount(jsonObject.getString("COUNT"));
			}
			if (!jsonObject.isNull("PAGE_NO")) {
				responseData.setmPageNo(jsonObject.getString("PAGE_NO"));
			}
			if (!jsonObject.isNull("PAGE_SIZE")) {
				responseData.setmPageSize(jsonObject
						.getString("PAGE_SIZE"));
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				responseData.setmTotalPage(jsonObject
						.getString("TOTAL_PAGE"));
			}

			if (!jsonObject.isNull("PAGE")) {
				JSONArray jkxListJsonArray = jsonObject.getJSONArray("PAGE");
				JSONObject jkxListObject;
				// Left uninitialized. This compiles only because the loop below sits inside the
				// null-check block. Moving the loop out of that block needs an initial value, as
				// the friends parser gives with 0.
				int jkxOrderListSize ;
				if (jkxListJsonArray != null) {
					jkxOrderListSize = jkxListJsonArray.length();
				
				for (int i = 0; i < jkxOrderListSize; i++) {

					jkxListObject = jkxListJsonArray.getJSONObject(i);
					JkxAllOrderResponse data = new JkxAllOrderResponse();
					if (!jkxListObject.isNull("ORDER_ID")) {
						data.setmOrderId(jkxListObject.getString("ORDER_ID"));
					}
					if (!jkxListObject.isNull("ORDER_STATUS")) {
						data.setmOrderStatus(jkxListObject.getString("ORDER_STATUS"));
					}
					if (!jkxListObject.isNull("ORDER_FLOW")) {
						data.setmOrderFlow(jkxListObject.getString("ORDER_FLOW"));
					}
					if (!jkxListObject.isNull("HOS_ID")) {
						data.setmHospitalId(jkxListObject.getString("HOS_ID"));
					}
					
					if (!jkxListObject.isNull("HOS_NAME")) {
						data.setmHospitalName(jkxListObject.getString("HOS_NAME"));
					}
					if (!jkxListObject.isNull("PCATE_NAME")) {
						data.setmPcateName(jkxListObject.getString("PCATE_NAME"));
					}
					if (!jkxListObject.isNull("PRODUCT_ID")) {
						data.setmProductId(jkxListObject.getString("PRODUCT_ID"));
					}
					
					if (!jkxListObject.isNull("PRODUCT_NAME")) {
						data.setmProductName(jkxListObject.getString("PRODUCT_NAME"));
					}
					
					if (!jkxListObject.isNull("PRODUCT_TYPE")) {
						data.setmProductType(jkxListObject.getString("PRODUCT_TYPE"));
					}
					
					if (!jkxListObject.isNull("AGENT_NAME")) {
						data.setmAgentName(jkxListObject.getString("AGENT_NAME"));
					}
					
					if (!jkxListObject.isNull("RECEIVE_NAME")) {
						data.setmReceiveName(jkxListObject.getString("RECEIVE_NAME"));
					}
					
					if (!jkxListObject.isNull("RECEIVE_SFCODE")) {
						data.setmReceiveSfcode(jkxListObject.getString("RECEIVE_SFCODE"));
					}
					
					if (!jkxListObject.isNull("RECEIVE_MOBILE")) {
						data.setmReceiveMobile(jkxListObject.getString("RECEIVE_MOBILE"));
					}
					
					if (!jkxListObject.isNull("RECEIVE_GENDER")) {
						data.setmReceiveGender(jkxListObject.getString("RECEIVE_GENDER"));
					}
					
					if (!jkxListObject.isNull("RECEIVE_CARD_NUM")) {
						data.setmReceiveCradNum(jkxListObject.getString("RECEIVE_CARD_NUM"));
					}
					
					if (!jkxListObject.isNull("RECEIVE_AGE")) {
						data.setmReceiveAge(jkxListObject.getString("RECEIVE_AGE"));
					}
					
					if (!jkxListObject.isNull("RECEIVE_ADDR")) {
						data.setmReceiveAddr(jkxListObject.getString("RECEIVE_ADDR"));
					}
					
					if (!jkxListObject.isNull("GUARDIAN_NAME")) {
						data.setmGuardianName(jkxListObject.getString("GUARDIAN_NAME"));
					}
					
					if (!jkxListObject.isNull("GUARDIAN_MOBILE")) {
						data.setmGuardianMobile(jkxListObject.getString("GUARDIAN_MOBILE"));
					}
					
					if (!jkxListObject.isNull("GUARDIAN_SFCODE")) {
						data.setmGuardianSfcode(jkxListObject.getString("GUARDIAN_SFCODE"));
					}
					
					if (!jkxListObject.isNull("IN_STIME")) {
						data.setmInStime(jkxListObject.getString("IN_STIME"));
					}
					
					if (!jkxListObject.isNull("IN_ETIME")) {
						data.setmInEtime(jkxListObject.getString("IN_ETIME"));
					}
					
					if (!jkxListObject.isNull("PI_NUM")) {
						data.setmPiNum(jkxListObject.getString("PI_NUM"));
					}
					
					if (!jkxListObject.isNull("PRODUCT_PRICE")) {
						data.setmProductPrice(jkxListObject.getString("PRODUCT_PRICE"));
					}
					
					// SHOP_LONGITUDE and SHOP_LATITUDE feed the order longitude and latitude
					// setters. The key and setter names differ, so match by key when editing.
					if (!jkxListObject.isNull("SHOP_LONGITUDE")) {
						data.setmOrderLng(jkxListObject.getString("SHOP_LONGITUDE"));
					}
					
					if (!jkxListObject.isNull("SHOP_LATITUDE")) {
						data.setmOrderLat(jkxListObject.getString("SHOP_LATITUDE"));
					}
					if (!jkxListObject.isNull("DOCTOR_NAME")) {
						data.setmDOCTOR_NAME(jkxListObject.getString("DOCTOR_NAME"));
					}
					responseData.setmListJg(data);

				}
			}
			}

		} catch (JSONException e) {

			responseData = null;
		}
		return responseData;
	}

	
	/**
	 * 查询亲友信息
	 */
	private JkxResponseBase parserFriendsInfoData(String retString) {
		// Same paged shape as the order parser. A PAGE element that is not an object makes the
		// whole result null.
		JkxFriendsInfoResponseList responseData = new JkxFriendsInfoResponseList();

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(retString);
			if (!jsonObject.isNull("COUNT")) {
				responseData.setmCount(jsonObject.getString("COUNT"));
			}
			if (!jsonObject.isNull("PAGE_NO")) {
				responseData.setmPageNo(jsonObject.getString("PAGE_NO"));
			}
			if (!jsonObject.isNull("PAGE_SIZE")) {
				responseData.setmPageSize(jsonObject
						.getString("PAGE_SIZE"));
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				responseData.setmTotalPage(jsonObject
						.getString("TOTAL_PAGE"));
			}

			if (!jsonObject.isNull("PAGE")) {
				JSONArray jkxListJsonArray = jsonObject.getJSONArray("PAGE");
				JSONObject jkxListObject;
				// Starts at 0 so the size is defined before the null check. The loop still runs
				// only inside that block.
				int jkxOrderListSize = 0;
				if (jkxListJsonArray != null) {
					jkxOrderListSize = jkxListJsonArray.length();
				
				for (int i = 0; i < jkxOrderListSize; i++) {

					jkxListObject = jkxListJsonArray.getJSONObject(i);
					JkxFriendsInfoResponse data = new JkxFriendsInfoResponse();
					if (!jkxListObject.isNull("FRIEND_ID")) {
						data.setmFriendId(jkxListObject.getString("FRIEND_ID"));
					}
					if (!jkxListObject.isNull("FRIEND_NAME")) {
						data.setmFriendName(jkxListObject.getString("FRIEND_NAME"));
					}
					if (!jkxListObject.isNull("FRIEND_SFCODE")) {
						data.setmFriendSfCode(jkxListObject.getString("FRIEND_SFCODE"));
					}
					
					if (!jkxListObject.isNull("FRIEND_MOBILE")) {
						data.setmFriendMobile(jkxListObject.getString("FRIEND_MOBILE"));
					}
					
					
					if (!jkxListObject.isNull("FRIEND_CARD_NUM")) {
						data.setmFriendCardNum(jkxListObject.getString("FRIEND_CARD_NUM"));
					}
					
					
					if (!jkxListObject.isNull("FRIEND_AGE")) {
						data.setmFriendAge(jkxListObject.getString("FRIEND_AGE"));
					}
					
					if (!jkxListObject.isNull("FRIEND_ADDR")) {
						data.setmFriendAddr(jkxListObject.getString("FRIEND_ADDR"));
					}
					if (!jkxListObject.isNull("FRIEND_GENDER")) {
						data.setmFriendGender(jkxListObject.getString("FRIEND_GENDER"));
					}
					if (!jkxListObject.isNull("FRIEND_MARITAL_STATUS")) {
						data.setmFriendMaritalStatus(jkxListObject.getString("FRIEND_MARITAL_STATUS"));
					}
					
					if (!jkxListObject.isNull("GUARDIAN_NAME")) {
						data.setmGuardianName(jkxListObject.getString("GUARDIAN_NAME"));
					}
					
					if (!jkxListObject.isNull("GUARDIAN_MOBILE")) {
						data.setmGuardianMobile(jkxListObject.getString("GUARDIAN_MOBILE"));
					}
					
					if (!jkxListObject.isNull("GUARDIAN_SFCODE")) {
						data.setmGuardianSfCode(jkxListObject.getString("GUARDIAN_SFCODE"));
					}
					
					if (!jkxListObject.isNull("FRIEND_TYPE")) {
						data.setmFriendType(jkxListObject.getString("FRIEND_TYPE"));
					}
					
					if (!jkxListObject.isNull("FRIEND_BIRTHDAY")) {
						data.setmFriendBirthDay(jkxListObject.getString("FRIEND_BIRTHDAY"));
					}
					
					if (!jkxListObject.isNull("NH_CODE")) {
						data.setmNH_CODE(jkxListObject.getString("NH_CODE"));
					}
					if (!jkxListObject.isNull("IS_ADULT")) {
						data.setIS_ADULT(jkxListObject.getString("IS_ADULT"));
					}
					if (!jkxListObject.isNull("IS_ALLOW_INSERT")) {
						data.setIS_ALLOW_INSERT(jkxListObject.getString("IS_ALLOW_INSERT"));
					}
					responseData.setmListJg(data);

				}
			}
			}

		} catch (JSONException e) {

			responseData = null;
		}
		return responseData;
	}


	/**
	 * 查询医院
	 */
	private JkxResponseBase parserSelectHospitalDatas(String retString) {
		// Unlike the hand-written parsers, this binds fields through Gson reflection on
		// JkxSelectHospitalResponses, so reply keys must match what that class declares. Malformed
		// text throws Gson's unchecked JsonSyntaxException out of this method instead of returning
		// null. A null input string yields null.
		Gson gson = new Gson();
		JkxSelectHospitalResponses jkxSelectHospitalResponses = gson.fromJson(
				retString, JkxSelectHospitalResponses.class);
		return jkxSelectHospitalResponses;
	}

	
	/**
	 * 查询医院
	 */
	private JkxResponseBase parserSelectHospitalData(String retString) {
		// Hand-written counterpart of the Gson parser above. This one returns null on
		// JSONException rather than throwing.
		JkxSelectHospitalResponseList responseData = new JkxSelectHospitalResponseList();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(retString);
			if (!jsonObject.isNull("COUNT")) {
				responseData.setmCount(jsonObject.getString("COUNT"));
			}
			if (!jsonObject.isNull("PAGE_NO")) {
				responseData.setmPageNo(jsonObject.getString("PAGE_NO"));
			}
			if (!jsonObject.isNull("PAGE_SIZE")) {
				responseData.setmPageSize(jsonObject
						.getString("PAGE_SIZE"));
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				responseData.setmTotalPage(jsonObject
						.getString("TOTAL_PAGE"));
			}

			if (!jsonObject.isNull("PAGE")) {
				JSONArray jkxListJsonArray = jsonObject
						.getJSONArray("PAGE");
				JSONObject jkxListObject;
				if (jkxListJsonArray != null) {

					int jkxOrderListSize = jkxListJsonArray.length();
					for (int i = 0; i < jkxOrderListSize; i++) {

						jkxListObject = jkxListJsonArray.getJSONObject(i);
						JkxSelectHospitalResponse data = new JkxSelectHospitalResponse();
						if (!jkxListObject.isNull("HOS_ID")) {
							data.setmHospitalId(jkxListObject
									.getString("HOS_ID"));
						}
						if (!jkxListObject.isNull("HOS_NAME")) {
							data.setmHospitalName(jkxListObject
									.getString("HOS_NAME"));
						}

						if (!jkxListObject.isNull("HOS_PROVINCE")) {
							data.setmHospitalProvince(jkxListObject
									.getString("HOS_PROVINCE"));
						}

						if (!jkxListObject.isNull("HOS_SCORE")) {
							data.setmHospitalScore(jkxListObject
									.getString("HOS_SCORE"));
						}

						if (!jkxListObject.isNull("HOS_DESC")) {
							data.setmHospitalDesc(jkxListObject
									.getString("HOS_DESC"));
						}

						if (!jkxListObject.isNull("HOS_PIC")) {
							data.setmHospitalPic(jkxListObject
									.getString("HOS_PIC"));
						}

						if (!jkxListObject.isNull("HOS_LONGITUDE")) {
							data.setmHospitalLong(jkxListObject
									.getString("HOS_LONGITUDE"));
						}

						if (!jkxListObject.isNull("HOS_LATITUDE")) {
							data.setmHospitalLat(jkxListObject
									.getString("HOS_LATITUDE"));
						}

						// HOS_SUMMARY is stored through the feature setter. Lookups use the exact
						// key string, so HOS_PROFESSIONAL_FILED below must keep that spelling.
						if (!jkxListObject.isNull("HOS_SUMMARY")) {
							data.setmHospitalFeature(jkxListObject
									.getString("HOS_SUMMARY"));
						}

						if (!jkxListObject.isNull("HOS_LEVEL")) {
							data.setmHospitalLevel(jkxListObject
									.getString("HOS_LEVEL"));
						}
						if (!jkxListObject.isNull("HOS_PROFESSIONAL_FILED")) {
							data.setmProfessional_filed(jkxListObject
									.getString("HOS_PROFESSIONAL_FILED"));
						}
						if (!jkxListObject.isNull("HOS_DISTANCE")) {
							data.setmHospitalDistance(jkxListObject
									.getString("HOS_DISTANCE"));
						}
						// This is a per-hospital collection flag. The detail parser reads the same
						// key once at the top level instead.
						if (!jkxListObject.isNull("IS_COLLECTION")) {
							data.setmIs_Collection(jkxListObject.getString("IS_COLLECTION"));
						}

						responseData.setmListJg(data);

					}
				}
			}

		} catch (JSONException e) {

			responseData = null;
		}
		return responseData;
	}

    
    /**
     * Parses a paged hospital search body. COUNT, PAGE_NO, PAGE_SIZE and TOTAL_PAGE are kept as
     * strings, with no numeric check. A missing or empty PAGE gives a result with paging fields
     * but no items. A body that is not a JSON object, or a PAGE of the wrong type, gives null.
     */
    private JkxResponseBase parserSearchHospitalData(String content) {
        JkxSelectHospitalResponseList mSearchHospitalResponse = new JkxSelectHospitalResponseList();
        try {
            JSONObject selectHospitalJObject = new JSONObject(content);
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves the field at its default. getString hands back numbers in text form, so a
            // COUNT of 12 arrives as "12".
            if (!selectHospitalJObject.isNull("COUNT")) {
                mSearchHospitalResponse.setmCount(selectHospitalJObject.getString("COUNT"));
            }
            if (!selectHospitalJObject.isNull("PAGE_NO")) {
                mSearchHospitalResponse.setmPageNo(selectHospitalJObject.getString("PAGE_NO"));
            }
            if (!selectHospitalJObject.isNull("PAGE_SIZE")) {
                mSearchHospitalResponse.setmPageSize(selectHospitalJObject.getString("PAGE_SIZE"));
            }
            if (!selectHospitalJObject.isNull("TOTAL_PAGE")) {
                mSearchHospitalResponse.setmTotalPage(selectHospitalJObject.getString("TOTAL_PAGE"));
            }
            if (!selectHospitalJObject.isNull("PAGE")) {
                // getJSONArray throws when PAGE holds anything other than an array, such as a
                // string or an object. That sends the whole result to null through the catch
                // below.
                JSONArray selectHospitalArray = selectHospitalJObject
                        .getJSONArray("PAGE");
                if (selectHospitalArray != null) {
                    for (int i = 0; i < selectHospitalArray.length(); i++) {
                        // getJSONObject throws if an entry is not an object, such as a bare string
                        // or number in the array. One such entry nulls the whole response.
                        JSONObject obj = selectHospitalArray.getJSONObject(i);
                        JkxSelectHospitalResponse mSelectHospitalResponse = new JkxSelectHospitalResponse();
                        if (!obj.isNull("HOS_PIC")) {
                            mSelectHospitalResponse.setmHospitalPic(obj
                                    .getString("HOS_PIC"));
                        }
                        if (!obj.isNull("HOS_SCORE")) {
                            mSelectHospitalResponse.setmHospitalScore(obj
                                    .getString("HOS_SCORE"));
                        }
                        if (!obj.isNull("HOS_DESC")) {
                            mSelectHospitalResponse.setmHospitalDesc(obj
                                    .getString("HOS_DESC"));
                        }
                        if (!obj.isNull("HOS_NAME")) {
                            mSelectHospitalResponse.setmHospitalName(obj
                                    .getString("HOS_NAME"));
                        }
                        if (!obj.isNull("HOS_ID")) {
                            mSelectHospitalResponse.setmHospitalId(obj
                                    .getString("HOS_ID"));
                        }
                        if (!obj.isNull("HOS_PROVINCE")) {
                            mSelectHospitalResponse.setmHospitalProvince(obj
                                    .getString("HOS_PROVINCE"));
                        }
                        if (!obj.isNull("HOS_LONGITUDE")) {
                            mSelectHospitalResponse.setmHospitalLong(obj
                                    .getString("HOS_LONGITUDE"));
                        }
                        if (!obj.isNull("HOS_LATITUDE")) {
                            mSelectHospitalResponse.setmHospitalLat(obj
                                    .getString("HOS_LATITUDE"));
                        }
                        if (!obj.isNull("IS_COLLECTION")) {
                            mSelectHospitalResponse.setmIs_Collection(obj
                                    .getString("IS_COLLECTION"));
                        }
                        if (!obj.isNull("HOS_DISTANCE")) {
                            mSelectHospitalResponse.setmHospitalDistance(obj
                                    .getString("HOS_DISTANCE"));
                        }
                        if (!obj.isNull("HOS_LEVEL")) {
                            mSelectHospitalResponse.setmHospitalLevel(obj
                                    .getString("HOS_LEVEL"));
                        }
                        if (!obj.isNull("HOS_TYPE")) {
                            mSelectHospitalResponse.setmHospitalType(obj
                                    .getString("HOS_TYPE"));
                        }
                        if (!obj.isNull("HOS_PROFESSIONAL_FILED")) {
                            mSelectHospitalResponse
                                    .setmHospitalFeature(obj
                                            .getString("HOS_PROFESSIONAL_FILED"));
                        }
                        // Items are passed on in array order, one call per entry. An entry whose
                        // keys were all absent or null is still added, with every field at its
                        // default.
                        mSearchHospitalResponse.setmListJg(mSelectHospitalResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchHospitalResponse = null;
        }
        return mSearchHospitalResponse;
    }


    /**
     * Parses a paged section list in which each section may carry its own SD_CHILDREN array. It
     * follows the same null-on-error and empty-PAGE rules as the hospital parser.
     */
    private JkxResponseBase parserSelectSectionData(String content) {
        JkxSelectSectionResponseList mSearchSectionResponse = new JkxSelectSectionResponseList();
        try {
            JSONObject selectSectionJObject = new JSONObject(content);
            if (!selectSectionJObject.isNull("COUNT")) {
                mSearchSectionResponse.setmCount(selectSectionJObject.getString("COUNT"));
            }
            if (!selectSectionJObject.isNull("PAGE_NO")) {
                mSearchSectionResponse.setmPageNo(selectSectionJObject.getString("PAGE_NO"));
            }
            if (!selectSectionJObject.isNull("PAGE_SIZE")) {
                mSearchSectionResponse.setmPageSize(selectSectionJObject.getString("PAGE_SIZE"));
            }
            if (!selectSectionJObject.isNull("TOTAL_PAGE")) {
                mSearchSectionResponse.setmTotalPage(selectSectionJObject.getString("TOTAL_PAGE"));
            }
            if (!selectSectionJObject.isNull("PAGE")) {
                JSONArray selectSectionArray = selectSectionJObject
                        .getJSONArray("PAGE");
                if (selectSectionArray != null) {
                    for (int i = 0; i < selectSectionArray.length(); i++) {
                        JSONObject obj = selectSectionArray.getJSONObject(i);
                        JkxSelectSectionResponse mSelectSectionResponse = new JkxSelectSectionResponse();
                        if (!obj.isNull("SD_NAME")) {
                            mSelectSectionResponse.setmSectionName(obj
                                    .getString("SD_NAME"));
                        }
                        if (!obj.isNull("SD_ID")) {
                            mSelectSectionResponse.setmSectionId(obj
                                    .getString("SD_ID"));
                        }
                        if (!obj.isNull("SD_PID")) {
                            mSelectSectionResponse.setmSectionPId(obj
                                    .getString("SD_PID"));
                        }
                        // Sections nest only two levels here. Each child reads just SD_NAME, SD_ID
                        // and SD_PID, and any SD_CHILDREN inside a child is ignored. A child that
                        // is not a JSON object fails the whole parse, not just its parent.
                        if (!obj.isNull("SD_CHILDREN")) {
                            JSONArray selectSectionChildrenArray = obj.getJSONArray("SD_CHILDREN");
                            if (selectSectionChildrenArray != null) {
                                for (int j = 0; j < selectSectionChildrenArray.length(); j++) {
                                    JSONObject objChildren = selectSectionChildrenArray.getJSONObject(j);
                                    JkxSelectSectionResponse mChildrenSelectSectionResponse = new JkxSelectSectionResponse();
                                    if (!objChildren.isNull("SD_NAME")) {
                                        mChildrenSelectSectionResponse.setmSectionName(objChildren
                                                .getString("SD_NAME"));
                                    }
                                    if (!objChildren.isNull("SD_ID")) {
                                        mChildrenSelectSectionResponse.setmSectionId(objChildren
                                                .getString("SD_ID"));
                                    }
                                    if (!objChildren.isNull("SD_PID")) {
                                        mChildrenSelectSectionResponse.setmSectionPId(objChildren
                                                .getString("SD_PID"));
                                    }
                                    // Children are attached to their parent section in array
                                    // order. Only the parent is added to the top-level list, so
                                    // children never appear there directly.
                                    mSelectSectionResponse.setmListJg(mChildrenSelectSectionResponse);
                                }
                            }
                        }
                        mSearchSectionResponse.setmListJg(mSelectSectionResponse);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException anywhere, even in the last child of the last item, throws away
            // everything parsed so far. The caller gets null, never a partial list.
            mSearchSectionResponse = null;
        }
        return mSearchSectionResponse;
    }


    /**
     * Parses a paged list of bookable appointment slots. Every value, including price and
     * remaining count, is kept as a string exactly as the server sent it.
     */
    private JkxResponseBase parserDoctorAppointmentTimeData(String content) {
        JkxQueryAppointmentTimeResponseList mQueryDoctorAppointmentTimeResponse = new JkxQueryAppointmentTimeResponseList();
        try {
            JSONObject QueryDoctorAppointmentTimeJObject = new JSONObject(
                    content);
            if (!QueryDoctorAppointmentTimeJObject.isNull("COUNT")) {
                mQueryDoctorAppointmentTimeResponse.setmCount(QueryDoctorAppointmentTimeJObject.getString("COUNT"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("PAGE_NO")) {
                mQueryDoctorAppointmentTimeResponse.setmPageNo(QueryDoctorAppointmentTimeJObject.getString("PAGE_NO"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("PAGE_SIZE")) {
                mQueryDoctorAppointmentTimeResponse.setmPageSize(QueryDoctorAppointmentTimeJObject.getString("PAGE_SIZE"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("TOTAL_PAGE")) {
                mQueryDoctorAppointmentTimeResponse.setmTotalPage(QueryDoctorAppointmentTimeJObject.getString("TOTAL_PAGE"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("PAGE")) {
                JSONArray selectDoctorArray = QueryDoctorAppointmentTimeJObject
                        .getJSONArray("PAGE");
                if (selectDoctorArray != null) {
                    for (int i = 0; i < selectDoctorArray.length(); i++) {
                        JSONObject obj = selectDoctorArray.getJSONObject(i);
                        // Each slot starts empty, so a key missing from one entry never inherits a
                        // value from the entry before it.
                        JkxQueryAppointmentTimeResponse mQueryDoctorAppointmentTimeResponseItem = new JkxQueryAppointmentTimeResponse();
                         if (!obj.isNull("PRODUCT_ID")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductId(obj
                                    .getString("PRODUCT_ID"));
                        }
                        if (!obj.isNull("SHOP_ID")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorShopId(obj
                                    .getString("SHOP_ID"));
                        }
                        if (!obj.isNull("PCATE_ID")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorPcateId(obj
                                    .getString("PCATE_ID"));
                        }
                        if (!obj.isNull("PRODUCT_NAME")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductName(obj
                                    .getString("PRODUCT_NAME"));
                        }
                        if (!obj.isNull("IN_CTY")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorInCty(obj
                                    .getString("IN_CTY"));
                        }
                        if (!obj.isNull("IN_SURPLUS")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorInSurplus(obj
                                    .getString("IN_SURPLUS"));
                        }
                        if (!obj.isNull("IN_STATUS")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductIN_STATUS(obj
                                    .getString("IN_STATUS"));
                        }
                        if (!obj.isNull("PCATE_NAME")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorPcateName(obj
                                    .getString("PCATE_NAME"));
                        }
                        if (!obj.isNull("PRODUCT_DESC")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductDesc(obj
                                    .getString("PRODUCT_DESC"));
                        }
                        if (!obj.isNull("PRODUCT_PRICE")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductPrice(obj
                                    .getString("PRODUCT_PRICE"));
                        }
                        if (!obj.isNull("PRODUCT_EXT")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductExt(obj
                                    .getString("PRODUCT_EXT"));
                        }
                        if (!obj.isNull("PRODUCT_TIME")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductTime(obj
                                    .getString("PRODUCT_TIME"));
                        }
                        if (!obj.isNull("PRODUCT_PERIOD")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductPeriod(obj
                                    .getString("PRODUCT_PERIOD"));
                        }
                        mQueryDoctorAppointmentTimeResponse.setmList(mQueryDoctorAppointmentTimeResponseItem);
                    }
                }
            }
        } catch (JSONException e) {
            mQueryDoctorAppointmentTimeResponse = null;
        }
        return mQueryDoctorAppointmentTimeResponse;
    }


    /**
     * Parses a paged doctor list. It follows the same null-on-error and empty-PAGE rules as the
     * hospital parser.
     */
    private JkxResponseBase parserSelectDoctorData(String content) {
        JkxSelectDoctorResponseList mSearchDoctorResponse = new JkxSelectDoctorResponseList();
        try {
            JSONObject selectDoctorJObject = new JSONObject(content);
            if (!selectDoctorJObject.isNull("COUNT")) {
                mSearchDoctorResponse.setmCount(selectDoctorJObject.getString("COUNT"));
            }
            if (!selectDoctorJObject.isNull("PAGE_NO")) {
                mSearchDoctorResponse.setmPageNo(selectDoctorJObject.getString("PAGE_NO"));
            }
            if (!selectDoctorJObject.isNull("PAGE_SIZE")) {
                mSearchDoctorResponse.setmPageSize(selectDoctorJObject.getString("PAGE_SIZE"));
            }
            if (!selectDoctorJObject.isNull("TOTAL_PAGE")) {
                mSearchDoctorResponse.setmTotalPage(selectDoctorJObject.getString("TOTAL_PAGE"));
            }
            if (!selectDoctorJObject.isNull("PAGE")) {
                JSONArray selectDoctorArray = selectDoctorJObject
                        .getJSONArray("PAGE");
                if (selectDoctorArray != null) {
                    for (int i = 0; i < selectDoctorArray.length(); i++) {
                        JSONObject obj = selectDoctorArray.getJSONObject(i);
                        JkxSelectDoctorResponse mSelectDoctorResponse = new JkxSelectDoctorResponse();
                        // Server keys feed setters with other names: PCATE_NAME sets the summary,
                        // DOCTOR_DESC the content, HOS_NAME the author, DOCTOR_DOMAIN the
                        // keywords, DOCTOR_TITLE the subtitle, DOCTOR_ID the article id and
                        // DOCTOR_PHOTO the image. Renaming either side means updating this
                        // mapping.
                        if (!obj.isNull("PCATE_NAME")) {
                            mSelectDoctorResponse.setmDoctorSummary(obj
                                    .getString("PCATE_NAME"));
                        }
                        if (!obj.isNull("DOCTOR_DESC")) {
                            mSelectDoctorResponse.setmDoctorContent(obj
                                    .getString("DOCTOR_DESC"));
                        }
                        if (!obj.isNull("HOS_NAME")) {
                            mSelectDoctorResponse
                                    .setmDoctorAuthor(obj.getString("HOS_NAME"));
                        }
                        // "category", "siteId" and "cateId" are matched case-sensitively in camel
                        // case, unlike the upper-case keys around them. An upper-case CATEGORY
                        // from the server would be skipped.
                        if (!obj.isNull("category")) {
                            mSelectDoctorResponse.setmDoctorCategory(obj
                                    .getString("category"));
                        }
                        if (!obj.isNull("DOCTOR_NAME")) {
                            mSelectDoctorResponse.setmDoctorName(obj
                                    .getString("DOCTOR_NAME"));
                        }
                        if (!obj.isNull("DOCTOR_DOMAIN")) {
                            mSelectDoctorResponse.setmDoctorKeyWords(obj
                                    .getString("DOCTOR_DOMAIN"));
                        }
                        if (!obj.isNull("siteId")) {
                            mSelectDoctorResponse.setmDoctorSiteId(obj
                                    .getString("siteId"));
                        }
                        if (!obj.isNull("DOCTOR_TITLE")) {
                            mSelectDoctorResponse
                                    .setmDoctorSubtitle(obj.getString("DOCTOR_TITLE"));
                        }
                        if (!obj.isNull("DOCTOR_ID")) {
                            mSelectDoctorResponse.setmDoctorArticleId(obj
                                    .getString("DOCTOR_ID"));
                        }
                        if (!obj.isNull("DOCTOR_PHOTO")) {
                            mSelectDoctorResponse.setmDoctorImage(obj
                                    .getString("DOCTOR_PHOTO"));
                        }
                        if (!obj.isNull("cateId")) {
                            mSelectDoctorResponse.setmDoctorCateId(obj
                                    .getString("cateId"));
                        }
                        if (!obj.isNull("DOCTOR_SCORE")) {
                            mSelectDoctorResponse.setmDoctorScore(obj
                                    .getString("DOCTOR_SCORE"));
                        }
                        if (!obj.isNull("HOS_ID")) {
                            mSelectDoctorResponse.setmHOS_ID(obj.getString("HOS_ID"));
                        }
                        mSearchDoctorResponse.setmListJg(mSelectDoctorResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchDoctorResponse = null;
        }
        return mSearchDoctorResponse;
    }

    
    /**
     * Parses a paged list of health index readings. Value, minimum and maximum stay strings, so
     * any comparison between them has to convert first.
     */
    private JkxResponseBase parserHealthIndexData(String content) {
        JkxHealthIndexResponseList mSearchHealthIndexResponse = new JkxHealthIndexResponseList();
        try {
        	JSONObject healthIndexJObject = new JSONObject(
                    content);
            if (!healthIndexJObject.isNull("COUNT")) {
            	mSearchHealthIndexResponse.setmCount(healthIndexJObject.getString("COUNT"));
            }
            if (!healthIndexJObject.isNull("PAGE_NO")) {
            	mSearchHealthIndexResponse.setmPageNo(healthIndexJObject.getString("PAGE_NO"));
            }
            if (!healthIndexJObject.isNull("PAGE_SIZE")) {
            	mSearchHealthIndexResponse.setmPageSize(healthIndexJObject.getString("PAGE_SIZE"));
            }
            if (!healthIndexJObject.isNull("TOTAL_PAGE")) {
            	mSearchHealthIndexResponse.setmTotalPage(healthIndexJObject.getString("TOTAL_PAGE"));
            }
            if (!healthIndexJObject.isNull("PAGE")) {
                JSONArray healthIndexArray = healthIndexJObject
                        .getJSONArray("PAGE");
                if (healthIndexArray != null) {
                    for (int i = 0; i < healthIndexArray.length(); i++) {
                        JSONObject healthIndexArrayJsonObject = healthIndexArray.getJSONObject(i);
                        JkxHealthIndexResponse mHealthIndexResponse = new JkxHealthIndexResponse();
                        if (!healthIndexArrayJsonObject.isNull("IND_ID")) {
                        	mHealthIndexResponse.setmIndexId(healthIndexArrayJsonObject
                                    .getString("IND_ID"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_NAME")) {
                        	mHealthIndexResponse.setmIndexName(healthIndexArrayJsonObject
                                    .getString("IND_NAME"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_VALUE")) {
                        	mHealthIndexResponse.setmIndexValue(healthIndexArrayJsonObject
                                    .getString("IND_VALUE"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_CTIME")) {
                        	mHealthIndexResponse.setIND_CTIME(healthIndexArrayJsonObject
                                    .getString("IND_CTIME"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_SOURCE")) {
                        	mHealthIndexResponse.setIND_SOURCE(healthIndexArrayJsonObject
                                    .getString("IND_SOURCE"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_MAX")) {
                        	mHealthIndexResponse.setmIndexMax(healthIndexArrayJsonObject
                                    .getString("IND_MAX"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_MIN")) {
                        	mHealthIndexResponse.setmIndexMin(healthIndexArrayJsonObject
                                    .getString("IND_MIN"));
                        }
                        // The key is spelled IND_UINT, and lookups are exact. A body that sends
                        // IND_UNIT leaves the unit unset.
                        if (!healthIndexArrayJsonObject.isNull("IND_UINT")) {
                        	mHealthIndexResponse.setmIndexUint(healthIndexArrayJsonObject
                                    .getString("IND_UINT"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_CODE")) {
                        	mHealthIndexResponse.setmIndexCode(healthIndexArrayJsonObject
                                    .getString("IND_CODE"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_TIP")) {
                        	mHealthIndexResponse.setmIndexTip(healthIndexArrayJsonObject
                                    .getString("IND_TIP"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_EXP")) {
                        	mHealthIndexResponse.setmIndexExp(healthIndexArrayJsonObject
                                    .getString("IND_EXP"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_URL")) {
                        	mHealthIndexResponse.setmIndexUrl(healthIndexArrayJsonObject
                                    .getString("IND_URL"));
                        }
                        mSearchHealthIndexResponse.setmListJg(mHealthIndexResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchHealthIndexResponse = null;
        }
        return mSearchHealthIndexResponse;
    }


    /**
     * Reads a single flat object, not a page. No PAGE array or paging fields are consulted, and
     * any key not listed here is ignored.
     */
    private JkxResponseBase parserSelectHealthDetailsData(String content) {
    	JkxQueryBrChildResponse mQueryGetDiagDetailResponse = new JkxQueryBrChildResponse();
        try {
        	JSONObject QueryGetDiagDetailJObject = new JSONObject(
                    content);
            if (!QueryGetDiagDetailJObject.isNull("NAME")) {
            	mQueryGetDiagDetailResponse.setName(QueryGetDiagDetailJObject.getString("NAME"));
            }
            if (!QueryGetDiagDetailJObject.isNull("SFCODE")) {
            	mQueryGetDiagDetailResponse.setSfcode(QueryGetDiagDetailJObject.getString("SFCODE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_FDATE")) {
            	mQueryGetDiagDetailResponse.setHT_FDATE(QueryGetDiagDetailJObject.getString("HT_FDATE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_VW")) {
            	mQueryGetDiagDetailResponse.setHT_VW(QueryGetDiagDetailJObject.getString("HT_VW"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_SYMPTOM")) {
            	mQueryGetDiagDetailResponse.setHT_SYMPTOM(QueryGetDiagDetailJObject.getString("HT_SYMPTOM"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_SIGNS")) {
            	// Only the exact lowercase tag "<br>" becomes a newline. Variants such as "<BR>"
            	// or "<br/>" stay in the text as written. HT_GUIDE below gets the same treatment;
            	// the other fields are stored unchanged.
            	mQueryGetDiagDetailResponse.setHT_SIGNS(QueryGetDiagDetailJObject.getString("HT_SIGNS").replace("<br>", "\n"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_GUIDE")) {
            	mQueryGetDiagDetailResponse.setHT_GUIDE(QueryGetDiagDetailJObject.getString("HT_GUIDE").replace("<br>", "\n"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_MD")) {
            	mQueryGetDiagDetailResponse.setHT_MD(QueryGetDiagDetailJObject.getString("HT_MD"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_MUE")) {
            	mQueryGetDiagDetailResponse.setHT_MUE(QueryGetDiagDetailJObject.getString("HT_MUE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_FTYPE")) {
            	mQueryGetDiagDetailResponse.setHT_FTYPE(QueryGetDiagDetailJObject.getString("HT_FTYPE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_PS")) {
            	mQueryGetDiagDetailResponse.setHT_PS(QueryGetDiagDetailJObject.getString("HT_PS"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_TT")) {
            	mQueryGetDiagDetailResponse.setHT_TT(QueryGetDiagDetailJObject.getString("HT_TT"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_NFDATE")) {
            	mQueryGetDiagDetailResponse.setHT_NFDATE(QueryGetDiagDetailJObject.getString("HT_NFDATE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_FDOCTOR")) {
            	mQueryGetDiagDetailResponse.setHT_FDOCTOR(QueryGetDiagDetailJObject.getString("HT_FDOCTOR"));
            }
            if (!QueryGetDiagDetailJObject.isNull("ONAME")) {
            	mQueryGetDiagDetailResponse.setONAME(QueryGetDiagDetailJObject.getString("ONAME"));
            }
        } catch (JSONException e) {
        	mQueryGetDiagDetailResponse = null;
        }
        return mQueryGetDiagDetailResponse;
    }

    /**
     * Reads only the PAGE array; COUNT, PAGE_NO, PAGE_SIZE and TOTAL_PAGE are not read even if
     * present. Items reuse JkxQueryBrChildResponse, the type built by the detail parser above, but
     * fill a different set of its fields.
     */
    private JkxResponseBase parserSelectHealthData(String content) {
        JkxSelectHealthResponseList mSearchHealthResponse = new JkxSelectHealthResponseList();
        try {
            JSONObject selectHealthJObject = new JSONObject(content);
            if (!selectHealthJObject.isNull("PAGE")) {
                JSONArray selectHealthArray = selectHealthJObject
                        .getJSONArray("PAGE");
                if (selectHealthArray != null) {
                    for (int i = 0; i < selectHealthArray.length(); i++) {
                        JSONObject obj = selectHealthArray.getJSONObject(i);
                        JkxQueryBrChildResponse mSelectHealthResponse = new JkxQueryBrChildResponse();
                        if (!obj.isNull("URL")) {
                        	mSelectHealthResponse.setURL(obj
                                    .getString("URL"));
                        }
                        if (!obj.isNull("SERVICE_ID")) {
                        	mSelectHealthResponse.setSERVICE_ID(obj
                                    .getString("SERVICE_ID"));
                        }
                        if (!obj.isNull("SERVICE_NAME")) {
                        	// SERVICE_NAME and INVESTIGATE_DATE go into the archive name and
                        	// archive date. SERVICE_TYPE sets the type, OH the hospital and DT the
                        	// department.
                        	mSelectHealthResponse.setARCHIVES_NAME(obj
                                    .getString("SERVICE_NAME"));
                        }
                        if (!obj.isNull("SERVICE_TYPE")) {
                        	mSelectHealthResponse.setType(obj
                                    .getString("SERVICE_TYPE"));
                        }
                        if (!obj.isNull("SOURCE")) {
                        	mSelectHealthResponse.setSOURCE(obj
                                    .getString("SOURCE"));
                        }
                        if (!obj.isNull("INVESTIGATE_DATE")) {
                        	mSelectHealthResponse.setARCHIVES_DATE(obj
                                    .getString("INVESTIGATE_DATE"));
                        }
                        if (!obj.isNull("OH")) {
                        	mSelectHealthResponse.setHospital(obj
                                    .getString("OH"));
                        }
                        if (!obj.isNull("DT")) {
                        	mSelectHealthResponse.setDepartment(obj
                                    .getString("DT"));
                        }
                        if (!obj.isNull("SFCODE")) {
                        	mSelectHealthResponse.setSfcode(obj
                                    .getString("SFCODE"));
                        }
                        if (!obj.isNull("NAME")) {
                        	mSelectHealthResponse.setName(obj
                                    .getString("NAME"));
                        }
                        mSearchHealthResponse.setmListJg(mSelectHealthResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchHealthResponse = null;
        }
        return mSearchHealthResponse;
    }

    /**
     * Parses a list of external app entries with id, name, logo and URL. Only PAGE is read, and
     * every field is stored as a raw string.
     */
    private JkxResponseBase parserQueryThridPartyAppsInfo(String content) {
		JkxThirdPartyAppsInfoResponseList mQueryThridPartyAppsInfo = new JkxThirdPartyAppsInfoResponseList();
		try {
			JSONObject selectFeatureJObject = new JSONObject(content);
			if (!selectFeatureJObject.isNull("PAGE")) {
				JSONArray selectFeatureArray = selectFeatureJObject.getJSONArray("PAGE");
				if (selectFeatureArray != null) {
					for (int i = 0; i < selectFeatureArray.length(); i++) {
						JSONObject obj = selectFeatureArray.getJSONObject(i);
						JkxThirdPartyAppsInfoResponse mQueryThridPartyAppsInfoItem = new JkxThirdPartyAppsInfoResponse();
						// An entry missing TPA_URL is still added, with its URL left at the
						// default.
						if (!obj.isNull("TPA_ID")) {
							mQueryThridPartyAppsInfoItem.setmTpaId(obj.getString("TPA_ID"));
						}
						if (!obj.isNull("TPA_NAME")) {
							mQueryThridPartyAppsInfoItem.setmTpaName(obj.getString("TPA_NAME"));
						}
						if (!obj.isNull("TPA_LOGO")) {
							mQueryThridPartyAppsInfoItem.setmTpaLogo(obj.getString("TPA_LOGO"));
						}
						if (!obj.isNull("TPA_URL")) {
							mQueryThridPartyAppsInfoItem.setmTpaUrl(obj.getString("TPA_URL"));
						}
						mQueryThridPartyAppsInfo.setmList(mQueryThridPartyAppsInfoItem);
						Log.i("app", content);
					}
				}
			}
		} catch (Exception e) {
			mQueryThridPartyAppsInfo = null;
		}
		return mQueryThridPartyAppsInfo;
	}


	/**
	 * 健康卡积分查询
	 */
	private JkxResponseBase parserQueryPointsDetailed(String id) {
		// Returns an empty list when PAGE is absent or null. Returns null when parsing fails for
		// any reason, because the catch takes every Exception, not only JSONException.
		JkxQueryPointsDetailedResponseList list = new JkxQueryPointsDetailedResponseList();
		try {
			JSONObject jsonObject = new JSONObject(id);

			if (!jsonObject.isNull("PAGE")) {
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject job = jsonArray.getJSONObject(i);
						JkxQueryPointsDetailedResponse obj = new JkxQueryPointsDetailedResponse();

						// isNull is true both for a missing key and for an explicit JSON null, so
						// either case leaves the field unset.
						if (!job.isNull("POINT_ID")) {
							obj.setmPointId(job.getString("POINT_ID"));
						}
						if (!job.isNull("POINT_TITLE")) {
							obj.setmPointTitle(job.getString("POINT_TITLE"));
						}
						if (!job.isNull("POINT_NUM")) {
							obj.setmPointNum(job.getString("POINT_NUM"));
						}
						if (!job.isNull("POINT_TYPE")) {
							obj.setmPointType(job.getString("POINT_TYPE"));
						}
						if (!job.isNull("POINT_USE")) {
							obj.setmPointUse(job.getString("POINT_USE"));
						}
						if (!job.isNull("POINT_CTIME")) {
							obj.setmPointCtime(job.getString("POINT_CTIME"));
						}

						list.setmList(obj);
						// Logs the full raw response once per item, so a page of 20 items writes
						// the same text 20 times.
						Log.i("point", id);
					}
				}
			}
		} catch (Exception e) {
			list = null;
		}
		return list;
	}


	/**
	 * 用户信息
	 */
	private JkxResponseBase parserUserInfoData(String jsonString) {
		// jsonString holds the raw JSON response text, and it is parsed here. Every key is optional:
		// an absent or null key leaves its field unset. A document that fails to parse makes the
		// method return null.
		JkxUserInfoResponse response = new JkxUserInfoResponse();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			if (!jsonObject.isNull("SFCODE")) {
				response.setmUserSfcard(jsonObject.getString("SFCODE"));
			}
			if (!jsonObject.isNull("NAME")) {
				response.setmUserName(jsonObject.getString("NAME"));
			}
			if (!jsonObject.isNull("MOBILE")) {
				response.setmUserPhoneNumber(jsonObject.getString("MOBILE"));
			}
			if (!jsonObject.isNull("GENDER")) {
				response.setmUserSex(jsonObject.getString("GENDER"));
			}
			if (!jsonObject.isNull("RESIDENT_ADDRESS")) {
				response.setmUserAddress(jsonObject.getString("RESIDENT_ADDRESS"));
			}
			if (!jsonObject.isNull("ROFS")) {
				response.setmUserEducation(jsonObject.getString("ROFS"));
			}
			if (!jsonObject.isNull("MARITAL_STATUS")) {
				response.setmUserMarriage(jsonObject.getString("MARITAL_STATUS"));
			}
			if (!jsonObject.isNull("PROFESSION")) {
				response.setmUserProfession(jsonObject.getString("PROFESSION"));
			}
			if (!jsonObject.isNull("EMAIL")) {
				response.setmUserMail(jsonObject.getString("EMAIL"));
			}
			if (!jsonObject.isNull("PHOTO")) {
				response.setmUserPhoto(jsonObject.getString("PHOTO"));
			}
			if (!jsonObject.isNull("PROVINCE")) {
				response.setmUserProvince(jsonObject.getString("PROVINCE"));
			}
			if (!jsonObject.isNull("MUNICIPALITY")) {
				response.setmUserCity(jsonObject.getString("MUNICIPALITY"));
			}
			if (!jsonObject.isNull("CARD_NUM")) {
				response.setmUserMedicalCard(jsonObject.getString("CARD_NUM"));
			}
			if (!jsonObject.isNull("AGE")) {
				response.setmUserAge(jsonObject.getString("AGE"));
			}
			if (!jsonObject.isNull("LEVEL")) {
				response.setmResident_Level(jsonObject.getString("LEVEL"));
			}
			if (!jsonObject.isNull("GROWTH")) {
				response.setmResident_Growth(jsonObject.getString("GROWTH"));
			}
			if (!jsonObject.isNull("POINT")) {
				response.setmResident_Point(jsonObject.getString("POINT"));
			}
			if (!jsonObject.isNull("GROWTH_NEXT")) {
				response.setmResident_Growth_Next(jsonObject
						.getString("GROWTH_NEXT"));
			}
			if (!jsonObject.isNull("GW_COUNTY")) {
				response.setGW_AC_NAME(jsonObject.getString("GW_COUNTY"));
			}
			if (!jsonObject.isNull("GW_AC_CODE")) {
				response.setGW_AC_CODE(jsonObject.getString("GW_AC_CODE"));
			}
			if (!jsonObject.isNull("RES_TYPE")) {
				response.setRES_TYPE(jsonObject.getString("RES_TYPE"));
			}
			if (!jsonObject.isNull("WEIGHT")) {
				response.setWEIGHT(jsonObject.getString("WEIGHT"));
			}
			if (!jsonObject.isNull("HEIGHT")) {
				response.setHEIGHT(jsonObject.getString("HEIGHT"));
			}
			if (!jsonObject.isNull("CARDHOLDER_NAME")) {
				response.setCARDHOLDER_NAME(jsonObject
						.getString("CARDHOLDER_NAME"));
			}
			if (!jsonObject.isNull("CARDHOLDER_SFCODE")) {
				response.setCARDHOLDER_SFCODE(jsonObject
						.getString("CARDHOLDER_SFCODE"));
			}
			if (!jsonObject.isNull("HEALTH_RECORD_ID")) {
				response.setHEALTH_RECORD_ID(jsonObject
						.getString("HEALTH_RECORD_ID"));
			}

			JkxAlreadySelectedQRResList areaList = new JkxAlreadySelectedQRResList();
			if (!jsonObject.isNull("ACBUNCH")) {
				JSONArray areaArray = jsonObject.getJSONArray("ACBUNCH");
				if (areaArray != null) {
					for (int i = 0; i < areaArray.length(); i++) {

						JSONObject areaJson = areaArray.getJSONObject(i);

						JkxAlreadySelectedQRRes obj = new JkxAlreadySelectedQRRes();
						// ID, NAME and PID are read without isNull guards. If any of them is
						// missing or null, getString throws and the whole user info result becomes
						// null, not just this entry.
						obj.setID(areaJson.getString("ID"));
						obj.setNAME(areaJson.getString("NAME"));
						obj.setPID(areaJson.getString("PID"));
						areaList.setPAGE(obj);
					}
				}
			}

			// This runs even when ACBUNCH is absent or null, so the response always receives
			// areaList's page list. In that case the list holds no entries from this response.
			response.setACBUNCH(areaList.getPAGE());
		} catch (JSONException e) {
			response = null;
		}

		return response;
	}


	/**
	 * 号源：按页、日期、时段三层嵌套解析
	 */
	private JkxRegisteredSourceResponsePageList parserRegisteredSourceData(String id) {
		// The input nests three levels: page keys map to arrays of objects, whose date keys map to
		// arrays of objects, whose time keys map to arrays of slot objects. Only values are read
		// and every key name is dropped, so the result keeps the order of keys() but not the page,
		// date or time labels. Any value that is not an array of objects throws, and the whole
		// result becomes null.
		JkxRegisteredSourceResponsePageList list = new JkxRegisteredSourceResponsePageList();
		try {
			JSONObject jsonObject = new JSONObject(id);
			Iterator<String> pageKeys = jsonObject.keys();
			while (pageKeys.hasNext()) {
				JSONArray pageArray = jsonObject.getJSONArray(pageKeys.next());
				for (int i = 0; i < pageArray.length(); i++) {
					JSONObject pageObject = pageArray.getJSONObject(i);
					Iterator<String> dateKeys = pageObject.keys();
					// Likewise, a new date list is appended for every page object, even an empty
					// one.
					JkxRegisteredSourceResponseDateList dateList = new JkxRegisteredSourceResponseDateList();
					while (dateKeys.hasNext()) {
						JSONArray dateArray = pageObject.getJSONArray(dateKeys.next());
						for (int j = 0; j < dateArray.length(); j++) {
							JSONObject dateObject = dateArray.getJSONObject(j);
							Iterator<String> timeKeys = dateObject.keys();
							// A new time list is appended for every date object, even one with no
							// keys or only empty arrays, so empty entries reach the caller.
							JkxRegisteredSourceResponseTimeList timeList = new JkxRegisteredSourceResponseTimeList();
							while (timeKeys.hasNext()) {
								JSONArray timeArray = dateObject.getJSONArray(timeKeys.next());
								for (int k = 0; k < timeArray.length(); k++) {
									JSONObject job = timeArray.getJSONObject(k);
									JkxRegisteredSourceResponse obj = new JkxRegisteredSourceResponse();
									if (!job.isNull("PRODUCT_ID")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_ID"));
									}
									if (!job.isNull("PRODUCT_NAME")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_NAME"));
									}
									if (!job.isNull("IN_CTY")) {
										obj.setPRODUCT_ID(job.getString("IN_CTY"));
									}
									if (!job.isNull("IN_SURPLUS")) {
										obj.setPRODUCT_ID(job.getString("IN_SURPLUS"));
									}
									if (!job.isNull("PCATE_NAME")) {
										obj.setPRODUCT_ID(job.getString("PCATE_NAME"));
									}
									if (!job.isNull("PRODUCT_DESC")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_DESC"));
									}
									if (!job.isNull("PRODUCT_PRICE")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_PRICE"));
									}
									if (!job.isNull("PRODUCT_EXT")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_EXT"));
									}
									if (!job.isNull("PRODUCT_TIME")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_TIME"));
									}
									if (!job.isNull("PRODUCT_PERIOD")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_PERIOD"));
									}
									if (!job.isNull("PRODUCT_PERIOD2")) {
										obj.setPRODUCT_ID(job.getString("PRODUCT_PERIOD2"));
									}
									if (!job.isNull("IN_STATUS")) {
										obj.setPRODUCT_ID(job.getString("IN_STATUS"));
									}
									timeList.setmList(obj);
								}
							}
							dateList.setmList(timeList);
						}
					}
					list.setmList(dateList);
				}
			}
		} catch (JSONException e) {
			list = null;
		}
		return list;
	}


	/**
	 * 签约医生
	 */
	private JkxResponseBase parserSignDoctorData(String id) {
		// On a JSONException the stack trace is printed and the list is returned as filled so far,
		// so the caller never gets null. Header fields and doctors read before the failure are
		// kept; the rest are dropped.
		JkxSignDoctorResponseList list = new JkxSignDoctorResponseList();
		try {
			JSONObject jsonObject = new JSONObject(id);
			// Paging values stay as text. getString also returns numbers as their text, so a
			// numeric 3 is stored as "3".
			if (!jsonObject.isNull("COUNT")) {
				list.setmCount(jsonObject.getString("COUNT"));
			}
			if (!jsonObject.isNull("PAGE_NO")) {
				list.setmPageNo(jsonObject.getString("PAGE_NO"));
			}
			if (!jsonObject.isNull("PAGE_SIZE")) {
				list.setmPageSize(jsonObject.getString("PAGE_SIZE"));
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				list.setmTotalPage(jsonObject.getString("TOTAL_PAGE"));
			}
			// The top-level SIGNED_STATUS is stored on the list. It is separate from the
			// SIGNED_STATUS read for each doctor below.
			if (!jsonObject.isNull("SIGNED_STATUS")) {
				list.setSIGNED_STATUS(jsonObject.getString("SIGNED_STATUS"));
			}
			if (!jsonObject.isNull("PAGE")) {
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject job = jsonArray.getJSONObject(i);
						JkxSignDoctorResponse obj = new JkxSignDoctorResponse();
						if (!job.isNull("DOCTOR_NAME")) {
							obj.setDOCTOR_NAME(job.getString("DOCTOR_NAME"));
						}

						if (!job.isNull("DOCTOR_JOBTITLE")) {
							obj.setDOCTOR_JOBTITLE(job
									.getString("DOCTOR_JOBTITLE"));
						}
						if (!job.isNull("DOCTOR_ID")) {
							obj.setDOCTOR_ID(job.getString("DOCTOR_ID"));
						}
						if (!job.isNull("DOCTOR_SEX")) {
							obj.setDOCTOR_SEX(job.getString("DOCTOR_SEX"));
						}
						if (!job.isNull("DOCTOR_IMG")) {
							obj.setDOCTOR_IMG(job.getString("DOCTOR_IMG"));
						}
						if (!job.isNull("DOCTOR_SFCODE")) {
							obj.setDOCTOR_SFCODE(job
									.getString("DOCTOR_SFCODE"));
						}
						if (!job.isNull("SIGNED_STATUS")) {
							obj.setSIGNED_STATUS(job
									.getString("SIGNED_STATUS"));
						}
						if (!job.isNull("IS_PRESIDE")) {
							obj.setIS_PRESIDE(job.getString("IS_PRESIDE"));
						}
						if (!job.isNull("DOCTOR_BEGOODAT")) {
							obj.setDOCTOR_BEGOODAT(job
									.getString("DOCTOR_BEGOODAT"));
						}
						if (!job.isNull("BASEAGENCY_NAME")) {
							obj.setBASEAGENCY_NAME(job
									.getString("BASEAGENCY_NAME"));
						}
						if (!job.isNull("DOCTOR_BRIEF")) {
							obj.setDOCTOR_BRIEF(job.getString("DOCTOR_BRIEF"));
						}
						if (!job.isNull("SIGNED_NUM")) {
							obj.setSIGNED_NUM(job.getString("SIGNED_NUM"));
						}
						if (!job.isNull("HEALTH_PRICE")) {
							obj.setHEALTH_PRICE(job.getString("HEALTH_PRICE"));
						}
						if (!job.isNull("VIDEO_PRICE")) {
							obj.setVIDEO_PRICE(job.getString("VIDEO_PRICE"));
						}
						if (!job.isNull("SERVER_NUM")) {
							obj.setSERVER_NUM(job.getString("SERVER_NUM"));
						}
						if (!job.isNull("SATISFACTION")) {
							obj.setSATISFACTION(job.getString("SATISFACTION"));
						}
						if (!job.isNull("LONGITUDE")) {
							obj.setDOCTORLng(job.getString("LONGITUDE"));
						}
						if (!job.isNull("LATITUDE")) {
							obj.setDOCTORLat(job.getString("LATITUDE"));
						}
						if (!job.isNull("TEAM_ID")) {
							obj.setTEAM_ID(job.getString("TEAM_ID"));
						}
						if (!job.isNull("TEAM_NAME")) {
							obj.setTEAM_NAME(job.getString("TEAM_NAME"));
						}

						if (!job.isNull("SCHEDULING")) {
							obj.setSCHEDULING(job.getString("SCHEDULING"));
						}
						if (!job.isNull("SIGNED_FNUM")) {
							obj.setSIGNED_FNUM(job.getString("SIGNED_FNUM"));
						}

						if (!job.isNull("ADDRESS")) {
							obj.setADDRESS(job.getString("ADDRESS"));
						}
						
						if (!job.isNull("IS_EXIST_SIGN")) {
							obj.setIS_EXIST_SIGN(job.getString("IS_EXIST_SIGN"));
						}
						if (!job.isNull("USER_ID")) {
							obj.setUSER_ID(job.getString("USER_ID"));
						}
						if (!job.isNull("WD_ROOM_ID")) {
							obj.setWD_ROOM_ID(job.getString("WD_ROOM_ID"));
						}

						list.setmList(obj);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}


	/**
	 * 签约医院
	 */
	private JkxResponseBase parserSignHospitalData(String id) {
		// Follows the same failure rule as the doctor parser: it never returns null, and on error
		// it returns what was read before the failure.
		JkxSignHospitalResponseList list = new JkxSignHospitalResponseList();
		try {
			JSONObject jsonObject = new JSONObject(id);
			if (!jsonObject.isNull("COUNT")) {
				list.setmCount(jsonObject.getString("COUNT"));
			}
			if (!jsonObject.isNull("PAGE_NO")) {
				list.setmPageNo(jsonObject.getString("PAGE_NO"));
			}
			if (!jsonObject.isNull("PAGE_SIZE")) {
				list.setmPageSize(jsonObject.getString("PAGE_SIZE"));
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				list.setmTotalPage(jsonObject.getString("TOTAL_PAGE"));
			}
			if (!jsonObject.isNull("PAGE")) {
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject job = jsonArray.getJSONObject(i);
						JkxSignHospitalResponse obj = new JkxSignHospitalResponse();
						if (!job.isNull("BASEAGENCY_NAME")) {
							obj.setBASEAGENCY_NAME(job
									.getString("BASEAGENCY_NAME"));
						}
						if (!job.isNull("BASEAGENCY_ID")) {
							obj.setBASEAGENCY_ID(job.getString("BASEAGENCY_ID"));
						}
						if (!job.isNull("BASEAGENCY_ADDRESS")) {
							obj.setBASEAGENCY_ADDRESS(job
									.getString("BASEAGENCY_ADDRESS"));
						}
						if (!job.isNull("BASEAGENCY_URL")) {
							obj.setBASEAGENCY_URL(job
									.getString("BASEAGENCY_URL"));
						}

						if (!job.isNull("DISTANCE")) {
							obj.setDISTANCE(job.getString("DISTANCE"));
						}
						list.setmList(obj);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}


	/**
	 * 签约服务评价
	 */
	private JkxResponseBase parserEvaluationData(String id) {
		// Never returns null. A malformed body or a missing RESULT leaves RESULT unset, so callers
		// must check the field rather than the return value.
		JkxEvaluateResponse res = new JkxEvaluateResponse();
		try {
			JSONObject jsonObject = new JSONObject(id);
			if (!jsonObject.isNull("RESULT")) {
				res.setRESULT(jsonObject.getString("RESULT"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res;
	}


	/**
	 * 删除血糖记录
	 */
	private JkxResponseBase parserDeleteBloodSugar(String id) {
		// Never returns null. RESULT stays unset when the key is absent, null, or the body fails
		// to parse.
		JkxDeleteBloodSugarRecordResponse res = new JkxDeleteBloodSugarRecordResponse();
		try {
			JSONObject jsonObject = new JSONObject(id);
			if (!jsonObject.isNull("RESULT")) {
				res.setRESULT(jsonObject.getString("RESULT"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res;
	}


	/**
	 * 获取出诊日期
	 */
	private JkxResponseBase parserDateInfo(String id) {
		// Dates are appended in array order, and each entry may lack STATUS, WEEK or DATE. A
		// failure partway keeps the entries read before it.
		JkxBookDateResponse dateres = new JkxBookDateResponse();
		try {
			JSONObject jsonObject = new JSONObject(id);
			if (!jsonObject.isNull("PAGE")) {
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject job = jsonArray.getJSONObject(i);

					JkxDateResponse obj = new JkxDateResponse();

					if (!job.isNull("STATUS")) {
						obj.setSTATUS(job.getString("STATUS"));
					}
					if (!job.isNull("WEEK")) {
						obj.setWEEK(job.getString("WEEK"));
					}
					if (!job.isNull("DATE")) {
						obj.setDATE(job.getString("DATE"));
					}
					dateres.setmList(obj);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return dateres;
	}


	/**
	 * 健康卡绑定
	 */
	private JkxResponseBase parserHealthCardBind(String id) {
		// Never returns null. Each card field stays unset when its key is absent or null, or when
		// the body fails to parse before that key is reached.
		JkxHealthCardBindResponse res = new JkxHealthCardBindResponse();
		try {
			JSONObject jsonObject = new JSONObject(id);
			if (!jsonObject.isNull("C_CODE")) {
				res.setC_CODE(jsonObject.getString("C_CODE"));
			}

			if (!jsonObject.isNull("C_STATUS")) {
				res.setC_STATUS(jsonObject.getString("C_STATUS"));
			}

			if (!jsonObject.isNull("C_STATUS_NAME")) {
				res.setC_STATUS_NAME(jsonObject.getString("C_STATUS_NAME"));
			}

			if (!jsonObject.isNull("C_MAKEDATE")) {
				res.setC_MAKEDATE(jsonObject.getString("C_MAKEDATE"));
			}
			if (!jsonObject.isNull("C_EXPDATE")) {
				res.setC_EXPDATE(jsonObject.getString("C_EXPDATE"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res;
	}

	
	
	/** 某社区下科室 */
	private JkxDepartMentResponseList parserDepartmentList(String obj) {
		JkxDepartMentResponseList response = new JkxDepartMentResponseList();
		try {
			JSONObject res = new JSONObject(obj);
			if (res.isNull("PAGE"))
				return response;
			JSONArray list = res.getJSONArray("PAGE");
			if (list == null)
				return response;
			JSONObject item;
			for (int i = 0; i < list.length(); i++) {
				item = list.getJSONObject(i);
				JkxDepartMenResponse departMenResponse = new JkxDepartMenResponse();
				// Top-level departments get PARENT_ID "0" and children get their parent's ID. This
				// lets one flat list hold a two-level tree.
				departMenResponse.setPARENT_ID("0");
				if(!item.isNull("ID")){
					departMenResponse.setID(item.getString("ID"));
				}
				if(!item.isNull("NAME")){
					departMenResponse.setNAME(item.getString("NAME"));
				}
				if(!item.isNull("NS_TOATAL")){
					departMenResponse.setNS_TOATAL(item.getString("NS_TOATAL"));
				}
				// The parent goes to setmList before its children do, so in the list each parent
				// comes directly ahead of its own sub-departments.
				response.setmList(departMenResponse);
				// A department with no CHILDREN key, or with CHILDREN set to JSON null, is still
				// kept. Only the inner loop is skipped.
				if (item.isNull("CHILDREN"))
					continue;
				JSONArray secondList = item.getJSONArray("CHILDREN");
				if (secondList == null) {
					continue;
				}
				JSONObject secondItem;
				for (int j = 0; j < secondList.length(); j++) {
					secondItem = secondList.getJSONObject(j);
					JkxDepartMenResponse subDepartMenResponse = new JkxDepartMenResponse();
					// The child's PARENT_ID is read from the parent's ID with no isNull guard. A
					// parent that has CHILDREN but no ID therefore throws, and the method returns
					// null.
					subDepartMenResponse.setPARENT_ID(item.getString("ID"));
					if(!secondItem.isNull("ID")){
						subDepartMenResponse.setID(secondItem.getString("ID"));
					}
					if(!secondItem.isNull("NAME")){
						subDepartMenResponse.setNAME(secondItem.getString("NAME"));
					}
					if(!secondItem.isNull("NS_TOATAL")){
						subDepartMenResponse.setNS_TOATAL(secondItem.getString("NS_TOATAL"));
					}
					response.setmList(subDepartMenResponse);
				}
			}
		} catch (Exception e) {
			// Only this parser catches every Exception and sets the result to null instead of
			// returning a partly filled object, so callers must check for null. Any failure, even
			// in one child entry, throws away the whole department list.
			response = null;
		}
		return response;
	}


	/** 我家宝宝信息 */
	private JkxResponseBase parserBabyInfo(String obj) {
		JkxBabyBindResponse response = new JkxBabyBindResponse();
		try {
			JSONObject res = new JSONObject(obj);
			// isNull is true both for a missing key and for a JSON null, so in either case the
			// setter is not called and the field keeps its default.
			if (!res.isNull("CHILD_NAME"))
				response.setCHILD_NAME(res.getString("CHILD_NAME"));
			if(!res.isNull("CHILD_AGE"))
				response.setCHILD_AGE(res.getString("CHILD_AGE"));
			if(!res.isNull("CHILD_GENDER"))
				response.setCHILD_GENDER(res.getString("CHILD_GENDER"));
			if(!res.isNull("CHILD_IMG"))
				response.setCHILD_IMG(res.getString("CHILD_IMG"));
			if(!res.isNull("CHILD_BIRTHDAY"))
				response.setCHILD_BIRTHDAY(res.getString("CHILD_BIRTHDAY"));
		} catch (JSONException e) {
			// Fields set before the failing key keep their values. If obj is not valid JSON, the
			// returned object is non-null but empty.
			e.printStackTrace();
		}
		return response;
	}

	
	/*****
	 * 上传自动上传手环数据
	 */
	private JkxResponseBase parserUploadbraceletData(String obj) {
		JkxBraceletDataUploadResponse response = new JkxBraceletDataUploadResponse();
		try {
			JSONObject res = new JSONObject(obj);
			// RESULT is the only field read. If it is absent, the response comes back with RESULT
			// unset.
			if(!res.isNull("RESULT")){
				response.setRESULT(res.getString("RESULT"));
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}


	/***
	 * 便民服务
	 */
	private JkxResponseBase parserCheapBusinessList(String obj) {
		JkxCheapBusinessResponseList response = new JkxCheapBusinessResponseList();
		try {
			JSONObject res = new JSONObject(obj);
			// A missing or JSON-null PAGE gives an empty list response, not an error.
			if (res.isNull("PAGE"))
				return response;
			JSONArray list = res.getJSONArray("PAGE");
			if (list == null)
				return response;
			JSONObject item;
			for (int i = 0; i < list.length(); i++) {
				item = list.getJSONObject(i);
				JkxCheapBusinessResponse pointResponse = new JkxCheapBusinessResponse();
				if(!item.isNull("ID"))
					pointResponse.setID(item.getString("ID"));
				if(!item.isNull("NAME"))
					pointResponse.setNAME(item.getString("NAME"));
				if(!item.isNull("PIC"))
					pointResponse.setPIC(item.getString("PIC"));
				if(!item.isNull("TYPE"))
					pointResponse.setTYPE(item.getString("TYPE"));
				if(!item.isNull("DISTANCE"))
				    pointResponse.setDISTANCE(item.getString("DISTANCE"));
				if(!item.isNull("SCORE"))
					pointResponse.setSCORE(item.getString("SCORE"));
				if(!item.isNull("DESC"))
					pointResponse.setDESC(item.getString("DESC"));
				if(!item.isNull("LONGITUDE"))
					pointResponse.setLONGITUDE(item.getString("LONGITUDE"));
				if(!item.isNull("LATITUDE"))
					pointResponse.setLATITUDE(item.getString("LATITUDE"));
				if(!item.isNull("MOBILE"))
					pointResponse.setMOBILE(item.getString("MOBILE"));
				if(!item.isNull("FAVORABLE"))
					pointResponse.setFAVORABLE(item.getString("FAVORABLE"));
				if(!item.isNull("FAVORABLE_DETAILS"))
					pointResponse.setFAVORABLE_DETAILS(item.getString("FAVORABLE_DETAILS"));
				if(!item.isNull("FSTIME"))
					pointResponse.setFSTIME(item.getString("FSTIME"));   
				if(!item.isNull("FETIME"))
					pointResponse.setFETIME(item.getString("FETIME"));
				if(!item.isNull("IS_WIFI"))
					pointResponse.setIS_WIFI(item.getString("IS_WIFI"));
				if(!item.isNull("IS_DEPOT"))
					pointResponse.setIS_DEPOT(item.getString("IS_DEPOT"));
				if(!item.isNull("WTIME"))
					pointResponse.setWTIME(item.getString("WTIME"));
				response.setmList(pointResponse);
			}
		} catch (JSONException e) {			
			// When a JSONException occurs, entries already passed to setmList stay in the result
			// and the later ones are skipped. The caller always gets a non-null response that may
			// be only partly filled.
			e.printStackTrace();
		}
		return response;
	}


	/*****
	 * 网点信息
	 */
	private JkxResponseBase parserNetPointList(String obj) {
		JkxNetPointResponseList response = new JkxNetPointResponseList();
		try {
			JSONObject res = new JSONObject(obj);
			if (res.isNull("PAGE"))
				return response;
			JSONArray list = res.getJSONArray("PAGE");
			if (list == null)
				return response;
			JSONObject item;
			for (int i = 0; i < list.length(); i++) {
				item = list.getJSONObject(i);
				JkxNetPointResponse pointResponse = new JkxNetPointResponse();
				if(!item.isNull("ID"))
					pointResponse.setID(item.getString("ID"));
				if(!item.isNull("NAME"))
					pointResponse.setNAME(item.getString("NAME"));
				if(!item.isNull("ADDRESS"))
					pointResponse.setADDRESS(item.getString("ADDRESS"));
				if(!item.isNull("CODE"))
					pointResponse.setCODE(item.getString("CODE"));
				if(!item.isNull("DISTANCE"))
				    pointResponse.setDISTANCE(item.getString("DISTANCE"));
				if(!item.isNull("LONGITUDE"))
					pointResponse.setLONGITUDE(item.getString("LONGITUDE"));
				if(!item.isNull("LATITUDE"))
					pointResponse.setLATITUDE(item.getString("LATITUDE"));
				if(!item.isNull("MOBILE"))
					pointResponse.setMOBILE(item.getString("MOBILE"));
				response.setmList(pointResponse);
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}

	
	/*****
	 * 最新通告
	 */
	private JkxResponseBase parserNotificationBroadList(String obj) {
		JkxNotificationBroadResponseList response = new JkxNotificationBroadResponseList();
		try {
			JSONObject res = new JSONObject(obj);
			if (res.isNull("PAGE"))
				return response;
			JSONArray list = res.getJSONArray("PAGE");
			if (list == null)
				return response;
			JSONObject item;
			for (int i = 0; i < list.length(); i++) {
				item = list.getJSONObject(i);
				JkxNotificationBroadResponse notificationBroadResponse = new JkxNotificationBroadResponse();
				if(!item.isNull("ID"))
					notificationBroadResponse.setID(item.getString("ID"));
				if(!item.isNull("TITLE"))
					notificationBroadResponse.setTITLE(item.getString("TITLE"));
				if(!item.isNull("PIC"))
					notificationBroadResponse.setPIC(item.getString("PIC"));
				if(!item.isNull("CTIME"))
					notificationBroadResponse.setCTIME(item.getString("CTIME"));
				if(!item.isNull("DESC"))
					notificationBroadResponse.setDESC(item.getString("DESC"));
				if(!item.isNull("URL"))
					notificationBroadResponse.setURL(item.getString("URL"));
				response.setmList(notificationBroadResponse);
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}

	
	/*****
	 * 签约医保开通的服务机构中拥有的医护团队
	 */
	private JkxResponseBase parserDoctorTeamList(String obj) {
		JkxDoctorTeamResponseList response = new JkxDoctorTeamResponseList();
		try {
			JSONObject res = new JSONObject(obj);
			// This item exists only inside the if block. The loop below declares a separate item
			// for the PAGE entries.
			if (!res.isNull("BASEAGENCY")){
				JSONObject item = res.getJSONObject("BASEAGENCY");
				JkxBASEAGENCYRes basegencyRes = new JkxBASEAGENCYRes();
				if(!item.isNull("TEAM_NUM"))
					basegencyRes.setTEAM_NUM(item.getString("TEAM_NUM"));
				if(!item.isNull("IMG"))
					basegencyRes.setIMG(item.getString("IMG"));
				if(!item.isNull("SUMMARY"))
					basegencyRes.setSUMMARY(item.getString("SUMMARY"));
				if(!item.isNull("ADDRESS"))
					basegencyRes.setADDRESS(item.getString("ADDRESS"));
				if(!item.isNull("PHONE"))
					basegencyRes.setPHONE(item.getString("PHONE"));
				if(!item.isNull("LONGITUDE"))
					basegencyRes.setLONGITUDE(item.getString("LONGITUDE"));
				if(!item.isNull("LATITUDE"))
					basegencyRes.setLATITUDE(item.getString("LATITUDE"));
				if(!item.isNull("NAME"))
					basegencyRes.setNAME(item.getString("NAME"));
				if(!item.isNull("BASEAGENCY_NAME"))
					basegencyRes.setBASEAGENCY_NAME(item.getString("BASEAGENCY_NAME"));
				response.setBASEAGENCY(basegencyRes);
			}
			// BASEAGENCY is parsed before PAGE. The agency details are therefore kept even when
			// PAGE is absent and the method returns early with no team list.
			if (res.isNull("PAGE"))
				return response;
			JSONArray list = res.getJSONArray("PAGE");
			if (list == null)
				return response;
			JSONObject item;
			for (int i = 0; i < list.length(); i++) {
				item = list.getJSONObject(i);
				JkxDoctorTeamResponse doctorTeamResponse = new JkxDoctorTeamResponse();
				if(!item.isNull("TEAM_ID"))
					doctorTeamResponse.setTEAM_ID(item.getString("TEAM_ID"));
				if(!item.isNull("DOCTOR_NAME"))
					doctorTeamResponse.setDOCTOR_NAME(item.getString("DOCTOR_NAME"));
				if(!item.isNull("DOCTOR_JOBTITLE"))
					doctorTeamResponse.setDOCTOR_JOBTITLE(item.getString("DOCTOR_JOBTITLE"));
				if(!item.isNull("DOCTOR_IMG"))
				    doctorTeamResponse.setDOCTOR_IMG(item.getString("DOCTOR_IMG"));
				if(!item.isNull("AC_CODE"))
					doctorTeamResponse.setAC_CODE(item.getString("AC_CODE"));
				if(!item.isNull("TEAM_NAME"))
					doctorTeamResponse.setTEAM_NAME(item.getString("TEAM_NAME"));
				if(!item.isNull("SIGNED_NUM"))
					doctorTeamResponse.setSIGNED_NUM(item.getString("SIGNED_NUM"));
				if(!item.isNull("DOCTOR_NUM"))
					doctorTeamResponse.setDOCTOR_NUM(item.getString("DOCTOR_NUM"));
				if(!item.isNull("SERVER_NUM"))
					doctorTeamResponse.setSERVER_NUM(item.getString("SERVER_NUM"));
				if(!item.isNull("SATISFACTION"))
					doctorTeamResponse.setSATISFACTION(item.getString("SATISFACTION"));
				if(!item.isNull("SIGNED_FNUM"))
					doctorTeamResponse.setSIGNED_FNUM(item.getString("SIGNED_FNUM"));
				if(!item.isNull("BASEAGENCY_NAME"))
					doctorTeamResponse.setBASEAGENCY_NAME(item.getString("BASEAGENCY_NAME"));
				response.setmList(doctorTeamResponse);
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}

	
	/*****
	 * 签约医生评价数据
	 */
	private JkxResponseBase parserSignDoctorEvaluationData(String obj) {
		JkxSignDoctorEvaluationResponseList response = new JkxSignDoctorEvaluationResponseList();
		try {
			JSONObject res = new JSONObject(obj);
			// The paging fields are read before the PAGE check, so they survive when the reply has
			// no PAGE array. All four are stored as strings, not numbers.
			if(!res.isNull("COUNT")) response.setmCount(res.getString("COUNT"));
			if(!res.isNull("PAGE_NO")) response.setmPageNo(res.getString("PAGE_NO"));
			if(!res.isNull("PAGE_SIZE")) response.setmPageSize(res.getString("PAGE_SIZE"));
			if(!res.isNull("TOTAL_PAGE")) response.setmTotalPage(res.getString("TOTAL_PAGE"));
			if (res.isNull("PAGE"))
				return response;
			JSONArray list = res.getJSONArray("PAGE");
			if (list == null)
				return response;
			JSONObject item;
			for (int i = 0; i < list.length(); i++) {
				item = list.getJSONObject(i);
				JkxSignDoctorEvaluationResponse evaluationResponse = new JkxSignDoctorEvaluationResponse();
				if(!item.isNull("RESIDENT_NAME"))
					evaluationResponse.setRESIDENT_NAME(item.getString("RESIDENT_NAME"));
				if(!item.isNull("TIME"))
					evaluationResponse.setTIME(item.getString("TIME"));
				if(!item.isNull("CONTENT"))
					evaluationResponse.setCONTENT(item.getString("CONTENT"));
				if(!item.isNull("SCORE"))
				    evaluationResponse.setSCORE(item.getString("SCORE"));
				if(!item.isNull("TYPE"))
					evaluationResponse.setTYPE(item.getString("TYPE"));
				response.setmList(evaluationResponse);
			}
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}


	/*****
	 * 签约医生详情
	 */
	private JkxResponseBase parserSignDoctorDetailsData(String obj) {
		// Every field is independent and optional. A reply that has only some of them still yields
		// a usable object, with the others left at their defaults.
		JkxSignDoctorResponse response = new JkxSignDoctorResponse();
		try {
			JSONObject res = new JSONObject(obj);
			if(!res.isNull("DOCTOR_NAME"))
				response.setDOCTOR_NAME(res.getString("DOCTOR_NAME"));
			if(!res.isNull("DOCTOR_JOBTITLE"))
				response.setDOCTOR_JOBTITLE(res.getString("DOCTOR_JOBTITLE"));
			if(!res.isNull("DOCTOR_ID"))
				response.setDOCTOR_ID(res.getString("DOCTOR_ID"));
			if(!res.isNull("DOCTOR_SEX"))
				response.setDOCTOR_SEX(res.getString("DOCTOR_SEX"));
			if(!res.isNull("DOCTOR_IMG"))
				response.setDOCTOR_IMG(res.getString("DOCTOR_IMG"));
			if(!res.isNull("DOCTOR_SFCODE"))
				response.setDOCTOR_SFCODE(res.getString("DOCTOR_SFCODE"));
			if(!res.isNull("SIGNED_STATUS"))
				response.setSIGNED_STATUS(res.getString("SIGNED_STATUS"));
			if(!res.isNull("DOCTOR_BEGOODAT"))
				response.setDOCTOR_BEGOODAT(res.getString("DOCTOR_BEGOODAT"));
			if(!res.isNull("BASEAGENCY_NAME"))
				response.setBASEAGENCY_NAME(res.getString("BASEAGENCY_NAME"));
			if(!res.isNull("DOCTOR_BRIEF"))
				response.setDOCTOR_BRIEF(res.getString("DOCTOR_BRIEF"));
			if(!res.isNull("SIGNED_NUM"))
				response.setSIGNED_NUM(res.getString("SIGNED_NUM"));
			if(!res.isNull("HEALTH_PRICE"))
				response.setHEALTH_PRICE(res.getString("HEALTH_PRICE"));
			if(!res.isNull("VIDEO_PRICE"))
				response.setVIDEO_PRICE(res.getString("VIDEO_PRICE"));
			if(!res.isNull("SERVER_NUM"))
				response.setSERVER_NUM(res.getString("SERVER_NUM"));
			if(!res.isNull("SATISFACTION"))
				response.setSATISFACTION(res.getString("SATISFACTION"));
			if(!res.isNull("SCHEDULING"))
				response.setSCHEDULING(res.getString("SCHEDULING"));
			if(!res.isNull("IS_PRESIDE"))
				response.setIS_PRESIDE(res.getString("IS_PRESIDE"));
			if(!res.isNull("TEAM_ID"))
				response.setTEAM_ID(res.getString("TEAM_ID"));
			if(!res.isNull("TEAM_NAME"))
				response.setTEAM_NAME(res.getString("TEAM_NAME"));
			if(!res.isNull("USER_ID"))
			    response.setUSER_ID(res.getString("USER_ID"));
			if(!res.isNull("WD_ROOM_ID"))
				response.setWD_ROOM_ID(res.getString("WD_ROOM_ID"));
			if(!res.isNull("IS_EXIST_SIGN"))
				response.setIS_EXIST_SIGN(res.getString("IS_EXIST_SIGN"));
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}

	
	/*****
	 * 领取签约后签字结果
	 */
	private JkxResponseBase parserSignData(String obj) {
		// The four fields are read separately, so SIGN_ARIMG_URL and SIGN_ARIMG can each be
		// present without the other.
		JkxSignResultResponse response = new JkxSignResultResponse();
		try {
			JSONObject res = new JSONObject(obj);
			if(!res.isNull("RESULT"))
				response.setRESULT(res.getString("RESULT"));
			if(!res.isNull("SIGN_ARIMG_URL"))
				response.setSIGN_ARIMG_URL(res.getString("SIGN_ARIMG_URL"));
			if(!res.isNull("SIGN_ARIMG"))
				response.setSIGN_ARIMG(res.getString("SIGN_ARIMG"));
			if(!res.isNull("IS_MRIMG"))
				response.setIS_MRIMG(res.getString("IS_MRIMG"));
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}

	
	/****
	 * 修改家庭信息
	 */
	private JkxResponseBase parserEditSignFriendsData(String obj) {
		JkxEditFamilyInfoResponse response = new JkxEditFamilyInfoResponse();
		try {
			JSONObject res = new JSONObject(obj);
			if(!res.isNull("RESULT"))
				response.setRESULT(res.getString("RESULT"));
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return response;
	}


	/**
	 * Reads only RESULT; any other key in the reply is ignored.
	 */
	private JkxResponseBase parserUpdateHomeAuthorizeData(String signInfo) {
		JkxUpdateHomeAuthorizesResponse response = new JkxUpdateHomeAuthorizesResponse();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);
			// isNull is true both for a missing key and for an explicit JSON null, so in neither
			// case is the setter called.
			if (!jsonObject.isNull("RESULT")) {
				String RESULT = jsonObject.getString("RESULT");
				response.setRESULT(RESULT);
			}
		} catch (JSONException e) {
			// The exception is only logged. The caller gets the response with RESULT unset and
			// cannot tell a parse failure from a reply that has no RESULT.
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * Reads only STATUS and keeps it as the text getString returns.
	 */
	private JkxResponseBase parserIsSignDoctorData(String signInfo) {
		JkxIsSignResultResponse response = new JkxIsSignResultResponse();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);

			if (!jsonObject.isNull("STATUS")) {
				String STATUS = jsonObject.getString("STATUS");
				response.setSTATUS(STATUS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析添加签约好友数据
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserAddSignFriendsData(String signInfo) {
		JkxSignResultResponse response = new JkxSignResultResponse();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);

			// The new entry's ID is stored through setRESULT, so callers read it from the RESULT
			// field of the returned JkxSignResultResponse.
			if (!jsonObject.isNull("ID")) {
				String ID = jsonObject.getString("ID");
				response.setRESULT(ID);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析签约好友列表数据
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserQueryFriendsData(String signInfo) {
		JkxSignFriendsResponseList response = new JkxSignFriendsResponseList();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);
			// Paging values are kept as strings. Nothing here converts them or checks them against
			// each other, so COUNT and TOTAL_PAGE need not match the number of PAGE entries
			// actually parsed.
			if (!jsonObject.isNull("COUNT")) {
				String COUNT = jsonObject.getString("COUNT");
				response.setmCount(COUNT);
			}

			if (!jsonObject.isNull("PAGE_NO")) {
				String PAGE_NO = jsonObject.getString("PAGE_NO");
				response.setmPageNo(PAGE_NO);
			}

			if (!jsonObject.isNull("PAGE_SIZE")) {
				String PAGE_SIZE = jsonObject.getString("PAGE_SIZE");
				response.setmPageSize(PAGE_SIZE);
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				String TOTAL_PAGE = jsonObject.getString("TOTAL_PAGE");
				response.setmTotalPage(TOTAL_PAGE);
			}

			if (!jsonObject.isNull("PAGE")) {
				// If PAGE is present but not an array, getJSONArray throws. The paging fields
				// above are then already set and no entries are added.
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");

				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						// A non-object element throws here and ends the loop. Entries before it
						// are kept; this one and all after it are dropped.
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						JkxSignFriendsResponse infoResponse = new JkxSignFriendsResponse();

						// 获取每一条签约好友数据
						if (!infoJsonObject.isNull("ID")) {
							String ID = infoJsonObject.getString("ID");
							infoResponse.setID(ID);
						}
						if (!infoJsonObject.isNull("SALUATION_ID")) {
							String SALUATION_ID = infoJsonObject
									.getString("SALUATION_ID");
							infoResponse.setSALUATION_ID(SALUATION_ID);
						}
						if (!infoJsonObject.isNull("SALUATION_NAME")) {
							String SALUATION_NAME = infoJsonObject
									.getString("SALUATION_NAME");
							infoResponse.setSALUATION_NAME(SALUATION_NAME);
						}
						if (!infoJsonObject.isNull("MEMBER_NAME")) {
							String MEMBER_NAME = infoJsonObject
									.getString("MEMBER_NAME");
							infoResponse.setMEMBER_NAME(MEMBER_NAME);
						}
						if (!infoJsonObject.isNull("SFCODE")) {
							String SFCODE = infoJsonObject.getString("SFCODE");
							infoResponse.setSFCODE(SFCODE);
						}
						if (!infoJsonObject.isNull("MOBILE")) {
							String MOBILE = infoJsonObject.getString("MOBILE");
							infoResponse.setMOBILE(MOBILE);
						}
						if (!infoJsonObject.isNull("AGE")) {
							String AGE = infoJsonObject.getString("AGE");
							infoResponse.setAGE(AGE);
						}
						if (!infoJsonObject.isNull("AGE")) {
							String AGE = infoJsonObject.getString("AGE");
							infoResponse.setAGE(AGE);
						}
						if (!infoJsonObject.isNull("SEX")) {
							String SEX = infoJsonObject.getString("SEX");
							infoResponse.setSEX(SEX);
						}
						if (!infoJsonObject.isNull("TYPE")) {
							String TYPE = infoJsonObject.getString("TYPE");
							infoResponse.setTYPE(TYPE);
						}
						if (!infoJsonObject.isNull("IMG")) {
							String IMG = infoJsonObject.getString("IMG");
							infoResponse.setIMG(IMG);
						}
						// Called once per element, in array order, after all of that element's
						// fields are filled.
						response.setmList(infoResponse);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析修改签约好友信息的数据
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserModifySignFriendsData(String signInfo) {
		JkxSignResultResponse response = new JkxSignResultResponse();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);

			if (!jsonObject.isNull("RESULT")) {
				String RESULT = jsonObject.getString("RESULT");
				response.setRESULT(RESULT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析查询取消签约原因数据
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserQueryCancelSignReasonData(String signInfo) {
		// Reads only the PAGE array; paging keys, if sent, are not read for this reply.
		JkxCancelSignReasonResponseList response = new JkxCancelSignReasonResponseList();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);

			if (!jsonObject.isNull("PAGE")) {
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");

				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						JkxCancelSignReasonResponse infoResponse = new JkxCancelSignReasonResponse();

						// 获取每条取消签约原因信息
						if (!infoJsonObject.isNull("ID")) {
							String ID = infoJsonObject.getString("ID");
							infoResponse.setID(ID);
						}
						if (!infoJsonObject.isNull("CONTENT")) {
							String CONTENT = infoJsonObject
									.getString("CONTENT");
							infoResponse.setCONTENT(CONTENT);
						}
						response.setmList(infoResponse);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析提交取消签约原因数据
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserCommitSignReasonData(String signInfo) {
		JkxSignResultResponse response = new JkxSignResultResponse();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);

			if (!jsonObject.isNull("RESULT")) {
				String RESULT = jsonObject.getString("RESULT");
				response.setRESULT(RESULT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析我签约医生列表页
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserMySignDoctorData(String signInfo) {
		JkxMySignDoctorResponseList response = new JkxMySignDoctorResponseList();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);
			if (!jsonObject.isNull("COUNT")) {
				String COUNT = jsonObject.getString("COUNT");
				response.setmCount(COUNT);
			}

			if (!jsonObject.isNull("PAGE_NO")) {
				String PAGE_NO = jsonObject.getString("PAGE_NO");
				response.setmPageNo(PAGE_NO);
			}

			if (!jsonObject.isNull("PAGE_SIZE")) {
				String PAGE_SIZE = jsonObject.getString("PAGE_SIZE");
				response.setmPageSize(PAGE_SIZE);
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				String TOTAL_PAGE = jsonObject.getString("TOTAL_PAGE");
				response.setmTotalPage(TOTAL_PAGE);
			}

			if (!jsonObject.isNull("PAGE")) {// 已签约的
				// Signed doctors go to mList and RECOMMEND_DOC entries to mNearList. Both arrays
				// share one try block, so a failure while reading PAGE means RECOMMEND_DOC is
				// never read.
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");

				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						JkxSignDoctorResponse infoResponse = new JkxSignDoctorResponse();
						// 获取每条签约医生信息
						if (!infoJsonObject.isNull("DOCTOR_NAME")) {
							String DOCTOR_NAME = infoJsonObject
									.getString("DOCTOR_NAME");
							infoResponse.setDOCTOR_NAME(DOCTOR_NAME);
						}
						if (!infoJsonObject.isNull("DOCTOR_JOBTITLE")) {
							String DOCTOR_JOBTITLE = infoJsonObject
									.getString("DOCTOR_JOBTITLE");
							infoResponse.setDOCTOR_JOBTITLE(DOCTOR_JOBTITLE);
						}
						if (!infoJsonObject.isNull("DOCTOR_ID")) {
							String DOCTOR_ID = infoJsonObject
									.getString("DOCTOR_ID");
							infoResponse.setDOCTOR_ID(DOCTOR_ID);
						}
						if (!infoJsonObject.isNull("DOCTOR_SEX")) {
							String DOCTOR_SEX = infoJsonObject
									.getString("DOCTOR_SEX");
							infoResponse.setDOCTOR_SEX(DOCTOR_SEX);
						}
						if (!infoJsonObject.isNull("DOCTOR_SFCODE")) {
							String DOCTOR_SFCODE = infoJsonObject
									.getString("DOCTOR_SFCODE");
							infoResponse.setDOCTOR_SFCODE(DOCTOR_SFCODE);
						}
						if (!infoJsonObject.isNull("DOCTOR_IMG")) {
							String DOCTOR_IMG = infoJsonObject
									.getString("DOCTOR_IMG");
							infoResponse.setDOCTOR_IMG(DOCTOR_IMG);
						}
						if (!infoJsonObject.isNull("SIGNED_STATUS")) {
							String SIGNED_STATUS = infoJsonObject
									.getString("SIGNED_STATUS");
							infoResponse.setSIGNED_STATUS(SIGNED_STATUS);
						}
						if (!infoJsonObject.isNull("DOCTOR_BEGOODAT")) {
							String DOCTOR_BEGOODAT = infoJsonObject
									.getString("DOCTOR_BEGOODAT");
							infoResponse.setDOCTOR_BEGOODAT(DOCTOR_BEGOODAT);
						}
						if (!infoJsonObject.isNull("BASEAGENCY_NAME")) {
							String BASEAGENCY_NAME = infoJsonObject
									.getString("BASEAGENCY_NAME");
							infoResponse.setBASEAGENCY_NAME(BASEAGENCY_NAME);
						}
						if (!infoJsonObject.isNull("DOCTOR_BRIEF")) {
							String DOCTOR_BRIEF = infoJsonObject
									.getString("DOCTOR_BRIEF");
							infoResponse.setDOCTOR_BRIEF(DOCTOR_BRIEF);
						}
						if (!infoJsonObject.isNull("SIGNED_NUM")) {
							String SIGNED_NUM = infoJsonObject
									.getString("SIGNED_NUM");
							infoResponse.setSIGNED_NUM(SIGNED_NUM);
						}
						if (!infoJsonObject.isNull("HEALTH_PRICE")) {
							String HEALTH_PRICE = infoJsonObject
									.getString("HEALTH_PRICE");
							infoResponse.setHEALTH_PRICE(HEALTH_PRICE);
						}
						if (!infoJsonObject.isNull("VIDEO_PRICE")) {
							String VIDEO_PRICE = infoJsonObject
									.getString("VIDEO_PRICE");
							infoResponse.setVIDEO_PRICE(VIDEO_PRICE);
						}
						if (!infoJsonObject.isNull("SERVER_NUM")) {
							String SERVER_NUM = infoJsonObject
									.getString("SERVER_NUM");
							infoResponse.setSERVER_NUM(SERVER_NUM);
						}
						if (!infoJsonObject.isNull("SATISFACTION")) {
							String SATISFACTION = infoJsonObject
									.getString("SATISFACTION");
							infoResponse.setSATISFACTION(SATISFACTION);
						}
						if (!infoJsonObject.isNull("IS_PRESIDE")) {
							String IS_PRESIDE = infoJsonObject
									.getString("IS_PRESIDE");
							infoResponse.setIS_PRESIDE(IS_PRESIDE);
						}
						if (!infoJsonObject.isNull("TEAM_ID")) {
							String TEAM_ID = infoJsonObject
									.getString("TEAM_ID");
							infoResponse.setTEAM_ID(TEAM_ID);
						}

						if (!infoJsonObject.isNull("SCHEDULING")) {
							String SCHEDULING = infoJsonObject
									.getString("SCHEDULING");
							infoResponse.setSCHEDULING(SCHEDULING);
						}

						if (!infoJsonObject.isNull("TEAM_NAME")) {
							String TEAM_NAME = infoJsonObject
									.getString("TEAM_NAME");
							infoResponse.setTEAM_NAME(TEAM_NAME);
						}
						if (!infoJsonObject.isNull("SIGNED_FNUM")) {
							String SIGNED_FNUM = infoJsonObject
									.getString("SIGNED_FNUM");
							infoResponse.setSIGNED_FNUM(SIGNED_FNUM);
						}
						if (!infoJsonObject.isNull("USER_ID")) {
							String USER_ID = infoJsonObject.getString("USER_ID");
							infoResponse.setUSER_ID(USER_ID);
						}
						if (!infoJsonObject.isNull("WD_ROOM_ID")) {
							String WD_ROOM_ID = infoJsonObject
									.getString("WD_ROOM_ID");
							infoResponse.setWD_ROOM_ID(WD_ROOM_ID);
						}

						response.setmList(infoResponse);
					}

				}

			}

			if (!jsonObject.isNull("RECOMMEND_DOC")) {
				JSONArray jsonArray = jsonObject.getJSONArray("RECOMMEND_DOC");
				// 获取附近医生数据集
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						// Recommended entries read only a subset of the fields. DOCTOR_SFCODE,
						// IS_PRESIDE, TEAM_ID, SCHEDULING, TEAM_NAME, SIGNED_FNUM, USER_ID and
						// WD_ROOM_ID stay at their defaults here even if the server sends them.
						JkxSignDoctorResponse infoResponse = new JkxSignDoctorResponse();
						// 获取每条签约医生信息

						if (!infoJsonObject.isNull("DOCTOR_NAME")) {
							String DOCTOR_NAME = infoJsonObject
									.getString("DOCTOR_NAME");
							infoResponse.setDOCTOR_NAME(DOCTOR_NAME);
						}
						if (!infoJsonObject.isNull("DOCTOR_JOBTITLE")) {
							String DOCTOR_JOBTITLE = infoJsonObject
									.getString("DOCTOR_JOBTITLE");
							infoResponse.setDOCTOR_JOBTITLE(DOCTOR_JOBTITLE);
						}
						if (!infoJsonObject.isNull("DOCTOR_ID")) {
							String DOCTOR_ID = infoJsonObject
									.getString("DOCTOR_ID");
							infoResponse.setDOCTOR_ID(DOCTOR_ID);
						}
						if (!infoJsonObject.isNull("DOCTOR_SEX")) {
							String DOCTOR_SEX = infoJsonObject
									.getString("DOCTOR_SEX");
							infoResponse.setDOCTOR_SEX(DOCTOR_SEX);
						}
						if (!infoJsonObject.isNull("DOCTOR_IMG")) {
							String DOCTOR_IMG = infoJsonObject
									.getString("DOCTOR_IMG");
							infoResponse.setDOCTOR_IMG(DOCTOR_IMG);
						}
						if (!infoJsonObject.isNull("SIGNED_STATUS")) {
							String SIGNED_STATUS = infoJsonObject
									.getString("SIGNED_STATUS");
							infoResponse.setSIGNED_STATUS(SIGNED_STATUS);
						}
						if (!infoJsonObject.isNull("DOCTOR_BEGOODAT")) {
							String DOCTOR_BEGOODAT = infoJsonObject
									.getString("DOCTOR_BEGOODAT");
							infoResponse.setDOCTOR_BEGOODAT(DOCTOR_BEGOODAT);
						}
						if (!infoJsonObject.isNull("BASEAGENCY_NAME")) {
							String BASEAGENCY_NAME = infoJsonObject
									.getString("BASEAGENCY_NAME");
							infoResponse.setBASEAGENCY_NAME(BASEAGENCY_NAME);
						}
						if (!infoJsonObject.isNull("DOCTOR_BRIEF")) {
							String DOCTOR_BRIEF = infoJsonObject
									.getString("DOCTOR_BRIEF");
							infoResponse.setDOCTOR_BRIEF(DOCTOR_BRIEF);
						}
						if (!infoJsonObject.isNull("SIGNED_NUM")) {
							String SIGNED_NUM = infoJsonObject
									.getString("SIGNED_NUM");
							infoResponse.setSIGNED_NUM(SIGNED_NUM);
						}
						if (!infoJsonObject.isNull("HEALTH_PRICE")) {
							String HEALTH_PRICE = infoJsonObject
									.getString("HEALTH_PRICE");
							infoResponse.setHEALTH_PRICE(HEALTH_PRICE);
						}
						if (!infoJsonObject.isNull("VIDEO_PRICE")) {
							String VIDEO_PRICE = infoJsonObject
									.getString("VIDEO_PRICE");
							infoResponse.setVIDEO_PRICE(VIDEO_PRICE);
						}
						if (!infoJsonObject.isNull("SERVER_NUM")) {
							String SERVER_NUM = infoJsonObject
									.getString("SERVER_NUM");
							infoResponse.setSERVER_NUM(SERVER_NUM);
						}
						if (!infoJsonObject.isNull("SATISFACTION")) {
							String SATISFACTION = infoJsonObject
									.getString("SATISFACTION");
							infoResponse.setSATISFACTION(SATISFACTION);
						}
						// Called once per recommended entry, in array order.
						response.setmNearList(infoResponse);
					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析签约血压数据
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserSignBloodPressureData(String signInfo) {
		JkxSignBloodPressureRecordsResponseList response = new JkxSignBloodPressureRecordsResponseList();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);
			if (!jsonObject.isNull("COUNT")) {
				String COUNT = jsonObject.getString("COUNT");
				response.setmCount(COUNT);
			}

			if (!jsonObject.isNull("PAGE_NO")) {
				String PAGE_NO = jsonObject.getString("PAGE_NO");
				response.setmPageNo(PAGE_NO);
			}

			if (!jsonObject.isNull("PAGE_SIZE")) {
				String PAGE_SIZE = jsonObject.getString("PAGE_SIZE");
				response.setmPageSize(PAGE_SIZE);
			}
			if (!jsonObject.isNull("TOTAL_PAGE")) {
				String TOTAL_PAGE = jsonObject.getString("TOTAL_PAGE");
				response.setmTotalPage(TOTAL_PAGE);
			}

			if (!jsonObject.isNull("PAGE")) {
				JSONArray jsonArray = jsonObject.getJSONArray("PAGE");

				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject infoJsonObject = jsonArray.getJSONObject(i);
						JkxSignBloodPressureRecordsResponse infoResponse = new JkxSignBloodPressureRecordsResponse();

						// ADVICES is read without an isNull check, so every record must carry an
						// ADVICES array, which may be empty. A record without it throws before the
						// record is added: earlier records are kept, while this one and all later
						// ones are lost. An empty array gives a record with no advices.
						JSONArray jsonAdviceArray = infoJsonObject
								.getJSONArray("ADVICES");
						for (int j = 0; j < jsonAdviceArray.length(); j++) {
							JSONObject jsonAdviceObject = jsonAdviceArray
									.getJSONObject(j);
							// 获取每条医嘱信息

							DoctorAdviceResponse adviceResponse = new DoctorAdviceResponse();
							if (!jsonAdviceObject.isNull("D_ID")) {
								String D_ID = jsonAdviceObject
										.getString("D_ID");
								adviceResponse.setD_ID(D_ID);
							}
							if (!jsonAdviceObject.isNull("ADVICE")) {
								String ADVICE = jsonAdviceObject
										.getString("ADVICE");
								adviceResponse.setADVICE(ADVICE);
							}
							if (!jsonAdviceObject.isNull("E_STATUS")) {
								String E_STATUS = jsonAdviceObject
										.getString("E_STATUS");
								adviceResponse.setE_STATUS(E_STATUS);
							}
							if (!jsonAdviceObject.isNull("D_NAME")) {
								String D_NAME = jsonAdviceObject
										.getString("D_NAME");
								adviceResponse.setD_NAME(D_NAME);
							}
							if (!jsonAdviceObject.isNull("D_IMG")) {
								String D_IMG = jsonAdviceObject
										.getString("D_IMG");
								adviceResponse.setD_IMG(D_IMG);
							}
							if (!jsonAdviceObject.isNull("D_SFCODE")) {
								String D_SFCODE = jsonAdviceObject
										.getString("D_SFCODE");
								adviceResponse.setD_SFCODE(D_SFCODE);
							}
							if (!jsonAdviceObject.isNull("ID")) {
								String ID = jsonAdviceObject.getString("ID");
								adviceResponse.setID(ID);
							}
							if (!jsonAdviceObject.isNull("TIME")) {
								String TIME = jsonAdviceObject.getString("TIME");
								adviceResponse.setTIME(TIME);
							}

							// Each advice is attached to its record in array order, before any of
							// the record's own fields are read.
							infoResponse.setmList(adviceResponse);
						}

						// 获取每条血压数据信息
						if (!infoJsonObject.isNull("MEMBER_ID")) {
							String MEMBER_ID = infoJsonObject
									.getString("MEMBER_ID");
							infoResponse.setMEMBER_ID(MEMBER_ID);
						}
						// The record-level D_ID, ADVICE, E_STATUS and D_NAME come from the record
						// object itself. They are kept apart from the same-named keys inside each
						// ADVICES entry.
						if (!infoJsonObject.isNull("D_ID")) {
							String D_ID = infoJsonObject.getString("D_ID");
							infoResponse.setD_ID(D_ID);
						}
						if (!infoJsonObject.isNull("ID")) {
							String ID = infoJsonObject.getString("ID");
							infoResponse.setID(ID);
						}
						if (!infoJsonObject.isNull("NAME")) {
							String NAME = infoJsonObject.getString("NAME");
							infoResponse.setNAME(NAME);
						}
						if (!infoJsonObject.isNull("TIME")) {
							String TIME = infoJsonObject.getString("TIME");
							infoResponse.setTIME(TIME);
						}
						if (!infoJsonObject.isNull("AGE")) {
							String AGE = infoJsonObject.getString("AGE");
							infoResponse.setAGE(AGE);
						}
						if (!infoJsonObject.isNull("SEX")) {
							String SEX = infoJsonObject.getString("SEX");
							infoResponse.setSEX(SEX);
						}
						if (!infoJsonObject.isNull("SFCODE")) {
							String SFCODE = infoJsonObject.getString("SFCODE");
							infoResponse.setSFCODE(SFCODE);
						}
						// SBP, DBP and HEARTRATE are stored as strings with no numeric or range
						// check.
						if (!infoJsonObject.isNull("SBP")) {
							String SBP = infoJsonObject.getString("SBP");
							infoResponse.setSBP(SBP);
						}
						if (!infoJsonObject.isNull("DBP")) {
							String DBP = infoJsonObject.getString("DBP");
							infoResponse.setDBP(DBP);
						}

						if (!infoJsonObject.isNull("HEARTRATE")) {
							String HEARTRATE = infoJsonObject
									.getString("HEARTRATE");
							infoResponse.setHEARTRATE(HEARTRATE);
						}
						if (!infoJsonObject.isNull("DESC")) {
							String DESC = infoJsonObject.getString("DESC");
							infoResponse.setDESC(DESC);
						}
						if (!infoJsonObject.isNull("STATUS")) {
							String STATUS = infoJsonObject.getString("STATUS");
							infoResponse.setSTATUS(STATUS);
						}
						if (!infoJsonObject.isNull("ADVICE")) {
							String ADVICE = infoJsonObject.getString("ADVICE");
							infoResponse.setADVICE(ADVICE);
						}
						if (!infoJsonObject.isNull("E_STATUS")) {
							String E_STATUS = infoJsonObject
									.getString("E_STATUS");
							infoResponse.setE_STATUS(E_STATUS);
						}
						if (!infoJsonObject.isNull("D_NAME")) {
							String D_NAME = infoJsonObject.getString("D_NAME");
							infoResponse.setD_NAME(D_NAME);
						}
						if (!infoJsonObject.isNull("PHOTO")) {
							String PHOTO = infoJsonObject.getString("PHOTO");
							infoResponse.setPHOTO(PHOTO);
						}
						if (!infoJsonObject.isNull("D_IMG")) {
							String D_IMG = infoJsonObject.getString("D_IMG");
							infoResponse.setD_IMG(D_IMG);
						}
						if (!infoJsonObject.isNull("SEND_STATUS")) {
							String SEND_STATUS = infoJsonObject
									.getString("SEND_STATUS");
							infoResponse.setSEND_STATUS(SEND_STATUS);
						}
						if (!infoJsonObject.isNull("BIRTHDAY")) {
							String BIRTHDAY = infoJsonObject
									.getString("BIRTHDAY");
							infoResponse.setBIRTHDAY(BIRTHDAY);
						}

						// Added only after both the advices and the record fields are read, so a
						// record that fails partway is never in the list.
						response.setmList(infoResponse);

					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;

	}


	/**
	 * 解析查询绑定的设备数据，解析失败时返回 null
	 * 
	 * @param signInfo
	 * 
	 * @return
	 */
	private JkxResponseBase parserGetBindDeviceInfoResult(String signInfo) {
		JkxGetBindDeviceInfoResponse response = new JkxGetBindDeviceInfoResponse();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(signInfo);

			if (!jsonObject.isNull("DEVICE_ID")) {
				String DEVICE_ID = jsonObject.getString("DEVICE_ID");
				response.setDEVICE_ID(DEVICE_ID);
			}
			if (!jsonObject.isNull("STATUS")) {
				String STATUS = jsonObject.getString("STATUS");
				response.setSTATUS(STATUS);
			}
			if (!jsonObject.isNull("ID")) {
				String ID = jsonObject.getString("ID");
				response.setID(ID);
			}
			if (!jsonObject.isNull("MEMBER_ID")) {
				String MEMBER_ID = jsonObject.getString("MEMBER_ID");
				response.setMEMBER_ID(MEMBER_ID);
			}
			if (!jsonObject.isNull("NAME")) {
				String NAME = jsonObject.getString("NAME");
				response.setNAME(NAME);
			}
			if (!jsonObject.isNull("SFCODE")) {
				String SFCODE = jsonObject.getString("SFCODE");
				response.setSFCODE(SFCODE);
			}
			if (!jsonObject.isNull("MOBILE")) {
				String MOBILE = jsonObject.getString("MOBILE");
				response.setMOBILE(MOBILE);
			}
			if (!jsonObject.isNull("D_ID")) {
				String D_ID = jsonObject.getString("D_ID");
				response.setD_ID(D_ID);
			}
			if (!jsonObject.isNull("D_NAME")) {
				String D_NAME = jsonObject.getString("D_NAME");
				response.setD_NAME(D_NAME);
			}
			if (!jsonObject.isNull("MSG_NAME")) {
				String MSG_NAME = jsonObject.getString("MSG_NAME");
				response.setMSG_NAME(MSG_NAME);
			}
			if (!jsonObject.isNull("SALUATION_ID")) {
				String SALUATION_ID = jsonObject.getString("SALUATION_ID");
				response.setSALUATION_ID(SALUATION_ID);
			}
			if (!jsonObject.isNull("SALUATION_NAME")) {
				String SALUATION_NAME = jsonObject
						.getString("SALUATION_NAME");
				response.setSALUATION_NAME(SALUATION_NAME);
			}
			if (!jsonObject.isNull("TIME")) {
				String TIME = jsonObject.getString("TIME");
				response.setTIME(TIME);
			}
			if (!jsonObject.isNull("AGE")) {
				String AGE = jsonObject.getString("AGE");
				response.setAGE(AGE);
			}
			if (!jsonObject.isNull("SEX")) {
				String SEX = jsonObject.getString("SEX");
				response.setSEX(SEX);
			}
			if (!jsonObject.isNull("URL")) {
				String URL = jsonObject.getString("URL");
				response.setURL(URL);
			}

		} catch (JSONException e) {
			// A failure here discards the partly filled object rather than returning it. Callers
			// must check for null before reading any field.
			response = null;
		}
		return response;

	}


	/**
	 * Always returns a response object, even when the body is not valid JSON. The exception is
	 * only printed and RESULT stays unset, so a parse failure looks the same as a body without
	 * RESULT. A missing RESULT and a JSON null RESULT are both skipped by isNull.
	 */
	private JkxResponseBase parserAddSignBloodPressureData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData: never null on a JSON error,
	 * only RESULT left unset.
	 */
	private JkxResponseBase parserDeleteSignBloodPressureData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData.
	 */
	private JkxResponseBase parserSendSignBloodPressureDoctorData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData.
	 */
	private JkxResponseBase parserSelfHelpData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	
	/**
	 * Returns an empty list object when PAGE is missing, JSON null or an empty array. Returns null
	 * when anything throws, so one PAGE element that is not an object drops every row.
	 */
	private JkxC020007ResponseList parserQueryC020007ResponseList(final String jsonStr) {
		JkxC020007ResponseList obj = new JkxC020007ResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				// getJSONArray throws when PAGE is present but is not an array. That lands in the
				// catch below and makes the result null.
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxC020007Response mList = new JkxC020007Response();
						// Each field is set only when the key is present and not JSON null;
						// otherwise it keeps the response object's default. Each key is passed
						// through formatString, formatNumber or formatDate, so moving a key to
						// another formatter changes its stored value.
						if (!temp.isNull("D504_02")) {
							mList.setD504_02(StringUtils.formatText(temp.getString("D504_02")));
						}
						if (!temp.isNull("D506_25")) {
							mList.setD506_25(StringUtils.formatText(temp.getString("D506_25")));
						}
						
						if (!temp.isNull("D504_03")) {
							mList.setD504_03(StringUtils.formatText(temp.getString("D504_03")));
						}
						if (!temp.isNull("D504_09")) {
							mList.setD504_09(StringUtils.formatText(temp.getString("D504_09")));
						}
						if (!temp.isNull("D506_24")) {
							mList.setD506_24(StringUtils.formatNumber(temp.getString("D506_24")));
						}
						if (!temp.isNull("D506_32")) {
							mList.setD506_32(StringUtils.formatNumber(temp.getString("D506_32")));
						}
						if (!temp.isNull("D506_26")) {
							mList.setD506_26(StringUtils.formatDate(temp.getString("D506_26")));
						}
						if (!temp.isNull("D504_13")) {
							mList.setD504_13(StringUtils.formatNumber(temp.getString("D504_13")));
						}
						if (!temp.isNull("D506_03")) {
							mList.setD506_03(StringUtils.formatNumber(temp.getString("D506_03")));
						}
						if (!temp.isNull("D506_19")) {
							mList.setD506_19(StringUtils.formatNumber(temp.getString("D506_19")));
						}
						if (!temp.isNull("D506_92")) {
							mList.setD506_92(StringUtils.formatNumber(temp.getString("D506_92")));
						}
						if (!temp.isNull("D506_57")) {
							mList.setD506_57(StringUtils.formatNumber(temp.getString("D506_57")));
						}
						if (!temp.isNull("D506_29")) {
							mList.setD506_29(StringUtils.formatNumber(temp.getString("D506_29")));
						}
						if (!temp.isNull("D506_149")) {
							mList.setD506_149(StringUtils.formatNumber(temp.getString("D506_149")));
						}
						if (!temp.isNull("D506_150")) {
							mList.setD506_150(StringUtils.formatNumber(temp.getString("D506_150")));
						}
						
						if (!temp.isNull("D506_58")) {
							mList.setD506_58(StringUtils.formatNumber(temp.getString("D506_58")));
						}
						
						if (!temp.isNull("D506_60")) {
							mList.setD506_60(StringUtils.formatNumber(temp.getString("D506_60")));
						}
						
						if (!temp.isNull("D506_59")) {
							mList.setD506_59(StringUtils.formatNumber(temp.getString("D506_59")));
						}
						// One response is handed over per PAGE element, in array order.
						obj.setmList(mList);
					}
					
				}
				
			}
		} catch (Exception e) {
			// The stack trace is printed, and the caller gets null rather than the rows parsed
			// before the failure.
			obj = null;
			e.printStackTrace();
		}
		return obj;
	}

	
	/**
	 * Same rules as parserQueryC020007ResponseList: an empty object for a missing or empty PAGE,
	 * and null if any element fails.
	 */
	private JkxC020003ResponseList parserQureyC020003ResponseList(final String jsonStr) {
		JkxC020003ResponseList obj = new JkxC020003ResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxC020003Response mList = new JkxC020003Response();
						if (!temp.isNull("D504_01")) {
							mList.setD504_01(StringUtils.formatText(temp.getString("D504_01")));
						}
						if (!temp.isNull("D504_09")) {
							mList.setD504_09(StringUtils.formatText(temp.getString("D504_09")));
						}
						if (!temp.isNull("D504_02")) {
							mList.setD504_02(StringUtils.formatText(temp.getString("D504_02")));
						}
						if (!temp.isNull("D504_03")) {
							mList.setD504_03(StringUtils.formatText(temp.getString("D504_03")));
						}
						
						if (!temp.isNull("D504_05")) {
							mList.setD504_05(StringUtils.formatText(temp.getString("D504_05")));
						}
						if (!temp.isNull("D504_11")) {
							// D504_11 is the only date field in this row and goes through
							// formatDate; the rest go through formatString.
							mList.setD504_11(StringUtils.formatDate(temp.getString("D504_11")));
						}
						if (!temp.isNull("D101_02")) {
							mList.setD101_02(StringUtils.formatText(temp.getString("D101_02")));
						}
						obj.setmList(mList);
					}
					
				}
			}
		} catch (Exception e) {
			obj = null;
			e.printStackTrace();
		}
		return obj;
	}

	
	/**
	 * Same rules as parserQueryC020007ResponseList, with D506_26 and D506_129 formatted as dates
	 * and the D506 values as numbers.
	 */
	private JkxC020015ResponseList parserQureyC020015ResponseList(final String jsonStr) {
		JkxC020015ResponseList obj = new JkxC020015ResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					for(int i = 0;i<pageArray.length();i++) {
						// getJSONObject throws for a non-object element, which ends the loop and
						// nulls the result.
						JSONObject temp = pageArray.getJSONObject(i);
						JkxC020015Response mList = new JkxC020015Response();
						if (!temp.isNull("D504_02")) {
							mList.setD504_02(StringUtils.formatText(temp.getString("D504_02")));
						}
						if (!temp.isNull("D504_03")) {
							mList.setD504_03(StringUtils.formatText(temp.getString("D504_03")));
						}
						if (!temp.isNull("D504_09")) {
							mList.setD504_09(StringUtils.formatText(temp.getString("D504_09")));
						}
						if (!temp.isNull("D506_24")) {
							mList.setD506_24(StringUtils.formatNumber(temp.getString("D506_24")));
						}
						if (!temp.isNull("D506_26")) {
							mList.setD506_26(StringUtils.formatDate(temp.getString("D506_26")));
						}
						if (!temp.isNull("D506_128")) {
							mList.setD506_128(StringUtils.formatNumber(temp.getString("D506_128")));
						}
						if (!temp.isNull("D506_129")) {
							mList.setD506_129(StringUtils.formatDate(temp.getString("D506_129")));
						}
						if (!temp.isNull("D506_03")) {
							mList.setD506_03(StringUtils.formatNumber(temp.getString("D506_03")));
						}
						
						if (!temp.isNull("D506_130")) {
							mList.setD506_130(StringUtils.formatNumber(temp.getString("D506_130")));
						}
						
						if (!temp.isNull("D506_19")) {
							mList.setD506_19(StringUtils.formatNumber(temp.getString("D506_19")));
						}
						if (!temp.isNull("D506_131")) {
							mList.setD506_131(StringUtils.formatNumber(temp.getString("D506_131")));
						}
						
						if (!temp.isNull("D506_132")) {
							mList.setD506_132(StringUtils.formatNumber(temp.getString("D506_132")));
						}
						
						if (!temp.isNull("D506_32")) {
							mList.setD506_32(StringUtils.formatNumber(temp.getString("D506_32")));
						}
						if (!temp.isNull("D506_133")) {
							mList.setD506_133(StringUtils.formatNumber(temp.getString("D506_133")));
						}
						
						if (!temp.isNull("D506_77")) {
							mList.setD506_77(StringUtils.formatNumber(temp.getString("D506_77")));
						}
						if (!temp.isNull("D506_134")) {
							mList.setD506_134(StringUtils.formatNumber(temp.getString("D506_134")));
						}
						
						if (!temp.isNull("D506_135")) {
							mList.setD506_135(StringUtils.formatNumber(temp.getString("D506_135")));
						}
						if (!temp.isNull("D506_136")) {
							mList.setD506_136(StringUtils.formatNumber(temp.getString("D506_136")));
						}
						
						if (!temp.isNull("D506_137")) {
							mList.setD506_137(StringUtils.formatNumber(temp.getString("D506_137")));
						}
						if (!temp.isNull("D506_153")) {
							mList.setD506_153(StringUtils.formatNumber(temp.getString("D506_153")));
						}
						if (!temp.isNull("D506_152")) {
							mList.setD506_152(StringUtils.formatNumber(temp.getString("D506_152")));
						}
						
						obj.setmList(mList);
					}
					
				}
			}
		} catch (Exception e) {
			// Failure here is silent: no stack trace is printed, only a null result.
			obj = null;
		}
		return obj;
	}

	
	private JkxResponseBase parserBindDeviceResult(final String jsonStr) {
		JkxSubmitBindDeviceResponse obj = new JkxSubmitBindDeviceResponse();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}
		} catch (JSONException e) {
			// Unlike the sign-result parsers, a malformed body here yields null rather than an
			// empty response object, so callers must check for null.
			obj = null;
		}
		return obj;
	}

	
	private JkxQueryAreaResponseList parserQueryAreaResponseList(final String jsonStr) {
		JkxQueryAreaResponseList obj = new JkxQueryAreaResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxSelectProvinceResponse province = new JkxSelectProvinceResponse();
						if (!temp.isNull("AREA_ID")) {
							province.setPROVINCE_ID(temp.getString("AREA_ID"));
						}
						if (!temp.isNull("AREA_CODE")) {
							province.setPROVINCE_CODE(temp.getString("AREA_CODE"));
						}
						if (!temp.isNull("AREA_NAME")) {
							province.setPROVINCE_NAME(temp.getString("AREA_NAME"));
						}
						if (!temp.isNull("AREA_FULLNAME")) {
							province.setAREA_FULLNAME(temp.getString("AREA_FULLNAME"));
						}
						if (!temp.isNull("AREA_LEVEL")) {
							province.setmAREA_LEVEL(temp.getString("AREA_LEVEL"));
						}
						if (!temp.isNull("AREA_TYPE")) {
							province.setmAREA_TYPE(temp.getString("AREA_TYPE"));
						}
						
						// entry that stands for the whole province
						JkxSelectCityResponse mCity = new JkxSelectCityResponse();
						// These getString calls have no isNull guard, unlike the reads above. A
						// province missing AREA_NAME, AREA_FULLNAME, AREA_CODE or AREA_ID throws
						// here, and the catch below then returns null for the entire area list,
						// not just for this province.
						mCity.setCITY_NAME(temp.getString("AREA_NAME"));
						mCity.setAREA_FULLNAME(temp.getString("AREA_FULLNAME"));
						mCity.setCITY_CODE(temp.getString("AREA_CODE"));
						mCity.setCITY_ID(temp.getString("AREA_ID"));
						// The level is fixed to "1" instead of being copied from AREA_LEVEL.
						// Together with setAllProvince(true), this marks the entry as the province
						// itself rather than a real city.
						mCity.setAREA_LEVEL("1");
						mCity.setAllProvince(true);
						
						// This whole-province entry is added before any real city, so it is always
						// the first city of each province. It is present even when CITY is absent
						// or empty.
						province.setCityList(mCity);
						
						if (!temp.isNull("CITY")) {
							JSONArray cityArray = temp.getJSONArray("CITY");
							if(cityArray != null) {
								for(int j = 0;j<cityArray.length();j++) {
									JSONObject cityJson = cityArray.getJSONObject(j);
									JkxSelectCityResponse city = new JkxSelectCityResponse();
									if (!cityJson.isNull("AREA_ID")) {
										city.setCITY_ID(cityJson.getString("AREA_ID"));
									}
									if (!cityJson.isNull("AREA_CODE")) {
										city.setCITY_CODE(cityJson.getString("AREA_CODE"));
									}
									if (!cityJson.isNull("AREA_NAME")) {
										city.setCITY_NAME(cityJson.getString("AREA_NAME"));
									}
									if (!cityJson.isNull("AREA_FULLNAME")) {
										city.setAREA_FULLNAME(cityJson.getString("AREA_FULLNAME"));
									}
									if (!cityJson.isNull("AREA_LEVEL")) {
										city.setAREA_LEVEL(cityJson.getString("AREA_LEVEL"));
									}
									if (!cityJson.isNull("AREA_TYPE")) {
										city.setAREA_TYPE(cityJson.getString("AREA_TYPE"));
									}
									// entry that stands for the whole city
									JkxSelectCountyResponse moreCounty = new JkxSelectCountyResponse();
									// Same rule one level down: a city missing AREA_NAME, AREA_ID,
									// AREA_FULLNAME or AREA_CODE makes the whole parse fail and
									// return null.
									moreCounty.setCOUNTY_NAME(cityJson.getString("AREA_NAME"));
									moreCounty.setCOUNTY_ID(cityJson.getString("AREA_ID"));
									moreCounty.setAREA_FULLNAME(cityJson.getString("AREA_FULLNAME"));
									// The level is fixed to "2" for the whole-city entry, whatever
									// the city's own AREA_LEVEL is.
									moreCounty.setAREA_LEVEL("2");
									moreCounty.setCOUNTY_CODE(cityJson.getString("AREA_CODE"));
									moreCounty.setAllCity(true);
									
									// This is added before the real counties, so the whole-city
									// entry always heads each city's county list, even when COUNTY
									// is absent or empty.
									city.setmCountyList(moreCounty);
									if (!cityJson.isNull("COUNTY")) {
										JSONArray countyArray = cityJson.getJSONArray("COUNTY");
										if(countyArray != null) {
											for(int k = 0;k<countyArray.length();k++) {
												JSONObject countyJson = countyArray.getJSONObject(k);
												JkxSelectCountyResponse county = new JkxSelectCountyResponse();
												if (!countyJson.isNull("AREA_ID")) {
													county.setCOUNTY_ID(countyJson.getString("AREA_ID"));
												}
												
												if (!countyJson.isNull("AREA_CODE")) {
													county.setCOUNTY_CODE(countyJson.getString("AREA_CODE"));
												}
												
												if (!countyJson.isNull("AREA_NAME")) {
													county.setCOUNTY_NAME(countyJson.getString("AREA_NAME"));
												}
												if (!countyJson.isNull("AREA_FULLNAME")) {
													county.setAREA_FULLNAME(countyJson.getString("AREA_FULLNAME"));
												}
												if (!countyJson.isNull("AREA_LEVEL")) {
													county.setAREA_LEVEL(countyJson.getString("AREA_LEVEL"));
												}
												city.setmCountyList(county);
											}
										}
									}
									province.setCityList(city);
								}
							}
						}
						obj.setmList(province);
					}
				}
			}
		} catch (Exception e) {
			// A failure at any depth discards everything parsed so far. Callers get null, never a
			// partial tree, and nothing is logged.
			obj = null;
		}
		return obj; 
	}

	/**
	 * Builds the same province, city and county tree as parserQueryAreaResponseList, but without
	 * AREA_CODE and without the whole-province and whole-city entries. Every field here is guarded
	 * by isNull, so a missing key only leaves that field unset.
	 */
	private JkxQueryAreaResponseList parserQueryAreaNewResponseList(final String jsonStr) {
		JkxQueryAreaResponseList obj = new JkxQueryAreaResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxSelectProvinceResponse province = new JkxSelectProvinceResponse();
						if (!temp.isNull("AREA_ID")) {
							province.setPROVINCE_ID(temp.getString("AREA_ID"));
						}
						if (!temp.isNull("AREA_NAME")) {
							province.setPROVINCE_NAME(temp.getString("AREA_NAME"));
						}
						if (!temp.isNull("AREA_FULLNAME")) {
							province.setAREA_FULLNAME(temp.getString("AREA_FULLNAME"));
						}
						if (!temp.isNull("AREA_LEVEL")) {
							province.setmAREA_LEVEL(temp.getString("AREA_LEVEL"));
						}
						if (!temp.isNull("AREA_TYPE")) {
							province.setmAREA_TYPE(temp.getString("AREA_TYPE"));
						}
						
						if (!temp.isNull("CITY")) {
							JSONArray cityArray = temp.getJSONArray("CITY");
							if(cityArray != null) {
								for(int j = 0;j<cityArray.length();j++) {
									JSONObject cityJson = cityArray.getJSONObject(j);
									JkxSelectCityResponse city = new JkxSelectCityResponse();
									if (!cityJson.isNull("AREA_ID")) {
										city.setCITY_ID(cityJson.getString("AREA_ID"));
									}
									if (!cityJson.isNull("AREA_NAME")) {
										city.setCITY_NAME(cityJson.getString("AREA_NAME"));
									}
									if (!cityJson.isNull("AREA_FULLNAME")) {
										city.setAREA_FULLNAME(cityJson.getString("AREA_FULLNAME"));
									}
									if (!cityJson.isNull("AREA_LEVEL")) {
										city.setAREA_LEVEL(cityJson.getString("AREA_LEVEL"));
									}
									if (!cityJson.isNull("AREA_TYPE")) {
										city.setAREA_TYPE(cityJson.getString("AREA_TYPE"));
									}
									if (!cityJson.isNull("COUNTY")) {
										JSONArray countyArray = cityJson.getJSONArray("COUNTY");
										if(countyArray != null) {
											for(int k = 0;k<countyArray.length();k++) {
												JSONObject countyJson = countyArray.getJSONObject(k);
												JkxSelectCountyResponse county = new JkxSelectCountyResponse();
												if (!countyJson.isNull("AREA_ID")) {
													county.setCOUNTY_ID(countyJson.getString("AREA_ID"));
												}
												
												if (!countyJson.isNull("AREA_NAME")) {
													county.setCOUNTY_NAME(countyJson.getString("AREA_NAME"));
												}
												if (!countyJson.isNull("AREA_FULLNAME")) {
													county.setAREA_FULLNAME(countyJson.getString("AREA_FULLNAME"));
												}
												if (!countyJson.isNull("AREA_LEVEL")) {
													county.setAREA_LEVEL(countyJson.getString("AREA_LEVEL"));
												}
												city.setmCountyList(county);
											}
										}
									}
									province.setCityList(city);
								}
							}
						}
						obj.setmList(province);
					}
				}
			}
		} catch (Exception e) {
			// Any exception still drops the whole tree to null without logging, e.g. CITY or
			// COUNTY present but not an array.
			obj = null;
		}
		return obj; 
	}

	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData.
	 */
	private JkxResponseBase parserSignEvaluationData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}


	/**
	 * Builds a list holding one event assembled from three optional sections: BASEINFO,
	 * DIAGNOSEINFO and FEEINFO.
	 */
	private JkxB020011ResponseList parserEventB020011Response(String result) {
		JkxB020011ResponseList eventList = new JkxB020011ResponseList();
		JkxB020011Response event = new JkxB020011Response();
		JSONObject json = null;
		JSONObject sectionJson = null;
		try {
			json = new JSONObject(result);
			// A missing section is skipped, not treated as an error. The event still goes into the
			// list with those fields unset.
			if (!json.isNull("BASEINFO")) {
				sectionJson = json.getJSONObject("BASEINFO");
				if (!sectionJson.isNull("D504_02")) {
					event.setD504_02(StringUtils.formatText(sectionJson.getString("D504_02")));
				}
				if (!sectionJson.isNull("D504_03")) {
					event.setD504_03(StringUtils.formatText(sectionJson.getString("D504_03")));
				}
				if (!sectionJson.isNull("D504_05")) {
					event.setD504_05(StringUtils.formatText(sectionJson.getString("D504_05")));
				}
			}
			
			if (!json.isNull("DIAGNOSEINFO")) {
				sectionJson = json.getJSONObject("DIAGNOSEINFO");
				if (!sectionJson.isNull("D101_02")) {
					event.setD101_02(StringUtils.formatText(sectionJson.getString("D101_02")));
				}
				if (!sectionJson.isNull("D504_70")) {
					// This field alone uses formatDiagnoseText. The other text fields here go
					// through formatText.
					event.setD504_70(StringUtils.formatText(sectionJson.getString("D504_70")));
				}
				if (!sectionJson.isNull("D504_09")) {
					event.setD504_09(StringUtils.formatText(sectionJson.getString("D504_09")));
				}
				if (!sectionJson.isNull("D504_50")) {
					event.setD504_50(StringUtils.formatText(sectionJson.getString("D504_50")));
				}
			}
			
			if (!json.isNull("FEEINFO")) {
				sectionJson = json.getJSONObject("FEEINFO");
				// Every FEEINFO value passes through formatFee, so the event holds formatted text
				// rather than the raw numbers.
				if (!sectionJson.isNull("D506_03")) {
					event.setD506_03(StringUtils.formatNumber(sectionJson.getString("D506_03")));
				}
				if (!sectionJson.isNull("D506_19")) {
					event.setD506_19(StringUtils.formatNumber(sectionJson.getString("D506_19")));
				}
				if (!sectionJson.isNull("D506_24")) {
					event.setD506_24(StringUtils.formatNumber(sectionJson.getString("D506_24")));
				}
				if (!sectionJson.isNull("D506_32")) {
					event.setD506_32(StringUtils.formatNumber(sectionJson.getString("D506_32")));
				}
				if (!sectionJson.isNull("D506_57")) {
					event.setD506_57(StringUtils.formatNumber(sectionJson.getString("D506_57")));
				}
				if (!sectionJson.isNull("D506_58")) {
					event.setD506_58(StringUtils.formatNumber(sectionJson.getString("D506_58")));
				}
				if (!sectionJson.isNull("D506_59")) {
					event.setD506_59(StringUtils.formatNumber(sectionJson.getString("D506_59")));
				}
				if (!sectionJson.isNull("D506_60")) {
					event.setD506_60(StringUtils.formatNumber(sectionJson.getString("D506_60")));
				}
				if (!sectionJson.isNull("D506_103")) {
					event.setD506_103(StringUtils.formatNumber(sectionJson.getString("D506_103")));
				}
				if (!sectionJson.isNull("D506_128")) {
					event.setD506_128(StringUtils.formatNumber(sectionJson.getString("D506_128")));
				}
				if (!sectionJson.isNull("D506_157")) {
					event.setD506_157(StringUtils.formatNumber(sectionJson.getString("D506_157")));
				}
			}
			// Only reached when every section parsed, so a returned list always holds exactly this
			// one event.
			eventList.setmList(event);
		} catch (Exception e) {
			e.printStackTrace();
			eventList = null;
		}
		return eventList;
	}


	/**
	 * Reads the single RESULT field. If the reply is not valid JSON, it still returns an empty
	 * response rather than null, so callers cannot use null to detect a bad reply here.
	 */
	private JkxResponseBase parserSignHealthKindResultData(String result) {
		JkxSignResultResponse response = new JkxSignResultResponse();
		try {
			JSONObject tempJson = new JSONObject(result    );
			if (!tempJson.isNull("RESULT")) {
				response.setRESULT(tempJson.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}


	/**
	 * Parses one health-kind record: its ADVICES array first, then the top-level fields.
	 */
	private JkxResponseBase parserQueryHealthKindResultData(String result) {
		JkxSignQueryHealthKindResultResponse response = new JkxSignQueryHealthKindResultResponse();
		try {
			DoctorAdviceResponse adviceInfo = null;
			JSONObject json = new JSONObject(result);
			// ADVICES is required. getJSONArray throws when the key is absent or null, and because
			// the top-level fields are read after this loop, such a reply returns a response with
			// none of them set.
			JSONArray jsonArray = json.getJSONArray("ADVICES");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject adviceJson = jsonArray.getJSONObject(i);
				adviceInfo = new DoctorAdviceResponse();
				if (!adviceJson.isNull("D_ID")) {
					adviceInfo.setD_ID(adviceJson.getString("D_ID"));
				}
				if (!adviceJson.isNull("ADVICE")) {
					adviceInfo.setADVICE(adviceJson.getString("ADVICE"));
				}
				if (!adviceJson.isNull("E_STATUS")) {
					adviceInfo
							.setE_STATUS(adviceJson.getString("E_STATUS"));
				}
				if (!adviceJson.isNull("D_NAME")) {
					adviceInfo.setD_NAME(adviceJson.getString("D_NAME"));
				}
				if (!adviceJson.isNull("D_IMG")) {
					adviceInfo.setD_IMG(adviceJson.getString("D_IMG"));
				}
				if (!adviceJson.isNull("ID")) {
					adviceInfo.setID(adviceJson.getString("ID"));
				}
				if (!adviceJson.isNull("TIME")) {
					adviceInfo.setTIME(adviceJson.getString("TIME"));
				}
				response.setmList(adviceInfo);
			}

			// These top-level reads run only once the whole ADVICES array has parsed without
			// error.
			if (!json.isNull("MEMBER_ID")) {
				response.setMEMBER_ID(json.getString("MEMBER_ID"));
			}
			if (!json.isNull("D_ID")) {
				response.setD_ID(json.getString("D_ID"));
			}

			if (!json.isNull("D_NAME")) {
				response.setD_NAME(json.getString("D_NAME"));
			}
			if (!json.isNull("NAME")) {
				response.setNAME(json.getString("NAME"));
			}
			if (!json.isNull("ID")) {
				response.setID(json.getString("ID"));
			}
			if (!json.isNull("ADVICE")) {
				response.setADVICE(json.getString("ADVICE"));
			}
			if (!json.isNull("DESC")) {
				response.setDESC(json.getString("DESC"));
			}
			
			if (!json.isNull("AGE")) {
				response.setAGE(json.getString("AGE"));
			}
			if (!json.isNull("SEX")) {
				response.setSEX(json.getString("SEX"));
			}
			if (!json.isNull("MILE")) {
				response.setMILE(json.getString("MILE"));
			}
			if (!json.isNull("GAS_WEAKNESS")) {
				response.setGAS_WEAKNESS(json.getString("GAS_WEAKNESS"));
			}
			if (!json.isNull("SUN_WEAKNESS")) {
				response.setSUN_WEAKNESS(json.getString("SUN_WEAKNESS"));
			}
			if (!json.isNull("SHADE_WEAKNESS")) {
				response.setSHADE_WEAKNESS(json.getString("SHADE_WEAKNESS"));
			}
			if (!json.isNull("PHLEGM_DAMP")) {
				response.setPHLEGM_DAMP(json.getString("PHLEGM_DAMP"));
			}
			if (!json.isNull("DAMP_HOT")) {
				response.setDAMP_HOT(json.getString("DAMP_HOT"));
			}
			if (!json.isNull("SHADE_WEAKNESS")) {
				response.setSHADE_WEAKNESS(json.getString("SHADE_WEAKNESS"));
			}
			if (!json.isNull("BOOD_STATIS")) {
				response.setBOOD_STATIS(json.getString("BOOD_STATIS"));
			}
			if (!json.isNull("GAS_STASIS")) {
				response.setGAS_STASIS(json.getString("GAS_STASIS"));
			}
			
			if (!json.isNull("SPECIAL")) {
				response.setSPECIAL(json.getString("SPECIAL"));
			}
			
			if (!json.isNull("STATUS")) {
				response.setSTATUS(json.getString("STATUS"));
			}
			
			if (!json.isNull("DEVICE")) {
				response.setDEVICE(json.getString("DEVICE"));
			}
			
			if (!json.isNull("TIME")) {
				response.setTIME(json.getString("TIME"));
			}
			if (!json.isNull("UPTIME")) {
				response.setUPTIME(json.getString("UPTIME"));
			}
			
			if (!json.isNull("E_STATUS")) {
				response.setE_STATUS(json.getString("E_STATUS"));
			}
			if (!json.isNull("URL")) {
				response.setURL(json.getString("URL"));
			}
			if (!json.isNull("SEND_STATUS")) {
				response.setSEND_STATUS(json.getString("SEND_STATUS"));
			}
			if (!json.isNull("PHOTO")) {
				response.setPHOTO(json.getString("PHOTO"));
			}
			if (!json.isNull("SFCODE")) {
				response.setSFCODE(json.getString("SFCODE"));
			}	
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}


	/**
	 * Returns null when the reply is not valid JSON. Callers must treat null as a parse failure,
	 * unlike the RESULT-only parsers.
	 */
	private JkxResponseBase parserQueryMessagePj(String result) {
		JkxMessagePjResponse response = new JkxMessagePjResponse();
		try {
			JSONObject json = new JSONObject(result);
			if (!json.isNull("EVALUATE_ID")) {
				response.seteVALUATE_ID(json.getString("EVALUATE_ID"));
			}
		} catch (JSONException e) {
			response = null;
		}

		return response;
	}


	/**
	 * Same shape as the sign result parser: an empty response, never null, on a bad reply.
	 */
	private JkxResponseBase parserAddBloodSugarResullt(String result) {
		JkxSignResultResponse response = new JkxSignResultResponse();
		try {
			JSONObject tempJson = new JSONObject(result    );
			if (!tempJson.isNull("RESULT")) {
				response.setRESULT(tempJson.getString("RESULT"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}


	/**
	 * Parses a page of blood sugar records, each with its own list of doctor advices.
	 */
	private JkxResponseBase parserQueryBloodSugarResult(String result) {
		JkxQueryBloodSugarResponseList responseList = new JkxQueryBloodSugarResponseList();
		try {
			JSONObject json = new JSONObject(result);
			// A reply without PAGE yields an empty list, not null, so callers cannot tell it apart
			// from a page with zero records.
			if (!json.isNull("PAGE")) {
				JSONArray jsonArray = json.getJSONArray("PAGE");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempJson = jsonArray.getJSONObject(i);
						JkxQueryBloodSugarResponse responseChild = new JkxQueryBloodSugarResponse();
						
						if (true) 
						{
							// Every PAGE entry must carry an ADVICES array. If any entry lacks it,
							// getJSONArray throws and the whole list comes back null, discarding
							// the entries already parsed.
							JSONArray adviceJson = tempJson.getJSONArray("ADVICES");
							for (int j = 0; j < adviceJson.length(); j++) {
								JSONObject temp_adviceJson = adviceJson.getJSONObject(j);
								DoctorAdviceResponse temp_adviceInfo = new DoctorAdviceResponse();
								if (!temp_adviceJson.isNull("D_ID")) {
									temp_adviceInfo.setD_ID(temp_adviceJson.getString("D_ID"));
								}
								if (!temp_adviceJson.isNull("ADVICE")) {
									temp_adviceInfo.setADVICE(temp_adviceJson.getString("ADVICE"));
								}
								if (!temp_adviceJson.isNull("E_STATUS")) {
									temp_adviceInfo.setE_STATUS(temp_adviceJson.getString("E_STATUS"));
								}
								if (!temp_adviceJson.isNull("D_NAME")) {
									temp_adviceInfo.setD_NAME(temp_adviceJson.getString("D_NAME"));
								}
								
								// Advice items in this reply may carry D_SFCODE, which the
								// health-kind parser does not read.
								if (!temp_adviceJson.isNull("D_SFCODE")) {
									temp_adviceInfo.setD_SFCODE(temp_adviceJson.getString("D_SFCODE"));
								}
								
								if (!temp_adviceJson.isNull("D_IMG")) {
									temp_adviceInfo.setD_IMG(temp_adviceJson.getString("D_IMG"));
								}
								if (!temp_adviceJson.isNull("ID")) {
									temp_adviceInfo.setID(temp_adviceJson.getString("ID"));
								}
								if (!temp_adviceJson.isNull("TIME")) {
									temp_adviceInfo.setTIME(temp_adviceJson.getString("TIME"));
								}
								
								responseChild.setmList(temp_adviceInfo);
							}
						}
						if (!tempJson.isNull("MEMBER_ID")) {
							responseChild.setMEMBER_ID(tempJson.getString("MEMBER_ID"));
						}
						if (!tempJson.isNull("SFCODE")) {
							responseChild.setSFCODE(tempJson.getString("SFCODE"));
						}
						if (!tempJson.isNull("PHOTO")) {
							responseChild.setPHOTO(tempJson.getString("PHOTO"));
						}
						if (!tempJson.isNull("ID")) {
							responseChild.setID(tempJson.getString("ID"));
						}
						if (!tempJson.isNull("TEST_TYPE")) {
							responseChild.setTEST_TYPE(tempJson.getString("TEST_TYPE"));
						}
						if (!tempJson.isNull("NAME")) {
							responseChild.setNAME(tempJson.getString("NAME"));
						}
						if (!tempJson.isNull("TIME")) {
							responseChild.setTIME(tempJson.getString("TIME"));
						}
						if (!tempJson.isNull("AGE")) {
							responseChild.setAGE(tempJson.getString("AGE"));
						}
						if (!tempJson.isNull("SEX")) {
							responseChild.setSEX(tempJson.getString("SEX"));
						}
						if (!tempJson.isNull("VALUE")) {
							responseChild.setVALUE(tempJson.getString("VALUE"));
						}
						if (!tempJson.isNull("STATUS")) {
							responseChild.setSTATUS(tempJson.getString("STATUS"));
						}
						if (!tempJson.isNull("DESC")) {
							responseChild.setDESC(tempJson.getString("DESC"));
						}
						if (!tempJson.isNull("D_ID")) {
							responseChild.setD_ID(tempJson.getString("D_ID"));
						}
						if (!tempJson.isNull("ADVICE")) {
							responseChild.setADVICE(tempJson.getString("ADVICE"));
						}
						if (!tempJson.isNull("E_STATUS")) {
							responseChild.setE_STATUS(tempJson.getString("E_STATUS"));
						}
						if (!tempJson.isNull("D_NAME")) {
							responseChild.setD_NAME(tempJson.getString("D_NAME"));
						}
						if (!tempJson.isNull("D_IMG")) {
							responseChild.setD_IMG(tempJson.getString("D_IMG"));
						}
						if (!tempJson.isNull("SEND_STATUS")) {
							responseChild.setSEND_STATUS(tempJson.getString("SEND_STATUS"));
						}
						if (!tempJson.isNull("BIRTHDAY")) {
							responseChild.setBIRTHDAY(tempJson.getString("BIRTHDAY"));
						}
						// Added only after all its fields are read, so a failure partway through
						// never leaves a half-built entry in the list.
						responseList.setmList(responseChild);
					}
				}
			}
		} catch (JSONException e) {
			// Any malformed entry makes the whole result null.
			responseList = null;
		}
		return responseList;
	}


	/**
	 * Parses the family member page. Missing PAGE gives an empty list, and any malformed entry
	 * gives null.
	 */
	private JkxResponseBase parserFamilyMemberData(String result) {
		JkxFamilyMemberList responseList = new JkxFamilyMemberList();
		try {
			JSONObject json = new JSONObject(result);
			if (!json.isNull("PAGE")) {
				JSONArray jsonArray = json.getJSONArray("PAGE");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempJson = jsonArray.getJSONObject(i);
						JkxQueryFamilyMemberResponse responseChild = new JkxQueryFamilyMemberResponse();
						if (!tempJson.isNull("ID")) {
							responseChild.setID(tempJson.getString("ID"));
						}
						if (!tempJson.isNull("SALUATION_ID")) {
							responseChild.setSALUATION_ID(tempJson.getString("SALUATION_ID"));
						}
						if (!tempJson.isNull("SALUATION_NAME")) {
							responseChild.setSALUATION_NAME(tempJson.getString("SALUATION_NAME"));
						}
						if (!tempJson.isNull("NAME")) {
							responseChild.setNAME(tempJson.getString("NAME"));
						}
						
						
						if (!tempJson.isNull("SFCODE")) {
							responseChild.setSFCODE(tempJson.getString("SFCODE"));
						}
						if (!tempJson.isNull("MOBILE")) {
							responseChild.setMOBILE(tempJson.getString("MOBILE"));
						}
						if (!tempJson.isNull("MOBILE_STATUS")) {
							responseChild.setMOBILE_STATUS(tempJson.getString("MOBILE_STATUS"));
						}
							
						responseList.setmList(responseChild);
					}
				}
			}
		} catch (JSONException e) {
			responseList = null;
		}
		return responseList;
	}

	
	/**
	 * Upload replies share the RESULT-only shape and return an empty response, not null, on bad
	 * JSON.
	 */
	private JkxResponseBase parserUploadFile(String result) {
		JkxSignResultResponse response = new JkxSignResultResponse();
		try {
			JSONObject tempJson = new JSONObject(result    );
			if (!tempJson.isNull("RESULT")) {
				response.setRESULT(tempJson.getString("RESULT"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	
	/**
	 * Parses the bound device page. COUNT is kept as the raw string and is not checked against the
	 * number of PAGE entries.
	 */
	private JkxResponseBase parserQueryBindResult(String result) {
		JkxQueryBindResponseList responseList = new JkxQueryBindResponseList();
		try {
			JSONObject json = new JSONObject(result);
			// COUNT is read before PAGE, so it stays set even when PAGE is absent.
			if (!json.isNull("COUNT")) {
				responseList.setmCount(json.getString("COUNT"));
			}
			if (!json.isNull("PAGE")) {
				JSONArray jsonArray = json.getJSONArray("PAGE");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempJson = jsonArray.getJSONObject(i);
						JkxQueryBindResponse responseChild = new JkxQueryBindResponse();
						if (!tempJson.isNull("ID")) {
							responseChild.setID(tempJson.getString("ID"));
						}
						if (!tempJson.isNull("NAME")) {
							responseChild.setNAME(tempJson.getString("NAME"));
						}
						if (!tempJson.isNull("AGE")) {
							responseChild.setAGE(tempJson.getString("AGE"));
						}
						if (!tempJson.isNull("SEX")) {
							responseChild.setSEX(tempJson.getString("SEX"));
						}
						if (!tempJson.isNull("URL")) {
							responseChild.setURL(tempJson.getString("URL"));
						}
						if (!tempJson.isNull("SFCODE")) {
							responseChild.setSFCODE(tempJson.getString("SFCODE"));
						}
						if (!tempJson.isNull("DEVICE_ID")) {
							responseChild.setDEVICE_ID(tempJson.getString("DEVICE_ID"));
						}
						if (!tempJson.isNull("MOBILE")) {
							responseChild.setMOBILE(tempJson.getString("MOBILE"));
						}
						if (!tempJson.isNull("TIME")) {
							responseChild.setTIME(tempJson.getString("TIME"));
						}
						if (!tempJson.isNull("RECEIVE_NAME")) {
							responseChild.setRECEIVE_NAME(tempJson.getString("RECEIVE_NAME"));
						}
						if (!tempJson.isNull("TYPE")) {
							responseChild.setTYPE(tempJson.getString("TYPE"));
						}
						
						
						responseList.setmList(responseChild);
					}
				}
			}
		} catch (JSONException e) {
			responseList = null;
		}
		return responseList;
	}

	
	/**
	 * Unlike the other RESULT-only parsers, this returns null when the reply is not valid JSON.
	 */
	private JkxResponseBase parserUnBindDEviceResult(String result) {
		JkxUnbindResponse response = new JkxUnbindResponse();
		try {
			JSONObject tempJson = new JSONObject(result    );
			if (!tempJson.isNull("RESULT")) {
				response.setRESULT(tempJson.getString("RESULT"));
			}
		} catch (JSONException e) {
			response = null;
		}
		return response;
	}

	
	/**
	 * Parses a page of designated hospitals along with its paging fields. All the paging values
	 * are stored as strings, so callers do any numeric conversion.
	 */
	private JkxResponseBase parserDesignatedHospitalData(String result) {
		JkxDesignatedHospitalResponseList responseList = new JkxDesignatedHospitalResponseList();
		try {
			JSONObject json = new JSONObject(result);
			if (!json.isNull("COUNT")) {
				responseList.setmCount(json.getString("COUNT"));
			}
			if (!json.isNull("PAGE_NO")) {
				responseList.setmPageNo(json.getString("PAGE_NO"));
			}
			
			if (!json.isNull("PAGE_SIZE")) {
				responseList.setmPageSize(json.getString("PAGE_SIZE"));
			}
			
			if (!json.isNull("TOTAL_PAGE")) {
				responseList.setmTotalPage(json.getString("TOTAL_PAGE"));
			}
			
			
			if (!json.isNull("PAGE")) {
				JSONArray jsonArray = json.getJSONArray("PAGE");
				if (null != jsonArray) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject tempJson = jsonArray.getJSONObject(i);
						JkxDesignatedHospitalResponse responseChild = new JkxDesignatedHospitalResponse();
						if (!tempJson.isNull("ID")) {
							responseChild.setID(tempJson.getString("ID"));
						}
						if (!tempJson.isNull("NAME")) {
							responseChild.setNAME(tempJson.getString("NAME"));
						}
						if (!tempJson.isNull("PIC")) {
							responseChild.setPIC(tempJson.getString("PIC"));
						}
						// Coordinates and distance are kept as the server's strings, not parsed to
						// numbers.
						if (!tempJson.isNull("LONGITUDE")) {
							responseChild.setLONGITUDE(tempJson.getString("LONGITUDE"));
						}
						if (!tempJson.isNull("LATITUDE")) {
							responseChild.setLATITUDE(tempJson.getString("LATITUDE"));
						}
						if (!tempJson.isNull("LEVEL")) {
							responseChild.setLEVEL(tempJson.getString("LEVEL"));
						}
						if (!tempJson.isNull("TYPE")) {
							responseChild.setTYPE(tempJson.getString("TYPE"));
						}
						if (!tempJson.isNull("DISTANCE")) {
							responseChild.setDISTANCE(tempJson.getString("DISTANCE"));
						}
						if (!tempJson.isNull("ADDRESS")) {
							responseChild.setADDRESS(tempJson.getString("ADDRESS"));
						}
						// Hospital entries go through setmListJg, not setmList.
						responseList.setmListJg(responseChild);
					}
				}
			}
		} catch (JSONException e) {
			// A malformed entry or paging value discards the whole page and returns null.
			responseList = null;
		}
		return responseList;
	}

	

	private void logPrint(boolean msg) {}

}
