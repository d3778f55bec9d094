package com.obvenex.shengqi.uitool;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * Base of the menu list adapters: one row per map in mData; subclasses inflate the rows with
 * mInflater in getView. getItem gives the row's map.
 */
public abstract class WaAdapter<T> extends BaseAdapter {

	protected List<Map<String, Object>> mData;
	protected LayoutInflater mInflater;

	public WaAdapter(Context context, List<Map<String, Object>> mData) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
