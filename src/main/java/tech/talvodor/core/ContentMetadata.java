/*
 * Holds one item's content metadata, fixed at construction, and turns it into an Android Bundle of
 * string values. toBundle always writes a connection-state entry, then adds each other key only
 * when its field has a value, so a consumer reading the Bundle sees an absent key instead of an
 * empty or null one. The two getters expose the raw status and topics strings.
 */
package tech.talvodor.core;

import android.os.Bundle;

import java.util.Collection;
import java.util.List;

/**
 * Content-level metadata, turned into a {@link Bundle} that holds only the values that are set.
 */
public final class ContentMetadata {
    /**
     * The caller's list is stored without copying, so changes made to it later show up in toBundle
     * output.
     */
    private final List<String> authorsList;
    private final String content_format;
    private final String content_geozones;
    private final String content_series;
    private final String content_status;
    private final String content_tags;
    private final String content_title;
    private final Long content_id;
    private final String content_topics;
    private final String content_type;
    private final String publish_date;

    public ContentMetadata(
        List<String> authorsList,
        String content_format,
        String content_geozones,
        String content_series,
        String content_status,
        String content_tags,
        String content_title,
        Long content_id,
        String content_topics,
        String content_type,
        String publish_date
    ) {
        this.authorsList = authorsList;
        this.content_format = content_format;
        this.content_geozones = content_geozones;
        this.content_series = content_series;
        this.content_status = content_status;
        this.content_tags = content_tags;
        this.content_title = content_title;
        this.content_id = content_id;
        this.content_topics = content_topics;
        this.content_type = content_type;
        this.publish_date = publish_date;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();

        // Reports "offline" only when both AppConfig flags are false; if isConnected is false but
        // isOnline is true, the value is "online".
        bundle.putString("app_connection_state", !AppConfig.isConnected && !AppConfig.isOnline ? "offline" : "online");

        Collection<String> authors = authorsList;
        // A null or empty author list leaves the "authors" key out; otherwise the names are joined
        // with ", ", so ["A", "B"] becomes "A, B".
        if (authors != null && !authors.isEmpty()) {
            bundle.putString("authors", CollectionUtils.joinToString(authorsList, ", ", null, null, null, 62));
        }
        // Empty strings are handled like null for this and each following string field, so an
        // empty value never reaches the Bundle as a key.
        if (content_format != null && content_format.length() > 0) {
            bundle.putString("content_format", content_format);
        }
        if (content_geozones != null && content_geozones.length() > 0 ) {
            bundle.putString("content_geozones", content_geozones);
        }
        if (content_series != null && content_series.length() > 0 ) {
            bundle.putString("content_series", content_series);
        }
        if (content_status != null && content_status.length() > 0) {
            bundle.putString("content_status", content_status);
        }
        if (content_tags != null && content_tags.length() > 0) {
            bundle.putString("content_tags", content_tags);
        }
        if (content_title != null && content_title.length() > 0) {
            bundle.putString("content_title", content_title);
        }
        // The id has no emptiness check and is stored as decimal text, so 42L becomes "42" rather
        // than a long entry.
        if (content_id != null) {
            bundle.putString("content_id", content_id.toString());
        }
        if (content_topics != null && content_topics.length() > 0) {
            bundle.putString("content_topics", content_topics);
        }
        if (content_type != null && content_type.length() > 0) {
            bundle.putString("content_type", content_type);
        }
        if (publish_date != null && publish_date.length() > 0) {
            bundle.putString("publish_date", publish_date);
        }

        return bundle;
    }

    public final String getContentStatus() {
        return this.content_status;
    }

    public final String getContentTopics() {
        return this.content_topics;
    }
}
