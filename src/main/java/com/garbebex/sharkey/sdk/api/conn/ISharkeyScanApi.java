package com.garbebex.sharkey.sdk.api.conn;

/**
 * 扫描手环
 */
public interface ISharkeyScanApi {

    /**
     * 扫描结果在 listener 上回调：resultFlag 1 扫描中，0 扫描结束
     */
    void scan(IScanListener listener);
}
