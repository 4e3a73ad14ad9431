/*
 * Connecting runs handShake, then pair, then pairConfirm only when the bracelet's pair type is 0;
 * each step returns 0 on success.
 */
package com.garbebex.sharkey.sdk.api.conn;

import com.garbebex.sharkey.sdk.Sharkey;

/**
 * 连接手环：握手、配对、（配对方式 0 时）配对确认；返回 0 为成功
 */
public interface ISharkeyConnApi {

    /** 1 已连接，0 未连接 */
    int getConnStatus();

    /** 已连接的手环，未连接时为 null */
    Sharkey getSharkey();

    void setConnStatusListener(ISharkeyConnListener listener);

    int handShake(Sharkey sharkey);

    int pair();

    int pairConfirm(String pairCode);

    void disConnect();
}
