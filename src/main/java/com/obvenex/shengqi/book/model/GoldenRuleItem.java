/*
 * Holds one item with an action id, a coin amount, a status, a title and a modification time, plus
 * a confirmation message, the texts of its OK and cancel choices and a confirm type. All fields
 * are plain getters and setters with no checks; only isEnough has an initial value.
 */
package com.obvenex.shengqi.book.model;

import java.util.Date;

public class GoldenRuleItem {
  private Integer actionid;
  private Integer coin;
  private Integer status;
  private String title;
  private Date moditytime;
  private String confirmmsg;
  private String oktitle;
  private String canceltitle;
  private Integer confirmtype;
  
  /**
   * Starts as false rather than null, so getIsEnough returns false until set; setIsEnough can
   * still store null, as the field is a boxed Boolean.
   */
  private Boolean isEnough = false;
  
  
  public Boolean getIsEnough() {
	return isEnough;
}

public void setIsEnough(Boolean isEnough) {
	this.isEnough = isEnough;
}

public Integer getActionid() {
    return actionid;
  }

  public void setActionid(Integer actionid) {
    this.actionid = actionid;
  }

  public Integer getCoin() {
    return coin;
  }

  public void setCoin(Integer coin) {
    this.coin = coin;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Date getModitytime() {
    return moditytime;
  }

  public void setModitytime(Date moditytime) {
    this.moditytime = moditytime;
  }

  public String getConfirmmsg() {
    return confirmmsg;
  }

  public void setConfirmmsg(String confirmmsg) {
    this.confirmmsg = confirmmsg;
  }

  public String getOktitle() {
    return oktitle;
  }

  public void setOktitle(String oktitle) {
    this.oktitle = oktitle;
  }

  public String getCanceltitle() {
    return canceltitle;
  }

  public void setCanceltitle(String canceltitle) {
    this.canceltitle = canceltitle;
  }

  public Integer getConfirmtype() {
    return confirmtype;
  }

  public void setConfirmtype(Integer confirmtype) {
    this.confirmtype = confirmtype;
  }

private static final String REP_3 = "${3}";

}
