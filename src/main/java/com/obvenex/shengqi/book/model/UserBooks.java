package com.obvenex.shengqi.book.model;

import com.obvenex.shengqi.volute.baidu.BaiduBook;

/**
 * One book on a user's shelf: the reply of addbook.do and delbook.do, and the body of delbook.do.
 * baiduid is the id of the book's record in the Baidu LBS table.
 */
public class UserBooks {
  private Long userid;
  private Long isbn;
  private String baiduid;
  private String name;

  public UserBooks() {
  }

  public UserBooks(BaiduBook book) {
    this.userid = book.getUserid();
    this.isbn = book.getIsbn();
    this.name = book.getBookname();
  }

  public Long getUserid() {
    return userid;
  }

  public void setUserid(Long userid) {
    this.userid = userid;
  }

  public Long getIsbn() {
    return isbn;
  }

  public void setIsbn(Long isbn) {
    this.isbn = isbn;
  }

  public String getBaiduid() {
    return baiduid;
  }

  public void setBaiduid(String baiduid) {
    this.baiduid = baiduid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
