/*
 * Carries the inputs for one workflow step: a record seqid, the own and target user ids, the book
 * ISBN, an isok flag and a command code. It has no logic; every field is boxed and stays null
 * until its setter is called.
 */
package com.obvenex.shengqi.book.model;

public class WorkFlowParameter {
  private Long seqid;
  private Long myuserid;
  private Long targetUserid;
  private Long isbn;
  /**
   * Boxed Boolean with three states: true, false, or null when unset; unboxing a null in a
   * condition throws NullPointerException.
   */
  private Boolean isok;
  private Integer command;

  public Long getSeqid() {
    return seqid;
  }

  public void setSeqid(Long seqid) {
    this.seqid = seqid;
  }

  public Long getMyuserid() {
    return myuserid;
  }

  public void setMyuserid(Long myuserid) {
    this.myuserid = myuserid;
  }

  public Long getTargetUserid() {
    return targetUserid;
  }

  public void setTargetUserid(Long targetUserid) {
    this.targetUserid = targetUserid;
  }

  public Long getIsbn() {
    return isbn;
  }

  public void setIsbn(Long isbn) {
    this.isbn = isbn;
  }

  public Boolean getIsok() {
    return isok;
  }

  public void setIsok(Boolean isok) {
    this.isok = isok;
  }

  public Integer getCommand() {
    return command;
  }

  public void setCommand(Integer command) {
    this.command = command;
  }

}
