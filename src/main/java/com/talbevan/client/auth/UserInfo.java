/*
 * Plain holder for one user's account and profile values. Each field has a getter and a setter,
 * and no field has checks or defaults beyond Java's own zero and null.
 */
package com.talbevan.client.auth;

public class UserInfo {

    /**
     * userId, userName, password, fingerStatus and modifyTime line up with the five columns of
     * UserDbHelper's table. photoUrl, idCard, birthday and gender have no column there.
     */
    private long userId;

    private String userName;

    private String password;

    private String fingerStatus;

    /**
     * A long, matching the integer modifyTime column.
     */
    private long modifyTime;

    private String photoUrl;

    private String idCard;

    private String birthday;

    private String gender;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getFingerStatus() {
        return fingerStatus;
    }

    public void setFingerStatus(String fingerStatus) {
        this.fingerStatus = fingerStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
