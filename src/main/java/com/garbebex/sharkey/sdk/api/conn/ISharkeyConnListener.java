package com.garbebex.sharkey.sdk.api.conn;

/**
 * 连接状态回调：1 已连接，0 未连接
 */
public interface ISharkeyConnListener {
    void connStatus(int connStatus);
}
