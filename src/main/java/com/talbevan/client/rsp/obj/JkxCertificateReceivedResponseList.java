/*
 * Holds a page list of JkxCertificateReceivedResponse items. setPage stores the caller's list
 * reference as given, including null.
 */
package com.talbevan.client.rsp.obj;

import java.util.ArrayList;

public class JkxCertificateReceivedResponseList extends JkxResponseBase {
    public ArrayList<JkxCertificateReceivedResponse> getPage() {
        return page;
    }

    public void setPage(ArrayList<JkxCertificateReceivedResponse> page) {
        this.page = page;
    }

    private ArrayList<JkxCertificateReceivedResponse> page;
}
