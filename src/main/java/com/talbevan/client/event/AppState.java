/*
 * Plain holder with a string slot and an arbitrary object slot. It also declares a set of string
 * key constants, which the class itself never reads or compares.
 */
package com.talbevan.client.event;

public class AppState {
	public static final String KEY_LOGIN = "key_login";
	public static final String KEY_MESSAGE = "key_message";
	public static final String KEY_VERSION = "key_version";
	public static final String KEY_CAR_COUNT = "key_car_count";
	public static final String KEY_BANNER_IMAGE = "key_banner_image";
	public static final String KEY_BANNER_IMAGES = "key_banner_images";
	public static final String KEY_LOCATION = "key_location";
	private String stringValue;
	/**
	 * Untyped, so readers must cast it to the type the sender stored.
	 */
	private Object objectValue;

	public Object getObjectValue() {
		return objectValue;
	}

	public void setObjectValue(Object objectValue) {
		this.objectValue = objectValue;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}
}
