/*
 * Stand-in for the BLE bracelet scan (the bracelet is a host): it reports the one bracelet set by the
 * system properties jkx.bracelet.mac / jkx.bracelet.name / jkx.bracelet.pairType (none when the mac
 * is not set), then the end of the scan.
 */
package com.garbebex.sharkey.sdk.api.conn;

import com.garbebex.sharkey.sdk.Sharkey;

import java.util.List;

public class SharkeyScanApiImpl implements ISharkeyScanApi {

    /** The configured bracelet, or null. */
    static Sharkey configuredBracelet() {
        String mac = System.getProperty("jkx.bracelet.mac");
        if (mac == null || mac.isEmpty()) {
            return null;
        }
        return new Sharkey(mac, System.getProperty("jkx.bracelet.name", "Sharkey"),
                Integer.parseInt(System.getProperty("jkx.bracelet.pairType", "1")));
    }

    @Override
    public void scan(final IScanListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Sharkey sharkey = configuredBracelet();
                List<String> except = listener.exceptMac();
                if (sharkey != null && (except == null || !except.contains(sharkey.getMac()))) {
                    listener.onScan(sharkey, 1);
                }
                listener.onScan(null, 0);
            }
        }).start();
    }
}
