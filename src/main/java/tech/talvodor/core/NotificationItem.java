package tech.talvodor.core;

import android.content.ContentValues;

/** A received push message as kept in the notification table and listed in its history. */
public final class NotificationItem {
    private final String id;
    private final String title;
    private final String body;
    private final long timestamp;
    private final String target;
    private final String imageUrl;

    public NotificationItem(String id, String title, String body, long timestamp, String target, String imageUrl) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.timestamp = timestamp;
        this.target = target;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public long getTimestamp() {
        return timestamp;
    }

    // The deep link the message opens.
    public String getTarget() {
        return target;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("notification_id", id);
        values.put("title", title);
        values.put("body", body);
        values.put("timestamp", timestamp);
        values.put("deeplink", target);
        values.put("image_url", imageUrl);
        return values;
    }
}
