/*
 * Holds a list of category records and flattens it two ways. collectTermRules() gathers the valid
 * TermRule of every record as TermFilter objects. buildCategories() turns each record that has a
 * name, a type and at least one valid entry into a NewsletterGroup of NewsletterItem objects.
 * Conversion is lenient: null records, rules or entries, and elements failing their own checks,
 * are skipped silently. A null or empty data list yields an empty result. The nested classes carry
 * fields and each convert one element.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NewsletterCatalog {
    private List<CategoryRecord> data;

    /**
     * Each call builds a new list, ordered by record and then by rule within the record.
     */
    public final ArrayList collectTermRules() {
        ArrayList result = new ArrayList();
        Collection records = (Collection)this.data;
        if (records != null && !records.isEmpty()) {
            Iterator recordIterator = ((Iterable)this.data).iterator();

            while(true) {
                CategoryRecord record;
                // Null records are skipped. The outer loop ends only by returning when the record
                // iterator runs out.
                do {
                    if (!recordIterator.hasNext()) {
                        return result;
                    }

                    record = (NewsletterCatalog.CategoryRecord)recordIterator.next();
                } while(record == null);

                Collection rules = (Collection)record.getRules();
                // A record with null or empty rules adds nothing, but later records are still
                // scanned.
                if (rules != null && !rules.isEmpty()) {
                    Iterator ruleIterator = ((Iterable)record.getRules()).iterator();

                    while(ruleIterator.hasNext()) {
                        NewsletterCatalog.TermRule rule = (NewsletterCatalog.TermRule)ruleIterator.next();
                        TermFilter filter;
                        if (rule != null) {
                            filter = rule.toTermRule();
                        } else {
                            filter = null;
                        }

                        // Rules that fail toTermRule's checks come back null and are dropped. For
                        // records [null, {rules: [(5,"a"), (0,"b")]}], the result holds one
                        // TermFilter for term 5 and slug "a".
                        if (filter != null) {
                            result.add(filter);
                        }
                    }
                }
            }
        } else {
            return result;
        }
    }

    public final ArrayList buildCategories() {
        ArrayList result = new ArrayList();
        Collection records = (Collection)this.data;
        if (records != null && !records.isEmpty()) {
            Iterator recordIterator = ((Iterable)this.data).iterator();

            while(true) {
                CategoryRecord record;
                do {
                    if (!recordIterator.hasNext()) {
                        return result;
                    }

                    record = (NewsletterCatalog.CategoryRecord)recordIterator.next();
                } while(record == null);

                Collection entries = (Collection)record.getList();
                if (entries != null && !entries.isEmpty()) {
                    String text = record.getName();
                    // Both the name and the type must be non-empty, or the whole record is skipped
                    // even if its entries are valid.
                    if (text != null && text.length() > 0) {
                        text = record.getType();
                        if (text != null && text.length() > 0) {
                            ArrayList items = new ArrayList();
                            Iterator entryIterator = ((Iterable)record.getList()).iterator();

                            while(entryIterator.hasNext()) {
                                NewsletterCatalog.NewsletterEntry entry = (NewsletterCatalog.NewsletterEntry)entryIterator.next();
                                NewsletterItem item;
                                if (entry != null) {
                                    item = entry.toNewsletter();
                                } else {
                                    item = null;
                                }

                                if (item != null) {
                                    items.add(item);
                                }
                            }

                            // A record whose entries all fail toNewsletter yields no group, so
                            // every returned group has at least one item. For example, entries
                            // [null, id 0, valid] give a group of one item.
                            if (!items.isEmpty()) {
                                result.add(new NewsletterGroup(record.getName(), record.getType(), (List)items));
                            }
                        }
                    }
                }
            }
        } else {
            return result;
        }
    }

    public static final class TermRule {
        private String newsletter_slug;
        private Long term_id;

        public final TermFilter toTermRule() {
            Long termId = this.term_id;
            // A positive term id and a non-empty slug are both required. A null or 0 id, or an
            // empty slug, returns null.
            if (termId != null && termId > 0) {
                String slug = this.newsletter_slug;
                if (slug != null && slug.length() > 0) {
                    return new TermFilter(this.term_id, this.newsletter_slug);
                }
            }

            return null;
        }
    }

    public static final class ImageSource {
        private String source;

        public final String getSource() {
            return this.source;
        }
    }

    public static final class NewsletterEntry {
        private String badge;
        private String badge_color;
        private String badge_text_color;
        private String description;
        private String frequency;
        private Integer id;
        private NewsletterCatalog.ImageSource image;
        private String slug;
        private String title;

        public final NewsletterItem toNewsletter() {
            Integer entryId = this.id;
            // The id must be positive and title, description and slug must be non-empty.
            // Frequency, image and the three badge fields are optional and pass through as-is,
            // possibly null.
            if (entryId != null && entryId > 0) {
                String text = this.title;
                if (text != null && text.length() > 0) {
                    text = this.description;
                    if (text != null && text.length() > 0) {
                        text = this.slug;
                        if (text != null && text.length() > 0) {
                            Integer itemId = this.id;
                            String itemSlug = this.slug;
                            String itemTitle = this.title;
                            String itemDescription = this.description;
                            String itemFrequency = this.frequency;
                            NewsletterCatalog.ImageSource itemImage = this.image;
                            String imageSource;
                            // A missing image gives a null image source rather than failing.
                            if (itemImage != null) {
                                imageSource = itemImage.getSource();
                            } else {
                                imageSource = null;
                            }

                            return new NewsletterItem(itemId, itemSlug, itemTitle, itemDescription, itemFrequency, imageSource, this.badge, this.badge_color, this.badge_text_color);
                        }
                    }
                }
            }

            return null;
        }
    }

    public static final class CategoryRecord {
        private List<NewsletterCatalog.NewsletterEntry> list;
        private String name;
        private List<NewsletterCatalog.TermRule> rules;
        private String type;

        public final List getList() {
            return this.list;
        }

        public final String getName() {
            return this.name;
        }

        public final List getRules() {
            return this.rules;
        }

        public final String getType() {
            return this.type;
        }
    }
}
