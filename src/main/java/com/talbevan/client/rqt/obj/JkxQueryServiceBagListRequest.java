/*
 * Request body holding a single TEAM_ID string for the service bag list query.
 */
package com.talbevan.client.rqt.obj;

/**
 * 我的服务包  JkxQueryServiceBagListRequest
 *
 */
public class JkxQueryServiceBagListRequest extends JkxRequsetBase{

    private String TEAM_ID;// (int, optional): 团队id

    public String getTEAM_ID() {
        return TEAM_ID;
    }

    public void setTEAM_ID(String TEAM_ID) {
        this.TEAM_ID = TEAM_ID;
    }
}
