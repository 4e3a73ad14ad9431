package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class HISTORYResponse {

    private String MEMBER_ID;
    private String IS_POPUPOUT;
    private String TIME_SCOPE;
    private String ID;
    private String DATE_TYPE;
    private String TEST_TYPE;
    private String TYPE;
    /**
     * Null until the first non-null advice is added. No method replaces or clears the list.
     */
    private ArrayList<ADVICEResponse> ADVICEList;
	
	
	/**
	 * @return the mEMBER_ID
	 */
	public String getMEMBER_ID() {
		return MEMBER_ID;
	}
	/**
	 * @param mEMBER_ID the mEMBER_ID to set
	 */
	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}
	/**
	 * @return the iS_POPUPOUT
	 */
	public String getIS_POPUPOUT() {
		return IS_POPUPOUT;
	}
	/**
	 * @param iS_POPUPOUT the iS_POPUPOUT to set
	 */
	public void setIS_POPUPOUT(String iS_POPUPOUT) {
		IS_POPUPOUT = iS_POPUPOUT;
	}
	/**
	 * @return the tIME_SCOPE
	 */
	public String getTIME_SCOPE() {
		return TIME_SCOPE;
	}
	/**
	 * @param tIME_SCOPE the tIME_SCOPE to set
	 */
	public void setTIME_SCOPE(String tIME_SCOPE) {
		TIME_SCOPE = tIME_SCOPE;
	}
	/**
	 * @return the iD
	 */
	public String getID() {
		return ID;
	}
	/**
	 * @param iD the iD to set
	 */
	public void setID(String iD) {
		ID = iD;
	}
	/**
	 * @return the dATE_TYPE
	 */
	public String getDATE_TYPE() {
		return DATE_TYPE;
	}
	/**
	 * @param dATE_TYPE the dATE_TYPE to set
	 */
	public void setDATE_TYPE(String dATE_TYPE) {
		DATE_TYPE = dATE_TYPE;
	}
	/**
	 * @return the tEST_TYPE
	 */
	public String getTEST_TYPE() {
		return TEST_TYPE;
	}
	/**
	 * @param tEST_TYPE the tEST_TYPE to set
	 */
	public void setTEST_TYPE(String tEST_TYPE) {
		TEST_TYPE = tEST_TYPE;
	}
	/**
	 * @return the type
	 */
	public String getTYPE() {
		return TYPE;
	}
	/**
	 * @param type the type to set
	 */
	public void setTYPE(String type) {
		this.TYPE = type;
	}
	/**
	 * @return the advicelist
	 */
	public ArrayList<ADVICEResponse> getADVICEList() {
		// Returns the live list, not a copy, so changes made by callers affect this object. The
		// result may be null.
		return ADVICEList;
	}
	/**
	 * Appends one advice to the list, creating the list if needed; null is ignored.
	 * @param advice the advice to add
	 */
	public void setADVICEList(ADVICEResponse advice) {
		if(advice==null)
			return;
		// The list is created on the first add. Duplicates are kept, and order follows the order
		// of the calls.
		if(ADVICEList == null){
			ADVICEList = new ArrayList<ADVICEResponse>();
		}
		ADVICEList.add(advice);
	}

    
}
