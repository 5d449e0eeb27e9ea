package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the newsletter catalog (its name and type) with the newsletters it offers.
 */
public final class NewsletterGroup {
    private final String name;
    private final String type;
    private final List<NewsletterItem> items;

    public NewsletterGroup(String name, String type, List<NewsletterItem> items) {
        this.name = name;
        this.type = type;
        this.items = items != null ? items : new ArrayList<>();
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final List<NewsletterItem> getItems() {
        return this.items;
    }

    public final List<NewsletterItem> getNewsletters() {
        return this.items;
    }

    public final String getTitle() {
        return this.name;
    }

    // Groups of type "premium" carry the premium badge.
    public final boolean isPremium() {
        return "premium".equalsIgnoreCase(this.type);
    }

    // A premium group is offered only to a premium account; the other groups to everyone.
    public final boolean isEnabled() {
        return !isPremium() || (AppConfig.account != null && AppConfig.account.isPremium());
    }
}
