package com.talbevan.client.rsp.obj;

/**
 * Nine string fields with matching getters and setters. Nothing is parsed, trimmed or checked
 * here, so null and empty strings pass through as given.
 */
public class CONSTITUTIONRes {

	/**
	 * Each ZY_ field is set and read on its own. No setter touches another field, so a partly
	 * filled object is a normal state.
	 */
	private String ZY_YINXZ;

	private String ZY_TXZ;

	private String ZY_PHZ;

	private String ZY_QYZ;

	private String ZY_QXZ;

	private String ZY_XRZ;

	private String ZY_TBZ;

	private String ZY_YXZ;

	private String ZY_SRZ;

	/**
	 * @return the ZY_YINXZ
	 */
	public String getZY_YINXZ() {
		return ZY_YINXZ;
	}

	/**
	 * @param ZY_YINXZ
	 *            the ZY_YINXZ to set
	 */
	public void setZY_YINXZ(String ZY_YINXZ) {
		// The parameter shadows the field, which is why the assignment needs this.
		this.ZY_YINXZ = ZY_YINXZ;
	}

	/**
	 * @return the ZY_TXZ
	 */
	public String getZY_TXZ() {
		return ZY_TXZ;
	}

	/**
	 * @param ZY_TXZ
	 *            the ZY_TXZ to set
	 */
	public void setZY_TXZ(String ZY_TXZ) {
		this.ZY_TXZ = ZY_TXZ;
	}

	/**
	 * @return the ZY_PHZ
	 */
	public String getZY_PHZ() {
		return ZY_PHZ;
	}

	/**
	 * @param ZY_PHZ
	 *            the ZY_PHZ to set
	 */
	public void setZY_PHZ(String ZY_PHZ) {
		this.ZY_PHZ = ZY_PHZ;
	}

	/**
	 * @return the ZY_QYZ
	 */
	public String getZY_QYZ() {
		return ZY_QYZ;
	}

	/**
	 * @param ZY_QYZ
	 *            the ZY_QYZ to set
	 */
	public void setZY_QYZ(String ZY_QYZ) {
		this.ZY_QYZ = ZY_QYZ;
	}

	/**
	 * @return the ZY_QXZ
	 */
	public String getZY_QXZ() {
		return ZY_QXZ;
	}

	/**
	 * @param ZY_QXZ
	 *            the ZY_QXZ to set
	 */
	public void setZY_QXZ(String ZY_QXZ) {
		this.ZY_QXZ = ZY_QXZ;
	}

	/**
	 * @return the ZY_XRZ
	 */
	public String getZY_XRZ() {
		return ZY_XRZ;
	}

	/**
	 * @param ZY_XRZ
	 *            the ZY_XRZ to set
	 */
	public void setZY_XRZ(String ZY_XRZ) {
		this.ZY_XRZ = ZY_XRZ;
	}

	/**
	 * @return the ZY_TBZ
	 */
	public String getZY_TBZ() {
		return ZY_TBZ;
	}

	/**
	 * @param ZY_TBZ
	 *            the ZY_TBZ to set
	 */
	public void setZY_TBZ(String ZY_TBZ) {
		this.ZY_TBZ = ZY_TBZ;
	}

	/**
	 * @return the ZY_YXZ
	 */
	public String getZY_YXZ() {
		return ZY_YXZ;
	}

	/**
	 * @param ZY_YXZ
	 *            the ZY_YXZ to set
	 */
	public void setZY_YXZ(String ZY_YXZ) {
		this.ZY_YXZ = ZY_YXZ;
	}

	/**
	 * @return the ZY_SRZ
	 */
	public String getZY_SRZ() {
		return ZY_SRZ;
	}

	/**
	 * @param ZY_SRZ
	 *            the ZY_SRZ to set
	 */
	public void setZY_SRZ(String ZY_SRZ) {
		this.ZY_SRZ = ZY_SRZ;
	}

}
