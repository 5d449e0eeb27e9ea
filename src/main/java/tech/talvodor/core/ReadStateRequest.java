package tech.talvodor.core;

/** One read state as the user API's history takes it: article id, date read, progress in percent. */
public final class ReadStateRequest {
    private final long id;
    private final String lastReadDate;
    private final int progress;

    public ReadStateRequest(ReadState state) {
        this.id = state.getArticleId();
        this.lastReadDate = AppConfig.dateFormat.format(new java.util.Date(state.getTimestamp()));
        this.progress = state.getScrollPosition();
    }
}
