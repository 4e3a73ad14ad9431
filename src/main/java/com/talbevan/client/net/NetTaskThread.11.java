package com.talbevan.client.net;

import com.talbevan.client.rsp.obj.JkxC020003Response;
import com.talbevan.client.rsp.obj.JkxC020003ResponseList;
import com.talbevan.client.rsp.obj.JkxC020007Response;
import com.talbevan.client.rsp.obj.JkxC020007ResponseList;
import com.talbevan.client.rsp.obj.JkxC020015Response;
import com.talbevan.client.rsp.obj.JkxC020015ResponseList;
import com.talbevan.client.rsp.obj.JkxQueryAreaResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.rsp.obj.JkxSubmitBindDeviceResponse;
import com.talbevan.client.tool.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络的线程程管理类
 * 
 */
public class NetTaskThread implements Runnable {

	/**
	 * Always returns a response object, even when the body is not valid JSON. The exception is
	 * only printed and RESULT stays unset, so a parse failure looks the same as a body without
	 * RESULT. A missing RESULT and a JSON null RESULT are both skipped by isNull.
	 */
	private JkxResponseBase parserAddSignBloodPressureData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData: never null on a JSON error,
	 * only RESULT left unset.
	 */
	private JkxResponseBase parserDeleteSignBloodPressureData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData.
	 */
	private JkxResponseBase parserSendSignBloodPressureDoctorData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData.
	 */
	private JkxResponseBase parserSelfHelpData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
	
	/**
	 * Returns an empty list object when PAGE is missing, JSON null or an empty array. Returns null
	 * when anything throws, so one PAGE element that is not an object drops every row.
	 */
	private JkxC020007ResponseList parserQureyC020007ResponseList(final String jsonStr) {
		JkxC020007ResponseList obj = new JkxC020007ResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				// getJSONArray throws when PAGE is present but is not an array. That lands in the
				// catch below and makes the result null.
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxC020007Response mList = new JkxC020007Response();
						// Each field is set only when the key is present and not JSON null;
						// otherwise it keeps the response object's default. Each key is passed
						// through formatString, formatNumber or formatDate, so moving a key to
						// another formatter changes its stored value.
						if (!temp.isNull("D504_02")) {
							mList.setD504_02(StringUtils.formatString(temp.getString("D504_02")));
						}
						if (!temp.isNull("D506_25")) {
							mList.setD506_25(StringUtils.formatString(temp.getString("D506_25")));
						}
						
						if (!temp.isNull("D504_03")) {
							mList.setD504_03(StringUtils.formatString(temp.getString("D504_03")));
						}
						if (!temp.isNull("D504_09")) {
							mList.setD504_09(StringUtils.formatString(temp.getString("D504_09")));
						}
						if (!temp.isNull("D506_24")) {
							mList.setD506_24(StringUtils.formatNumber(temp.getString("D506_24")));
						}
						if (!temp.isNull("D506_32")) {
							mList.setD506_32(StringUtils.formatNumber(temp.getString("D506_32")));
						}
						if (!temp.isNull("D506_26")) {
							mList.setD506_26(StringUtils.formatDate(temp.getString("D506_26")));
						}
						if (!temp.isNull("D504_13")) {
							mList.setD504_13(StringUtils.formatNumber(temp.getString("D504_13")));
						}
						if (!temp.isNull("D506_03")) {
							mList.setD506_03(StringUtils.formatNumber(temp.getString("D506_03")));
						}
						if (!temp.isNull("D506_19")) {
							mList.setD506_19(StringUtils.formatNumber(temp.getString("D506_19")));
						}
						if (!temp.isNull("D506_92")) {
							mList.setD506_92(StringUtils.formatNumber(temp.getString("D506_92")));
						}
						if (!temp.isNull("D506_57")) {
							mList.setD506_57(StringUtils.formatNumber(temp.getString("D506_57")));
						}
						if (!temp.isNull("D506_29")) {
							mList.setD506_29(StringUtils.formatNumber(temp.getString("D506_29")));
						}
						if (!temp.isNull("D506_149")) {
							mList.setD506_149(StringUtils.formatNumber(temp.getString("D506_149")));
						}
						if (!temp.isNull("D506_150")) {
							mList.setD506_150(StringUtils.formatNumber(temp.getString("D506_150")));
						}
						
						if (!temp.isNull("D506_58")) {
							mList.setD506_58(StringUtils.formatNumber(temp.getString("D506_58")));
						}
						
						if (!temp.isNull("D506_60")) {
							mList.setD506_60(StringUtils.formatNumber(temp.getString("D506_60")));
						}
						
						if (!temp.isNull("D506_59")) {
							mList.setD506_59(StringUtils.formatNumber(temp.getString("D506_59")));
						}
						// One response is handed over per PAGE element, in array order.
						obj.setmList(mList);
					}
					
				}
				
			}
		} catch (Exception e) {
			// The stack trace is printed, and the caller gets null rather than the rows parsed
			// before the failure.
			obj = null;
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Same rules as parserQureyC020007ResponseList: an empty object for a missing or empty PAGE,
	 * and null if any element fails.
	 */
	private JkxC020003ResponseList parserQureyC020003ResponseList(final String jsonStr) {
		JkxC020003ResponseList obj = new JkxC020003ResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxC020003Response mList = new JkxC020003Response();
						if (!temp.isNull("D504_01")) {
							mList.setD504_01(StringUtils.formatString(temp.getString("D504_01")));
						}
						if (!temp.isNull("D504_09")) {
							mList.setD504_09(StringUtils.formatString(temp.getString("D504_09")));
						}
						if (!temp.isNull("D504_02")) {
							mList.setD504_02(StringUtils.formatString(temp.getString("D504_02")));
						}
						if (!temp.isNull("D504_03")) {
							mList.setD504_03(StringUtils.formatString(temp.getString("D504_03")));
						}
						
						if (!temp.isNull("D504_05")) {
							mList.setD504_05(StringUtils.formatString(temp.getString("D504_05")));
						}
						if (!temp.isNull("D504_11")) {
							// D504_11 is the only date field in this row and goes through
							// formatDate; the rest go through formatString.
							mList.setD504_11(StringUtils.formatDate(temp.getString("D504_11")));
						}
						if (!temp.isNull("D101_02")) {
							mList.setD101_02(StringUtils.formatString(temp.getString("D101_02")));
						}
						obj.setmList(mList);
					}
					
				}
			}
		} catch (Exception e) {
			obj = null;
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Same rules as parserQureyC020007ResponseList, with D506_26 and D506_129 formatted as dates
	 * and the D506 values as numbers.
	 */
	private JkxC020015ResponseList parserQureyC020015ResponseList(final String jsonStr) {
		JkxC020015ResponseList obj = new JkxC020015ResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					for(int i = 0;i<pageArray.length();i++) {
						// getJSONObject throws for a non-object element, which ends the loop and
						// nulls the result.
						JSONObject temp = pageArray.getJSONObject(i);
						JkxC020015Response mList = new JkxC020015Response();
						if (!temp.isNull("D504_02")) {
							mList.setD504_02(StringUtils.formatString(temp.getString("D504_02")));
						}
						if (!temp.isNull("D504_03")) {
							mList.setD504_03(StringUtils.formatString(temp.getString("D504_03")));
						}
						if (!temp.isNull("D504_09")) {
							mList.setD504_09(StringUtils.formatString(temp.getString("D504_09")));
						}
						if (!temp.isNull("D506_24")) {
							mList.setD506_24(StringUtils.formatNumber(temp.getString("D506_24")));
						}
						if (!temp.isNull("D506_26")) {
							mList.setD506_26(StringUtils.formatDate(temp.getString("D506_26")));
						}
						if (!temp.isNull("D506_128")) {
							mList.setD506_128(StringUtils.formatNumber(temp.getString("D506_128")));
						}
						if (!temp.isNull("D506_129")) {
							mList.setD506_129(StringUtils.formatDate(temp.getString("D506_129")));
						}
						if (!temp.isNull("D506_03")) {
							mList.setD506_03(StringUtils.formatNumber(temp.getString("D506_03")));
						}
						
						if (!temp.isNull("D506_130")) {
							mList.setD506_130(StringUtils.formatNumber(temp.getString("D506_130")));
						}
						
						if (!temp.isNull("D506_19")) {
							mList.setD506_19(StringUtils.formatNumber(temp.getString("D506_19")));
						}
						if (!temp.isNull("D506_131")) {
							mList.setD506_131(StringUtils.formatNumber(temp.getString("D506_131")));
						}
						
						if (!temp.isNull("D506_132")) {
							mList.setD506_132(StringUtils.formatNumber(temp.getString("D506_132")));
						}
						
						if (!temp.isNull("D506_32")) {
							mList.setD506_32(StringUtils.formatNumber(temp.getString("D506_32")));
						}
						if (!temp.isNull("D506_133")) {
							mList.setD506_133(StringUtils.formatNumber(temp.getString("D506_133")));
						}
						
						if (!temp.isNull("D506_77")) {
							mList.setD506_77(StringUtils.formatNumber(temp.getString("D506_77")));
						}
						if (!temp.isNull("D506_134")) {
							mList.setD506_134(StringUtils.formatNumber(temp.getString("D506_134")));
						}
						
						if (!temp.isNull("D506_135")) {
							mList.setD506_135(StringUtils.formatNumber(temp.getString("D506_135")));
						}
						if (!temp.isNull("D506_136")) {
							mList.setD506_136(StringUtils.formatNumber(temp.getString("D506_136")));
						}
						
						if (!temp.isNull("D506_137")) {
							mList.setD506_137(StringUtils.formatNumber(temp.getString("D506_137")));
						}
						if (!temp.isNull("D506_153")) {
							mList.setD506_153(StringUtils.formatNumber(temp.getString("D506_153")));
						}
						if (!temp.isNull("D506_152")) {
							mList.setD506_152(StringUtils.formatNumber(temp.getString("D506_152")));
						}
						
						obj.setmList(mList);
					}
					
				}
			}
		} catch (Exception e) {
			// Failure here is silent: no stack trace is printed, only a null result.
			obj = null;
		}
		return obj;
	}
	
	private JkxResponseBase parserBindDEviceResult(final String jsonStr) {
		JkxSubmitBindDeviceResponse obj = new JkxSubmitBindDeviceResponse();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}
		} catch (JSONException e) {
			// Unlike the sign-result parsers, a malformed body here yields null rather than an
			// empty response object, so callers must check for null.
			obj = null;
		}
		return obj;
	}
	
	private JkxQueryAreaResponseList parserQueryAreaResponseList(final String jsonStr) {
		JkxQueryAreaResponseList obj = new JkxQueryAreaResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxSelectProvinceResponse province = new JkxSelectProvinceResponse();
						if (!temp.isNull("AREA_ID")) {
							province.setPROVINCE_ID(temp.getString("AREA_ID"));
						}
						if (!temp.isNull("AREA_CODE")) {
							province.setPROVINCE_CODE(temp.getString("AREA_CODE"));
						}
						if (!temp.isNull("AREA_NAME")) {
							province.setPROVINCE_NAME(temp.getString("AREA_NAME"));
						}
						if (!temp.isNull("AREA_FULLNAME")) {
							province.setAREA_FULLNAME(temp.getString("AREA_FULLNAME"));
						}
						if (!temp.isNull("AREA_LEVEL")) {
							province.setmAREA_LEVEL(temp.getString("AREA_LEVEL"));
						}
						if (!temp.isNull("AREA_TYPE")) {
							province.setmAREA_TYPE(temp.getString("AREA_TYPE"));
						}
						
						// entry that stands for the whole province
						JkxSelectCityResponse mCity = new JkxSelectCityResponse();
						// These getString calls have no isNull guard, unlike the reads above. A
						// province missing AREA_NAME, AREA_FULLNAME, AREA_CODE or AREA_ID throws
						// here, and the catch below then returns null for the entire area list,
						// not just for this province.
						mCity.setCITY_NAME(temp.getString("AREA_NAME"));
						mCity.setAREA_FULLNAME(temp.getString("AREA_FULLNAME"));
						mCity.setCITY_CODE(temp.getString("AREA_CODE"));
						mCity.setCITY_ID(temp.getString("AREA_ID"));
						// The level is fixed to "1" instead of being copied from AREA_LEVEL.
						// Together with setAllProvince(true), this marks the entry as the province
						// itself rather than a real city.
						mCity.setAREA_LEVEL("1");
						mCity.setAllProvince(true);
						
						// This whole-province entry is added before any real city, so it is always
						// the first city of each province. It is present even when CITY is absent
						// or empty.
						province.setCityList(mCity);
						
						if (!temp.isNull("CITY")) {
							JSONArray cityArray = temp.getJSONArray("CITY");
							if(cityArray != null) {
								for(int j = 0;j<cityArray.length();j++) {
									JSONObject temp2 = cityArray.getJSONObject(j);
									JkxSelectCityResponse city = new JkxSelectCityResponse();
									if (!temp2.isNull("AREA_ID")) {
										city.setCITY_ID(temp2.getString("AREA_ID"));
									}
									if (!temp2.isNull("AREA_CODE")) {
										city.setCITY_CODE(temp2.getString("AREA_CODE"));
									}
									if (!temp2.isNull("AREA_NAME")) {
										city.setCITY_NAME(temp2.getString("AREA_NAME"));
									}
									if (!temp2.isNull("AREA_FULLNAME")) {
										city.setAREA_FULLNAME(temp2.getString("AREA_FULLNAME"));
									}
									if (!temp2.isNull("AREA_LEVEL")) {
										city.setAREA_LEVEL(temp2.getString("AREA_LEVEL"));
									}
									if (!temp2.isNull("AREA_TYPE")) {
										city.setAREA_TYPE(temp2.getString("AREA_TYPE"));
									}
									// entry that stands for the whole city
									JkxSelectCountyResponse moreCounty = new JkxSelectCountyResponse();
									// Same rule one level down: a city missing AREA_NAME, AREA_ID,
									// AREA_FULLNAME or AREA_CODE makes the whole parse fail and
									// return null.
									moreCounty.setCOUNTY_NAME(temp2.getString("AREA_NAME"));
									moreCounty.setCOUNTY_ID(temp2.getString("AREA_ID"));
									moreCounty.setAREA_FULLNAME(temp2.getString("AREA_FULLNAME"));
									// The level is fixed to "2" for the whole-city entry, whatever
									// the city's own AREA_LEVEL is.
									moreCounty.setAREA_LEVEL("2");
									moreCounty.setCOUNTY_CODE(temp2.getString("AREA_CODE"));
									moreCounty.setAllCity(true);
									
									// This is added before the real counties, so the whole-city
									// entry always heads each city's county list, even when COUNTY
									// is absent or empty.
									city.setmCountyList(moreCounty);
									if (!temp2.isNull("COUNTY")) {
										JSONArray countyArray = temp2.getJSONArray("COUNTY");
										if(countyArray != null) {
											for(int k = 0;k<countyArray.length();k++) {
												JSONObject temp3 = countyArray.getJSONObject(k);
												JkxSelectCountyResponse county = new JkxSelectCountyResponse();
												if (!temp3.isNull("AREA_ID")) {
													county.setCOUNTY_ID(temp3.getString("AREA_ID"));
												}
												
												if (!temp3.isNull("AREA_CODE")) {
													county.setCOUNTY_CODE(temp3.getString("AREA_CODE"));
												}
												
												if (!temp3.isNull("AREA_NAME")) {
													county.setCOUNTY_NAME(temp3.getString("AREA_NAME"));
												}
												if (!temp3.isNull("AREA_FULLNAME")) {
													county.setAREA_FULLNAME(temp3.getString("AREA_FULLNAME"));
												}
												if (!temp3.isNull("AREA_LEVEL")) {
													county.setAREA_LEVEL(temp3.getString("AREA_LEVEL"));
												}
												city.setmCountyList(county);
											}
										}
									}
									province.setCityList(city);
								}
							}
						}
						obj.setmList(province);
					}
				}
			}
		} catch (Exception e) {
			// A failure at any depth discards everything parsed so far. Callers get null, never a
			// partial tree, and nothing is logged.
			obj = null;
		}
		return obj; 
	}
	/**
	 * Builds the same province, city and county tree as parserQueryAreaResponseList, but without
	 * AREA_CODE and without the whole-province and whole-city entries. Every field here is guarded
	 * by isNull, so a missing key only leaves that field unset.
	 */
	private JkxQueryAreaResponseList parserQueryAreaNewResponseList(final String jsonStr) {
		JkxQueryAreaResponseList obj = new JkxQueryAreaResponseList();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("PAGE")) {
				
				JSONArray pageArray = json.getJSONArray("PAGE");
				if(pageArray != null) {
					
					for(int i = 0;i<pageArray.length();i++) {
						JSONObject temp = pageArray.getJSONObject(i);
						JkxSelectProvinceResponse province = new JkxSelectProvinceResponse();
						if (!temp.isNull("AREA_ID")) {
							province.setPROVINCE_ID(temp.getString("AREA_ID"));
						}
						if (!temp.isNull("AREA_NAME")) {
							province.setPROVINCE_NAME(temp.getString("AREA_NAME"));
						}
						if (!temp.isNull("AREA_FULLNAME")) {
							province.setAREA_FULLNAME(temp.getString("AREA_FULLNAME"));
						}
						if (!temp.isNull("AREA_LEVEL")) {
							province.setmAREA_LEVEL(temp.getString("AREA_LEVEL"));
						}
						if (!temp.isNull("AREA_TYPE")) {
							province.setmAREA_TYPE(temp.getString("AREA_TYPE"));
						}
						
						if (!temp.isNull("CITY")) {
							JSONArray cityArray = temp.getJSONArray("CITY");
							if(cityArray != null) {
								for(int j = 0;j<cityArray.length();j++) {
									JSONObject temp2 = cityArray.getJSONObject(j);
									JkxSelectCityResponse city = new JkxSelectCityResponse();
									if (!temp2.isNull("AREA_ID")) {
										city.setCITY_ID(temp2.getString("AREA_ID"));
									}
									if (!temp2.isNull("AREA_NAME")) {
										city.setCITY_NAME(temp2.getString("AREA_NAME"));
									}
									if (!temp2.isNull("AREA_FULLNAME")) {
										city.setAREA_FULLNAME(temp2.getString("AREA_FULLNAME"));
									}
									if (!temp2.isNull("AREA_LEVEL")) {
										city.setAREA_LEVEL(temp2.getString("AREA_LEVEL"));
									}
									if (!temp2.isNull("AREA_TYPE")) {
										city.setAREA_TYPE(temp2.getString("AREA_TYPE"));
									}
									if (!temp2.isNull("COUNTY")) {
										JSONArray countyArray = temp2.getJSONArray("COUNTY");
										if(countyArray != null) {
											for(int k = 0;k<countyArray.length();k++) {
												JSONObject temp3 = countyArray.getJSONObject(k);
												JkxSelectCountyResponse county = new JkxSelectCountyResponse();
												if (!temp3.isNull("AREA_ID")) {
													county.setCOUNTY_ID(temp3.getString("AREA_ID"));
												}
												
												if (!temp3.isNull("AREA_NAME")) {
													county.setCOUNTY_NAME(temp3.getString("AREA_NAME"));
												}
												if (!temp3.isNull("AREA_FULLNAME")) {
													county.setAREA_FULLNAME(temp3.getString("AREA_FULLNAME"));
												}
												if (!temp3.isNull("AREA_LEVEL")) {
													county.setAREA_LEVEL(temp3.getString("AREA_LEVEL"));
												}
												city.setmCountyList(county);
											}
										}
									}
									province.setCityList(city);
								}
							}
						}
						obj.setmList(province);
					}
				}
			}
		} catch (Exception e) {
			// Any exception still drops the whole tree to null without logging, e.g. CITY or
			// COUNTY present but not an array.
			obj = null;
		}
		return obj; 
	}
	
	/**
	 * Same parsing and failure rule as parserAddSignBloodPressureData.
	 */
	private JkxResponseBase parserSignEvaluationData(final String jsonStr) {
		JkxSignResultResponse obj = new JkxSignResultResponse();

		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("RESULT")) {
				obj.setRESULT(json.getString("RESULT"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
}
