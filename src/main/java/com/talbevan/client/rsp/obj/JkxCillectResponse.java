package com.talbevan.client.rsp.obj;

/**
 * COUNT stays a string, so a caller that needs a number must parse it and handle null.
 */
public class JkxCillectResponse {

    /**
     * @return the cOUNT
     */
    public String getCOUNT() {
        return COUNT;
    }

    /**
     * @param cOUNT the cOUNT to set
     */
    public void setCOUNT(String cOUNT) {
        COUNT = cOUNT;
    }

    private String COUNT;

}
