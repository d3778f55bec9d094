/*
 * Holds one book workflow record between a user and a target user: ids, ISBN, a status code from
 * IStatus, times, day count, school and class details and log lines. Its type (TYPE_IN or
 * TYPE_OUT) decides which status text table BookMessageStatus.getStatusTitle reads. The only logic
 * is isTimtout, which adds a status-dependent number of days to endtime through getPeriod and
 * compares the result with the current time.
 */
package com.obvenex.shengqi.book.model;

import java.util.Calendar;
import java.util.Date;

public class BookMessage {
  /**
   * Day count that getPeriod returns for every status except ST_OUTED_SUCCESS.
   */
  private static final int DEFAULT_TIMEOUT_DAYS = 1;

  private Integer rejecttimes;
  private Integer evalstar;
  private String historylog;
  private Integer readstatus;
  private String mobile;

  private Long seqid;
  private Long userid;
  private Long targetseqid;
  private Long targetuser;
  private Long isbn;
  private Integer status;
  private Date starttime;
  private Date endtime;
  private Integer reqdays;
  private Date backtime;
  private Integer themoney;
  private Integer type;
  private String title;
  private String targetUserName;
  private String targetUserIcon;
  private Integer userCredit;
  
  /**
   * BookMessageStatus.getStatusTitle compares the type with TYPE_IN only, so TYPE_OUT and any
   * other value both read the out-side status titles.
   */
  public static final int TYPE_IN = 0;
  public static final int TYPE_OUT = 1;
  
  public static final int READ_NONE = 0;
  public static final int READ_OK = 1;

  private String image;
  
  private String[] logs;
  
  private String schname;
  private Integer schoolid;
  private String gradename;
  private Integer gradeid;
  private String classname;
  private Integer classid;
  private Integer nameid;

  
  /**
   * Returns reqdays when status equals IStatus.ST_OUTED_SUCCESS (21), otherwise
   * DEFAULT_TIMEOUT_DAYS; both status and, in the success case, reqdays are unboxed, so a null in
   * either throws NullPointerException.
   */
  private int getPeriod(){
	  return getStatus()==IStatus.ST_OUTED_SUCCESS?getReqdays():DEFAULT_TIMEOUT_DAYS;
  }
  /**
   * True only when the current time is strictly after endtime plus getPeriod() days. Example:
   * status 21 with reqdays 14 gives a deadline 14 days after endtime, while status 12 gives one
   * day after; endtime must be non-null, since Calendar.setTime dereferences it.
   */
  public boolean isTimtout(){
	  Calendar endCalen = Calendar.getInstance();
	  endCalen.setTime(getEndtime());
	  // Calendar.add carries past the end of the year, so adding days near the year's end moves
	  // into the next year instead of wrapping.
	  endCalen.add(Calendar.DAY_OF_YEAR, getPeriod());
	  
	  // Taken after the deadline is built, in the same default time zone, so both calendars are
	  // compared on equal terms.
	  Calendar nowCalen = Calendar.getInstance();
	  return endCalen.before(nowCalen);
  }
  
  
  public Integer getReadstatus() {
	return readstatus;
}

public void setReadstatus(Integer readstatus) {
	this.readstatus = readstatus;
}

public String getMobile() {
	return mobile;
}

public void setMobile(String mobile) {
	this.mobile = mobile;
}

/**
 * Gets and sets the array reference itself, with no copy, so a caller's later changes to the array
 * show through this object.
 */
public String[] getLogs() {
	return logs;
}

public void setLogs(String[] logs) {
	this.logs = logs;
}

public String getTitle() {
	return title;
}

public void setTitle(String title) {
	this.title = title;
}

public String getTargetUserName() {
	return targetUserName;
}

public void setTargetUserName(String targetUserName) {
	this.targetUserName = targetUserName;
}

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

public Integer getNameid() {
	return nameid;
}

public void setNameid(Integer nameid) {
	this.nameid = nameid;
}

public Integer getClassid() {
	return classid;
}

public void setClassid(Integer classid) {
	this.classid = classid;
}

public String getSchname() {
	return schname;
}

public void setSchname(String schname) {
	this.schname = schname;
}

public String getGradename() {
	return gradename;
}

public void setGradename(String gradename) {
	this.gradename = gradename;
}

public String getClassname() {
	return classname;
}

public void setClassname(String classname) {
	this.classname = classname;
}

public String getTargetUserIcon() {
	return targetUserIcon;
}

public void setTargetUserIcon(String targetUserIcon) {
	this.targetUserIcon = targetUserIcon;
}

public Integer getUserCredit() {
	return userCredit;
}

public void setUserCredit(Integer userCredit) {
	this.userCredit = userCredit;
}

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public Long getSeqid() {
    return seqid;
  }

  public void setSeqid(Long seqid) {
    this.seqid = seqid;
  }

  public Long getTargetseqid() {
    return targetseqid;
  }

  public void setTargetseqid(Long targetseqid) {
    this.targetseqid = targetseqid;
  }

  public Long getUserid() {
    return userid;
  }

  public void setUserid(Long userid) {
    this.userid = userid;
  }

  public Long getTargetuser() {
    return targetuser;
  }

  public void setTargetuser(Long targetuser) {
    this.targetuser = targetuser;
  }

  public Long getIsbn() {
    return isbn;
  }

  public void setIsbn(Long isbn) {
    this.isbn = isbn;
  }

  /**
   * Compared as an int in getPeriod, so callers of isTimtout must set the status first.
   */
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public Date getStarttime() {
    return starttime;
  }

  public void setStarttime(Date starttime) {
    this.starttime = starttime;
  }

  public Date getEndtime() {
    return endtime;
  }

  public void setEndtime(Date endtime) {
    this.endtime = endtime;
  }

  /**
   * Used by getPeriod as the day count once the status is ST_OUTED_SUCCESS.
   */
  public Integer getReqdays() {
    return reqdays;
  }

  public void setReqdays(Integer reqdays) {
    this.reqdays = reqdays;
  }

  public Date getBacktime() {
    return backtime;
  }

  public void setBacktime(Date backtime) {
    this.backtime = backtime;
  }

  public Integer getThemoney() {
    return themoney;
  }

  public void setThemoney(Integer themoney) {
    this.themoney = themoney;
  }

  public Integer getType() {
    return type;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public Integer getRejecttimes() {
    return rejecttimes;
  }

  public void setRejecttimes(Integer rejecttimes) {
    this.rejecttimes = rejecttimes;
  }

  public Integer getEvalstar() {
    return evalstar;
  }

  public void setEvalstar(Integer evalstar) {
    this.evalstar = evalstar;
  }

  public String getHistorylog() {
    return historylog;
  }

  public void setHistorylog(String historylog) {
    this.historylog = historylog;
  }

}
