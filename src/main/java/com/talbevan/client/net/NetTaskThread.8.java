package com.talbevan.client.net;

import android.util.Log;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRRes;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRResList;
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
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxSignHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSignHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxUserInfoResponse;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON response text into Jkx response objects, in one of two failure styles. Some parsers
 * return null on bad input. Others print the stack trace and return the object filled up to the
 * point of failure.
 */
public class NetTaskThread implements Runnable {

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
	private JkxResponseBase parserUserInfoData(String idCard) {
		// idCard holds the raw JSON response text, and it is parsed here. Every key is optional:
		// an absent or null key leaves its field unset. A document that fails to parse makes the
		// method return null.
		JkxUserInfoResponse reponse = new JkxUserInfoResponse();
		try {
			JSONObject jsonObject = new JSONObject(idCard);

			if (!jsonObject.isNull("SFCODE")) {
				reponse.setmUserSfcard(jsonObject.getString("SFCODE"));
			}
			if (!jsonObject.isNull("NAME")) {
				reponse.setmUserName(jsonObject.getString("NAME"));
			}
			if (!jsonObject.isNull("MOBILE")) {
				reponse.setmUserPhoneNumber(jsonObject.getString("MOBILE"));
			}
			if (!jsonObject.isNull("GENDER")) {
				reponse.setmUserSex(jsonObject.getString("GENDER"));
			}
			if (!jsonObject.isNull("RESIDENT_ADDRESS")) {
				reponse.setmUserAddress(jsonObject.getString("RESIDENT_ADDRESS"));
			}
			if (!jsonObject.isNull("ROFS")) {
				reponse.setmUserEducation(jsonObject.getString("ROFS"));
			}
			if (!jsonObject.isNull("MARITAL_STATUS")) {
				reponse.setmUserMarriage(jsonObject.getString("MARITAL_STATUS"));
			}
			if (!jsonObject.isNull("PROFESSION")) {
				reponse.setmUserProfession(jsonObject.getString("PROFESSION"));
			}
			if (!jsonObject.isNull("EMAIL")) {
				reponse.setmUserMail(jsonObject.getString("EMAIL"));
			}
			if (!jsonObject.isNull("PHOTO")) {
				reponse.setmUserPhoto(jsonObject.getString("PHOTO"));
			}
			if (!jsonObject.isNull("PROVINCE")) {
				reponse.setmUserProvince(jsonObject.getString("PROVINCE"));
			}
			if (!jsonObject.isNull("MUNICIPALITY")) {
				reponse.setmUserCity(jsonObject.getString("MUNICIPALITY"));
			}
			if (!jsonObject.isNull("CARD_NUM")) {
				reponse.setmUserMedicalCard(jsonObject.getString("CARD_NUM"));
			}
			if (!jsonObject.isNull("AGE")) {
				reponse.setmUserAge(jsonObject.getString("AGE"));
			}
			if (!jsonObject.isNull("LEVEL")) {
				reponse.setmResident_Level(jsonObject.getString("LEVEL"));
			}
			if (!jsonObject.isNull("GROWTH")) {
				reponse.setmResident_Growth(jsonObject.getString("GROWTH"));
			}
			if (!jsonObject.isNull("POINT")) {
				reponse.setmResident_Point(jsonObject.getString("POINT"));
			}
			if (!jsonObject.isNull("GROWTH_NEXT")) {
				reponse.setmResident_Growth_Next(jsonObject
						.getString("GROWTH_NEXT"));
			}
			if (!jsonObject.isNull("GW_COUNTY")) {
				reponse.setGW_AC_NAME(jsonObject.getString("GW_COUNTY"));
			}
			if (!jsonObject.isNull("GW_AC_CODE")) {
				reponse.setGW_AC_CODE(jsonObject.getString("GW_AC_CODE"));
			}
			if (!jsonObject.isNull("RES_TYPE")) {
				reponse.setRES_TYPE(jsonObject.getString("RES_TYPE"));
			}
			if (!jsonObject.isNull("WEIGHT")) {
				reponse.setWEIGHT(jsonObject.getString("WEIGHT"));
			}
			if (!jsonObject.isNull("HEIGHT")) {
				reponse.setHEIGHT(jsonObject.getString("HEIGHT"));
			}
			if (!jsonObject.isNull("CARDHOLDER_NAME")) {
				reponse.setCARDHOLDER_NAME(jsonObject
						.getString("CARDHOLDER_NAME"));
			}
			if (!jsonObject.isNull("CARDHOLDER_SFCODE")) {
				reponse.setCARDHOLDER_SFCODE(jsonObject
						.getString("CARDHOLDER_SFCODE"));
			}

			JkxAlreadySelectedQRResList leftpList = new JkxAlreadySelectedQRResList();
			if (!jsonObject.isNull("ACBUNCH")) {
				JSONArray radarArray = jsonObject.getJSONArray("ACBUNCH");
				if (radarArray != null) {
					for (int i = 0; i < radarArray.length(); i++) {

						JSONObject jObject = radarArray.getJSONObject(i);

						JkxAlreadySelectedQRRes obj = new JkxAlreadySelectedQRRes();
						// ID, NAME and PID are read without isNull guards. If any of them is
						// missing or null, getString throws and the whole user info result becomes
						// null, not just this entry.
						obj.setID(jObject.getString("ID"));
						obj.setNAME(jObject.getString("NAME"));
						obj.setPID(jObject.getString("PID"));
						leftpList.setPAGE(obj);
					}
				}
			}

			// This runs even when ACBUNCH is absent or null, so the response always receives
			// leftpList's page list. In that case the list holds no entries from this response.
			reponse.setACBUNCH(leftpList.getPAGE());
		} catch (JSONException e) {
			reponse = null;
		}

		return reponse;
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
						if (!job.isNull("DOCTOR_SFCODE ")) {
							obj.setDOCTOR_SFCODE(job
									.getString("DOCTOR_SFCODE "));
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

}
