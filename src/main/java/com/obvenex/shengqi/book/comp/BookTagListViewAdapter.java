/*
 * Supplies the tag bar for a book list and reports which tags are selected. Tags come either from
 * topTags given by the caller or from a book reply forwarded by BookListViewAdapter through
 * notifyTags, with one owner tag per book. A map that persists across calls drops tags already
 * shown, so each call returns only new tags. Every item view created is kept so getSelectedTags
 * can gather the tags of the selected buttons.
 */
package com.obvenex.shengqi.book.comp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.obvenex.shengqi.book.comp.list.IDataProcessInterface;
import com.obvenex.shengqi.book.comp.list.ItemView;
import com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter;
import com.obvenex.shengqi.volute.baidu.BResult;
import com.obvenex.shengqi.volute.baidu.BaiduBook;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BookTagListViewAdapter extends ObvenexViewAdapter<BookTag> {
	private Integer mState = null;
	private Handler handler=null;
	/**
	 * Cleared by init; getSelectedTags reads it.
	 */
	private ArrayList<BookTagItemView> tagVies=new ArrayList<BookTagItemView>();
	//当前已有的tags
	private HashMap<String, BookTag> tags=new HashMap<String, BookTag>();
		
	
	public BookTagListViewAdapter(Integer state) {
		this.mState = state;
	}
	
	
	/**
	 * @see com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter#executeDelMsg(android.os.Message)
	 */
	@Override
	public Object executeDelMsg(Message msg) {
		return null;
	}
	
	
	@Override
	public List<BookTag> precessServerdata(Message msg,Boolean includeSelf,List<BookTag> topTags) {
		List<BookTag> result = null ;
		BookTag book;
		// Caller tags are deduplicated by getKey and replace the book-derived path.
		if(topTags!=null){
			//添加上层传递的标签
			result = new ArrayList<BookTag>();
			for(Iterator<BookTag> itr=topTags.iterator();itr.hasNext();){
				book=itr.next();
				if(!tags.containsKey(book.getKey())){
					tags.put(book.getKey(), book);
					result.add(book);
				}
			}
		}else{
			//添加图书列表包含的标签
			@SuppressWarnings("unchecked")
			BResult<BaiduBook> data = (BResult<BaiduBook>) msg.obj;
			result = new ArrayList<BookTag>();
			if(data != null&& data.isSuccess()) {
				List<BaiduBook> books =data.getContents();
				// Owner tags are deduplicated by user id string, which equals getKey for them: two
				// books by user 42 give one tag.
				for(Iterator<BaiduBook> itr=books.iterator();itr.hasNext();){
					List<BookTag> theTags;
					//TAG生成器
					theTags=BaiduBookTagHelper.getTagList(itr.next());
					if(theTags!=null){
						for(Iterator<BookTag> itr2=theTags.iterator();itr2.hasNext();){
							book=itr2.next();
							if(!tags.containsKey(book.getUserid().toString())){
								tags.put(book.getUserid().toString(), book);
								result.add(book);
							}
						}
					}
				}
			}else{
				// A failed reply returns null, while a good reply with no new tags returns an
				// empty list.
				result=null;
			}
		}
		return result;
	}
	
	
	
	@Override
	public void request() {
	}
	@Override
	public boolean next() {
		return false;
	}
	@Override
	public ItemView<BookTag> createItemView(Boolean first, ViewGroup container,BookTag bbook,Handler dHandler,Boolean showComm,WImageLoader loader) {
		BookTag tag;
		// getProcess always returns null here, so the tag is used as given.
		IDataProcessInterface<BookTag> process=getProcess();
		if(process!=null){
			tag=process.process(bbook);
		}else{
			tag=bbook;
		}
		BookTagItemView view=new BookTagItemView(container, tag, dHandler, showComm, loader);
		// Book-name, class and school tags behave as radio buttons.
		if(tag.getFilteType()!=BookTag.FILTER_BY_USER){
			view.setRadio(true);
		}
		tagVies.add(view);
		return view;
	}



	@Override
	public void init(Context context, Handler dataCall) {
		this.handler=dataCall;
		tagVies.clear();
	}
	
	
	/**
	 * Needs init first, since handler is set there; the book result travels as message obj with
	 * what 0.
	 */
	public void notifyTags(BResult<BaiduBook> data){
		Message msg=handler.obtainMessage(0, data);
		handler.sendMessage(msg);
	}
	
	/**
	 * @see com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter#getSelectedTags()
	 */
	@Override
	public List<BookTag> getSelectedTags() {
		// Each selected view contributes the tags in its filterTags, which for these views is its
		// own tag.
		ArrayList<BookTag> selTagIDs=new ArrayList<BookTag>();
		for(Iterator<BookTagItemView> itr=tagVies.iterator();itr.hasNext();){
			BookTagItemView tagItemView=itr.next();
			if(tagItemView.isSelected()){
				selTagIDs.addAll(tagItemView.getFilterTags().values());
			}
		}
		return selTagIDs;
	}



	@Override
	public IDataProcessInterface<BookTag> getProcess() {
		return null;
	}


	/**
	 * @see com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter#begainLoading()
	 */
	@Override
	public void begainLoading() {
		isQuerying=true;
	}


	/**
	 * @see com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter#endLoading()
	 */
	@Override
	public void endLoading() {
		isQuerying=false;
	}

}
