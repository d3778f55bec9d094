/*
 * Reuses BookListHelper but overrides createAdapter so that it returns a
 * NearbyBookListViewAdapter.
 */
package com.obvenex.shengqi.book;

import com.obvenex.shengqi.book.comp.BookListViewAdapter;
import com.obvenex.shengqi.book.comp.NearbyBookListViewAdapter;

public class NearbyBookListHelper extends BookListHelper
{
	public NearbyBookListHelper()
	{
		super();
	}

	@Override
	public BookListViewAdapter createAdapter() {
		return new NearbyBookListViewAdapter();
	}
	
}
