package tech.talvodor.core;

/**
 * An article's analytics data as the API sends it.
 */
public final class DataLayer {
    private DataLayerInfo info;

    public final DataLayerInfo getInfo() {
        return info;
    }
}
