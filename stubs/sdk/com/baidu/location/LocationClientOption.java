// Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient
// runs with (not the vendor's code). Only the address setting changes what is delivered; fixes
// come as they were set, on start, on request or when a new one is set.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    /** Without it, fixes carry coordinates only (no city code, province or district). */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
