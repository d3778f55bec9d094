/*
 * Turns numeric grade codes into display text. The codes are 11–16 for primary, 21–23 for junior,
 * 31–33 for senior and 51–55 for kindergarten. A code becomes either a plain grade label or a
 * label prefixed with the entry year, counted back from classYear. Instances only hold school,
 * grade and name ids, and getName() labels their own nameid. genGradeLongInfo joins a grade label
 * with class and student numbers.
 */
package com.obvenex.shengqi.client.regist.bean;

import java.util.Calendar;

public class GradeItem {
	
	private static int classYear;
	
	static{
		// Computed once, when the class loads. Calendar months count from 0, so only September to
		// December count as the current year; from January to August the school year began the
		// previous year. Example: in October classYear is this year, and in March it is last year.
		Calendar cal=Calendar.getInstance();
		int year=cal.get(Calendar.YEAR);
		if(cal.get(Calendar.MONTH)>Calendar.AUGUST){
			classYear = year;
		}else{
			classYear = year-1;
		}
	}
	
	private int schoolid;
	private int gradeid;
	private int nameid;

	public int getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(int schoolid) {
		this.schoolid = schoolid;
	}

	public int getGradeid() {
		return gradeid;
	}

	public void setGradeid(int gradeid) {
		this.gradeid = gradeid;
	}

	public int getNameid() {
		return nameid;
	}

	public void setNameid(int nameid) {
		this.nameid = nameid;
	}

	public String getName() {
		return getName(nameid);
	}

	/**
	 * 根据代码获得年级名称
	 */
	public static String getName(int nameid) {
		// An unknown code falls back to its own digits. For a known code, the year is classYear
		// minus the last digit plus one; for example, code 13 gives classYear − 2.
		String name = "" + nameid;
		if (nameid == 11) {
			name = classYear + "级(一年级)";
		} else if (nameid == 12) {
			name = (classYear - 1) + "级(二年级)";
		} else if (nameid == 13) {
			name = (classYear - 2) + "级(三年级)";
		} else if (nameid == 14) {
			name = (classYear - 3) + "级(四年级)";
		} else if (nameid == 15) {
			name = (classYear - 4) + "级(五年级)";
		} else if (nameid == 16) {
			name = (classYear - 5) + "级(六年级)";
		} else if (nameid == 51) {
			name = classYear + "级(托儿班)";
		} else if (nameid == 52) {
			name = (classYear - 1) + "级(小班)";
		} else if (nameid == 53) {
			name = (classYear - 2) + "级(中班)";
		} else if (nameid == 54) {
			name = (classYear - 3) + "级(大班)";
		} else if (nameid == 55) {
			name = (classYear - 4) + "级(学前班)";
		} else if (nameid == 21) {
			name = classYear + "级(初中一年级)";
		} else if (nameid == 22) {
			name = (classYear - 1) + "级(初中二年级)";
		} else if (nameid == 23) {
			name = (classYear - 2) + "级(初中三年级)";
		} else if (nameid == 31) {
			name = classYear + "级(高中一年级)";
		} else if (nameid == 32) {
			name = (classYear - 1) + "级(高中二年级)";
		} else if (nameid == 33) {
			name = (classYear - 2) + "级(高中三年级)";
		}
		return name;
	}
	
	/**
	 * 根据代码获得年级名称
	 * 
	 * @param shortname true 短名称 false 长名称
	 */
	public static String getGradeName(int nameid,boolean shortname) {
		// Unknown codes return their digits. Kindergarten codes 51–55 give the same text for both
		// forms.
		String name = "" + nameid;
		if (nameid == 11) {
			name = shortname ? "小一" : "一年级";
		} else if (nameid == 12) {
			name = shortname ? "小二" : "二年级";
		} else if (nameid == 13) {
			name = shortname ? "小三" : "三年级";
		} else if (nameid == 14) {
			name = shortname ? "小四" : "四年级";
		} else if (nameid == 15) {
			name = shortname ? "小五" : "五年级";
		} else if (nameid == 16) {
			name = shortname ? "小六" : "六年级";
		} else if (nameid == 21) {
			name = shortname ? "初一" : "初中一年级";
		} else if (nameid == 22) {
			name = shortname ? "初二" : "初中二年级";
		} else if (nameid == 23) {
			name = shortname ? "初三" : "初中三年级";
		} else if (nameid == 31) {
			name = shortname ? "高一" : "高中一年级";
		} else if (nameid == 32) {
			name = shortname ? "高二" : "高中二年级";
		} else if (nameid == 33) {
			name = shortname ? "高三" : "高中三年级";
		} else if (nameid == 51) {
			name = shortname ? "托儿班" : "托儿班";
		} else if (nameid == 52) {
			name = shortname ? "小班" : "小班";
		} else if (nameid == 53) {
			name = shortname ? "中班" : "中班";
		} else if (nameid == 54) {
			name = shortname ? "大班" : "大班";
		} else if (nameid == 55) {
			name = shortname ? "学前班" : "学前班";
		}
		return name;
	}
	
	/**
	 * 生成年级、班级、学号的完整描述
	 */
	public static String genGradeLongInfo(Integer grade, Integer classes, Integer class_num){
		// A null grade yields only the not-chosen marker. A null class stops after the grade label
		// plus the marker, and a null number stops after the class. Example: 21, 3, 15 gives
		// getName(21) followed by 3班15号.
		StringBuffer strs=new StringBuffer();
		String result=null;
		if(grade!=null){
			strs.append(GradeItem.getName(grade));
			if(classes!=null){
				strs.append(classes+"班");
			}else{
				strs.append("未选择");
				return strs.toString();
			}
			if(class_num!=null){
				strs.append(class_num+"号");
			}else{
				strs.append("未选择");
				return strs.toString();
			}
			result = strs.toString();
		}else{
			strs.append("未选择");
			result = strs.toString();
		}
		return result;
	}

}
