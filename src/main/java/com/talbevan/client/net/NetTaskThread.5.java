package com.talbevan.client.net;

import com.talbevan.client.rsp.obj.JkxAddFriendResponse;
import com.talbevan.client.rsp.obj.JkxDepartmentResponse;
import com.talbevan.client.rsp.obj.JkxHealthDzblListResponse;
import com.talbevan.client.rsp.obj.JkxHealthDzblResponse;
import com.talbevan.client.rsp.obj.JkxHyResponse;
import com.talbevan.client.rsp.obj.JkxOrderConfirmResponse;
import com.talbevan.client.rsp.obj.JkxQueryDepartmentResponseList;
import com.talbevan.client.rsp.obj.JkxQueryHyResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectCollectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectCollectHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxSystemMessageChildResponse;
import com.talbevan.client.rsp.obj.JkxSystemMessageResponse;
import com.talbevan.client.rsp.obj.JkxSystemMessageResponseList;
import com.talbevan.client.rsp.obj.JkxUpdateAppResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsers that turn JSON response bodies into the matching response objects. Each parser
 * shown returns a filled object on success and null on any JSONException.
 */
public class NetTaskThread implements Runnable {
	
	
	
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
									String jsonT1 = dataObj
											.getString("MSG_TEXT");
									if (jsonT1 != null) {
										// For type 21, MSG_TEXT is a JSON string wrapped in one
										// extra character on each side, and only the inside is
										// parsed as a single object. For example, [{"URL":"a"}]
										// becomes {"URL":"a"}. A value shorter than two characters
										// throws StringIndexOutOfBoundsException, which the
										// JSONException handler below does not catch.
										jsonT1 = jsonT1.substring(1,
												jsonT1.length() - 1);
										// This parse is separate from the outer one, so malformed
										// inner text still makes the whole method return null.
										JSONObject objT1 = new JSONObject(
												jsonT1);

										JkxSystemMessageChildResponse obj1 = new JkxSystemMessageChildResponse();
										if (!objT1.isNull("URL")) {
											obj1.setURL(objT1
													.getString("URL"));
										}
										if (!objT1.isNull("ARTICLE_ID")) {
											obj1.setARTICLE_ID(objT1
													.getString("ARTICLE_ID"));
										}
										if (!objT1.isNull("ARTICLE_TITLE")) {
											obj1.setARTICLE_TITLE(objT1
													.getString("ARTICLE_TITLE"));
										}
										if (!objT1.isNull("ARTICLE_CONTENT")) {
											obj1.setARTICLE_CONTENT(objT1
													.getString("ARTICLE_CONTENT"));
										}
										if (!objT1.isNull("ARTICLE_IMAGE")) {
											obj1.setARTICLE_IMAGE(objT1
													.getString("ARTICLE_IMAGE"));
										}
										if (!objT1.isNull("ARTICLE_IMAGE1")) {
											obj1.setARTICLE_IMAGE1(objT1
													.getString("ARTICLE_IMAGE1"));
										}
										if (!objT1.isNull("ARTICLE_IMAGE2")) {
											obj1.setARTICLE_IMAGE2(objT1
													.getString("ARTICLE_IMAGE2"));
										}
										responseObj.setMessageTwo(obj1);
									}
								}
							} else if (type.equals("22")) {
								// T2
								if (!dataObj.isNull("MSG_CTIME")) {
									responseObj.setMSG_CTIME(dataObj
											.getString("MSG_CTIME"));
								}
								if (!dataObj.isNull("MSG_TEXT")) {
									String jsonT2 = dataObj
											.getString("MSG_TEXT");
									if (jsonT2 != null) {
										// 注意，传起来的数据是数组形式，所以要获取JSONArray
										JSONArray jsonT2Array = new JSONArray(
												jsonT2);
										for (int j = 0; j < jsonT2Array.length(); j++) {
											JSONObject objT2 = jsonT2Array
													.getJSONObject(j);

											JkxSystemMessageChildResponse obj2 = new JkxSystemMessageChildResponse();
											if (!objT2.isNull("URL")) {
												obj2.setURL(objT2
														.getString("URL"));
											}
											if (!objT2
													.isNull("ARTICLE_ID")) {
												obj2.setARTICLE_ID(objT2
														.getString("ARTICLE_ID"));
											}
											if (!objT2
													.isNull("ARTICLE_TITLE")) {
												obj2.setARTICLE_TITLE(objT2
														.getString("ARTICLE_TITLE"));
											}
											if (!objT2
													.isNull("ARTICLE_IMAGE")) {
												obj2.setARTICLE_IMAGE(objT2
														.getString("ARTICLE_IMAGE"));
											}
											if (!objT2
													.isNull("ARTICLE_IMAGE1")) {
												obj2.setARTICLE_IMAGE1(objT2
														.getString("ARTICLE_IMAGE1"));
											}
											if (!objT2
													.isNull("ARTICLE_IMAGE2")) {
												obj2.setARTICLE_IMAGE2(objT2
														.getString("ARTICLE_IMAGE2"));
											}
											
											// This is called once per array element, so one
											// message can carry several children.
											responseObj.setMessageThreeList(obj2);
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
		} catch (JSONException e) {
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

}
