/*
 * Four device-server calls keyed by serial number, device type and mobile number, each returning
 * the server's answer code in a SerRes. Per the interface note, the device type must be one that
 * DeviceTypes gives a code for.
 */
package com.garbebex.sharkey.sdk.api.ser;

import com.garbebex.sharkey.sdk.api.ser.bean.SerRes;

/**
 * 设备服务器接口：校验、上报、解绑、绑定；参数为空或设备类型未知时抛出 IllegalArgumentException
 */
public interface ISharkeySerApi {

    SerRes checkDeviceValidity(String deviceSn, int deviceType, String mobile);

    SerRes deviceInfoUpload(String deviceSn, int deviceType, String mobile, int batteryRemain, String deviceMac);

    SerRes unbindDevice(String deviceSn, int deviceType, String mobile);

    SerRes bindDevice(String deviceSn, int deviceType, String mobile, String deviceMac, String deviceName);
}
