package tech.talvodor.core;

import java.util.ArrayList;

/**
 * The saved newsletter state: the account it belongs to, the groups with each item's subscription
 * flag, and the term rules that tie article terms to newsletters.
 */
public final class NewsletterData {
    private final String accountId;
    private final ArrayList<NewsletterGroup> groups;
    private final ArrayList<TermFilter> termRules;

    public NewsletterData(String accountId, ArrayList<NewsletterGroup> groups, ArrayList termRules) {
        this.accountId = accountId;
        this.groups = groups;
        this.termRules = termRules;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final ArrayList<NewsletterGroup> getGroups() {
        return this.groups;
    }

    public final ArrayList<TermFilter> getTermRules() {
        return this.termRules;
    }
}
