/*
 * Builds one row of a book list: it inflates the row layout, fills the cover, book name and a user
 * name, registers the row's filter tags and opens BookDetailActivity when the cover is tapped.
 * Opening the detail page takes one of three paths, chosen by the workflow id the row was built
 * with: with none it opens at once, with a real id it first fetches that book message by id, and
 * with -1 it fetches the message using the row's tag data. A fetched message reaches the detail
 * page through a static field on BookDetailActivity, not through the intent. Deleting a row sends
 * a UserBooks deletion request through the data service, and the reply goes to the given handler.
 */
package com.obvenex.shengqi.book.comp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvenex.shengqi.book.BookDetailActivity;
import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.book.add.BookDelRequest;
import com.obvenex.shengqi.book.comp.list.AppendInfo;
import com.obvenex.shengqi.book.comp.list.ItemView;
import com.obvenex.shengqi.book.comp.list.TagData;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.UserBooks;
import com.obvenex.shengqi.book.msg.BookMessageControler;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.volute.baidu.BaiduBook;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.List;

public class BookItemView extends ItemView<BaiduBook>{
	private ImageView bookImage=null;
	private TextView bookName =null;
	private TextView userName =null;	        
	
	
	public BookItemView(Boolean first, ViewGroup container,BaiduBook bbook,Handler dHandler,Boolean showComm,WImageLoader loader){
		super(first,container,bbook,dHandler,showComm,loader);
	}
	
	public BookItemView(Boolean first, ViewGroup container,BaiduBook bbook,Handler dHandler,Boolean showComm,WImageLoader loader,Long workflowid){
		super(first,container,bbook,dHandler,showComm,loader,workflowid);
	}
	
	

	private void openbookDetail(View currViewItem, Long workflowid, Long userid) {
		// The clicked cover's grandparent is the group handed to AppendInfo to recover this row's
		// BookTagData, so moving the cover to another depth in the layout changes which group is
		// read.
		ViewGroup parentView=(ViewGroup) currViewItem.getParent().getParent();
		BookTagData tdata=((BookTagData)new AppendInfo<BaiduBook>(parentView).getBookTag());
		
		Intent intent = new Intent(currViewItem.getContext(), BookDetailActivity.class);
    	// Final because the anonymous handlers below capture it and add to it before starting the
    	// activity.
    	final Bundle bundle = new Bundle();
    	bundle.putParcelable("currentbookkey", tdata);
    	bundle.putString("backactivity", currViewItem.getContext().getClass().getName());
    	// Without a workflow id the page opens at once, with only the tag and the back-activity
    	// name and no KEY_SHOW_WORKFLOW flag.
    	if(workflowid == null){
    		intent.putExtras(bundle);
			currViewItem.getContext().startActivity(intent);
			ActivitySwitchHelper.fadeInOut((Activity)currViewItem.getContext());
    	}else{
			// BookListViewAdapter substitutes -1 when a book has no workflow id in workflow mode;
			// that case looks the message up from the tag data instead of by id.
			if(workflowid.longValue() != -1){
				// A Handler built without a Looper binds to the current thread; this runs in a
				// click callback, so handleMessage runs on the UI thread and may start activities.
				Handler han = new Handler(){
					public void handleMessage(Message msg) {
						BookMessage bookMsg = null;
						// A null message or payload, or a failed result, leaves the detail page
						// unopened.
						if(msg != null && msg.obj != null && ((Result<?>) msg.obj).getResult() == ErrorCode.OK){
							@SuppressWarnings("unchecked")
							Result<BookMessage> result = (Result<BookMessage>)msg.obj;
							bookMsg = result.getDefaultData();
							startActivityToDetail(bookMsg, bundle,currViewItem, intent);
						}
					}
				};
				// The request is asynchronous; the page opens later, and only if the handler gets
				// an OK result.
				BookMessageControler.requestOneBookMsg(han, workflowid);
			}else{
				Handler han = new Handler(){
					public void handleMessage(Message msg) {
						// On this path success means what == 0 with a non-null payload; anything
						// else shows a failure toast and opens nothing.
						if(msg != null && msg.what == 0 && msg.obj != null){
							BookMessage bookMsg = (BookMessage) msg.obj;
							startActivityToDetail(bookMsg, bundle,currViewItem, intent);
						}else{
							WaMessage.show((Activity) currViewItem.getContext(), "获取详细信息失败，请稍后再试。");
						}
					}
				};
				BookMessageControler.requestOneBookMsgWithoutId((Activity) currViewItem.getContext(), han, tdata);
			}
			
    	}
	
	}
	
	/**
	 * Shared by both workflow paths: the static field is overwritten by every such open, and the
	 * workflow flag is set only here.
	 */
	private void startActivityToDetail(BookMessage bookMsg,final Bundle bundle,View currViewItem,Intent intent){
		BookDetailActivity.bookMsg = bookMsg;
		bundle.putBoolean("KEY_SHOW_WORKFLOW", true);
		intent.putExtras(bundle);
		currViewItem.getContext().startActivity(intent);
		ActivitySwitchHelper.fadeInOut((Activity)currViewItem.getContext());
	}


	protected View initItemView(boolean showComm,final BaiduBook book,final Long workflowid) {
		// The inflated view has no parent yet; the views must be looked up before initData fills
		// them.
		ViewGroup viewGrp=(ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.temp_borrowbook, null);
		 
		bookImage 	= (ImageView)viewGrp.findViewById(R.id.row_book1);
		// The cover is the tap target that opens the detail page.
		topView=bookImage;
		bookName 	= (TextView)viewGrp.findViewById(R.id.row_book1_name);
		userName 	= (TextView)viewGrp.findViewById(R.id.row_book1_comments);
		initData(book);
		// The row is keyed by ISBN, the same value BookListViewAdapter.executeDelMsg returns for a
		// deleted book.
		this.keyObject=book.getIsbn();
		initFilterTag(book);
		topView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View currViewItem) {

				openbookDetail(currViewItem, workflowid, book.getTargetuserid());

			}
		});
		return viewGrp;
	}



	/**
	 * Each tag is stored under its key and under its user id string; for an owner tag both are
	 * equal, so user id 42 puts a single entry under "42".
	 */
	private void initFilterTag(BaiduBook book) {
		List<BookTag> tags=BaiduBookTagHelper.getTagList(book);
		for(BookTag tag:tags){
			filterTags.put(tag.getKey(), tag);
			filterTags.put(String.valueOf(tag.getUserid()), tag);
		}
	}

	@Override
	protected String getDelTitle(BaiduBook book) {
		return "删除图书："+book.getBookname();
	}

	@Override
	protected void deleteBook(Context context, BaiduBook book,
			Handler callback) {
		Request<UserBooks> datas = new Request<UserBooks>();
		// The book is wrapped as a UserBooks with its name cleared; the reply is delivered to
		// callback, and nothing here waits for it.
		UserBooks delBook = new UserBooks(book);
		delBook.setName(null);
		datas.setDefault(delBook);
		
		BookDelRequest addReq = new BookDelRequest(datas, callback);
		
		DataServiceHome.getService(context).request(addReq);
	}

	@Override
	protected void initData(BaiduBook book) {
		//加载本地的图书信息
		mLoader.displayImage(book.getLargemage().getBig(),bookImage);
		bookName.setText(book.getBookname());
		
		String showUserName = null;
		// BookListViewAdapter sets this flag in workflow mode, so such rows show the target user's
		// name and other rows show the owner's.
		if(book.isUserTargetName()){
			showUserName = book.getTargetusername();
		}else{
			showUserName = book.getUsername();
		}
		userName.setText(showUserName);
	}
	
	@Override
	protected TagData<BaiduBook> genTagData(BaiduBook book) {
		return new BookTagData(book);
	}
	
	@Override
	protected boolean isPopDelDialog() {
		return true;
	}

	@Override
	protected LinearLayout.LayoutParams getItemLayoutParas() {
		return null;
	}
	
	
	
}
