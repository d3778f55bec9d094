// Stand-in for the Baidu location SDK's BDLocation: one location fix with its address parts
// (not the vendor's code). Tests and the start command fill it with the setters.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String cityCode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String addrStr;

    public BDLocation() {
    }

    /** Copies every field of another fix. */
    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        cityCode = other.cityCode;
        province = other.province;
        city = other.city;
        district = other.district;
        street = other.street;
        addrStr = other.addrStr;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /** Drops the address parts, as a client does when no address was asked for. */
    BDLocation withoutAddress() {
        BDLocation copy = new BDLocation();
        copy.latitude = latitude;
        copy.longitude = longitude;
        return copy;
    }

    @Override
    public String toString() {
        return "BDLocation[lat=" + latitude + ", lng=" + longitude + ", cityCode=" + cityCode
                + ", " + province + " " + city + " " + district + "]";
    }
}
