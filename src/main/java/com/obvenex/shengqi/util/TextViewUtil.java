/*
 * Sets a TextView to the joined text of several ColorfulWords pieces and colors each piece's range
 * with its own color.
 */
package com.obvenex.shengqi.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtil {
	
	public static void colorfulText(TextView view, ColorfulWords ... words){
		if(words==null || words.length<1){
			return;
		}
		StringBuffer allBuffer = new StringBuffer();
		for (ColorfulWords item : words) {
			allBuffer.append(item.getWords());
		}
		SpannableStringBuilder sp = new SpannableStringBuilder(allBuffer.toString());
		// Marks where each piece starts in the joined text, following the same order as the first
		// loop. For example, "ab" then "cde" cover [0,2) and [2,5).
		int startIndex = 0;
		for (ColorfulWords item : words) {
			// A color of -1 keeps the view's default color. Since -1 is 0xffffffff, opaque white
			// cannot be applied this way.
			if(item.getColor()!=-1){
				ForegroundColorSpan span = new ForegroundColorSpan(item.getColor());
				sp.setSpan(span, startIndex,
						startIndex + item.getWords().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			startIndex += item.getWords().length();
		}
		view.setText(sp);
	}
}
