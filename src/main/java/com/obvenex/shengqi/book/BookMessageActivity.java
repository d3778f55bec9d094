/*
 * Lists the user's book messages under two tabs, one for unfinished and one for finished, loaded
 * through BookMessageControler. A tab click records currentView, swaps the two backgrounds and
 * requests messages for its status. Each reply handler lays out data only if its tab is still
 * current, so a late reply for the other tab is dropped. layoutData sorts the messages by start
 * time, newest first, binds a fresh MyAdapter and reports the unread seqids. Tapping a row opens
 * BookDetailActivity in workflow mode; onResume then clicks the current tab again to reload.
 */
package com.obvenex.shengqi.book;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvenex.shengqi.book.add.BookMsgList;
import com.obvenex.shengqi.book.comp.BookTagData;
import com.obvenex.shengqi.book.comp.activity.AbstractBackActivity;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.IStatus;
import com.obvenex.shengqi.book.msg.BookMessageControler;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookMessageActivity extends AbstractBackActivity {
	private ListView listView = null;
	private WImageLoader imageLoader = null;
	/**
	 * The tab clicked last. Reply handlers compare against it, and onResume clicks it again.
	 */
	private TextView currentView;
	private MyAdapter adapter;
	/**
	 * Set when a row opens the detail screen. onResume clears it, so only a return from that
	 * screen triggers a reload.
	 */
	private boolean needResume = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_book_message);
		findViewById(R.id.include_top_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BookMessageActivity.this.finish();
						BookMessageActivity.this.overridePendingTransition(
								android.R.anim.fade_in,
								android.R.anim.fade_out);
					}
				});
		listView = (ListView) findViewById(R.id.lv);
		initListener();
		imageLoader = ImgLoaderConfig.getInstance(this).getLoader();
	}

	protected void onResume() {
		super.onResume();
		if (currentView != null && needResume) {
			needResume = false;
			// performClick re-runs the tab's listener, which sends a new request for that tab's
			// status.
			this.currentView.performClick();
		}
	};

	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BookMessage msg = (BookMessage) parent
						.getItemAtPosition(position);
				BookTagData tdata = new BookTagData(msg);
				Intent intent = new Intent(BookMessageActivity.this,
						BookDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable(BookDetailActivity.KEY_BOOK, tdata);
				bundle.putBoolean(BookDetailActivity.KEY_SHOW_WORKFLOW, true);
				intent.putExtras(bundle);
				// Set before startActivity because the detail screen reads this static field in
				// init, through loadHistory.
				BookDetailActivity.bookMsg = msg;
				startActivity(intent);
				ActivitySwitchHelper.fadeInOut(BookMessageActivity.this);
				needResume = true;
			}
		});
		final TextView topTitleView1 = (TextView) findViewById(R.id.include_top_title1);
		final TextView topTitleView2 = (TextView) findViewById(R.id.include_top_title2);
		topTitleView1.setText(getResources().getString(
				R.string.book_detail_toptitle_new));
		topTitleView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentView = topTitleView1;
				topTitleView1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tightbutton_mirrow));
				topTitleView2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tightbutton_mirrow2));
				Handler handler = new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						ServerData<BookMsgList<BookMessage>> res = (ServerData<BookMsgList<BookMessage>>) msg.obj;
						// Checks identity, so a reply that arrives after the user switched tabs is
						// ignored.
						if (res != null && currentView == topTitleView1) {
							layoutData(res);
						}
						return false;
					}
				});
				BookMessageControler.request(handler, BookMessageActivity.this,
						IStatus.ST_NOT_FINISHED);
			}
		});
		topTitleView2.setText(getResources().getString(
				R.string.book_detail_toptitle_history));
		topTitleView2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tightbutton_mirrow2));
		topTitleView2.setVisibility(View.VISIBLE);
		topTitleView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentView = topTitleView2;
				topTitleView1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tightbutton_mirrow2));
				topTitleView2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tightbutton_mirrow));
				Handler handler = new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						ServerData<BookMsgList<BookMessage>> res = (ServerData<BookMsgList<BookMessage>>) msg.obj;
						if (res != null && currentView == topTitleView2) {
							layoutData(res);
						}
						return false;
					}
				});
				BookMessageControler.request(handler, BookMessageActivity.this,
						IStatus.ST_FINISHED);
			}
		});
		// Opens on the unfinished tab; the click sends the first request.
		topTitleView1.performClick();

	}

	private void layoutData(ServerData<BookMsgList<BookMessage>> res) {
		// A non-success result keeps the current adapter and list.
		if (res.getResult() == ServerData.SUCCESS) {
			BookMsgList<BookMessage> datas = res.getDefaultData();
			if (datas != null) {
				// Sorts datas in place. When o1 starts before o2 the comparator returns 1, so
				// later start times come first; starts at 10:00 and 11:00 are listed 11:00, then
				// 10:00.
				Collections.sort(datas, new Comparator<BookMessage>() {
					@Override
					public int compare(BookMessage o1, BookMessage o2) {
						return o1.getStarttime().before(o2.getStarttime()) ? 1
								: o1.getStarttime().after(o2.getStarttime()) ? -1
										: 0;
					}
				});
				adapter = new MyAdapter(BookMessageActivity.this, datas);
				listView.setAdapter(adapter);
				// Collects the seqids of messages with READ_NONE. notifyLocalActivity is called,
				// with datas.getNotreadmsg(), only when at least one is found.
				ArrayList<Long> notReadSeqids = new ArrayList<Long>();
				for (BookMessage bookmsg : datas) {
					if (bookmsg.getReadstatus() == BookMessage.READ_NONE) {
						notReadSeqids.add(bookmsg.getSeqid());
					}
				}
				if (notReadSeqids.size() > 0) {
					BookMessageControler.notifyLocalActivity(
							BookMessageActivity.this, notReadSeqids,
							datas.getNotreadmsg());
				}
			}
		}

	}

	/**
	 * Adapter over the sorted message list; each row's item id is the message's ISBN.
	 */
	class MyAdapter extends BaseAdapter {
		protected LayoutInflater mInflater;
		private BookMsgList<BookMessage> datas;

		public MyAdapter(Context context, BookMsgList<BookMessage> datas) {
			this.mInflater = LayoutInflater.from(context);
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return datas.get(position).getIsbn();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when no recycled view is passed in; a recycled row gets
			// its holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.temp_bookitem, null);

				holder.icon = (ImageView) convertView
						.findViewById(R.id.usericon);
				holder.bookowner = (TextView) convertView
						.findViewById(R.id.bookowner);
				holder.booklastmsg = (TextView) convertView
						.findViewById(R.id.booklastmsg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Show the most recent non-empty log entry
			String[] logs = datas.get(position).getLogs();
			String msg = "";
			// Scans backwards. For logs {"a", "", null}: index 2 is null, index 1 is empty, so "a"
			// at index 0 is shown. If every entry is null or empty, the row shows an empty string.
			for (int i = logs.length - 1; i >= 0; i--) {
				if (logs[i] != null && !logs[i].isEmpty()) {
					msg = logs[i];
					break;
				}
			}
			imageLoader.displayImage(datas.get(position).getTargetUserIcon(),
					holder.icon);
			holder.bookowner.setText(datas.get(position).getTargetUserName());
			holder.booklastmsg.setText(msg);
			return convertView;
		}

		/**
		 * Caches a row's three views so that getView avoids repeated findViewById calls.
		 */
		private final class ViewHolder {
			public TextView bookowner;
			public TextView booklastmsg;
			public ImageView icon;
		}
	}

}
