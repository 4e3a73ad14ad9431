/*
 * Carries three String values for a request on top of the paging fields and flags it inherits from
 * JkxRequsetBase; each setter stores its argument unchanged, with no format or order check on the
 * date strings.
 */
package com.talbevan.client.rqt.obj;

public class JkxC020015Request extends JkxRequsetBase {
	private String mCardNumber;
	private String mEndDate;
	private String mStartDate;

	public String getmCardNumber() {
		return mCardNumber;
	}

	public void setmCardNumber(String mCardNumber) {
		this.mCardNumber = mCardNumber;
	}

	public String getmEndDate() {
		return mEndDate;
	}

	public void setmEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}

	public String getmStartDate() {
		return mStartDate;
	}

	public void setmStartDate(String mStartDate) {
		this.mStartDate = mStartDate;
	}

}
