/*
 * Callback that takes a Baidu location fix and can also be run as a task.
 */
package com.obvenex.shengqi.lbs;

import com.baidu.location.BDLocation;

public interface LocationRunner extends Runnable{

    public void onLocation(BDLocation  location);
}
