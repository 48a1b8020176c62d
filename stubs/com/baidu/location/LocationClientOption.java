/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): the
 * settings of a LocationClient. Written from the app's call sites.
 */
package com.baidu.location;

/**
 * openGps lets the GPS provider's fix be used; scanSpan (ms) above 0 repeats the lookup at that
 * interval, 0 asks once. The coordinate and address types are kept as given: results are
 * always reported with their city.
 */
public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    String coorType;
    String addrType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /**
     * Any span above 0 repeats here, whereas Baidu's option treats a span under 1000 ms as a
     * single request.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
