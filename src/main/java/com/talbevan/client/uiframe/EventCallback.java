/*
 * Defines the single method views use to report a numbered event and an optional payload to their
 * owner.
 */
package com.talbevan.client.uiframe;

public interface EventCallback {

	public void onCallback(int event,Object object);
	
}
