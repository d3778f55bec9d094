package com.obvenex.shengqi.book.model;

import com.obvenex.shengqi.gloable.bean.Person;

import java.util.List;

/**
 * Reply of bookdetail.do: one owner's copy of a book. usericon is the owner's icon, borrowprice
 * the coins per loan, status the copy's state (0 on the shelf, 1 out, 3 borrowed), readusers the
 * users who have read it.
 */
public class BookDetail extends Books {
  private String largeimage;
  private String usericon;
  private Integer borrowprice;
  private Integer status;
  private List<Person> readusers;

  public String getLargeimage() {
    return largeimage;
  }

  public void setLargeimage(String largeimage) {
    this.largeimage = largeimage;
  }

  public String getUsericon() {
    return usericon;
  }

  public void setUsericon(String usericon) {
    this.usericon = usericon;
  }

  public Integer getBorrowprice() {
    return borrowprice;
  }

  public void setBorrowprice(Integer borrowprice) {
    this.borrowprice = borrowprice;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public List<Person> getReadusers() {
    return readusers;
  }

  public void setReadusers(List<Person> readusers) {
    this.readusers = readusers;
  }
}
