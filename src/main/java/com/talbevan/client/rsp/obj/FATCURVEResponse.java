/*
 * Serializable holder for the single FAT_FATRATE string, stored and returned as given with no
 * parsing.
 */
package com.talbevan.client.rsp.obj;

import java.io.Serializable;

public class FATCURVEResponse implements Serializable {
    private String FAT_FATRATE;

    public String getFAT_FATRATE() {
        return FAT_FATRATE;
    }

    public void setFAT_FATRATE(String FAT_FATRATE) {
        this.FAT_FATRATE = FAT_FATRATE;
    }
}
