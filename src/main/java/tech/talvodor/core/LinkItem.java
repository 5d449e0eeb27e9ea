package tech.talvodor.core;

/** One link of a LinkFragment: its URL is the string resource urlResId. */
public final class LinkItem {
    private final int urlResId;

    public LinkItem(int urlResId) {
        this.urlResId = urlResId;
    }

    public int getUrlResId() {
        return urlResId;
    }
}
