/*
 * Stand-in for the bracelet SDK's unbind request to the vendor device server (a host); answered by
 * the in-memory DeviceServer.
 */
package com.garbebex.sharkey.core.server.request.device;

public class UnbindRequester {
    public static String request(String deviceType, String deviceSn, String mobile) {
        return DeviceServer.unbind(deviceType, deviceSn, mobile);
    }
}
