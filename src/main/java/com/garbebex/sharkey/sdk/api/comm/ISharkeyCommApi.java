package com.garbebex.sharkey.sdk.api.comm;

import com.garbebex.sharkey.sdk.api.comm.bean.CommRes;
import com.garbebex.sharkey.sdk.api.comm.bean.ElecQuantityRes;
import com.garbebex.sharkey.sdk.api.comm.bean.PedoRes;
import com.garbebex.sharkey.sdk.api.sleep.bean.SleepDataBean;

/**
 * 与已连接手环的数据交换；结果的 getRes() 为 0 表示成功
 */
public interface ISharkeyCommApi {

    /** 手环记录的睡眠活跃度（每 5 分钟一个值） */
    SleepDataBean getSleepData();

    /** 最近 days 天的计步数据，今天在前 */
    PedoRes getPedo(int days);

    /** 电量等级 0-4 */
    ElecQuantityRes queryElecQuantity();

    /** 来电提醒 */
    CommRes callReminder(String time, String phoneNumber, String showText);

    /** 短信提醒 */
    CommRes smsReminder(int total, int index, int type, String text);
}
