/*
 * Paged search contract: request() starts a search, next() advances a page, and setTotal() stores
 * the result count.
 */
package com.obvenex.shengqi.volute.baidu;

import java.io.Serializable;

public interface IBaiduQueryService extends Serializable {

	public abstract int getTotal();

	public abstract void setTotal(int total);

	public abstract void request();

	public abstract boolean next();

}
