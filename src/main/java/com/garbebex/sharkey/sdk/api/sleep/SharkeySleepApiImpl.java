package com.garbebex.sharkey.sdk.api.sleep;

import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;
import com.garbebex.sharkey.utils.TimeUtils;

/**
 * 用 SleepAnalyzer 分析手环的一段睡眠活跃度数据（按第 0 段的规则剔除）
 */
public class SharkeySleepApiImpl implements ISharkeySleepApi {

    @Override
    public SleepDataBean analysisSleepData(SleepDataBean sleepData) {
        // Passes the start time converted by TimeUtils.toMinutes, the raw activity bytes and rule
        // set 0 to detectSleepSegments. Its segments then go with the same bean to
        // fillSleepDetails, whose result is returned.
        return SleepAnalyzer.fillSleepDetails(sleepData, SleepAnalyzer.detectSleepSegments(
                TimeUtils.toMinutes(sleepData.getStartMinutes()), sleepData.getRawData(), 0));
    }
}
