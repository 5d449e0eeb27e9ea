package tech.talvodor.core;

/**
 * A received notification kept in the notification history: its id, texts, time, the deep link it
 * opens and its image.
 */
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

    public String getTarget() {
        return target;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
