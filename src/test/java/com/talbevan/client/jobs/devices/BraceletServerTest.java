/*
 * Checks the results of device calls on one bracelet as ownership changes. After one mobile binds
 * it, another mobile's check, bind and unbind calls get codes other than 0000. After the owner
 * unbinds, the other mobile's check gets 0000, while the former owner's upload no longer does.
 * Each call depends on the state left by the earlier ones, so their order is what is tested.
 */
package com.talbevan.client.jobs.devices;

import static org.junit.Assert.assertEquals;

import com.garbebex.sharkey.core.device.DeviceTypes;
import com.garbebex.sharkey.sdk.api.ser.ISharkeySerApi;
import com.garbebex.sharkey.sdk.api.ser.SharkeySerApiImpl;

import org.junit.Test;

/**
 * Registering a bracelet with the vendor's device server (SharkeySerApiImpl; the server is a
 * stand-in). The argument checks are in SharkeySerApiTest.
 */
public class BraceletServerTest {

    @Test
    public void boundBraceletBelongsToOneMobileUntilUnbound() {
        // All calls below use the instance returned by getInstance, with the same device serial
        // and type.
        ISharkeySerApi api = SharkeySerApiImpl.getInstance();
        int type = DeviceTypes.TYPE_BRACELET;
        // Binding and then uploading device info from the owning mobile both return 0000.
        assertEquals("0000", api.bindDevice("SKB2-20240601-0007", type, "13800001001", "C8:0F:10:2A:3B:4C", "Sharkey B2").getRes());
        assertEquals("0000", api.deviceInfoUpload("SKB2-20240601-0007", type, "13800001001", 3, "C8:0F:10:2A:3B:4C").getRes());
        // A second mobile gets 1001 both on the validity check and on a bind attempt while the
        // first mobile holds the device.
        assertEquals("1001", api.checkDeviceValidity("SKB2-20240601-0007", type, "13800001002").getRes());
        assertEquals("1001", api.bindDevice("SKB2-20240601-0007", type, "13800001002", "C8:0F:10:2A:3B:4C", "Sharkey B2").getRes());
        // An unbind from the mobile that did not bind the device returns 1002; the owner's unbind
        // returns 0000.
        assertEquals("1002", api.unbindDevice("SKB2-20240601-0007", type, "13800001002").getRes());
        assertEquals("0000", api.unbindDevice("SKB2-20240601-0007", type, "13800001001").getRes());
        // Once unbound, the second mobile's check returns 0000, and the former owner's upload
        // returns 1002.
        assertEquals("0000", api.checkDeviceValidity("SKB2-20240601-0007", type, "13800001002").getRes());
        assertEquals("1002", api.deviceInfoUpload("SKB2-20240601-0007", type, "13800001001", 3, "C8:0F:10:2A:3B:4C").getRes());
    }
}
