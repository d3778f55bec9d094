/*
 * Holds one run of text with its foreground color and size. A null text is stored as the empty
 * string, so callers can always take its length.
 */
package com.obvenex.shengqi.util;

public class ColorfulWords {
	
	public static final int VARIABLE_COLOR = 0xffffb200;
	
	//保证-1时默认为大小
	private int size = -1;
	private int color;

	private String words;

	public ColorfulWords(int color, String words,int size) {
		this.color = color;
		this.size = size;
		if (words == null) {
			this.words = "";
		} else {
			this.words = words;
		}
	}

	public int getColor() {
		return color;
	}

	

	public String getWords() {
		return words;
	}

	public int getSize() {
		return size;
	}

}
