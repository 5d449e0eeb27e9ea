/*
 * Model of one newsletter: descriptive fields fixed at construction, plus a mutable subscription
 * flag that starts false. Besides getters, it builds an analytics Bundle describing the newsletter
 * and an optional subscribe or unsubscribe action. It also builds a SubscriptionState that pairs
 * its id with the current flag. The id is also exposed as a string.
 */
package tech.talvodor.core;

import android.os.Bundle;

public final class NewsletterItem {
    private final String badgeColor;
    private final String badgeName;
    private final String badgeTextColor;
    private final String description;
    private final String frequency;
    private final int id;
    private final String image;
    /**
     * This is the only mutable field; it stays false until setSubscribed runs, because the
     * constructor does not set it.
     */
    private boolean isSubscribed;
    private final String slug;
    private final String title;

    public NewsletterItem(int id, String slug, String title, String description, String frequency, String image, String badgeName, String badgeColor, String badgeTextColor) {
        this.id = id;
        this.slug = slug;
        this.title = title;
        this.description = description;
        this.frequency = frequency;
        this.image = image;
        this.badgeName = badgeName;
        this.badgeColor = badgeColor;
        this.badgeTextColor = badgeTextColor;
    }

    public final String getBadgeColor() {
        return this.badgeColor;
    }

    public final String getBadgeName() {
        return this.badgeName;
    }

    public final String getBadgeTextColor() {
        return this.badgeTextColor;
    }

    /**
     * Each call builds a fresh Bundle holding the title, slug, id as text and placement. A null
     * subscribe leaves out the action key, true writes "subscribe" and false writes "unsubscribe".
     * For example, id 42 with false gives newsletter_id "42" and action "unsubscribe".
     */
    public final Bundle buildAnalyticsBundle(String placement, Boolean subscribe) {
        Bundle bundle = new Bundle();
        bundle.putString("newsletter_name", this.title);
        bundle.putString("newsletter_slug", this.slug);
        bundle.putString("newsletter_id", String.valueOf(this.id));
        bundle.putString("placement", placement);
        if (subscribe != null) {
            bundle.putString("action", subscribe.booleanValue() ? "subscribe" : "unsubscribe");
        }
        return bundle;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFrequency() {
        return this.frequency;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final SubscriptionState toSubscriptionState() {
        // The flag is passed by value, so later setSubscribed calls do not change a state already
        // returned.
        return new SubscriptionState(this.id, this.isSubscribed);
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSubscribed() {
        return this.isSubscribed;
    }

    public final void setSubscribed(boolean subscribed) {
        this.isSubscribed = subscribed;
    }

    // The key that saved subscription flags are matched by.
    public final String getKey() {
        return this.slug;
    }

    /**
     * Gives the same text as the newsletter_id entry in the analytics bundle.
     */
    public final String getNewsletterId() {
        return String.valueOf(this.id);
    }
}
