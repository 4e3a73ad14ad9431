package com.talbevan.client.rsp.obj;

/**
 * Seven string fields, all stored as given. Values such as DAGE, ENDAGE or DAMOUNT are not
 * converted to numbers here, so any caller parsing them must handle null and non-numeric text.
 */
public class DRINKWINERes {

	private String ENDAGE;

	private String DAGE;

	private String DSORT;

	private String DAMOUNT;

	private String QDRINK;

	private String YDRINK;

	private String DBEND;

	/**
	 * @return the dbEND
	 */
	public String getDBEND() {
		return DBEND;
	}

	/**
	 * @param dbEND
	 *            the dbEND to set
	 */
	public void setDBEND(String dbEND) {
		// The parameter name differs from the field only in case, so no this prefix is needed.
		// Renaming the parameter to DBEND would turn this into a self-assignment.
		DBEND = dbEND;
	}

	/**
	 * @return the dAGE
	 */
	public String getDAGE() {
		return DAGE;
	}

	/**
	 * @param dAGE
	 *            the dAGE to set
	 */
	public void setDAGE(String dAGE) {
		DAGE = dAGE;
	}

	/**
	 * @return the dSORT
	 */
	public String getDSORT() {
		return DSORT;
	}

	/**
	 * @param dSORT
	 *            the dSORT to set
	 */
	public void setDSORT(String dSORT) {
		DSORT = dSORT;
	}

	/**
	 * @return the dAMOUNT
	 */
	public String getDAMOUNT() {
		return DAMOUNT;
	}

	/**
	 * @param dAMOUNT
	 *            the dAMOUNT to set
	 */
	public void setDAMOUNT(String dAMOUNT) {
		DAMOUNT = dAMOUNT;
	}

	/**
	 * @return the qDRINK
	 */
	public String getQDRINK() {
		return QDRINK;
	}

	/**
	 * @param qDRINK
	 *            the qDRINK to set
	 */
	public void setQDRINK(String qDRINK) {
		QDRINK = qDRINK;
	}

	/**
	 * @return the yDRINK
	 */
	public String getYDRINK() {
		return YDRINK;
	}

	/**
	 * @param yDRINK
	 *            the yDRINK to set
	 */
	public void setYDRINK(String yDRINK) {
		YDRINK = yDRINK;
	}

	/**
	 * @return the eNDAGE
	 */
	public String getENDAGE() {
		return ENDAGE;
	}

	/**
	 * @param eNDAGE
	 *            the eNDAGE to set
	 */
	public void setENDAGE(String eNDAGE) {
		ENDAGE = eNDAGE;
	}

}
