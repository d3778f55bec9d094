/*
 * Holds one Dangdang search result as plain fields with getters and setters and no logic of its
 * own. Books.init(Long, DanBook) reads every field. It passes isbn to Long.valueOf, so isbn must
 * be a decimal string, and it copies the other values, price included, as they are.
 */
package com.obvenex.shengqi.book.dandan;

/**
 * A book read from the Dangdang search page by DanBookParser. isbn is the one searched for,
 * detail the description and auth the author.
 */
public class DanBook {
    private String title;
    private String imageurl;
    private String detail;
    private String auth;
    private String publisher;
    private String pubdate;
    private String isbn;
    /**
     * Boxed, so a missing price stays null; Books.init copies it straight into Books.price.
     */
    private Float price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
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

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }
}
