package com.talbevan.client;

import android.os.Bundle;

import com.talbevan.client.fragment.JkxModifyPersonInfoFragment;

import java.util.HashMap;

/**
 * 页面之间共用的静态数据
 */
public class AppState {

    /** 页面间传递的临时数据; 各页面放入的值类型不一(有的整张表都是字符串), 故不限定值类型 */
    @SuppressWarnings("rawtypes")
    public static HashMap tempMap;
    /** 挂号流程缓存(医院、科室、医生等) */
    public static HashMap<String, Object> cacheMap = new HashMap<>();
    /** 当前首页模板编码 */
    public static String name;
    /** 定位到的地址 */
    public static String city;
    /** 有待处理的刷新 */
    public static boolean pendingFlag;
    public static boolean enabled;
    public static Bundle savedArgs;
    public static Object pendingObject;
    /** 正在修改的个人信息页, 供地区选择页回填 */
    public static JkxModifyPersonInfoFragment modifyFragment;
    /** 百度统计的页面序号 */
    public static int tabIndex;
}
