package com.talbevan.client.net;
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
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorEvaluationResponseList;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parser here maps one JSON reply string onto its own response object. Every value is copied
 * as a string. A key that is absent or JSON null leaves its field unset.
 */
public class NetTaskThread implements Runnable {
	
	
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
	
}
