/*
 * Baidu location listener that forwards each non-null fix to a LocationHandler.
 */
package com.obvenex.shengqi.lbs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public  class MyBDLocationHandlerListener implements BDLocationListener {

  public MyBDLocationHandlerListener(LocationHandler handler) {
      theHandler = handler;
    }

  private LocationHandler theHandler = null;
  @Override
  public void onReceiveLocation(BDLocation location) {
    //Receive Location
    if (location != null) {

        // The message is sent with what 0 and the fix as obj, so the handler's thread processes
        // it.
        theHandler.sendMessage(theHandler.obtainMessage(0, location));
    }

  }




}
