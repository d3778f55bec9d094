/*
 * Plain bean holding one class's place as id and name pairs, going down from province through
 * city, district and school to grade and class. It also holds the user's number in that class and
 * whether it is the current class. Implementing IProfileField lets it be handled as a profile
 * field. parseClassName is the one static helper, turning a class number into its display name.
 */
package com.obvenex.shengqi.gloable.bean;

import com.obvenex.shengqi.volute.profile.IProfileField;

/**
 * A class the user belongs to, with where its school is. gradeNameId is the grade's name code (41:
 * a class with its own name), studyNo the user's number in the class (100: teacher).
 */
public class ClassInfo implements IProfileField {

	/**
	 * Each id has a matching name field, set separately; nothing keeps a name in step with its id.
	 */
	private Integer provinceId;
	private String provinceName;
	private Integer cityId;
	private String cityName;
	private Integer zoneId;
	private String zoneName;
	private Integer schoolId;
	private String schoolName;
	private Integer gradeId;
	/**
	 * Starts at 0, not null, so a fresh instance always has a number here until a setter passes
	 * null.
	 */
	private Integer gradeNameId = 0;
	private String gradeName;
	private Integer classId;
	private String className;
	/**
	 * Also starts at 0; 100 is the teacher value from the class comment.
	 */
	private Integer studyNo = 0;
	/**
	 * False by default, so getCurrentClass only returns null after setCurrentClass(null).
	 */
	private Boolean currentClass = false;

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getZoneId() {
		return zoneId;
	}

	public void setZoneId(Integer zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public Integer getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(Integer schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public Integer getGradeId() {
		return gradeId;
	}

	public void setGradeId(Integer gradeId) {
		this.gradeId = gradeId;
	}

	public Integer getGradeNameId() {
		return gradeNameId;
	}

	public void setGradeNameId(Integer gradeNameId) {
		this.gradeNameId = gradeNameId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public Integer getClassId() {
		return classId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getStudyNo() {
		return studyNo;
	}

	public void setStudyNo(Integer studyNo) {
		this.studyNo = studyNo;
	}

	public Boolean getCurrentClass() {
		return currentClass;
	}

	public void setCurrentClass(Boolean currentClass) {
		this.currentClass = currentClass;
	}

	/**
	 * Class number to its name, e.g. 3 gives "3班"; no number gives "".
	 */
	public static String parseClassName(Integer classtid) {
		// No class number gives an empty name rather than "null班".
		if (classtid == null) {
			return "";
		}
		// Appends the suffix to the number as it is; 0 gives "0班", and negative numbers are not
		// filtered.
		return classtid + "班";
	}

}
