/*
 * Holds the registration form fields (real name, id number, password MD5, phone, validation code,
 * id type and gender) as strings and lets Android pass them between components as a Parcelable.
 * writeToParcel writes the seven fields in a fixed order, and the protected Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor when a Parcel is
 * unmarshalled. The no-argument constructor builds an empty instance that callers fill through the
 * setters.
 */
package com.talbevan.client.rqt.obj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册 请求体
 *
 */
public class JkxRegistAppRequest extends JkxRequsetBase implements Parcelable {

    private String mRealName;//(string, optional): 真实姓名 ,
    /**
     * (string, optional): 证件号 ,
     */
    private String mIdNumber;
    /**
     * (string, optional): 密码md5 ,
     */
    private String mPasswordMD5;
    /**
     * (string, optional): 手机号 ,
     */
    private String mPhone;
    /**
     * (string, optional): 验证码
     */
    private String mValidateCode;
    /**
     * (string, optional): 证件类型 ,
     */
    private String mTYPE;
    /**
     * (int, optional): 性别 1：男，2：女 ,
     */
    private String mGENDER;

    public String getmRealName() {
        return mRealName;
    }

    public void setmRealName(String mRealName) {
        this.mRealName = mRealName;
    }

    public String getmIdNumber() {
        return mIdNumber;
    }

    public void setmIdNumber(String mIdNumber) {
        this.mIdNumber = mIdNumber;
    }

    public String getmPasswordMD5() {
        return mPasswordMD5;
    }

    public void setmPasswordMD5(String mPasswordMD5) {
        this.mPasswordMD5 = mPasswordMD5;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmValidateCode() {
        return mValidateCode;
    }

    public void setmValidateCode(String mValidateCode) {
        this.mValidateCode = mValidateCode;
    }

    public String getmTYPE() {
        return mTYPE;
    }

    public void setmTYPE(String mTYPE) {
        this.mTYPE = mTYPE;
    }

    public String getmGENDER() {
        return mGENDER;
    }

    public void setmGENDER(String mGENDER) {
        this.mGENDER = mGENDER;
    }


    /**
     * 序列化
     * @param dest 写入的目标 Parcel
     * @param flags 写入标识
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here must match the read order in the Parcel constructor; swapping two
        // lines would put, for example, the phone into the password field on the receiving side.
        dest.writeString(mRealName);
        dest.writeString(mIdNumber);
        dest.writeString(mPasswordMD5);
        dest.writeString(mPhone);
        dest.writeString(mValidateCode);
        dest.writeString(mTYPE);
        dest.writeString(mGENDER);
    }
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<JkxRegistAppRequest> CREATOR = new Parcelable.Creator<JkxRegistAppRequest>() {
        @Override
        public JkxRegistAppRequest createFromParcel(Parcel source) {
            return new JkxRegistAppRequest(source);
        }
        @Override
        public JkxRegistAppRequest[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new JkxRegistAppRequest[size];
        }
    };

    public JkxRegistAppRequest() {
        super();
    }

    /**
     * 反序列化
     *
     * @param source
     */
    protected JkxRegistAppRequest(Parcel source) {
        // A null written by writeString comes back as null from readString, so unset fields
        // survive the round trip.
        mRealName = source.readString();
        mIdNumber = source.readString();
        mPasswordMD5 = source.readString();
        mPhone = source.readString();
        mValidateCode = source.readString();
        mTYPE = source.readString();
        mGENDER = source.readString();
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds since only strings are
     * written.
     */
    @Override
    public int describeContents() {
        // 默认
        return 0;
    }
}
