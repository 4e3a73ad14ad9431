/*
 * Holds five String values plus a DATASBean with seven more. Both classes implement Serializable,
 * so the whole object can go through Java serialization. The nested bean's fields are lowercase,
 * while the outer ones are uppercase.
 */
package com.talbevan.client.rsp.obj;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class JkxPayOrderStateResponse extends JkxResponseBase implements Serializable {
	/**
	 * DATAS is null until set, so reading its fields needs a null check first.
	 */
	private DATASBean DATAS;
	private String ORDER_STATUS;
	private String PAYMENT_REASON;
	/**
	 * PREPAY_ID here and prepayid inside DATAS are separate fields; nothing copies one into the
	 * other or checks that they match.
	 */
	private String PREPAY_ID;
	private String RECORD_ID;
	/**
	 * RETURN_CODE and ORDER_STATUS are strings, so callers compare their text; no allowed values
	 * are enforced here.
	 */
	private String RETURN_CODE;

	public DATASBean getDATAS() {
		return DATAS;
	}

	public void setDATAS(DATASBean DATAS) {
		this.DATAS = DATAS;
	}

	public String getORDER_STATUS() {
		return ORDER_STATUS;
	}

	public void setORDER_STATUS(String ORDER_STATUS) {
		this.ORDER_STATUS = ORDER_STATUS;
	}

	public String getPAYMENT_REASON() {
		return PAYMENT_REASON;
	}

	public void setPAYMENT_REASON(String PAYMENT_REASON) {
		this.PAYMENT_REASON = PAYMENT_REASON;
	}

	public String getPREPAY_ID() {
		return PREPAY_ID;
	}

	public void setPREPAY_ID(String PREPAY_ID) {
		this.PREPAY_ID = PREPAY_ID;
	}

	public String getRECORD_ID() {
		return RECORD_ID;
	}

	public void setRECORD_ID(String RECORD_ID) {
		this.RECORD_ID = RECORD_ID;
	}

	public String getRETURN_CODE() {
		return RETURN_CODE;
	}

	public void setRETURN_CODE(String RETURN_CODE) {
		this.RETURN_CODE = RETURN_CODE;
	}

	/**
	 * Static, so it can be created without an enclosing JkxPayOrderStateResponse; it must
	 * implement Serializable itself for the outer object to serialize.
	 */
	public static class DATASBean implements Serializable {
		private String appid;
		private String noncestr;
		/**
		 * package is a Java keyword, so the field is named packageX, and this Gson annotation maps
		 * it to the JSON key "package" in both directions.
		 */
		@SerializedName("package")
		private String packageX;
		private String partnerid;
		private String prepayid;
		private String sign;
		private String timestamp;

		public String getAppid() {
			return appid;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public void setNoncestr(String noncestr) {
			this.noncestr = noncestr;
		}

		public String getPackageX() {
			return packageX;
		}

		public void setPackageX(String packageX) {
			this.packageX = packageX;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

	}

}
