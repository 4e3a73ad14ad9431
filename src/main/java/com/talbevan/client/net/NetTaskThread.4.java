package com.talbevan.client.net;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRRes;
import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRResList;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponse;
import com.talbevan.client.rsp.obj.JkxClassifiedMessageDetailResponseList;
import com.talbevan.client.rsp.obj.JkxFamilyMemberListResponse;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSystemMessageChildResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNewResponse;
import com.talbevan.client.rsp.obj.JkxUserEvaluationNumberResponse;
import com.talbevan.client.rsp.obj.JkxmenResponse;
import com.talbevan.client.rsp.obj.JkxmentResponseList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parser here copies every present, non-null key into the matching response field as a
 * string. They differ in what they return when the JSON is malformed.
 */
public class NetTaskThread implements Runnable {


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
	private JkxResponseBase parsementData(
			String mentmitmarrayresponseresult) {
		JkxmentResponseList mmentitmarraybosResponseList = new JkxmentResponseList();
		try {
			JSONObject object = new JSONObject(
					mentmitmarrayresponseresult);

			if (!object.isNull("COUNT")) {
				mmentitmarraybosResponseList.setmCount(object
						.getString("COUNT"));
			}

			if (!object.isNull("PAGE_NO")) {
				mmentitmarraybosResponseList.setmPageNo(object
						.getString("PAGE_NO"));
			}

			if (!object.isNull("PAGE_SIZE")) {
				mmentitmarraybosResponseList.setmPageSize(object
						.getString("PAGE_SIZE"));
			}

			if (!object.isNull("TOTAL_PAGE")) {
				mmentitmarraybosResponseList.setmTotalPage(object
						.getString("TOTAL_PAGE"));
			}

			if (!object.isNull("PAGE")) {
				JSONArray pagearray = object.getJSONArray("PAGE");
				if (pagearray != null) {
					for (int i = 0; i < pagearray.length(); i++) {
						JSONObject pagejsonobj = pagearray.getJSONObject(i);
						JkxmenResponse mentmarraybosResponse = new JkxmenResponse();

						if (!pagejsonobj.isNull("PCATE_ID")) {
							mentmarraybosResponse.setPCATE_ID(pagejsonobj
									.getString("PCATE_ID"));
						}

						if (!pagejsonobj.isNull("PCATE_NAME")) {
							mentmarraybosResponse.setPCATE_NAME(pagejsonobj
									.getString("PCATE_NAME"));
						}

						if (!pagejsonobj.isNull("PCATE_PID")) {
							mentmarraybosResponse.setPCATE_PID(pagejsonobj
									.getString("PCATE_PID"));
						}

						if (!pagejsonobj.isNull("PCATE_STATUS")) {
							mentmarraybosResponse.setPCATE_STATUS(pagejsonobj
									.getString("PCATE_STATUS"));
						}

						if (!pagejsonobj.isNull("PCATE_DESC")) {
							mentmarraybosResponse.setPCATE_DESC(pagejsonobj
									.getString("PCATE_DESC"));
						}

						if (!pagejsonobj.isNull("PCATE_SUB")) {
							mentmarraybosResponse.setPCATE_SUB(pagejsonobj
									.getString("PCATE_SUB"));
						}

						mmentitmarraybosResponseList
								.setmList(mentmarraybosResponse);

					}
				}
			}
		} catch (JSONException e) {
			// Same failure rule as parseFamilyMemberData: the trace is printed and the partly
			// filled list is returned, never null.
			e.printStackTrace();
		}
		return mmentitmarraybosResponseList;
	}

	/**
	 * 解析用户评价显示等级和评论数
	 * @param jsonString
	 * @return
	 */
	private JkxResponseBase parserQueryEvaluationDataData(String jsonString) {
		JkxUserEvaluationDataResponse arraybos = new JkxUserEvaluationDataResponse();

		try {
			JSONObject jsonDataObject = new JSONObject(jsonString);
			
			// This payload uses PAGENO and PAGESIZE, not PAGE_NO and PAGE_SIZE as in the paged
			// parsers above, and has no COUNT or TOTAL_PAGE.
			if (!jsonDataObject.isNull("PAGENO")) {
				arraybos.setmPageNo(jsonDataObject
						.getString("PAGENO"));
			}
			
			if (!jsonDataObject.isNull("PAGESIZE")) {
				arraybos.setmPageSize(jsonDataObject
						.getString("PAGESIZE"));
			}
			
			if(!jsonDataObject.isNull("PAGE")){
				JSONArray pagearray = jsonDataObject.getJSONArray("PAGE");
				if (pagearray != null) {
					for (int i = 0; i < pagearray.length(); i++) {
						JSONObject pagejsonobj = pagearray.getJSONObject(i);
						
						JkxUserEvaluationNewResponse mentmarraybosResponse = new JkxUserEvaluationNewResponse();
						
						if(!pagejsonobj.isNull("RESIDENT_MOBILE")){
							mentmarraybosResponse.setRESIDENT_MOBILE(pagejsonobj
									.getString("RESIDENT_MOBILE"));
						}
						
						if(!pagejsonobj.isNull("ISDIAGNOSIS")){
							mentmarraybosResponse.setISDIAGNOSIS(pagejsonobj
									.getString("ISDIAGNOSIS"));
						}
						
						if(!pagejsonobj.isNull("RATE")){
							mentmarraybosResponse.setRATE(pagejsonobj
									.getString("RATE"));
						}
						
						if(!pagejsonobj.isNull("SYNTHETICAL_SCORE")){
							mentmarraybosResponse.setSYNTHETICAL_SCORE(pagejsonobj
									.getString("SYNTHETICAL_SCORE"));
						}
						
						// The payload's COMMENT_DATE is stored in the COMMENT_TIME field.
						if(!pagejsonobj.isNull("COMMENT_DATE")){
							mentmarraybosResponse.setCOMMENT_TIME(pagejsonobj
									.getString("COMMENT_DATE"));
						}
						
						if(!pagejsonobj.isNull("COMMENT_COTENT")){
							mentmarraybosResponse.setCOMMENT_COTENT(pagejsonobj
									.getString("COMMENT_COTENT"));
						}
						
						arraybos.setMVALUATION(mentmarraybosResponse);
					}
				}
			}
		} catch (JSONException e) {
			// Any parse failure yields null rather than a partly filled object, so callers must
			// check for null.
			arraybos = null;
		}
		return arraybos;
	}

	/**
	 * 评价整体数据集合(JkxUserEvaluationNumberResponse)
	 *
	 * @param jsonString
	 * @return
	 */
	private JkxResponseBase parserQueryEvaluationNumberData(
			String jsonString) {
		JkxUserEvaluationNumberResponse arraybos = new JkxUserEvaluationNumberResponse();
		try {
			JSONObject jsonDataObject = new JSONObject(jsonString);

			if (!jsonDataObject.isNull("RECOMMENDATION")) {
				arraybos.setRECOMMENDATION(jsonDataObject
						.getString("RECOMMENDATION"));
			}

			if (!jsonDataObject.isNull("TOTAL_ITME")) {
				arraybos.setTOTAL_ITME(jsonDataObject.getString("TOTAL_ITME"));
			}

			if (!jsonDataObject.isNull("DIAGNOSIS_ITEM")) {
				arraybos.setDIAGNOSIS_ITEM(jsonDataObject
						.getString("DIAGNOSIS_ITEM"));
			}

			if (!jsonDataObject.isNull("GOOD_COMMENT_ITEM")) {
				arraybos.setGOOD_COMMENT_ITEMS(jsonDataObject
						.getString("GOOD_COMMENT_ITEM"));
			}

			if (!jsonDataObject.isNull("MIDDLE_COMMENT_ITEM")) {
				arraybos.setMIDDLE_COMMENT_ITEM(jsonDataObject
						.getString("MIDDLE_COMMENT_ITEM"));
			}

			if (!jsonDataObject.isNull("BAD_COMMENT_ITEM")) {
				arraybos.setBAD_COMMENT_ITEM(jsonDataObject
						.getString("BAD_COMMENT_ITEM"));
			}
		} catch (JSONException e) {
			// Null on failure, as in the other evaluation parsers.
			arraybos = null;
		}
		return arraybos;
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
		JkxUserEvaluationNewResponse arraybos = new JkxUserEvaluationNewResponse();

		try {
			JSONObject jsonDataObject = new JSONObject(jsonString);
			if(!jsonDataObject.isNull("TOTAL_ITME")){
				arraybos.setTOTAL_ITME(jsonDataObject.getString("TOTAL_ITME"));
			}
			
			if(!jsonDataObject.isNull("RESIDENT_MOBILE")){
				arraybos.setRESIDENT_MOBILE(jsonDataObject.getString("RESIDENT_MOBILE"));
			}
			
			if(!jsonDataObject.isNull("ISDIAGNOSIS")){
				arraybos.setISDIAGNOSIS(jsonDataObject.getString("ISDIAGNOSIS"));
			}
			
			if(!jsonDataObject.isNull("RATE")){
				arraybos.setRATE(jsonDataObject.getString("RATE"));
			}
			
			if(!jsonDataObject.isNull("SYNTHETICAL_SCORE")){
				arraybos.setSYNTHETICAL_SCORE(jsonDataObject.getString("SYNTHETICAL_SCORE"));
			}
			
			if(!jsonDataObject.isNull("COMMENT_DATE")){
				arraybos.setCOMMENT_TIME(jsonDataObject.getString("COMMENT_DATE"));
			}
			
			if(!jsonDataObject.isNull("COMMENT_COTENT")){
				arraybos.setCOMMENT_COTENT(jsonDataObject.getString("COMMENT_COTENT"));
			}
		} catch (JSONException e) {
			// Null on failure, as in the other evaluation parsers.
			arraybos = null;
		}
		return arraybos;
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
						JkxClassifiedMessageDetailResponse arraybos = new JkxClassifiedMessageDetailResponse();

						if (!pageobj.isNull("MSG_TYPE")) {
							String json_type = pageobj.getString("MSG_TYPE");
							arraybos.setMSG_TYPE(json_type);
							// MSG_TYPE is compared as a string. For "21", MSG_TEXT carries one
							// child object, and for "22" an array of them. Only the other types
							// keep MSG_TEXT as raw text and copy MSG_URL, MSG_ID and the remaining
							// flat fields.
							if (json_type.equals("21")) {
								if (!pageobj.isNull("MSG_CTIME")) {
									arraybos.setMSG_CTIME(pageobj
											.getString("MSG_CTIME"));
								}
								if (!pageobj.isNull("MSG_TEXT")) {
									String jsonString_goodnews = (pageobj
											.getString("MSG_TEXT"));
									// A MSG_TEXT shorter than two characters makes the substring
									// below throw StringIndexOutOfBoundsException, which the
									// JSONException handler does not catch.
									if (jsonString_goodnews != null) {
										// MSG_TEXT wraps a single object in one extra character on each side
										jsonString_goodnews = jsonString_goodnews
												.substring(
														1,
														jsonString_goodnews
																.length() - 1);
										// The stripped text keeps characters 1 to n-2, so a
										// 10-character MSG_TEXT leaves 8. Exactly two characters
										// leave an empty string, which fails here with
										// JSONException.
										JSONObject jsonDataObject_goodnews = new JSONObject(
												jsonString_goodnews);

										JkxSystemMessageChildResponse systemmessageresponse = new JkxSystemMessageChildResponse();

										if (!jsonDataObject_goodnews
												.isNull("URL")) {
											systemmessageresponse
													.setURL(jsonDataObject_goodnews
															.getString("URL"));
										}

										if (!jsonDataObject_goodnews
												.isNull("ARTICLE_ID")) {
											systemmessageresponse
													.setARTICLE_ID(jsonDataObject_goodnews
															.getString("ARTICLE_ID"));
										}

										if (!jsonDataObject_goodnews
												.isNull("ARTICLE_TITLE")) {
											systemmessageresponse
													.setARTICLE_TITLE(jsonDataObject_goodnews
															.getString("ARTICLE_TITLE"));
										}

										if (!jsonDataObject_goodnews
												.isNull("ARTICLE_CONTENT")) {
											systemmessageresponse
													.setARTICLE_CONTENT(jsonDataObject_goodnews
															.getString("ARTICLE_CONTENT"));
										}

										if (!jsonDataObject_goodnews
												.isNull("ARTICLE_IMAGE")) {
											systemmessageresponse
													.setARTICLE_IMAGE(jsonDataObject_goodnews
															.getString("ARTICLE_IMAGE"));
										}

										if (!jsonDataObject_goodnews
												.isNull("ARTICLE_IMAGE1")) {
											systemmessageresponse
													.setARTICLE_IMAGE1(jsonDataObject_goodnews
															.getString("ARTICLE_IMAGE1"));
										}

										if (!jsonDataObject_goodnews
												.isNull("ARTICLE_IMAGE2")) {
											systemmessageresponse
													.setARTICLE_IMAGE2(jsonDataObject_goodnews
															.getString("ARTICLE_IMAGE2"));
										}
										arraybos.setMessageTwo(systemmessageresponse);
									}
								}
							} else if (json_type.equals("22")) {
								if (!pageobj.isNull("MSG_CTIME")) {
									arraybos.setMSG_CTIME(pageobj
											.getString("MSG_CTIME"));
								}
								if (!pageobj.isNull("MSG_TEXT")) {
									String jsonString_goodnews1 = (pageobj
											.getString("MSG_TEXT"));
									if (jsonString_goodnews1 != null) {
										// Here MSG_TEXT is itself parsed as a JSON array, and each
										// element becomes one child via setMessageThreeList. An
										// empty array leaves no children.
										JSONArray mrcpArray = new JSONArray(
												jsonString_goodnews1);
										for (int j = 0; j < mrcpArray.length(); j++) {
											JSONObject jsonDataObject_goodnews1 = mrcpArray
													.getJSONObject(j);

											JkxSystemMessageChildResponse systemmessageresponse = new JkxSystemMessageChildResponse();

											if (!jsonDataObject_goodnews1
													.isNull("URL")) {
												systemmessageresponse
														.setURL(jsonDataObject_goodnews1
																.getString("URL"));
											}

											if (!jsonDataObject_goodnews1
													.isNull("ARTICLE_ID")) {
												systemmessageresponse
														.setARTICLE_ID(jsonDataObject_goodnews1
																.getString("ARTICLE_ID"));
											}

											if (!jsonDataObject_goodnews1
													.isNull("ARTICLE_TITLE")) {
												systemmessageresponse
														.setARTICLE_TITLE(jsonDataObject_goodnews1
																.getString("ARTICLE_TITLE"));
											}

											if (!jsonDataObject_goodnews1
													.isNull("ARTICLE_IMAGE")) {
												systemmessageresponse
														.setARTICLE_IMAGE(jsonDataObject_goodnews1
																.getString("ARTICLE_IMAGE"));
											}

											if (!jsonDataObject_goodnews1
													.isNull("ARTICLE_IMAGE1")) {
												systemmessageresponse
														.setARTICLE_IMAGE1(jsonDataObject_goodnews1
																.getString("ARTICLE_IMAGE1"));
											}

											if (!jsonDataObject_goodnews1
													.isNull("ARTICLE_IMAGE2")) {
												systemmessageresponse
														.setARTICLE_IMAGE2(jsonDataObject_goodnews1
																.getString("ARTICLE_IMAGE2"));
											}
											arraybos.setMessageThreeList(systemmessageresponse);
										}
									}
								}
							} else {
								if (!pageobj.isNull("MSG_TEXT")) {
									arraybos.setMSG_TEXT(pageobj
											.getString("MSG_TEXT"));
								}
								if (!pageobj.isNull("MSG_CTIME")) {
									arraybos.setMSG_CTIME(pageobj
											.getString("MSG_CTIME"));
								}
								if (!pageobj.isNull("MSG_URL")) {
									arraybos.setMSG_URL(pageobj
											.getString("MSG_URL"));
								}
								if (!pageobj.isNull("MSG_ID")) {
									arraybos.setMSG_ID(pageobj.getString("MSG_ID"));
								}
								if (!pageobj.isNull("MSG_PROPERTY")) {
									arraybos.setMSG_PROPERTY(pageobj
											.getString("MSG_PROPERTY"));
								}
								if (!pageobj.isNull("MEMBER_ID")) {
									arraybos.setMEMBER_ID(pageobj
											.getString("MEMBER_ID"));
								}
								if (!pageobj.isNull("TP_ID")) {
									arraybos.setTP_ID(pageobj.getString("TP_ID"));
								}
								if (!pageobj.isNull("RECORD_ID")) {
									arraybos.setRECORD_ID(pageobj
											.getString("RECORD_ID"));
								}
								if (!pageobj.isNull("MSG_TYPE_STR")) {
									arraybos.setMSG_TYPE_STR(pageobj
											.getString("MSG_TYPE_STR"));
								}
							}
						}

						// Added even when MSG_TYPE is null or absent, in which case the entry
						// carries no fields at all.
						list.setmList(arraybos);

					}
				}
			}
		} catch (JSONException e) {
			// Any JSONException, including one from a single message's nested MSG_TEXT, discards
			// the whole list and returns null rather than the messages parsed so far.
			list = null;
		}
		return list;
	}
}
