// Stand-in for the Baidu push SDK's PushMessageReceiver: a BroadcastReceiver that turns push
// broadcasts into callbacks, chosen by the intent's action, with the arguments read from its
// extras (not the vendor's code). A test or the start command sends these broadcasts.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_BIND = "com.baidu.android.pushservice.action.BIND";
    public static final String ACTION_UNBIND = "com.baidu.android.pushservice.action.UNBIND";
    public static final String ACTION_SET_TAGS = "com.baidu.android.pushservice.action.SET_TAGS";
    public static final String ACTION_DEL_TAGS = "com.baidu.android.pushservice.action.DEL_TAGS";
    public static final String ACTION_LIST_TAGS = "com.baidu.android.pushservice.action.LIST_TAGS";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_ARRIVED =
            "com.baidu.android.pushservice.action.notification.ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED =
            "com.baidu.android.pushservice.action.notification.CLICK";

    /** int; 0 means success. */
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    /** String array lists. */
    public static final String EXTRA_SUCCESS_TAGS = "success_tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        switch (action) {
            case ACTION_BIND:
                onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID),
                        intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID),
                        requestId);
                break;
            case ACTION_UNBIND:
                onUnbind(context, errorCode, requestId);
                break;
            case ACTION_SET_TAGS:
                onSetTags(context, errorCode, tags(intent, EXTRA_SUCCESS_TAGS),
                        tags(intent, EXTRA_FAIL_TAGS), requestId);
                break;
            case ACTION_DEL_TAGS:
                onDelTags(context, errorCode, tags(intent, EXTRA_SUCCESS_TAGS),
                        tags(intent, EXTRA_FAIL_TAGS), requestId);
                break;
            case ACTION_LIST_TAGS:
                onListTags(context, errorCode, tags(intent, EXTRA_TAGS), requestId);
                break;
            case ACTION_MESSAGE:
                onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom);
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotificationArrived(context, title, description, custom);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClicked(context, title, description, custom);
                break;
            default:
                break;
        }
    }

    private static List<String> tags(Intent intent, String key) {
        ArrayList<String> list = intent.getStringArrayListExtra(key);
        return list != null ? list : new ArrayList<String>();
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags,
            String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
            String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);
}
