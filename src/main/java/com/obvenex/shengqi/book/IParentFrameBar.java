/*
 * Declares a single callback, updateBar, which receives an int bar position.
 */
package com.obvenex.shengqi.book;

public interface IParentFrameBar {
	public void updateBar(int position);
}
