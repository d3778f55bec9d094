/*
 * Holds one Douban book reply as plain fields whose accessor names match the reply's keys.
 * Books.init(Long, DoubanBook) turns it into a Books. That method uses isbn13 before isbn10, joins
 * the author entries with commas, parses the price text with PriceHelper.parsePrice and takes the
 * large url from images.
 */
package com.obvenex.shengqi.book.douban;

/**
 * A book as the Douban v2 book API returns it (/v2/book/isbn/...). price is the text given,
 * e.g. "29.80元".
 */
public class DoubanBook {
	private String title;
	/**
	 * An array because the reply can list several authors; Books.init joins them as "A,B" and
	 * leaves Books.author unset when this is null.
	 */
	private String[] author;
	private String publisher;
	private String pubdate;
	private String price;
	private String isbn10;
	private String isbn13;
	private BookImage images;
	private String summary;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String[] getAuthor() {
		return author;
	}

	public void setAuthor(String[] author) {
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIsbn10() {
		return isbn10;
	}

	public void setIsbn10(String isbn10) {
		this.isbn10 = isbn10;
	}

	public String getIsbn13() {
		return isbn13;
	}

	public void setIsbn13(String isbn13) {
		this.isbn13 = isbn13;
	}

	public BookImage getImages() {
		return images;
	}

	public void setImages(BookImage images) {
		this.images = images;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
