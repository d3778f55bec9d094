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
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** Result intent extras read by onActivityResultData / handleResultData. */
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";
    private static final String KEY_HANDLED = "key_result_handled";

    /** Test hook: every Bundle given to shareToQQ, oldest first. */
    public static final List<Bundle> sharedToQQ = Collections.synchronizedList(new ArrayList<Bundle>());
    /** Test hook: every Bundle given to shareToQzone, oldest first. */
    public static final List<Bundle> sharedToQzone = Collections.synchronizedList(new ArrayList<Bundle>());

    private final String appId;
    private Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    /** Returns null without an app id or context. */
    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || appId.isEmpty() || context == null) {
            return null;
        }
        return new Tencent(appId, context.getApplicationContext());
    }

    /** Test hook: forgets what was shared (for use between tests). */
    public static void reset() {
        sharedToQQ.clear();
        sharedToQzone.clear();
    }

    public String getAppId() {
        return appId;
    }

    /** Lets go of the context; the instance can still share afterwards. */
    public void releaseResource() {
        context = null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sharedToQQ.add(new Bundle(params));
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        sharedToQzone.add(new Bundle(params));
        answer(listener);
    }

    private static void answer(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(okResponse());
            }
        });
    }

    private static JSONObject okResponse() {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }

    /**
     * Hands a QQ share's activity result to the listener: a cancelled result calls onCancel, an
     * OK result goes through handleResultData. Returns false for other request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            if (resultCode != Activity.RESULT_OK) {
                listener.onCancel();
            } else {
                handleResultData(data, listener);
            }
        }
        return true;
    }

    /**
     * Reads a result intent: an error code gives onError, a response gives onComplete, nothing
     * gives onCancel. An intent already handled (by onActivityResultData) is not answered twice.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onCancel();
            return;
        }
        if (data.getBooleanExtra(KEY_HANDLED, false)) {
            return;
        }
        data.putExtra(KEY_HANDLED, true);
        if (data.hasExtra(KEY_ERROR_CODE) && data.getIntExtra(KEY_ERROR_CODE, 0) != 0) {
            listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, 0),
                    data.getStringExtra(KEY_ERROR_MSG), data.getStringExtra(KEY_ERROR_DETAIL)));
            return;
        }
        String response = data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
    }
}
