// Stand-in for the Baidu location SDK's BDLocationListener: the callback that receives a fix
// (not the vendor's code).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
