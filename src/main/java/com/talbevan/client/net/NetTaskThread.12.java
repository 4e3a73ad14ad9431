package com.talbevan.client.net;
import com.talbevan.client.rsp.obj.DoctorAdviceResponse;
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
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignQueryHealthKindResultResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.rsp.obj.JkxUnbindResponse;
import com.talbevan.client.tool.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsers that turn the server's JSON reply text into the client's response objects. In org.json,
 * isNull is true both for an absent key and for an explicit JSON null, so either one leaves the
 * matching field unset.
 */
public class NetTaskThread implements Runnable {

	/**
	 * Builds a list holding one event assembled from three optional sections: BASEINFO,
	 * DIAGNOSEINFO and FEEINFO.
	 */
	private JkxB020011ResponseList parserEventB020011Response(String result) {
		JkxB020011ResponseList eventList = new JkxB020011ResponseList();
		JkxB020011Response event = new JkxB020011Response();
		JSONObject json = null;
		JSONObject tempJason = null;
		try {
			json = new JSONObject(result);
			// A missing section is skipped, not treated as an error. The event still goes into the
			// list with those fields unset.
			if (!json.isNull("BASEINFO")) {
				tempJason = json.getJSONObject("BASEINFO");
				if (!tempJason.isNull("D504_02")) {
					event.setD504_02(StringUtils.formatText(tempJason.getString("D504_02")));
				}
				if (!tempJason.isNull("D504_03")) {
					event.setD504_03(StringUtils.formatText(tempJason.getString("D504_03")));
				}
				if (!tempJason.isNull("D504_05")) {
					event.setD504_05(StringUtils.formatText(tempJason.getString("D504_05")));
				}
			}
			
			if (!json.isNull("DIAGNOSEINFO")) {
				tempJason = json.getJSONObject("DIAGNOSEINFO");
				if (!tempJason.isNull("D101_02")) {
					event.setD101_02(StringUtils.formatText(tempJason.getString("D101_02")));
				}
				if (!tempJason.isNull("D504_70")) {
					// This field alone uses formatDiagnoseText. The other text fields here go
					// through formatText.
					event.setD504_70(StringUtils.formatDiagnoseText(tempJason.getString("D504_70")));
				}
				if (!tempJason.isNull("D504_09")) {
					event.setD504_09(StringUtils.formatText(tempJason.getString("D504_09")));
				}
				if (!tempJason.isNull("D504_50")) {
					event.setD504_50(StringUtils.formatText(tempJason.getString("D504_50")));
				}
			}
			
			if (!json.isNull("FEEINFO")) {
				tempJason = json.getJSONObject("FEEINFO");
				// Every FEEINFO value passes through formatFee, so the event holds formatted text
				// rather than the raw numbers.
				if (!tempJason.isNull("D506_03")) {
					event.setD506_03(StringUtils.formatFee(tempJason.getString("D506_03")));
				}
				if (!tempJason.isNull("D506_19")) {
					event.setD506_19(StringUtils.formatFee(tempJason.getString("D506_19")));
				}
				if (!tempJason.isNull("D506_24")) {
					event.setD506_24(StringUtils.formatFee(tempJason.getString("D506_24")));
				}
				if (!tempJason.isNull("D506_32")) {
					event.setD506_32(StringUtils.formatFee(tempJason.getString("D506_32")));
				}
				if (!tempJason.isNull("D506_57")) {
					event.setD506_57(StringUtils.formatFee(tempJason.getString("D506_57")));
				}
				if (!tempJason.isNull("D506_58")) {
					event.setD506_58(StringUtils.formatFee(tempJason.getString("D506_58")));
				}
				if (!tempJason.isNull("D506_59")) {
					event.setD506_59(StringUtils.formatFee(tempJason.getString("D506_59")));
				}
				if (!tempJason.isNull("D506_60")) {
					event.setD506_60(StringUtils.formatFee(tempJason.getString("D506_60")));
				}
				if (!tempJason.isNull("D506_103")) {
					event.setD506_103(StringUtils.formatFee(tempJason.getString("D506_103")));
				}
				if (!tempJason.isNull("D506_128")) {
					event.setD506_128(StringUtils.formatFee(tempJason.getString("D506_128")));
				}
				if (!tempJason.isNull("D506_157")) {
					event.setD506_157(StringUtils.formatFee(tempJason.getString("D506_157")));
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
					adviceInfo.setID(adviceJson.getString("TIME"));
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
	private JkxResponseBase parserQueryBloodSugarResullt(String result) {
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
									temp_adviceInfo.setID(temp_adviceJson.getString("TIME"));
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
