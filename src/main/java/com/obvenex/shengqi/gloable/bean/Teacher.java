/*
 * Holds a teacher's profile: descriptive text and picture fields, five open switches,
 * qualification details and the subjects taught. It does not extend Person, and its userid is an
 * int. classInfos is managed copy-on-write: addInfo and delInfo each build a new array and swap it
 * in under the object's lock, so an array already returned by getClassInfos is never changed by
 * them. Matching in addInfo, delInfo and contains uses CurriculumInfo.equals.
 */
package com.obvenex.shengqi.gloable.bean;

public class Teacher {
	private int userid;
	private String detail;
	private String bigpic;
	private String pic1;
	private String pic2;
	private String pic3;
	private int type;
	private int recdb;
	private int rectab;
	private int goodtimes;
	private int badtimes;
	private int nameid;
	private String casetypes;
	private int baiduid;
	private String casedata;
	private boolean openschool;
	private boolean opengrade;
	private boolean openclass;
	private boolean openeval;
	private boolean openoutclass;
	
	private String graduation;//毕业大学
	private String professional;//专业
	private String education;//学历
	private int teacherage;//教龄
	private String exeperience;//教学经历
	private String charact;//教学特色
	private String achievements;//教学成果
	private String pic4;//资质证明图片
	private String contact;//联系方式
	
	/**
	 * Null until set or until addInfo first runs; setClassInfos stores the given array itself, so
	 * a caller's later edits to that array show through here.
	 */
	private CurriculumInfo[] classInfos;//教授科目
	public CurriculumInfo[] getClassInfos() {
		return classInfos;
	}
	public void setClassInfos(CurriculumInfo[] classInfos) {
		this.classInfos = classInfos;
	}
	//删除教授的课程科目
	public synchronized void delInfo(CurriculumInfo info){
		if(classInfos!=null&&classInfos.length>=0){
			for(int i =0;i<classInfos.length;i++){
				// Removes only the first element equal to info; with no match, an empty array or a
				// null array nothing changes.
				if(classInfos[i].equals(info)){
					CurriculumInfo[] newInfo = new CurriculumInfo[classInfos.length-1];
					// Two copies close the gap: for length 3 and a match at i = 1, element 0 is
					// copied, then one element from index 2 lands at index 1.
					System.arraycopy(classInfos, 0, newInfo, 0, i);
					System.arraycopy(classInfos, i+1, newInfo, i, classInfos.length-1-i);
					classInfos = newInfo;
					break;
				}
			}
		}
	}
	//新增教授的课程科目
	public synchronized void addInfo(CurriculumInfo info){
		// A duplicate by equals leaves the array untouched; otherwise the array grows by one with
		// info last, so length 2 becomes 3 with info at index 2.
		if(classInfos!=null&&classInfos.length>=0){
			for(CurriculumInfo in : classInfos){
				if(in.equals(info))
					return;
			}
			CurriculumInfo[] newInfo = new CurriculumInfo[classInfos.length+1];
			System.arraycopy(classInfos, 0, newInfo, 0, classInfos.length);
			newInfo[classInfos.length] = info;
			classInfos = newInfo;
		}else{
			// A null array starts fresh with info as its only element.
			CurriculumInfo[] newInfo = new CurriculumInfo[1];
			newInfo[0] = info;
			classInfos = newInfo;
		}
	}
	/**
	 * Not synchronized; it scans whichever array is current, and a null array gives false.
	 */
	public boolean contains(CurriculumInfo info){
		if(classInfos!=null&&classInfos.length>=0){
			for(CurriculumInfo in : classInfos){
				if(in.equals(info)){
					return true;
				}
			}
		}
		return false;
	}
	public int getUserid() {
		return userid;
	}
	/**
	 * Accepts any int; no value is treated as unset here.
	 */
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getBigpic() {
		return bigpic;
	}
	public void setBigpic(String bigpic) {
		this.bigpic = bigpic;
	}
	public String getPic1() {
		return pic1;
	}
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	public String getPic2() {
		return pic2;
	}
	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}
	public String getPic3() {
		return pic3;
	}
	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getRecdb() {
		return recdb;
	}
	public void setRecdb(int recdb) {
		this.recdb = recdb;
	}
	public int getRectab() {
		return rectab;
	}
	public void setRectab(int rectab) {
		this.rectab = rectab;
	}
	public int getGoodtimes() {
		return goodtimes;
	}
	public void setGoodtimes(int goodtimes) {
		this.goodtimes = goodtimes;
	}
	public int getBadtimes() {
		return badtimes;
	}
	public void setBadtimes(int badtimes) {
		this.badtimes = badtimes;
	}
	public int getNameid() {
		return nameid;
	}
	public void setNameid(int nameid) {
		this.nameid = nameid;
	}
	public String getCasetypes() {
		return casetypes;
	}
	public void setCasetypes(String casetypes) {
		this.casetypes = casetypes;
	}
	public int getBaiduid() {
		return baiduid;
	}
	public void setBaiduid(int baiduid) {
		this.baiduid = baiduid;
	}
	public String getCasedata() {
		return casedata;
	}
	public void setCasedata(String casedata) {
		this.casedata = casedata;
	}
	/**
	 * The five open flags are independent stored booleans that default to false.
	 */
	public boolean isOpenschool() {
		return openschool;
	}
	public void setOpenschool(boolean openschool) {
		this.openschool = openschool;
	}
	public boolean isOpengrade() {
		return opengrade;
	}
	public void setOpengrade(boolean opengrade) {
		this.opengrade = opengrade;
	}
	public boolean isOpenclass() {
		return openclass;
	}
	public void setOpenclass(boolean openclass) {
		this.openclass = openclass;
	}
	public boolean isOpeneval() {
		return openeval;
	}
	public void setOpeneval(boolean openeval) {
		this.openeval = openeval;
	}
	public boolean isOpenoutclass() {
		return openoutclass;
	}
	public void setOpenoutclass(boolean openoutclass) {
		this.openoutclass = openoutclass;
	}
	public String getGraduation() {
		return graduation;
	}
	public void setGraduation(String graduation) {
		this.graduation = graduation;
	}
	public String getProfessional() {
		return professional;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	public String getEducation() {
		return education;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public int getTeacherage() {
		return teacherage;
	}
	/**
	 * Stored as given; defaults to 0.
	 */
	public void setTeacherage(int teacherage) {
		this.teacherage = teacherage;
	}
	public String getExeperience() {
		return exeperience;
	}
	public void setExeperience(String exeperience) {
		this.exeperience = exeperience;
	}
	public String getCharact() {
		return charact;
	}
	public void setCharact(String charact) {
		this.charact = charact;
	}
	public String getAchievements() {
		return achievements;
	}
	public void setAchievements(String achievements) {
		this.achievements = achievements;
	}
	public String getPic4() {
		return pic4;
	}
	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	
}
