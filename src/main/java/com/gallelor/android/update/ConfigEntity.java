package com.gallelor.android.update;

/**
 * The meeting client's settings, one field per setting; ConfigStore keeps them.
 */
public class ConfigEntity {
	/** Login name and password of the last login through a link. */
	public static String loginName = "";
	public static String password = "";

	/** Connect as soon as the login screen opens. */
	public boolean autoConnect = false;
	/** Log in to the liveuc server rather than an activemeeting server. */
	public boolean liveucMode = false;
	/** 0 asks for protocol version 2, 1 for version 1. */
	public int appVersion = 0;
	/** 0 TCP, 1 UDP, for media received and sent. */
	public int receiveProtocol = 0;
	public int sendProtocol = 0;
	public int globalSetting = 0;

	// video
	public String resolution = "640*480";
	public int frameRate = 15;
	/** kbps */
	public int bitrate = 384;
	public int qualityIndex = 0;
	public int resolutionMode = 0;
	public int modeIndex = 0;
	public int profileIndex = 0;
	public int sizeIndex = 0;
	public int codecIndex = 0;
	public boolean encodeEnabled = true;
	public boolean decodeEnabled = true;
	public boolean onOffEnabled = false;
	/** 0 TCP, 1 UDP for video; transportMode adds 2 for the third mode. */
	public int protocol = 0;
	public int transportMode = 0;

	// audio
	public boolean audioMode = false;
	public int audioCodecIndex = 0;
	public int audioProtocol = 0;
	public int channelCount = 4;
}
