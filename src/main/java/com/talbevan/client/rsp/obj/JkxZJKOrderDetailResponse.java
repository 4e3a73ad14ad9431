/*
 * Holds the details of one order: ids, shop, product, payment status and channel, price, receiver
 * details, location and times. Each is a String with a plain getter and setter. Nothing is parsed
 * or checked, so price keeps a text form such as 100.00, and the coordinates stay as the text of
 * lat and lon.
 */
package com.talbevan.client.rsp.obj;

public class JkxZJKOrderDetailResponse {

    /**
     * id : 201708101015361096
     * shopId : 81
     * payStatus : 2
     * receiveDate : 2017-08-10 10:15:20
     * orderFlow :
     * orderNum : 201708101015361454
     * payChannel : 支付宝支付
     * price : 100.00
     * receiveGender : 女
     * paymentTime : 2017-08-10 10:15:33
     */
    private String isDeath;//是否死亡
    private String id;
    private String shopName;
    private String shopId;
    private String productName;//产品名称
    /**
     * The codes are text with no mapping in this class, so callers compare strings, and an
     * unlisted code passes through.
     */
    private String payStatus;//支付状态1:待付款，2:已付款，3:退款中,4:已退款,5:支付失败
    /**
     * The receiver fields, from receiveSfcode through receiveAge, are unchecked text; receiveAge
     * is a String like the rest, so no arithmetic happens here.
     */
    private String receiveSfcode;//被收用户身份证号
    /**
     * lon and lat are separate strings with no range or format check, so a missing value reaches
     * callers as empty or null.
     */
    private String lon;
    private String receiveDate;//收款日期
    private String receiveName;//被收用户姓名
    private String orderFlow;
    private String orderNum;
    private String payChannel;
    /**
     * Held as text, so "100.00" stays exactly that with no floating-point rounding in this class;
     * any sum has to parse it first.
     */
    private String price;
    private String lat;
    private String receiveGender;
    private String paymentTime;
    private String receiveMobile; //被收用户手机号
    /**
     * Separate from payStatus, and nothing here keeps the two consistent, so each has to be read
     * on its own.
     */
    private String odStatus;  //退款状态
    private String receiveAge;  //被收用户年龄
    /**
     * ctime and sysTime have no sample above and no format check; they are kept as received.
     */
    private String ctime;
    private String sysTime;

    public String getIsDeath() {
        return isDeath;
    }

    public void setIsDeath(String isDeath) {
        this.isDeath = isDeath;
    }

    public String getOdStatus() {
        return odStatus;
    }

    public void setOdStatus(String odStatus) {
        this.odStatus = odStatus;
    }

    public String getReceiveAge() {
        return receiveAge;
    }

    public void setReceiveAge(String receiveAge) {
        this.receiveAge = receiveAge;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getReceiveGender() {
        return receiveGender;
    }

    public void setReceiveGender(String receiveGender) {
        this.receiveGender = receiveGender;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getReceiveSfcode() {
        return receiveSfcode;
    }

    public void setReceiveSfcode(String receiveSfcode) {
        this.receiveSfcode = receiveSfcode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(String orderFlow) {
        this.orderFlow = orderFlow;
    }



    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

}
