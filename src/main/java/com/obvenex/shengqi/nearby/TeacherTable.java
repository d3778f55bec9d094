/*
 * Configuration bean for the teacher table, reached through BaiduConfig.getTeachertable, holding a
 * geotable id and five string settings.
 */
package com.obvenex.shengqi.nearby;

public class TeacherTable{

	/**
	 * An Integer, so it reads null until set, unlike a primitive that would default to 0.
	 */
	private Integer geotable_id;
	private String useridfname;
	private String schoolidfname;
	private String classidfname;
	private String teachernamefname;
	private String teachertypefname;
	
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
