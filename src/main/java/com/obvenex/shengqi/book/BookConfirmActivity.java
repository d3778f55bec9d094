/*
 * Looks up a scanned ISBN and shows the book so the user can confirm adding it. onCreate queues a
 * background DanBookParser lookup. Its handler fills the screen from a DanBook, or, when nothing
 * is found, sends a BookGetRequest whose handler fills the screen from a DoubanBook instead.
 * theBook and myDanBook hold whichever source answered, and the confirm button builds a Books from
 * theBook first, else from myDanBook, then sends a BookAddRequest. The add reply either opens
 * MainActivity with the returned baiduid, shows a duplicate notice, or cancels and closes.
 */
package com.obvenex.shengqi.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvenex.shengqi.book.add.BookAddRequest;
import com.obvenex.shengqi.book.dandan.DanBook;
import com.obvenex.shengqi.book.dandan.DanBookParser;
import com.obvenex.shengqi.book.douban.BookGetRequest;
import com.obvenex.shengqi.book.douban.DoubanBook;
import com.obvenex.shengqi.book.model.Books;
import com.obvenex.shengqi.book.model.UserBooks;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.mulitylistview.DataProvider;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class BookConfirmActivity extends Activity {

    // 定义常量，出现server返回结果重复的情况
    public static final int ERROR_BOOK_DUBLICATE = 10;
    public static String cansel_msg;
    public static String msg;
    public static String ok_msg;

    /**
     * 确定提交按钮
     */
    private Button confirmBtt;

    /**
     * 取消按钮
     */
    private Button cancelBtt;

    /**
     * 加载图片资源
     */
    private WImageLoader loader;

    /**
     * 相关书籍详细信息
     */
    private DoubanBook theBook;

    // 当当网书籍信息保存
    private DanBook myDanBook;

    /**
     * 此处对应布局文件中的内容，包括书名、封面，作者信息等
     */
    private TextView book_title = null;
    private TextView bookauth = null;
    private TextView bookpub = null;
    private TextView pubtime = null;
    private TextView bookisbn = null;
    private TextView bookprice = null;
    private ImageView bookimage = null;
    public static final String KEY_INPUT = "info";
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat(
	    "yyyy年MM月dd日");
    public static final String KEY_BOOKBUNDLE = "bookBundle";
    public static final String KEY_BOOK = "book";
    public static DataProvider pro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The default cover drawable is passed as the first three display options, so the loader can
	// fall back to it.
	loader = ImgLoaderConfig.getInstance(this).getLoader();
	Drawable defBook = getResources().getDrawable(R.drawable.defaultbook);
	loader.setOptions(ImgLoaderConfig.getDisplayOption(defBook, defBook,
		defBook, null));
	theBook = null;
	myDanBook = null;

	// 不显示标题栏
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	// Must come after the no-title request above, because Android rejects window features once
	// content is set.
	setContentView(R.layout.activity_book_confirm);

	// 为相应的组件赋值
	bookimage = (ImageView) findViewById(R.id.bookimage);

	book_title = (TextView) findViewById(R.id.book_title);
	bookauth = (TextView) findViewById(R.id.bookauth);
	bookpub = (TextView) findViewById(R.id.bookpub);
	pubtime = (TextView) findViewById(R.id.pubtime);
	bookisbn = (TextView) findViewById(R.id.bookisbn);
	bookprice = (TextView) findViewById(R.id.bookprice);

	confirmBtt = (Button) findViewById(R.id.confirm_submit_ok);

	cancelBtt = (Button) findViewById(R.id.confirm_submit_cansel);

	// Created on the main thread, so the add reply is handled there and can change views and start
	// activities; a non-null obj is cast to ServerData of UserBooks.
	final Handler addSvrHandler = new Handler(new Handler.Callback() {

	    public boolean handleMessage(Message msg) {
		if (msg.obj != null) {
		    ServerData<UserBooks> res = (ServerData<UserBooks>) msg.obj;

		    // 此处应该能直接判断返回的服务器端结果是重复
		    int returnCode = res.getResult();

		    // 返回设置不成功，则直接退出当前页面
		    // 不成功的信息应该进行提示
		    if (returnCode == ServerData.SUCCESS) {

			// 给主页传递信息，以显示收到的消息很多，这里先不显示
			Intent intent = new Intent(BookConfirmActivity.this,
				MainActivity.class);
			// Sends result 0 under SCAN_BACK_RESULT.
			intent.putExtra(SCAN_BACK_RESULT, 0);

			// 传递baiduid给主页面
			UserBooks defaultValue = res.getDefaultData();
			// The server returns baiduid as a string, and Long.parseLong turns it into the long
			// extra passed to MainActivity.
			String baiduid = defaultValue.getBaiduid();
			intent.putExtra(SCAN_BACK_BAIDUID, Long.parseLong(baiduid));

			// 服务器端返回设置成功，则跳转至主页面并且退出当前活动
			BookConfirmActivity.this.startActivity(intent);
			BookConfirmActivity.this.finish();
			// MainActivity slides in from the left as this page slides out to the right.
			BookConfirmActivity.this.overridePendingTransition(
				android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
			return true;

		    } else if (returnCode == ERROR_BOOK_DUBLICATE) {// 重复则显示相关提示信息
			showDublicateBookInfo();
			// Stays on the page with the duplicate notice instead of closing.
			return false;
		    }
		}
		// 其余状态则直接退出activity
		BookConfirmActivity.this.setResult(RESULT_CANCELED,
			BookConfirmActivity.this.getIntent());
		BookConfirmActivity.this.finish();
		return true;

	    }
	});

	confirmBtt.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
		final Books book = new Books();

		// 获取UserID，包装成对象
		Long userid = ClientManger.getInstance().getUserId();
		Log.i("SBOOK", "ADD BOOK USERID:" + userid);
		// A DoubanBook takes priority, and a DanBook without an ISBN counts as not found.
		if (theBook != null) {
		    book.init(userid, theBook);
		} else if (myDanBook != null && myDanBook.getIsbn() != null) {
		    book.init(userid, myDanBook);
		} else {
		    WaMessage.show(BookConfirmActivity.this, "对不起，后台没有搜到您的书。");
		    return;
		}

		final Request<Books> datas = new Request<Books>();
		datas.setDefault(book);// 默认的数据

		// The reply reaches addSvrHandler above.
		final BookAddRequest addReq = new BookAddRequest(datas, addSvrHandler);
		addReq.setShowLoadingDialog(true);

		// 请求服务器
		DataServiceHome.getService(BookConfirmActivity.this).request(addReq);

	    }
	});

	cancelBtt.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View view) {
		// Goes to MainActivity as a fresh start rather than returning a result.
		BookConfirmActivity.this.finish();
		Intent intent = new Intent(BookConfirmActivity.this,
			MainActivity.class);
		BookConfirmActivity.this.startActivity(intent);
		BookConfirmActivity.this.finish();
	    }
	});

	// 处理扫描得到的ISBN
	final String isbn = getIntent().getStringExtra("REQESUT_ISBN");

	// 处理当当网搜索的结果
	final Handler danHandler = new Handler(new Handler.Callback() {

	    // obj carries a DanBook when the background parse found one, and an empty message means
	    // not found and starts the second lookup.
	    public boolean handleMessage(Message msg) {
		// 在这里处理最终的结果
		if (msg.obj != null) {
		    // Clearing theBook makes the confirm button build from myDanBook.
		    theBook = null;
		    myDanBook = (DanBook) msg.obj;

		    Log.i("SBOOK", "Dandan:" + myDanBook.getTitle());
		    book_title.setText(myDanBook.getTitle());
		    bookauth.setText(myDanBook.getAuth());
		    bookpub.setText(myDanBook.getPublisher());
		    // 临时处理
		    pubtime.setText(myDanBook.getPubdate());
		    // The ISBN field shows the scanned value rather than one taken from the DanBook.
		    bookisbn.setText(isbn);
		    // Books.PRICEFORMAT turns the numeric price into display text.
		    String price = Books.PRICEFORMAT.format(myDanBook.getPrice());
		    bookprice.setText(price);
		    loader.displayImage(myDanBook.getImageurl(), bookimage);
		} else {
		    // 把请求在此处提交，当当网搜不到再去搜豆瓣
		    // 构造请求对象
		    BookGetRequest bookReq = new BookGetRequest(isbn);

		    // Toasts are off because the handler from createDoubanHandler reports a missing book
		    // in the title itself.
		    bookReq.setShowLoadingDialog(true);
		    bookReq.setShowToastMsg(false);

		    Handler doubanhandler = createDoubanHandler(isbn);

		    bookReq.setHandler(doubanhandler);

		    // 请求服务
		    DataServiceHome.getService(BookConfirmActivity.this)
			    .request(bookReq);

		}
		return true;

	    }
	});

	// 异步后台查询
	Runnable getRunnable = new Runnable() {
	    // Runs through invokelater and hands danHandler either what 0 with the parsed book or an
	    // empty what 1; the loading dialog is notified with the same code.
	    public void run() {
		IDataService service = DataServiceHome
			.getService(BookConfirmActivity.this);
		service.showLoading();
		DanBookParser danBookParser = new DanBookParser();
		DanBook dbook = danBookParser.parse(isbn);
		if (dbook != null) {
		    Message msg = danHandler.obtainMessage(0, dbook);
		    danHandler.sendMessage(msg);
		    service.notifyLoadingDialog(0, true);
		} else {
		    danHandler.sendEmptyMessage(1);
		    service.notifyLoadingDialog(1, true);
		}
	    }
	};
	DataServiceHome.getService(this).invokelater(getRunnable);

	// Both sources are cleared once the lookup is queued, and the handlers set them when replies
	// arrive.
	theBook = null;
	myDanBook = null;
    }

    /**
     * 处理豆瓣信息
     */
    private Handler createDoubanHandler(final String isbn) {
	// Fills the screen from a DoubanBook: the ISBN prefers isbn13 and the authors are joined by
	// formatAuth.
	Handler doubanhandler = new Handler(new Handler.Callback() {
	    @Override
	    public boolean handleMessage(Message msg) {
		if (msg.obj != null) {
		    theBook = (DoubanBook) msg.obj;
		    // 在这里处理最终的结果
		    Log.i("SBOOK", "Douban:" + theBook.getTitle());
		    book_title.setText(theBook.getTitle());
		    bookauth.setText(formatAuth(theBook));
		    bookpub.setText(theBook.getPublisher());
		    pubtime.setText(theBook.getPubdate());
		    bookisbn.setText(getIsbn(theBook));
		    bookprice.setText(theBook.getPrice());
		    loader.displayImage(theBook.getImages().getLarge(), bookimage);
		} else {
		    // 处理异常
		    theBook = null;
		    Log.i("SBOOK", "ERROR: not found book in douban and dandan.");
		    String msgString = getResources().getString(
			    R.string.error_notfoundbook);
		    // The title shows the not-found string, then "ISBN:" and the scanned number.
		    book_title.setText(msgString + "ISBN:" + isbn);
		}

		return false;
	    }
	});

	return doubanhandler;
    }

    /**
     * 显示书籍重复的信息
     */
    private void showDublicateBookInfo() {
	// The duplicate notice replaces the title and blanks the other fields.
	book_title.setText("该书已经存在，不用重复添加!");

	bookauth.setText("");
	bookpub.setText("");
	// 临时处理
	pubtime.setText("");
	bookisbn.setText("");
	bookprice.setText("");

	// The confirm button is hidden to stop a second add, and cancel becomes the only way out,
	// styled as a back button.
	cancelBtt.setText("返回");
	// 把confirmBtt置为不可见
	confirmBtt.setVisibility(View.GONE);
	cancelBtt.setBackgroundResource(R.drawable.back_button);
	cancelBtt.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Extra keys used when starting MainActivity after a successful add.
     */
    public static final String SCAN_BACK_RESULT = "scan_back";

    public static final String SCAN_BACK_BAIDUID = "baiduid";

    // 处理ISBN
    private String getIsbn(DoubanBook theBook) {
	// 优先获取isbn13
	if (theBook.getIsbn13() != null) {
	    // isbn13 is preferred over isbn10, and with neither present the ISBN field is left empty.
	    return theBook.getIsbn13().toString();
	} else if (theBook.getIsbn10() != null) {
	    return theBook.getIsbn10().toString();
	} else {
	    return "";
	}

    }

    // 处理作者相关信息
    private String formatAuth(DoubanBook theBook) {

	// 首先检查是否空
	if (theBook == null) {
	    return "";
	}

	// Author names are joined with no separator, so ["A","B"] gives "AB", and a null array gives
	// an empty string.
	StringBuffer str = new StringBuffer();

	String[] authArray = theBook.getAuthor();

	if (authArray != null) {
	    for (String au : authArray) {
		str.append(au);
	    }
	} else {
	    return "";
	}

	return str.toString();
    }

}
