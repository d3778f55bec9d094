/*
 * Describes the user table in the config: three field names and its geotable id, reached through
 * BaiduConfig.usertable.
 */
package com.obvenex.shengqi.volute.baidu;

/**
 * 
 * @description:用户信息表
 *
 */
public class UserTable  {
	//：用户id字段名
	private String useridfname;
	//：内部用户班级id字段名
	private String classidfname;
	//：内部用户学校id字段名
	private String schoolidfname;
	
	/**
	 * Its own field, not inherited from AbstractTable, and null when the config leaves it out.
	 */
	private Integer geotable_id;
	
	public Integer getGeotable_id() {
		return geotable_id;
	}
	public void setGeotable_id(Integer geotable_id) {
		this.geotable_id = geotable_id;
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

}
