/*
 * Holds an ID and CONTENT string pair. It implements IPickerViewData by returning CONTENT as the
 * picker text and ID from both id methods.
 */
package com.talbevan.client.rsp.obj;

import com.talbevan.client.view.pickerview.IPickerViewData;

public class JkxCancelSignReasonResponse extends JkxResponseBase implements IPickerViewData{
	
	private String ID;
	private String CONTENT;
	
	public JkxCancelSignReasonResponse() {
		
	}	
	
	/**
	 * The parameters provinceId and provinceName set ID and CONTENT respectively.
	 */
	public JkxCancelSignReasonResponse(String provinceId, String provinceName) {
		this.ID = provinceId;
		this.CONTENT = provinceName;
	}

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}


	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String value) {
		this.CONTENT = value;
	}

	@Override
	public String getPickerViewText() {
		return this.CONTENT;
	}

	@Override
	public String getPickerViewId() {
		return this.ID;
	}

	/**
	 * Both id accessors are overrides that return ID, so either spelling yields the same value.
	 */
	@Override
	public String getPickerViewID() {
		return this.ID;
	}

}
