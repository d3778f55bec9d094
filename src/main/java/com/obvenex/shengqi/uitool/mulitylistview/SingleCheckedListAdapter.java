/*
 * List adapter that shows each string of data as a padded TextView row and highlights one row as
 * checked. The checked row is tracked in two ways: checkedPosition is applied whenever getView
 * binds a row, and checkedView, the row last highlighted, is repainted directly by setCheckedView
 * so that a click shows at once.
 */
package com.obvenex.shengqi.uitool.mulitylistview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvenex.shengqi.comp.UIUnitHelper;

/**
 * One column of ValuePicker: a text row per value with the given gravity, the checked row
 * highlighted.
 */
public class SingleCheckedListAdapter extends BaseAdapter {

	private static final int COLOR_CHECKED_BG = 0xFFDDEEFF;
	private static final int COLOR_CHECKED_TEXT = 0xFF1E6FC8;
	private static final int COLOR_TEXT = 0xFF333333;

	private Context mContext;
	private String[] data;
	private int gravity;
	/**
	 * -1 means no row is checked, because no position equals it.
	 */
	private int checkedPosition = -1;
	private View checkedView = null;

	public SingleCheckedListAdapter(Context context, String[] data, int gravity) {
		this.mContext = context;
		this.data = data;
		this.gravity = gravity;
	}

	public void setData(String[] data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public void setCheckedPosition(int position) {
		checkedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Highlights the clicked row at once, before the list rebinds.
	 */
	public void setCheckedView(View view) {
		// The previous highlight is cleared first, so only one row looks checked.
		if (checkedView != null) {
			showChecked((TextView) checkedView, false);
		}
		checkedView = view;
		showChecked((TextView) view, true);
	}

	@Override
	public int getCount() {
		// A null data array shows an empty list instead of failing.
		return data == null ? 0 : data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		// Padding, text size and gravity are set only on new rows. Text and highlight are set on
		// every bind, because a recycled row may still carry another value's state.
		if (row == null) {
			row = new TextView(mContext);
			int padding = UIUnitHelper.Dp2Px(mContext, 12);
			row.setPadding(padding, padding, padding, padding);
			row.setTextSize(16);
			row.setGravity(gravity);
		}
		row.setText(data[position]);
		showChecked(row, position == checkedPosition);
		if (position == checkedPosition) {
			// The row is remembered so that a later setCheckedView can take its highlight off.
			checkedView = row;
		}
		return row;
	}

	private void showChecked(TextView row, boolean checked) {
		row.setBackgroundColor(checked ? COLOR_CHECKED_BG : Color.TRANSPARENT);
		row.setTextColor(checked ? COLOR_CHECKED_TEXT : COLOR_TEXT);
	}
}
