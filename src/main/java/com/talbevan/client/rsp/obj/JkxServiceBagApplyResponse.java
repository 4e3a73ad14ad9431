/*
 * Describes one service-package application as a summary row, with all fields stored as Strings by
 * plain accessors. The fields are id, organisation name, photo, apply time, status, resource name,
 * package count, reason and package names. It is Serializable so a row can be passed along whole.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class JkxServiceBagApplyResponse implements Serializable {

    private String id;

    private String orgName;

    private String photo;

    private String applyTime;

    private String aStatus;

    private String resName;

    /**
     * The package count is text, so parse it before comparing or adding. String order ranks "10"
     * below "9".
     */
    private String spNum;

    private String reason;

    private String spNames;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSpNum() {
        return spNum;
    }

    public void setSpNum(String spNum) {
        this.spNum = spNum;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Named getAStatus with a capital A, which differs from getaStatus in the detail class.
     */
    public String getAStatus() {
        return aStatus;
    }

    public void setAStatus(String aStatus) {
        this.aStatus = aStatus;
    }

    public String getSpNames() {
        return spNames;
    }

    public void setSpNames(String spNames) {
        this.spNames = spNames;
    }
}
