/*
 * Holds the search URL prefix, and DanBookParser appends the ISBN directly after key=.
 */
package com.obvenex.shengqi.book.dandan;

public class DananUrl {
    public static final String URL = "http://search.dangdang.com/?key=";
    
}
