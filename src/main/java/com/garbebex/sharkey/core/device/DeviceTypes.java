/*
 * Maps device type numbers to the type codes the device server expects, and builds the JSON bind
 * record that carries such a code.
 */
package com.garbebex.sharkey.core.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备类型及其在设备服务器上的类型码
 */
public class DeviceTypes {

    /** 手环 */
    public static final int TYPE_BRACELET = 1;

    /**
     * 类型码；未知类型为 null
     */
    public static String getTypeCode(int deviceType) {
        // Only TYPE_BRACELET (1) has a code, "01"; any other number gives null.
        switch (deviceType) {
            case TYPE_BRACELET:
                return "01";
            default:
                return null;
        }
    }

    /**
     * 绑定信息（JSON 文本）
     */
    public static String buildBindInfo(String deviceSn, int deviceType, String deviceMac, String deviceName) {
        try {
            JSONObject info = new JSONObject();
            info.put("sn", deviceSn);
            // For an unknown type the code is null, and JSONObject.put with a null value removes
            // the key, so "type" is absent from the text; null sn, mac or name are dropped the
            // same way.
            info.put("type", getTypeCode(deviceType));
            info.put("mac", deviceMac);
            info.put("name", deviceName);
            return info.toString();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no catch block.
            throw new IllegalArgumentException(e);
        }
    }
}
