/*
 * Represents one conversation entry between a doctor and a resident. It holds ids, names and
 * images for both sides, the sender and recipient, and details of the last message such as its
 * type, file, audio length, location and send time. Every value is a string with a plain getter
 * and setter. JkxConsultativeResponseList collects these entries one per call.
 */
package com.talbevan.client.rsp.obj;

/**
 * Extending JkxResponseBase is what lets this object sit in JkxConsultativeResponseList's
 * ArrayList<JkxResponseBase>.
 */
public class JkxConsultativeResponse extends JkxResponseBase {
    public String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public void setDOCTOR_ID(String DOCTOR_ID) {
        this.DOCTOR_ID = DOCTOR_ID;
    }

    public String getDOCTOR_NAME() {
        return DOCTOR_NAME;
    }

    public void setDOCTOR_NAME(String DOCTOR_NAME) {
        this.DOCTOR_NAME = DOCTOR_NAME;
    }

    public String getDOCTOR_IMG() {
        return DOCTOR_IMG;
    }

    public void setDOCTOR_IMG(String DOCTOR_IMG) {
        this.DOCTOR_IMG = DOCTOR_IMG;
    }

    public String getRESIDENT_NAME() {
        return RESIDENT_NAME;
    }

    public void setRESIDENT_NAME(String RESIDENT_NAME) {
        this.RESIDENT_NAME = RESIDENT_NAME;
    }

    public String getRESIDENT_IMG() {
        return RESIDENT_IMG;
    }

    public void setRESIDENT_IMG(String RESIDENT_IMG) {
        this.RESIDENT_IMG = RESIDENT_IMG;
    }

    public String getRESIDENT_ID() {
        return RESIDENT_ID;
    }

    public void setRESIDENT_ID(String RESIDENT_ID) {
        this.RESIDENT_ID = RESIDENT_ID;
    }

    public String getMSG_TO() {
        return MSG_TO;
    }

    public void setMSG_TO(String MSG_TO) {
        this.MSG_TO = MSG_TO;
    }

    public String getMSG_FROM() {
        return MSG_FROM;
    }

    public void setMSG_FROM(String MSG_FROM) {
        this.MSG_FROM = MSG_FROM;
    }

    public String getLAST_CONTENT() {
        return LAST_CONTENT;
    }

    public void setLAST_CONTENT(String LAST_CONTENT) {
        this.LAST_CONTENT = LAST_CONTENT;
    }

    public String getMSG_TYPE() {
        return MSG_TYPE;
    }

    public void setMSG_TYPE(String MSG_TYPE) {
        this.MSG_TYPE = MSG_TYPE;
    }

    public String getMSG_URL() {
        return MSG_URL;
    }

    public void setMSG_URL(String MSG_URL) {
        this.MSG_URL = MSG_URL;
    }

    /**
     * The accessors carry the field's spelling MSG_FILEAME, so renaming them breaks every caller
     * that uses this name.
     */
    public String getMSG_FILEAME() {
        return MSG_FILEAME;
    }

    public void setMSG_FILEAME(String MSG_FILEAME) {
        this.MSG_FILEAME = MSG_FILEAME;
    }

    /**
     * MSG_AUDIOLENGTH is text, so parse it before any arithmetic. It may be null or empty for
     * entries that carry no audio.
     */
    public String getMSG_AUDIOLENGTH() {
        return MSG_AUDIOLENGTH;
    }

    public void setMSG_AUDIOLENGTH(String MSG_AUDIOLENGTH) {
        this.MSG_AUDIOLENGTH = MSG_AUDIOLENGTH;
    }

    /**
     * Coordinates are strings, so Double.parseDouble is needed before use. It throws
     * NumberFormatException on empty text and NullPointerException on null.
     */
    public String getMSG_LONGITUDE() {
        return MSG_LONGITUDE;
    }

    public void setMSG_LONGITUDE(String MSG_LONGITUDE) {
        this.MSG_LONGITUDE = MSG_LONGITUDE;
    }

    public String getMSG_LATITUDE() {
        return MSG_LATITUDE;
    }

    public void setMSG_LATITUDE(String MSG_LATITUDE) {
        this.MSG_LATITUDE = MSG_LATITUDE;
    }

    public String getMSG_ADDR() {
        return MSG_ADDR;
    }

    public void setMSG_ADDR(String MSG_ADDR) {
        this.MSG_ADDR = MSG_ADDR;
    }

    /**
     * MSG_SENDTIME is stored as raw text in whatever format the filler used. Sorting or comparing
     * times needs parsing first.
     */
    public String getMSG_SENDTIME() {
        return MSG_SENDTIME;
    }

    public void setMSG_SENDTIME(String MSG_SENDTIME) {
        this.MSG_SENDTIME = MSG_SENDTIME;
    }

    private String DOCTOR_ID;//医生ID
    private String DOCTOR_NAME;//医生姓名
    private String DOCTOR_IMG;//医生头像
    private String RESIDENT_NAME;//居民姓名
    private String RESIDENT_IMG;//居民头像
    private String RESIDENT_ID;//居民ID
    private String MSG_TO;//消息发送给
    private String MSG_FROM;//消息发送者
    private String LAST_CONTENT;//最后发送内容
    private String MSG_TYPE;//消息发送类型
    private String MSG_URL;//消息地址
    private String MSG_FILEAME;//消息文件名称
    private String MSG_AUDIOLENGTH;//语音时的时长
    private String MSG_LONGITUDE;//经度
    private String MSG_LATITUDE;//纬度
    private String MSG_ADDR;//地址
    private String MSG_SENDTIME;//消息发送时间
}
