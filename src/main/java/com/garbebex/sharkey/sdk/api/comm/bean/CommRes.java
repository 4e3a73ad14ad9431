/*
 * Result of a bracelet operation, where 0 means success; a new object also reads 0 until setRes is
 * called.
 */
package com.garbebex.sharkey.sdk.api.comm.bean;

/**
 * 手环操作结果：0 成功
 */
public class CommRes {

    private int res;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
