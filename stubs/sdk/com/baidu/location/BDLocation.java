// Stand-in for the Baidu location SDK's BDLocation: one location fix with its address parts
// (not the vendor's code). Tests and the start command fill it with the setters.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String cityCode;
    private String province;
    private String district;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Baidu's numeric city code as text, e.g. "131" for Beijing. */
    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /** The coordinates alone, as a client gives them when no address was asked for. */
    BDLocation withoutAddress() {
        BDLocation copy = new BDLocation();
        copy.latitude = latitude;
        copy.longitude = longitude;
        return copy;
    }
}
