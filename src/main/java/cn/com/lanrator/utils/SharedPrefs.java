/*
 * Static helpers over one private preferences file. getPrefs opens the file, and each put, clear
 * or remove call makes a fresh editor and commits at once, so every call writes synchronously. The
 * singleton holds no state; the helpers work on the SharedPreferences passed in.
 */
package cn.com.lanrator.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	private static SharedPrefs instance = new SharedPrefs();
	public SharedPrefs() {

	}

	public static SharedPrefs getInstance() {
		if (instance == null) {
			instance = new SharedPrefs();
		}
		return instance;
	}

	private static final String PREFS_NAME = "IMM_IPHONE";

	
	/**
	 * 获取SharedPreferences
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 获取isFirst
	 * 
	 * @param setting
	 * @return
	 */
	public static boolean isFirstRun(SharedPreferences setting) {
		// A missing isFirst key reads as false.
		return setting.getBoolean("isFirst", false);
	}

	public static void putString(SharedPreferences setting, String key,
			String value) {
		SharedPreferences.Editor editor = setting.edit();
		editor.putString(key, value);
		// commit blocks until the write finishes and returns whether it succeeded; that result is
		// dropped here.
		editor.commit();
	}

	public static void putInt(SharedPreferences setting, String key, int value) {
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void putLong(SharedPreferences setting, String key, long value) {
		SharedPreferences.Editor editor = setting.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putFloat(SharedPreferences setting, String key,
			float value) {
		SharedPreferences.Editor editor = setting.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public static void putBoolean(SharedPreferences setting, String key,
			boolean value) {
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void clearAll(SharedPreferences setting) {
		// Removes every key in the file, not only ones this class wrote.
		setting.edit().clear().commit();
	}

	public static void remove2(SharedPreferences setting, String key) {
		setting.edit().remove(key).commit();
	}
}
