package com.garbebex.sharkey.sdk.api.pedo;

import com.garbebex.sharkey.sdk.api.comm.bean.PedoData;
import com.garbebex.sharkey.sdk.api.pedo.bean.SportsRes;

/**
 * 步长按身高估算（行走 0.415 倍身高，跑步 0.65 倍身高），
 * 热量按体重与距离估算（行走 0.8、跑步 1.036 千卡/千克/公里）
 */
public class SharkeyPedoApiImpl implements ISharkeyPedoApi {

    @Override
    public SportsRes getSportsRes(PedoData pedoData, int height, int weight) {
        // Example: 10000 walking steps at 170 cm give 10000*170*0.415/100/1000 = 7.055 km, and at
        // 60 kg that is 60*7.055*0.8 = 338.64 kcal.
        float walkKm = pedoData.getWalkNumData() * height * 0.415f / 100f / 1000f;
        float runKm = pedoData.getRunNumData() * height * 0.65f / 100f / 1000f;
        float walkKCal = weight * walkKm * 0.8f;
        float runKCal = weight * runKm * 1.036f;
        SportsRes res = new SportsRes();
        res.setDistanceWalk(round(walkKm));
        res.setDistanceRun(round(runKm));
        // Totals are rounded from the unrounded sums, so a total can differ by 0.01 from the sum
        // of its two rounded parts.
        res.setDistance(round(walkKm + runKm));
        res.setkCalWalk(round(walkKCal));
        res.setkCalRun(round(runKCal));
        res.setkCal(round(walkKCal + runKCal));
        return res;
    }

    /** 保留两位小数 */
    private static float round(float value) {
        // Scales by 100, rounds to the nearest int and scales back, for example 3.14159 becomes
        // 314.159, then 314, then 3.14.
        return Math.round(value * 100) / 100f;
    }
}
