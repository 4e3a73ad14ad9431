/*
 * Holds four string values for a payment request on top of JkxRequsetBase; setters store arguments
 * unchanged and getters return them, null until set.
 */
package com.talbevan.client.rqt.obj;

public class JkxAuthorityPayRequest extends JkxRequsetBase {
    private String recordId;
    private String payWay;
    private String prepayId;
    /**
     * Not checked for length or format here.
     */
    private String smsCode;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
