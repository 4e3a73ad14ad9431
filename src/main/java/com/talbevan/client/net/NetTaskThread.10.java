package com.talbevan.client.net;

import com.talbevan.client.rsp.obj.DoctorAdviceResponse;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponse;
import com.talbevan.client.rsp.obj.JkxCancelSignReasonResponseList;
import com.talbevan.client.rsp.obj.JkxGetBindDeviceInfoResponse;
import com.talbevan.client.rsp.obj.JkxIsSignResultResponse;
import com.talbevan.client.rsp.obj.JkxMySignDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.talbevan.client.rsp.obj.JkxSignBloodPressureRecordsResponseList;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponseList;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.rsp.obj.JkxUpdateHomeAuthorizesResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsers that turn a server JSON string into a response object. All but the bound-device parser
 * always return a non-null response. Fields whose keys are absent or JSON null keep the object's
 * defaults. On a JSONException, whatever was set before the failure is returned as is.
 */
public class NetTaskThread implements Runnable {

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
								adviceResponse.setID(TIME);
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

}
