/*
 * Feeds a grid with rows built either from share-app entries (title, icon, centred text) or from
 * plain strings (text only, centred or vertically centred by a flag). The constructor used decides
 * the mode. When the app list is non-null, every count, item and view lookup reads it; otherwise
 * they read the string list. getView reuses recycled rows through a ViewHolder stored as the
 * view's tag.
 */
package com.obvenex.shengqi.comp.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvenex.shengqi.comp.share.app.BaseShareApp;
import com.obvenex.shengqi.uitool.RectangleImageView;
import com.obvenex.shengqi.volute.R;

import java.util.List;

@SuppressLint("InflateParams") public class ListAdapter extends BaseAdapter {
	/**
	 * Only one of mStrings and drawableItems is set, by whichever constructor ran.
	 */
	private List<String> mStrings = null;
	private boolean isTextCenter = true;
	private List<BaseShareApp> drawableItems = null;
	private Context mContext;

	public ListAdapter(Context context, List<BaseShareApp> drawableItems) {
		this.mContext = context;
		this.drawableItems = drawableItems;
	}

	public ListAdapter(Context context, List<String> strings,
			boolean isTextCenter) {
		this.mContext = context;
		this.mStrings = strings;
		this.isTextCenter = isTextCenter;
	}

	@Override
	public int getCount() {
		return drawableItems != null ? drawableItems.size() : mStrings.size();
	}

	@Override
	public Object getItem(int position) {
		return drawableItems != null ? drawableItems.get(position) : mStrings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id names a slot, not a particular item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its two child views are looked up once, then cached in the tag
		// so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_share_main_item, null);
			viewHolder = new ViewHolder();

			viewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.ItemText);
			viewHolder.icon = (RectangleImageView)convertView.findViewById(R.id.ItemImage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if(drawableItems != null){
			BaseShareApp drawableItem = (BaseShareApp) getItem(position);
			viewHolder.mTextView.setText(drawableItem.getTitle());
			viewHolder.icon.setImageResource(drawableItem.getIconResId());
			// App entries always centre the text, whatever isTextCenter holds.
			viewHolder.mTextView.setGravity(Gravity.CENTER);
		}else{
			String text = (String) getItem(position);
			viewHolder.mTextView.setText(text);
			if (isTextCenter) {
				viewHolder.mTextView.setGravity(Gravity.CENTER);
			} else {
				viewHolder.mTextView.setGravity(Gravity.CENTER_VERTICAL);
			}
		} 

		return convertView;
	}

	private static class ViewHolder {
		public TextView mTextView;
		public RectangleImageView icon;
	}
}
