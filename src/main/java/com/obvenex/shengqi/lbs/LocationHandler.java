package com.obvenex.shengqi.lbs;

import android.os.Handler;

/**
 * Receives location fixes from MyBDLocationHandlerListener as message 0 with the BDLocation as
 * obj; a subclass handles them.
 */
public abstract class LocationHandler extends Handler {
}
