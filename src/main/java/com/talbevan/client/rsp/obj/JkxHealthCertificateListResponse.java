/*
 * Holds one page of JkxHealthCertificateResponse items. getPAGE returns the same list object
 * passed to setPAGE, so changes to it are visible to both sides, and it is null until set.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxHealthCertificateListResponse extends JkxResponseBase {
    private ArrayList<JkxHealthCertificateResponse> PAGE;

    public ArrayList<JkxHealthCertificateResponse> getPAGE() {
        return PAGE;
    }

    public void setPAGE(ArrayList<JkxHealthCertificateResponse> PAGE) {
        this.PAGE = PAGE;
    }
}
