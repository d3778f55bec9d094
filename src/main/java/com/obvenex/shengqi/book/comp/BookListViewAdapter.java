/*
 * Drives a paged book list backed by a book query service: init creates a local query service with
 * a page size of 10, setContition writes filter, sort and radius into its request, and request and
 * next delegate to it. Each server reply arrives as a message whose payload is cast to BResult; on
 * success the total is recorded, every book goes through the optional process hook, the whole
 * result is forwarded to the linked tag adapter, and the book list is returned. createItemView
 * picks the BookItemView constructor by whether workflow mode is on.
 */
package com.obvenex.shengqi.book.comp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.obvenex.shengqi.book.comp.list.IDataProcessInterface;
import com.obvenex.shengqi.book.comp.list.ItemView;
import com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter;
import com.obvenex.shengqi.book.model.UserBooks;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.volute.baidu.AbstractBaiduQueryService;
import com.obvenex.shengqi.volute.baidu.BFilter;
import com.obvenex.shengqi.volute.baidu.BRequest;
import com.obvenex.shengqi.volute.baidu.BResult;
import com.obvenex.shengqi.volute.baidu.BSort;
import com.obvenex.shengqi.volute.baidu.BaiduBook;
import com.obvenex.shengqi.volute.baidu.BaiduBookLocalQueryService;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.List;

public class BookListViewAdapter extends ObvenexViewAdapter<BaiduBook> {
	//需要连接到服务器以获取图书信息
	protected AbstractBaiduQueryService service;

	/**
	 * Optional per-book hook; when null, books are returned unchanged.
	 */
	private IDataProcessInterface<BaiduBook> theProcess =null; 
	private BookTagListViewAdapter tagAdapter=null;

	/**
	 * When true, rows open the detail page through the workflow paths and show the target user's
	 * name.
	 */
	private boolean showWorkFlow =false;
	
	public BookListViewAdapter() {
	}
	
	public BookListViewAdapter(boolean showWorkFlow) {
		this.showWorkFlow = showWorkFlow;
	}

	public void setDataProcess(IDataProcessInterface<BaiduBook> proc){
		theProcess=proc;
	}

	/**
	 * @see com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter#executeDelMsg(android.os.Message)
	 */
	@Override
	public Object executeDelMsg(Message msg) {
		// A null payload or a failed reply yields null; on success the deleted book's ISBN is
		// returned.
		ServerData<UserBooks> data = (ServerData<UserBooks>) msg.obj;
		Object result = null;
		if(data != null && data.isSuccess()) {
			UserBooks delBook = data.getDefaultData();
			result = delBook.getIsbn();
		}
		return result;
	}
	
	
	@Override
	public List<BaiduBook> precessServerdata(Message msg,Boolean includeSelf,List<BookTag> topTags) {
		@SuppressWarnings("unchecked")
		BResult<BaiduBook> data = (BResult<BaiduBook>) msg.obj;
		List<BaiduBook> result = null ;
		if(data != null&& data.isSuccess()) {
			// The total is updated before the contents are handed on.
			service.setTotal(data.getTotal());
			IDataProcessInterface<BaiduBook> process=getProcess();
			if(process!=null){
				List<BaiduBook> svrBooks=data.getContents();
				if(svrBooks!=null){
					for(BaiduBook item:svrBooks){
						// The hook's return value is ignored, so it can only change books in
						// place.
						process.process(item);
					}
				}
			}
			if(tagAdapter!=null){
				// The tag adapter gets the same result, so the tag bar is built from the books
				// just loaded.
				tagAdapter.notifyTags(data);
			}
			// On success this is the contents list as received and may itself be null.
			result = data.getContents();
		}
		return result;
	}
	
	


	public BookTagListViewAdapter getTagAdapter() {
		return tagAdapter;
	}

	public void setTagAdapter(BookTagListViewAdapter tagAdapter) {
		this.tagAdapter = tagAdapter;
	}

	@Override
	public void request() {
		service.request();
	}

	@Override
	public boolean next() {
		Log.i("SCROLL","Load pages from server");
		return service.next();
	}
	
	@Override
	public ItemView<BaiduBook> createItemView(Boolean first, ViewGroup container,BaiduBook bbook,Handler dHandler,Boolean showComm,WImageLoader loader) {
		if(showWorkFlow){
			// A null workflow id becomes -1 so BookItemView fetches the message by tag data; with
			// null it would open the page without fetching.
			Long workflowid = bbook.getWorkflowid();
			bbook.setUserTargetName(showWorkFlow);
			if(workflowid == null){
				workflowid = -1l;
			}
			return new BookItemView(first,container,bbook,dHandler,showComm,loader,workflowid);
		}else{
			return new BookItemView(first,container,bbook,dHandler,showComm,loader);
		}
		
	}

	@Override
	public void init(Context context, Handler dataCall) {
		BRequest req=new BRequest();
		req.setPage_size(10);
		// Every other method that touches service needs init to have run first, or it throws on
		// the null field.
		service=new BaiduBookLocalQueryService( context, req,dataCall);
	}
	
	/**
	 * Only the service's request is changed; nothing is sent until request or next is called.
	 */
	public void setContition(BFilter filter,BSort sort){
		service.getBRequest().setFilter(filter.getValue());
		service.getBRequest().setSortby(sort.getValue());
	}
	
	public void setContition(BFilter filter,BSort sort,Integer radius){
		setContition(filter, sort);
		service.getBRequest().setRadius(radius);
	}

	/**
	 * @see com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter#getSelectedTags()
	 */
	@Override
	public List<BookTag> getSelectedTags() {
		return null;
	}

	@Override
	public IDataProcessInterface<BaiduBook> getProcess() {
		return theProcess;
	}

	/**
	 * @see com.obvenex.shengqi.book.comp.list.ObvenexViewAdapter#begainLoading()
	 */
	@Override
	public void begainLoading() {
		// Marks the adapter busy between begainLoading and endLoading.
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
