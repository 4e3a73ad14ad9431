/*
 * Holds the server's answer code as text; null means the request did not complete, so check for
 * null before comparing it.
 */
package com.garbebex.sharkey.sdk.api.ser.bean;

/**
 * 设备服务器的应答码；请求未完成时为 null
 */
public class SerRes {

    private String res;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
