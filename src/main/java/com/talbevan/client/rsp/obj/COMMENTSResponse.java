/*
 * Serializable holder for a single DESC_CONTENT string, set and read through one plain accessor
 * pair.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class COMMENTSResponse implements Serializable {
    private String DESC_CONTENT;

    public String getDESC_CONTENT() {
        return DESC_CONTENT;
    }

    public void setDESC_CONTENT(String DESC_CONTENT) {
        this.DESC_CONTENT = DESC_CONTENT;
    }
}
