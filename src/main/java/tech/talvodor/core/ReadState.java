package tech.talvodor.core;

// How far an article was read and when: the scroll position (percent) and the proof-read time.
public final class ReadState {
    private final int scrollPosition;
    private final long articleId;
    private final long timestamp;

    public ReadState(int scrollPosition, long articleId, long timestamp) {
        this.scrollPosition = scrollPosition;
        this.articleId = articleId;
        this.timestamp = timestamp;
    }

    public int getScrollPosition() {
        return this.scrollPosition;
    }

    public long getArticleId() {
        return this.articleId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getProofReadTimestamp() {
        return this.timestamp;
    }
}
