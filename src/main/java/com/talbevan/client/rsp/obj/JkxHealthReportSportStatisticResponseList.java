/*
 * Wraps a list of dated sport entries together with a single STEP_OBJECTIVE. getPAGE returns the
 * same list object passed to setPAGE, or null before that.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthReportSportStatisticResponseList extends JkxResponseBase {
    private ArrayList<JkxHealthReportSportStatisticResponse> PAGE;
    /**
     * STEP_OBJECTIVE sits on the list, not on each entry, so one value applies across every DATE
     * in PAGE. Comparing a day's NUMBER against it means parsing both strings.
     */
    private String STEP_OBJECTIVE;

    public String getSTEP_OBJECTIVE() {
        return STEP_OBJECTIVE;
    }

    public void setSTEP_OBJECTIVE(String STEP_OBJECTIVE) {
        this.STEP_OBJECTIVE = STEP_OBJECTIVE;
    }

    public ArrayList<JkxHealthReportSportStatisticResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxHealthReportSportStatisticResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
