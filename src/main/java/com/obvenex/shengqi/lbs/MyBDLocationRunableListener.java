package com.obvenex.shengqi.lbs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.NotInitException;

public class MyBDLocationRunableListener implements BDLocationListener {

    public MyBDLocationRunableListener(LocationRunner handler) {
        theHandler = handler;
      }

    private LocationRunner theHandler = null;
    @Override
    public void onReceiveLocation(BDLocation location) {
      //Receive Location
      if (location != null) {    
          // onLocation runs on the callback thread first, then run is handed to invokelater. If
          // the data service is not initialised, run is skipped and only the trace is printed.
          theHandler.onLocation(location);     
        try {
            DataServiceHome.getService().invokelater(theHandler);
        } catch (NotInitException e) {
            e.printStackTrace();
        }
      }

    }


}
