/*
 * Lazily created singleton that gives four device server operations: validity check, info upload,
 * unbind and bind. Each method first validates its arguments, throwing IllegalArgumentException
 * for any that fail after logging them, and maps the int device type to a code string through
 * DeviceTypes.getTypeCode. It then calls the matching requester and stores the returned response
 * code in a new SerRes. Any Throwable from the request step is logged and swallowed, so the caller
 * still gets a SerRes, just one whose setRes was never called.
 */
package com.garbebex.sharkey.sdk.api.ser;

import com.garbebex.sharkey.core.server.request.device.BindRequester;
import com.garbebex.sharkey.core.server.request.device.CheckRequester;
import com.garbebex.sharkey.core.server.request.device.UnbindRequester;
import com.garbebex.sharkey.core.server.request.device.UploadRequester;
import com.garbebex.sharkey.core.device.DeviceTypes;
import com.garbebex.sharkey.utils.NumberCodec;
import com.garbebex.sharkey.sdk.api.ser.bean.SerRes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharkeySerApiImpl implements ISharkeySerApi {
	/**
	 * Stays null until the first getInstance call and then holds the one instance that every later
	 * call returns.
	 */
	private static ISharkeySerApi api = null;
	private static final Logger LOGGER = LoggerFactory.getLogger(SharkeySerApiImpl.class.getSimpleName());
	/**
	 * Dedicated monitor for creating the singleton, so construction never locks on the class
	 * object.
	 */
	private static final Object LOCK = new Object();

	private SharkeySerApiImpl() {
		super();
	}

	/**
	 * Checks the instance once without the lock and again inside it, so two threads racing on the
	 * first call do not each build an instance.
	 */
	public static ISharkeySerApi getInstance() {
		if (api == null) {
			synchronized (LOCK) {
				if (api == null) {
					api = new SharkeySerApiImpl();
				}
			}
		}
		return api;
	}

	@Override
	public SerRes checkDeviceValidity(String deviceSn, final int deviceType, String mobile) {
		SerRes res = new SerRes();
		/********************************************* 接口参数校验   Start ****************************************************/
		if (deviceSn == null || deviceSn.length() == 0) {
			LOGGER.error("Illegal deviceSn is null");
			throw new IllegalArgumentException("deviceSn is null");
		}
		// A null code means DeviceTypes does not know the int type, and the argument is rejected
		// before any request is made.
		String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
		if (deviceTypeStr == null) {
			LOGGER.error("Illegal deviceType: " + deviceType);
			throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
		}
		if (mobile == null || mobile.length() == 0) {
			LOGGER.error("Illegal mobile is null");
			throw new IllegalArgumentException("mobile is null");
		}
		/********************************************* 接口参数校验   End *******************************************************/

		try {
			// Only this call and setRes are inside the try, so validation failures reach the
			// caller as exceptions while request failures do not.
			String respCode = CheckRequester.request(deviceTypeStr, deviceSn, mobile);
			// The response code is logged at error level on success too, so every call leaves a
			// log line.
			LOGGER.error("sdkCheckDeviceValidity respCode:" + respCode);
			res.setRes(respCode);
		} catch (Throwable ex) {
			LOGGER.error("sdkCheckDeviceValidity exp,{}", ex);
		}
		return res;
	}

	@Override
	public SerRes deviceInfoUpload(String deviceSn, final int deviceType, String mobile, int batteryRemain, final String deviceMac) {
		SerRes res = new SerRes();
		/********************************************* 接口参数校验   Start ****************************************************/
		if (deviceSn == null || deviceSn.length() == 0) {
			LOGGER.error("Illegal deviceSn is null");
			throw new IllegalArgumentException("deviceSn is null");
		}
		String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
		if (deviceTypeStr == null) {
			LOGGER.error("Illegal deviceType: " + deviceType);
			throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
		}
		if (mobile == null || mobile.length() == 0) {
			LOGGER.error("Illegal mobile is null");
			throw new IllegalArgumentException("mobile is null");
		}
		/********************************************* 接口参数校验   End *******************************************************/

		try {
			// The battery level goes through NumberCodec.encode, because the requester takes a
			// string rather than the raw int.
			String batteryRemainStr = NumberCodec.encode(batteryRemain);
			String respCode = UploadRequester.request(deviceTypeStr, deviceSn, mobile, batteryRemainStr, deviceMac);
			LOGGER.error("sdkDeviceInfoUpload respCode:" + respCode);
			res.setRes(respCode);
		} catch (Throwable ex) {
			LOGGER.error("sdkDeviceInfoUpload exp,{}", ex);
		}

		return res;
	}

	@Override
	public SerRes unbindDevice(String deviceSn, final int deviceType, String mobile) {
		SerRes res = new SerRes();
		/********************************************* 接口参数校验   Start ****************************************************/
		if (deviceSn == null || deviceSn.length() == 0) {
			LOGGER.error("Illegal deviceSn is null");
			throw new IllegalArgumentException("deviceSn is null");
		}
		String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
		if (deviceTypeStr == null) {
			LOGGER.error("Illegal deviceType: " + deviceType);
			throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
		}
		if (mobile == null || mobile.length() == 0) {
			LOGGER.error("Illegal mobile is null");
			throw new IllegalArgumentException("mobile is null");
		}
		/********************************************* 接口参数校验   End *******************************************************/

		try {
			// Unbind needs the same three identifying values as the validity check, and a request
			// failure is reported only in the log.
			String respCode = UnbindRequester.request(deviceTypeStr, deviceSn, mobile);
			LOGGER.error("sdkUnbindDevice respCode:" + respCode);
			res.setRes(respCode);
		} catch (Throwable ex) {
			LOGGER.error("sdkUnbindDevice exp,{}", ex);
		}
		return res;
	}

	@Override
	public SerRes bindDevice(String deviceSn, final int deviceType, String mobile, String deviceMac, String deviceName) {
		SerRes res = new SerRes();
		/********************************************* 接口参数校验   Start ****************************************************/
		if (deviceSn == null || deviceSn.length() == 0) {
			LOGGER.error("Illegal deviceSn is null");
			throw new IllegalArgumentException("deviceSn is null");
		}
		String deviceTypeStr = DeviceTypes.getTypeCode(deviceType);
		if (deviceTypeStr == null) {
			LOGGER.error("Illegal deviceType: " + deviceType);
			throw new IllegalArgumentException("Illegal deviceType: " + deviceType);
		}
		if (mobile == null || mobile.length() == 0) {
			LOGGER.error("Illegal mobile is null");
			throw new IllegalArgumentException("mobile is null");
		}
		// Binding is the only operation that also requires deviceMac and deviceName to be
		// non-empty.
		if (deviceMac == null || deviceMac.length() == 0) {
			LOGGER.error("Illegal deviceMac is null");
			throw new IllegalArgumentException("deviceMac is null");
		}
		if (deviceName == null || deviceName.length() == 0) {
			LOGGER.error("Illegal deviceName is null");
			throw new IllegalArgumentException("deviceName is null");
		}
		/********************************************* 接口参数校验   End *******************************************************/
		try {
			// buildBindInfo gets the raw int deviceType, whereas the requester gets the code
			// string derived from it.
			String respCode = BindRequester.request(deviceTypeStr, deviceSn, mobile, DeviceTypes.buildBindInfo(deviceSn, deviceType, deviceMac, deviceName));
			LOGGER.error("sdkBindDevice respCode:" + respCode);
			res.setRes(respCode);
		} catch (Throwable ex) {
			LOGGER.error("sdkBindDevice exp,{}", ex);
		}
		return res;
	}
}
