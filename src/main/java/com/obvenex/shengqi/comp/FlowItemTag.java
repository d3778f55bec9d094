package com.obvenex.shengqi.comp;

import java.util.HashMap;

/**
 * The tag of a FlowViewGroup child: any data under a key, plus the row FlowViewGroup placed the
 * child in and whether it is shown or held back by the row limit.
 */
public class FlowItemTag extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	private Integer row = 1;
	private boolean shown = true;

	public Integer getRow() {
		return row;
	}

	public void setRow(Integer row) {
		this.row = row;
	}

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}
}
