/*
 * Shows one BookTag as a toggle button and records the tag in the row's filterTags under its key.
 * A tap flips the button's selected and activated states together; in radio mode, selecting a
 * button clears every other registered tag button. The click is then passed on to the listener the
 * base class registered, posted to run after this click finishes.
 */
package com.obvenex.shengqi.book.comp;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.book.comp.list.ItemView;
import com.obvenex.shengqi.book.comp.list.TagData;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class BookTagItemView extends ItemView<BookTag> implements View.OnClickListener{
	
	/**
	 * Static, so radio deselection reaches every tag button of the process. Held weakly, so the
	 * buttons of closed screens, and their activities, can be freed.
	 */
	private static Set<Button> buttons=Collections.newSetFromMap(new WeakHashMap<Button,Boolean>());
	private Button tagButton=null;
	/**
	 * Set by BookTagListViewAdapter for any tag that is not a by-user tag.
	 */
	private boolean isRadio=false;
	private View.OnClickListener otherListener=null;
	
	public BookTagItemView(ViewGroup container, BookTag bbook,Handler dHandler,Boolean showComm,WImageLoader loader){
		super(container, bbook, dHandler, showComm, loader);
	}

	/**
	 * @param isRadio the isRadio to set
	 */
	public void setRadio(boolean isRadio) {
		this.isRadio = isRadio;
	}
	

	@Override
	protected View initItemView(boolean showComm,BookTag book,final Long workflowid) {
		// The tag itself is the row key, unlike book rows, which use the ISBN.
		this.keyObject=book;
		ViewGroup viewGrp=(ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.temp_booktag, null);
		tagButton=(Button) viewGrp.findViewById(R.id.book_tag);
		tagButton.setText(book.getName());
		tagButton.setOnClickListener(this);
		filterTags.put(book.getKey(), book);
		buttons.add(tagButton);
		return viewGrp;
	}
	
	/**
	 * Falls back to looking the button up in the row view if the field has not been set yet.
	 */
	private Button getTagBtt(){
		Button theBtt=tagButton;
		if(theBtt==null){
			theBtt=(Button) getView().findViewById(R.id.book_tag);
		}
		return theBtt;
	}

	@Override
	protected String getDelTitle(BookTag book) {
		return null;
	}

	@Override
	protected void deleteBook(Context context, BookTag book,
			Handler callback) {
	}
	
	@Override
	protected void initData(BookTag book) {
	}
	
	@Override
	protected TagData<BookTag> genTagData(BookTag book) {
		return new StringTagData(book);
	}


	@Override
	protected boolean isPopDelDialog() {
		return false;
	}

	@Override
	protected LinearLayout.LayoutParams getItemLayoutParas() {
		return null;
	}

	@Override
	protected void regeditItemListener(View.OnClickListener listener) {
		otherListener=listener;
	}

	@Override
	public void onClick(final View btt) {
		btt.setSelected(!btt.isSelected());
		btt.setActivated(!btt.isActivated());
		if(isRadio){
			Button b;
			// Only a newly selected button clears the others; the set holds every tag button,
			// radio or not, so a radio pick also clears selected user tags.
			if(btt.isSelected()){
				for(Iterator<Button> itr=buttons.iterator();itr.hasNext();){
					 b=itr.next();
					 if(!b.equals(btt)){
						 if(b.isSelected()){
							 b.setSelected(false);
							 b.setActivated(false);
						 }
					 }
				}
			}
		}
		if(otherListener!=null){
			//投递到主线程消息队列中稍后执行
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					otherListener.onClick(btt);
				}
			});
		}
	}

	public boolean isSelected(){
		return getTagBtt().isSelected();
	}
	/**
	 * Keeps selected and activated equal, as onClick does.
	 */
	public void setSelected(boolean selected){
		getTagBtt().setSelected(selected);
		getTagBtt().setActivated(selected);
	}
}
