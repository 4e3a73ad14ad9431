package com.talbevan.client.rqt.obj;

/**
 * 订单支付单 bean
 */
public class JkxPaymentSlipRequest extends JkxRequsetBase{
    private String ORDER_SOURCE;

    private String ORDER_ID;// (int, optional): 订单id ,

    /**
     * Pay way is text, so "1" and "0" must be set as strings; any other value is kept unchecked.
     */
    private String PAY_WAY;// (int, optional): 支付方式 1线上支付 0线下支付 ,

    /**
     * The note says this is needed for online payment, but nothing here ties it to PAY_WAY.
     */
    private String RECORD_ID;// (int, optional): 如果是在线支付的话,需要传id ,

    /**
     * (int, optional): 订单来源， 1：医生堂O2O ,
     */
    public String getORDER_SOURCE() {
        return ORDER_SOURCE;
    }

    public void setORDER_SOURCE(String oRDER_SOURCE) {
        this.ORDER_SOURCE = oRDER_SOURCE;
    }

    /**
     * (int, optional): 订单id
     */
    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String oRDER_ID) {
        this.ORDER_ID = oRDER_ID;
    }

    /**
     * (int, optional): 支付方式 1线上支付 0线下支付
     */
    public String getPAY_WAY() {
        return PAY_WAY;
    }

    public void setPAY_WAY(String pAY_WAY) {
        this.PAY_WAY = pAY_WAY;
    }

    /**
     * (int, optional): 如果是在线支付的话,需要传id
     */
    public String getRECORD_ID() {
        return RECORD_ID;
    }

    public void setRECORD_ID(String rECORD_ID) {
        this.RECORD_ID = rECORD_ID;
    }

}
