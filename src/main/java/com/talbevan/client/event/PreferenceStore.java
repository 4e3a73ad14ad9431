/*
 * Persists small app state objects in SharedPreferences, using one preferences file per group
 * named after the group key. saveItem and loadItem take a key such as "key_login" and dispatch to
 * the private save and load pair for that group. That pair maps the fields of LoginInfo,
 * LocationInfo, MessageInfo, CarCount, BannerInfo or CountHolder to the entry keys declared below.
 * Each load builds a new object and fills missing entries with fixed defaults.
 */
package com.talbevan.client.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbevan.client.JkxApp;

public class PreferenceStore {

	private static PreferenceStore instance;
	
	private Context context;
	
	/**
	 * The context is used only when no instance exists yet. Later calls get the first instance,
	 * whatever context they pass.
	 */
	@Deprecated
	public static PreferenceStore getInstance(Context context) { 
		
		if(instance == null) {
			instance = new PreferenceStore(context);
		}
		
		return instance;
	}
	
	/**
	 * Builds the instance from the JkxApp object when none exists yet.
	 */
	public static PreferenceStore getInstance() { 
		
		if(instance == null) {
			instance = new PreferenceStore(JkxApp.getInstance());
		}
		
		return instance;
	}	
	
	private PreferenceStore(Context context) {
		this.context = context;
	}
	
	// key
	private final String userNameKey = "key_login_user_name";
	/**
	 * Entry names inside the key_login file. The group key names the file, and these names pick
	 * the entries in it.
	 */
	private final String idCardKey = "key_login_id_card";
	private final String passwordKey = "key_login_password";
	private final String rememberKey = "key_login_rember";
	private final String fingerKey = "key_login_finger";
	
	private final String supportChatKey = "key_login_is_supportchat";
	private final String loginTimeKey = "key_login_time";
	
	/**
	 * Entries of the key_message file. carCountKey below lives in the separate key_car_count file.
	 */
	private final String messageSizeKey = "key_message_size"; 
	private final String messageOpenKey = "key_message_isopen";
	private final String newMessageKey = "key_is_new_message";
	private final String carCountKey = "key_car_count";

	/**
	 * Banner entry names. The same names are used in both the key_banner_image and
	 * key_banner_images files, which are separate.
	 */
	private final String bannerNameKey = "key_banner_name";
	private final String bannerUrlKey = "key_banner_url";
	private final String bannerTitleKey = "key_banner_title";
	private final String sha1Key = "apk_sha1_value";
	
	/**
	 * versionInfoKey belongs to the key_version file, and the three after it belong to
	 * key_location.
	 */
	private final String versionInfoKey = "key_version_info";
	private final String longitudeKey = "longlatitude";
	private final String latitudeKey = "lattitude";
	private final String cityKey = "locationCity"; 
	
	/**
	 * 保存数据: 通过属性得到key, 然后调用对应的save方法
	 * @param state 要保存的数据
	 */
	public void saveItem(AppState state) {
		
		// A null state is ignored. For a non-null state, the string value picks the group, and a
		// value that matches none of the seven branches stores nothing.
		if(null == state) 
			return;
		
		String key = state.getStringValue();
		
		if(key.equals("key_login")) {
			
			saveLogin(key, state.getObjectValue());
		} else if(key.equals("key_location")) {
			
			saveLocation(key, state.getObjectValue());
		} else if(key.equals("key_message")) {
			
			saveMessage(key, state.getObjectValue());
		} else if(key.equals("key_version")) {
			
			saveVersion(key, state.getObjectValue());
		} else if(key.equals("key_car_count")) {
		
			saveCarCount(key, state.getObjectValue());
		} else if(key.equals("key_banner_image")) {
			
			// Both banner keys share saveBanner, but the key also names the preferences file, so
			// each keeps its own banner data.
			saveBanner(key, state.getObjectValue());
		} else if(key.equals("key_banner_images")) {
			
			saveBanner(key, state.getObjectValue());
		}
	}
	
	/**
	 * 根据key得到对应的数据对象
	 * @param key 数据的key
	 * @return 数据对象, 未知的key返回null
	 */
	public Object loadItem(String key) {

		Object ret = null;
		
		// A null, empty or all-blank key returns null before any preferences file is opened. An
		// unknown key also falls through to null.
		if(key == null || key.trim().length() < 1) {
			return ret;
		}
		
		if(key.equals("key_login")) {
			
			ret = loadLogin(key);
		} else if(key.equals("key_location")) {
			
			ret = loadLocation(key);
		} else if(key.equals("key_message")) {
			
			ret = loadMessage(key);
		} else if(key.equals("key_version")) {
			
			ret = loadVersion(key);
		} else if(key.equals("key_car_count")) {
			
			ret = loadCarCount(key);
		} else if(key.equals("key_banner_image")) {
			
			ret = loadBanner(key);
		} else if(key.equals("key_banner_images")) {
			
			ret = loadBanner(key);
		}
		
		return ret;
	}
	
	/**
	 * 保存用户数据到SharedPreferences中
	 */
	private void saveLogin(String key,Object value) {
		
		if(null == value) 
			return;
		
		// The cast expects the key_login state to carry a LoginInfo, and any other type throws
		// ClassCastException here.
		LoginInfo info = (LoginInfo)value;
		
		// Each group uses its own private preferences file, named by the same key that chose the
		// branch in saveItem.
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		String userName = info.getUserName();
		String idCard = info.getIdCard();
		String finger = info.getFinger();
		String password = info.getPassword();
		
		boolean isRemember = info.isRemember();
		String loginTime = info.getLoginTime();
		String supportChat = info.getSupportChat(); 
			
		// A null or blank user name or id card is not written, so the value saved earlier stays in
		// place.
		if(userName != null && userName.trim().length() > 0)
			spf.edit().putString(userNameKey, userName).apply();
		
		if(idCard != null && idCard.trim().length() > 0)
			spf.edit().putString(idCardKey, idCard).apply();
		
		// The other fields are written even when null, each with its own apply. putString with
		// null removes that entry, so the next load sees its default.
		spf.edit().putString(fingerKey, finger).apply();
		
		spf.edit().putString(passwordKey, password).apply();
		
		spf.edit().putBoolean(rememberKey, isRemember).apply();
		
		spf.edit().putString(supportChatKey, supportChat).apply();
		
		spf.edit().putString(loginTimeKey, loginTime).apply();
	}
	
	/**
	 * 从SharedPreferences中取出保存的用户数据
	 */
	private LoginInfo loadLogin(String key) {
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);

		// Missing entries come back as null for name, id card, password and login time, as "0" for
		// finger and supportChat, and as false for remember.
		String userName = spf.getString(userNameKey, null);
		String idCard = spf.getString(idCardKey, null);
		String password = spf.getString(passwordKey, null);
		String finger = spf.getString(fingerKey, "0");
		
		boolean isRemember = spf.getBoolean(rememberKey, false);
		String supportChat = spf.getString(supportChatKey, "0");
		String loginTime=spf.getString(loginTimeKey, null);
		
		LoginInfo info = new LoginInfo();
		
		info.setRemember(isRemember);
		
		if(userName != null && userName.trim().length() > 0)
			info.setUserName(userName);
		
		if(idCard != null && idCard.trim().length() > 0)
			info.setIdCard(idCard);
		
		// A blank stored password is treated like a missing one, so getPassword returns null
		// rather than whitespace.
		if(password != null && password.trim().length() > 0)
			info.setPassword(password);
		
		info.setLoginTime(loginTime);
		info.setFinger(finger);
		info.setSupportChat(supportChat);
		return info;
	}
	
	private void saveMessage(String key,Object value) {
		
		if(null == value) 
			return;
		
		MessageInfo info = (MessageInfo)value;
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		int size = info.getSize();
		String openState = info.getOpenState();
		boolean isNewMessage = info.isNewMessage();		
		
		// All three values go through one editor and one apply, so they are stored together, not
		// one at a time as in saveLogin.
		SharedPreferences.Editor editor = spf.edit();
		editor.putString(messageOpenKey, openState);
		editor.putInt(messageSizeKey, size);
		editor.putBoolean(newMessageKey, isNewMessage);
		editor.apply();
	}
	
	/**
	 * Defaults when nothing was saved are size 0, openState "0" and isNewMessage false.
	 */
	private MessageInfo loadMessage(String key) {
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);

		int size = spf.getInt(messageSizeKey, 0);
		String openState = spf.getString(messageOpenKey, "0");
		boolean isNewMessage = spf.getBoolean(newMessageKey, false);		
		
		MessageInfo info = new MessageInfo();
		info.setSize(size);
		info.setOpenState(openState);
		info.setNewMessage(isNewMessage);
		
		return info;
	}	
	
	/**
	 * Stores the count in the key_car_count file, and loadCarCount reads 0 when it was never
	 * saved.
	 */
	private void saveCarCount(String key,Object value) {
		
		if(null == value) 
			return;
		
		CarCount info = (CarCount)value;
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		int count = info.getCount();
		
		spf.edit().putInt(carCountKey, count).apply();
	}
	
	private CarCount loadCarCount(String key) {
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		int count = spf.getInt(carCountKey, 0);
		
		CarCount info = new CarCount();
		info.setCount(count);
		
		return info;
	}
	
	/**
	 * Writes all five banner fields with separate apply calls. The count uses the literal entry
	 * name "KEY_BANNER_COUNT" rather than a field like the others.
	 */
	private void saveBanner(String key,Object value) {
		
		if(null == value) 
			return;
		
		BannerInfo info = (BannerInfo)value;
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		String name = info.getName();
		String url = info.getUrl();
		String title = info.getTitle();
		String sha1 = info.getSha1Value();
		int count = info.getCount();
		spf.edit().putString(bannerNameKey, name).apply();
		spf.edit().putString(bannerUrlKey, url).apply();
		spf.edit().putString(bannerTitleKey, title).apply();
		spf.edit().putInt("KEY_BANNER_COUNT", count).apply();
		spf.edit().putString(sha1Key, sha1).apply();
	}
	
	/**
	 * Defaults when nothing was saved are name "NO", url and title "NO#NO#NO", sha1 empty and
	 * count 0.
	 */
	private BannerInfo loadBanner(String key) {
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		String name = spf.getString(bannerNameKey, "NO");
		String url = spf.getString(bannerUrlKey, "NO#NO#NO");	
		String title = spf.getString(bannerTitleKey, "NO#NO#NO");
		String sha1 = spf.getString(sha1Key, "");
		
		int count = spf.getInt("KEY_BANNER_COUNT", 0);
		
		BannerInfo info = new BannerInfo();
		info.setName(name);
		info.setUrl(url);
		info.setTitle(title);
		info.setCount(count);
		info.setSha1Value(sha1);
		return info;
	}
	
	private void saveVersion(String key,Object value) {
		
		if(null == value) 
			return;
		
		CountHolder info = (CountHolder)value;
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		int count = info.getCount();
		
		spf.edit().putInt(versionInfoKey, count).apply();
	}
	
	private CountHolder loadVersion(String key) {
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		// The default is -1, so a missing entry and a stored 0 give different results.
		int count = spf.getInt(versionInfoKey, -1);
		
		CountHolder info = new CountHolder();
		info.setCount(count);		
		
		return info;		
	}
	
	/**
	 * Writes longitude, latitude and city with separate applies. A null value removes that entry,
	 * so it loads as "".
	 */
	private void saveLocation(String key,Object value) {
		
		if(null == value) 
			return;
		
		LocationInfo info = (LocationInfo)value;
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		String longitude = info.getLongitude();
		String latitude = info.getLatitude();
		
		String city = info.getCity();
		
		spf.edit().putString(longitudeKey, longitude).apply();
		spf.edit().putString(latitudeKey, latitude).apply();
		spf.edit().putString(cityKey, city).apply();
	}

	/**
	 * Missing entries load as empty strings, never null.
	 */
	private LocationInfo loadLocation(String key) {
		
		SharedPreferences spf = this.context.getSharedPreferences(key, Context.MODE_PRIVATE);
		
		String longitude = spf.getString(longitudeKey, "");
		String latitude = spf.getString(latitudeKey, "");
		
		String city = spf.getString(cityKey, "");
		
		LocationInfo info = new LocationInfo();
		info.setLongitude(longitude);
		info.setLatitude(latitude);
		info.setCity(city);
		
		return info;
	}	
}
