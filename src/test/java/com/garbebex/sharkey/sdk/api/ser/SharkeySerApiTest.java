package com.garbebex.sharkey.sdk.api.ser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garbebex.sharkey.core.device.DeviceTypes;

import org.junit.Test;

/**
 * The device-server calls check their arguments before any request is sent.
 */
public class SharkeySerApiTest {

    private static void assertRejected(Runnable call, String message) {
        try {
            call.run();
            fail("accepted: " + message);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void emptyArgumentsAndUnknownTypesAreRejected() {
        final ISharkeySerApi api = SharkeySerApiImpl.getInstance();
        assertRejected(new Runnable() {
            public void run() {
                api.checkDeviceValidity("", DeviceTypes.TYPE_BRACELET, "13800000000");
            }
        }, "deviceSn is null");
        assertRejected(new Runnable() {
            public void run() {
                api.unbindDevice("SN1", 99, "13800000000");
            }
        }, "Illegal deviceType: 99");
        assertRejected(new Runnable() {
            public void run() {
                api.deviceInfoUpload("SN1", DeviceTypes.TYPE_BRACELET, null, 80, "AA:BB");
            }
        }, "mobile is null");
        assertRejected(new Runnable() {
            public void run() {
                api.bindDevice("SN1", DeviceTypes.TYPE_BRACELET, "13800000000", "AA:BB", "");
            }
        }, "deviceName is null");
    }
}
