package com.talbevan.client.net;

import com.google.gson.Gson;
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
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponses;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parser below turns one server reply string into a JkxResponseBase subtype. A key is read
 * only when isNull is false. That covers both a missing key and an explicit JSON null, so an
 * absent field leaves its setter uncalled instead of failing.
 */
public class NetTaskThread implements Runnable {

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

}
