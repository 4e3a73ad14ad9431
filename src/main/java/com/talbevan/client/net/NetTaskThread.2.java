package com.talbevan.client.net;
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
import com.talbevan.client.rqt.obj.JkxDoctorEvaluateRequest;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Runnable built around one NetRequest in mTask. getRequestData turns that request's body into the
 * form pairs its requestType calls for.
 */
public class NetTaskThread
  implements Runnable
{
  /**
   * Both requestType and requestBody are read from this field on every call. The pairs built
   * depend on what mTask holds at that moment.
   */
  private NetRequest mTask;
  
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
      // Only PAGE_SIZE is sent; this case has no PAGE_NO key.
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
      JkxDoctorEvaluateRequest request = (JkxDoctorEvaluateRequest)this.mTask.requestBody;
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
    case 290: 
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
    case 328: 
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
      // send ID, 290 sends IS_SELF and MEMBER_ID, and 328 sends ID and TYPE.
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
}
