/*
 * Carries three strings, mPhone, mRandomNumber and mType, for a JkxRequsetBase subtype, each
 * stored and returned unchanged.
 */
package com.talbevan.client.rqt.obj;

public class JkxValidateCodeAppRequest extends JkxRequsetBase{

    private String mPhone;
    /**
     * mRandomNumber is only held here. This class neither generates nor checks it, so its value
     * comes wholly from the caller.
     */
    private String  mRandomNumber;
    private String mType;

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmRandomNumber() {
        return mRandomNumber;
    }

    public void setmRandomNumber(String mRandomNumber) {
        this.mRandomNumber = mRandomNumber;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }


}
