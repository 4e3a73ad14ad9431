/*
 * Accumulates JkxAlreadySelectedQRRes items in PAGE. Despite its name, setPAGE takes one item and
 * appends it, ignoring null, so getPAGE stays null until a first item arrives.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxAlreadySelectedQRResList extends JkxResponseBase {
	private ArrayList<JkxAlreadySelectedQRRes> PAGE;

	public ArrayList<JkxAlreadySelectedQRRes> getPAGE() {
		return PAGE;
	}

	public void setPAGE(JkxAlreadySelectedQRRes tmp) {
		if (null == tmp) {
			return;
		}
		if (null == PAGE) {
			PAGE = new ArrayList<JkxAlreadySelectedQRRes>();
		}
		PAGE.add(tmp);
	}

}
