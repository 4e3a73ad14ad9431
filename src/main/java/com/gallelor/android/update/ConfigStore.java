/*
 * Maps ConfigEntity to and from one private SharedPreferences file named by Login1Activity.PREF,
 * with each key spelled exactly like its field. load starts from a fresh ConfigEntity and uses
 * each field's default as the fallback, so a key never saved reads back as that default. save puts
 * every field into one editor and calls apply, which returns before the write reaches disk. The
 * static loginName and password are not stored here.
 */
package com.gallelor.android.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallelor.android.ActiveMeeting7.Login1Activity;

/**
 * Loads and saves ConfigEntity in the preferences Login1Activity.PREF, one key per field.
 */
public class ConfigStore {

	public static ConfigEntity load(Context context) {
		SharedPreferences p = context.getSharedPreferences(Login1Activity.PREF, Context.MODE_PRIVATE);
		// The fresh entity supplies the fallbacks, so with empty preferences load returns the
		// plain defaults, for example bitrate 384 and resolution 640*480.
		ConfigEntity c = new ConfigEntity();
		c.autoConnect = p.getBoolean("autoConnect", c.autoConnect);
		c.liveucMode = p.getBoolean("liveucMode", c.liveucMode);
		c.appVersion = p.getInt("appVersion", c.appVersion);
		c.receiveProtocol = p.getInt("receiveProtocol", c.receiveProtocol);
		c.sendProtocol = p.getInt("sendProtocol", c.sendProtocol);
		c.globalSetting = p.getInt("globalSetting", c.globalSetting);
		// putString with a null value removes the key, so a resolution saved as null reads back as
		// 640*480.
		c.resolution = p.getString("resolution", c.resolution);
		c.frameRate = p.getInt("frameRate", c.frameRate);
		c.bitrate = p.getInt("bitrate", c.bitrate);
		c.qualityIndex = p.getInt("qualityIndex", c.qualityIndex);
		c.resolutionMode = p.getInt("resolutionMode", c.resolutionMode);
		c.modeIndex = p.getInt("modeIndex", c.modeIndex);
		c.profileIndex = p.getInt("profileIndex", c.profileIndex);
		c.sizeIndex = p.getInt("sizeIndex", c.sizeIndex);
		c.codecIndex = p.getInt("codecIndex", c.codecIndex);
		c.encodeEnabled = p.getBoolean("encodeEnabled", c.encodeEnabled);
		c.decodeEnabled = p.getBoolean("decodeEnabled", c.decodeEnabled);
		c.onOffEnabled = p.getBoolean("onOffEnabled", c.onOffEnabled);
		c.protocol = p.getInt("protocol", c.protocol);
		c.transportMode = p.getInt("transportMode", c.transportMode);
		c.audioMode = p.getBoolean("audioMode", c.audioMode);
		c.audioCodecIndex = p.getInt("audioCodecIndex", c.audioCodecIndex);
		c.audioProtocol = p.getInt("audioProtocol", c.audioProtocol);
		c.channelCount = p.getInt("channelCount", c.channelCount);
		return c;
	}

	public static void save(Context context, ConfigEntity c) {
		// A null entity writes nothing and leaves the stored values as they were.
		if (c == null) {
			return;
		}
		// Keys must match the names load uses; a key renamed on one side only reads back as its
		// default.
		context.getSharedPreferences(Login1Activity.PREF, Context.MODE_PRIVATE).edit()
				.putBoolean("autoConnect", c.autoConnect)
				.putBoolean("liveucMode", c.liveucMode)
				.putInt("appVersion", c.appVersion)
				.putInt("receiveProtocol", c.receiveProtocol)
				.putInt("sendProtocol", c.sendProtocol)
				.putInt("globalSetting", c.globalSetting)
				.putString("resolution", c.resolution)
				.putInt("frameRate", c.frameRate)
				.putInt("bitrate", c.bitrate)
				.putInt("qualityIndex", c.qualityIndex)
				.putInt("resolutionMode", c.resolutionMode)
				.putInt("modeIndex", c.modeIndex)
				.putInt("profileIndex", c.profileIndex)
				.putInt("sizeIndex", c.sizeIndex)
				.putInt("codecIndex", c.codecIndex)
				.putBoolean("encodeEnabled", c.encodeEnabled)
				.putBoolean("decodeEnabled", c.decodeEnabled)
				.putBoolean("onOffEnabled", c.onOffEnabled)
				.putInt("protocol", c.protocol)
				.putInt("transportMode", c.transportMode)
				.putBoolean("audioMode", c.audioMode)
				.putInt("audioCodecIndex", c.audioCodecIndex)
				.putInt("audioProtocol", c.audioProtocol)
				.putInt("channelCount", c.channelCount)
				.apply();
	}
}
