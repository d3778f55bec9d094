/*
 * Home-bar tab that lists books owned by the user's registered phone contacts. refresh loads local
 * contacts through PhoneConactService and keeps the returned map. The service's reply handler
 * copies each local contact name onto the matching server item, hands the items to the
 * FriendBookDataTranslater, and calls showBook. showBook filters BookListHelper to those userids
 * with state 0, sorted by bookcreate. refresh runs when the view is built and each time the tab is
 * shown.
 */
package com.obvenex.shengqi.book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenex.shengqi.book.comp.activity.AbstractHomeBarFragment;
import com.obvenex.shengqi.book.comp.activity.BackIntent;
import com.obvenex.shengqi.comm.contact.ContactItem;
import com.obvenex.shengqi.comm.contact.PhoneConactService;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.resource.ResourceManagement;
import com.obvenex.shengqi.uitool.dialog.WaDialog;
import com.obvenex.shengqi.volute.baidu.BFilter;
import com.obvenex.shengqi.volute.baidu.BFilterItem;
import com.obvenex.shengqi.volute.baidu.BSort;
import com.obvenex.shengqi.volute.baidu.BSortItem;

import java.util.HashMap;
import java.util.List;

public class FriendsBookListFragment extends AbstractHomeBarFragment implements IBookListAdapter{
	private BookListHelper bookListHelper = null;
	private ViewGroup	theViewGrp = null;
	private FriendBookDataTranslater dataTranslater = new FriendBookDataTranslater();
	/**
	 * This holds the map returned by loadAppConatct; the reply handler skips name matching while
	 * it is null.
	 */
	private HashMap<Long, ContactItem> localContactItems = null;

	@Override
	protected ViewGroup initView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		theViewGrp = (ViewGroup) inflater.inflate(R.layout.activity_friends_book_list, container,false);
		TextView tv =(TextView) theViewGrp.findViewById(R.id.schoolName);
		tv.setText("好友");
		refresh();
		// 本代码功能主要是用于初始化本界面
		bookListHelper = new BookListHelper();
		bookListHelper.init(theViewGrp, true, dataTranslater);
		theViewGrp.findViewById(R.id.schoolInvide).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new BackIntent(getActivity(), ShareMainActivity.class);
				startActivity(intent);
				ActivitySwitchHelper.fadeInOut(getActivity());
			}
		});
		return theViewGrp;
	}
	
	private void showBook(ServerData<ContactItem> res){
		// Only a SUCCESS result changes the list; any other result leaves the previous books
		// shown.
		if (res!=null&&res.getResult()==ServerData.SUCCESS) {
			BFilterItem userFilterItem = new BFilterItem("userid");
			List<ContactItem> userList = res.getData();
			for(ContactItem user:userList){
				Log.i("FRIENDS", "userid="+user.getUserid()+" mobile="+user.getMobile());
				// Every friend's id is appended to the one userid filter item.
				userFilterItem.append(user.getUserid().toString());
			}
			BFilterItem stateFilterItem = new BFilterItem("state");
			stateFilterItem.append(String.valueOf(0));
			BFilter filter = new BFilter(userFilterItem,stateFilterItem);
			BSortItem createSort = new BSortItem("bookcreate",true);
			BSort bsort = new BSort(createSort);
			bookListHelper.refreshData(filter, bsort);
		}
	}

	@Override
	public void refresh() {
		// 加载本地通讯录，服务器返回已注册的好友后显示其书籍
		localContactItems = new PhoneConactService().loadAppConatct(getActivity(), new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				ServerData<ContactItem> res = (ServerData<ContactItem>)msg.obj;
				if (res!=null&&res.getData()!=null&&localContactItems!=null) {
					List<ContactItem> svrItems = res.getData();
					for(ContactItem citem:svrItems){
						// Server items are matched to local contacts by mobile number to recover
						// the name saved on the phone.
						ContactItem lItem = localContactItems.get(citem.getMobile());
						citem.setPhonePersionName(lItem.getPhonePersionName());
					}
					dataTranslater.setMyFriends(svrItems);
				}
				// showBook is called even when no names were attached, because it checks the
				// result itself.
				showBook(res);
				return false;
			}
		}));
	}

	@Override
	public void onShown() {
		refresh();
	}

	@Override
	public void addbook(long baiduid) {

	}

	@Override
	protected void showWelcomeMsg() {
		// The dialog appears only while this class's open count is 0, and it is then set to 1.
		if (ResourceManagement.getInstance().getOpenTimes(FriendsBookListFragment.class.getSimpleName())==0) {
			WaDialog.createDialog(getActivity(), "您可看见您通讯录好友所拥有的书籍，邀请Ta们都来分享书吧！");
			ResourceManagement.getInstance().updateOpenTimes(1, FriendsBookListFragment.class.getSimpleName());
		}
	}
}
