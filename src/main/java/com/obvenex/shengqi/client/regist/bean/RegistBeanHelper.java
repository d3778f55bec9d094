/*
 * Gathers the location, school, class and account fields of a registration or edit form, and init
 * preloads them from ClientManger's current user and main class. After that, single fields change
 * through the setters. Several fields, such as the names, zone and province ids, grade name id and
 * class name, have setters but no getters.
 */
package com.obvenex.shengqi.client.regist.bean;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.gloable.bean.Person;

/**
 * 注册及修改时使用的用户位置、学校、班级、密码及手机号.
 * 没有学校或城市时ID为-1.
 */
public class RegistBeanHelper {
	private String provinceName;
	private String cityName;
	private String zoneName;
	private Integer provinceId;
	/**
	 * Starts at -1, and init overwrites it only with a non-null city id, so a missing city keeps
	 * -1.
	 */
	private Integer cityId = -1;
	private Integer zoneId;
	private String mobile;
	private String name;
	/**
	 * Never filled by init, only by setPwd.
	 */
	private String pwd;
	private String schoolName;
	/**
	 * Filled from the user's getSchIndex, not from the main class, and has no setter.
	 */
	private Integer schoolIndex;
	/**
	 * Same -1 default as cityId; init keeps it when the main class has no school id.
	 */
	private Integer schoolId = -1;
	private Integer gradeNameId;
	private Integer gradeId;
	private String className;
	private Integer classId;
	private Integer studyno;

	/**
	 * 从当前用户及其主班级填充
	 */
	public void init() {
		// Needs ClientManger.getInstance(Context) to have run and a non-empty class list, since
		// getMainClass reads element 0.
		ClientManger manager = ClientManger.getInstance();
		Person user = manager.getClient().getUser();
		mobile = user.getMobile();
		name = user.getName();
		schoolIndex = user.getSchIndex();
		ClassInfo info = manager.getMainClass();
		provinceName = info.getProvinceName();
		cityName = info.getCityName();
		zoneName = info.getZoneName();
		provinceId = info.getProvinceId();
		if (info.getCityId() != null)
			cityId = info.getCityId();
		zoneId = info.getZoneId();
		schoolName = info.getSchoolName();
		if (info.getSchoolId() != null)
			schoolId = info.getSchoolId();
		gradeNameId = info.getGradeNameId();
		gradeId = info.getGradeId();
		className = info.getClassName();
		classId = info.getClassId();
		studyno = info.getStudyNo();
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setZoneId(Integer zoneId) {
		this.zoneId = zoneId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public Integer getSchoolIndex() {
		return schoolIndex;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public void setGradeNameId(Integer gradeNameId) {
		this.gradeNameId = gradeNameId;
	}

	public Integer getGradeId() {
		return gradeId;
	}

	public void setGradeId(Integer gradeId) {
		this.gradeId = gradeId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getClassId() {
		return classId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public Integer getStudyno() {
		return studyno;
	}

	public void setStudyno(Integer studyno) {
		this.studyno = studyno;
	}
}
