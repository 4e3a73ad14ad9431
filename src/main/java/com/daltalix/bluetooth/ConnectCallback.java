package com.daltalix.bluetooth;

/**
 * connect 的结果；失败后会重试，attemptsEnd 为 true 表示不再重试
 */
public interface ConnectCallback {
    void onConnected();

    void onConnectFailed(boolean attemptsEnd);
}
