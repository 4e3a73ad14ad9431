/*
 * Stand-in for the bracelet SDK's device-validity request to the vendor device server (a host);
 * answered by the in-memory DeviceServer.
 */
package com.garbebex.sharkey.core.server.request.device;

public class CheckRequester {
    public static String request(String deviceType, String deviceSn, String mobile) {
        return DeviceServer.check(deviceType, deviceSn, mobile);
    }
}
