package tech.talvodor.core;

import java.util.List;

/**
 * A titled group of newsletters from the newsletter catalog; type "premium" marks a group for
 * subscribers.
 */
public final class NewsletterGroup {
    private final String name;
    private final String type;
    private final List<NewsletterItem> items;

    public NewsletterGroup(String name, String type, List<NewsletterItem> items) {
        this.name = name;
        this.type = type;
        this.items = items;
    }

    public String getTitle() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isPremium() {
        return "premium".equals(type);
    }

    public List<NewsletterItem> getItems() {
        return items;
    }

    public List<NewsletterItem> getNewsletters() {
        return items;
    }
}
