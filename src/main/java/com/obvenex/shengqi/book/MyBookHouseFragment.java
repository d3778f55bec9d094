/*
 * Shows the user's own books in three lists, each with its own BookListViewAdapter and filled by
 * BookListHelper.refreshData for the current user id. Before loading, refresh checks the user
 * name. If the name is empty, it sends the user once to RegistNameActivity and reloads when that
 * screen returns RESULT_OK. namesuggested limits that prompt to once per onShown. addbook fetches
 * one book by id and puts it at the front of the shelf list.
 */
package com.obvenex.shengqi.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvenex.shengqi.book.comp.BookListViewAdapter;
import com.obvenex.shengqi.book.comp.activity.AbstractHomeBarFragment;
import com.obvenex.shengqi.book.comp.list.IObvenexListView;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.RegistNameActivity;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.volute.baidu.BRequest;
import com.obvenex.shengqi.volute.baidu.BResult;
import com.obvenex.shengqi.volute.baidu.BaiduBook;
import com.obvenex.shengqi.volute.baidu.BaiduBookGetService;

import java.util.ArrayList;

public class MyBookHouseFragment extends AbstractHomeBarFragment implements IBookListAdapter
{
	private IObvenexListView<BaiduBook> myOutView;
	private IObvenexListView<BaiduBook> myborrowView;
	private IObvenexListView<BaiduBook> myshelView;

	private BookListViewAdapter myborrowViewAdapter = null;
	private BookListViewAdapter myOutViewAdapter = null;
	private BookListViewAdapter myshelViewAdapter = null;

	private ViewGroup theViewGrp = null;
	private boolean namesuggested = false;
	
	@Override
	protected ViewGroup initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		theViewGrp = (ViewGroup) inflater.inflate(R.layout.activity_main,container, false);
		myborrowView = (IObvenexListView<BaiduBook>) theViewGrp.findViewById(R.id.myborrowbookgrp);
		myOutView = (IObvenexListView<BaiduBook>) theViewGrp.findViewById(R.id.mybook_outgrp);
		myshelView = (IObvenexListView<BaiduBook>) theViewGrp.findViewById(R.id.mybook_allgrp);

		myborrowViewAdapter = new BookListViewAdapter(true);
		myborrowView.setAdapter(myborrowViewAdapter);

		myOutViewAdapter = new BookListViewAdapter(true);
		myOutView.setAdapter(myOutViewAdapter);

		myshelViewAdapter = new BookListViewAdapter();
		myshelView.setAdapter(myshelViewAdapter);
		
		ClientManger.getInstance().tryGetClientInfo(new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// A null reply from tryGetClientInfo marks the name prompt as already given, so
				// the refresh that follows loads the lists without opening RegistNameActivity.
				if(msg.obj == null){
					namesuggested = true;
				}
				refresh();
		        return false;
		    }
	   }));
		
		return theViewGrp;
	}

	@Override
	public void refresh()
	{
		// The prompt fires at most once until onShown resets namesuggested; a later refresh while
		// the name is still empty loads the lists instead.
		if(!isNameValid() && !namesuggested){
			namesuggested = true;
			WaMessage.show(getActivity(), "请先修改姓名");
			Intent intent = new Intent(getActivity(), RegistNameActivity.class);
			startActivityForResult(intent, 2);
		}
		else{
			
			Log.i("MBOOK", "MY BOOK HOUSE REFRESH");
			ArrayList<Long> userList = new ArrayList<Long>();
			userList.add(ClientManger.getInstance().getUserId());
			// The three calls differ only in the numeric argument and in the adapter and view they
			// fill.
			BookListHelper.refreshData(userList, 0, "bookcreate", myshelViewAdapter, myshelView);
			BookListHelper.refreshData(userList, 1, "bookcreate", myOutViewAdapter, myOutView);
			BookListHelper.refreshData(userList, 3, "bookcreate", myborrowViewAdapter, myborrowView);
		}
	
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 is the name screen started in refresh; if it is cancelled, namesuggested
		// stays set, so no second prompt follows.
		if (requestCode==2 && resultCode == Activity.RESULT_OK) {
			refresh();
		}
	}
	

	@Override
	protected void showWelcomeMsg() {
		
	}
	
	private boolean isNameValid() {
		String name = ClientManger.getInstance().getUserName();
		// Only the empty string counts as invalid; a null name passes.
		return !"".equals(name);
	}

	@Override
	public void onShown()
	{		namesuggested = false;
		refresh();
	}

	@Override
	public void addbook(long baiduid)
	{
		
		
		BRequest req = new BRequest();
		req.setId(baiduid);
		Handler dataHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// The reply is ignored when either the result or its book is null, so a failed
				// lookup changes nothing.
				BResult<BaiduBook> bookResult = (BResult<BaiduBook>) msg.obj;
				if(bookResult !=null && bookResult.getPoi() != null)
					myshelView.addFirst(bookResult.getPoi());
				return false;
			}
		});
	    BaiduBookGetService getService = new BaiduBookGetService (this.getActivity(), req, dataHandler);
	    getService.request();
	}

}
