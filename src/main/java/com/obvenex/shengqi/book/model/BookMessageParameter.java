package com.obvenex.shengqi.book.model;

/**
 * Body of the book message queries: whose messages to list.
 */
public class BookMessageParameter {
  private Long userid;

  public Long getUserid() {
    return userid;
  }

  public void setUserid(Long userid) {
    this.userid = userid;
  }
}
