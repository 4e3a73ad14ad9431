/*
 * Groups one examination's details into fourteen separately typed sections, one field per section.
 * Each section object is set and returned by reference with no copying or checks, so any section
 * left unset reads back as null and callers must test each before use.
 */
package com.talbevan.client.rsp.obj;

/**
 * It does not extend JkxResponseBase, so it carries none of the base response fields.
 */
public class JkxQuanMinExaminationDetailResponse {
	
	/** 体检报告 */
	private EXAMREPORTRes EXAMREPORT;
	/** 生活指导 */
	private LIFERes LIFE;
	/** 常规检查 */
	private COMMONLYRes COMMONLY ;
	/** 住院病史 */
	private HOSPITALIZEDCASERes HOSPITALIZEDCASE;
	/** 健康评价 */
	private HEALTHPROBLEMRes HEALTHPROBLEM;
	/** 综合评价 */
	private EVALUATERes EVALUATE;
	/** 免疫接种 */
	private INOCULATERes INOCULATE;
	/** 健康指导 */
	private HEALTHGUIDERes HEALTHGUIDE;
	/** 会员信息 */
	private MEMBERRes MEMBER;
	/** 检测仪器 */
	private AUXILIARYRes AUXILIARY;
	/** 脏器或系统异常 */
	private VISCERARes VISCERA;
	/** 医生检查 */
	private PHYSICALRes PHYSICAL;
	/** 药医嘱内容 */
	private PHARMACYRes PHARMACY;
	/** 中医药名 */
	private CHINESEMEDICINERes CHINESEMEDICINE;
	
	/**
	 * Section getters return the held instance directly, so mutating the result changes this
	 * object.
	 */
	public EXAMREPORTRes getEXAMREPORT() {
		return EXAMREPORT;
	}


	public void setEXAMREPORT(EXAMREPORTRes eXAMREPORTRes) {
		EXAMREPORT = eXAMREPORTRes;
	}


	public LIFERes getLIFE() {
		return LIFE;
	}


	public void setLIFE(LIFERes lIFERes) {
		LIFE = lIFERes;
	}


	public COMMONLYRes getCOMMONLY() {
		return COMMONLY;
	}


	public void setCOMMONLY(COMMONLYRes cOMMONLYRes) {
		COMMONLY = cOMMONLYRes;
	}


	public HOSPITALIZEDCASERes getHOSPITALIZEDCASE() {
		return HOSPITALIZEDCASE;
	}


	public void setHOSPITALIZEDCASE(HOSPITALIZEDCASERes hOSPITALIZEDCASERes) {
		HOSPITALIZEDCASE = hOSPITALIZEDCASERes;
	}


	public HEALTHPROBLEMRes getHEALTHPROBLEM() {
		return HEALTHPROBLEM;
	}


	public void setHEALTHPROBLEM(HEALTHPROBLEMRes hEALTHPROBLEMRes) {
		HEALTHPROBLEM = hEALTHPROBLEMRes;
	}


	public EVALUATERes getEVALUATE() {
		return EVALUATE;
	}


	public void setEVALUATE(EVALUATERes eVALUATERes) {
		EVALUATE = eVALUATERes;
	}


	public INOCULATERes getINOCULATE() {
		return INOCULATE;
	}


	/**
	 * Unlike the other setters, this parameter is named after the field rather than its type; the
	 * behaviour is the same.
	 */
	public void setINOCULATE(INOCULATERes iNOCULATE) {
		INOCULATE = iNOCULATE;
	}


	public HEALTHGUIDERes getHEALTHGUIDE() {
		return HEALTHGUIDE;
	}


	public void setHEALTHGUIDE(HEALTHGUIDERes hEALTHGUIDERes) {
		HEALTHGUIDE = hEALTHGUIDERes;
	}


	/**
	 * Like every other section, the member section is null if it was never set.
	 */
	public MEMBERRes getMEMBER() {
		return MEMBER;
	}


	public void setMEMBER(MEMBERRes mEMBERRes) {
		MEMBER = mEMBERRes;
	}


	public AUXILIARYRes getAUXILIARY() {
		return AUXILIARY;
	}


	public void setAUXILIARY(AUXILIARYRes aUXILIARYRes) {
		AUXILIARY = aUXILIARYRes;
	}


	public VISCERARes getVISCERA() {
		return VISCERA;
	}


	public void setVISCERA(VISCERARes vISCERARes) {
		VISCERA = vISCERARes;
	}


	public PHYSICALRes getPHYSICAL() {
		return PHYSICAL;
	}


	public void setPHYSICAL(PHYSICALRes pHYSICALRes) {
		PHYSICAL = pHYSICALRes;
	}


	public PHARMACYRes getPHARMACY() {
		return PHARMACY;
	}


	public void setPHARMACY(PHARMACYRes pHARMACYRes) {
		PHARMACY = pHARMACYRes;
	}


	/**
	 * Last section accessor; adding a section means a new field plus a matching getter and setter
	 * pair following this pattern.
	 */
	public CHINESEMEDICINERes getCHINESEMEDICINE() {
		return CHINESEMEDICINE;
	}


	public void setCHINESEMEDICINE(CHINESEMEDICINERes cHINESEMEDICINERes) {
		CHINESEMEDICINE = cHINESEMEDICINERes;
	}
}
