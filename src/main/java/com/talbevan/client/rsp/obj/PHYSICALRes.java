/*
 * Groups thirteen result objects, one per field, with a plain getter and setter for each; nothing
 * is computed or checked. PULSE, SCLERA and SKIN hold the single-string types defined alongside,
 * so reading one of those values takes two steps, for example getPULSE().getPULSE(). A getter
 * returns whatever reference was last set, so a caller must null-check each level before reading a
 * value.
 */
package com.talbevan.client.rsp.obj;

/**
 * No constructor is declared, so the implicit one leaves all thirteen fields null, and a sender
 * that fills only some sections leaves the rest null.
 */
public class PHYSICALRes {
	/**
	 * Fields are independent; setting one never touches another.
	 */
	private ABDOMENRes ABDOMEN;
	private ANUSRes ANUS;
	private BREASTRes BREAST;
	private EDEMARes EDEMA;
	private EYEBOTTOMRes EYEBOTTOM;
	private GYNAECOLOGYRes GYNAECOLOGY;
	private HEARTRes HEART;
	private LUNGRes LUNG;
	private LYMPHRes LYMPH;
	private OTHERRes OTHER;
	private PULSERes PULSE;
	private SCLERARes SCLERA;
	private SKINRes SKIN;

	public ABDOMENRes getABDOMEN() {
		return ABDOMEN;
	}

	public void setABDOMEN(ABDOMENRes ABDOMEN) {
		this.ABDOMEN = ABDOMEN;
	}

	public ANUSRes getANUS() {
		return ANUS;
	}

	public void setANUS(ANUSRes ANUS) {
		this.ANUS = ANUS;
	}

	public BREASTRes getBREAST() {
		return BREAST;
	}

	public void setBREAST(BREASTRes BREAST) {
		this.BREAST = BREAST;
	}

	public EDEMARes getEDEMA() {
		return EDEMA;
	}

	public void setEDEMA(EDEMARes EDEMA) {
		this.EDEMA = EDEMA;
	}

	public EYEBOTTOMRes getEYEBOTTOM() {
		return EYEBOTTOM;
	}

	public void setEYEBOTTOM(EYEBOTTOMRes EYEBOTTOM) {
		this.EYEBOTTOM = EYEBOTTOM;
	}

	public GYNAECOLOGYRes getGYNAECOLOGY() {
		return GYNAECOLOGY;
	}

	public void setGYNAECOLOGY(GYNAECOLOGYRes GYNAECOLOGY) {
		this.GYNAECOLOGY = GYNAECOLOGY;
	}

	public HEARTRes getHEART() {
		return HEART;
	}

	public void setHEART(HEARTRes HEART) {
		this.HEART = HEART;
	}

	public LUNGRes getLUNG() {
		return LUNG;
	}

	public void setLUNG(LUNGRes LUNG) {
		this.LUNG = LUNG;
	}

	public LYMPHRes getLYMPH() {
		return LYMPH;
	}

	public void setLYMPH(LYMPHRes LYMPH) {
		this.LYMPH = LYMPH;
	}

	public OTHERRes getOTHER() {
		return OTHER;
	}

	public void setOTHER(OTHERRes OTHER) {
		this.OTHER = OTHER;
	}

	public PULSERes getPULSE() {
		return PULSE;
	}

	public void setPULSE(PULSERes PULSE) {
		this.PULSE = PULSE;
	}

	public SCLERARes getSCLERA() {
		return SCLERA;
	}

	public void setSCLERA(SCLERARes SCLERA) {
		this.SCLERA = SCLERA;
	}

	public SKINRes getSKIN() {
		return SKIN;
	}

	public void setSKIN(SKINRes SKIN) {
		this.SKIN = SKIN;
	}

}
