// Stand-in for the Baidu push SDK's PushMessageReceiver: a BroadcastReceiver that turns push
// broadcasts into callbacks, chosen by the intent's action, with the arguments read from its
// extras (not the vendor's code). A test or the start command sends these broadcasts.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_BIND = "com.baidu.android.pushservice.action.BIND";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_ARRIVED =
            "com.baidu.android.pushservice.action.notification.ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED =
            "com.baidu.android.pushservice.action.notification.CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("description");
        String custom = intent.getStringExtra("custom_content");
        // Only the bind, message and two notification actions reach a callback in this stub, and
        // any other action is dropped. onUnbind, onSetTags, onDelTags and onListTags are never
        // called here, unlike the Baidu SDK, which reports unbind and tag results through them.
        switch (intent.getAction()) {
            case ACTION_BIND:
                onBind(context, intent.getIntExtra("error_code", 0), intent.getStringExtra("app_id"),
                        intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
                        intent.getStringExtra("request_id"));
                break;
            case ACTION_MESSAGE:
                onMessage(context, intent.getStringExtra("message"), custom);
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
