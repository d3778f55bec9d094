package com.obvenex.shengqi.volute.baidu;

/**
 * The geotable holding the books.
 */
public class BookTable extends AbstractTable {
}
