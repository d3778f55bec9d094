/*
 * Configuration bean, reached through BaiduConfig.getInstitable, holding a geotable id and two
 * string settings.
 */
package com.obvenex.shengqi.nearby;

public class InstiTable {
    /**
     * An Integer, so it reads null until set.
     */
    private Integer geotable_id;
    private String instinamefname;
    private String institypefname;
    public String getInstitypefname() {
        return institypefname;
    }
    public void setInstitypefname(String institypefname) {
        this.institypefname = institypefname;
    }
    public String getInstinamefname() {
        return instinamefname;
    }
    public void setInstinamefname(String instinamefname) {
        this.instinamefname = instinamefname;
    }
    public Integer getGeotable_id() {
        return geotable_id;
    }
    public void setGeotable_id(Integer geotable_id) {
        this.geotable_id = geotable_id;
    }
}
