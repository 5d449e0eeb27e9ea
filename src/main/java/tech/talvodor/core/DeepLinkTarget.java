/*
 * Immutable value holding a deep link's type, source URL and optional article and category ids,
 * with value equality over all four fields. Type and URL are required, and the ids may be null. A
 * second constructor fills defaults from a bit mask, and short accessor aliases return the same
 * fields as the getters.
 */
package tech.talvodor.core;

import com.obvizo.article.data.model.enums.DeepLinkType;

public final class DeepLinkTarget {
    private final DeepLinkType deepLinkType;
    private final String originalUrl;
    private final Long articleId;
    private final Long categoryId;

    public DeepLinkTarget(DeepLinkType deepLinkType, String originalUrl, Long articleId, Long categoryId) {
        // Calling getClass on a null argument throws NullPointerException, so both type and URL
        // must be non-null.
        deepLinkType.getClass();
        originalUrl.getClass();
        this.deepLinkType = deepLinkType;
        this.originalUrl = originalUrl;
        this.articleId = articleId;
        this.categoryId = categoryId;
    }

    public final Long getArticleId() {
        return this.articleId;
    }

    public final Long getCategoryId() {
        return this.categoryId;
    }

    public final DeepLinkType getDeepLinkType() {
        return this.deepLinkType;
    }

    public final String getOriginalUrl() {
        return this.originalUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeepLinkTarget)) {
            return false;
        }
        DeepLinkTarget deepLinkTarget = ((DeepLinkTarget) other);
        // The type is compared by reference, and the other three fields through StringUtils.equal.
        return this.deepLinkType == deepLinkTarget.deepLinkType && StringUtils.equal(this.originalUrl, deepLinkTarget.originalUrl) && StringUtils.equal(this.articleId, deepLinkTarget.articleId) && StringUtils.equal(this.categoryId, deepLinkTarget.categoryId);
    }

    @Override
    public final int hashCode() {
        // Type and URL are non-null by construction. A null id adds 0, so equal objects yield
        // equal hashes.
        int result = this.deepLinkType.hashCode();
        result = result * 31 + this.originalUrl.hashCode();
        result = result * 31 + (this.articleId == null ? 0 : this.articleId.hashCode());
        result = result * 31 + (this.categoryId == null ? 0 : this.categoryId.hashCode());
        return result;
    }

    // Default-arguments constructor: bit 4 of the mask drops the article id; the category id is always null.
    public DeepLinkTarget(DeepLinkType deepLinkType, String originalUrl, Long articleId, int defaultMask) {
        // For example, mask 4 gives a null article id, while mask 0 keeps the one passed.
        this(deepLinkType, originalUrl, (defaultMask & 4) != 0 ? null : articleId, null);
    }

    // The names the main screen reads them by.
    public final DeepLinkType type() {
        return getDeepLinkType();
    }

    public final Long categoryId() {
        return getCategoryId();
    }

    public final Long articleId() {
        return getArticleId();
    }

    public final String url() {
        return getOriginalUrl();
    }
}
