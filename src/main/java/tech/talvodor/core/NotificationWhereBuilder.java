package tech.talvodor.core;

/**
 * Single method that returns a StringBuilder holding a where clause for recent notifications
 * nobody interacted with.
 */
public interface NotificationWhereBuilder {
    StringBuilder recentUninteractedWithNotificationsWhere();
}
