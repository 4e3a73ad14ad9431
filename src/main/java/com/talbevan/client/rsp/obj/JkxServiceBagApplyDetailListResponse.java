/*
 * Holds the detail of one service-package application: apply and check times, status, title, a
 * cause text and the list of packages applied for. All values are kept as given by plain
 * accessors.
 */
package com.talbevan.client.rsp.obj;

import java.util.List;

public class JkxServiceBagApplyDetailListResponse {


    private String applyTime;

    private String aStatus;

    private String titleName;

    private String checkTime;

    private String cause;

    /**
     * Entries reuse the SpsBean type nested in JkxServiceBagApplyDetailResponse. The list is
     * stored by reference when set.
     */
    private List<JkxServiceBagApplyDetailResponse.SpsBean> bagList;


    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * This accessor is spelled getaStatus here but getAStatus in JkxServiceBagApplyResponse. Code
     * moving between the two classes must match each spelling.
     */
    public String getaStatus() {
        return aStatus;
    }

    public void setaStatus(String aStatus) {
        this.aStatus = aStatus;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public List<JkxServiceBagApplyDetailResponse.SpsBean> getBagList() {
        return bagList;
    }

    public void setBagList(List<JkxServiceBagApplyDetailResponse.SpsBean> bagList) {
        this.bagList = bagList;
    }
}
