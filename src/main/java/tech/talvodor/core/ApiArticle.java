/*
 * Converts one API article record into the app's display models: a full Article with parsed
 * content blocks, an ArticleCard for lists, an HpItem for home lists and a TagItem. isValid gates
 * both toArticle and toCard. Both build their label, video, format and topic data through the
 * shared getters getLabel, getVideo and getFormatInfo. Article HTML becomes ArticleBlock lists in
 * one of two ways: parseShortcodes walks the Jsoup tree recursively with collectBlocks and decodes
 * Base64 JSON shortcode payloads with Gson, and ArticleParser is used when only the flat content
 * field is present. toArticle calls isValid before it reads the excerpt, since isValid can blank
 * the excerpt as a side effect.
 */
package tech.talvodor.core;

import android.text.Html;
import android.util.Base64;
import android.util.Log;

import com.obvizo.article.data.model.enums.ArticleLayoutType;
import com.obvizo.article.data.model.enums.ArticleStyleType;
import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.article.data.model.enums.VideoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

/**
 * Article model as received from the API, converted into articles, cards and home items.
 */
public final class ApiArticle {

    /**
     * The index of a tag in this list plus one gives the header level, so "h1" becomes level 1 and
     * "h4" becomes level 4.
     */
    public static final ArrayList headerTags = ListHelpers
            .fromArray(new String[]{"h1", "h2", "h3", "h4", "h5", "h6", "h7"});
    /**
     * getLabel fills this with the number of related items, giving for example "SÉRIE • 5
     * ÉPISODES".
     */
    public static final String serieTitleFormat = "SÉRIE • %s ÉPISODES";
    public static final String serieLabel = "SÉRIE";
    public static final String dossierLabel = "DOSSIER";
    public static final String investigationLabel = "ENQUÊTE";
    /**
     * isValid accepts only records whose object_type equals this value.
     */
    public static final String contentObjectType = "content";
    /**
     * A type listed here makes isValid return false even when every other check passes.
     */
    public static final ArrayList excludedTypes = ListHelpers
            .fromArray(new String[]{"classified-ad", "job_vacancy"});
    /**
     * Keys are tag ids. getLabel and toCard take the first tag of an idea article that appears
     * here and show its label upper-cased, such as "ÉDITO" for tag 9822.
     */
    public static final Map ideaLabels = MapHelpers.mapOf(
            new Pair2(9821L, "Opinion"),
            new Pair2(9822L, "Édito"),
            new Pair2(9829L, "Chroniques"));
    private long id;
    private String slug;
    private String title;
    /**
     * When non-empty, this replaces title as the display title in toArticle and as the card title
     * in toCard.
     */
    private String title_override;
    private String excerpt;
    private String content;
    private String type;
    private String style;
    private String layout;
    private String strapline;
    private ImageRef image;
    private List<AuthorRef> authors;
    private List<TagRef> tags;
    private List<TagRef> topics;
    private List<TagRef> geozones;
    private List<RelatedItem> related;
    private List<RelatedItem> summary;
    private List<RelatedItem> next_read;
    private List<RelatedItem> same_subject;
    private List<VideoRef> videos;
    private DataLayer data_layer;
    private AudioTts audio_tts;
    private String url;
    private String created_at;
    private String updated_at;
    private boolean content_status_open;
    private boolean restriction_pictogram;
    /**
     * Boxed, so a missing value reads as null. Exclusivity is true only when this equals
     * Boolean.TRUE.
     */
    private Boolean isExclusive;
    private String object_type;
    /**
     * When present and non-empty, these structured bodies take precedence over the flat content
     * field for both the public and the full blocks.
     */
    private Contents contents;
    private Format format;

    /**
     * Appends blocks for the element in document order and then recurses into its children.
     * Paragraphs, headers and horizontal rules return early, so their inner markup never becomes
     * separate blocks. A shortcode element names its type in the shortcode attribute and carries
     * Base64-encoded JSON in the datas attribute. Unknown types and failed checks add nothing, but
     * the children are still visited. Decoding and parsing errors are not caught here;
     * parseShortcodes handles them.
     */
    public static void collectBlocks(ArrayList result, Element element) {
        String tagName = element.tagName();

        // A paragraph takes its full text including nested elements, whereas a header below takes
        // only its own direct text.
        if (StringUtils.isEqual(tagName, "p")) {
            result.add(
                    new ArticleBlock(BlockType.PARAGRAPH, element.text(), null, null, null, null, null, null, null,
                            508));
            return;
        } else if (ApiArticle.headerTags.contains(tagName)) {
            // For "h2" the index is 1, so the block gets level 2.
            int indexOf = ApiArticle.headerTags.indexOf(tagName);
            result.add(new ArticleBlock(BlockType.HEADER, element.ownText(), null, null, null, indexOf + 1, null, null,
                    null, 476));
            return;
        } else if (StringUtils.isEqual(tagName, "hr")) {
            result.add(new ArticleBlock(BlockType.NEW_LINE, null, null, null, null, null, null, null, null, 510));
            return;
        } else if (StringUtils.isEqual(tagName, "jamg_shortcode")) {
            String attr = element.attr("shortcode");
            String attr2 = element.attr("datas");
            // Flag 0 selects the default Base64 decoding, and the decoded bytes are read as text
            // through Encoding.UTF8 before Gson parses them.
            byte[] base64Decoded = Base64.decode(attr2, 0);
            String jsonDecoded = new String(base64Decoded, Encoding.UTF8);
            if (attr != null) {
                switch (attr) {
                    case "image": {
                        ImageShortcode imageShortcode = (ImageShortcode) AppConfig.gson.fromJson(jsonDecoded,
                                ImageShortcode.class);
                        if (imageShortcode != null && imageShortcode.getImages() != null
                                && !imageShortcode.getImages().isEmpty()) {
                            // Only the first image is used, and only when both its default and its
                            // thumbnail URLs are non-empty; otherwise the shortcode yields no
                            // block.
                            if (imageShortcode.getImages().get(0) != null
                                    && imageShortcode.getImages().get(0).getSource() != null
                                    && imageShortcode.getImages().get(0).getSource().getDefault() != null
                                    && imageShortcode.getImages().get(0).getSource().getDefault().getUrl() != null
                                    && imageShortcode.getImages().get(0).getSource().getDefault().getUrl().length() > 0
                                    && imageShortcode.getImages().get(0).getSource().getThumbnail() != null
                                    && imageShortcode.getImages().get(0).getSource().getThumbnail().getUrl() != null
                                    && imageShortcode.getImages().get(0).getSource().getThumbnail().getUrl()
                                    .length() > 0) {
                                // The Media takes the default URL, the thumbnail URL, the alt text
                                // and the dimensions of that first image. Its caption goes on the
                                // block itself rather than on the Media.
                                Media media = new Media(
                                        null,
                                        imageShortcode.getImages().get(0) != null
                                                && imageShortcode.getImages().get(0).getSource() != null
                                                && imageShortcode.getImages().get(0).getSource().getDefault() != null
                                                ? imageShortcode.getImages().get(0).getSource().getDefault().getUrl()
                                                : null,
                                        imageShortcode.getImages().get(0) != null
                                                && imageShortcode.getImages().get(0).getSource() != null
                                                && imageShortcode.getImages().get(0).getSource()
                                                .getThumbnail() != null
                                                ? imageShortcode.getImages().get(0).getSource().getThumbnail().getUrl()
                                                : null,
                                        imageShortcode.getImages().get(0) != null ? imageShortcode.getImages().get(0).getAlt() : null,
                                        imageShortcode.getImages().get(0) != null ? imageShortcode.getImages().get(0).getWidth() : null,
                                        imageShortcode.getImages().get(0) != null ? imageShortcode.getImages().get(0).getHeight() : null);
                                result.add(new ArticleBlock(
                                        BlockType.IMAGE,
                                        null,
                                        media,
                                        imageShortcode.getImages().get(0) != null
                                                ? imageShortcode.getImages().get(0).getCaption()
                                                : null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        496));
                            }
                        }
                        break;
                    }
                    case "lire-aussi": {
                        LireAussiShortcode shortcode = (LireAussiShortcode) AppConfig.gson
                                .fromJson(jsonDecoded, LireAussiShortcode.class);
                        // A read-also link needs both a non-empty title and a non-empty URL.
                        // Featured is false when the payload leaves it null.
                        if (shortcode != null && shortcode.getTitle() != null && shortcode.getTitle().length() > 0
                                && shortcode.getUrl() != null && shortcode.getUrl().length() > 0) {
                            result.add(new ArticleBlock(BlockType.LIRE_AUSSI,
                                    shortcode.getTitle(),
                                    null,
                                    shortcode.getUrl(),
                                    null,
                                    null,
                                    null,
                                    StringUtils.isEqual(shortcode.isFeatured(), Boolean.TRUE),
                                    shortcode.getTimestamp(),
                                    116));
                        }
                        break;
                    }
                    case "quote": {
                        QuoteShortcode shortcode = (QuoteShortcode) AppConfig.gson.fromJson(jsonDecoded, QuoteShortcode.class);
                        // A quote without text is dropped, while the author name is optional.
                        if (shortcode != null && shortcode.getText() != null && shortcode.getText().length() > 0) {
                            result.add(new ArticleBlock(BlockType.QUOTE,
                                    shortcode.getText(),
                                    null,
                                    null,
                                    shortcode.getAuthor() != null ? shortcode.getAuthor().getName() : null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    492));
                        }
                        break;
                    }
                    default:
                        Log.d("", "");
                        break;
                }

            } else {
                Log.d("", "");
            }
        } else if (!StringUtils.isEqual(tagName, "body") && !StringUtils.isEqual(tagName, "blockquote")) {
            Log.d("", "");
        }

        // Reached for shortcodes, containers and any other tag, so blocks nested inside, for
        // example, a div are still found.
        int childCount = element.childrenSize();
        for (int i = 0; i < childCount; i++) {
            collectBlocks(result, element.child(i));
        }
    }

    /**
     * Parses the HTML with Jsoup and collects blocks from its body. If any step throws and the
     * crash reporting component is available, the error is reported and the blocks gathered before
     * the failure are returned. Without that component the method returns null, so callers may
     * receive null instead of a list.
     */
    public static ArrayList parseShortcodes(String content) {
        ArrayList result = new ArrayList();

        try {
            Document document = Jsoup.parse(content);
            Element body = document.body();
            collectBlocks(result, body);
            return result;
        } catch (java.lang.Exception e) {
            CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance()
                    .getComponent(CrashlyticsComponent.class);
            if (crashlyticsComponent != null) {
                CrashlyticsCore crashlyticsCore = crashlyticsComponent.core;
                ErrorReporter.report(crashlyticsCore,e,(ErrorHandler)crashlyticsCore.settings.config);
                return result;
            } else {
                FailureLog.warn("FirebaseCrashlytics component is not present.");
                return null;
            }
        }
    }

    /**
     * Returns a new list of the non-null ids and skips null entries. Null or empty input gives an
     * empty list, never null. Elements are read as TagRef, so the list must hold TagRef objects.
     */
    public static ArrayList extractIds(List refs) {
        ArrayList ids = new ArrayList();
        if (refs != null && !refs.isEmpty()) {
            for (TagRef ref : (List<TagRef>) refs) {
                Long id = ref != null ? ref.getId() : null;
                if (id != null) {
                    ids.add(id);
                }
            }
            return ids;
        } else {
            return ids;
        }
    }

    /**
     * Builds the full Article, or returns null when isValid fails. It also returns null when
     * decoding the separator payload throws and the crash reporting component is absent. Dates
     * that are missing or fail to parse become 0. For a series, each related card's section is set
     * to its episode number.
     */
    public final Article toArticle() {
        // isValid runs before the excerpt is read below, because it may blank the excerpt for
        // playlists and video-style articles.
        if((this.isValid() ? this : null) == null) {
            return null;
        } else {

            long id = this.id;
            String slug = this.slug;
            String title = this.title;
            String displayTitle = title;
            if (this.title_override != null && this.title_override.length() > 0) {
                displayTitle = this.title_override;
            }

            String excerpt = this.excerpt;
            String url = this.url;
            // Both dates are parsed with the shared AppConfig.dateFormat into epoch milliseconds.
            // A parse error is logged and leaves the value at 0.
            long dateCreated = 0L;
            if (this.created_at != null) {
                try {
                    dateCreated = AppConfig.dateFormat.parse(this.created_at).getTime();
                } catch (java.lang.Exception e) {
                    AppHelpers.logException(e);
                }
            }

            long dateModified = 0L;
            if (this.updated_at != null) {
                try {
                    dateModified = AppConfig.dateFormat.parse(this.updated_at).getTime();
                } catch (java.lang.Exception e) {
                    AppHelpers.logException(e);
                }
            }

            int readingTime = 0;

            // Reading time counts the full body, preferring contents.contentFull over the flat
            // content field.
            String content = this.contents != null ? this.contents.getContentFull() : null;
            if (content == null) {
                content = this.content;
            }

            if (null != content && content.length() > 0) {
                // The HTML is rendered to plain text first, so markup does not count as words.
                CharSequence plainText = Html.fromHtml(content).toString();
                // Word count by whitespace split, empty leading and trailing parts included
                Pattern pattern = Pattern.compile("\\s+");
                TextUtils2.requireNonNegativeLimit(0);
                Matcher matcher = pattern.matcher(plainText);
                Collection words;
                // Text with no whitespace at all counts as exactly one word.
                if (!matcher.find()) {
                    words = ListHelpers.listOf(plainText.toString());
                } else {
                    // Every stretch between whitespace runs is kept, including empty ones. Plain
                    // text " a b" yields ["", "a", "b"] and counts 3 words.
                    ArrayList parts = new ArrayList(10);
                    int start = 0;
                    do {
                        parts.add(plainText.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    parts.add(plainText.subSequence(start, plainText.length()).toString());
                    words = parts;
                }
                int wordCount = words.size();
                // Rounds up: 450 words at 200 words per minute gives ceil(2.25) = 3 minutes. A
                // non-positive rate leaves the reading time at 0.
                if (wordCount > 0 && AppConfig.readingConfig.getWordsPerMinute() > 0) {
                    readingTime = (int) Math.ceil((float) wordCount / AppConfig.readingConfig.getWordsPerMinute());
                }
            }

            boolean statusPremium = this.restriction_pictogram;
            boolean statusOpen = this.content_status_open;

            ArrayList publicBloc;
            String tag = "";
            // The public blocks come from contents.contentPublic when it is non-empty. Otherwise
            // they are cut from the flat content at the separator shortcode.
            if (this.contents != null && this.contents.getContentPublic() != null && this.contents.getContentPublic().length() > 0) {
                publicBloc = parseShortcodes(this.contents.getContentPublic());
            } else if (this.content != null && this.content.length() > 0) {
                String publicHtml = this.content;
                Document document = Jsoup.parse(publicHtml);
                // Finds the elements whose shortcode attribute equals jamg_separator; only the
                // first one is read below.
                Elements found = Collector.collect(new Evaluator.AttributeWithValue("shortcode", "jamg_separator"), document);

                if(found.size() > 0) {
                    try {
                        Element shortCode = found.get(0);
                        String datas = shortCode.attr("datas");
                        // The separator payload is Base64 JSON whose balises value is HTML
                        // appended after the cut. A missing value leaves the tag empty.
                        if(datas != null && datas.length() > 0) {
                            byte[] base64Decoded = Base64.decode(datas, 0);
                            String jsonDecoded = new String(base64Decoded, Encoding.UTF8);
                            TagHolder tagHolder = (TagHolder)AppConfig.gson.fromJson(jsonDecoded, TagHolder.class);
                            if(tagHolder != null) {
                                tag = tagHolder.getBalises();
                                if(tag == null) {
                                    tag = "";
                                }
                            }
                        }
                    } catch (java.lang.Exception ex) {
                        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance()
                                .getComponent(CrashlyticsComponent.class);
                        if (crashlyticsComponent != null) {
                            CrashlyticsCore crashlyticsCore = crashlyticsComponent.core;
                            ErrorReporter.report(crashlyticsCore,ex,(ErrorHandler)crashlyticsCore.settings.config);
                        } else {
                            FailureLog.warn("FirebaseCrashlytics component is not present.");
                            return null;
                        }
                    }

                    // The public part ends at the separator shortcode, followed by its tags
                    int startIndex = TextUtils2.indexOf(this.content, "<JAMG_SHORTCODE shortcode=\"jamg_separator\"", 0, false, 6);
                    // Only a positive position cuts the content; otherwise publicHtml stays the
                    // whole content. A separator at position 120 keeps the first 120 characters
                    // followed by the tag HTML.
                    if(startIndex > 0) {
                        publicHtml = this.content.substring(0, startIndex).concat(tag);
                    }
                }

                // This fallback path parses with ArticleParser, not parseShortcodes.
                publicBloc = ArticleParser.parseHtml(publicHtml);
            } else {
                publicBloc = new ArrayList();
            }

            ArrayList fullBloc;
            // Uses the same precedence as the public blocks: contents.contentFull first, then the
            // flat content.
            if (this.contents != null && this.contents.getContentFull() != null && this.contents.getContentFull().length() > 0) {
                fullBloc = parseShortcodes(this.contents.getContentFull());
            } else if (this.content != null && this.content.length() > 0) {
                Document doc = Jsoup.parse(this.content);
                Elements found = Collector.collect(new Evaluator.AttributeWithValue("shortcode", "jamg_separator"), doc);
                // The full content is parsed without the separator shortcodes
                int foundCount = found.size();
                int index = 0;
                // Every separator is removed, not just the first, so the full text reads as one
                // continuous body.
                while (index < foundCount) {
                    Element element = found.get(index);
                    index++;
                    element.remove();
                }
                // Only the body's inner HTML is parsed again, after the removals.
                String text = doc.body().html();
                fullBloc = ArticleParser.parseHtml(text);
            } else {
                fullBloc = new ArrayList();
            }

            ArticleStyleType style = ArticleStyleType.Companion.findByType(this.style);
            ArticleLayoutType layout = ArticleLayoutType.DEFAULT;
            // The first non-default layout in enum declaration order whose type matches either the
            // layout field or the type field wins. With no match the layout stays DEFAULT.
            for (ArticleLayoutType candidate : ArticleLayoutType.values()) {
                if (candidate != ArticleLayoutType.DEFAULT
                        && (StringUtils.isEqual(candidate.getType(), this.layout)
                        || StringUtils.isEqual(candidate.getType(), this.type))) {
                    layout = candidate;
                    break;
                }
            }
            String label = this.getLabel();
            String strapline = this.strapline;
            Media imageMedia = this.image != null ? this.image.getMedia() : null;
            Media imageMedia_2x = this.image != null ? this.image.getMedia() : null;

            // Authors keep the API order, without null entries and without duplicates by equals.
            ArrayList authors = new ArrayList();
            List<AuthorRef> authorRefs = this.authors;
            if (authorRefs != null) {
                for (AuthorRef authorRef : authorRefs) {
                    Author author = null;
                    if (authorRef != null) {
                        author = authorRef.getAuthor();
                    }

                    if (author != null && !authors.contains(author)) {
                        authors.add(author);
                    }
                }
            }

            ArticleVideo video = this.getVideo();

            ContentMetadata contentMetadata = null;
            if (this.data_layer != null) {
                DataLayerInfo info = this.data_layer.getInfo();
                if (info != null) {
                    contentMetadata = info.getStats();
                }
            }

            // Related entries without an article card are dropped, so positions here may differ
            // from the API list.
            ArrayList related = new ArrayList();
            List<RelatedItem> relatedItems = this.related;
            if (relatedItems != null) {
                for (RelatedItem relatedItem : relatedItems) {
                    ArticleCard relatedArticle = relatedItem != null ? relatedItem.getArticle() : null;
                    if (relatedArticle != null) {
                        related.add(relatedArticle);
                    }
                }
            }

            RelatedItem summary = this.pickSummary();
            Long summaryId = summary != null ? Long.valueOf(summary.getId()) : null;
            RelatedItem summary_2 = this.pickSummary();
            String summaryText = summary_2 != null ? summary_2.getText() : null;
            String type = this.type;
            FeaturedInfo featuredInfo = this.getFormatInfo();

            TagRef firstTopic = null;
            if(this.topics != null && !this.topics.isEmpty()) {
                firstTopic = this.topics.get(0);
            }

            Long topicFirst = null;
            if(firstTopic != null) {
                topicFirst = firstTopic.getId();
            }

            AudioTts audioTTS = this.audio_tts;
            TtsInfo audioTtsInfo = audioTTS != null ? audioTTS.getTtsInfo() : null;

            // These id lists are never null, unlike getTagIds, which returns null when there are
            // no tags.
            ArrayList topics = extractIds(this.topics);
            ArrayList geozones = extractIds(this.geozones);
            ArrayList tags = extractIds(this.tags);

            // Null and FALSE both give false.
            boolean exclusive = StringUtils.isEqual(this.isExclusive, Boolean.TRUE);

            Article articlested = new Article(id, slug, title, displayTitle, excerpt, url, dateCreated, dateModified,
                    readingTime, statusPremium, statusOpen, publicBloc, fullBloc, style, layout, label, strapline,
                    imageMedia, imageMedia_2x, authors, video, contentMetadata, related, summaryId, summaryText, type,
                    featuredInfo, topicFirst, audioTtsInfo, topics, geozones, tags, exclusive);

            // isSeries is decided by Article. The numbering follows the related list built above,
            // after entries without cards were dropped.
            if (articlested.isSeries()) {
                Iterator iterator = articlested.getRelatedArticles().iterator();
                int index = 0;
                while(iterator.hasNext()) {
                    Object[] args = new Object[1];
                    index++;
                    ArticleCard episode = (ArticleCard) iterator.next();
                    args[0] = index;
                    // Episodes are numbered from 1 in related order with two digits, so the third
                    // gets "EP. 03". This mutates the same ArticleCard objects that the Article holds
                    // as related articles.
                    episode.setSection("EP. ".concat(String.format("%02d", Arrays.copyOf(args, 1))));
                }
            }

            return articlested;
        }
    }

    /**
     * Builds the list card, or returns null when isValid fails. listName and categoryId decide
     * whether the card counts as an idea. An idea card uses the first author's image, takes its
     * label from an idea tag and adds the upper-cased author name. The method also returns null
     * when the creation date cannot be parsed and the crash reporting component is absent.
     */
    public final ArticleCard toCard(String listName, Long categoryId) {
        if (!this.isValid()) {
            return null;
        }
        long article_id = this.id;
        // SI LE OVERRIDE A UNE VALEUR ON LE TAKE EN TITRE PREFERENTIEL
        String title = this.title_override;
        if (this.title_override == null || this.title_override.length() <= 0) {
            title = this.title;
        }
        String link = this.url;
        // Only headline-type items carry the excerpt as their summary.
        String summary = HpItemType.Companion.findByType(this.type) != HpItemType.HEADLINE ? null : this.excerpt;
        Media media;
        // Idea cards use the first author's image. With no author or no image the card has no
        // media, even if the article has one.
        if(this.isIdea(listName, categoryId)) {
            if(this.authors != null && !this.authors.isEmpty()) {
                AuthorRef author = this.authors.get(0);
                if(author != null) {
                    ImageRef authorImage = author.getImage();
                    if (authorImage != null) {
                        media = authorImage.getMedia();
                    } else {
                        media = null;
                    }
                } else {
                    media = null;
                }
            } else {
                media = null;
            }
        } else {
            if(this.image != null) {
                media = this.image.getMedia();
            } else {
                media = null;
            }
        }

        // The label starts from getLabel and may then be replaced by the cases below.
        String filterState = this.getLabel();

        // In-depth items show no label, and neither do non-idea cards with a video.
        if(HpItemType.Companion.findByType(this.type) == HpItemType.IN_DEPTH) {
            filterState = null;
        } else if(!this.isIdea(listName, categoryId)) {
            if(this.getVideo() != null) {
                filterState = null;
            }
        } else if(this.tags != null) {
            for (TagRef tagRef : this.tags) {
                Long tagId = tagRef != null ? tagRef.getId() : null;
                if (!ApiArticle.ideaLabels.containsKey(tagId)) continue;
                String value = (String) ApiArticle.ideaLabels.get(tagRef != null ? tagRef.getId() : null);
                filterState = value != null ? value.toUpperCase(Locale.ROOT) : null;
                break;
            }
        }

        boolean exclusive = StringUtils.isEqual(this.isExclusive, Boolean.TRUE);

        Long topicFirst = null;
        if (this.topics != null && !this.topics.isEmpty() && this.topics.get(0) != null) {
            topicFirst = this.topics.get(0).getId();
        }

        // Only idea cards carry an author name, upper-cased with the root locale.
        String authorName = null;
        if (this.isIdea(listName, categoryId) && this.authors != null && !this.authors.isEmpty()
                && this.authors.get(0) != null && this.authors.get(0).getAuthor() != null
                && this.authors.get(0).getAuthor().getName() != null) {
            authorName = this.authors.get(0).getAuthor().getName().toUpperCase(Locale.ROOT);
        }

        long dateCreated;
        if (this.created_at != null) {
            try {
                dateCreated = AppConfig.dateFormat.parse(this.created_at).getTime();
            } catch (java.lang.Exception e) {
                CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance()
                        .getComponent(CrashlyticsComponent.class);
                // Unlike toArticle, a bad date here discards the whole card when the reporting
                // component is missing. When the component is present, the date falls back to 0.
                if (crashlyticsComponent == null) {
                    FailureLog.warn("FirebaseCrashlytics component is not present.");
                    return null;
                }
                CrashlyticsCore crashlyticsCore = crashlyticsComponent.core;
                ErrorReporter.report(crashlyticsCore,e,(ErrorHandler)crashlyticsCore.settings.config);
                dateCreated = 0L;
            }
        } else {
            dateCreated = 0L;
        }

        boolean statusPremium = this.restriction_pictogram;
        boolean statusOpen = this.content_status_open;
        // Series status here compares the raw type with "series", independent of HpItemType.
        boolean isSeries = StringUtils.isEqual(this.type, "series");
        ArticleStyleType style = ArticleStyleType.Companion.findByType(this.style);
        boolean hasVideo = this.getVideo() != null;
        FeaturedInfo featuredInfo = this.getFormatInfo();
        String formatSlug = featuredInfo != null ? featuredInfo.getSlug() : null;
        TtsInfo audioTtsInfo = this.audio_tts != null ? this.audio_tts.getTtsInfo() : null;

        return new ArticleCard(article_id, title, link, summary, media, filterState, null, exclusive, topicFirst,
                authorName, dateCreated, statusPremium, statusOpen, isSeries, style, hasVideo, formatSlug,
                audioTtsInfo);
    }

    /**
     * Returns null unless the format has a non-empty slug. The icon URL fills both icon arguments
     * of FeaturedInfo.
     */
    public final FeaturedInfo getFormatInfo() {
        Format format = this.format;
        if (format != null) {
            String slug = format.getSlug();
            if (slug != null && slug.length() > 0) {
                return new FeaturedInfo(this.format.getSlug(), this.format.getName(), this.format.getIcnUrl(),
                        this.format.getIcnUrl());
            }
        }
        return null;
    }

    /**
     * Wraps toCard in a home item and returns null when toCard does. categoryId is unboxed below,
     * so it must not be null.
     */
    public final HpItem toHpItem(String listName, Long categoryId, int position, HpItemType itemType) {
        ArticleCard card = this.toCard(listName, categoryId);
        if (card != null) {
            HpItemType resolvedType = HpItemType.Companion.findByType(this.type);
            // An idea-typed article outside an idea context is shown as a default item.
            if (resolvedType == HpItemType.IDEA && !this.isIdea(listName, categoryId)) {
                resolvedType = HpItemType.DEFAULT;
            }
            HpItemOptions options;
            // Category 3111711 or a requested ORDER_SINGLE forces an ORDER_SINGLE item whose
            // options carry the position. Every other case gets no options.
            if (categoryId.longValue() != 3111711L && itemType != HpItemType.ORDER_SINGLE) {
                options = null;
            } else {
                resolvedType = HpItemType.ORDER_SINGLE;
                options = new HpItemOptions(null, null, null, null, null, null, false, null, null, null, position,
                        null, null, 14335);
            }
            return new HpItem(resolvedType, card, null, options);
        }
        return null;
    }

    /**
     * Collects the cards of next_read entries in order, skipping null entries and entries without
     * a card. Never returns null.
     */
    public final ArrayList getNextRead() {
        ArrayList result = new ArrayList();
        List<RelatedItem> next_read = this.next_read;
        if (next_read != null) {
            for (RelatedItem item : next_read) {
                ArticleCard article = item != null ? item.getArticle() : null;
                if (article != null) {
                    result.add(article);
                }
            }
        }
        return result;
    }

    /**
     * Filters the same way as getNextRead, but clears each card's section before adding it.
     */
    public final ArrayList getSameSubject() {
        ArrayList result = new ArrayList();
        List<RelatedItem> same_subject = this.same_subject;
        if (same_subject != null) {
            for (RelatedItem item : same_subject) {
                ArticleCard article = item != null ? item.getArticle() : null;
                if (article != null) {
                    // Clears the section on the shared ArticleCard objects, so an "EP. nn" label set
                    // by a series conversion does not appear in this list.
                    article.setSection(null);
                    result.add(article);
                }
            }
        }
        return result;
    }

    /**
     * Chooses the label by type. A series shows an episode count when it has related items,
     * in-depth and investigation items get fixed labels, ideas get the first matching idea tag,
     * and anything else falls back to the strapline. A series with 3 related items gives "SÉRIE •
     * 3 ÉPISODES", and one with none gives "SÉRIE".
     */
    public final String getLabel() {
        String strapline = this.strapline;
        HpItemType itemType = HpItemType.Companion.findByType(this.type);
        if (itemType == HpItemType.SERIE) {
            List<RelatedItem> related = this.related;
            if ((related != null ? related.size() : 0) > 0) {
                List<RelatedItem> related1 = this.related;
                Object[] args = Arrays.copyOf(new Object[]{Integer.valueOf(related1 != null ? related1.size() : 0)}, 1);
                return String.format(serieTitleFormat, args);
            }
            return serieLabel;
        }
        if (itemType == HpItemType.IN_DEPTH) {
            return dossierLabel;
        }
        if (itemType == HpItemType.INVESTIGATION) {
            return investigationLabel;
        }
        // The idea check compares the raw type with the IDEA key, unlike the findByType lookups
        // above, and does not depend on the list or category.
        if (StringUtils.isEqual(this.type, HpItemType.IDEA.getKey())) {
            List<TagRef> tags = this.tags;
            if (tags != null) {
                for (TagRef tagRef : tags) {
                    Long tagId = tagRef != null ? tagRef.getId() : null;
                    if (ApiArticle.ideaLabels.containsKey(tagId)) {
                        String value = (String) ApiArticle.ideaLabels.get(tagRef != null ? tagRef.getId() : null);
                        if (value != null) {
                            return value.toUpperCase(Locale.ROOT);
                        }
                        // Only the first tag present in ideaLabels is considered; a null label for
                        // it ends the search with null.
                        return null;
                    }
                }
            }
        }
        return strapline;
    }

    /**
     * Adds up the hash codes of the dates, id, public content, title, image and url, using 0 for
     * nulls. Because the parts are added, their order does not affect the result.
     */
    @Override
    public final int hashCode() {
        int result = this.updated_at != null ? this.updated_at.hashCode() : 0;
        result += this.created_at != null ? this.created_at.hashCode() : 0;
        result += Long.hashCode(this.id);
        String contentPublic = this.contents != null ? this.contents.getContentPublic() : null;
        result += contentPublic != null ? contentPublic.hashCode() : 0;
        String contentPublic1 = this.contents != null ? this.contents.getContentPublic() : null;
        result += contentPublic1 != null ? contentPublic1.hashCode() : 0;
        result += this.title != null ? this.title.hashCode() : 0;
        result += this.image != null ? this.image.hashCode() : 0;
        return result + (this.url != null ? this.url.hashCode() : 0);
    }

    /**
     * Returns the second summary entry if it has a title, else the first one if it has a title.
     */
    public final RelatedItem pickSummary() {
        Collection summary = this.summary;
        if (summary != null && !summary.isEmpty()) {
            if (this.summary.size() > 1) {
                RelatedItem second = this.summary.get(1);
                if (second != null) {
                    CharSequence text = second.getTitle();
                    if (text != null && text.length() > 0) {
                        return this.summary.get(1);
                    }
                }
            }
            RelatedItem first = this.summary.get(0);
            if (first != null) {
                CharSequence text = first.getTitle();
                if (text != null && text.length() > 0) {
                    return this.summary.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Returns a tag entry only when both title and url are non-empty, otherwise null.
     */
    public final TagItem toTagItem(String source, Integer position) {
        if (this.title != null && this.title.length() > 0) {
            if (this.url != null && this.url.length() > 0) {
                return new TagItem(this.title, this.url, null, this.id, source, position, null);
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when there are no tags. A tag list without usable ids gives
     * an empty list.
     */
    public final ArrayList getTagIds() {
        Collection tags = this.tags;
        if (tags != null && !tags.isEmpty()) {
            ArrayList ids = new ArrayList();
            for (TagRef tagRef : this.tags) {
                if ((tagRef != null ? tagRef.getId() : null) != null) {
                    ids.add(tagRef.getId());
                }
            }
            return ids;
        }
        return null;
    }

    /**
     * Only the first video counts. Its provider key is matched against the VideoProvider keys,
     * falling back to UNDEFINED. A video is returned only when its video id is non-empty;
     * otherwise the result is null.
     */
    public final ArticleVideo getVideo() {
        Collection videos = this.videos;
        ArticleVideo video = null;
        if (videos != null && !videos.isEmpty() && this.videos.get(0) != null) {
            VideoRef first = this.videos.get(0);
            String providerKey = first != null ? first.getProvider() : null;
            VideoProvider provider = VideoProvider.UNDEFINED;
            for (VideoProvider candidate : VideoProvider.values()) {
                if (StringUtils.isEqual(candidate.getKey(), providerKey)) {
                    provider = candidate;
                    break;
                }
            }
            if (provider != null) {
                VideoRef videoRef = this.videos.get(0);
                if (videoRef != null) {
                    String videoId = videoRef.getVideoId();
                    if (videoId != null && videoId.length() > 0) {
                        String requiredId = this.videos.get(0).getVideoId();
                        video = new ArticleVideo(Objects.requireNonNull(requiredId), provider);
                    }
                    return video;
                }
            }
            return video;
        }
        return video;
    }

    /**
     * Valid means a non-empty title, a positive id, object_type equal to "content" and a type
     * outside excludedTypes; an id of 0 or a "job_vacancy" type fails. As a side effect, a
     * playlist or video-style article whose excerpt TextUtils2.split returns as a single part gets
     * an empty excerpt. Callers therefore see the changed excerpt afterwards.
     */
    public final boolean isValid() {
        boolean isArticle = false;

        if (title != null && title.length() > 0 && id > 0L && StringUtils.isEqual(contentObjectType, object_type) && !CollectionUtils.contains(excludedTypes, type)) {
            isArticle = true;
        }

        if (excerpt != null && excerpt.length() > 0 && (StringUtils.isEqual(type, "playlist") || StringUtils.isEqual(style, "video"))) {
            if (excerpt != null && TextUtils2.split(excerpt, new String[]{"\\s+"}, 6).size() == 1) {
                excerpt = "";
            }
        }

        return isArticle;
    }

    /**
     * True only for idea-typed articles that are in the idea list or in category 9821 or 9822.
     * These are the same ids as the Opinion and Édito keys of ideaLabels.
     */
    public final boolean isIdea(String listName, Long categoryId) {
        return StringUtils.isEqual(type, HpItemType.IDEA.getKey())
                && (StringUtils.isEqual(listName, "idea_list")
                || categoryId != null && categoryId.longValue() == 9821L
                || categoryId != null && categoryId.longValue() == 9822L);
    }

    /**
     * Holds the full and public HTML bodies, which toArticle prefers to the flat content field
     * when they are non-empty.
     */
    public final class Contents {

        private String contentFull;

        private String contentPublic;

        public final String getContentFull() {
            return this.contentFull;
        }

        public final String getContentPublic() {
            return this.contentPublic;
        }
    }

    /**
     * Read through getFormatInfo, which ignores a format without a slug.
     */
    public final class Format {

        private String icn_url;

        private String name;

        private String slug;

        public final String getIcnUrl() {
            return this.icn_url;
        }

        public final String getName() {
            return this.name;
        }

        public final String getSlug() {
            return this.slug;
        }
    }
}
