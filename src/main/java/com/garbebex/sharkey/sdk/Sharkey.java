/*
 * Value object for one scanned bracelet: its MAC, name and pair type, where pair type 0 means a
 * pairing confirmation is required.
 */
package com.garbebex.sharkey.sdk;

import java.io.Serializable;

/**
 * 扫描到的手环
 */
public class Sharkey implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 配对方式：0 需要配对确认 */
    private int pairType;
    private String mac;
    private String name;

    /**
     * Arguments come in the order mac, name, pairType, which differs from the field order.
     */
    public Sharkey(String mac, String name, int pairType) {
        this.mac = mac;
        this.name = name;
        this.pairType = pairType;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getPairType() {
        return pairType;
    }
}
