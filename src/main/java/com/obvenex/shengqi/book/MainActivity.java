/*
 * Hosts the home screen, where five navigation views pick which tab fragment fills the
 * tabContainer frame. Tab fragments are created on their first click and kept in fields. onResume
 * rebuilds the bookshelf tab and drops the other four whenever the logged-in user id differs from
 * the last one seen. switchFrame is the usual path for showing a tab: it records currentFragment,
 * replaces the container and then posts onShown to the fragment. The back key exits only on a
 * second press within BACK_CLICK_SPACE, and an intent with scan_back 0 passes a scanned book id to
 * the bookshelf's addbook.
 */
package com.obvenex.shengqi.book;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.obvenex.shengqi.book.comp.activity.AbstractHomeBarFragment;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comp.BookMsgBroadcastReceiver;
import com.obvenex.shengqi.gloable.waactivity.WaActivity;
import com.obvenex.shengqi.uitool.WaMessage;

public class MainActivity extends WaActivity implements View.OnClickListener,
		IParentFrameBar {
	/**
	 * Window in milliseconds for the second back press: after a first press at 10000 ms, a press
	 * at 11500 exits, while one at 12500 only starts a new window.
	 */
	private static final long BACK_CLICK_SPACE = 2* 1000;
	
	/**
	 * Navigation views indexed by the BAR_ constants below, so those constants must stay distinct
	 * and within 0 to 4.
	 */
	private View[] btts = new View[5];

	public static final int BAR_CLASSBOOK = 0;
	public static final int BAR_FRIENDS = 1;
	public static final int BAR_NEARBY = 2;
	public static final int BAR_MYBOOKSHELF = 3;
	public static final int BAR_SCHOOL = 4;

	private AbstractHomeBarFragment myBookShelfFragment = null;
	private AbstractHomeBarFragment schoolBookFragment = null;
	private AbstractHomeBarFragment classBookFragment = null;
	private AbstractHomeBarFragment nearbyBookFragment = null;
	private AbstractHomeBarFragment friendBookFragment = null;
	/**
	 * The tab that switchFrame last installed; the posted onShown call reads this field when it
	 * runs, not the fragment that was passed in.
	 */
	private AbstractHomeBarFragment currentFragment = null;

	/**
	 * Null until the first onResume that sees a non-null user id, so that resume always takes the
	 * rebuild branch.
	 */
	private Long lastUserid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("MBOOK", "Book Main create " + printlnHashcode());
		Log.i("MBOOK", "Book Main create currentFragment=" + currentFragment);
		
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        
		super.onCreate(savedInstanceState);
		System.getProperty("Obvenex_book_mainactivity",
				MainActivity.class.getName());

		this.setContentView(R.layout.activity_main_framelayout);
		

		BookMsgBroadcastReceiver.getInstance(this).checkNotReadMsg(this);

		// init must follow setContentView because it looks up the navigation views in the inflated
		// layout.
		init();
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Long userid = ClientManger.getInstance().getClient().getUser().getUserid();

		// When the user id changes, every cached tab is dropped and a new bookshelf tab is
		// installed without a back stack entry; the other tabs are built again on their next
		// click.
		if (userid != null && !userid.equals(lastUserid)) {
			lastUserid = userid;
			myBookShelfFragment  = new MyBookHouseFragment();
			schoolBookFragment = null;
			classBookFragment = null;
			nearbyBookFragment =null; 
			friendBookFragment =null;
			currentFragment = myBookShelfFragment;
			currentFragment.initBarindex(this, MainActivity.BAR_MYBOOKSHELF);
			this.switchFrame(currentFragment, false);

		} else {
			// Same user, or no id yet: the bookshelf is installed only if nothing is showing, so
			// coming back to the activity keeps the current tab.
			if (currentFragment == null) {
				Log.i("MBOOK", "Book Main switch to my book house");
				myBookShelfFragment  = new MyBookHouseFragment();
				currentFragment = myBookShelfFragment;
				this.currentFragment.initBarindex(this, MainActivity.BAR_MYBOOKSHELF);
				this.switchFrame(currentFragment, false);
			}
		}
	}

	/**
	 * Time of the last unconfirmed back press; -1 means none, which the lastBackClick > 0 test
	 * treats as no pending press.
	 */
	private long lastBackClick = -1;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果返回键，退出程序
			long now = System.currentTimeMillis();
			if (lastBackClick > 0 && now - lastBackClick <BACK_CLICK_SPACE){
				finishMainAct();
				finish();
				super.finish();
				System.exit(0);
				flag = super.onKeyDown(keyCode, event);
			}
			else {
				lastBackClick = now;
				WaMessage.show(this, "再次返回退出");
			}
		}
		else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// scan_back defaults to 1, so only an explicit 0 sends the book id to the bookshelf;
		// baiduid defaults to 0 when absent.
		int scan_back = intent.getIntExtra("scan_back", 1);
		long baiduid = intent.getLongExtra("baiduid", 0l);
		Log.i("scan_back", "scan_back:" + scan_back + " baiduid:" + baiduid);
		if (scan_back == 0) {// mybookshelf
			// This path replaces the container directly instead of calling switchFrame, so onShown
			// is not posted and the nav bar selection is left as it was.
			if (currentFragment != myBookShelfFragment) {
				this.currentFragment = myBookShelfFragment;
				FragmentManager fmgr = getFragmentManager();
				FragmentTransaction fTransaction = fmgr.beginTransaction();
				fTransaction.replace(R.id.tabContainer, myBookShelfFragment);
				fTransaction.addToBackStack(null);
				fTransaction.commit();
			}
			currentFragment.addbook(baiduid);
		}
	}

	private void switchFrame(AbstractHomeBarFragment theFragment,
			boolean holdBack) {
		this.currentFragment = theFragment;
		FragmentManager fmgr = getFragmentManager();
		FragmentTransaction fTransaction = fmgr.beginTransaction();
		fTransaction.replace(R.id.tabContainer, theFragment);
		if (holdBack)
			fTransaction.addToBackStack(null);
		fTransaction.commit();
		// commit() only schedules the transaction on the main thread, so posting onShown
		// afterwards queues it behind the fragment swap.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				currentFragment.onShown();
			}
		});
	}

	private String printlnHashcode() {
		return "my is:" + this;
	}

	/**
	 * Tab clicks use this overload, which puts each switch on the back stack.
	 */
	private void switchFrame(AbstractHomeBarFragment theFragment) {
		this.switchFrame(theFragment, true);
	}

	private void init() {
		btts[BAR_CLASSBOOK] = this.findViewById(R.id.nav_classbook);
		btts[BAR_FRIENDS] = this.findViewById(R.id.nav_friends);
		btts[BAR_NEARBY] = this.findViewById(R.id.nav_nearby);
		btts[BAR_MYBOOKSHELF] = findViewById(R.id.nav_mybookshelf);
		btts[BAR_SCHOOL] = this.findViewById(R.id.nav_school);

		for (View btt : btts) {
			btt.setOnClickListener(this);
		}

		// 设置“自己的书柜”为默认选中
		btts[BAR_MYBOOKSHELF].setSelected(true);
		btts[BAR_MYBOOKSHELF].setActivated(true);

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("MBOOK", "Book Main onStop");
	}

	@Override
	protected void onDestroy() {
		Log.i("MBOOK", "Book Main onDestroy");
		super.onDestroy();
	}

	@Override
	public void onClick(View btt) {

		switch (btt.getId()) {
		case R.id.nav_mybookshelf:
			if (myBookShelfFragment == null) {
				myBookShelfFragment = new MyBookHouseFragment();
				myBookShelfFragment.initBarindex(this, BAR_MYBOOKSHELF);
			}
			this.switchFrame(myBookShelfFragment);
			break;
		case R.id.nav_classbook:
			if (classBookFragment == null) {
				classBookFragment = new ClassBookListFragment();
				classBookFragment.initBarindex(this, BAR_CLASSBOOK);
			}
			this.switchFrame(classBookFragment);
			break;
		case R.id.nav_school:
			if (this.schoolBookFragment == null) {
				schoolBookFragment = new SchoolBookListFragment();

				schoolBookFragment.initBarindex(this, BAR_SCHOOL);
			}
			this.switchFrame(schoolBookFragment);
			break;
		case R.id.nav_friends:
			if (this.friendBookFragment == null) {
				this.friendBookFragment = new FriendsBookListFragment();

				this.friendBookFragment.initBarindex(this, BAR_FRIENDS);
			}
			this.switchFrame(this.friendBookFragment);
			break;
		case R.id.nav_nearby:
			if (this.nearbyBookFragment == null) {
				this.nearbyBookFragment = new NearbyBookListFragment();

				this.nearbyBookFragment.initBarindex(this, BAR_NEARBY);
			}
			this.switchFrame(this.nearbyBookFragment);
			break;

		default:
			break;
		}
		// Selection is cleared on all five views before the clicked one is marked, so only one tab
		// shows as selected.
		for (View item : btts) {
			item.setSelected(false);
		}
		btt.setSelected(true);
		btt.setActivated(true);
	}

	@Override
	public void updateBar(int bar) {
		
		for (View item : btts) {
			item.setSelected(false);
		}
		// bar must be one of the BAR_ constants; any other value falls outside the five-element
		// array.
		btts[bar].setSelected(true);
		btts[bar].setActivated(true);
		
	}


}
