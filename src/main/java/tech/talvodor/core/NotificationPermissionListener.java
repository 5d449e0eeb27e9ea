/*
 * Callback that receives the new granted state whenever notification permission changes.
 */
package tech.talvodor.core;

public interface NotificationPermissionListener {
	void onNotificationPermissionChanged(boolean granted);
}
