/*
 * Holds a single QUERY_TYPE string behind a plain getter and setter; it is null until set and is
 * never checked against any set of values.
 */
package com.talbevan.client.rqt.obj;

/**
 * @ClassName: JkxMemberSignRecordRequest
 */
public class JkxMemberSignRecordRequest extends JkxRequsetBase {

	private String QUERY_TYPE;

	public String getQUERY_TYPE() {
		return QUERY_TYPE;
	}

	public void setQUERY_TYPE(String qUERY_TYPE) {
		QUERY_TYPE = qUERY_TYPE;
	}

}
