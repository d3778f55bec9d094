// Stand-in for the Baidu map SDK's SDKInitializer: remembers the application context the map
// classes use to load resources (not the vendor's code).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return appContext;
    }
}
