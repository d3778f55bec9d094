/*
 * Carries one book between the catalogue lookups and the server. init copies a DoubanBook or
 * DanBook into the fields, and the getters and setters then serve the request body; BookDetail
 * extends it with the owner's copy data. Each init overwrites userid, isbn and the catalogue
 * fields. The Douban version leaves author and image as they were when the source has none.
 */
package com.obvenex.shengqi.book.model;

import com.obvenex.shengqi.book.dandan.DanBook;
import com.obvenex.shengqi.book.douban.DoubanBook;
import com.obvenex.shengqi.util.PriceHelper;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A book as sent to addbook.do and bookdetail.do: the owner's userid and the isbn, plus the
 * catalogue fields copied by init from a Douban or Dangdang result.
 */
public class Books {
  /**
   * Formats a price as yuan, e.g. 29.8 gives "¥29.80".
   */
  public static final NumberFormat PRICEFORMAT = NumberFormat.getCurrencyInstance(Locale.CHINA);

  /**
   * Held as a number, so both init methods parse the source's isbn text with Long.valueOf.
   */
  private Long isbn;
  private Long userid;
  private String title;
  private String author;
  private String publisher;
  private String pubdate;
  private Float price;
  private String image;
  private String summary;

  /**
   * Copies a Douban result. isbn13 is preferred, and the authors are joined with ",".
   */
  public void init(Long userid, DoubanBook book) {
    this.userid = userid;
    // If isbn13 is null the isbn10 text is used; if both are null, or the text is not digits,
    // Long.valueOf throws NumberFormatException.
    this.isbn = Long.valueOf(book.getIsbn13() != null ? book.getIsbn13() : book.getIsbn10());
    this.title = book.getTitle();
    if (book.getAuthor() != null) {
      StringBuilder auth = new StringBuilder();
      for (String au : book.getAuthor()) {
        // Puts a comma only between names, e.g. {"A","B"} gives "A,B"; an empty array gives an
        // empty string.
        if (auth.length() > 0) {
          auth.append(',');
        }
        auth.append(au);
      }
      this.author = auth.toString();
    }
    this.publisher = book.getPublisher();
    this.pubdate = book.getPubdate();
    // The Douban price is text such as "29.80元", so it goes through PriceHelper.parsePrice to get
    // the Float kept here.
    this.price = new PriceHelper().parsePrice(book.getPrice());
    if (book.getImages() != null) {
      this.image = book.getImages().getLarge();
    }
    this.summary = book.getSummary();
  }

  /**
   * Copies a Dangdang result, whose isbn is the scanned one.
   */
  public void init(Long userid, DanBook book) {
    this.userid = userid;
    this.isbn = Long.valueOf(book.getIsbn());
    this.title = book.getTitle();
    this.author = book.getAuth();
    this.publisher = book.getPublisher();
    this.pubdate = book.getPubdate();
    // Dangdang already gives a Float, so no parsing is done.
    this.price = book.getPrice();
    this.image = book.getImageurl();
    this.summary = book.getDetail();
  }

  public Long getIsbn() {
    return isbn;
  }

  public void setIsbn(Long isbn) {
    this.isbn = isbn;
  }

  public Long getUserid() {
    return userid;
  }

  public void setUserid(Long userid) {
    this.userid = userid;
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

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }
}
