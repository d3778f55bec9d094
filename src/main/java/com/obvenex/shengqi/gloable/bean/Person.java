/*
 * Holds a user's profile: identity, contact, sex, sign-up date, tokens and one school id for each
 * of five school levels. schIndex picks which of those five ids is current, and getCurrSch and
 * setCurrSch route through it to the matching field, so schIndex has to be set before either is
 * used. initFrom copies a ClientInfoBack into the bean field by field, and userid keeps NULL_USER
 * until a real id is set because setUserid refuses that sentinel. The sex label comes from Sex,
 * and Student builds on this class.
 */
package com.obvenex.shengqi.gloable.bean;

import com.obvenex.shengqi.volute.profile.IProfileField;

public class Person implements IProfileField {

    public static final String NULL_CHANNEL = "NULL";
    public static final int NULL_USER = -1;
    /**
     * Default for dbToaken until setDbToaken replaces it; neither constructor changes it.
     */
    private static final String DEFTOAKEN = "YOUR_DEFAULT_DB_TOKEN";
    /**
     * Starts at NULL_USER, a value setUserid rejects, so userid is -1 only while no id has been
     * set.
     */
    private long userid = NULL_USER;
    private String name = "系统保护";
    private String mobile;
    private String icon, iconPath;
    private String sign = "签名";
    /**
     * 0:男,1:女
     */
    private int sex;
    private String regeditdate;
    private boolean newuser = false;//是不是新用户
    private String dbToaken = DEFTOAKEN;
    private String channelid = NULL_CHANNEL;
    private Integer schIndex;// 1:小学，2:初中 ，3:高中 ，4:大学，5:幼儿园

    /**
     * One id per school level; getCurrSch and setCurrSch choose among these five by schIndex.
     */
    private Integer primarySchid;
    private Integer juniorSchid;
    private Integer seniorSchid;
    private Integer university;
    private Integer kindergardenSchid;
    private Integer logintype;
    /**
     * Defaults to 0 rather than null.
     */
    private Long inviterid =0l;//邀请人ID


    public Person() {
    }

    /**
     * The argument is not read; every field keeps its declared default, including dbToaken.
     */
    public Person(String caller) {
    }

    /**
     * 根据所上的学校（根据index）得到schid
     * 
     * @return
     */
    public Integer getCurrSch() {
        // A null index returns null instead of throwing; for example schIndex 2 returns
        // juniorSchid, and 6 throws RuntimeException.
        if (getSchIndex() == null)
            return null;
        switch (getSchIndex()) {
            case 1:
                return getPrimarySchid();
            case 2:
                return getJuniorSchid();
            case 3:
                return getSeniorSchid();
            case 4:
                return getUniversity();
            case 5:
                return getKindergardenSchid();
            default:
                throw new RuntimeException("The schIndex is wrong.");
        }

    }

    /**
     * 根据所上的学校（根据index）设置schid
     * 
     * @param schid
     */
    public void setCurrSch(Integer schid) {
        // schIndex must be set first: a null index throws NullPointerException when the switch
        // unboxes it, and a value outside 1 to 5 throws RuntimeException before any field changes.
        switch (getSchIndex()) {
            case 1:
                setPrimarySchid(schid);
                break;
            case 2:
                setJuniorSchid(schid);
                break;
            case 3:
                setSeniorSchid(schid);
                break;
            case 4:
                setUniversity(schid);
                break;
            case 5:
                setKindergardenSchid(schid);
                break;
            default:
                throw new RuntimeException("The schIndex is wrong.");
        }

    }

    public void initFrom(ClientInfoBack info) {
        // setUserid runs first, so a userid of -1 throws before any other field is copied.
        setUserid(info.getUserid());
        setName(info.getName());
        setIcon(info.getIcon());
        setMobile(info.getMobile());
        setSex(info.getSex());
        setNewuser(info.isNewuser());
        // regeditdate is assigned directly, while name goes through setName, so a null name
        // becomes an empty string; logintype, channelid, dbToaken, iconPath, sign and inviterid
        // are left as they were.
        this.regeditdate = info.getRegeditdate();
        this.setSchIndex(info.getSchIndex());
        this.setKindergardenSchid(info.getKindergardenSchid());
        this.setPrimarySchid(info.getPrimarySchid());
        this.setSeniorSchid(info.getSeniorSchid());
        this.setJuniorSchid(info.getJuniorSchid());
        this.setUniversity(info.getUniversity());

    }

    public String getDbToaken() {
        return dbToaken;
    }

    public String getChannelid() {
        return channelid;
    }

    public boolean isNewuser() {
        return newuser;
    }

    public void setNewuser(boolean newuser) {
        this.newuser = newuser;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setDbToaken(String dbToaken) {
        this.dbToaken = dbToaken;
    }

    public Integer getLogintype() {
        return logintype;
    }

    public void setLogintype(Integer logintype) {
        this.logintype = logintype;
    }

    public Integer getSchIndex() {
        return schIndex;
    }

    public void setSchIndex(Integer schIndex) {
        this.schIndex = schIndex;
    }

    public Integer getPrimarySchid() {
        return primarySchid;
    }

    public void setPrimarySchid(Integer primarySchid) {
        this.primarySchid = primarySchid;
    }

    public Integer getJuniorSchid() {
        return juniorSchid;
    }

    public void setJuniorSchid(Integer juniorSchid) {
        this.juniorSchid = juniorSchid;
    }

    public Integer getSeniorSchid() {
        return seniorSchid;
    }

    public void setSeniorSchid(Integer seniorSchid) {
        this.seniorSchid = seniorSchid;
    }

    public Integer getUniversity() {
        return university;
    }

    public void setUniversity(Integer university) {
        this.university = university;
    }

    public Integer getKindergardenSchid() {
        return kindergardenSchid;
    }

    public void setKindergardenSchid(Integer kindergardenSchid) {
        this.kindergardenSchid = kindergardenSchid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        // Rejecting -1 here keeps NULL_USER meaning that no id has been set.
        if (userid == NULL_USER)
            throw new RuntimeException("userid==" + NULL_USER);
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Null is stored as an empty string, and the default is non-null, so getName never returns
        // null.
        this.name = name == null ? "" : name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSexName() {
        // Sex accepts only 0 or 1; any other stored value makes this throw RuntimeException.
        return new Sex().getTitle(sex);
    }

    public void setRegeditdate(String regeditdate) {
        this.regeditdate = regeditdate;
    }

    public String getRegeditdate() {
        return regeditdate;
    }

    public Long getInviterid() {
        return inviterid;
    }

    public void setInviterid(Long inviterid) {
        this.inviterid = inviterid;
    }

}
