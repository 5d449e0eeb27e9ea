/*
 * Turns an article's HTML into an ordered list of ArticleBlock objects. parseHtml parses the
 * markup with jsoup and takes the children of the first body element that findBodyElements finds.
 * It then sorts each of these top-level elements into blocks, passing images, lists, link boxes
 * and videos to the recursive helpers below. Each helper walks an element's subtree depth-first.
 * Most helpers return the first match in document order, while parseImages gathers every image.
 * The class keeps no state; errors caught in its try blocks are reported through Crashlytics when
 * that component is present, and otherwise the method returns null.
 */
package tech.talvodor.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

public final class ArticleParser {
    /**
     * Every method is static, so this single instance carries no state.
     */
    public static final ArticleParser INSTANCE = new ArticleParser();

    private ArticleParser() {
    }

    /**
     * Returns the direct children of the first body element met in a depth-first, pre-order walk.
     * Any other element tries its children in order and stops at the first subtree that yields a
     * non-empty list. A body with no children yields an empty list, so the search moves on to
     * later siblings; when no body is found the result is empty.
     */
    public static ArrayList findBodyElements(Element element) {
        ArrayList list = new ArrayList();
        if (StringUtils.equalsTag(element.tagName(), "body")) {
            int size = element.childrenSize();
            for (int i = 0; i < size; i++) {
                list.add(element.child(i));
            }
        } else {
            int size = element.childrenSize();
            for (int i = 0; i < size; i++) {
                Element it = element.child(i);
                ArrayList elements = findBodyElements(it);
                if (elements.size() > 0) {
                    list.addAll(elements);
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * Picks a URL for the first img with a non-empty src in a pre-order walk of the subtree,
     * refined by its srcset when present. An img whose src is empty gives null without searching
     * its own children, so the caller's loop moves on to the next sibling.
     */
    public static String findImageSrc(Element element, int minWidth) {
        String url = null;
        try {
            if (StringUtils.equalsTag(element.tagName(), "img")) {
                if (element.attr("src").length() > 0) {
                    url = element.attr("src");
                    if (element.attr("srcset").length() > 0) {
                        String srcset = element.attr("srcset");
                        // The TreeMap keeps widths in ascending order, so the walk below sees the
                        // narrowest candidate first; a repeated width overwrites the earlier URL.
                        Map map = new TreeMap();
                        for (Object srcsetEntry : TextUtils2.split(srcset, new String[]{","}, 6)) {
                            List items = TextUtils2.split(TextUtils2.trim((String) srcsetEntry).toString(), new String[]{" "}, 6);
                            // Only entries of exactly two space-separated parts whose descriptor
                            // ends in w count, so density descriptors such as 2x are ignored; a
                            // descriptor like 12abw fails parseInt and lands in the catch.
                            if (items.size() == 2 && StringChecks.endsWith((String) items.get(1), "w", false)) {
                                map.put(Integer.parseInt(TextUtils2.substringBefore((String) items.get(1), "w")), items.get(0));
                            }
                        }
                        // Walks the srcset widths in ascending order, keeping the last candidate not wider than minWidth.
                        Iterator widths = map.keySet().iterator();
                        int width = 0;

                        // Example: srcset "a.jpg 300w, b.jpg 600w, c.jpg 1200w" with minWidth 500
                        // takes a.jpg at 300 and stops at 600. With minWidth 2000 it ends on
                        // c.jpg. With minWidth 100 the loop breaks at once and the src attribute
                        // is kept.
                        while (widths.hasNext()) {
                            width = ((Number) widths.next()).intValue();
                            if (url == null) {
                                url = (String) map.get(width);
                            }

                            if (width > minWidth) {
                                break;
                            }

                            url = (String) map.get(width);
                        }
                    }

                    return url;
                } else {
                    return null;
                }
            } else {
                // Not an img: each child is tried in order, and the first non-null URL wins; null
                // when no child has one.
                int size = element.childrenSize();
                url = null;
                for (int i = 0; i < size; i++) {
                    Element child = element.child(i);
                    url = findImageSrc(child, minWidth);
                    if (url != null) {
                        break;
                    }

                }

                return url;
            }
        } catch (Exception error) {
            // After an error, such as a bad width number, the report is sent and the URL chosen so
            // far is returned, which may be the plain src; without the Crashlytics component the
            // result is null.
            FirebaseCrashlytics component = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (component != null) {

                CrashlyticsCore core = component.core;
                ErrorReporter.report(core, error, (ErrorHandler) core.o.b);
            } else {
                FailureLog.warn("FirebaseCrashlytics component is not present.");
                return null;
            }

            return url;
        }
    }

    /**
     * Builds a LIRE_AUSSI block from the first anchor with an href in a pre-order walk, using the
     * anchor's trimmed text as the title and its href value as the link. The result is null when
     * the subtree has no such anchor; anchors nested inside a matching one are never examined.
     */
    public static ArticleBlock findLinkBlock(Element element) {
        int i = 0;
        if (StringUtils.equalsTag(element.tagName(), "a") && element.hasAttr("href")) {
            String it = TextUtils2.trim(element.text()).toString();
            String href = element.attr("href");
            return new ArticleBlock(BlockType.LIRE_AUSSI, it, null,
                    href, null, null,
                    null, null, null, 496);
        } else {
            int size = element.childrenSize();
            ArticleBlock articleBlock = null;
            for (i = 0; i < size; i++) {
                Element child = element.child(i);
                articleBlock = findLinkBlock(child);
                if (articleBlock != null) {
                    break;
                }
            }
            return articleBlock;
        }
    }

    /**
     * Only a ul element itself is handled, and lists deeper in the tree are not searched. Each
     * direct li child with non-blank text adds its trimmed inner HTML. Blank items and non-li
     * children are skipped, and null is returned when no item remains.
     */
    public static ArticleBlock parseListBlock(Element element) {
        if (StringUtils.equalsTag(element.tagName(), "ul") && element.childrenSize() > 0) {
            List items = new ArrayList();
            int size = element.childrenSize();
            for (int i = 0; i < size; i++) {
                if (StringUtils.equalsTag(element.child(i).tagName(), "li")) {
                    if (TextUtils2.trim(element.child(i).text()).toString().length() > 0) {
                        String html = element.child(i).html();
                        // Drops a line break left just before a closing anchor tag, matched
                        // exactly as written with its single space.
                        String content = StringChecks.replace(TextUtils2.trim(html).toString(), "<br> </a>", "</a>");
                        items.add(content);
                    }
                }
            }
            if (items.size() > 0) {
                return new ArticleBlock(BlockType.LIST, null, null,
                        null, null, null,
                        items, null, null, 446);
            }
        }
        return null;
    }

    /**
     * Collects an IMAGE block for every img with a src attribute in the subtree, in document
     * order. Each block carries a full-size URL and a mobile URL taken from the srcset candidate
     * up to 500 wide. It also holds the parent link, if any, a name and the declared size.
     */
    public static ArrayList parseImages(Element element) {
        ArrayList blocks = new ArrayList();
        boolean isImage = StringUtils.equalsTag(element.tagName(), "img");
        int i = 0;
        if (isImage && element.hasAttr("src")) {
            Integer height = null;
            Integer width = null;
            // Width and height are read only when both attributes exist. A non-numeric value stops
            // parsing, so width may be set while height stays null, and the error is reported.
            if (element.hasAttr("width") && element.hasAttr("height")) {
                height = null;
                try {
                    String widthAttr = element.attr("width");
                    width = Integer.parseInt(widthAttr);
                    String heightAttr = element.attr("height");
                    height = Integer.parseInt(heightAttr);
                } catch (Exception exception) {
                    FirebaseCrashlytics component = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                    if (component != null) {

                        CrashlyticsCore core = component.core;
                        ErrorReporter.report(core, exception, (ErrorHandler) core.o.b);
                    } else {
                        FailureLog.warn("FirebaseCrashlytics component is not present.");
                        // Without Crashlytics this whole call gives null instead of a list.
                        return null;
                    }
                }
            }
            String originalSrc = element.attr("src");
            // Images declared wider than 2000 use the widest srcset candidate up to 2000. For
            // example, width 2400 with candidates at 1000w and 2048w picks the 1000w URL. Unknown
            // or smaller widths keep src.
            String src = (width == null || width <= 2000) ? originalSrc : findImageSrc(element, 2000);
            String mobileSrc = findImageSrc(element, 500);
            // findImageSrc yields null for an empty src or after an error; the mobile URL then
            // falls back to src.
            String webLink = mobileSrc == null ? src : mobileSrc;
            String href = null;
            // A parent anchor's link is kept only when it is non-empty and does not end in .jpeg,
            // .jpg or .png.
            if (StringUtils.equalsTag(element.parent().tagName(), "a") &&
                    element.parent().attr("href").length() > 0 &&
                    !StringChecks.endsWith(element.parent().attr("href"), ".jpeg", false) &&
                    !StringChecks.endsWith(element.parent().attr("href"), ".jpg", false) &&
                    !StringChecks.endsWith(element.parent().attr("href"), ".png", false)) {
                href = element.parent().attr("href");
            }
            String imageUrl = ContentHelper.absoluteUrl(src);
            String mobileUrl = ContentHelper.absoluteUrl(webLink);
            String linkUrl = ContentHelper.absoluteUrl(href);
            String name = TextUtils2.trim(element.text()).toString();
            if (name.length() == 0 && element.hasAttr("alt")) {
                name = element.attr("alt");
            }

            // requireNonNull throws when absoluteUrl gives null for the mobile URL. That exception
            // is outside this method's try and reaches the catch in parseHtml.
            Media media = new Media(null, imageUrl, Objects.requireNonNull(mobileUrl), name, width, height);
            blocks.add(new ArticleBlock(BlockType.IMAGE, null, media,
                    linkUrl, null, null, null,
                    null, null, 496));
        } else {
            // Not an image with src: every child is searched, and all of their blocks are appended
            // in order.
            int childrenSize = element.childrenSize();
            while (i < childrenSize) {
                Element child = element.child(i);
                ArrayList childImages = parseImages(child);
                blocks.addAll(childImages);
                i++;
            }
        }
        return blocks;
    }

    /**
     * Returns a LIRE_AUSSI block for the first anchor with an href in a pre-order walk, or null.
     * The title comes from the first element with class sc-title in the anchor, the anchor itself
     * included. When that element is missing or blank, the anchor's whole trimmed text is used
     * instead.
     */
    public static ArticleBlock parseReadMoreBlock(Element element) {
        int i = 0;
        if (StringUtils.equalsTag(element.tagName(), "a") && element.hasAttr("href")) {
            String href = element.attr("href");
            String title = "";
            Validate.notEmpty("sc-title");

            Elements elements = Collector.collect(new Evaluator.Class("sc-title"), element);
            if (!elements.isEmpty()) {
                title = TextUtils2.trim(elements.get(0).text()).toString();
            }

            if (title.length() == 0) {
                title = TextUtils2.trim(element.text()).toString();
            }

            return new ArticleBlock(BlockType.LIRE_AUSSI, title, null, href, null, null, null, null, null, 496);
        } else {
            int size = element.childrenSize();
            ArticleBlock articleBlock = null;
            for (i = 0; i < size; i++) {
                Element child = element.child(i);
                articleBlock = parseReadMoreBlock(child);
                if (articleBlock != null) {
                    break;
                }
            }
            return articleBlock;
        }
    }

    /**
     * True when the element or any descendant is an iframe; the walk stops at the first one found.
     */
    public static boolean containsIframe(Element element) {
        if (!StringUtils.equalsTag(element.tagName(), "iframe")) {
            int size = element.childrenSize();
            for (int i = 0; i < size; i++) {
                Element child = element.child(i);
                if (containsIframe(child)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the video id from the first iframe, in pre-order, whose src starts with the YouTube
     * embed prefix. The id is the text after the prefix, cut at ?feature=oembed, so
     * .../embed/abc?feature=oembed gives abc. An empty id or any other element makes the search
     * continue into the children. The result is null or empty when nothing matches.
     */
    public static String findYoutubeSrc(Element element) {
        String videoId;
        if (StringUtils.equalsTag(element.tagName(), "iframe") && element.hasAttr("src")) {
            videoId = element.attr("src");
            if (StringChecks.startsWith(videoId, "https://www.youtube.com/embed/", false)) {
                String src = element.attr("src");
                String substringAfter = TextUtils2.substringAfter(src, "https://www.youtube.com/embed/");
                videoId = TextUtils2.substringBefore(substringAfter, "?feature=oembed");
            } else {
                videoId = null;
            }
        } else {
            videoId = null;
        }
        if (videoId == null || videoId.length() <= 0) {
            int size = element.childrenSize();
            for (int i = 0; i < size; i++) {
                Element child = element.child(i);
                videoId = findYoutubeSrc(child);
                if (videoId != null && videoId.length() > 0) {
                    break;
                }
            }
        }
        return videoId;
    }

    /**
     * Returns the article's blocks in document order. If an exception is reported, it returns the
     * blocks gathered so far, or null when Crashlytics is missing. Each top-level element goes
     * through the first branch that matches it, so the order of the checks decides how markup that
     * fits several branches is shown.
     */
    public static ArrayList parseHtml(String html) {
        ArrayList items = new ArrayList();
        try {
            Document document = Jsoup.parse(html);

            // A tag's index in this list plus one gives the header level: h2 sits at index 1, so
            // its level is 2.
            ArrayList headers = ListHelpers.fromArray(new String[]{"h1", "h2", "h3", "h4", "h5", "h6", "h7"});

            // Only the children of the first body are classified here; their descendants are
            // handled inside the branches.
            Iterator iterator = findBodyElements(document).iterator();

            while (iterator.hasNext()) {
                Element element = (Element) iterator.next();

                Tag typeEnumItem = element.tag();

                ArrayList tempBlocks = new ArrayList();

                // A figure carrying both an attachment_ id and a caption-attachment- description
                // is read as images. If it holds no img with src, tempBlocks stays empty and the
                // figure falls through to the checks below.
                if (StringUtils.equalsTag(typeEnumItem.getName(), "figure") && element.hasAttr("id") && StringChecks.startsWith(element.attr("id"), "attachment_", false) && element.hasAttr("aria-describedby") && StringChecks.startsWith(element.attr("aria-describedby"), "caption-attachment-", false)) {
                    tempBlocks.addAll(parseImages(element));
                }

                if (!tempBlocks.isEmpty()) {
                    items.addAll(tempBlocks);
                } else if (StringUtils.equalsTag(typeEnumItem.getName(), "blockquote") && StringUtils.equalsTag(element.attr("class"), "instagram-media")) {
                    // Concatenating the element gives its outer HTML, and the embed script tag is
                    // appended after it.
                    String outerHtml = element + "<p><script async src=\"https://www.instagram.com/embed.js\" charset=\"utf-8\"></script></p>";
                    BlockType webviewBlockType = BlockType.WEBVIEW;
                    items.add(new ArticleBlock(webviewBlockType, null, null, null, outerHtml, null, null, null, null, 494));
                } else if (StringUtils.equalsTag(typeEnumItem.getName(), "blockquote") && StringUtils.equalsTag(element.attr("class"), "twitter-tweet")) {
                    String outerHtml = element + "<p><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script></p>";
                    BlockType webviewBlockType = BlockType.WEBVIEW;
                    items.add(new ArticleBlock(webviewBlockType, null, null, null, outerHtml, null, null, null, null, 494));
                } else if (StringUtils.equalsTag(typeEnumItem.getName(), "div") && StringUtils.equalsTag(element.attr("id"), "external-resources")) {
                    BlockType webviewBlockType = BlockType.WEBVIEW;
                    String outerHtml = element.outerHtml();
                    items.add(new ArticleBlock(webviewBlockType, null, null, null, outerHtml, null, null, null, null, 494));
                } else if (StringUtils.equalsTag(typeEnumItem.getName(), "div") && StringUtils.equalsTag(element.attr("class"), "sifija-embed")) {
                    if (StringUtils.equalsTag(element.attr("data-embed"), "image")) {
                        ArrayList occurrences = parseImages(element);
                        String caption = TextUtils2.trim(element.text()).toString();
                        // With no image or several images, the embed text is not used as a
                        // caption.
                        if (occurrences.size() == 1) {
                            Media media = ((ArticleBlock) occurrences.get(0)).media();
                            if (media != null) {
                                // A lone image whose own caption is empty takes the embed's text.
                                String legend = media.getCaption();
                                if (legend != null && legend.length() == 0) {
                                    Media target = ((ArticleBlock) occurrences.get(0)).media();
                                    if (target != null) {
                                        target.setCaption(caption);
                                    }
                                }
                            }
                        }
                        items.addAll(occurrences);
                    } else if (StringUtils.equalsTag(element.attr("data-embed"), "youtube") && element.hasAttr("data-link-url")) {
                        Uri uri;
                        try {
                            // The v query parameter covers watch links, so ...watch?v=abc&t=5
                            // gives abc. Embed and shorts links have no v and fall through to the
                            // prefix checks.
                            uri = Uri.parse(element.attr("data-link-url"));
                        } catch (Exception parseError) {
                            // A parse failure is logged and treated as no URI. Without
                            // Crashlytics, the thrown NullPointerException reaches the outer
                            // catch, which then returns null.
                            FirebaseCrashlytics component = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                            if (component != null) {
                                CrashlyticsCore core = component.core;
                                ((ErrorHandler) core.o.b).submit(new LogExceptionTask(core, parseError));
                                uri = null;
                            } else {
                                throw new NullPointerException("FirebaseCrashlytics component is not present.");
                            }
                        }
                        String queryParameter = uri != null ? uri.getQueryParameter("v") : null;
                        if (queryParameter != null && queryParameter.length() > 0) {
                            items.add(new ArticleBlock(BlockType.YOUTUBE, null, null, null, beforeQuery(uri.getQueryParameter("v")), null, null, null, null, 494));
                        } else if (StringChecks.startsWith(element.attr("data-link-url"), "https://www.youtube.com/embed/", false)
                                && StringChecks.endsWith(element.attr("data-link-url"), "?feature=oembed", false)) {
                            String videoId = beforeQuery(TextUtils2.substringBefore(TextUtils2.substringAfter(element.attr("data-link-url"), "https://www.youtube.com/embed/"), "?feature=oembed"));
                            items.add(new ArticleBlock(BlockType.YOUTUBE, null, null, null, videoId, null, null, null, null, 494));
                        } else if (StringChecks.startsWith(element.attr("data-link-url"), "https://www.youtube.com/embed/", false)
                                && !TextUtils2.contains(element.attr("data-link-url"), "?", false)
                                && !TextUtils2.contains(element.attr("data-link-url"), "&", false)) {
                            String videoId = beforeQuery(TextUtils2.substringAfter(element.attr("data-link-url"), "https://www.youtube.com/embed/"));
                            items.add(new ArticleBlock(BlockType.YOUTUBE, null, null, null, videoId, null, null, null, null, 494));
                        } else if (StringChecks.startsWith(element.attr("data-link-url"), "https://youtube.com/shorts/", false)) {
                            String videoId = beforeQuery(TextUtils2.substringAfter(element.attr("data-link-url"), "https://youtube.com/shorts/"));
                            items.add(new ArticleBlock(BlockType.YOUTUBE, null, null, null, videoId, null, null, null, null, 494));
                        } else if (StringChecks.startsWith(element.attr("data-link-url"), "https://www.youtube.com/shorts/", false)) {
                            String videoId = beforeQuery(TextUtils2.substringAfter(element.attr("data-link-url"), "https://www.youtube.com/shorts/"));
                            items.add(new ArticleBlock(BlockType.YOUTUBE, null, null, null, videoId, null, null, null, null, 494));
                        } else {
                            items.add(new ArticleBlock(BlockType.WEBVIEW, null, null, null, element.html(), null, null, null, null, 494));
                        }
                    } else if (StringUtils.equalsTag(element.attr("data-embed"), "dailymotion") && element.hasAttr("data-link-url")
                            && StringChecks.startsWith(element.attr("data-link-url"), "https://www.dailymotion.com/video/", false)) {
                        // Dailymotion ids keep everything after the prefix, query included,
                        // because beforeQuery is not applied here.
                        String videoId = TextUtils2.substringAfter(element.attr("data-link-url"), "https://www.dailymotion.com/video/");
                        items.add(new ArticleBlock(BlockType.DAILYMOTION, null, null, null, videoId, null, null, null, null, 494));
                    } else if (StringUtils.equalsTag(element.attr("data-embed"), "twitter")) {
                        items.add(new ArticleBlock(BlockType.WEBVIEW, null, null, null, element.html(), null, null, null, null, 494));
                    } else if (StringUtils.equalsTag(element.attr("data-embed"), "instagram")) {
                        // Protocol-relative script sources do not load in the web view, so force https.
                        String embedHtml = StringChecks.replace(element.html(), "src=\"//platform.instagram.com/en_US/embeds.js\"",
                                "src=\"https://platform.instagram.com/en_US/embeds.js\"");
                        items.add(new ArticleBlock(BlockType.WEBVIEW, null, null, null, embedHtml, null, null, null, null, 494));
                    } else if ((StringUtils.equalsTag(element.attr("data-embed"), "scribd") || StringUtils.equalsTag(element.attr("data-embed"), "placeholder"))
                            && element.attr("data-link-url").length() > 0) {
                        items.add(new ArticleBlock(BlockType.PLACEHOLDER, element.text(), null, element.attr("data-link-url"), null, null, null, null, null, 500));
                    } else {
                        items.add(new ArticleBlock(BlockType.WEBVIEW, null, null, null, element.html(), null, null, null, null, 494));
                    }
                } else if (TextUtils2.trim(element.text()).toString().length() > 0) {
                    if (StringUtils.equalsTag(typeEnumItem.getName(), "p")) {
                        BlockType paragraphBlockType = BlockType.PARAGRAPH;
                        String html2 = element.html();
                        items.add(new ArticleBlock(paragraphBlockType, html2, null, null, null, null, null, null, null, 508));
                    } else if (headers.contains(typeEnumItem.getName())) {
                        BlockType headerBlockType = BlockType.HEADER;
                        Integer level = headers.indexOf(typeEnumItem.getName()) + 1;
                        items.add(new ArticleBlock(headerBlockType, element.text(), null, null, null, level, null, null, null, 476));
                    } else if (StringUtils.equalsTag(typeEnumItem.getName(), "div")) {
                        // sc-lire-aussi takes its first anchor's text as the title, and
                        // sc-read-more prefers an sc-title child. Either one adds nothing when no
                        // anchor with an href exists.
                        if (StringUtils.equalsTag(element.attr("class"), "sc-lire-aussi")) {
                            ArticleBlock boosterBlock = findLinkBlock(element);
                            if (boosterBlock != null) {
                                items.add(boosterBlock);
                            }
                        } else if (StringUtils.equalsTag(element.attr("class"), "sc-read-more")) {
                            ArticleBlock readmoreBoosterBlock = parseReadMoreBlock(element);
                            if (readmoreBoosterBlock != null) {
                                items.add(readmoreBoosterBlock);
                            }
                        } else if (!StringUtils.equalsTag(element.attr("class"), "paragraphe") && !StringUtils.equalsTag(element.attr("class"), "ABgcGb vmod")) {
                            BlockType webviewBlockType = BlockType.WEBVIEW;
                            String outerHtml = element.html();
                            items.add(new ArticleBlock(webviewBlockType, null, null, null, outerHtml, null, null, null, null, 494));
                        } else {
                            BlockType paragraphBlockType = BlockType.PARAGRAPH;
                            String html2 = element.html();
                            items.add(new ArticleBlock(paragraphBlockType, html2, null, null, null, null, null, null, null, 508));
                        }
                    } else if (StringUtils.equalsTag(typeEnumItem.getName(), "blockquote")) {
                        BlockType quoteBlockType = BlockType.QUOTE;
                        String trim = TextUtils2.trim(element.text()).toString();
                        // Quotes keep only the trimmed plain text, so any markup inside is
                        // dropped.
                        items.add(new ArticleBlock(quoteBlockType, trim, null, null, null, null, null, null, null, 508));
                    } else if (StringUtils.equalsTag(typeEnumItem.getName(), "ul")) {
                        // A ul whose li items are all blank adds no block.
                        ArticleBlock listBlock = parseListBlock(element);
                        if (listBlock != null) {
                            items.add(listBlock);
                        }
                    } else {
                        // Other tags with text, such as ol or table, become web views of their
                        // inner HTML.
                        BlockType webviewBlockType = BlockType.WEBVIEW;
                        String outerHtml = element.html();
                        items.add(new ArticleBlock(webviewBlockType, null, null, null, outerHtml, null, null, null, null, 494));
                    }
                } else {
                    // Elements without visible text are tried as images first, then skipped if hr,
                    // then as a YouTube iframe, then as any iframe. Anything else, such as an
                    // empty paragraph, adds no block.
                    ArrayList occurrences = parseImages(element);
                    if (occurrences.size() > 0) {
                        items.addAll(occurrences);
                    } else {
                        if (StringUtils.equalsTag(typeEnumItem.getName(), "hr")) {
                            continue;
                        }
                        String src = findYoutubeSrc(element);
                        BlockType type = BlockType.YOUTUBE;
                        BlockType webviewBlockType = BlockType.WEBVIEW;
                        if (src != null && src.length() > 0) {
                            // beforeQuery strips everything from the first ?, so abc?rel=0 becomes
                            // abc.
                            items.add(new ArticleBlock(type, null, null, null, beforeQuery(src), null, null, null, null, 494));
                        } else if (containsIframe(element)) {
                            items.add(new ArticleBlock(webviewBlockType, null, null, null, element.html(), null, null, null, null, 494));
                        }
                    }
                }
            }
            return items;
        } catch (Exception error) {
            // Any exception ends the walk. After the report, the blocks built before the failing
            // element are returned.
            FirebaseCrashlytics component = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (component != null) {
                CrashlyticsCore core = component.core;
                ErrorReporter.report(core, error, (ErrorHandler) core.o.b);
            } else {
                FailureLog.warn("FirebaseCrashlytics component is not present.");
                return null;
            }
            return items;
        }
    }

    /**
     * Cuts the string at its first '?', when that '?' is not the first character.
     */
    public static String beforeQuery(String s) {
        int index;
        if (s != null) {
            index = TextUtils2.indexOf(s, "?", 0, false, 6);
        } else {
            index = -1;
        }
        // Null input gives -1 and returns null, and a ? at position 0 also leaves the string
        // whole. For example, abc?t=5 returns abc, while ?x stays ?x.
        if (index > 0) {
            if (s != null) {
                return s.substring(0, index);
            }
            s = null;
        }
        return s;
    }
}
