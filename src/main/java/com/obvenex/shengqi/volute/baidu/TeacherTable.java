/*
 * Describes the teacher table in the config: five field names and its geotable id. It is reached
 * through BaiduConfig.teachertable and carries no logic.
 */
package com.obvenex.shengqi.volute.baidu;

/**
 * 
 * @description:老师信息表
 *
 */
public class TeacherTable {
	//：老师类别字段名
	private String teachertypefname;
	//：老师姓名的字段名
	private String teachernamefname;
	//：用户id字段名
	private String useridfname;
	//：老师班级id字段名
	private String classidfname;
	//：老师学校id字段名
	private String schoolidfname;
	
	/**
	 * Declared here rather than inherited from AbstractTable. It is boxed, so it stays null when
	 * the config leaves it out.
	 */
	private Integer geotable_id;
	
	public String getTeachertypefname() {
		return teachertypefname;
	}
	public void setTeachertypefname(String teachertypefname) {
		this.teachertypefname = teachertypefname;
	}
	public String getTeachernamefname() {
		return teachernamefname;
	}
	public void setTeachernamefname(String teachernamefname) {
		this.teachernamefname = teachernamefname;
	}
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
