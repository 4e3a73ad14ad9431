/*
 * Wraps reminder entries as a list in PAGE under JkxResponseBase; the field stays null until
 * setPAGE is called.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxWisdomVoiceReminderResponseList extends JkxResponseBase {
	private ArrayList<JkxWisdomVoiceReminderResponse> PAGE;

	public ArrayList<JkxWisdomVoiceReminderResponse> getPAGE() {
		return PAGE;
	}

	public void setPAGE(ArrayList<JkxWisdomVoiceReminderResponse> pAGE) {
		PAGE = pAGE;
	}

}
