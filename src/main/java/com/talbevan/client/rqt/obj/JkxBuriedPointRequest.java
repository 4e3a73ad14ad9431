/*
 * Adds one string field to JkxRequsetBase, null until set and returned unchanged.
 */
package com.talbevan.client.rqt.obj;

/*
 * 类的详细说明：埋点请求
 */
public class JkxBuriedPointRequest extends JkxRequsetBase {

    private String FUNCTION;

    public String getFUNCTION() {
        return FUNCTION;
    }

    public void setFUNCTION(String FUNCTION) {
        this.FUNCTION = FUNCTION;
    }
}
