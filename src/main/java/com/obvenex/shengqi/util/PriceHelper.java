/*
 * Pulls a number out of a price text. Without a dot, it joins every digit in the string. With a
 * dot, it joins the run of digits just before the first dot, the dot, and the run just after it.
 */
package com.obvenex.shengqi.util;

public class PriceHelper {
	
	private static final String SEQ = ".";
	public Float parsePrice(String douprice) {
		Float f = 0f;
		if (douprice != null) {
			int index = douprice.indexOf(SEQ);
			if (index < 0) {
				StringBuffer pstr = new StringBuffer();
				// Without a dot, all digits are kept, e.g. "12元" gives 12.
				for(int i = 0;i<douprice.length();i++){
					char item = douprice.charAt(i);
					if(Character.isDigit(item)){
						pstr.append(item);
					}
				}
				f = pstr.length() ==0 ? 0:Float.parseFloat(pstr.toString());
				return f;
			}
			String beforStr = douprice.substring(0, index);
			String endStr = douprice.substring(index + 1);
			char item;
			int i;
			StringBuffer priceStr = new StringBuffer();
			// Walks left from the dot and stops at the first non-digit. For "RMB 12.50元" it
			// collects "21", reversed to "12", then appends ".50", which gives 12.5.
			for (i = beforStr.length() - 1; i >= 0; i--) {
				item = beforStr.charAt(i);
				if (!Character.isDigit(item)) {
					break;
				} else {
					priceStr.append(item);
				}

			}
			priceStr = priceStr.reverse();
			priceStr.append(SEQ);
			for (i = 0; i < endStr.length(); i++) {
				item = endStr.charAt(i);
				if (!Character.isDigit(item)) {
					break;
				} else {
					priceStr.append(item);
				}

			}
			// If both runs are empty, the text is just ".", and Float.parseFloat throws
			// NumberFormatException for it, as with "x.y".
			f = Float.parseFloat(priceStr.toString());
			
		}
		return f;

	}

}
