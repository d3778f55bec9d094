/*
 * Configuration bean for the user table of the nearby search, reached through
 * BaiduConfig.getUsertable.
 */
package com.obvenex.shengqi.nearby;

public class UserTable {    
    /**
     * Copied into BRequest.geotable_id for both user and teacher searches.
     */
    private Integer geotable_id;
    private String useridfname;
    /**
     * genFilter uses these as field names: names "s" and "c" with ids 5 and 9 give "s:5,5|c:9,9".
     */
    private String schoolidfname;
    private String classidfname;
    public String getUseridfname() {
        return useridfname;
    }
    public void setUseridfname(String useridfname) {
        this.useridfname = useridfname;
    }
    public String getClassidfname() {
        return classidfname;
    }
    public void setClassidfname(String classidfname) {
        this.classidfname = classidfname;
    }
    public String getSchoolidfname() {
        return schoolidfname;
    }
    public void setSchoolidfname(String schoolidfname) {
        this.schoolidfname = schoolidfname;
    }
    public Integer getGeotable_id() {
        return geotable_id;
    }
    public void setGeotable_id(Integer geotable_id) {
        this.geotable_id = geotable_id;
    }

   
}
