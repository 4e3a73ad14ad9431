/*
 * Stand-in for the bracelet SDK's bind request to the vendor device server (a host); answered by
 * the in-memory DeviceServer.
 */
package com.garbebex.sharkey.core.server.request.device;

public class BindRequester {
    public static String request(String deviceType, String deviceSn, String mobile, String bindInfo) {
        return DeviceServer.bind(deviceType, deviceSn, mobile);
    }
}
