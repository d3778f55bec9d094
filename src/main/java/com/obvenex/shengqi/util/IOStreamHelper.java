package com.obvenex.shengqi.util;

import java.io.Closeable;
import java.io.IOException;

public class IOStreamHelper {

	/**
	 * Closes each stream given, skipping nulls; a failing close is only logged.
	 */
	public static void close(Closeable... streams) {
		for (Closeable c : streams) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
