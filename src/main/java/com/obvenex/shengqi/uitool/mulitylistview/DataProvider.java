/*
 * Holds the data for a picker of up to three columns: each column's items by column index, which
 * columns a pick refreshes, the text gravity and the selected row per column. When a row is
 * picked, refreshNewSubs asks the IDataUpdate for fresh lists of the dependent columns and stores
 * them, and record passes the pick on. Named redirect entries can be appended to the last column;
 * picking one sends its Handler message 0 and destroys the search activity instead of recording.
 * initData must run once the data is filled so the redirect names get appended.
 */
package com.obvenex.shengqi.uitool.mulitylistview;

import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;

import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.uitool.mulitylistview.seprate.SeprateSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataProvider {
	private IDataUpdate updater;
	/**
	 * Starts empty, so refreshNewSubs, needRedericts and lookups by column index need
	 * setSubrelations first.
	 */
	private List<int[]> subrelations = new ArrayList<int[]>(0);
	private int[] gravities = { Gravity.CENTER, Gravity.CENTER, Gravity.CENTER };
	private SparseArray<String[]> data = new SparseArray<String[]>(0);
	/**
	 * HashMap keeps no order, so the names appended to the last column follow the key set's
	 * iteration order, and record finds a handler by the picked text.
	 */
	private Map<String, Handler> redericts = new HashMap<String, Handler>(0);
	/**
	 * Selected row per column; ValuePicker takes this same array and writes into it.
	 */
	private int[] selected = new int[3];
	/**
	 * Index where the appended redirect names begin, which is the last column's length before the
	 * append.
	 */
	private int rederict;
	/**
	 * Guards initData so the names are appended only once; addData on the last column clears it.
	 */
	private boolean hasinited = false;

	public DataProvider(IDataUpdate updater) {
		this.updater = updater;
	}

	/**
	 * True when redirects exist and picking in this column refreshes the column whose key equals
	 * data.size() - 1, the last column when keys run from 0 without gaps.
	 */
	private boolean needRedericts(int line) {
		if (redericts.size() > 0) {
			int[] subs = subrelations.get(line);
			for (int k = 1; k < subs.length; k++) {
				if (subs[k] == data.size() - 1) {
					return true;
				}
			}
		}
		return false;
	}

	public void refreshNewSubs(int line, int row) {
		List<String[]> result = updater.getNewSubs(line, row);
		if (needRedericts(line)) {
			// The last returned list gets the redirect names appended.
			String[] lastColumn = result.get(result.size() - 1);
			result.remove(result.size() - 1);
			result.add(addRedericts(lastColumn));
		}
		int[] thisSubRt = subrelations.get(line);
		for (int i = 1; i < thisSubRt.length; i++) {
			// The i-th dependent column takes the (i-1)-th returned list, so the updater must
			// return lists in relation order; e.g. relation {1, 1, 2} picked in column 0 stores
			// list 0 as column 1 and list 1 as column 2.
			data.put(thisSubRt[i], result.get(i - 1));
		}
	}

	/**
	 * 每列一个数组：第一个元素为该列的布局权重，其余元素为选择该列后需要刷新的子列下标
	 * 
	 * @return
	 */
	public List<int[]> getSubrelations() {
		return subrelations;
	}

	public void setSubrelations(List<int[]> subrelations) {
		this.subrelations = subrelations;
	}

	public SparseArray<String[]> getData() {
		return data;
	}

	void initData() {
		Log.i("aaaaaaaa", "13" + redericts);
		if (redericts.size() > 0 && !hasinited) {
			String[] lastColumn = data.get(data.size() - 1);
			data.put(data.size() - 1, addRedericts(lastColumn));
			hasinited = true;
		}
	}

	/**
	 * 在数据末尾追加跳转项的名称
	 * 
	 * @param column
	 * @return
	 */
	private String[] addRedericts(String[] column) {
		// Example: a last column of 4 items and 2 redirects gives a 6-item array with names at 4
		// and 5, and rederict becomes 4.
		rederict = column.length;
		String[] extended = new String[rederict + redericts.size()];
		System.arraycopy(column, 0, extended, 0, rederict);
		Set<String> keys = redericts.keySet();
		int i = 0;
		for (String key : keys) {
			extended[rederict + i] = key;
			i++;
		}
		return extended;
	}

	public void addData(int key, String[] value) {
		if (data.size() - 1 == key) {
			hasinited = false;
		}
		data.put(key, value);
	}

	public void record(int line, int row, String value) {
		// A pick counts as a redirect only in the last column at or past the redirect start index;
		// all other picks go to the updater.
		if (line == subrelations.size() - 1 && row >= rederict && redericts.size() > 0) {
			Handler handler = redericts.get(value);
			if (handler != null) {
				handler.sendEmptyMessage(0);
				ActivityManager.destoryActivity(SeprateSearchActivity.class.getName());
			}
		} else {
			updater.record(line, row);
		}
	}

	/**
	 * 往过去方向 跳转 default destory
	 * 
	 * @return key=>destory
	 */
	public Map<String, Handler> getRedericts() {
		return redericts;
	}

	/**
	 * @param key
	 * @param handler
	 *            destory 事件
	 */
	public void addRedericts(String key, Handler handler) {
		redericts.put(key, handler);
	}

	public int getGravitie(int line) {
		line = (line < 0 || line >= gravities.length) ? gravities.length - 1 : line;
		return gravities[line];
	}

	public void setGravities(int line, int gravitie) {
		line = (line < 0 || line >= gravities.length) ? gravities.length - 1 : line;
		gravities[line] = gravitie;
	}

	public int[] getSelected() {
		return selected;
	}

	public void setSelected(int[] selected) {
		this.selected = selected;
	}

	public void setSelected(int select) {
		// Writes the same row into each slot of the current array, which may be one set by
		// setSelected(int[]).
		for (int i = 0; i < selected.length; i++) {
			selected[i] = select;
		}
	}

}
