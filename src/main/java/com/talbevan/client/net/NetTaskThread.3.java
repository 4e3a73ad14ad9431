package com.talbevan.client.net;

import android.content.Context;
import android.net.ConnectivityManager;
import com.talbevan.client.rsp.obj.ADVICEResponse;
import com.talbevan.client.rsp.obj.HISTORYResponse;
import com.talbevan.client.rsp.obj.JkxBloodPressureStatisticResponse;
import com.talbevan.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.talbevan.client.rsp.obj.JkxMyEvaluationDataResponse;
import com.talbevan.client.rsp.obj.JkxMyEvaluationItemResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxVaccinationPageResponse;
import com.talbevan.client.rsp.obj.JkxVaccinationResponse;
import com.talbevan.client.rsp.obj.LineDataAFTERResponse;
import com.talbevan.client.rsp.obj.LineDataBeforeResponse;
import com.talbevan.client.rsp.obj.PieDataResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable holding the JSON parsers that turn server replies into response objects. A missing or
 * JSON-null field is left unset on the result rather than filled with a default.
 */
public class NetTaskThread implements Runnable {
	private Context mContext;
	private boolean mCancel;

	/** 图形血糖分析数据解析 */
	private JkxBloodSugarStatisticResponse parserBloodSugarStatisticData(
			String data) {
		// A JSONException, including from malformed input, stops parsing at that point and returns
		// whatever was filled so far, never null.
		JkxBloodSugarStatisticResponse rtEntity = new JkxBloodSugarStatisticResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);
			// isNull is true both for an absent key and for an explicit JSON null, so either case
			// leaves the field unset.
			if (!jsonObj.isNull("HEIGHT")) {
				rtEntity.setHEIGHT(jsonObj.getString("HEIGHT"));
			}
			if (!jsonObj.isNull("NORMAL")) {
				rtEntity.setNORMAL(jsonObj.getString("NORMAL"));
			}
			if (!jsonObj.isNull("FLAT")) {
				rtEntity.setFLAT(jsonObj.getString("FLAT"));
			}
			// Pie entries are added in the fixed order 偏高, 正常, 偏低, whatever the key order in the
			// JSON. Only keys present are added, so the list holds zero to three entries. The
			// label is set here and the server supplies only the percent.
			if (!jsonObj.isNull("SAT_HEIGHT")) {
				PieDataResponse mValue = new PieDataResponse();
				mValue.setNAME("偏高");
				mValue.setPERCENT(jsonObj.getString("SAT_HEIGHT"));
				rtEntity.setPIEList(mValue);
			}
			if (!jsonObj.isNull("SAT_NORMAL")) {
				PieDataResponse mValue = new PieDataResponse();
				mValue.setNAME("正常");
				mValue.setPERCENT(jsonObj.getString("SAT_NORMAL"));
				rtEntity.setPIEList(mValue);
			}
			if (!jsonObj.isNull("SAT_FLAT")) {
				PieDataResponse mValue = new PieDataResponse();
				mValue.setNAME("偏低");
				mValue.setPERCENT(jsonObj.getString("SAT_FLAT"));
				rtEntity.setPIEList(mValue);
			}

			// 饭前
			if (!jsonObj.isNull("BEFORE")) {
				// getJSONArray throws if the value is not an array, which ends the whole parse
				// through the catch below.
				JSONArray mArray = jsonObj.getJSONArray("BEFORE");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataBeforeResponse mPAGE = new LineDataBeforeResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						// Called once per array element, each time with a single point, keeping
						// the server's array order.
						rtEntity.setBEFOREList(mPAGE);
					}
				}
			}
			// 饭后
			if (!jsonObj.isNull("AFTER")) {
				JSONArray mArray = jsonObj.getJSONArray("AFTER");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataAFTERResponse mPAGE = new LineDataAFTERResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						rtEntity.setAFTERList(mPAGE);
					}
				}
			}
			// 历史数据
			if (!jsonObj.isNull("HISTORY")) {
				JSONArray mArray = jsonObj.getJSONArray("HISTORY");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						HISTORYResponse mHISTORY = new HISTORYResponse();
						if (!mJSONObject.isNull("ID")) {
							mHISTORY.setID(mJSONObject.getString("ID"));
						}
						if (!mJSONObject.isNull("DATE_TYPE")) {
							mHISTORY.setDATE_TYPE(mJSONObject.getString("DATE_TYPE"));
						}
						if (!mJSONObject.isNull("TEST_TYPE")) {
							mHISTORY.setTEST_TYPE(mJSONObject.getString("TEST_TYPE"));
						}
						if (!mJSONObject.isNull("MEMBER_ID")) {
							mHISTORY.setMEMBER_ID(mJSONObject.getString("MEMBER_ID"));
						}
						if (!mJSONObject.isNull("TYPE")) {
							mHISTORY.setTYPE(mJSONObject.getString("TYPE"));
						}
						if (!mJSONObject.isNull("TIME_SCOPE")) {
							mHISTORY.setTIME_SCOPE(mJSONObject.getString("TIME_SCOPE"));
						}

						// Every history record starts with IS_POPUPOUT as the string "false",
						// whatever the server sent.
						mHISTORY.setIS_POPUPOUT("false");

						if (!mJSONObject.isNull("ADVICES")) {
							JSONArray mArrayADVICE = mJSONObject
									.getJSONArray("ADVICES");
							if (mArrayADVICE != null) {
								// Advices are attached to their own history record in array order.
								// An empty ADVICES array leaves the record with no advices.
								for (int k = 0; k < mArrayADVICE.length(); k++) {
									JSONObject mJSONObjectADVICE = mArrayADVICE
											.getJSONObject(k);
									ADVICEResponse mADVICES = new ADVICEResponse();
									if (!mJSONObjectADVICE
											.isNull("D_ID")) {
										mADVICES.setD_ID(mJSONObjectADVICE
												.getString("D_ID"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_NAME")) {
										mADVICES.setD_NAME(mJSONObjectADVICE
												.getString("D_NAME"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_IMG")) {
										mADVICES.setD_IMG(mJSONObjectADVICE
												.getString("D_IMG"));
									}
									if (!mJSONObjectADVICE
											.isNull("ADVICE")) {
										mADVICES.setADVICE(mJSONObjectADVICE
												.getString("ADVICE"));
									}
									if (!mJSONObjectADVICE
											.isNull("E_STATUS")) {
										mADVICES.setE_STATUS(mJSONObjectADVICE
												.getString("E_STATUS"));
									}
									mHISTORY.setADVICEList(mADVICES);
								}
							}
						}
						rtEntity.setHISTORYList(mHISTORY);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rtEntity;
	}

	/** 预防接种分析数据解析 */
	public JkxVaccinationPageResponse parserVaccinationData(String data) {
		// Unlike the other parsers, each PAGE item reads its keys with getString and no isNull
		// check. One missing or null key throws, which keeps the items already added, drops the
		// rest, and skips CHILD entirely.
		JkxVaccinationPageResponse rtEntity = new JkxVaccinationPageResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);
			if (!jsonObj.isNull("PAGE")) {
				JSONArray mArray = jsonObj.getJSONArray("PAGE");
				for (int i = 0; i < mArray.length(); i++) {
					JkxVaccinationResponse mPAGE = new JkxVaccinationResponse();
					JSONObject mJSONObject = mArray.getJSONObject(i);
					// On Android, getString turns a number or boolean into its string form, so
					// numeric fields arrive as text.
					mPAGE.setAGE(mJSONObject.getString("AGE"));
					mPAGE.setDESC(mJSONObject.getString("DESC"));
					mPAGE.setIS_INOCULATION(mJSONObject
							.getString("IS_INOCULATION"));
					mPAGE.setNAME(mJSONObject.getString("NAME"));
					mPAGE.setNUM(mJSONObject.getString("NUM"));
					mPAGE.setTIME(mJSONObject.getString("TIME"));
					mPAGE.setDISEASE(mJSONObject.getString("DISEASE"));
					mPAGE.setURL(mJSONObject.getString("URL"));
					rtEntity.setmList(mPAGE);
				}
			}

			// CHILD is read only after PAGE parses fully. Any missing key inside it leaves the
			// later CHILD fields unset.
			if (!jsonObj.isNull("CHILD")) {
				JSONObject mJSONObject = jsonObj.getJSONObject("CHILD");
				rtEntity.setCHILD_AGE(mJSONObject.getString("CHILD_AGE"));
				rtEntity.setCHILD_GENDER(mJSONObject.getString("CHILD_GENDER"));
				rtEntity.setCHILD_NAME(mJSONObject.getString("CHILD_NAME"));
				rtEntity.setCHILD_BIRTHDAY(mJSONObject.getString("CHILD_BIRTHDAY"));
				rtEntity.setCHILD_IMG(mJSONObject.getString("CHILD_IMG"));
				rtEntity.setCHILD_ID(mJSONObject.getString("CHILD_ID"));
			}
		} catch (JSONException e) {
			// Returns the partially filled entity, never null.
			e.printStackTrace();
		}
		return rtEntity;
	}

	/** 图形血压分析数据解析 */
	private JkxBloodPressureStatisticResponse parserBloodPressureStatisticData(
			String data) {
		// A JSONException returns the partially filled entity, never null, the same as the blood
		// sugar parser.
		JkxBloodPressureStatisticResponse rtEntity = new JkxBloodPressureStatisticResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);

			if (!jsonObj.isNull("FLAT")) {
				rtEntity.setFLAT(jsonObj.getString("FLAT"));
			}
			if (!jsonObj.isNull("CAUSE")) {
				rtEntity.setCAUSE(jsonObj.getString("CAUSE"));
			}
			if (!jsonObj.isNull("NORMAL")) {
				rtEntity.setNORMAL(jsonObj.getString("NORMAL"));
			}
			if (!jsonObj.isNull("HEIGHT")) {
				rtEntity.setHEIGHT(jsonObj.getString("HEIGHT"));
			}
			if (!jsonObj.isNull("HEIGHT1")) {
				rtEntity.setHEIGHT1(jsonObj.getString("HEIGHT1"));
			}
			if (!jsonObj.isNull("HEIGHT2")) {
				rtEntity.setHEIGHT2(jsonObj.getString("HEIGHT2"));
			}
			if (!jsonObj.isNull("HEIGHT3")) {
				rtEntity.setHEIGHT3(jsonObj.getString("HEIGHT3"));
			}
			if (!jsonObj.isNull("SAT_FLAT")) {
				rtEntity.setSAT_FLAT(jsonObj.getString("SAT_FLAT"));
			}
			if (!jsonObj.isNull("SAT_CAUSE")) {
				rtEntity.setSAT_CAUSE(jsonObj.getString("SAT_CAUSE"));
			}
			if (!jsonObj.isNull("SAT_NORMAL")) {
				rtEntity.setSAT_NORMAL(jsonObj.getString("SAT_NORMAL"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT")) {
				rtEntity.setSAT_HEIGHT(jsonObj.getString("SAT_HEIGHT"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT1")) {
				rtEntity.setSAT_HEIGHT1(jsonObj.getString("SAT_HEIGHT1"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT2")) {
				rtEntity.setSAT_HEIGHT2(jsonObj.getString("SAT_HEIGHT2"));
			}
			if (!jsonObj.isNull("SAT_HEIGHT3")) {
				rtEntity.setSAT_HEIGHT3(jsonObj.getString("SAT_HEIGHT3"));
			}

			// Systolic points reuse LineDataBeforeResponse and diastolic points reuse
			// LineDataAFTERResponse, the same types the blood sugar chart uses for before and
			// after meals.
			if (!jsonObj.isNull("SBP")) {
				JSONArray mArray = jsonObj.getJSONArray("SBP");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataBeforeResponse mPAGE = new LineDataBeforeResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						rtEntity.setSBPList(mPAGE);
					}
				}
			}
			if (!jsonObj.isNull("DBP")) {
				JSONArray mArray = jsonObj.getJSONArray("DBP");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						LineDataAFTERResponse mPAGE = new LineDataAFTERResponse();
						if (!mJSONObject.isNull("TIME")) {
							mPAGE.setTIME(mJSONObject.getString("TIME"));
						}
						if (!mJSONObject.isNull("VALUE")) {
							mPAGE.setVALUE(mJSONObject.getString("VALUE"));
						}
						rtEntity.setDBPList(mPAGE);
					}
				}
			}

			// History parsing matches the blood sugar parser: IS_POPUPOUT is forced to "false" and
			// advices nest under their record.
			if (!jsonObj.isNull("HISTORY")) {
				JSONArray mArray = jsonObj.getJSONArray("HISTORY");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						HISTORYResponse mHISTORY = new HISTORYResponse();
						if (!mJSONObject.isNull("ID")) {
							mHISTORY.setID(mJSONObject.getString("ID"));
						}
						if (!mJSONObject.isNull("DATE_TYPE")) {
							mHISTORY.setDATE_TYPE(mJSONObject.getString("DATE_TYPE"));
						}
						if (!mJSONObject.isNull("MEMBER_ID")) {
							mHISTORY.setMEMBER_ID(mJSONObject.getString("MEMBER_ID"));
						}
						if (!mJSONObject.isNull("TEST_TYPE")) {
							mHISTORY.setTEST_TYPE(mJSONObject.getString("TEST_TYPE"));
						}
						if (!mJSONObject.isNull("TYPE")) {
							mHISTORY.setTYPE(mJSONObject.getString("TYPE"));
						}
						if (!mJSONObject.isNull("TIME_SCOPE")) {
							mHISTORY.setTIME_SCOPE(mJSONObject.getString("TIME_SCOPE"));
						}

						mHISTORY.setIS_POPUPOUT("false");
						if (!mJSONObject.isNull("ADVICES")) {
							JSONArray mArrayADVICE = mJSONObject
									.getJSONArray("ADVICES");
							if (mArrayADVICE != null) {
								for (int k = 0; k < mArrayADVICE.length(); k++) {
									JSONObject mJSONObjectADVICE = mArrayADVICE
											.getJSONObject(k);
									ADVICEResponse mADVICES = new ADVICEResponse();
									if (!mJSONObjectADVICE
											.isNull("D_ID")) {
										mADVICES.setD_ID(mJSONObjectADVICE
												.getString("D_ID"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_NAME")) {
										mADVICES.setD_NAME(mJSONObjectADVICE
												.getString("D_NAME"));
									}
									if (!mJSONObjectADVICE
											.isNull("D_IMG")) {
										mADVICES.setD_IMG(mJSONObjectADVICE
												.getString("D_IMG"));
									}
									if (!mJSONObjectADVICE
											.isNull("ADVICE")) {
										mADVICES.setADVICE(mJSONObjectADVICE
												.getString("ADVICE"));
									}
									if (!mJSONObjectADVICE
											.isNull("E_STATUS")) {
										mADVICES.setE_STATUS(mJSONObjectADVICE
												.getString("E_STATUS"));
									}
									mHISTORY.setADVICEList(mADVICES);
								}
							}
						}
						rtEntity.setHISTORYList(mHISTORY);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rtEntity;
	}

	/** 我的预约评价数据 */
	private JkxResponseBase parserQueryMyEvaluationDataData(String data) {
		// This parser alone returns null on a JSONException rather than a partial entity, so
		// callers must check for null.
		JkxMyEvaluationDataResponse rtEntity = new JkxMyEvaluationDataResponse();
		try {
			JSONObject jsonObj = new JSONObject(data);
			// Page number and size stay as strings. Nothing here converts or range-checks them.
			if (!jsonObj.isNull("PAGENO")) {
				rtEntity.setmPageNo((jsonObj.getString("PAGENO")));
			}
			if (!jsonObj.isNull("PAGESIZE")) {
				rtEntity.setmPageSize(jsonObj.getString("PAGESIZE"));
			}

			if (!jsonObj.isNull("PAGE")) {
				JSONArray mArray = jsonObj.getJSONArray("PAGE");
				if (mArray != null) {
					for (int i = 0; i < mArray.length(); i++) {
						JSONObject mJSONObject = mArray.getJSONObject(i);
						JkxMyEvaluationItemResponse mValue = new JkxMyEvaluationItemResponse();
						if (!mJSONObject.isNull("DOCTOR_NAME")) {
							mValue.setDOCTOR_NAME(mJSONObject
									.getString("DOCTOR_NAME"));
						}
						if (!mJSONObject.isNull("HOS_ID")) {
							mValue.setHOS_ID(mJSONObject
									.getString("HOS_ID"));
						}
						if (!mJSONObject.isNull("DOCTOR_TITLE")) {
							mValue.setDOCTOR_TITLE(mJSONObject
									.getString("DOCTOR_TITLE"));
						}
						if (!mJSONObject.isNull("DOCTOR_PHOTO")) {
							mValue.setDOCTOR_PHOTO(mJSONObject
									.getString("DOCTOR_PHOTO"));
						}
						if (!mJSONObject.isNull("DOCTOR_ID")) {
							mValue.setDOCTOR_ID(mJSONObject
									.getString("DOCTOR_ID"));
						}
						if (!mJSONObject.isNull("DOCTOR_GENDER")) {
							mValue.setDOCTOR_GENDER(mJSONObject
									.getString("DOCTOR_GENDER"));
						}
						if (!mJSONObject.isNull("DOCTOR_DESC")) {
							mValue.setDOCTOR_DESC(mJSONObject
									.getString("DOCTOR_DESC"));
						}
						if (!mJSONObject.isNull("DOCTOR_DOMAIN")) {
							mValue.setDOCTOR_DOMAIN(mJSONObject
									.getString("DOCTOR_DOMAIN"));
						}
						if (!mJSONObject.isNull("DOCTOR_SCORE")) {
							mValue.setDOCTOR_SCORE(mJSONObject
									.getString("DOCTOR_SCORE"));
						}
						if (!mJSONObject.isNull("HOS_NAME")) {
							mValue.setHOS_NAME(mJSONObject
									.getString("HOS_NAME"));
						}
						if (!mJSONObject.isNull("CATE_NAME")) {
							mValue.setCATE_NAME(mJSONObject
									.getString("CATE_NAME"));
						}
						if (!mJSONObject.isNull("ISDIAGNOSIS")) {
							mValue.setISDIAGNOSIS(mJSONObject
									.getString("ISDIAGNOSIS"));
						}
						if (!mJSONObject.isNull("RATE")) {
							mValue.setRATE(mJSONObject
									.getString("RATE"));
						}
						if (!mJSONObject.isNull("DC_ID")) {
							mValue.setDC_ID(mJSONObject
									.getString("DC_ID"));
						}
						// The key is spelled COMMENT_COTENT; it must match the server's spelling
						// exactly or the field stays unset.
						if (!mJSONObject.isNull("COMMENT_COTENT")) {
							mValue.setCOMMENT_COTENT(mJSONObject
									.getString("COMMENT_COTENT"));
						}
						if (!mJSONObject.isNull("DC_RATE_SERVICE")) {
							mValue.setDC_RATE_SERVICE(mJSONObject
									.getString("DC_RATE_SERVICE"));
						}
						if (!mJSONObject.isNull("DC_RATE_TRACK")) {
							mValue.setDC_RATE_TRACK(mJSONObject
									.getString("DC_RATE_TRACK"));
						}
						if (!mJSONObject.isNull("DC_RATE_SKIL")) {
							mValue.setDC_RATE_SKIL(mJSONObject
									.getString("DC_RATE_SKIL"));
						}
						if (!mJSONObject.isNull("DC_RATE_WAIT")) {
							mValue.setDC_RATE_WAIT(mJSONObject
									.getString("DC_RATE_WAIT"));
						}
						if (!mJSONObject.isNull("PRODUCT_NAME")) {
							mValue.setPRODUCT_NAME(mJSONObject
									.getString("PRODUCT_NAME"));
						}
						if (!mJSONObject.isNull("COMMENT_DATE")) {
							mValue.setCOMMENT_DATE(mJSONObject
									.getString("COMMENT_DATE"));
						}
						// Called once per PAGE item, each time with a single evaluation, in array
						// order.
						rtEntity.setMVALUATION(mValue);
					}
				}
			}
		} catch (JSONException e) {
			// Items added before the failure are discarded together with the entity.
			return null;

		}
		return rtEntity;
	}

	/**
	 * Only sets the flag. Nothing here interrupts work already in progress.
	 */
	public void cancel() {
		mCancel = true;
	}

	private boolean isOpenNetwork() {
		// mContext must be set before this is called.
		ConnectivityManager connManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable();
		}

		return false;
	}

}
