package tech.talvodor.core;

/**
 * The inner part of an article's analytics data: the content's statistics.
 */
public final class DataLayerInfo {
    private ContentMetadata event_parameters_content;

    public final ContentMetadata getStats() {
        return event_parameters_content;
    }
}
