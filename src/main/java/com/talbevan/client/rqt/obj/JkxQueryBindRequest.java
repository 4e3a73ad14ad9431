package com.talbevan.client.rqt.obj;

/**
 * 检查绑卡请求
 *
 */
public class JkxQueryBindRequest extends JkxRequsetBase{
    private String TYPE;// (int, optional): 绑定类型 1-身份证。2-护照 ,

    /**
     * Name is documented as int but held as a String, so any text is accepted.
     */
    private String NAME;// (int, optional): 绑定真实姓名 ,

    /**
     * (int, optional): 绑定类型 1-身份证。2-护照
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String tYPE) {
        this.TYPE = tYPE;
    }

    /**
     * (int, optional): 绑定真实姓名
     */
    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        this.NAME = nAME;
    }

}
