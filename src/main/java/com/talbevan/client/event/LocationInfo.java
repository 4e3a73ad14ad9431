/*
 * Holds longitude, latitude and city as strings. PreferenceStore saves them in the key_location
 * preferences and loads an empty string for any missing one.
 */
package com.talbevan.client.event;

public class LocationInfo {

	private String longitude;
	
	private String latitude;
	
	private String city;
	
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
}
