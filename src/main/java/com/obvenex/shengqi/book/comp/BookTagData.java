/*
 * Carries a book's ISBN, user id and an extra id between screens as a Parcelable. It can be built
 * from a list book, taking the owner's id, or from a book message, which may take the target user
 * instead. The parcel holds exactly three longs, written and read in the same order.
 */
package com.obvenex.shengqi.book.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvenex.shengqi.book.comp.list.TagData;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.volute.baidu.BaiduBook;

public class BookTagData extends TagData<BaiduBook> implements Parcelable{
	private Long isbn;
	private Long userid;
	private Long baiduid;
	
	public BookTagData(BaiduBook book){
		isbn=book.getIsbn();
		userid=book.getUserid();
		baiduid=book.getUid();
		// Defaulted to 0 so writeToParcel can unbox it.
		if(baiduid == null){
			baiduid = 0l;
		}
	}
	
	public BookTagData(BookMessage book){
		isbn=book.getIsbn();
		// A type-0 message with status 10 to 15 and a target user takes the target; status 12,
		// type 0, target 5 gives user 5, while status 16 keeps the owner.
		if(book.getStatus()>=10 && book.getStatus()<=15 && book.getTargetuser() != null && 
				book.getType() == 0){
			userid = book.getTargetuser();
		}else{
			userid=book.getUserid();
		}
		baiduid=0l;
	}

	/**
	 * @return the isbn
	 */
	public Long getISBN() {
		return isbn;
	}

	/**
	 * @return the userid
	 */
	public Long getUserid() {
		return userid;
	}
	
	/**
	 * @return the baiduid
	 */
	public Long getBaiduid() {
		return baiduid;
	}

	/**
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @param dest
	 * @param flags
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// isbn and userid must be non-null, since writeLong unboxes them.
		dest.writeLong(isbn);
		dest.writeLong(userid);
		if(baiduid == null){
			baiduid = 0l;
		}
		dest.writeLong(baiduid);
	}
	
	public static final Parcelable.Creator<BookTagData> CREATOR
    	= new Parcelable.Creator<BookTagData>() {
		public BookTagData createFromParcel(Parcel in) {
		    return new BookTagData(in);
		}
		
		public BookTagData[] newArray(int size) {
		    return new BookTagData[size];
		}
	};
	
	/**
	 * Reads in write order: isbn, userid, then the extra id.
	 */
	public BookTagData(Parcel in) {
	    isbn = in.readLong();
	    userid = in.readLong();
	    baiduid = in.readLong();
	}


}
