/*
 * Shows books of nearby users through a NearbyBookListHelper, filtered to state 0 and sorted on
 * bookcreate. refresh runs when the view is built and again on every onShown. A welcome dialog is
 * shown once, tracked by an open counter keyed on the class name.
 */
package com.obvenex.shengqi.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenex.shengqi.book.comp.activity.AbstractHomeBarFragment;
import com.obvenex.shengqi.resource.ResourceManagement;
import com.obvenex.shengqi.uitool.dialog.WaDialog;
import com.obvenex.shengqi.volute.baidu.BFilter;
import com.obvenex.shengqi.volute.baidu.BFilterItem;
import com.obvenex.shengqi.volute.baidu.BSort;
import com.obvenex.shengqi.volute.baidu.BSortItem;

public class NearbyBookListFragment extends AbstractHomeBarFragment implements
		IBookListAdapter {

	private BookListHelper bookListHelper = null;

	private ViewGroup theViewGrp = null;
	private ClassBookDataTranslater translater = new ClassBookDataTranslater();

	@Override
	protected ViewGroup initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.theViewGrp = (ViewGroup) inflater.inflate(
				R.layout.activity_nearby_book_list, container, false);

		TextView schooltv = (TextView) theViewGrp.findViewById(R.id.schoolName);
		schooltv.setText("附近");
		bookListHelper = new NearbyBookListHelper();

		bookListHelper.init(theViewGrp, true,translater);

		refresh();
		return theViewGrp;
	}

	@Override
	public void refresh() {
			BFilterItem stateFilterItem = new BFilterItem("state");
			stateFilterItem.append(String.valueOf(0));
			BFilter filter = new BFilter(stateFilterItem);
			
			BSortItem createSort = new BSortItem("bookcreate", true);
			BSort bsort= new BSort(createSort);
			bookListHelper.refreshData(filter, bsort);
	}

	@Override
	public void onShown() {
		refresh();
	}

	@Override
	protected void showWelcomeMsg() {
		int times = ResourceManagement.getInstance().getOpenTimes(
				NearbyBookListFragment.class.getSimpleName());
		// The counter is set to 1 right after the first dialog, so the dialog appears only while
		// the stored count is 0.
		if (times == 0) {
			WaDialog.createDialog(
					getActivity(),
					"您可看见附近500米内用户所拥有的书籍，点击书封面即可借阅。");
			ResourceManagement.getInstance().updateOpenTimes(1,
					NearbyBookListFragment.class.getSimpleName());

		}
	}
	
	@Override
	public void addbook(long baiduid) {
		
	}
	
}
