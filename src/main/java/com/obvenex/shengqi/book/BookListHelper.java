/*
 * Connects a book list view, and optionally a tag list view, to their adapters, and reloads the
 * list when filter or sort conditions change. init must run before any other instance method,
 * because each of them uses booksView, bookAdapter or bookTagView. A tap on a tag passes the tags
 * selected in tagAdapter, together with bookAdapter, to booksView.filterLayout. The static
 * refreshData builds a userid-and-state filter for any adapter and view, without needing an
 * instance.
 */
package com.obvenex.shengqi.book;

import android.view.View;
import android.view.ViewGroup;

import com.obvenex.shengqi.book.comp.BookListViewAdapter;
import com.obvenex.shengqi.book.comp.BookTag;
import com.obvenex.shengqi.book.comp.BookTagListViewAdapter;
import com.obvenex.shengqi.book.comp.list.IDataProcessInterface;
import com.obvenex.shengqi.book.comp.list.IObvenexListView;
import com.obvenex.shengqi.volute.baidu.BFilter;
import com.obvenex.shengqi.volute.baidu.BFilterItem;
import com.obvenex.shengqi.volute.baidu.BSort;
import com.obvenex.shengqi.volute.baidu.BSortItem;
import com.obvenex.shengqi.volute.baidu.BaiduBook;

import java.util.List;

public class BookListHelper {
	private IObvenexListView<BaiduBook> booksView = null;
	private IObvenexListView<BookTag> bookTagView = null;
	private BookTagListViewAdapter tagAdapter = null;
	private BookListViewAdapter bookAdapter = null;

	/**
	 * init calls this to create the list adapter. It is public and not final, so a subclass can
	 * return another BookListViewAdapter.
	 */
	public BookListViewAdapter createAdapter() {
		return new BookListViewAdapter();
	}

	public void init(ViewGroup viewGroup, Boolean hasTagView,
			IDataProcessInterface<BaiduBook> proc) {
		init(viewGroup, hasTagView);
		// The data processor can only be set after init, because bookAdapter does not exist before
		// then.
		this.bookAdapter.setDataProcess(proc);
	}

	public void init(ViewGroup viewGroup, Boolean hasTagView) {
		booksView = (IObvenexListView<BaiduBook>) viewGroup
				.findViewById(R.id.mybook_allgrp);
		bookAdapter = createAdapter();
		booksView.setAdapter(bookAdapter);

		// When true, the tag adapter is created with null and linked into the book adapter before
		// it is bound to the tag view.
		if (hasTagView) {
			bookTagView = (IObvenexListView<BookTag>) viewGroup
					.findViewById(R.id.mybook_TAGgrp);
			tagAdapter = new BookTagListViewAdapter(null);
			bookAdapter.setTagAdapter(tagAdapter);
			bookTagView.setAdapter(tagAdapter);
			bookTagView.registItemClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					filterTagClick();
				}
			});
		}

	}

	/**
	 * Every refreshData requires init first. Each one sets the conditions before reload.
	 */
	public void refreshData(BFilter filter, BSort sort) {
		bookAdapter.setContition(filter, sort);
		booksView.reload();
	}

	/**
	 * The tags reach the tag view only when init ran with hasTagView true; otherwise they are
	 * ignored.
	 */
	public void refreshData(BFilter filter, BSort sort, List<BookTag> tags) {
		bookAdapter.setContition(filter, sort);
		booksView.reload();
		if (bookTagView != null) {
			bookTagView.setTopTags(tags);
		}
	}

	public void refreshData(BFilter filter, BSort sort, Integer radius) {
		bookAdapter.setContition(filter, sort, radius);
		booksView.reload();
	}

	/**
	 * Example: userList [7, 9] and state 2 give a "userid" item holding "7" and "9" and a "state"
	 * item holding "2", sorted on sortfield with the flag true. An empty userList gives a userid
	 * item with no values.
	 */
	public static void refreshData(List<Long> userList, Integer state,
			String sortfield, BookListViewAdapter adapter,
			IObvenexListView<?> view) {
		BFilterItem userFilterItem = new BFilterItem("userid");
		for (Long user : userList) {
			userFilterItem.append(user.toString());
		}
		BFilterItem stateFilterItem = new BFilterItem("state");
		stateFilterItem.append(String.valueOf(state));
		BFilter filter = new BFilter(userFilterItem, stateFilterItem);
		BSortItem createSort = new BSortItem(sortfield, true);
		BSort bsort = new BSort(createSort);
		adapter.setContition(filter, bsort);
		view.reload();
	}

	private void filterTagClick() {
		booksView.filterLayout(
				this.tagAdapter.getSelectedTags(), bookAdapter);
	}

	/**
	 * Requires init with hasTagView true, since bookTagView is set only in that case.
	 */
	public void addBookTag(BookTag tag) {
		this.bookTagView.addBookTag(tag);
	}

	public void reloadBook() {
		booksView.reload();
	}

}
