package tech.talvodor.core;

import com.obvizo.article.data.model.enums.VideoProvider;

/**
 * The video of an article: its id at the provider.
 */
public final class ArticleVideo {
    private final String id;
    private final VideoProvider provider;

    public ArticleVideo(String id, VideoProvider provider) {
        this.id = id;
        this.provider = provider;
    }

    public final String getId() {
        return id;
    }

    public final VideoProvider getProvider() {
        return provider;
    }
}
