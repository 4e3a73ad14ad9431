package com.garbebex.sharkey.sdk.api.conn;

import com.garbebex.sharkey.sdk.Sharkey;

import java.util.List;

/**
 * 扫描回调
 */
public interface IScanListener {

    /**
     * @param sharkey    扫描到的手环，只报状态时为 null
     * @param resultFlag 1 扫描中，0 扫描结束
     */
    void onScan(Sharkey sharkey, int resultFlag);

    /**
     * 不需要报告的手环 mac，可为 null
     */
    List<String> exceptMac();
}
