/*
 * Groups the bracelet's five capability objects behind one accessor each, giving callers a single
 * entry point for scanning, connecting, data exchange, sleep analysis and step conversion.
 */
package com.garbebex.sharkey.sdk;

import com.garbebex.sharkey.sdk.api.comm.ISharkeyCommApi;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyConnApi;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyScanApi;
import com.garbebex.sharkey.sdk.api.pedo.ISharkeyPedoApi;
import com.garbebex.sharkey.sdk.api.sleep.ISharkeySleepApi;

/**
 * 手环功能：扫描、连接、数据读取、睡眠分析、运动换算
 */
public interface ISharkeyFunc {

    ISharkeyScanApi scan();

    ISharkeyConnApi conn();

    ISharkeyCommApi comm();

    ISharkeySleepApi sleep();

    ISharkeyPedoApi pedo();
}
