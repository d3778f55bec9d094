/*
 * Shows a paged list of share entries for one user, whose id, total and name arrive in the intent
 * extras. Each page is requested through MyShareMgr. Its handler appends the non-null items to
 * mylist, binds a new adapter and restores the scroll position. Scrolling to the bottom and
 * stopping asks for the next page while page*pagesize is below total. Tapping a row opens another
 * instance of this activity for that row's child, through ActivityManager.
 */
package com.obvenex.shengqi.client.share;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.gloable.bean.ShareInfoItem;
import com.obvenex.shengqi.tool.localview.DynamicResLoader;
import com.obvenex.shengqi.uitool.TopButton;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的列表显示
 * 
 */
public class MySharesListActivity extends ListActivity implements
		AbsListView.OnScrollListener {
	/**
	 * 分享的Id的key
	 */
	public static final String SHARE_ID = "shareId";

	/**
	 * Extras key for the total shown in the header, which also limits paging.
	 */
	public static final String SHARE_SHOW_NUM = "shareShowNum";

	/**
	 * Extras key for the user name shown in the title as name + "的分享".
	 */
	public static final String SHARE_SHOW_WHO = "shareShowWho";
	// 数据列表
	private List<ShareInfoItem> mData;
	// 数据适配器
	private MyAdapter adapter;
	// 图片加载类
	private WImageLoader loader = null;
	// 默认0页
	private int page = 0;
	// 每页的条数
	private int pagesize = 20;
	// 默认是1
	// 设置最后显示的条目
	private int lastItem = 1;
	/**
	 * Paging stops once page*pagesize is no longer below this value.
	 */
	private long total = 0;
	// 用户的id
	private Long userid;

	private static final String SHARE_INFO_ITEM = "shraeInfoItem";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshares_list);
		getActionBar().hide();
		// 告诉系统需要拿到消息
		ActivityHelper.thisMainThreadNeedPost();
		adapter = new MyAdapter(this);
		Bundle bunde = getIntent().getExtras();
		// Bundle.getLong returns 0 when a key is missing, so a missing id or total reads as 0.
		userid = bunde.getLong(SHARE_ID);
		total = bunde.getLong(SHARE_SHOW_NUM);
		String who = bunde.getString(SHARE_SHOW_WHO);
		TextView t = (TextView) this.findViewById(R.id.myshare_main_num);
		t.setText(String.valueOf(total));
		// 请求网络，获取分享数据
		refreshData();
		getListView().setOnScrollListener(this);
		new TopButton(this, who + "的分享");

		// 图片加载实例
		loader = ImgLoaderConfig.getInstance(this).getLoader();
	}

	// 初始化数据模型
	private List<ShareInfoItem> getData(List<ShareInfoItem> shareInfo) {
		// Appends to mylist and returns that same list, so mData accumulates every page. For
		// example, pages of 20 and 5 items give 25 rows.
		for (ShareInfoItem item : shareInfo) {
			if (item != null)
				mylist.add(item);
			
		}
		
		return mylist;

	}

	private List<ShareInfoItem> mylist = new ArrayList<ShareInfoItem>();

	/**
	 * 异步从网络上拿到数据
	 */
	private void refreshData() {
		// A Handler built with no Looper argument binds to the current thread's looper, so
		// handleMessage runs on the main thread here.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg != null) {
					// 成功的回调
					ServerData<ShareInfoItem> result = (ServerData) msg.obj;
					// A null result or a non-SUCCESS code shows the failure message; a successful
					// but empty page changes nothing and shows nothing.
					if (result != null && result.getResult() == ServerData.SUCCESS) {
						// 将数据放到集合里面
						// 取出集合并判空
						List<ShareInfoItem> items = result.getData();
						if (items != null && items.size() != 0) {
							// A new adapter is bound for every page, and the selection moves to
							// lastItem. onScroll sets lastItem to the last visible position; for
							// example, first visible 5 with 10 visible gives 14.
							mData = getData(items);
							// 新建一个适配器
							adapter = new MyAdapter(MySharesListActivity.this);
							// 设置适配器
							setListAdapter(adapter);
							// 设置选中的条目
							setSelection(lastItem);
						}
					} else {
						// 失败的回调
						WaMessage.show(MySharesListActivity.this, "获取分享失败");
					}
				}

			}
		};
		// page is zero-based and is sent as pageindex.
		new MyShareMgr().getShareChildrens(handler, userid, page, pagesize);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// 将item取到
		ShareInfoItem item = mData.get(position);
		// Passes the tapped entry's child id, count and name, so each tap opens one level further
		// down in a new instance of this list.
		Bundle bunde = new Bundle();
		bunde.putLong(SHARE_ID, item.getChild());
		bunde.putLong(SHARE_SHOW_NUM, item.getChildnum());
		bunde.putString(SHARE_SHOW_WHO, item.getUsername());
		ActivityManager.startActivity(this, MySharesListActivity.class, bunde);
	}

	// 显示信息
	public void showInfo() {
		// Shows a fixed dialog whose OK button only closes it.
		new AlertDialog.Builder(this).setTitle("我的listview")
		// 设置内容
		.setMessage("介绍...")
		// 设置确定按钮
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	public class MyAdapter extends BaseAdapter {


		DynamicResLoader dynamicResLoader = DynamicResLoader.getInstance();

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the shared mData, so the count includes every page loaded so far.
			return mData.size();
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
			ViewHolder holder = null;

			ShareInfoItem fr = mData.get(position);

			// Row views are inflated only when none is recycled; a recycled view brings back its
			// ViewHolder through its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.activity_myshares_list_item, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.my_shares_sub_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.my_shares_sub_name);
				holder.schools = (TextView) convertView
						.findViewById(R.id.my_shares_sub_schools);
				// 设置孙子个数
				holder.subnums = (TextView) convertView
						.findViewById(R.id.my_shares_sub_subnums);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			// A null icon shows the bundled fallback drawable instead of loading an image.
			if (fr.getIcon() != null) {
				loader.displayWithAnim(fr.getIcon(), holder.img);
			} else {
				holder.img.setImageResource(R.drawable.lena);
			}
			holder.name.setText(fr.getUsername());

			// 设置孩子个数
			holder.subnums.setText(String.valueOf(fr.getChildnum()));
			// Shows the school name, a line break, then grade and class joined with no separator;
			// with no class name the field is cleared.
			if (fr.getClassname() != null)
				holder.schools.setText(fr.getSchname() + "\n" + fr.getGradname()
						+ fr.getClassname());
			else
				holder.schools.setText("");
			return convertView;
		}
	}

	// 内存缓冲使用
	public final class ViewHolder {
		/**
		 * Row view references cached in the tag so getView does not call findViewById again.
		 */
		public ImageView img;
		public TextView name;
		// 孙子个数
		public TextView subnums;
		public TextView schools;
	}

	// 滚动监听
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚到最后一条是 显示总条数-1
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	// 滚动状态改变
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Example with total 45 and pagesize 20: pages 1, 2 and 3 are requested in turn, after
		// which 3*20=60 is not below 45 and paging stops.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			if (view.getLastVisiblePosition() == (view.getCount() - 1))
				if (page * pagesize < total) {
					page += 1;
					refreshData();
				}

	}
}
