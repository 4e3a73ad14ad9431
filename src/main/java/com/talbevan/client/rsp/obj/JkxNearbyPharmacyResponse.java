/*
 * Holds one nearby pharmacy's details as strings and turns the distance into display text when it
 * is set. All fields except the distance are stored exactly as given. setmPharmacyDistance parses
 * its input as metres and stores a formatted string, so the getter returns that text rather than
 * the raw number.
 */
package com.talbevan.client.rsp.obj;

import java.text.DecimalFormat;

public class JkxNearbyPharmacyResponse {
	private String mPharmacyName;
	private String mPharmacyImage;
	private String mPharmacyAddress;
	private String mUid;
	private String mLongitude;
	private String mLatitude;
	private String mPhoneNum;
	private String mCity;
	private String mPharmacyDistance;

	public String getmCity() {
		return mCity;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public String getmPhoneNum() {
		return mPhoneNum;
	}

	public void setmPhoneNum(String mPhoneNum) {
		this.mPhoneNum = mPhoneNum;
	}

	public String getmLatitude() {
		return mLatitude;
	}

	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}

	public String getmLongitude() {
		return mLongitude;
	}

	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}

	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public String getmPharmacyImage() {
		return mPharmacyImage;
	}

	public void setmPharmacyImage(String mPharmacyImage) {
		this.mPharmacyImage = mPharmacyImage;
	}

	public String getmPharmacyName() {
		return mPharmacyName;
	}

	public void setmPharmacyName(String mPharmacyName) {
		this.mPharmacyName = mPharmacyName;
	}

	public String getmPharmacyAddress() {
		return mPharmacyAddress;
	}

	public void setmPharmacyAddress(String mPharmacyAddress) {
		this.mPharmacyAddress = mPharmacyAddress;
	}

	public String getmPharmacyDistance() {
		return mPharmacyDistance;
	}

	/** Formats a distance in metres as "x.xxkm" above 1000, otherwise "x.xxm". */
	public void setmPharmacyDistance(String value) {
		// null, the literal text "null" and an empty string all become "0", giving "0.00m"; any
		// other non-numeric text makes Double.parseDouble throw NumberFormatException before the
		// field is assigned, leaving the old value in place.
		if (value == null || value.equals("null") || value.length() == 0) value = "0";
		// Strictly greater than 1000: "1000" stays in metres as "1000.00m", while "1500" is
		// divided to 1.5 and stored as "1.50km".
		if (Double.parseDouble(value) > 1000.0) {
			Double dis = Double.parseDouble(value) / 1000.0;
			// DecimalFormat built this way uses the default locale's symbols, so the decimal
			// separator follows that locale.
			this.mPharmacyDistance = new DecimalFormat("0.00").format(dis) + "km";
		} else {
			Double dis = Double.parseDouble(value);
			this.mPharmacyDistance = new DecimalFormat("0.00").format(dis) + "m";
		}
	}
}
