/*
 * Turns one article from a JSON-shaped API response into the app's `Article`, `ArticleBase` and
 * `HpItem` models, or into null when the title or id fails validation. The computed properties
 * pick the video, merge the authors, collect related items and estimate reading time.
 * `parseContent` walks the article HTML with Jsoup and turns each top-level body element into a
 * typed `ArticleBodyItem`, such as a paragraph, header, image, list, quote, embed or webview
 * snippet. The recursive helpers below it search an element's subtree depth-first and return the
 * first match, or every image found.
 */
package com.obvizo.article.data.model.helpers

import android.net.Uri
import android.text.Html

import com.obvizo.article.data.model.Article
import com.obvizo.article.data.model.ArticleBase
import com.obvizo.article.data.model.ArticleBodyItem
import com.obvizo.article.data.model.Author
import com.obvizo.article.data.model.HpItem
import com.obvizo.article.data.model.Video
import com.obvizo.article.data.model.enums.ArticleBodyItemType
import com.obvizo.article.data.model.enums.ArticleLayoutType
import com.obvizo.article.data.model.enums.ArticleStyleType
import com.obvizo.article.data.model.enums.HpItemType
import com.obvizo.article.data.model.enums.VideoProvider
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.model.Image
import com.obvizo.base.utils.UtilsBase

import java.util.TreeMap

import kotlin.math.roundToInt

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Constructor parameters mirror response keys one-to-one. `excerpt` is the only `var` because
 * `isValid` may rewrite it. The JVM-visible getter of `video` is named `getVideo_2`.
 */
class ArticleResponse(
    val id: Long,
    val slug: String,
    val url: String?,
    val created_at: String?,
    val updated_at: String?,
    val title: String?,
    val restriction_pictogram: Boolean,
    val content_status_open: Boolean,
    val content_public: String?,
    val content_full: String?,
    val content_bottom: ContentBottomResponse?,
    val style: String?,
    val strapline: String?,
    val image: ImageResponse?,
    val content_view_image: ImageResponse?,
    var excerpt: String?,
    val type: String?,
    val layout : String?,
    @get:JvmName("getVideo_2")
    val video: OldVideoResponse?,
    val videos: List<VideoResponse?>?,
    val author: AuthorResponse?,
    val authors: List<AuthorResponse?>?,
    val collectif: AuthorResponse?,
    val analytics: ArticleAnalyticsResponse?,
    val related: List<ArticleBaseResponse?>?
) {

    /**
     * Builds a fresh `Article` on every read. The `isValid` check runs before `excerpt` is passed,
     * so any blanking it does is already applied. The first image argument prefers
     * `content_view_image` and the second prefers `image`, and each falls back to the other.
     */
    val article: Article?
        get() {
            if (isValid) {
                // `title!!` cannot throw here, because `isValid` has already required a non-null,
                // non-empty title.
                return Article(
                        id,
                        slug,
                        title!!,
                        excerpt,
                        url,
                        UtilsBase.getTimestamp(created_at),
                        UtilsBase.getTimestamp(updated_at),
                        readingTime,
                        restriction_pictogram,
                        content_status_open,
                        parseContent(content_public),
                        parseContent(content_full),
                        content_bottom?.public,
                        ArticleStyleType.Companion.findByType(style),
                        ArticleLayoutType.getLayoutType(layout),
                        strapline,
                        content_view_image?.image ?: image?.image,
                        image?.image ?: content_view_image?.image,
                        authorsList,
                        collectif?.author,
                        articleVideo,
                        analytics?.innerArticleAnalyticsResponse?.event_parameters_content,
                    relatedArticles
                )
            }
            return null
        }

    /**
     * Lighter card model. The excerpt is kept only when `type` maps to `HEADLINE` or when the
     * caller forces it. The last argument is true when `articleVideo` resolves to a video.
     */
    fun getArticleBase(forceAddSubtitle : Boolean = false): ArticleBase? {
        if (isValid) {
            return ArticleBase(id,
                    title!!,
                    if (HpItemType.getType(type) == HpItemType.HEADLINE || forceAddSubtitle) excerpt else null,
                    image?.image ?: content_view_image?.image,
                    strapline,
                    UtilsBase.getTimestamp(created_at),
                    restriction_pictogram,
                    content_status_open,
                    ArticleStyleType.Companion.findByType(style),
                    articleVideo != null)
        }
        return null
    }

    /**
     * Only the first entry of `videos` is considered. It is used when its provider string maps to
     * a known `VideoProvider` and its id is non-empty. Otherwise the older single `video` object
     * is tried.
     */
    private val articleVideo: Video?
        get() {
            var video: Video? = null
            videos?.let { videos ->
                if (videos.isNotEmpty() && videos[0] != null) {
                    val provider = VideoProvider.getType(videos[0]?.provider)
                    if (provider != null && videos[0]?.id != null && videos[0]?.id!!.isNotEmpty()) {
                        video = Video(videos[0]!!.id!!, provider)
                    }
                }
            }
            // `this.video` refers to the constructor property, not the local `video`. Its
            // `slug_provider` is always treated as a Dailymotion id.
            if (video == null && this.video != null && this.video.slug_provider != null && this.video.slug_provider.isNotEmpty()) {
                video = Video(this.video.slug_provider, VideoProvider.DAILYMOTION)
            }
            return video
        }

    /**
     * Returns null exactly when `getArticleBase()` does, that is, when `isValid` fails. The
     * excerpt rule for headlines therefore applies here too.
     */
    val hpItem: HpItem?
        get() {
            val articleBase = getArticleBase()
            return if (articleBase != null) {
                HpItem(
                        HpItemType.getType(type), articleBase,
                        null,
                        null
                )
            } else null
        }

    /**
     * Validity needs a non-null, non-empty title and a positive id. Reading this property is not
     * side-effect free: on every access it may overwrite `excerpt`.
     */
    private val isValid: Boolean
        get() {
            val isValid = title != null
                    && title.isNotEmpty()
                    && id > 0
            // single-word excerpts of playlists and videos are dropped
            if (excerpt != null && excerpt!!.isNotEmpty() && (type == "playlist" || style == "video") && excerpt?.split("\\s+".toRegex())?.size == 1) {
                // The excerpt is split on whitespace runs. "Replay" gives one token and is
                // blanked, while "Full replay" gives two and is kept.
                excerpt = ""
            }
            return isValid
        }

    /**
     * Merges the authors in first-seen order and uses `contains`, so duplicates are judged by
     * `Author` equality. Null entries and entries whose `author` mapping is null are skipped.
     */
    private val authorsList: List<Author>
        get() {
            val authorsList = arrayListOf<Author>()
            authors?.let {
                for (authorResponse in it) {
                    val responseAuthor = authorResponse?.author
                    if (responseAuthor != null && !authorsList.contains(responseAuthor)) {
                        authorsList.add(responseAuthor)
                    }
                }
            }
            // The singular `author` is appended last, and only if the `authors` list did not
            // already yield an equal one.
            val author = this.author?.author
            if (author != null && !authorsList.contains(author)) {
                authorsList.add(author)
            }
            return authorsList
        }

    /**
     * Keeps the order of `related` and drops null responses and any whose `articleBase` is null,
     * for example an invalid related item.
     */
    private val relatedArticles: List<ArticleBase>
        get() {
            val articles = ArrayList<ArticleBase>()
            related?.let {
                for (articleBaseResponse in it) {
                    val articleBase = articleBaseResponse?.articleBase
                    if (articleBase != null) {
                        articles.add(articleBase)
                    }
                }
            }
            return articles
        }

    /**
     * Strips the tags from `content_full` with `Html.fromHtml` and counts the whitespace-separated
     * tokens. Stays 0 when there is no content or the configured speed is not positive.
     */
    private val readingTime: Int
        get() {
            var readingTime = 0
            if (content_full != null && content_full.isNotEmpty()) {
                val content = Html.fromHtml(content_full).toString()
                val words = content.split("\\s+".toRegex())
                val wordCount = words.size
                if (wordCount > 0 && CommonsBase.configuration.readingSpeed > 0) {
                    // Rounds to the nearest integer. 1000 words at speed 250 gives 4, and 1130
                    // words gives 4.52, which rounds to 5.
                    readingTime = (wordCount.toFloat() / CommonsBase.configuration.readingSpeed).roundToInt()
                }
            }
            return readingTime
        }

    /**
     * Classifies each top-level body element in a fixed priority order. First come attachment
     * figures with images, then specific blockquote classes, the external-resources div and
     * `sifija-embed` divs. Elements with visible text are then sorted by tag, and textless
     * elements are tried as images, iframes or skipped. Any exception is handed to
     * `UtilsBase.handleException`, and the items collected before it are still returned.
     */
    private fun parseContent(content: String?): List<ArticleBodyItem> {
        val articleBodyItems: MutableList<ArticleBodyItem> = ArrayList()
        try {
            val document = Jsoup.parse(content)
            // Yields the direct children of the `<body>` element, so nested markup is handled
            // inside each branch, not flattened.
            val items = getChildBodyElements(document)
            // A header's `level` is its index here plus one: `h2` gives 2.
            val tags = arrayListOf("h1", "h2", "h3", "h4", "h5", "h6", "h7")
            for (elt in items) {
                val listItems: ArrayList<ArticleBodyItem> = ArrayList()

                // A figure counts as an attachment only when both its id prefix and its
                // `aria-describedby` prefix match. Every `img` inside it becomes an IMAGE item.
                if (elt.tagName() == "figure" && elt.hasAttr("id") && elt.attr("id").startsWith("attachment_")) {
                    if (elt.hasAttr("aria-describedby") && elt.attr("aria-describedby").startsWith("caption-attachment-")) {
                        listItems.addAll(getPossiblyAllImages(elt))
                    }
                }

                // If an attachment figure produced no images, `listItems` is empty and the element
                // falls through to the ordinary branches below. The `class` comparisons need the
                // whole attribute to be equal, so an extra class prevents a match.
                if (listItems.isNotEmpty()) articleBodyItems.addAll(listItems)
                else if (elt.tagName() == "blockquote" && elt.attr("class") == "instagram-media") {
                    // The blockquote markup is kept whole and the provider's embed script is
                    // appended, so the webview snippet carries everything it loads.
                    articleBodyItems.add(ArticleBodyItem(ArticleBodyItemType.WEBVIEW, null, null, null, elt.toString() + "<p><script async src=\"https://www.instagram.com/embed.js\" charset=\"utf-8\"></script></p>"))
                } else if (elt.tagName() == "blockquote" && elt.attr("class") == "twitter-tweet") {
                    articleBodyItems.add(ArticleBodyItem(ArticleBodyItemType.WEBVIEW, null, null, null, elt.toString() + "<p><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script></p>"))
                }
                else if (elt.tagName() == "div" && elt.attr("id") == "external-resources") {
                    // The whole element is kept, including its own tag (`toString()`), unlike most
                    // webview branches, which use the inner `html()`.
                    articleBodyItems.add(
                        ArticleBodyItem(
                            ArticleBodyItemType.WEBVIEW,
                            null, null, null,
                            elt.toString()
                        )
                    )
                }
                else if (elt.tagName() == "div" && elt.attr("class") == "sifija-embed") {
                    // The `data-embed` value picks the handler. Values not listed below end in the
                    // final WEBVIEW fallback.
                    if (elt.attr("data-embed") == "image") {
                        val imageItems = getPossiblyAllImages(elt)
                        val legendText = elt.text().trim()
                        // The element's trimmed text becomes the caption only when there is
                        // exactly one image and its legend is an empty string rather than null.
                        if (imageItems.size == 1 && imageItems[0].image?.legend?.isEmpty() == true) {
                            imageItems[0].image?.legend = legendText
                        }
                        articleBodyItems.addAll(imageItems)
                    }
                    else if (elt.attr("data-embed") == "youtube" && elt.hasAttr("data-link-url")) {
                        // If parsing throws, `uri` stays null and the embed-path checks below are
                        // tried instead.
                        var uri: Uri? = null
                        try {
                            uri = Uri.parse(elt.attr("data-link-url"))
                        }
                        catch (exception: Exception) {
                            UtilsBase.handleException(exception)
                        }

                        // A watch link such as `...watch?v=abc` yields the id `abc` through the
                        // `v` query parameter.
                        if (uri != null && uri.getQueryParameter("v") != null && uri.getQueryParameter("v")!!.isNotEmpty()) {
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.YOUTUBE,
                                    null, null, null,
                                    uri.getQueryParameter("v")
                                )
                            )
                        }
                        else if (elt.attr("data-link-url").startsWith("https://www.youtube.com/embed/") && elt.attr("data-link-url").endsWith("?feature=oembed")) {
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.YOUTUBE,
                                    null, null, null,
                                    elt.attr("data-link-url").removePrefix("https://www.youtube.com/embed/").removeSuffix("?feature=oembed")
                                )
                            )
                        }
                        else if (elt.attr("data-link-url").startsWith("https://www.youtube.com/embed/") && !elt.attr("data-link-url").contains("?") && !elt.attr("data-link-url").contains("&")) {
                            // Accepts a bare embed path with no query characters, so
                            // `.../embed/abc` yields `abc`. Embed URLs with other queries go to
                            // the webview fallback.
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.YOUTUBE,
                                    null, null, null,
                                    elt.attr("data-link-url").removePrefix("https://www.youtube.com/embed/")
                                )
                            )
                        }
                        else {
                            // A YouTube embed whose URL fits none of the forms above is rendered
                            // as raw inner HTML.
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.WEBVIEW,
                                    null, null, null,
                                    elt.html()
                                )
                            )
                        }
                    }
                    else if (elt.attr("data-embed") == "dailymotion" &&  elt.hasAttr("data-link-url") && elt.attr("data-link-url").startsWith("https://www.dailymotion.com/video/")) {
                        // Everything after the `/video/` prefix becomes the Dailymotion id,
                        // including any query string it carries.
                        articleBodyItems.add(
                            ArticleBodyItem(
                                ArticleBodyItemType.DAILYMOTION,
                                null, null, null,
                                elt.attr("data-link-url").removePrefix("https://www.dailymotion.com/video/")
                            )
                        )
                    }
                    else if (elt.attr("data-embed") == "twitter") {
                        articleBodyItems.add(
                            ArticleBodyItem(
                                ArticleBodyItemType.WEBVIEW,
                                null, null, null,
                                elt.html()
                            )
                        )
                    }
                    else if (elt.attr("data-embed") == "instagram") {
                        // The protocol-relative script source is rewritten to an absolute `https`
                        // one before the HTML goes into the webview.
                        articleBodyItems.add(
                                ArticleBodyItem(
                                        ArticleBodyItemType.WEBVIEW,
                                        null, null, null,
                                        elt.html().replace("src=\"//platform.instagram.com/en_US/embeds.js\"", "src=\"https://platform.instagram.com/en_US/embeds.js\"")
                                )
                        )
                    }
                    else if ((elt.attr("data-embed") == "scribd" || elt.attr("data-embed") == "placeholder") && elt.attr("data-link-url").isNotEmpty()) {
                        // Needs a non-empty `data-link-url`. A scribd or placeholder embed without
                        // one falls to the WEBVIEW branch below.
                        articleBodyItems.add(
                                ArticleBodyItem(
                                        ArticleBodyItemType.PLACEHOLDER,
                                        elt.text(),
                                        url = elt.attr("data-link-url")
                                )
                        )
                    }
                    else {
                        articleBodyItems.add(
                            ArticleBodyItem(
                                ArticleBodyItemType.WEBVIEW,
                                null, null, null,
                                elt.html()
                            )
                        )
                    }
                }
                else if (elt.text().trim().isNotEmpty()) {
                    // Paragraphs keep their inner HTML, so inline markup such as links survives.
                    // Headers keep plain text only.
                    if (elt.tagName() == "p") {
                        articleBodyItems.add(
                            ArticleBodyItem(
                                ArticleBodyItemType.PARAGRAPH,
                                elt.html()
                            )
                        )
                    }
                    else if (tags.contains(elt.tagName())) {
                        // `h1`..`h7` map to levels 1..7 through their position in `tags`.
                        articleBodyItems.add(
                            ArticleBodyItem(
                                ArticleBodyItemType.HEADER,
                                elt.text(),
                                level = tags.indexOf(elt.tagName()) + 1
                            )
                        )
                    }

                    else if (elt.tagName() == "div") {
                        // Adds the first `a[href]` found depth-first, or nothing when the div
                        // holds no link.
                        if (elt.attr("class") == "sc-lire-aussi") {
                            getLireAussi(elt)?.let {articleBodyItems.add(it)}
                        }
                        else if (elt.attr("class") == "paragraphe" || elt.attr("class") == "ABgcGb vmod")
                            // Matches only these exact class strings. Any other div with text
                            // becomes a webview.
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.PARAGRAPH,
                                    elt.html()
                                )
                            )
                        else {
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.WEBVIEW,
                                    null, null, null,
                                    elt.html()
                                )
                            )
                        }

                    }
                    else if (elt.tagName() == "blockquote") {
                        // Ordinary blockquotes reach here. Instagram and Twitter blockquotes were
                        // already taken by the earlier branches.
                        articleBodyItems.add(
                            ArticleBodyItem(
                                ArticleBodyItemType.QUOTE,
                                elt.text().trim())
                        )
                    }

                    else if (elt.tagName() == "ul") {
                        // Adds nothing when the list has no non-blank `li` children.
                        getList(elt)?.let { articleBodyItems.add(it) }
                    }

                    else {
                        articleBodyItems.add(
                            ArticleBodyItem(
                                ArticleBodyItemType.WEBVIEW,
                                null, null, null,
                                elt.html()
                            )
                        )
                    }

                } else {

                    // Elements without visible text: images first, then horizontal rules, which
                    // add nothing. Then a YouTube iframe, then any iframe. Other textless elements
                    // produce no item.
                    val imageItems = getPossiblyAllImages(elt)
                    if (imageItems.size > 0) {
                        articleBodyItems.addAll(imageItems)
                    }
                    else if (elt.tagName() == "hr") {
                        // horizontal rules are skipped
                    }
                    else {
                        // Search is depth-first, and the first non-empty embed id found anywhere
                        // in the subtree wins.
                        val youtubeUrl = isYoutubeIframe(elt)
                        if (youtubeUrl?.isNotEmpty() == true) {
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.YOUTUBE,
                                    null, null, null,
                                    youtubeUrl
                                )
                            )
                        }
                        else if (isIframeInside(elt)) {
                            // An iframe that is not a YouTube embed is kept as the parent's inner
                            // HTML.
                            articleBodyItems.add(
                                ArticleBodyItem(
                                    ArticleBodyItemType.WEBVIEW,
                                    null, null, null,
                                    elt.html()
                                )
                            )
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // A failure stops processing of the remaining elements but keeps the items already
            // added.
            UtilsBase.handleException(exception)
        }

        return articleBodyItems
    }

    /**
     * Depth-first check that is true if the element itself or any descendant is an `iframe`.
     */
    private fun isIframeInside(element : Element) : Boolean {
        if (element.tagName() == "iframe") {
            return true
        }
        for (i in 0 until element.childrenSize()) {
            val child = element.child(i)
            val iframe = isIframeInside(child)
            if (iframe) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the id of the first YouTube embed iframe, stripping the prefix and only a trailing
     * `?feature=oembed`. An iframe whose remainder is empty does not count, and the search goes on
     * in its children. The result can be null or empty when nothing matches.
     */
    private fun isYoutubeIframe(element : Element) : String? {
        var youtubeUrl : String? = null
        if (element.tagName() == "iframe" && element.hasAttr("src") && element.attr("src").startsWith("https://www.youtube.com/embed/")) {
            youtubeUrl = element.attr("src").removePrefix("https://www.youtube.com/embed/").removeSuffix("?feature=oembed")
        }
        if (youtubeUrl?.isNotEmpty() != true) {
            var i = 0
            while (i < element.childrenSize()) {
                val child = element.child(i)
                youtubeUrl = isYoutubeIframe(child)
                if (youtubeUrl?.isNotEmpty() == true) return youtubeUrl
                i++
            }
        }
        return youtubeUrl
    }

    /**
     * Pre-order search for the first `a` that has `href`. The item's text is the link text trimmed
     * and its `url` is the raw href.
     */
    private fun getLireAussi(element : Element) : ArticleBodyItem? {
        var item : ArticleBodyItem? = null
        if (element.tagName() == "a" && element.hasAttr("href")) return ArticleBodyItem(ArticleBodyItemType.LIRE_AUSSI,
            element.text().trim(), url = element.attr("href"))

        for (i in 0 until element.childrenSize()) {
            val child = element.child(i)
            item = getLireAussi(child)
            if (item != null) return item
        }
        return item
    }

    /**
     * Only direct `li` children with non-blank text are kept, each as trimmed inner HTML, so
     * nested lists stay embedded in their item. Returns null for a non-`ul` element or when no
     * item qualifies.
     */
    private fun getList(element: Element): ArticleBodyItem? {
        if (element.tagName() == "ul" && element.childrenSize() > 0) {
            val html = ArrayList<String>()
            for (i in 0 until element.childrenSize()) {
                if (element.child(i).tagName() == "li" && element.child(i).text().trim().isNotEmpty()) {
                    // Collapses a `<br> </a>` sequence into a plain closing `</a>`.
                    html.add(element.child(i).html().trim().replace("<br> </a>", "</a>"))
                }
            }
            if (html.size > 0) {
                return ArticleBodyItem(ArticleBodyItemType.LIST, listItems = html)
            }
        }
        return null
    }

    /**
     * For an `img` with a non-empty `src`, starts from `src` and then scans the `srcset`
     * candidates by ascending width. It returns the widest one not above `tresh`, or `src` when
     * even the narrowest is wider. Other elements are searched depth-first, and the first non-null
     * result wins.
     */
    private fun getImageUrl(element : Element, tresh : Int): String? {
        var result: String? = null
        try {
            if (element.tagName() == "img") {
                if (element.attr("src").isNotEmpty()) {
                    result = element.attr("src")

                    val srcset = element.attr("srcset")
                    if (srcset.isNotEmpty()) {

                        // TreeMap is sorted by default
                        val smaller = TreeMap<Int, String>()
                        // Only "url NNNw" pairs are read, and density descriptors such as "2x" are
                        // ignored. A non-numeric width throws, and the catch below returns `src`.
                        // Equal widths keep the later URL.
                        srcset.split(",").map { it.trim() }.forEach { srcSet ->
                            srcSet.split(" ").let {
                                if (it.size == 2 && it[1].endsWith("w"))
                                    smaller[it[1].removeSuffix("w").toInt()] = it[0]
                            }
                        }
                        // For `a.jpg 300w, b.jpg 800w, c.jpg 2400w` and `tresh` 2000, the loop
                        // sets `a` and then `b`, sees 2400 > 2000 and returns `b`. With `tresh`
                        // 500 it returns `a`.
                        for (width in smaller.keys) {
                            if (result == null) {
                                result = smaller[width]
                            }
                            if (width > tresh) {
                                return result
                            } else {
                                result = smaller[width]
                            }
                        }
                    }
                }
                return result
            } else {
                // The first descendant that yields a URL wins. Later images in the same subtree
                // are not considered.
                for (i in 0 until element.childrenSize()) {
                    val child = element.child(i)
                    val imageUrl = getImageUrl(child, tresh)
                    if (imageUrl != null) return imageUrl
                }
            }
        }
        catch (exception: Exception) {
            UtilsBase.handleException(exception)
        }
        return result
    }

    /**
     * Collects one IMAGE item per `img[src]` in the subtree, in document order. The search does
     * not descend below an `img`.
     */
    private fun getPossiblyAllImages(element : Element): ArrayList<ArticleBodyItem> {
        val items = ArrayList<ArticleBodyItem>()

        if (element.tagName() == "img" && element.hasAttr("src")) {

            var width: Int? = null
            var height: Int? = null
            // Parsed only when both attributes exist. If `height` fails to parse after `width`
            // succeeded, `width` stays set and `height` stays null.
            if (element.hasAttr("width") && element.hasAttr("height")) {
                try {
                    width = element.attr("width").toInt()
                    height = element.attr("height").toInt()
                }
                catch (exception: Exception) {
                    UtilsBase.handleException(exception)
                }
            }

            // The `srcset` is consulted only for images declared wider than 2000. Otherwise the
            // large URL is `src` itself.
            val bigImageUrl = { element.attr("src") }.let { getBigImageUrl ->
                if (width != null && width > 2000) getImageUrl(element, 2000) else getBigImageUrl.invoke()
            }

            // Picks the widest `srcset` candidate not above 500, falling back to the large URL.
            val smallImageUrl = getImageUrl(element, 500).let { getSmallImageUrl ->
                getSmallImageUrl ?: bigImageUrl
            }

            // A wrapping anchor becomes the item's link unless its href ends in `.jpeg`, `.jpg` or
            // `.png`, in which case the link is null.
            val linkUrl = { if (element.parent().tagName() == "a" && element.parent().attr("href").isNotEmpty()
                    && !element.parent().attr("href").endsWith(".jpeg")
                    && !element.parent().attr("href").endsWith(".jpg")
                    && !element.parent().attr("href").endsWith(".png")
            ) element.parent().attr("href") else null }.let { getLinkUrl ->
                getLinkUrl.invoke()
            }

            // The caption is the element's trimmed text, or `alt` when that text is empty.
            val image = Image(ArticleUtils.possiblyFixUrl(bigImageUrl)!!,
                    ArticleUtils.possiblyFixUrl(smallImageUrl)!!,
                    null,
                    element.text().trim().let {
                        if (it.isEmpty() && element.hasAttr("alt")) element.attr("alt") else { it }
                    }, width, height

            )
            items.add(
                ArticleBodyItem(
                    ArticleBodyItemType.IMAGE,
                    image = image,
                    url = ArticleUtils.possiblyFixUrl(linkUrl)
                )
            )

        } else {
            for (i in 0 until element.childrenSize()) {
                val child = element.child(i)
                items.addAll(getPossiblyAllImages(child))
            }
        }
        return items
    }



    /**
     * Descends depth-first until it reaches `<body>` and returns the body's direct children. An
     * empty body yields an empty list, so the parse produces no items.
     */
    private fun getChildBodyElements(element : Element): ArrayList<Element> {

        val array = ArrayList<Element>()
        if (element.tagName() == "body") {
            for (i in 0 until element.childrenSize()) {
                array.add(element.child(i))
            }
        } else {
            for (i in 0 until element.childrenSize()) {
                val child = element.child(i)
                val newElement = getChildBodyElements(child)
                if (newElement.size > 0) {
                    array.addAll(newElement)
                    // Stops at the first child subtree that produced elements, so only one body is
                    // ever collected.
                    break
                }
            }
        }
        return array
    }

    /**
     * Sums the hash codes of the listed fields, with null fields counting as 0. Fields that are
     * not listed, such as `slug`, authors and videos, do not affect the result.
     */
    override fun hashCode(): Int {
        return (updated_at?.hashCode() ?: 0) + (created_at?.hashCode() ?: 0) + id.hashCode() + (content_public?.hashCode() ?: 0)+(content_full?.hashCode() ?: 0) +
                (title?.hashCode() ?: 0) + (image?.hashCode() ?: 0) + (content_view_image?.hashCode() ?: 0) + (url?.hashCode() ?: 0)
    }

}
