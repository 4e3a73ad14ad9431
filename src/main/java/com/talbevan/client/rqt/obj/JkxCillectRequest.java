/*
 * Adds two string fields to JkxRequsetBase, each null until set.
 */
package com.talbevan.client.rqt.obj;

/*
 * 类的详细说明：收藏、取消收藏请求
 */
public class JkxCillectRequest extends JkxRequsetBase {
    private String CILLECT_ID;
    /**
     * Any string is accepted; no allowed values are enforced here.
     */
    private String TYPE;

    public String getCILLECT_ID() {
        return CILLECT_ID;
    }

    public void setCILLECT_ID(String CILLECT_ID) {
        this.CILLECT_ID = CILLECT_ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
