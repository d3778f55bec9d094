/*
 * Home-bar tab that lists books owned by members of the user's main class. refresh calls loadData,
 * which, when the school, grade and class ids are all set, asks the server for class members who
 * have books. The reply handler builds a filter on school, grade, class and state 0, sorted by
 * bookcreate, and passes it to BookListHelper with one tag per member. When ids are missing,
 * refresh sends the user to pick a school, then a class, and onActivityResult re-runs refresh
 * after either pick.
 */
package com.obvenex.shengqi.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.comp.BookTag;
import com.obvenex.shengqi.book.comp.activity.AbstractHomeBarFragment;
import com.obvenex.shengqi.book.comp.activity.BackIntent;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.RegistClassActivity;
import com.obvenex.shengqi.client.regist.RegistSchoolActivity;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.resource.ResourceManagement;
import com.obvenex.shengqi.resource.ResourcePool;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.dialog.WaDialog;
import com.obvenex.shengqi.volute.baidu.BFilter;
import com.obvenex.shengqi.volute.baidu.BFilterItem;
import com.obvenex.shengqi.volute.baidu.BSort;
import com.obvenex.shengqi.volute.baidu.BSortItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassBookListFragment extends AbstractHomeBarFragment implements IBookListAdapter{
	private BookListHelper bookListHelper = null;
	private ViewGroup	theView = null;
	private ClassBookDataTranslater translater = new ClassBookDataTranslater();
	/**
	 * These flags let each picker open at most once until onShown clears them; without them every
	 * failed refresh would reopen the same picker.
	 */
	private boolean schoolsuggested = false;
	private boolean classsuggested = false;

	@Override
	protected ViewGroup initView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		setSearchName("搜索");
		theView = (ViewGroup) inflater.inflate(R.layout.activity_class_book_list, container,false);
		TextView schoolName = (TextView)theView.findViewById(R.id.schoolName);
		// The header shows the main class name, read once when the view is built.
		schoolName.setText(ClientManger.getInstance().getMainClass().getClassName());
		// 本代码功能主要是用于初始化本界面
		bookListHelper = new BookListHelper();
		// The translater makes every loaded book carry its uploader's name as its tag.
		bookListHelper.init(theView, true, translater);
		
		theView.findViewById(R.id.schoolInvide).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new BackIntent(getActivity(), ShareMainActivity.class);
				startActivity(intent);
				ActivitySwitchHelper.fadeInOut(getActivity());
			}
		});

		return theView;
	}

	@Override
	public void refresh() {
		if (!loadData()) {
			// The school is asked for before the class. Request codes 0 and 1 match the
			// requestCode<=1 test in onActivityResult.
			if (!isSchoolIdValid() && !schoolsuggested ) {
				schoolsuggested = true;
				WaMessage.show(getActivity(), "请先选择学校");
				RegistSchoolActivity.IS_REGIST = false;
				Intent intent = new Intent(getActivity(), RegistSchoolActivity.class);
				startActivityForResult(intent, 0);
			}else if (!isClassIdValid()&& !classsuggested) {
				classsuggested = true;
				WaMessage.show(getActivity(), "请先选择班级");
				RegistClassActivity.IS_REGIST = false;
				Intent intent = new Intent(getActivity(), RegistClassActivity.class);
				startActivityForResult(intent, 1);
			}
		}
	}

	private boolean loadData() {

		ClassInfo cInfo = ClientManger.getInstance().getMainClass();
		final Integer schid = cInfo.getSchoolId();
		final Integer gradeid = cInfo.getGradeId();
		final Integer classid = cInfo.getClassId();
		final Integer nameid = cInfo.getGradeNameId();
		// nameid may be null here; it is only sent in the request and does not block loading.
		if (schid==null||gradeid==null||classid==null) {
			return false;
		}
		// The filter and sort are rebuilt inside the handler on every reply, from the ids captured
		// when loadData ran.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				BFilterItem schFilterItem = new BFilterItem("schoolid");
				schFilterItem.append(schid.toString());
				BFilterItem gradeFilterItem = new BFilterItem("gradeid");
				gradeFilterItem.append(gradeid.toString());
				BFilterItem classFilterItem = new BFilterItem("classid");
				classFilterItem.append(classid.toString());
				BFilterItem stateFilterItem = new BFilterItem("state");
				stateFilterItem.append(String.valueOf(0));
				BFilter filter = new BFilter(schFilterItem,gradeFilterItem,classFilterItem,stateFilterItem);
				BSortItem createSort = new BSortItem("bookcreate",true);
				BSort bsort = new BSort(createSort);
				if (msg!=null) {
					Result<ClientInfoBack> res = (Result<ClientInfoBack>)msg.obj;
					List<ClientInfoBack> datas = res.getData();
					// Each member becomes a type-1 BookTag holding the member's name and userid.
					// An empty or missing member list falls back to refreshData without tags.
					if (datas!=null&&datas.size()>0) {
						List<BookTag> tags = new ArrayList<BookTag>(0);
						for(ClientInfoBack cb:datas){
							tags.add(new BookTag(cb.getName(), cb.getUserid(), 1));
						}
						bookListHelper.refreshData(filter, bsort, tags);
						return;
					}
				}
				bookListHelper.refreshData(filter, bsort);
			}
		};
		Request<String> requestBean = new Request<String>();
		HashMap<String, Object> data = new HashMap<String, Object>(0);
		data.put("schoolid", schid);
		data.put("nameid", nameid);
		data.put("classid", classid);
		// The TypeReference keeps the generic reply type, Result<ClientInfoBack>, so the reply can
		// be parsed into the objects the handler casts to.
		data.put("hasbook", true);
		requestBean.setData(data);
		ResourcePool.getInstance().asyLoadFromRemote("/obvenex/um/getclassusers.do", 
				handler, requestBean, new TypeReference<Result<ClientInfoBack>>() {});

		// Returning true only means the request was sent; the books arrive later through the
		// handler.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 0 and 1 come back from the school and class pickers, and refresh then either loads
		// or prompts for the next missing id. Code 2 carries search text that becomes a type-3
		// BookTag whose id is the text's hashCode, so the same text always gives the same id; for
		// example, "abc" gives 96354.
		if (requestCode<=1 && resultCode == Activity.RESULT_OK) {
			refresh();
		}else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			String newSearch = data.getExtras().getString("singleInput");
			BookTag tag = new BookTag(newSearch, (long)newSearch.hashCode(), 3);
			bookListHelper.addBookTag(tag);
		}
	}
	
	private boolean isSchoolIdValid() {
		// A null or non-positive school id counts as not chosen.
		return ClientManger.getInstance().getMainClass().getSchoolId()!=null&&ClientManger.getInstance().getMainClass().getSchoolId()>0;
	}
	
	private boolean isClassIdValid() {
		ClassInfo cInfo = ClientManger.getInstance().getMainClass();
		Integer classid =cInfo.getClassId(); 		
		return classid!=null&&classid>0;
	}

	@Override
	public void onShown() {
		// The flags are cleared each time the tab is shown, so a missing school or class is asked
		// for again.
		schoolsuggested = false;
		classsuggested = false;
		refresh();
	}

	@Override
	public void addbook(long baiduid) {}

	@Override
	public void addBook(View v) {
		WaMessage.show(getActivity(), "该功能稍后开放");
	}

	@Override
	protected void showWelcomeMsg() {
		// The dialog appears only while the open count for this class's simple name is 0; setting
		// the count to 1 keeps it from showing again.
		if (ResourceManagement.getInstance().getOpenTimes(ClassBookListFragment.class.getSimpleName())==0) {
			WaDialog.createDialog(getActivity(), "选择您的班级，即可看见您同学的书籍，点击书封面即可借阅。");
			ResourceManagement.getInstance().updateOpenTimes(1, ClassBookListFragment.class.getSimpleName());
		}
	}
	
}
