/*
 * Shows the signed-in user's profile header (name, sex, school, class, credit value, avatar) and a
 * four-row menu list, rebuilt each time the screen resumes. init reads everything from the
 * ClientManger singleton, builds the row maps through getInfos, getData and addItem, and hands
 * them to MyAdapter. onResume runs init at once with the data already held, then asks ClientManger
 * to refresh the user and passes a Handler whose callback runs init again. A row tap reads the
 * Intent stored in that row's map and starts it, or shows a message when the row has none.
 */
package com.obvenex.shengqi.client.regist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.bean.GradeItem;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.client.share.MySharesListActivity;
import com.obvenex.shengqi.client.wacoin.MyWacoinListActivity;
import com.obvenex.shengqi.comp.RedTipButtonChecker;
import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.gloable.waactivity.WaListActivity;
import com.obvenex.shengqi.tool.localview.DynamicResLoader;
import com.obvenex.shengqi.uitool.WaAdapter;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.WImageLoader;
import com.obvenex.shengqi.volute.nav.RegistBottomNavBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistMainActivity extends WaListActivity {

	/**
	 * Row maps keyed "title", "value" and "intent", replaced on every init.
	 */
	private List<Map<String, Object>> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_regist_main_menu);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 不会横屏

		// Listeners and the bottom bar are set up once here, while data is refilled in onResume,
		// so returning from another screen shows fresh values without rebinding clicks.
		initLisoner();
		new RegistBottomNavBarHelper(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		init();
		// Built during onResume on the main thread, so the callback, and the init inside it, runs
		// on the UI thread.
		Handler callBack = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Log.i("MBOOK", "Refresh data.");
				init();
				// Returning true tells the Handler the message is fully handled.
				return true;
			}
		});
		ClientManger.getInstance().refreshUserAdd(callBack);
		
		new RedTipButtonChecker().checkRedpoint(this, R.id.b_cir_message);
	}

	private void init() {

		// Only a negative user id skips the refresh, so an id of 0 still fills the screen.
		if (ClientManger.getInstance().getUserId() >= 0) {

			// Any exception thrown while reading client data is printed and swallowed, so views
			// set before the failure keep their new text and later ones keep their old text.
			try {
				mData = getData(getInfos());

				setListAdapter(new MyAdapter(this, mData));

				ClientManger cmgr = ClientManger.getInstance();

				((TextView) findViewById(R.id.regist_main_name)).setText(cmgr
						.getUserName());
				((TextView) findViewById(R.id.regist_main_sex))
						.setText(cmgr.getClient().getUser().getSexName());

				ClassInfo info = cmgr.getMainClass();

				String score = cmgr.getClientAdition().getBookcredit();

				String studynoStr;
				int studyno = info.getStudyNo();
				// The teacher sentinel shows " 老师" instead of a number, and a student number such
				// as 12 becomes "12号".
				if (studyno == RegistClassActivity.STUDYNO_OF_TEACHER){
					studynoStr = " 老师";
				}else {
					studynoStr = studyno + "号";
				}
				
				// Grade id 41 shows the class name alone, while any other grade joins grade name,
				// class name and study suffix. The result becomes the middle line of the school
				// text, between the school name and "信用值" plus the credit score.
				String classname;
				if (info.getGradeNameId().intValue() == 41){
					classname = info.getClassName();
				}else {
					classname = GradeItem.getName(info.getGradeNameId().intValue()) + info.getClassName() + studynoStr;
				}
				
				((TextView) findViewById(R.id.regist_main_menu_school))
						.setText(info.getSchoolName() + "\n" + classname + "\n信用值 " + score);
				ImageView img = (ImageView) findViewById(R.id.social_img);

				WImageLoader loader = ImgLoaderConfig.getInstance(this)
						.getLoader();
				// The default user drawable is configured before displayImage, so the loader has
				// it ready for this icon request.
				loader.asyncSetOption(R.drawable.defuser, 10);
				loader.displayImage(cmgr.getIconUrl(), new ImageViewAware(img));

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * The "mine" button starts its screen with startActivity, while the parent button goes through
	 * ActivityManager.startActivity.
	 */
	private void initLisoner() {

		findViewById(R.id.regist_main_mine)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到我的
						Intent intent = new Intent(RegistMainActivity.this,
								RegistPersonalMainActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.regist_main_parent)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到家长页面
						ActivityManager.startActivity(RegistMainActivity.this,
								ConfigParentMainActivity.class);
					}
				});

	}

	/**
	 * Returns one value string per menu row, in the order getData reads them: index 0 is the gold
	 * coin count plus "枚" (5 gives "5枚"), index 2 is the children count plus "人", and indexes 1
	 * and 3 end up empty.
	 */
	private String[] getInfos() {

		String[] infos = new String[4];

		ClassInfo info = ClientManger.getInstance().getMainClass();
		if (info != null) {
			infos[0] = info.getSchoolName();
			infos[1] = info.getClassName();
		}

		ClientManger mgr = ClientManger.getInstance();

		infos[0] = mgr.getClientAdition().getGoldcoin() + "枚";
		infos[1] = "";
		infos[2] = mgr.getClient().getChildrens() + "人";
		infos[3] = "";

		return infos;
	}

	/**
	 * The report row gets a null Intent, so tapping it shows the "无法设置" message. The share bundle
	 * carries the user id, the children count and "我", and the same bundle is also attached to the
	 * readme Intent.
	 */
	protected List<Map<String, Object>> getData(String[] infos) {
		List<Map<String, Object>> myData = new ArrayList<Map<String, Object>>();
		addItem(myData, "我的蜗币", new Intent(this, MyWacoinListActivity.class),
				infos[0]);
		addItem(myData, "我的报告", null, infos[1]);

		ClientManger mgr = ClientManger.getInstance();
		Bundle bunde = new Bundle();
		bunde.putLong("shareId", mgr.getUserId());
		bunde.putLong("shareShowNum", mgr.getClient().getChildrens());
		bunde.putString("shareShowWho", "我");
		Intent intent = new Intent(this, MySharesListActivity.class);
		intent.putExtras(bunde);
		addItem(myData, "我的分享", intent, infos[2]);

		Intent readmeIntent = new Intent(this, ReadmeDetailActivity.class);
		readmeIntent.putExtras(bunde);
		addItem(myData, "新手必读", readmeIntent, infos[3]);

		return myData;
	}

	/**
	 * A null value is stored as "" so the adapter's setText always gets a string, while a null
	 * Intent is kept as null.
	 */
	private void addItem(List<Map<String, Object>> data, String name,
			Intent intent, String value) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("title", name);
		item.put("value", (value == null) ? "" : value);
		item.put("intent", intent);
		data.add(item);
	}



	/**
	 * Inflates one item layout per new row view and caches its TextViews in a ViewHolder stored as
	 * the view's tag.
	 */
	public class MyAdapter extends WaAdapter<Object> {
		DynamicResLoader dynamicResLoader = DynamicResLoader.getInstance();

		public MyAdapter(Context context, List<Map<String, Object>> mData) {
			super(context, mData);
		}

		public int getCount() {
			return mData.size();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A non-null convertView is a recycled row whose holder is already attached, so
			// inflation and findViewById are skipped.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.activity_regist_main_menu_item, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.regist_menu_item_title);
				holder.value = (TextView) convertView
						.findViewById(R.id.regist_menu_item_value);
				holder.tag = (TextView) convertView
						.findViewById(R.id.regist_menu_item_tag);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Recycled rows are overwritten with the title and value for the current position.
			holder.title.setText((String) mData.get(position).get("title"));
			holder.value.setText((String) mData.get(position).get("value"));

			return convertView;

		}

		private final class ViewHolder {
			public TextView title;
			public TextView value;
			public TextView tag;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// getItemAtPosition returns the adapter's row map built by addItem.
		Map <String,Object> map = (Map<String, Object>) l.getItemAtPosition(position);
		Intent intent = (Intent)map.get("intent");
		if (intent == null){
			WaMessage.show(this,  map.get("title")  +  "无法设置");
		}else {
			startActivity(intent);
		}
	}
}
