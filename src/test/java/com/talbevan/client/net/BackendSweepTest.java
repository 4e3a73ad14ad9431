/*
 * Sweeps every public request builder on NetManager against the test backend after a login. For
 * each one it sends an empty body once per reader listed for its type. A reply counts as a failure
 * when its error text shows the route was never reached, or when a named reader gets no data. The
 * logout request is held back and sent last. All failures are collected and compared with an empty
 * list at the end, so one run lists every failing builder.
 */
package com.talbevan.client.net;

import static org.junit.Assert.assertEquals;

import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request NetManager builds, sent with an empty body as NetTaskManager sends it, gets a reply
 * that NetTaskThread's parser for its type, or the class a screen has Gson read it into, accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendSweepTest {
	/**
	 * Per request type, what reads its reply: NetTaskThread's own parser ("-") and the classes screens
	 * set with setTargetClass (in rsp.obj unless a package is given). A type not named here is read
	 * by nothing, and its listener gets null.
	 */
	private static final String CLASSES = ""
			+ "101:- 103:- 104:- 105:JkxRegistAppResponse 108:- 109:- 111:- 112:- 116:- 117:- 118:- 119:- "
			+ "120:- 121:- 122:- 123:- 124:- 126:- 130:- 132:- 151:- 152:- 153:- 154:- 155:- 157:- 161:- "
			+ "162:- 163:- 164:- 168:- 170:hospitalResponseList 171:- 172:- 173:- "
			+ "174:-/JkxSignResultResponse 176:-/JkxSignResultResponse 177:-/JkxSignFriendsList "
			+ "178:-/JkxSignResultResponse 181:-/JkxSignResultResponse 182:- 183:- 184:- "
			+ "185:-/JkxSignResultResponse 186:- 188:- 189:- 190:- 191:- 192:- 193:- 194:- 195:- 196:- "
			+ "197:- 198:- 200:- 201:- 202:- 203:- 204:- 205:- 206:- 207:- 208:- 209:- 210:- 211:- 212:- "
			+ "213:- 214:- 215:- 217:- 219:JkxServiceBagExecuteResponse 220:JkxAddServiceBagResponse "
			+ "221:JkxGetConfirmServiceResponseList 222:JkxConfirmServiceResponse 223:- 224:- "
			+ "225:JkxCillectResponse 228:JkxHYListResponseList 229:JkxHYPeriodResponse "
			+ "230:JkxUpdateResponse 231:JkxHYListResponseList 232:JkxMakeOrderResponse "
			+ "234:-/JkxSignResultResponse 236:JkxQueryHeartDetectResponseList 237:- "
			+ "239:-/JkxFamilyMemberResponseList 240:JkxGetOrderDetailResponse "
			+ "242:JkxMedicalCardResponseList 243:JkxHospitalDetailResponse 244:JkxFindDoctorResponseList "
			+ "245:JkxGetDoctorDetailResponse 247:JkxGetOrderDetailResponseList 248:JkxMainFindResponse "
			+ "249:- 250:- 251:- 252:- 253:- 254:JkxSignRecordListResponse 255:JkxCancelSignResponse "
			+ "256:JkxCancelSignResponse 257:JkxSignRecordDetailResponseList 258:- "
			+ "261:JkxSignResultResponse 262:JkxServiceNotificationResponse 263:JkxServiceBagResponseList "
			+ "265:JkxBannerResponseList 268:JkxApplyPurchaseListResponse "
			+ "269:JkxApplyPurchaseDetailResponse 270:JkxApplyPurchaseResultReponse "
			+ "271:JkxPurchasePharmacyListResponse 272:JkxPurchaseRecipeDetailResponse "
			+ "273:JkxApplyPurchaseResultReponse 274:JkxApplyPurchaseResultReponse "
			+ "275:JkxHealthCertificateListResponse 276:JkxHealthCertificateDetailResponse "
			+ "277:JkxTwoDimenResponse 278:JkxSecondAccountResponse 279:JkxHomeTemplateResponse "
			+ "280:JkxHealthCertificatePjResponse 281:JkxSignResultResponse "
			+ "282:JkxRenewalMessageDetailResponse 283:JkxSignResultResponse 284:JkxUploadHeadimageRes "
			+ "286:JkxCancelSignResponse 287:JkxContinueServiceResponse 288:JkxSignResultResponse "
			+ "289:JkxSecondAccountResponse/JkxStatusResponse 290:JkxHealthyCardResponse "
			+ "292:JkxWisdomPensionResponseList 294:JkxGetFenceInfoResponse 295:JkxSignResultResponse "
			+ "296:JkxSignResultResponse 297:JkxSignResultResponse 298:JkxOutFenceResponseList "
			+ "299:JkxOPHomePageResponse 300:JkxRelocationResponse 301:JkxGetOrbitResponseList "
			+ "304:JkxDeviceManagementResponse 305:JkxStatusResponse 306:JkxStatusResponse "
			+ "307:JkxStatusResponse 308:JkxWisdomVoiceReminderResponseList 309:JkxStatusResponse "
			+ "310:JkxStatusResponse 311:JkxOPPlayResponseList 312:JkxGetCurrentPlayResponse "
			+ "313:JkxHealthReportHomePageResponse 314:JkxHealthReportSportStatisticResponseList "
			+ "315:JkxHealthReportSleepStatisticResponseList 316:JkxOPHealthReportHeartResponseList "
			+ "317:JkxGetFenceDetailResponse 318:JkxSFCardVertifyResponse 319:JkxVertifyResponse 320:- "
			+ "321:- 322:JkxContractSigningResponseList 324:JkxClassifiedMessageReponseList "
			+ "325:JkxClassifiedMessageDetailResponseList 327:JkxMessageResponse "
			+ "328:JkxHealthyCardResponse 329:JkxOtherHealthCertificateResponse "
			+ "330:JkxOnlyUploadImageResponse 331:JkxLookPersonalProtocalResponse "
			+ "332:JkxSignResultResponse 333:JkxStatusResponse 334:- 335:JkxFaceRecognitionResponse "
			+ "336:JkxBlessResponse 337:JkxAcContainerResList 338:JkxStatusResponse 340:JkxStatusResponse "
			+ "341:JkxStatusResponse 342:JkxStatusResponse 343:JkxSignAddFriendsResponse "
			+ "344:JkxStatusResponse 345:JkxSFCardVertifyResponse 347:JkxStatusResponse "
			+ "348:JkxFaceRecognitionResponse 349:JkxFRRegionDeployingResponse "
			+ "350:JkxHealthSecuritiesMessageDetailResponse 351:JkxStatusResponse "
			+ "352:JkxHealthSecuritiesStatusResponse 353:JkxStatusResponse 354:- "
			+ "356:JkxMemberSignRecordResponseList 357:JkxIsSignResultResponse 358:JkxPaymentSlipResponse "
			+ "359:JkxPayOrderStateResponse 360:JkxPayOrderStateResponse 362:rqt.obj.JkxSelectCityDetailResponse "
			+ "363:JkxCertificateReceivedNumResponse 365:JkxOtherHealthCertificateResponse "
			+ "382:JkxPerformanceRecordListResponseList "
			+ "383:JkxMenZhenDetailResponse/JkxPerformanceRecordDetailResponse "
			+ "385:JkxPerformanceRecordSignatureResponse 386:JkxPerformanceRecordSignatureResponse "
			+ "390:JkxFaceLoginSetResponse 392:JkxFaceLoginHaveSetResponse "
			+ "394:JkxServiceBagApplyResponseList 396:JkxServiceBagApplyDetailResponse "
			+ "397:JkxTJTCListResponse 398:JkxZJKTJTCDetailResponse "
			+ "400:JkxZJKOutpatientPaymentReponseList 401:JkxZJKCheckTestListResponseList "
			+ "402:JkxStatusResponse 404:JkxRPOcrVerifyResponse 405:JkxRPAuthenticationResponse "
			+ "407:JkxZJKFullReportResponse 408:JkxZJKPeopleReservationInformationResponse "
			+ "409:JkxZJKOrderDetailResponse 411:JkxZJKOrderListResponse 413:JkxPaySignResponse "
			+ "414:JkxStatusResponse 415:JkxNewsTabResponseList 416:JkxChatStatusResponse "
			+ "418:JkxStatusResponse ";

	/** Texts that mean the reply never came from a route of the backend. */
	private static final List<String> NOT_ANSWERED = Arrays.asList("网络连接错误", "网络地址错误", "当前无可用网络,请设置网络");

	@Test
	public void everyRequestGetsAReplyItsReaderAccepts() throws Exception {
		// The backend is started and the session cleared before logging in, so every later request
		// carries the new session.
		BackendCalls.useBackend();
		BackendCalls.login("13800001001", "123456");

		Map<Integer, String[]> classes = new HashMap<>();
		// Each space-separated entry is a type, then its readers split on "/". For example,
		// "289:JkxSecondAccountResponse/JkxStatusResponse" maps 289 to two readers, and that
		// request is sent twice. The trim drops the trailing space, so no empty entry is made.
		for (String entry : CLASSES.trim().split(" ")) {
			String[] f = entry.split(":");
			classes.put(Integer.valueOf(f[0]), f[1].split("/"));
		}
		List<String> failures = new ArrayList<>();
		Method logout = null;
		// Only public instance methods returning a NetRequest are swept; createDownloadRequest is
		// excluded by name.
		for (Method m : NetManager.class.getDeclaredMethods()) {
			if (!Modifier.isPublic(m.getModifiers()) || Modifier.isStatic(m.getModifiers())
					|| !NetRequest.class.isAssignableFrom(m.getReturnType()) || m.getName().equals("createDownloadRequest")) {
				continue;
			}
			// Logout is kept aside so the login's session stays in place for every other request.
			if (m.getName().equals("requestLogout")) {
				logout = m;
				continue;
			}
			// This build only reads the request type; each send below builds anew because every
			// send needs its own listener and latch.
			int type = build(m, new BackendCalls.Listener()).requestType;
			if (type == 267) {
				continue; // NetTaskThread hands no reply of this type on
			}
			// A type missing from the map gets one empty reader, so it is still sent once with no
			// target class.
			for (String c : classes.getOrDefault(type, new String[] {""})) {
				BackendCalls.Listener l = new BackendCalls.Listener();
				NetRequest request = build(m, l);
				// This reader only accepts the reply when the body's type is "2".
				if (c.equals("JkxMenZhenDetailResponse")) {
					((JkxPerformanceRecordDetailRequest) request.requestBody).setType("2"); // as MenZhenDetailView asks
				}
				// Both "-" and "" are shorter than two characters and leave the target null, so
				// NetTaskThread's own parser runs. A name with a dot is taken from the client
				// package as given; any other name is looked up in rsp.obj.
				Class<?> target = c.length() < 2 ? null
						: Class.forName("com.talbevan.client." + (c.contains(".") ? c : "rsp.obj." + c));
				BackendCalls.Reply r = BackendCalls.send(l, request, target);
				// An error only counts when its text means no route answered, since any other
				// server message proves the route exists. Without an error, null data fails only
				// when a reader is named: "-" with null data fails, while "" with null passes.
				if (r.error != null ? NOT_ANSWERED.contains(r.error) || r.error.startsWith("无此接口")
						: r.data == null && !c.isEmpty()) {
					failures.add(m.getName() + " (" + type + ", " + c + "): " + r.error);
				}
			}
		}
		BackendCalls.Listener l = new BackendCalls.Listener();
		// Logout is built with a null body and must come back with no error text.
		assertEquals(null, BackendCalls.send(l, (NetRequest) logout.invoke(BackendCalls.net(), l, null), null).error);
		// Comparing with an empty list prints every collected failure in the assertion message.
		assertEquals(new ArrayList<String>(), failures);
	}

	/** Calls the NetManager method with the listener and a new, empty body of the type it takes. */
	private static NetRequest build(Method m, BackendCalls.Listener l) throws Exception {
		// Every builder is assumed to take the listener first. The other parameters are filled one
		// by one.
		Class<?>[] p = m.getParameterTypes();
		Object[] args = new Object[p.length];
		args[0] = l;
		for (int i = 1; i < p.length; i++) {
			// A form gets an empty parameter list, so it carries no fields.
			if (p[i] == RequestParams.class) {
				RequestParams form = new RequestParams();
				form.setParams(new ArrayList<>());
				args[i] = form;
			} else if (!Modifier.isAbstract(p[i].getModifiers()) && p[i] != com.talbevan.client.rqt.obj.JkxRequsetBase.class) {
				args[i] = p[i].getDeclaredConstructor().newInstance();
			}
		}
		return (NetRequest) m.invoke(BackendCalls.net(), args);
	}
}
