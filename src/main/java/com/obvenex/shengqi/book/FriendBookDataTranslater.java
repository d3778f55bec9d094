/*
 * Decorates books in the friends list. setMyFriends indexes contacts by userid, and process
 * appends the owner's phone-contact name to the username in brackets and uses that name as the
 * tag. Books whose owner is not in the index pass through unchanged.
 */
package com.obvenex.shengqi.book;

import android.util.Log;

import com.obvenex.shengqi.book.comp.list.IDataProcessInterface;
import com.obvenex.shengqi.comm.contact.ContactItem;
import com.obvenex.shengqi.volute.baidu.BaiduBook;

import java.util.Collection;
import java.util.HashMap;

public class FriendBookDataTranslater implements IDataProcessInterface<BaiduBook> {

	private HashMap<Long, ContactItem> myFriends = new HashMap<Long, ContactItem>();
	@Override
	public BaiduBook process(BaiduBook t) {
		if (t!=null) {
			ContactItem citem = myFriends.get(t.getUserid());
			if (citem!=null) {
				// For example, username "abc" with contact name "xyz" becomes "abc[xyz]".
				String name = t.getUsername()+"["+citem.getPhonePersionName()+"]";
				t.setUsername(name);
				t.setTags(citem.getPhonePersionName());
				Log.i("FRIENDS", t.getTags()+" "+citem.getPhonePersionName());
			}else{
				Log.i("FRIENDS", "userid:"+t.getUserid());
			}
		}
		return t;
	}
	/**
	 * 设置我的好友列表
	 */
	public void setMyFriends(Collection<ContactItem> items) {
		// Clearing first means each call replaces the whole index; null input leaves it empty, and
		// duplicate userids keep the last item.
		myFriends.clear();
		if (items!=null) {
			for(ContactItem citem:items) {
				myFriends.put(citem.getUserid(), citem);
			}
		}
	}
	
}
