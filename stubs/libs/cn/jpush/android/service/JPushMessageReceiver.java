// Stand-in for the JPush client SDK (not served by any registry here): the base receiver whose
// callbacks the app overrides. It delivers nothing by itself; a broadcast with ACTION_RECEIVE_MESSAGE
// (JPushInterface.init sends one for the registration) is dispatched by EXTRA_TYPE to the callback.
// An arrived notification is first shown in the status bar, as the SDK does, then handed to the app.
// Declare the subclass in the manifest with an intent-filter for ACTION_RECEIVE_MESSAGE.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_ERROR_CODE = "error_code";

    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String TYPE_NOTIFICATION_OPENED = "notification_opened";
    public static final String TYPE_TAG_RESULT = "tag_result";
    public static final String TYPE_ALIAS_RESULT = "alias_result";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_REGISTER.equals(type)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (TYPE_NOTIFICATION_ARRIVED.equals(type)) {
            NotificationMessage message = new NotificationMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_EXTRAS));
            showNotification(context, message);
            onNotifyMessageArrived(context, message);
        } else if (TYPE_NOTIFICATION_OPENED.equals(type)) {
            onNotifyMessageOpened(context, new NotificationMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_EXTRAS)));
        } else if (TYPE_TAG_RESULT.equals(type)) {
            onTagOperatorResult(context, new JPushMessage(null, intent.getStringExtra(EXTRA_TAG),
                    intent.getIntExtra(EXTRA_ERROR_CODE, 0)));
        } else if (TYPE_ALIAS_RESULT.equals(type)) {
            onAliasOperatorResult(context, new JPushMessage(intent.getStringExtra(EXTRA_ALIAS), null,
                    intent.getIntExtra(EXTRA_ERROR_CODE, 0)));
        }
    }

    private static void showNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_HIGH));
        Notification notification = new Notification.Builder(context, "jpush")
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setAutoCancel(true)
                .build();
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
