/*
 * Holds one message record as twelve string fields plus nested children: one
 * JkxSystemMessageChildResponse in messageTwo and a list of them in messageThreeList. The simple
 * fields and messageTwo use plain replace-on-set accessors. setMessageThreeList instead appends a
 * single child per call and builds the list lazily. The class implements Serializable, and
 * JkxClassifiedMessageDetailResponseList gathers these records.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class JkxClassifiedMessageDetailResponse implements Serializable {

    private String RECORD_ID;
    /**
     * 消息类别名称
     */
    private String MSG_CLASS_NAME;
    /**
     * 消息ID
     */
    private String MSG_ID;
    /**
     * 消息类型
     */
    private String MSG_TYPE;
    /**
     * 消息类型说明
     */
    private String MSG_TYPE_STR;
    /**
     * 消息内容
     */
    private String MSG_TEXT;
    /**
     * 消息URL地址
     */
    private String MSG_URL;
    /**
     * 消息创建时间
     */
    private String MSG_CTIME;
    /**
     * 消息状态
     */
    private String MSG_FLAG;
    /**
     * 消息属性
     */
    private String MSG_PROPERTY;
    /**
     * 消息接受人
     */
    private String MEMBER_ID;
    /**
     * 消息发送人
     */
    private String TP_ID;

    /**
     * Getters return the stored reference and setters overwrite it without validation. Any field
     * may be null if the source never set it.
     */
    public String getRECORD_ID() {
        return RECORD_ID;
    }

    public void setRECORD_ID(String rECORD_ID) {
        RECORD_ID = rECORD_ID;
    }

    public String getMSG_CLASS_NAME() {
        return MSG_CLASS_NAME;
    }

    public void setMSG_CLASS_NAME(String mSG_CLASS_NAME) {
        MSG_CLASS_NAME = mSG_CLASS_NAME;
    }

    public String getMSG_ID() {
        return MSG_ID;
    }

    public void setMSG_ID(String mSG_ID) {
        MSG_ID = mSG_ID;
    }

    public String getMSG_TYPE() {
        return MSG_TYPE;
    }

    public void setMSG_TYPE(String mSG_TYPE) {
        MSG_TYPE = mSG_TYPE;
    }

    public String getMSG_TYPE_STR() {
        return MSG_TYPE_STR;
    }

    public void setMSG_TYPE_STR(String mSG_TYPE_STR) {
        MSG_TYPE_STR = mSG_TYPE_STR;
    }

    public String getMSG_TEXT() {
        return MSG_TEXT;
    }

    public void setMSG_TEXT(String mSG_TEXT) {
        MSG_TEXT = mSG_TEXT;
    }

    public String getMSG_URL() {
        return MSG_URL;
    }

    public void setMSG_URL(String mSG_URL) {
        MSG_URL = mSG_URL;
    }

    public String getMSG_CTIME() {
        return MSG_CTIME;
    }

    public void setMSG_CTIME(String mSG_CTIME) {
        MSG_CTIME = mSG_CTIME;
    }

    public String getMSG_FLAG() {
        return MSG_FLAG;
    }

    public void setMSG_FLAG(String mSG_FLAG) {
        MSG_FLAG = mSG_FLAG;
    }

    public String getMSG_PROPERTY() {
        return MSG_PROPERTY;
    }

    public void setMSG_PROPERTY(String mSG_PROPERTY) {
        MSG_PROPERTY = mSG_PROPERTY;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String mEMBER_ID) {
        MEMBER_ID = mEMBER_ID;
    }

    public String getTP_ID() {
        return TP_ID;
    }

    public void setTP_ID(String tP_ID) {
        TP_ID = tP_ID;
    }

    /**
     * messageTwo holds a single child that is replaced on each set, while messageThreeList below
     * grows by one per set call. Both start as null.
     */
    private JkxSystemMessageChildResponse messageTwo;
    private ArrayList<JkxSystemMessageChildResponse> messageThreeList;

    public JkxSystemMessageChildResponse getMessageTwo() {
        return messageTwo;
    }

    public void setMessageTwo(JkxSystemMessageChildResponse messageTwo) {
        this.messageTwo = messageTwo;
    }

    public ArrayList<JkxSystemMessageChildResponse> getMessageThreeList() {
        return messageThreeList;
    }

    /**
     * Although it takes one JkxSystemMessageChildResponse, this setter appends that child to the
     * list instead of replacing the list. Calling it twice with the same object leaves two
     * references to it, so two calls give size 2.
     */
    public void setMessageThreeList(JkxSystemMessageChildResponse messageThreeList) {
        // The list is created on the first call, so getMessageThreeList returns null until then.
        // There is no null check here, so a null argument is stored as a null element.
        if (this.messageThreeList == null) {
            this.messageThreeList = new ArrayList<>();
        }
        this.messageThreeList.add(messageThreeList);
    }

}
