/*
 * Wraps one page of service-package applications. setPAGE stores the given list reference, and
 * getPAGE returns null until it is set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxServiceBagApplyResponseList {

    /**
     * 数据集合
     */
    private ArrayList<JkxServiceBagApplyResponse> PAGE;

    public ArrayList<JkxServiceBagApplyResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxServiceBagApplyResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
