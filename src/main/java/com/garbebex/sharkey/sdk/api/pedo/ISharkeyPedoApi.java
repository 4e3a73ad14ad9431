package com.garbebex.sharkey.sdk.api.pedo;

import com.garbebex.sharkey.sdk.api.comm.bean.PedoData;
import com.garbebex.sharkey.sdk.api.pedo.bean.SportsRes;

/**
 * 步数换算为距离与热量
 */
public interface ISharkeyPedoApi {

    /**
     * @param height 身高（厘米）
     * @param weight 体重（千克）
     */
    SportsRes getSportsRes(PedoData pedoData, int height, int weight);
}
