/*
 * Holds three String values, NS_DOCTORSEQ, NS_PERIOD2 and NS_SN. It implements Serializable so it
 * can sit in the TIMES list of a serialized JkxHYPeriodResponse.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxHYChildPeriodResponse extends JkxResponseBase implements Serializable {
	private String NS_DOCTORSEQ;
	private String NS_PERIOD2;
	private String NS_SN;

	public String getNS_DOCTORSEQ() {
		return NS_DOCTORSEQ;
	}

	public void setNS_DOCTORSEQ(String NS_DOCTORSEQ) {
		this.NS_DOCTORSEQ = NS_DOCTORSEQ;
	}

	public String getNS_PERIOD2() {
		return NS_PERIOD2;
	}

	public void setNS_PERIOD2(String NS_PERIOD2) {
		this.NS_PERIOD2 = NS_PERIOD2;
	}

	public String getNS_SN() {
		return NS_SN;
	}

	public void setNS_SN(String NS_SN) {
		this.NS_SN = NS_SN;
	}

}
