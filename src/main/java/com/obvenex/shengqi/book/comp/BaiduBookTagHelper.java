package com.obvenex.shengqi.book.comp;

import com.obvenex.shengqi.volute.baidu.BaiduBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 百度图书中的标签 助手实例
 *
 */
public class BaiduBookTagHelper {
	/**
	 * 获取标签 
	 * @param book
	 * @return
	 */
	public static List<BookTag> getTagList(BaiduBook book){
		List<BookTag> tags=new ArrayList<BookTag>();
		// Always exactly one tag per book: its owner, so the tag filters by user.
		BookTag bookTag=new BookTag(book.getUsername(),book.getUserid());
		tags.add(bookTag);
		return tags;
	}
}
