/*
 * Configuration sent by the server for the nearby search: the key, the search URL, and table
 * descriptors for users, teachers and institutions.
 */
package com.obvenex.shengqi.nearby;

public class BaiduConfig {

    /**
     * BaiduNearbyService copies this into BRequest.ak before each search.
     */
    private String ak;
    /**
     * Used as the request URL for both nearby user and nearby teacher requests.
     */
    private String nearbyurl;
    /**
     * Its geotable id and its school and class field names build the search filter.
     */
    private UserTable usertable;
    private TeacherTable teachertable;
    private InstiTable institable;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getNearbyurl() {
        return nearbyurl;
    }

    public void setNearbyurl(String nearbyurl) {
        this.nearbyurl = nearbyurl;
    }

    public UserTable getUsertable() {
        return usertable;
    }

    public void setUsertable(UserTable usertable) {
        this.usertable = usertable;
    }

    public TeacherTable getTeachertable() {
        return teachertable;
    }

    public void setTeachertable(TeacherTable teachertable) {
        this.teachertable = teachertable;
    }

    public InstiTable getInstitable() {
        return institable;
    }

    public void setInstitable(InstiTable institable) {
        this.institable = institable;
    }

}
