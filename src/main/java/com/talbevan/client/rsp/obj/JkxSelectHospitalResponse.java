/*
 * Holds one hospital from a hospital search as strings, with setters that tidy the fields meant
 * for display. Level and feature fall back to "无" when the input is null, empty or the literal
 * text "null". Distance is turned from a metre count into a display string when it is set. The
 * getters therefore return ready-to-show text rather than raw server values.
 */
package com.talbevan.client.rsp.obj;

import java.text.DecimalFormat;

/**
 * 查询医院:response model
 * 
 */
public class JkxSelectHospitalResponse {

	private String mIs_Collection;

	private String mHospitalId;

	private String mHospitalName;

	private String mHospitalProvince;

	private String mHospitalScore;

	private String mHospitalDesc;

	private String mHospitalLong;

	private String mHospitalLat;

	private String mHospitalPic;

	private String mHospitalLevel;

	private String mHospitalDistance;

	private String mHospitalType;

	private String mHospitalFeature;

	private String mProfessional_filed;

	public String getmHospitalType() {
		return mHospitalType;
	}

	public void setmHospitalType(String mHospitalType) {
		this.mHospitalType = mHospitalType;
	}

	public String getmHospitalLevel() {
		return mHospitalLevel;
	}

	/**
	 * Null, empty and the four-letter text "null" are treated alike, so a missing value never
	 * reaches the view. Any other input, including blank spaces, is stored as given.
	 */
	public void setmHospitalLevel(String mHospitalLevel) {
		if (mHospitalLevel == null || mHospitalLevel.equals("null")
				|| mHospitalLevel.length() == 0) {
			mHospitalLevel = "无";
		}
		this.mHospitalLevel = mHospitalLevel;
	}

	public String getmHospitalDistance() {
		return mHospitalDistance;
	}

	/**
	 * Expects a metre count as text, and the stored value is the display form. Passing
	 * getmHospitalDistance() back in, or any other non-numeric text, makes Double.parseDouble
	 * throw NumberFormatException. Missing input becomes "0" and is stored as "0m".
	 */
	public void setmHospitalDistance(String mHospitalDistance) {
		if (mHospitalDistance == null || mHospitalDistance.equals("null")
				|| mHospitalDistance.length() == 0) {
			mHospitalDistance = "0";
		}
		String disStr = "";

		// Only values strictly above 1000 switch to kilometres: "1500" gives 1.5 and then
		// "1.50km", while "1000" stays "1000m". DecimalFormat uses the default locale's decimal
		// separator. The metre branch keeps the original text, so "850.0" becomes "850.0m".
		if (Double.parseDouble(mHospitalDistance) > 1000) {
			Double dis = Double.parseDouble(mHospitalDistance) / 1000;
			DecimalFormat df = new DecimalFormat("0.00");
			disStr = df.format(dis) + "km";
		} else {
			disStr = mHospitalDistance + "m";
		}

		this.mHospitalDistance = disStr;
	}

	/**
	 * Repeats the setter's fallback so that a field never set, and still null, also reads as "无".
	 * The getter writes that fallback back into the field.
	 */
	public String getmHospitalFeature() {

		if (mHospitalFeature == null || mHospitalFeature.equals("null")
				|| mHospitalFeature.length() == 0) {
			mHospitalFeature = "无";
		}

		return mHospitalFeature;
	}

	public void setmHospitalFeature(String mHospitalFeature) {
		if (mHospitalFeature == null || mHospitalFeature.equals("null")
				|| mHospitalFeature.length() == 0) {
			mHospitalFeature = "无";
		}
		this.mHospitalFeature = mHospitalFeature;
	}

	public String getmHospitalId() {
		return mHospitalId;
	}

	public void setmHospitalId(String mHospitalId) {
		this.mHospitalId = mHospitalId;
	}

	public String getmHospitalName() {
		return mHospitalName;
	}

	public void setmHospitalName(String mHospitalName) {
		this.mHospitalName = mHospitalName;
	}

	public String getmHospitalProvince() {
		return mHospitalProvince;
	}

	public void setmHospitalProvince(String mHospitalProvince) {
		this.mHospitalProvince = mHospitalProvince;
	}

	public String getmHospitalScore() {
		return mHospitalScore;
	}

	public void setmHospitalScore(String mHospitalScore) {
		this.mHospitalScore = mHospitalScore;
	}

	public String getmHospitalDesc() {
		return mHospitalDesc;
	}

	public void setmHospitalDesc(String mHospitalDesc) {
		this.mHospitalDesc = mHospitalDesc;
	}

	public String getmHospitalPic() {
		return mHospitalPic;
	}

	public void setmHospitalPic(String mHospitalPic) {
		this.mHospitalPic = mHospitalPic;
	}

	public String getmHospitalLong() {
		return mHospitalLong;
	}

	public void setmHospitalLong(String mHospitalLong) {
		this.mHospitalLong = mHospitalLong;
	}

	public String getmHospitalLat() {
		return mHospitalLat;
	}

	public void setmHospitalLat(String mHospitalLat) {
		this.mHospitalLat = mHospitalLat;
	}

	public String getmIs_Collection() {
		return mIs_Collection;
	}

	public void setmIs_Collection(String mIs_Collection) {
		this.mIs_Collection = mIs_Collection;
	}

	public String getmProfessional_filed() {
		return mProfessional_filed;
	}

	public void setmProfessional_filed(String mProfessional_filed) {
		this.mProfessional_filed = mProfessional_filed;
	}

}
