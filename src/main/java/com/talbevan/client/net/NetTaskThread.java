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
		} else if (nTaskResult != 100) {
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
					mTask.listener.netError(mTask.requestType, msgCode);
					mCallBack.onComplete(mTask.requestType);
					return;
				}
				
				// These three codes end the task here only when TimeUtils.isExpired is true, which
				// also logs msg. Otherwise they fall through to the check below, which still
				// reports them through netError because they are not "200200".
				if("200800".equals(msgJsonCode) || "200600".equals(msgJsonCode) || "200400".equals(msgJsonCode)){
                    if (TimeUtils.isExpired(mContext)){
                    	mTask.listener.netError(mTask.requestType,msgCode);
                    	mCallBack.onComplete(mTask.requestType);
                    	Log.e("ERROR:",msgCode);
    					return;
                    }
				}
				
				//处理错误的统一接口及提示
				if (!TextUtils.isEmpty(msgJsonCode)) {
					if(!"200200".equals(msgJsonCode)){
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
		// 208 and 237 share one parser, and so do 195 and 239.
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
			p = parserQureyC020007ResponseList(result);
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
			p = parsementData(result);
			break;
		case 198:
			p = parserQueryHealthKindResultData(result);
			break;
		case 200:
			p = parserSignHealthKindResultData(result);
			break;
		case 201:
			p = parserQueryBloodSugarResullt(result);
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
			p = parserBindDEviceResult(result);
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
			p = parserExerciseSigntureInfo(result);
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
	private JkxResponseBase parserExerciseSigntureInfo(String jsonString) {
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
							JSONObject sArray = jsonArray.getJSONObject(i);
							JkxQueryBrChildResponse response1 = new JkxQueryBrChildResponse();
							// URL
							if (!sArray.isNull("URL")) {
								response1.setURL(sArray.getString("URL"));
							}
							if (!sArray.isNull("SERVICE_ID")) {
								response1.setSERVICE_ID(sArray
										.getString("SERVICE_ID"));
							}
							if (!sArray.isNull("SERVICE_NAME")) {
								response1.setARCHIVES_NAME(sArray
										.getString("SERVICE_NAME"));
							}
							if (!sArray.isNull("SERVICE_TYPE")) {
								response1.setType(sArray
										.getString("SERVICE_TYPE"));
							}
							if (!sArray.isNull("SOURCE")) {
								response1.setSOURCE(sArray.getString("SOURCE"));
							}
							// 档案日期
							if (!sArray.isNull("INVESTIGATE_DATE")) {
								response1.setARCHIVES_DATE(sArray
										.getString("INVESTIGATE_DATE"));
							}
							// 就诊医院
							if (!sArray.isNull("OH")) {
								response1.setHospital(sArray.getString("OH"));
							}
							// 就诊科室
							if (!sArray.isNull("DT")) {
								response1.setDepartment(sArray.getString("DT"));
							}
							if (!sArray.isNull("SFCODE")) {
								response1.setSfcode(sArray.getString("SFCODE"));
							}
							if (!sArray.isNull("NAME")) {
								response1.setName(sArray.getString("NAME"));
							}
							response.setmListJg(response1);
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

}
