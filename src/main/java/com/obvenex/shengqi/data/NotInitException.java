/*
 * Checked exception that callers of DataServiceHome.getService() here must catch.
 */
package com.obvenex.shengqi.data;

public
class NotInitException extends Exception{

	private static final long serialVersionUID = 1L;

}
