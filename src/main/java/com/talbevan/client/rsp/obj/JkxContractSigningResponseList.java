/*
 * Holds the PAGE list of JkxContractSigningResponse items. setPAGE stores the caller's reference,
 * including null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxContractSigningResponseList {
    public ArrayList<JkxContractSigningResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxContractSigningResponse> PAGE) {
        this.PAGE = PAGE;
    }

    private ArrayList<JkxContractSigningResponse> PAGE;
}
