package com.obvenex.shengqi.book.model;

import com.obvenex.shengqi.gloable.bean.Person;

import java.util.List;

/**
 * Reply of bookdetail.do: one owner's copy of a book. usericon is the owner's icon, borrowprice
 * the coins per loan, status the copy's state (0 on the shelf, 1 out, 3 borrowed), readusers the
 * users who have read it.
 */
public class BookDetail {
  private Long userid;
  private Long isbn;
  private String title;
  private String author;
  private String publisher;
  private String pubdate;
  private Float price;
  private String summary;
  private String largeimage;
  private String usericon;
  private Integer borrowprice;
  private Integer status;
  private List<Person> readusers;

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

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getPublisher() {
    return publisher;
  }

  public void setPublisher(String publisher) {
    this.publisher = publisher;
  }

  public String getPubdate() {
    return pubdate;
  }

  public void setPubdate(String pubdate) {
    this.pubdate = pubdate;
  }

  public Float getPrice() {
    return price;
  }

  public void setPrice(Float price) {
    this.price = price;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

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
