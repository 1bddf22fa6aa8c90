// Stand-in for the JPush client SDK (not served by any registry here): a notification pushed to
// the device (title, content, extras as JSON), handed to JPushMessageReceiver's callbacks.
package cn.jpush.android.api;

public class NotificationMessage {
    public final String notificationTitle;
    public final String notificationContent;
    public final String notificationExtras;

    public NotificationMessage(String notificationTitle, String notificationContent, String notificationExtras) {
        this.notificationTitle = notificationTitle;
        this.notificationContent = notificationContent;
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
