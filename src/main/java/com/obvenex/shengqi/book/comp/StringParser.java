package com.obvenex.shengqi.book.comp;

/**
 * Text helpers for book data.
 */
public class StringParser {

	/**
	 * Turns full-width characters into half-width ones: the ideographic space U+3000 becomes a
	 * space, and U+FF01..U+FF5E become ASCII 0x21..0x7E. Other characters stay.
	 */
	public static String toDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
				c[i] = (char) (c[i] - 0xFEE0);
			}
		}
		return new String(c);
	}
}
