/*
 * Lets the user pick a school of one type. It lists schools in the location service's city and
 * zone, or schools whose name matches the typed query, ten rows per page, and loads the next page
 * when the list is scrolled to its end. Each reply arrives on a Handler and goes through
 * refreshList, which replaces or appends to schools and rebuilds the adapter. The field last holds
 * the current query and decides whether a reply is still wanted. A tapped row, or a school created
 * from text typed on SingleEditActivity, is saved through SchoolDataService; the activity then
 * finishes with RESULT_OK.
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
import com.obvenex.shengqi.client.regist.bean.SchoolItem;
import com.obvenex.shengqi.comm.SchoolDataService;
import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.gloable.bean.Position;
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

public class SearchSchoolViewActivity extends WaActivity implements
		SearchView.OnQueryTextListener {

	/**
	 * 学校类型
	 */
	public static final String SCHOOL_INDEX = "SCHOOL_INDEX";

	/**
	 * 选中的学校
	 */
	public static final String SCHOOL_SELECTED = "SCHOOL_SELECTED";

	private MyAdapter adapter;
	private ListView listview;
	private SearchView searchView;
	private List<SchoolItem> schools;

	/**
	 * Text of the current query. Empty means the default location-based list is shown, and replies
	 * are applied only while they still match this value.
	 */
	private String last = "";

	/**
	 * The intent that started this activity, handed back as the result once a school is saved.
	 */
	private Intent lastIntent;

	/**
	 * 学校类型
	 */
	private int schoolType = 1;

	/**
	 * Position derived by trans from schoolType and sent to updateSchoolOnly.
	 */
	private int schoolIndex = 1;

	/**
	 * Page requested next. It is reset to 0 for each new query and raised by one when the list is
	 * scrolled to its last row.
	 */
	private int page = 0;
	private int size = 10;

	private LayoutInflater inflater;

	/**
	 * Index of the last visible row. It is restored after each rebuild for a later page, so loading
	 * another page does not jump back to the top.
	 */
	private int lastItem = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		getActionBar().hide();

		ActivityHelper.thisMainThreadNeedPost();

		lastIntent = getIntent();
		Bundle bunde = lastIntent.getExtras();
		if (bunde != null) {
			// The extra named SCHOOL_INDEX carries the school type code. Bundle.getInt gives 0
			// when the extra is absent, and trans maps 0 to index 0.
			schoolType = bunde.getInt(SCHOOL_INDEX);

			schoolIndex = trans(schoolType);
		}

		listview = (ListView) findViewById(R.id.search_list);
		adapter = new MyAdapter();
		inflater = LayoutInflater.from(this);
		listview.setAdapter(adapter);

		searchView = (SearchView) findViewById(R.id.search_view);
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(true);
		searchView.setQueryHint("查找");

		initViable();
		initListener();
		this.getDefSchool();
	}

	/**
	 * 学校类型转换为学校序号
	 */
	private int trans(int schoolType) {
		// Type codes 1, 2, 6, 8 and 16 map to positions 1 through 5; for example, type 6 gives 3.
		// Any other code keeps 0.
		int i = 0;
		switch (schoolType) {
		case 1:
			i = 1;
			break;
		case 2:
			i = 2;
			break;
		case 6:
			i = 3;
			break;
		case 8:
			i = 4;
			break;
		case 16:
			i = 5;
			break;
		}
		return i;
	}

	@SuppressWarnings("unchecked")
	private void refreshList(Message msg) {
		if (msg != null) {
			// Only a reply whose result is ErrorCode.OK changes the list. A null message or a
			// failed reply leaves the shown rows as they were.
			Result<SchoolItem> res = (Result<SchoolItem>) msg.obj;
			if (res != null && res.getResult() == ErrorCode.OK) {
				// 如果不为零则累加
				if (page != 0) {
					schools.addAll(res.getData());
				} else {
					// Page 0 means a new query or the first default load, so earlier rows are
					// dropped.
					schools = res.getData();
				}
				// The list is rebuilt. A first page opens at the top; a later page is scrolled back
				// to lastItem, keeping the user near the rows they were reading.
				adapter = new MyAdapter();
				listview.setAdapter(adapter);
				listview.setSelection(page == 0 ? 0 : lastItem);
			}
		}
	}

	/**
	 * Requests one page of schools of this type in the current city and zone, and only while no
	 * query text is set. The reply is applied only if last is still empty when it arrives, so a
	 * search typed in the meantime is not overwritten.
	 */
	private void getDefSchool() {
		if (last.isEmpty()) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 防止显示延迟
					if (last.isEmpty()) {
						refreshList(msg);
					}
				}
			};

			Request<HashMap<String, Object>> requestBean = new Request<HashMap<String, Object>>();
			requestBean.setPageIndex(page);
			requestBean.setPageSize(10);
			HashMap<String, Object> data = new HashMap<String, Object>(0);
			IObvenexApp app = (IObvenexApp) getApplication();
			Position gisPosition = app.getLoactionService().getPosition();
			data.put("cityid", gisPosition.getCityId());
			data.put("zoneid", gisPosition.getZoneId());
			data.put("schoolType", this.schoolType);
			requestBean.setDefault(data);
			ResourcePool.getInstance().asyLoadFromRemote(
					"/obvenex/um/lookschbytype.do", handler, requestBean,
					new TypeReference<Result<SchoolItem>>() {
					});
		}
	}

	private void initListener() {
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs once scrolling stops with the final row visible. getSchool falls back to
				// the default list when last is empty, so both listings page the same way.
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					page++;
					getSchool(last);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: with rows 3 to 10 visible, firstVisibleItem is 3 and visibleItemCount
				// is 8, so lastItem is 10.
				lastItem = firstVisibleItem + visibleItemCount - 1;
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes schools directly, because the adapter draws row i from
				// schools.get(i).
				submit(position);
			}
		});
	}

	private void initViable() {
		// Opens a single-line editor, prefilled with the current query, for a school name not in
		// the list. Request code 0 is handled in onActivityResult.
		findViewById(R.id.search_end_more).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SearchSchoolViewActivity.this,
								SingleEditActivity.class);
						if (!TextUtils.isEmpty(last)) {
							Bundle bunde = new Bundle();
							bunde.putString("singleValue", last);
							intent.putExtras(bunde);
						}
						startActivityForResult(intent, 0);
					}
				});
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// Sends the typed name with the city, zone and school type to createsch.do and
				// waits for the reply. An OK result selects the created school just as a tapped
				// row would.
				String added = data.getExtras().getString("singleInput");
				Request<HashMap<String, String>> requestBean = new Request<HashMap<String, String>>();
				HashMap<String, String> defalut = new HashMap<String, String>(0);
				IObvenexApp app = (IObvenexApp) getApplication();
				Position gisPosition = app.getLoactionService().getPosition();
				defalut.put("cityid",
						String.valueOf(gisPosition.getCityId()));
				defalut.put("zoneid",
						String.valueOf(gisPosition.getZoneId()));
				defalut.put("schooltype", String.valueOf(schoolType));

				defalut.put("name", added);

				requestBean.setDefault(defalut);

				Result<SchoolItem> res = ResourcePool
						.getInstance()
						.loadFromRemote(
								"/obvenex/um/createsch.do",
								null,
								requestBean,
								new TypeReference<Result<SchoolItem>>() {
								});
				if (res.getResult() == ErrorCode.OK) {
					submit(res.getDefaultData());
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Requests one page of schools whose name matches the query, within this school type. A null
	 * or empty name falls back to the default list.
	 */
	private void getSchool(String name) {
		if (name != null && !name.isEmpty()) {
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// A reply to an earlier query is dropped.
					if (name.equals(last)) {
						refreshList(msg);
					}
				}
			};
			Request<String> requestBean = new Request<String>();
			requestBean.setPageIndex(page);
			requestBean.setPageSize(10);
			requestBean.setDefault(name);
			HashMap<String, Object> data = new HashMap<String, Object>(0);
			data.put("school_type", this.schoolType);
			requestBean.setData(data);
			ResourcePool.getInstance().asyLoadFromRemote(
					"/obvenex/um/lookschbyname.do", handler, requestBean,
					new TypeReference<Result<SchoolItem>>() {
					});
		} else {
			this.getDefSchool();
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		queryOn(newText);
		return true;
	}

	private void queryOn(String query) {
		// An empty query, or one equal to last, is ignored. So clearing the box keeps the previous
		// results, and repeated change events do not send the request again. A new query restarts
		// at page 0.
		if (!TextUtils.isEmpty(query) && !query.equals(last)) {
			page = 0;
			getSchool(query);
			last = query;
		}
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		queryOn(query);
		return true;
	}

	/**
	 * Saves the chosen school id under schoolIndex. On an OK reply the client data is refreshed;
	 * when that refresh reports back, the activity returns RESULT_OK with lastIntent and finishes.
	 * Any other reply shows a network error message, and the activity stays open.
	 */
	private void submit(SchoolItem schoolItem) {
		final Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				setResult(RESULT_OK, lastIntent);
				finish();
				return true;
			}
		});
		Handler backHandler = new Handler(new Handler.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean handleMessage(Message msg) {
				boolean handled = true;
				Result<String> res = (Result<String>) msg.obj;
				if (res != null && res.getResult() == ErrorCode.OK) {
					ClientManger.getInstance().refreshClient(handler);
				} else {
					handled = false;
					WaMessage.show(SearchSchoolViewActivity.this, "修改失败，请检查网络");
				}
				return handled;
			}
		});

		new SchoolDataService().updateSchoolOnly(schoolIndex, schoolItem.getSchoolid(),
				backHandler);
	}

	private void submit(int postion) {
		submit(schools.get(postion));
	}

	private final class ViewHolder {
		private TextView name;
	}

	/**
	 * 定义的适配器
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// schools stays null until the first successful reply, so until then the list shows no
			// rows.
			return schools == null ? 0 : schools.size();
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
		public View getView(int position, View convertView, ViewGroup group) {
			SchoolItem sc = schools.get(position);

			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder as its tag; a new row is inflated and
			// tagged once.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.activity_search_item,
						null);
				holder.name = (TextView) convertView
						.findViewById(R.id.search_info_1);
				convertView.setTag(holder);
			}

			String name = sc.getName();
			// A school with no name gets a fallback label instead of a blank row.
			if (name == null || name.isEmpty()) {
				name = "更多";
			}
			holder.name.setText(name);
			return convertView;
		}
	}

}
