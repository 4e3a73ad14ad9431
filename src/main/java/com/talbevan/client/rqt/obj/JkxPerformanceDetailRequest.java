package com.talbevan.client.rqt.obj;

/**
 * 绩效支付单详情 bean
 */
public class JkxPerformanceDetailRequest extends JkxRequsetBase{
    /**
     * Documented as int but kept as a String; no parsing here.
     */
    private String SSPI_ID;// (int, optional): 绩效支付单ID ,

    /**
     * (int, optional): 绩效支付单ID
     */
    public String getSSPI_ID() {
        return SSPI_ID;
    }

    public void setSSPI_ID(String sSPI_ID) {
        this.SSPI_ID = sSPI_ID;
    }

}
