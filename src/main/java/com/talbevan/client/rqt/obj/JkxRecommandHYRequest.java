/*
 * Request body holding department name, shop id and doctor id strings in camel-case fields, and
 * marked for Java object serialization through Serializable.
 */
package com.talbevan.client.rqt.obj;

import java.io.Serializable;

public class JkxRecommandHYRequest  extends JkxRequsetBase  implements Serializable {

    private String deptName;
    private String shopId;
    private String doctorId;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
