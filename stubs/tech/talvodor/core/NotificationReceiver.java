// Stand-in for the OneSignal SDK's notification service extension interface
// (INotificationServiceExtension) under its renamed name.
package tech.talvodor.core;

public interface NotificationReceiver {
    void onNotificationReceived(NotificationHost notificationHost);
}
