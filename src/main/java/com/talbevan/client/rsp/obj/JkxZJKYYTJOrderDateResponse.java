/*
 * Describes one calendar day offered for booking: its date, weekday, order count, remaining places
 * and two status flags, all carried as strings with no validation. Unlike the nested date entries
 * in the detail response, it does not implement Serializable.
 */
package com.talbevan.client.rsp.obj;

public class JkxZJKYYTJOrderDateResponse {

    /**
     * The two status flags are strings, so callers compare text values rather than booleans; null
     * means the flag was never set.
     */
    private String fullTime;            //是否预约已满
    private String select_status;       //日期是否不可选
    private String physicalDate;        //体检日期
    private String orderNum;            //应约人数
    private String availableNum;        //剩余名额
    private String week;                //星期

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    public String getSelect_status() {
        return select_status;
    }

    public void setSelect_status(String select_status) {
        this.select_status = select_status;
    }

    public String getPhysicalDate() {
        return physicalDate;
    }

    public void setPhysicalDate(String physicalDate) {
        this.physicalDate = physicalDate;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(String availableNum) {
        this.availableNum = availableNum;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
