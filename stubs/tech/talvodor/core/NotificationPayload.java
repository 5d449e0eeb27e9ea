// Stand-in for the OneSignal SDK's notification (INotification) under its renamed name: the
// fields of a received push.
package tech.talvodor.core;

/**
 * Keeps only these five fields; OneSignal's notification interface offers more, such as additional
 * data.
 */
public class NotificationPayload {
    private final String notificationId;
    private final String title;
    private final String body;
    private final String launchURL;
    private final String bigPicture;

    public NotificationPayload(String notificationId, String title, String body, String launchURL, String bigPicture) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.launchURL = launchURL;
        this.bigPicture = bigPicture;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public String getBigPicture() {
        return bigPicture;
    }
}
