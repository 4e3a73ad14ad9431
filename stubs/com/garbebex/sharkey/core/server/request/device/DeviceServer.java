/*
 * Stand-in for the bracelet vendor's device server (a host whose address is not in the app): an
 * in-memory registry of bound devices answering the device requesters with response codes:
 * "0000" success, "1001" device already bound to another mobile, "1002" device not bound to this mobile.
 */
package com.garbebex.sharkey.core.server.request.device;

import java.util.HashMap;
import java.util.Map;

class DeviceServer {

    static final String OK = "0000";
    static final String BOUND_ELSEWHERE = "1001";
    static final String NOT_BOUND = "1002";

    /** type + sn -> mobile */
    private static final Map<String, String> bindings = new HashMap<>();

    static synchronized String bind(String type, String sn, String mobile) {
        String owner = bindings.get(type + sn);
        if (owner != null && !owner.equals(mobile)) {
            return BOUND_ELSEWHERE;
        }
        bindings.put(type + sn, mobile);
        return OK;
    }

    static synchronized String unbind(String type, String sn, String mobile) {
        if (!mobile.equals(bindings.get(type + sn))) {
            return NOT_BOUND;
        }
        bindings.remove(type + sn);
        return OK;
    }

    /** A device is valid for a mobile when it is free or bound to that mobile. */
    static synchronized String check(String type, String sn, String mobile) {
        String owner = bindings.get(type + sn);
        return owner == null || owner.equals(mobile) ? OK : BOUND_ELSEWHERE;
    }

    static synchronized String upload(String type, String sn, String mobile) {
        return mobile.equals(bindings.get(type + sn)) ? OK : NOT_BOUND;
    }
}
