/*
 * Loads one book's details from the server and fills the screen with them. When another user opens
 * it, it also lets that user request to borrow the book. onCreate reads the workflow flag, and
 * init builds a Books key from the parcelable BookTagData extra and sends a BookGetRequest; the
 * reply reaches updateUi through a main-thread Handler. In workflow mode the screen also draws the
 * static bookMsg log, and it skips the summary, readers and bottom bar. Borrowing chains three
 * handlers: a price check, a confirm dialog handed execHandler, and a result handler. The fields
 * currBook and currBookModel are shared across these steps, so doBorrow relies on init and a
 * detail reply having already run.
 */
package com.obvenex.shengqi.book;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.obvenex.shengqi.book.add.BookBorrowPriceRequest;
import com.obvenex.shengqi.book.add.BookExecService;
import com.obvenex.shengqi.book.add.BookGetRequest;
import com.obvenex.shengqi.book.comp.BookTagData;
import com.obvenex.shengqi.book.comp.DialogHelper;
import com.obvenex.shengqi.book.comp.StringParser;
import com.obvenex.shengqi.book.model.BookDetail;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.Books;
import com.obvenex.shengqi.book.model.GoldenRuleItem;
import com.obvenex.shengqi.book.msg.BookMsgViewHelper;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comp.UIUnitHelper;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.gloable.bean.Person;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.uitool.dialog.WaDialog;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.text.NumberFormat;
import java.util.List;

public class BookDetailActivity extends Activity {
	/**
	 * Price formatter taken from Books; used only for the sale-price line.
	 */
	private NumberFormat format = Books.PRICEFORMAT;
	/**
	 * Request key: only the ISBN and the owner's userid are set. doBorrow later reads both.
	 */
	private Books currBook = null;
	/**
	 * Detail from the last reply that carried data; stays null until then, and popUserDescView
	 * does nothing while it is null.
	 */
	private BookDetail currBookModel = null;
	/**
	 * From the KEY_SHOW_WORKFLOW extra, default false; true shows main2 and the message history,
	 * false shows main3 with the summary, readers and bottom bar.
	 */
	private boolean isWorkflow;
	/** One helper for the screen, so a reload replaces the log lines it added before. */
	private BookMsgViewHelper helper = new BookMsgViewHelper();
	public static final String KEY_BOOK = "currentbookkey";
	public static final String KEY_SHOW_WORKFLOW = "KEY_SHOW_WORKFLOW";
	public static final String KEY_BACKACTIVITY = "backactivity";
	/**
	 * Static; BookMessageActivity sets it just before starting this screen. Only loadHistory reads
	 * it, and only in workflow mode.
	 */
	public static BookMessage bookMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_detail);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		isWorkflow = getIntent().getBooleanExtra(KEY_SHOW_WORKFLOW, false);
		// isWorkflow must be read before init, because init uses it to decide whether to draw the
		// history.
		init();
		initView();
	}

	private void initView() {
		if (isWorkflow) {
			findViewById(R.id.main2).setVisibility(View.VISIBLE);
			findViewById(R.id.main3).setVisibility(View.GONE);
		} else {
			findViewById(R.id.main2).setVisibility(View.GONE);
			findViewById(R.id.main3).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Turns the KEY_BACKACTIVITY extra, a class name, into an Intent for that class. Returns null
	 * when the extra is absent or the class is not found, and back then only finishes this screen.
	 */
	private Intent createBack() {
		Intent intent = null;
		try {
			String backActivity = this.getIntent().getStringExtra(
					KEY_BACKACTIVITY);
			if (backActivity != null) {
				Class<?> clazz = Class.forName(backActivity);
				intent = new Intent(this, clazz);
			}
		} catch (ClassNotFoundException e) {
			Log.e("TopButton", e.getMessage());
		}

		return intent;

	}

	private void init() {
		Bundle bundle = this.getIntent().getExtras();
		final BookTagData tagData = (BookTagData) bundle.getParcelable(KEY_BOOK);
		// Resolved once per init, so the back listener uses the intent current at that time;
		// onNewIntent re-runs init and replaces the listener.
		final Intent backIntent = createBack();
		findViewById(R.id.include_top_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (backIntent != null)
							startActivity(backIntent);
						finish();
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				});
		TextView topTitleView = (TextView) findViewById(R.id.include_top_title1);
		topTitleView.setText(getResources().getString(
				R.string.book_detail_toptitle));

		// Without a KEY_BOOK extra no request is sent and both models are cleared.
		if (tagData != null) {
			Request<Books> data = new Request<Books>();
			currBook = new Books();
			currBook.setIsbn(tagData.getISBN());
			currBook.setUserid(tagData.getUserid());
			data.setDefault(currBook);

			// Built on the main thread, so updateUi runs there. The reply object is cast to
			// ServerData<BookDetail> without a check.
			Handler dataBack = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					ServerData<BookDetail> res = (ServerData<BookDetail>) msg.obj;
					// The owner id comes from the tag data, not from the reply; updateUi compares
					// it with the logged-in user to decide whether to show the borrow bar.
					updateUi(tagData.getUserid(), res);
					return false;
				}
			});
			BookGetRequest bookGetReq = new BookGetRequest(data, dataBack);
			DataServiceHome.getService(this).request(bookGetReq);
			if (isWorkflow) {
				// The history comes from the static bookMsg, not from the request, so it is drawn
				// at once, before the detail reply arrives.
				loadHistory();
			}
		} else {
			currBook = null;
			currBookModel = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before init so that init reads the new extras rather than the ones
		// from the first launch.
		this.setIntent(intent);
		init();
	}

	/**
	 * Opens the owner's profile, passing the owner's userid as a Long extra named "userid".
	 */
	private void popUserDescView() {
		if (currBookModel != null) {
			Long userid = currBookModel.getUserid();
			Intent intent = new Intent(this, BookUserDetailActivity.class);
			intent.putExtra("userid", userid);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}

	/**
	 * A null reply, or a reply with no default data, leaves the screen as it was.
	 */
	private void updateUi(final Long currUserid, ServerData<BookDetail> res) {
		if (res != null) {
			currBookModel = res.getDefaultData();
			if (currBookModel != null) {
				WImageLoader loader = ImgLoaderConfig.getInstance(this)
						.getLoader();
				// Sets the defaultuser drawable and a 30dp pixel value on the loader before the
				// images below are requested.
				loader.asyncSetOption(R.drawable.defaultuser,
						UIUnitHelper.Dp2Px(this, 30));
				ImageView bookImage = (ImageView) findViewById(R.id.bookimage);
				loader.displayImage(currBookModel.getLargeimage(), bookImage);

				ImageView bookOwnerIcon = (ImageView) findViewById(R.id.bookownericon);
				loader.displayImage(currBookModel.getUsericon(), bookOwnerIcon);
				bookOwnerIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popUserDescView();
					}
				});

				TextView tvTitle = (TextView) findViewById(R.id.book_title);
				tvTitle.setText(currBookModel.getTitle());
				TextView tvBorrowPrice = (TextView) findViewById(R.id.book_borrowprice);
				// For example, a borrow price of 5 gives "借阅5蜗币/次".
				tvBorrowPrice.setText("借阅" + currBookModel.getBorrowprice()
						+ "蜗币/次");
				TextView tvAuth = (TextView) findViewById(R.id.bookauth);
				tvAuth.setText("作者:" + currBookModel.getAuthor());
				TextView tvPub = (TextView) findViewById(R.id.bookpub);
				tvPub.setText("出版社:" + currBookModel.getPublisher());
				TextView tvPubtime = (TextView) findViewById(R.id.bookpubtime);
				tvPubtime.setText("出版时间:" + currBookModel.getPubdate());
				TextView tvIsbn = (TextView) findViewById(R.id.bookisbn);
				tvIsbn.setText("ISBN:" + currBookModel.getIsbn().toString());
				TextView tvPrice = (TextView) findViewById(R.id.bookprice);
				tvPrice.setText("售价:" + format.format(currBookModel.getPrice()));
				if (!isWorkflow) {
					TextView tvDetail = (TextView) findViewById(R.id.book_detailinfo);
					// A summary of length 0 or 1 is skipped, and the view keeps its previous text.
					if (currBookModel.getSummary() != null
							&& currBookModel.getSummary().length() > 1) {
						tvDetail.setText(StringParser.toDBC(currBookModel
								.getSummary()));
					}
					LinearLayout readUserViews = (LinearLayout) findViewById(R.id.readeruserlist);
					List<Person> rusers = currBookModel.getReadusers();
					int iconWidth = UIUnitHelper.Dp2Px(this, 30);
					int padding = UIUnitHelper.Dp2Px(this, 3);
					// Each reader gets a 30dp square icon with a 3dp right margin. Icons from an
					// earlier response are removed first.
					readUserViews.removeAllViews();
					if (rusers != null && rusers.size() > 0) {
						readUserViews.setVisibility(View.VISIBLE);
						for (Person user : rusers) {
							ImageView ivUser = new ImageView(this);
							LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(
									iconWidth, iconWidth);
							paras.rightMargin = padding;
							readUserViews.addView(ivUser, paras);
							loader.displayImage(user.getIcon(),
									new ImageViewAware(ivUser));
						}
					}
					ViewGroup bottomBarContainer = (ViewGroup) findViewById(R.id.bottomBarContainer);
					LayoutInflater flater = LayoutInflater.from(this);

					// Status 0 shows the borrow bar, but only when the logged-in user is not the
					// owner. Status 1 shows the "out" bar and status 3 the "borrowed" bar. Any
					// other value inflates nothing. A bar from an earlier response is removed first.
					bottomBarContainer.removeAllViews();
					int status = currBookModel.getStatus();
					switch (status) {
					case 0:
						long userid = ClientManger.getInstance().getClient()
								.getUser().getUserid();
						// Hides the borrow bar from the book's owner; in that case status 0 leaves
						// the container empty.
						if (currUserid.longValue() != userid) {
							flater.inflate(R.layout.include_bottom_book_aval,
									bottomBarContainer);
							// Must run after the inflate, because the buttons it looks up live in
							// the bar just added.
							initAvalListener();
						}
						break;
					case 1:
						flater.inflate(R.layout.include_bottom_book_out,
								bottomBarContainer);
						break;
					case 3:
						flater.inflate(R.layout.include_bottom_book_borrowed,
								bottomBarContainer);
						break;
					}

				}
			}
		}
	}

	/**
	 * Adds the log views for bookMsg through the shared helper; does nothing when bookMsg is null.
	 */
	private void loadHistory() {
		if (bookMsg != null) {
			helper.genView(this, bookMsg);
		}
	}

	/**
	 * One borrowHandler is made each time the bar is set up and shared by every borrow tap. A
	 * SUCCESS result opens BookMessageActivity and closes this screen; a null reply or any other
	 * result shows a failure dialog.
	 */
	private void initAvalListener() {
		final Handler borrowHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				ServerData<String> res = (ServerData<String>) msg.obj;
				if (res != null && res.getResult() == ServerData.SUCCESS) {
					Intent intent = new Intent(BookDetailActivity.this,
							BookMessageActivity.class);
					startActivity(intent);
					BookDetailActivity.this.finish();
				} else {
					DialogHelper.popNotifyDialog(BookDetailActivity.this,
							"提示", "借阅失败");
				}
				return false;
			}
		});
		findViewById(R.id.button_addplan).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		findViewById(R.id.button_borrow).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						doBorrow(borrowHandler);
					}

				});
	}

	/**
	 * First asks the server for the borrow price of currBook's ISBN. msgHandler then picks a
	 * dialog from the reply. The confirm dialog is given execHandler, whose message sends the real
	 * borrow call, and that call reports back to borrowHandler.
	 */
	private void doBorrow(final Handler borrowHandler) {
		final Handler execHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// currBook and currBookModel are read when the message arrives, not when doBorrow
				// was called.
				long userid = ClientManger.getInstance().getUserId();
				(new BookExecService()).borrow(userid,
						currBook.getUserid(), currBookModel.getIsbn(),
						borrowHandler);
				return false;
			}
		});
		Request<Long> isbnData = new Request<Long>();
		isbnData.setDefault(currBook.getIsbn());
		Handler msgHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				ServerData<GoldenRuleItem> data = (ServerData<GoldenRuleItem>) msg.obj;
				// Three cases. A successful reply with data shows a confirm dialog when isEnough
				// is true, or otherwise an information dialog with the same message. Result code
				// 10 means the user already owns this book. Anything else shows a toast.
				if (data != null && data.isSuccess()
						&& data.getDefaultData() != null) {
					GoldenRuleItem golden = data.getDefaultData();
					if (golden.getIsEnough()) {
						WaDialog.createConfirmDialog(
								BookDetailActivity.this,
								execHandler,
								data.getDefaultData().getConfirmmsg(), "确认",
								"取消");
					} else {
						WaDialog.createDialog(BookDetailActivity.this, data
								.getDefaultData().getConfirmmsg());
					}
				} else if (data != null
						&& data.getResult() == 10) {
					WaDialog.createDialog(BookDetailActivity.this,
							"你已经有这本图书了，不能再向他人借阅！");
				} else {
					Toast.makeText(BookDetailActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
				}

				// Returns true, unlike the other handlers in this class, which return false.
				return true;
			}
		});
		BookBorrowPriceRequest req = new BookBorrowPriceRequest(isbnData,
				msgHandler);
		DataServiceHome.getService(this).request(req);
	}
}
