// Stand-in for the Tencent QQ SDK's Tencent entry class: records what is shared to QQ or Qzone
// and answers the listener with success on the main thread (not the vendor's code). No QQ app
// is opened, so no activity result follows a share.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
    /** Test hook: every Bundle given to shareToQQ, oldest first. */
    public static final List<Bundle> sharedToQQ = Collections.synchronizedList(new ArrayList<Bundle>());
    /** Test hook: every Bundle given to shareToQzone, oldest first. */
    public static final List<Bundle> sharedToQzone = Collections.synchronizedList(new ArrayList<Bundle>());

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Test hook: forgets what was shared (for use between tests). */
    public static void reset() {
        sharedToQQ.clear();
        sharedToQzone.clear();
    }

    /** Holds nothing to let go of. */
    public void releaseResource() {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sharedToQQ.add(params);
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        sharedToQzone.add(params);
        answer(listener);
    }

    private static void answer(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** No QQ screen is ever opened, so no activity result is a QQ share's: always false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        return false;
    }

    /** Only called with a QQ share's result, which never comes (see onActivityResultData). */
    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
