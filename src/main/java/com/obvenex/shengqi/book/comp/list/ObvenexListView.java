/*
 * Shows a flowing grid of item views built by an ObvenexViewAdapter, with a toggle that switches
 * between a row limit and showing every item. setAdapter hands the adapter a message handler.
 * Server replies come back through that handler, are turned into items by precessServerdata and
 * are laid out by layoutBook, which keys each ItemView in the views map. filterLayout builds a
 * filter and sort from the given tags and starts a request on a separate BookListViewAdapter.
 * Reaching the bottom of the enclosing ScrollView calls notifyArriveBottom, which asks for the
 * next page only while the list is expanded and idle.
 */
package com.obvenex.shengqi.book.comp.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.book.comp.BookListViewAdapter;
import com.obvenex.shengqi.book.comp.BookTag;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comp.FlowViewGroup;
import com.obvenex.shengqi.volute.baidu.BFilter;
import com.obvenex.shengqi.volute.baidu.BFilterItem;
import com.obvenex.shengqi.volute.baidu.BSort;
import com.obvenex.shengqi.volute.baidu.BSortItem;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ObvenexListView<T> extends LinearLayout implements IObvenexListView<T>,IArriveBootmListener {
	/**
	 * Zero is the row limit passed to setDefaultRows when expanded, and also the default bottom
	 * margin.
	 */
	private static final int SHOWALL = 0;
	private static final String TITLE_COLLSPAN = "收起>";
	private static final String TITLE_EXPAND = "展开>";

	// -------------------------------------------组件属性------------------------//
	private int showRows = 1; // 默认展示多少行
	private FlowViewGroup viewGrp = null; // 流动布局
	private Boolean defaultExpand = true; // 默认是否展开
	private int bottomSpace = SHOWALL; // 控件下面的空白
	private TextView expandView = null; // 展开,收缩控件
	private boolean initAlready = false; // 是否已经执行过初始加载的ajax请求
	private Boolean currExpand = false; // 当前是否展开
	private Boolean mSameWidth = true; // 是否采用定宽布局
	private Boolean addTouch = true; // 增加touch事件监听
	private Boolean enableDelete = false; // 启用删除
	private Boolean includeSelf = false;

	// ------------------------------------------------------------//

	private ObvenexViewAdapter<T> adapter = null;

	private View.OnClickListener itemListener = null; // 点击监听器
	private List<BookTag> topTags;
	/**
	 * Insertion order matters, because expandView and collspanView re-add views to the group in
	 * this order. An item whose key is already stored replaces the stored view but keeps the key's
	 * original position.
	 */
	private LinkedHashMap<Object, ItemView<T>> views = new LinkedHashMap<Object, ItemView<T>>(); // view的索引
	private WImageLoader imageLoader = null;

	/**
	 * Created in layoutXml on the thread that builds the view; checkExpand posts to it.
	 */
	private Handler expandCheckHandler;
	private int reloading = 0; // replies of reload() still to come; each one replaces the list

	@Override
	public ObvenexViewAdapter<T> getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ObvenexViewAdapter<T> adapter) {
		this.adapter = adapter;
		// This must run before initdata, reload or any layout, since the handler passed here is
		// the only path by which server replies reach this view.
		adapter.init(getContext(), createHandler());
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public ObvenexListView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		imageLoader = ImgLoaderConfig.getInstance(context).getLoader();
		Drawable defBook = (Drawable) context.getResources().getDrawable(R.drawable.defaultbook);
		imageLoader.setOptions(ImgLoaderConfig.getDisplayOption(defBook, defBook, defBook, null));
		// initStatus has to run before layoutXml, which reads bottomSpace, mSameWidth,
		// defaultExpand and showRows.
		initStatus(attrs);
		layoutXml();
	}

	public ObvenexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStatus(attrs);
		layoutXml();
	}

	/**
	 * 初始化自定义属性组
	 * 
	 * @param attrs
	 */
	private void initStatus(AttributeSet attrs) {
		TypedArray attArray = getContext().obtainStyledAttributes(attrs, R.styleable.booklistview);
		// Styleable indices 0 and 2 to 7 are read. When an attribute is absent the fallback can
		// differ from the field initializer: defaultExpand and addTouch both fall back to false.
		bottomSpace = attArray.getDimensionPixelSize(0, SHOWALL);
		defaultExpand = attArray.getBoolean(2, false);
		mSameWidth = attArray.getBoolean(3, true);
		addTouch = attArray.getBoolean(4, false);
		enableDelete = attArray.getBoolean(6, false);
		includeSelf = attArray.getBoolean(7, false);
		showRows = attArray.getInt(5, 1); // 默认展示一行
		attArray.recycle();
	}

	private boolean attached = false; // 是否已经挂上了touch监听

	/**
	 * 初次加载时在外层ScrollView(父容器的父容器)上挂touch监听,只挂一次
	 */
	private void attachTouchListener() {
		if (addTouch && !attached) {
			// Requires this view to sit two levels inside a ScrollView; any other grandparent
			// makes the cast throw.
			ScrollView scrollView = (ScrollView) this.getParent().getParent();
			scrollView.setOnTouchListener(new ObvenexListOnTouchListener(this));
			attached = true;
		}
	}

	@Override
	/**
	 * 注册条目点击监听器
	 */
	public void registItemClick(OnClickListener listener) {
		itemListener = listener;
	}

	/**
	 * 布局XML
	 */
	private void layoutXml() {
		ViewGroup bookListView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.temp_bookslist, null);
		this.addView(bookListView);
		LinearLayout.LayoutParams paras = (LinearLayout.LayoutParams) bookListView.getLayoutParams();
		paras.bottomMargin = bottomSpace;
		paras.width = LayoutParams.MATCH_PARENT;
		paras.height = LayoutParams.WRAP_CONTENT;
		expandView = (TextView) bookListView.findViewById(R.id.row_booklist_expand);
		viewGrp = (FlowViewGroup) bookListView.findViewById(R.id.booklistGrp);
		viewGrp.setSamewidth(mSameWidth);
		initExpandListener();
		// Row limit 0 is the expanded value, so the list starts expanded and the toggle offers to
		// collapse.
		if (defaultExpand) {
			// 如果是默认展开:隐藏附加在FlowViewGroup上的展开逻辑
			viewGrp.setDefaultRows(0);
			currExpand = true;
			expandView.setText(TITLE_COLLSPAN);
		} else {
			viewGrp.setDefaultRows(showRows);
		}
		expandCheckHandler = new Handler();
		Log.i("booklist","wacoolistview:"+this);
	}

	/**
	 * 创建删除回调
	 * 
	 * @return
	 */
	private Handler createDelHandler() {
		Handler theHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// The adapter decodes the message into the key of the deleted item, or null when
				// nothing is removed; the key is expected to be one stored by layoutBook or
				// addFirst.
				Object key = adapter.executeDelMsg(msg);
				if (key != null) {
					ItemView<?> delView = views.remove(key);
					viewGrp.removeView(delView.getView());
				}
				return true;
			}

		});
		return theHandler;
	}

	@Override
	public void filterLayout(List<BookTag> tags, BookListViewAdapter bookAdapter) {

		// Clears the visible group even when tags is empty; the views map is cleared only by the
		// load method chosen below.
		viewGrp.removeAllViews();
		for (BookTag btag : tags) {
			Log.i("BTAG", "username:" + btag.getName() + " userid:" + btag.getUserid());
		}
		if (tags.size() != 0) {
			// The first tag's filter type picks the query: 3 searches by book name, 2 by class,
			// and any other value by user.
			if(tags.get(0).getFilteType() == 3){
				loadBySingleFilter(tags,bookAdapter);
			}else if(tags.get(0).getFilteType() == 2){
				loadByClass(tags,bookAdapter);
			}else{
				loadByUser(tags, bookAdapter);
			}
		}
	}

	public void loadBySingleFilter(List<BookTag> tags, BookListViewAdapter bookAdapter){
		views.clear();
		// Only the first tag's name is used as the book name.
		BFilterItem bookNameFilter = new BFilterItem("bookname");
		bookNameFilter.append(tags.get(0).getName());
		BFilter filter;
		// Without explicit filters, the search is limited to the school, grade and class of the
		// client's main class; with them, only the school id in element 0 is applied.
		if(tags.get(0).getMyfilters() == null){
			BFilterItem schFilterItem = new BFilterItem("schoolid");
			BFilterItem gradeFilterItem = new BFilterItem("gradeid");
			BFilterItem classFilterItem = new BFilterItem("classid");
			schFilterItem.append(String.valueOf(ClientManger.getInstance().getMainClass().getSchoolId()));
			gradeFilterItem.append(String.valueOf(ClientManger.getInstance().getMainClass().getGradeId()));
			classFilterItem.append(String.valueOf(ClientManger.getInstance().getMainClass().getClassId()));
			BFilterItem stateFilterItem = new BFilterItem("state");
			stateFilterItem.append(String.valueOf(0));
			filter = new BFilter(schFilterItem,gradeFilterItem,classFilterItem,bookNameFilter,stateFilterItem);

		}else{
			BFilterItem schFilterItem = new BFilterItem("schoolid");				
			schFilterItem.append(String.valueOf(tags.get(0).getMyfilters()[0]));	
			BFilterItem stateFilterItem = new BFilterItem("state");
			stateFilterItem.append(String.valueOf(0));
			filter = new BFilter(schFilterItem,bookNameFilter,stateFilterItem);
		}
		// Every query also filters on state 0 and sorts on bookcreate with the flag true.
		BSortItem createSort = new BSortItem("bookcreate", true);
		BSort bsort = new BSort(createSort);
		
		bookAdapter.setContition(filter, bsort);
		bookAdapter.request();		

	}
	/**
	 * 按人过滤
	 * @param tags
	 * @param bookAdapter
	 */
	private void loadByUser(List<BookTag> tags, BookListViewAdapter bookAdapter) {
		views.clear();
		BFilterItem userFilterItem = new BFilterItem("userid");
		// All tags' user ids go into one userid filter item, e.g. two tags give one item holding
		// both ids.
		for (BookTag btag : tags) {
			userFilterItem.append(btag.getUserid().toString());
		}
		BFilterItem stateFilterItem = new BFilterItem("state");
		stateFilterItem.append(String.valueOf(0));
		BFilter filter = new BFilter(userFilterItem,stateFilterItem);
		BSortItem createSort = new BSortItem("bookcreate", true);
		BSort bsort = new BSort(createSort);

		bookAdapter.setContition(filter, bsort);
		bookAdapter.request();
	}

	/**
	 * 按班级过滤
	 * @param tags
	 * @param bookAdapter
	 */
	private void loadByClass(List<BookTag> tags, BookListViewAdapter bookAdapter) {
		views.clear();
		BFilterItem schFilterItem = new BFilterItem("schoolid");
		BFilterItem gradeFilterItem = new BFilterItem("gradeid");
		BFilterItem classFilterItem = new BFilterItem("classid");
		// The first tag's filters must hold at least three values, in the order school, grade,
		// class.
		schFilterItem.append(String.valueOf(tags.get(0).getMyfilters()[0]));
		gradeFilterItem.append(String.valueOf(tags.get(0).getMyfilters()[1]));
		classFilterItem.append(String.valueOf(tags.get(0).getMyfilters()[2]));
		BFilterItem stateFilterItem = new BFilterItem("state");
		stateFilterItem.append(String.valueOf(0));
		BFilter filter = new BFilter(schFilterItem,gradeFilterItem,classFilterItem,stateFilterItem);
		BSortItem createSort = new BSortItem("bookcreate", true);
		BSort bsort = new BSort(createSort);

		bookAdapter.setContition(filter, bsort);
		bookAdapter.request();
	}

	/**
	 * 根据是否还有未展示的内容决定展开控件是否可见
	 */
	private void checkExpand() {
		// Posted rather than run at once, so it reads isHasMore after the current message has
		// finished adding views. The toggle hides only when nothing more is available and the list
		// is collapsed; with hasMore false but currExpand true it stays visible so the user can
		// collapse.
		expandCheckHandler.post(new Runnable(){

			@Override
			public void run() {
				Log.i("MORE_UI","hasMore="+viewGrp.isHasMore());
				if (viewGrp.isHasMore() == false && currExpand == false) {
					expandView.setVisibility(View.GONE);
				} else {
					expandView.setVisibility(View.VISIBLE);
				}		
			}
			
		});
	}

	@Override
	public void addBookTag(T tag){
		if (tag != null){
			// topTags starts null, so setTopTags must have been called first. The tag joins that
			// shared list, and the adapter then rebuilds the items from it with a null message.
			topTags.add((BookTag)tag);
			List<T> datas = adapter.precessServerdata(null,includeSelf,topTags);
			if (datas != null) {
				layoutBook(datas);
			}
		}
	}
	/**
	 * 混合数据布置视图
	 * 
	 * @param books
	 *            待加载数据
	 */
	private void layoutBook(List<T> books) {
		// A null or empty list adds nothing and does not end loading here; the handler from
		// createHandler covers that case.
		if (books != null && books.size() > 0) {
			attachTouchListener(); // 防止多次加载这里判断一下
			ItemView<T> itemView = null;
			Handler delHandler = null;
			// One delete handler serves the whole batch, and only when deletion is enabled;
			// otherwise each item gets null.
			if (enableDelete) {
				delHandler = createDelHandler();
			}
			for (T theBook : books) {
				itemView = adapter.createItemView(false, viewGrp, theBook, delHandler, false, imageLoader);
				itemView.regeditItemListener(itemListener);
				views.put(itemView.getKeyObject(),itemView); // 放入索引表
			}
			// endLoading is posted so that it runs after this message, once the batch is in place.
			new Handler().post(new Runnable(){

				@Override
				public void run() {
					adapter.endLoading();
				}
				
			});

			checkExpand();
		}
	}

	@Override
	/**
	 * 向前添加
	 */
	public void addFirst(T book){
		// Unlike layoutBook, this always creates a delete handler, creates the item with first set
		// to true, and does not recheck the expand toggle.
		Handler delHandler = createDelHandler();
		ItemView<T> itemView = adapter.createItemView(true, viewGrp, book, delHandler, false, imageLoader);
		itemView.regeditItemListener(itemListener);
		views.put(itemView.getKeyObject(), itemView);
	}

	/**
	 * 混合数据传送回调
	 * 
	 * @return
	 */
	private Handler createHandler() {
		Handler theHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Items are computed before a pending reload clears the list, so a reply's own
				// items are laid out after the clear and survive it.
				List<T> datas = adapter.precessServerdata(msg,includeSelf,topTags);
				if (reloading > 0) {
					reloading--;
					clearall();
				}
				if (datas != null) {
					layoutBook(datas);
				}
				// layoutBook ends loading only for a page with items.
				if (datas == null || datas.isEmpty()) {
					adapter.endLoading();
				}
				return true;
			}

		});
		return theHandler;
	}

	@Override
	/**
	 * 清除所有内容
	 */
	public void clearall() {
		// Removes the views from the group and forgets their keys, so a later expand or collapse
		// has nothing to re-add.
		viewGrp.removeAllViews();
		views.clear();
	}

	/**
	 * 展开view
	 */
	private void expandView() {
		expandView.setText(TITLE_COLLSPAN);
		// After the limit is lifted, every stored view flagged as not shown is added back and
		// flagged shown, in map order.
		viewGrp.setDefaultRows(SHOWALL);
		Set<Object> keys = views.keySet();
		for (Object isbn : keys) {
			ItemView<T> bookView = views.get(isbn);
			if (bookView.isShown() == false) {
				bookView.setShown(true);				
				viewGrp.addView(bookView.getView());
			}
		}
		currExpand = true;
	}

	/**
	 * 收拢view
	 */
	private void collspanView() {
		expandView.setText(TITLE_EXPAND);
		viewGrp.setDefaultRows(showRows);
		currExpand = false;
		// All stored views are removed and re-added in map order after the row limit is set back
		// to showRows; their shown flags are left as they were.
		viewGrp.removeAllViews();
		Set<Object> isbns = views.keySet();
		for (Object isbn : isbns) {
			ItemView<T> theBview = views.get(isbn);
			viewGrp.addView(theBview.getView());
		}
	}

	/**
	 * 初始化展开事件监听器
	 */
	private void initExpandListener() {
		expandView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currExpand) {
					// 收拢
					collspanView();
				} else {
					// 展开它
					expandView();
				}
			}

		});
	}

	@Override
	/**
	 * 初次加载数据,只执行一次
	 */
	public void initdata() {
		// The guard makes later calls do nothing; reload is the way to fetch again.
		if (!initAlready) {
			initAlready = true;
			Log.i("TESTBOOK", "Load from server");
			adapter.request();
		}
	}


	@Override
	/**
	 * 实现touch 到达底部接口的方法
	 */
	public boolean notifyArriveBottom() {
		Log.i("SCROLL","currExpand:"+currExpand+" isLoading:"+adapter.isLoading());
		// Paging runs only while expanded and when no load is in progress, and begainLoading
		// follows only if next returns true. The method always returns false.
		if(currExpand == true && adapter.isLoading() == false){
			if(adapter.next()){
				adapter.begainLoading();
			}
		}
		return false;
	}

	@Override
	/**
	 * 重置数据并重新加载
	 */
	public void reload() {
		Log.i("TESTBOOK", "reloadBook from server");
		// Results arrive as a later handler message; each reload's reply clears the list again
		// before its items land, so overlapping reloads never show a book twice.
		reloading++;
		// The list is cleared right after the request is sent, so the old items disappear before
		// the reply comes in.
		adapter.request();
		clearall();
	}

	@Override
	public void setTopTags(List<BookTag> topTags) {
		this.topTags = topTags;
	}
}
