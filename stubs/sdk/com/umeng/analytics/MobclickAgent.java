// Stand-in for the Umeng analytics SDK's MobclickAgent: page-time reporting, which does nothing
// here since no analytics are sent (not the vendor's code).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
        // No analytics are collected.
    }

    public static void onPause(Context context) {
        // No analytics are collected.
    }
}
