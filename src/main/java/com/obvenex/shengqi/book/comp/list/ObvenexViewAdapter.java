/*
 * Base type for the adapters that feed ObvenexListView. The view passes its reply handler to init,
 * starts loads with request and next, turns each reply message into items with precessServerdata,
 * and builds each row with createItemView. isLoading only reports the protected isQuerying flag,
 * which the view checks before asking for another page.
 */
package com.obvenex.shengqi.book.comp.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.obvenex.shengqi.book.comp.BookTag;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.List;

public abstract class ObvenexViewAdapter<T> {
	protected boolean isQuerying = false;

	public abstract void init(Context context,Handler handler);
	public abstract boolean next();
	public abstract void request();
	public abstract ItemView<T> createItemView(Boolean first, ViewGroup parent, T book,
			Handler handler, Boolean view, WImageLoader imageLoader);
	public abstract List<T> precessServerdata(Message msg,Boolean includeSelf,List<BookTag> topTags);
	public abstract List<BookTag> getSelectedTags();
	public abstract Object executeDelMsg(Message msg);
	public abstract IDataProcessInterface<T> getProcess();
	public abstract void begainLoading();
	public abstract void endLoading();
	public boolean isLoading(){
		return isQuerying;
	}
}
