/*
 * Base screen for nearby searches. It holds an address mode and an index into a fixed table of
 * search radii. refreshNearby asks the adapter to query the server with the selected radius and
 * then shows a toast. Subclasses supply the adapter and may override the refresh, and the
 * text-watcher helper passes each finished edit to afterChange with the position stored in the
 * view's tag.
 */
package com.obvenex.shengqi.nearby.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import com.obvenex.shengqi.comp.scroll.ICustomScrollView;
import com.obvenex.shengqi.nearby.NearbyAdapter;

public class  NearbyActivity extends Activity {
	public static final String DDRESS_KEY="address";
	public static final String RADIUS_KEY="radius";
	public static final String DATA_KEY="user";
	protected static final int ADDRESS_HOME=0;
	protected static final int ADDRESS_HERE=1;

	/**
	 * Indexed by radiusSel: radiusSel 2 selects 1000, and an index outside 0..4 makes
	 * refreshNearby throw.
	 */
	protected int[] radius={100, 500, 1000, 5000, 50000};
	protected   int addSel=ADDRESS_HOME;
	protected int radiusSel=0;

	protected  ICustomScrollView scrollView;
	/**
	 * Nothing here assigns it, so refreshNearby needs a subclass to set it before it is called.
	 */
	protected NearbyAdapter stuAdapter=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}



	protected void refreshNearby(){
		stuAdapter.queryfromserver(radius[radiusSel]);
		Toast.makeText(getApplicationContext(),"\ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd"+radius[radiusSel] , Toast.LENGTH_LONG).show();
	}
	protected abstract class MyTextChangeListener implements TextWatcher{
		 
		private TextView view=null;
		MyTextChangeListener(TextView pview){
			view=pview;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// The watched view's tag must already hold an Integer; a missing tag makes the
			// unboxing throw NullPointerException.
			int position=(Integer)view.getTag();
			afterChange(view,position);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
		public abstract void afterChange(TextView text,int position);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}


	protected NearbyAdapter getAdapter(){return null;}
	

	
	
}
