/*
 * One service record row: record number, service date, organization, doctor, the doctor and
 * resident signing dates, content and two 24-hour flags. All fields are strings with camel-case
 * names, unlike the upper-case fields of its sibling classes. Getters and setters store and return
 * them as given.
 */
package com.talbevan.client.rsp.obj;

public class JkxPerformanceRecordListResponse {
    private String recordId;//记录编号
    private String serviceDate;//服务时间
    private String orgName;//服务机构
    private String doctorName;//医生姓名
    /**
     * Both signing dates are plain strings, so ordering them or checking that one comes before the
     * other needs parsing by the caller.
     */
    private String docSignDate;//医生签字时间
    private String resSignDate;//居民确认签字时间
    private String content;//服务记录内容
    /**
     * Only the comment documents the 0/1 encoding; the setter accepts any string, and an unset
     * field returns null.
     */
    private String is24H;// 0 否; 1 是
    /**
     * This second 24-hour flag has no documented encoding; it is kept separate from is24H and
     * never derived from it.
     */
    private String isDoctor24H;
    public String getIs24H() {
        return is24H;
    }

    public void setIs24H(String is24H) {
        this.is24H = is24H;
    }

    public String getIsDoctor24H() {
        return isDoctor24H;
    }

    public void setIsDoctor24H(String isDoctor24H) {
        this.isDoctor24H = isDoctor24H;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getDocSignDate() {
        return docSignDate;
    }

    public void setDocSignDate(String docSignDate) {
        this.docSignDate = docSignDate;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getResSignDate() {
        return resSignDate;
    }

    public void setResSignDate(String resSignDate) {
        this.resSignDate = resSignDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
