/*
 * Groups three sub-objects: MOTION, ORALCAVITY and VISION. Each is null until set, and each getter
 * returns the stored reference itself, so a caller must null-check a section before reading
 * VISION's strings or the others' contents.
 */
package com.talbevan.client.rsp.obj;

public class VISCERARes {
	private MOTIONRes MOTION;
	private ORALCAVITYRes ORALCAVITY;
	private VISIONRes VISION;

	public MOTIONRes getMOTION() {
		return MOTION;
	}

	public void setMOTION(MOTIONRes MOTION) {
		this.MOTION = MOTION;
	}

	public ORALCAVITYRes getORALCAVITY() {
		return ORALCAVITY;
	}

	public void setORALCAVITY(ORALCAVITYRes ORALCAVITY) {
		this.ORALCAVITY = ORALCAVITY;
	}

	public VISIONRes getVISION() {
		return VISION;
	}

	public void setVISION(VISIONRes VISION) {
		this.VISION = VISION;
	}

}
