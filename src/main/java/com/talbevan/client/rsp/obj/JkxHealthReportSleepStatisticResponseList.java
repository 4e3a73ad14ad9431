/*
 * Wraps a list of JkxHealthReportSleepStatisticResponse entries as one response. setPAGE keeps the
 * given list object itself, and getPAGE returns null until it is set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthReportSleepStatisticResponseList extends JkxResponseBase {
    private ArrayList<JkxHealthReportSleepStatisticResponse> PAGE;

    public ArrayList<JkxHealthReportSleepStatisticResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxHealthReportSleepStatisticResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
