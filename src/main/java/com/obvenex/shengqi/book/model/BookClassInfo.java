package com.obvenex.shengqi.book.model;

/**
 * A class of a school that has books, as listed by lookbookclass.do. nameid is the grade name id;
 * 41 marks a class with its own name.
 */
public class BookClassInfo {
  private Integer schoolid;
  private Integer gradeid;
  private Integer classid;
  private Integer nameid;
  private String name;

  public Integer getSchoolid() {
    return schoolid;
  }

  public void setSchoolid(Integer schoolid) {
    this.schoolid = schoolid;
  }

  public Integer getGradeid() {
    return gradeid;
  }

  public void setGradeid(Integer gradeid) {
    this.gradeid = gradeid;
  }

  public Integer getClassid() {
    return classid;
  }

  public void setClassid(Integer classid) {
    this.classid = classid;
  }

  public Integer getNameid() {
    return nameid;
  }

  public void setNameid(Integer nameid) {
    this.nameid = nameid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
