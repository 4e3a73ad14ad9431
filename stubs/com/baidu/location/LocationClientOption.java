// Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves:
// how often to report and whether the address comes with the position.
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
    }

    /** Coordinate system, e.g. "bd09ll"; this stand-in reports in one system only. */
    public void setCoorType(String coorType) {
    }

    /** "all" asks for the address with each fix. */
    public void setAddrType(String addrType) {
        if ("all".equals(addrType)) {
            needAddress = true;
        }
    }

    /** Milliseconds between fixes; below 1000 a single fix is reported. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        needAddress = isNeedAddress;
    }
}
