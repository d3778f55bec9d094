package com.obvenex.shengqi.uitool.mulitylistview;

import java.util.List;

/**
 * DataProvider's source of child-column data and sink for ordinary selections.
 */
public interface IDataUpdate {
	/**
	 * @return 所有对子数据
	 * @param parentLine
	 * @param parentRow
	 */
	public List<String[]> getNewSubs(int parentLine, int parentRow);

	/**
	 * Not called for redirect rows in the last column.
	 */
	public void record(int parentLine, int parentRow);
}
