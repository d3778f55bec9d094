/*
 * Teacher variant of the nearby screen, repeating the base refresh (query the adapter with the
 * selected radius, then toast it) and returning no adapter.
 */
package com.obvenex.shengqi.nearby.act;

import android.widget.Toast;

import com.obvenex.shengqi.nearby.NearbyAdapter;

public class NearbyTeacherMainActivity extends NearbyActivity {
	
	
	@Override
	protected void refreshNearby(){
		stuAdapter.queryfromserver(radius[radiusSel]);
		Toast.makeText(getApplicationContext(),"\ufffd\ufffd\u046f\ufffd\ufffd\ufffd\ufffd"+radius[radiusSel] , Toast.LENGTH_LONG).show();
	}
	@Override
	protected NearbyAdapter getAdapter(){return null;}
}
