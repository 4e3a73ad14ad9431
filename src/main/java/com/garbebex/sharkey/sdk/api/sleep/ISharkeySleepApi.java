package com.garbebex.sharkey.sdk.api.sleep;

import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;

/**
 * 睡眠分析
 */
public interface ISharkeySleepApi {

    /**
     * 从活跃度数据分出睡眠时间段，填入明细与深睡、浅睡、总时长（分钟）
     */
    SleepDataBean analysisSleepData(SleepDataBean sleepData);
}
