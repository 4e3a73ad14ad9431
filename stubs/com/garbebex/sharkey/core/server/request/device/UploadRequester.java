/*
 * Stand-in for the bracelet SDK's device-info upload to the vendor device server (a host); answered
 * by the in-memory DeviceServer (accepted for a device bound to the mobile).
 */
package com.garbebex.sharkey.core.server.request.device;

public class UploadRequester {
    public static String request(String deviceType, String deviceSn, String mobile, String batteryRemain, String deviceMac) {
        return DeviceServer.upload(deviceType, deviceSn, mobile);
    }
}
