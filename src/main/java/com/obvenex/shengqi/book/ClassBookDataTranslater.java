/*
 * Per-book step for the class list: each non-null book gets its uploader's username as its tags
 * and is returned as the same object, while null stays null.
 */
package com.obvenex.shengqi.book;

import com.obvenex.shengqi.book.comp.list.IDataProcessInterface;
import com.obvenex.shengqi.volute.baidu.BaiduBook;

public class ClassBookDataTranslater implements IDataProcessInterface<BaiduBook> {

	@Override
	public BaiduBook process(BaiduBook t) {
		if (t!=null) {
			//修改该书的用户上传者标签
			t.setTags(t.getUsername());
		}else{
			t = null;
		}
		return t;
	}

}
