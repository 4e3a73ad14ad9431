/*
 * Adds the battery level, 0 to 4, to the result code inherited from CommRes.
 */
package com.garbebex.sharkey.sdk.api.comm.bean;

/**
 * 电量等级 0-4
 */
public class ElecQuantityRes extends CommRes {

    private int elecQuantity;

    public int getElecQuantity() {
        return elecQuantity;
    }

    public void setElecQuantity(int elecQuantity) {
        this.elecQuantity = elecQuantity;
    }
}
