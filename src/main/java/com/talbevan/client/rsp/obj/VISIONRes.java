/*
 * Holds four strings, left and right for VISION and for VISION_J, with plain accessors. No value
 * is parsed or compared, so the two pairs are independent, any of the four may be null, and a
 * caller must convert the text before doing any numeric comparison.
 */
package com.talbevan.client.rsp.obj;

public class VISIONRes {
	private String VISION_J_LEFT;
	private String VISION_J_RIGHT;
	private String VISION_LEFT;
	private String VISION_RIGHT;

	public String getVISION_J_LEFT() {
		return VISION_J_LEFT;
	}

	public void setVISION_J_LEFT(String VISION_J_LEFT) {
		this.VISION_J_LEFT = VISION_J_LEFT;
	}

	public String getVISION_J_RIGHT() {
		return VISION_J_RIGHT;
	}

	public void setVISION_J_RIGHT(String VISION_J_RIGHT) {
		this.VISION_J_RIGHT = VISION_J_RIGHT;
	}

	public String getVISION_LEFT() {
		return VISION_LEFT;
	}

	public void setVISION_LEFT(String VISION_LEFT) {
		this.VISION_LEFT = VISION_LEFT;
	}

	public String getVISION_RIGHT() {
		return VISION_RIGHT;
	}

	public void setVISION_RIGHT(String VISION_RIGHT) {
		this.VISION_RIGHT = VISION_RIGHT;
	}

}
