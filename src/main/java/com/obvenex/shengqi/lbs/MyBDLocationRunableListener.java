/*
 * Baidu location listener that passes each non-null fix to a LocationRunner and then queues that
 * runner with the data service.
 */
package com.obvenex.shengqi.lbs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.NotInitException;

public class MyBDLocationRunableListener implements BDLocationListener {

    public MyBDLocationRunableListener(LocationRunner runner) {
        theRunner = runner;
      }

    private LocationRunner theRunner = null;
    @Override
    public void onReceiveLocation(BDLocation location) {
      //Receive Location
      if (location != null) {    
          // onLocation is called directly, before queuing. If the data service is not initialised,
          // only the stack trace is printed and run() is never scheduled.
          theRunner.onLocation(location);     
        try {
            DataServiceHome.getService().invokelater(theRunner);
        } catch (NotInitException e) {
            e.printStackTrace();
        }
      }

    }


}
