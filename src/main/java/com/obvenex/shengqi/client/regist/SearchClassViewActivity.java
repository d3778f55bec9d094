/*
 * Lets the user pick a class of one school from a paged, searchable list, or create a new one,
 * then saves the choice and closes with RESULT_OK. Queries go through requestClass to a remote
 * endpoint, and their replies reach refreshList, which replaces the list on page 0 and appends on
 * later pages. The fields last, page and lastItem tie the search box, the scroll listener and the
 * reply handlers together: new text resets page to 0 and records last, while reaching the bottom
 * increments page and fetches more for last. Choosing a row calls submit, which updates the
 * server, then refreshes the client, then finishes.
 */
package com.obvenex.shengqi.client.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.bean.ClassItem;
import com.obvenex.shengqi.comm.SchoolDataService;
import com.obvenex.shengqi.gloable.waactivity.WaActivity;
import com.obvenex.shengqi.resource.ResourcePool;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.singleinput.SingleEditActivity;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.R;

import java.util.HashMap;
import java.util.List;

public class SearchClassViewActivity extends WaActivity implements SearchView.OnQueryTextListener {
	private SearchView searchView;
	public static final String SCHOOL_SELECTED = "SCHOOL_SELECTED";
	public static final String SCHOOL_INDEX = "SCHOOL_INDEX";
	/**
	 * Latest query text; empty means the default list is shown, and reply handlers compare against
	 * it to discard outdated results.
	 */
	private String last = "";
	private MyAdapter adapter;
	private ListView listview;
	private LayoutInflater inflater;
	/**
	 * Null until the first reply arrives; the adapter treats null as an empty list.
	 */
	private List<ClassItem> classes;
	private Intent lastIntent;
	/**
	 * Stays 1 without extras; with extras lacking the key, getInt gives 0.
	 */
	private int schoolid = 1;
	/**
	 * Zero-based page index sent with each request.
	 */
	private int page = 0;
	private int size = 10;
	/**
	 * Position of the last visible row, used to restore the scroll position after a page is
	 * appended.
	 */
	private int lastItem = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getActionBar().hide();
		ActivityHelper.thisMainThreadNeedPost();
		lastIntent = this.getIntent();
		Bundle bunde = lastIntent.getExtras();
		if (bunde != null) {
			schoolid = bunde.getInt(SCHOOL_INDEX);
		}
		listview = (ListView) this.findViewById(R.id.search_list);
		adapter = new MyAdapter();
		inflater = LayoutInflater.from(this);
		listview.setAdapter(adapter);
		searchView = (SearchView) this.findViewById(R.id.search_view);
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(true);
		searchView.setQueryHint("查找");
		// Listeners are attached before the first request so the default list arrives into a
		// wired-up view.
		this.initViable();
		this.initListener();
		this.getDefClasses();
	}

	private void refreshList(final Message msg) {
		if (msg != null) {
			@SuppressWarnings("unchecked")
			Result<ClassItem> res = (Result<ClassItem>) msg.obj;
			// Failed or non-OK replies leave the current list untouched.
			if (res != null && res.getResult() == ErrorCode.OK) {
				if (page > 0) {
					classes.addAll(res.getData());
				} else {
					classes = res.getData();
				}
				// A fresh adapter resets the scroll, so the position is set again: after loading
				// page 1 with lastItem 9, the list reopens at row 9.
				adapter = new MyAdapter();
				listview.setAdapter(adapter);
				listview.setSelection(page > 0 ? lastItem : 0);
			}
		}
	}

	private void getDefClasses() {
		if (last.isEmpty()) {// 为了让用户先填写部分后，不做默认列表显示
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					// Rechecked on delivery because the user may have typed while the default
					// request was pending.
					if (last.isEmpty()) {
						refreshList(msg);
					}
				};
			};
			// The default list is requested with "%" as the name.
			this.requestClass("%", handler);
		}
	}

	private void initListener() {
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Fires only when scrolling stops with the final row visible; each such stop
				// advances page by one and fetches it for the current query.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					page++;
					getClasses(last);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				lastItem = firstVisibleItem + visibleItemCount - 1;
			}

		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Rows follow the order of classes, so the click position indexes it directly.
				submit(classes.get(position).getClassid(), classes.get(position).getName());
			}
		});
	}

	private void initViable() {
		// Opens a single-line editor under request code 0 for a new class name, prefilled with the
		// current query when one exists.
		this.findViewById(R.id.search_end_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SearchClassViewActivity.this, SingleEditActivity.class);
				if (!TextUtils.isEmpty(last)) {
					Bundle bunde = new Bundle();
					bunde.putString("singleValue", last);
					intent.putExtras(bunde);
				}
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * For request 0 the typed name is sent to the create endpoint through loadFromRemote, and on
	 * OK the returned id is submitted with that name.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				String added = data.getExtras().getString("singleInput");
				Request<HashMap<String, String>> requestBean = new Request<HashMap<String, String>>();
				HashMap<String, String> defalut = new HashMap<String, String>(0);
				defalut.put("schoolid", String.valueOf(schoolid));
				defalut.put("nameid", String.valueOf(41));
				defalut.put("name", added);
				requestBean.setDefault(defalut);
				Result<Integer> res = ResourcePool.getInstance().loadFromRemote("/obvenex/um/createclasst.do", null, requestBean,
						new TypeReference<Result<Integer>>() {
						});
				if (res.getResult() == ErrorCode.OK) {
					this.submit(res.getDefaultData(), added);
				}
			default:
				break;
			}
		}
	}

	private void getClasses(String name) {
		// Null or empty names fall back to the default list.
		if (name != null && !name.isEmpty()) {
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					if (name.equals(last)) {// a reply to an earlier query is dropped
						refreshList(msg);
					}
				};
			};
			this.requestClass(name, handler);
		} else {
			this.getDefClasses();
		}
	}

	/**
	 * Builds a paged request from the current page field with page size 10, filtering by school
	 * and name; the reply reaches handler as a Result of ClassItem.
	 */
	private void requestClass(String name, Handler handler) {
		Request<HashMap<String, Object>> requestBean = new Request<HashMap<String, Object>>();
		requestBean.setPageIndex(page);
		requestBean.setPageSize(10);
		HashMap<String, Object> data = new HashMap<String, Object>(0);
		data.put("schoolid", schoolid);
		data.put("name", name);
		data.put("nameid", 41);
		requestBean.setDefault(data);
		ResourcePool.getInstance().asyLoadFromRemote("/obvenex/um/queryshcoolclass.do", handler, requestBean, new TypeReference<Result<ClassItem>>() {
		});
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		queryOn(newText);
		return true;
	}

	private void queryOn(String query) {
		// Empty text or a repeat of the last query is ignored, so clearing the box keeps the
		// current list.
		if (!TextUtils.isEmpty(query) && !query.equals(last)) {
			page = 0;
			this.getClasses(query);
			last = query;
		}
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		queryOn(query);
		return true;
	}

	// Saves the chosen class, refreshes the client and then closes with RESULT_OK
	private void submit(int classid, String name) {
		// Runs after the client refresh, returning the original intent as the result.
		final Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				setResult(RESULT_OK, lastIntent);
				finish();
				return true;
			}
		});
		Handler modHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				Result<String> res = (Result<String>) msg.obj;
				// On failure a message is shown and the screen stays open for another choice.
				if (res != null && res.getResult() == ErrorCode.OK) {
					ClientManger.getInstance().refreshClient(handler);
				} else {
					WaMessage.show(SearchClassViewActivity.this, "修改失败，请检查网络");
				}
				return false;
			}
		});
		new SchoolDataService().updateGrade(41, classid, 1, modHandler);
	}

	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list yields zero rows, so getView is never called before data arrives.
			return classes == null ? 0 : classes.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ClassItem sc = classes.get(position);
			ViewHolder holder = null;
			// Recycled row views reuse the TextView cached in their holder tag instead of looking
			// it up again.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.activity_search_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.search_info_1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String name = sc.getName();
			// Items with a null or empty name show a fixed placeholder label.
			if (name == null || name.isEmpty()) {
				name = "更多";
			}
			holder.name.setText(name);

			return convertView;
		}
	}

	private final class ViewHolder {
		private TextView name;
	}
}
