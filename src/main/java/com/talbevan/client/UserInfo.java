package com.talbevan.client;

import com.talbevan.client.rsp.obj.JkxAlreadySelectedQRRes;
import com.talbevan.client.rsp.obj.JkxCardsInfoResponse;

import java.util.ArrayList;

/**
 * 当前登录用户(内存中), 由登录(104)和用户信息(116)的应答填写, 退出登录时清空
 */
public class UserInfo {

    // 登录应答
    public String sessionId;
    public String residentId;
    public String memberId;
    public String name;
    public String idCard;
    public String registerIm;
    public String supportChat;
    public String memberProtocol;
    public String registerWdChat;
    public String wdChat;
    public String familyId;
    public String password;

    // 用户信息
    public String photo;
    public String sex;
    public String age;
    public String phoneNumber;
    public String marriage;           // 婚姻状况
    public String education;          // 文化程度
    public String profession;         // 职业
    public String mail;               // 邮箱
    public String medicalCard;        // 电子健康卡卡号
    public String city;               // 户籍所在地-市
    public String province;
    public String gwAcCode;           // 公卫区域编码
    public String gwAcName;           // 公卫区域名称
    public String weight;
    public String height;
    public String address;            // 常住地址
    public String resType;            // 常住类型
    public String cardholderName;     // 绑定卡人姓名
    public String cardholderSfcode;   // 绑定卡人身份证
    /** 所在地区, 从省到最末一级 */
    public ArrayList<JkxAlreadySelectedQRRes> acBunch = new ArrayList<>();

    // 健康卡
    public String healthCardId;
    public String healthCardName;
    public String healthCardSfCode;
    public String healthCardQrCode;

    public String healthRecordId;     // 健康档案编号 (用户信息应答 HEALTH_RECORD_ID)
    public String memberType;
    public String pairCode;
    public String iptvFlag;
    public String iptvLogin;

    private ArrayList<JkxCardsInfoResponse> list;

    public void setList(ArrayList<JkxCardsInfoResponse> list) {
        this.list = list;
    }
}
