/*
 * Immutable value of header, title and deep link; equality compares all three fields and hashing
 * combines them.
 */
package tech.talvodor.core;

import org.jetbrains.annotations.Nullable;

public final class DeepLinkItem {
    private final String header;
    private final String title;
    private final String deepLink;

    public DeepLinkItem(String header, String title, String deepLink) {
        this.header = header;
        this.title = title;
        this.deepLink = deepLink;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }

    public final String getHeader() {
        return this.header;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other != null && other instanceof DeepLinkItem) {
            DeepLinkItem otherDeepLinkItem = (DeepLinkItem)other;
            // Fields are compared with StringUtils.equal, and all three must match.
            return StringUtils.equal(otherDeepLinkItem.header, this.header) && StringUtils.equal(otherDeepLinkItem.title, this.title) && StringUtils.equal(otherDeepLinkItem.deepLink, this.deepLink);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Null fields add 0, and each step multiplies by 31: header "a" (hash 97) with the other
        // two null gives 97*31*31 = 93217.
        int result = this.header != null ? this.header.hashCode() : 0;
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.deepLink != null ? this.deepLink.hashCode() : 0);
        return result;
    }
}
