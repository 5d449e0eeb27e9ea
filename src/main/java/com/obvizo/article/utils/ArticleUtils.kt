/*
 * Turns URLs into DeepLinkData and holds small app helpers. getDeepLinkData first lets
 * MainDeepLinkType classify the host and scheme, then reads the path segments to pick an article,
 * category, home, My JA or web target; category links go through proceedWithDeepLinkCategoryItem,
 * which also writes a category row via DatabaseUtils. The widget helpers all walk
 * ArticleCommons.WIDGET_CLASSES, and defineWidgetStatus also reads WIDGET_CLASSES_TYPES at the
 * same index. The other helpers schedule menu workers, complete relative URLs, map My JA groups to
 * ids and headers, and fill a premium block view. Shared state is read from CommonsBase
 * (configuration, user, flags) and ArticleCommons.
 */
package com.obvizo.article.utils

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obvizo.article.ArticleCommons
import com.obvizo.article.R
import com.obvizo.article.data.model.enums.DeepLinkType
import com.obvizo.article.data.model.enums.ListDeepLinkType
import com.obvizo.article.data.model.enums.MainDeepLinkType
import com.obvizo.article.data.model.helpers.DeepLinkData
import com.obvizo.article.data.work.AllCountriesWorker
import com.obvizo.article.data.work.MagazineDataWorker
import com.obvizo.article.data.work.MenuWorker
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.interfaces.JeuneApplication
import com.obvizo.base.utils.UtilsBase

/**
 * Holds no fields of its own; results depend only on the given Context, the views passed in and
 * static settings in CommonsBase and ArticleCommons.
 */
object ArticleUtils {

    /**
     * Finds the deepLinkType and associated data of an url
     */
    fun getDeepLinkData(context: Context?, url: String?): DeepLinkData? {
        // The result stays null when url is null, parsing throws, or no branch assigns one, for
        // example an ARTICLE host whose last segment is not a positive number, or a category path
        // with a null or empty slug.
        var deepLinkData: DeepLinkData? = null

        if (url != null) {
            // Any exception from parsing is reported through UtilsBase.handleException and turned
            // into null, which skips all classification and returns null.
            val uri: Uri? = try {
                Uri.parse(url)
            } catch (e: Exception) {
                UtilsBase.handleException(e)
                null
            }

            if (uri != null) {
                // The PDF test runs before host classification, so a URL ending in ".pdf" goes to
                // the browser whatever its host; it checks the whole raw string, so "doc.pdf?x=1"
                // does not match.
                if (url.endsWith(".pdf")) {
                    deepLinkData = DeepLinkData(DeepLinkType.BROWSER, url)

                } else {
                    // The flag tells MainDeepLinkType whether the scheme equals the app's own
                    // schema string; with a null context the scheme is compared to null, so the
                    // flag is true only for a URI without a scheme. The when then splits on
                    // finalDeepLinkType: INNER_HTTP is parsed by path, null needs app-specific
                    // resolution, and any other value is used almost as is.
                    val mainDeepLinkType = MainDeepLinkType.getDeepLinkType(uri.host, uri.scheme == context?.getString(R.string.app_schema))
                    when (mainDeepLinkType.finalDeepLinkType) {
                        DeepLinkType.INNER_HTTP -> {
                            /*Check if deeplink is for "static_intern" urls like :
                            - [host]/rubriques/[slug]
                            - [host]/pays/[slug]
                            - [host]/tags/[slug]
                            - [host]/evenements/[slug]
                            - [host]/personnalites/[slug]
                            - [host]/entreprises/[slug]
                            - [host]/institutions/[slug]
                            - [host]/[articleId (long digit)]/[articleWording]*/
                            if (uri.pathSegments.size == 3 && TextUtils.isDigitsOnly(uri.pathSegments[0])) {
                                // Three segments with a numeric first one give an ARTICLE, for
                                // example "/12345/a/b" gives id 12345.
                                deepLinkData = DeepLinkData(DeepLinkType.ARTICLE, url, uri.pathSegments[0].toLong())

                            } else if (uri.pathSegments.size == 2) {
                                // Two-segment paths on non-TAR hosts use the French section names;
                                // the two TAR host variants use numeric ids and the English names
                                // instead. For example "/pays/senegal" becomes a COUNTRY category
                                // with slug "senegal", while an unknown first segment opens the
                                // URL in a webview.
                                if (mainDeepLinkType != MainDeepLinkType.TAR_INNER_URL && mainDeepLinkType != MainDeepLinkType.TAR_INNER_URL_WWW) {
                                    if (uri.pathSegments[0] == "rubriques") {
                                        deepLinkData = proceedWithDeepLinkCategoryItem(context, uri.pathSegments[1], url, ListDeepLinkType.THEMATIC)

                                    } else if (uri.pathSegments[0] == "pays") {
                                        deepLinkData = proceedWithDeepLinkCategoryItem(context, uri.pathSegments[1], url, ListDeepLinkType.COUNTRY)

                                    } else if ((uri.pathSegments[0] == "tags"
                                                    || uri.pathSegments[0] == "evenements"
                                                    || uri.pathSegments[0] == "personnalites"
                                                    || uri.pathSegments[0] == "institutions"
                                                    || uri.pathSegments[0] == "entreprises")) {
                                        deepLinkData = proceedWithDeepLinkCategoryItem(context, uri.pathSegments[1], url, ListDeepLinkType.TAG)

                                    } else {
                                        //Deeplink will just be opened on desired url thanks to a webview
                                        deepLinkData = DeepLinkData(DeepLinkType.INNER_HTTP, url)
                                    }
                                } else {
                                    //tar hosts: [articleId]/[articleWording] or english category segments
                                    if (TextUtils.isDigitsOnly(uri.pathSegments[0])) {
                                        // On TAR hosts a numeric first segment of a two-segment
                                        // path is enough, so "/98765/some-title" gives an ARTICLE
                                        // with id 98765.
                                        deepLinkData = DeepLinkData(DeepLinkType.ARTICLE, url, uri.pathSegments[0].toLong())

                                    } else if (uri.pathSegments[0] == "sections") {
                                        deepLinkData = proceedWithDeepLinkCategoryItem(context, uri.pathSegments[1], url, ListDeepLinkType.THEMATIC)

                                    } else if (uri.pathSegments[0] == "countries") {
                                        deepLinkData = proceedWithDeepLinkCategoryItem(context, uri.pathSegments[1], url, ListDeepLinkType.COUNTRY)

                                    } else if (uri.pathSegments[0] == "tag") {
                                        deepLinkData = proceedWithDeepLinkCategoryItem(context, uri.pathSegments[1], url, ListDeepLinkType.TAG)

                                    } else {
                                        //Deeplink will just be opened on desired url thanks to a webview
                                        deepLinkData = DeepLinkData(DeepLinkType.INNER_HTTP, url)
                                    }
                                }
                            } else if (uri.pathSegments.size == 0) {
                                //deeplink is to home page
                                deepLinkData = DeepLinkData(DeepLinkType.MAIN_HP, url)

                            } else {
                                //Deeplink will just be opened on desired url thanks to a webview
                                deepLinkData = DeepLinkData(DeepLinkType.INNER_HTTP, url)

                            }
                        }
                        // A null finalDeepLinkType marks the app-specific types; only ARTICLE,
                        // LIST and MY_JA are resolved here, and any other type with a null
                        // finalDeepLinkType leaves the result null.
                        null -> {
                            if (mainDeepLinkType == MainDeepLinkType.ARTICLE) {
                                // The id is the last path segment; non-numeric, zero or negative
                                // values leave the result null, so "/a/b/42" gives 42 while "/a/0"
                                // gives nothing.
                                if ((uri.lastPathSegment?.toLongOrNull() ?: 0L) > 0L) {
                                    deepLinkData = DeepLinkData(DeepLinkType.ARTICLE, url, uri.lastPathSegment!!.toLong())
                                }
                            } else if (mainDeepLinkType == MainDeepLinkType.LIST) {
                                // Type comes from the first segment and slug from the second;
                                // missing segments yield null, and a null slug later makes
                                // proceedWithDeepLinkCategoryItem return null.
                                val pathItemType: String? = if (uri.pathSegments != null && uri.pathSegments.isNotEmpty()) {
                                    uri.pathSegments[0]
                                } else {
                                    null
                                }
                                val pathItemSlug: String? = if (uri.pathSegments != null && uri.pathSegments.size > 1) {
                                    uri.pathSegments[1]
                                } else {
                                    null
                                }
                                val scheme: String? = uri.scheme

                                // FEATURED goes to the home page, UNDEFINED splits on whether the
                                // scheme is http or https, the three category kinds are stored and
                                // returned as CATEGORY, and every other list type leaves the
                                // result null.
                                val listDeepLinkType = ListDeepLinkType.getListDeepLinkType(pathItemType)
                                when (listDeepLinkType) {
                                    ListDeepLinkType.FEATURED -> {
                                        deepLinkData = DeepLinkData(DeepLinkType.MAIN_HP, url)
                                    }
                                    ListDeepLinkType.UNDEFINED -> {
                                        deepLinkData = if (scheme == "http" || scheme == "https") {
                                            DeepLinkData(DeepLinkType.UNDEFINED_HTTP, url)
                                        } else {
                                            DeepLinkData(DeepLinkType.UNDEFINED, url)
                                        }
                                    }
                                    ListDeepLinkType.TAG, ListDeepLinkType.THEMATIC, ListDeepLinkType.COUNTRY -> {
                                        deepLinkData = proceedWithDeepLinkCategoryItem(context, pathItemSlug, url, listDeepLinkType)
                                    }
                                    else -> {
                                    }
                                }

                            } else if (mainDeepLinkType == MainDeepLinkType.MY_JA) {
                                val pathMyJa: String? = if (uri.pathSegments != null && uri.pathSegments.isNotEmpty()) {
                                    uri.pathSegments[0]
                                } else {
                                    null
                                }
                                // Selection is the default; only the exact first segments
                                // "favorite", "history" and "notification-history" switch the
                                // screen, so an empty path or any other segment stays on
                                // selection.
                                deepLinkData = DeepLinkData(DeepLinkType.MY_JA_SELECTION, url)
                                when (pathMyJa) {
                                    "favorite" -> {
                                        deepLinkData = DeepLinkData(DeepLinkType.MY_JA_BOOKMARKS, url)
                                    }
                                    "history" -> {
                                        deepLinkData = DeepLinkData(DeepLinkType.MY_JA_HISTORY, url)
                                    }
                                    "notification-history" -> {
                                        deepLinkData = DeepLinkData(DeepLinkType.MY_JA_NOTIFICATION_HISTORY, url)
                                    }
                                }
                            }
                        }
                        else -> {
                            if (mainDeepLinkType == MainDeepLinkType.WEB_APP) {
                                deepLinkData = DeepLinkData(mainDeepLinkType.finalDeepLinkType,
                                        url.removePrefix("${uri.scheme}://").removePrefix("${MainDeepLinkType.WEB_APP.id}/"))
                            } else if (CommonsBase.configuration.isWebAppBrowserEnabled && mainDeepLinkType == MainDeepLinkType.UNDEFINED) {
                                // Unknown hosts open in the web-app browser only while the
                                // configuration flag is on; otherwise the type's own
                                // finalDeepLinkType is kept.
                                deepLinkData = DeepLinkData(DeepLinkType.WEB_APP, url)
                            } else {
                                deepLinkData = DeepLinkData(mainDeepLinkType.finalDeepLinkType, url)
                            }
                        }
                    }
                }
            }
        }
        return deepLinkData
    }

    /**
     * Builds the deeplink data of a category used in a deeplink and stores the category in DB if needed
     * Used internally, for static parsing
     */
    private fun proceedWithDeepLinkCategoryItem(context: Context?, pathItemSlug: String?, url: String, listDeepLinkType: ListDeepLinkType): DeepLinkData? {
        // A null or empty slug returns null, and the caller passes that null on as the whole
        // deep-link result.
        var deepLinkData: DeepLinkData? = null
        if (!pathItemSlug.isNullOrEmpty()) {
            if (listDeepLinkType == ListDeepLinkType.COUNTRY && (pathItemSlug == "all" || pathItemSlug == "more-africa-news")) {
                // These two COUNTRY slugs lead to the all-countries screen and write nothing to
                // the database.
                deepLinkData = DeepLinkData(DeepLinkType.ALL_COUNTRIES, url)
            } else {
                // Id and download path join the list type's prefix and the slug, for example
                // prefix P and slug "senegal" give id "P_senegal" and path "P/senegal".
                var categoryId = "${listDeepLinkType.prefix}_${pathItemSlug}"
                var categoryUrl = "${listDeepLinkType.prefix}/${pathItemSlug}"
                /*Special case for Video Short list => change id, url should already be ok !*/
                if (listDeepLinkType == ListDeepLinkType.THEMATIC && pathItemSlug == "videos") {
                    // The THEMATIC "videos" slug uses the bare slug "videos" as both id and
                    // download path.
                    categoryId = pathItemSlug
                    categoryUrl = categoryId
                }
                // Row for the category table; update_timestamp is the current time in milliseconds
                // when the link is parsed.
                val contentValues = ContentValues().apply {
                    put("_id", categoryId)
                    put("download_path", categoryUrl)
                    put("slug", pathItemSlug)
                    put("type", listDeepLinkType.type)
                    put("update_timestamp", System.currentTimeMillis())
                }
                // The returned data carries the category id as its extra value and does not use
                // any result of the store call below.
                deepLinkData = DeepLinkData(DeepLinkType.CATEGORY, url, null, categoryId)
                DatabaseUtils.putCategoryIfNeeded(context, contentValues)
            }
        }
        return deepLinkData
    }

    /**
     * Check if a widget is activated
     */
    fun isWidgetActivated(context: Context?): Boolean {
        // A null context returns false; the loop stops at the first widget class that has at least
        // one placed instance.
        context?.let {
            for (widgetClass in ArticleCommons.WIDGET_CLASSES) {
                val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(it, widgetClass))
                if (ids.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Notifies a data change to all activated widgets when the widget service isn't running
     */
    fun startWidgetServicesIfNeeded(context: Context?) {
        context?.let {
            // The running check matches this fully qualified class name exactly; only when no
            // running service matches are widgets notified. Each placed widget id of each class
            // gets notifyAppWidgetViewDataChanged on R.id.widget_view, which asks collection
            // widgets to reload their data.
            if (!isMyServiceRunning(context, "com.obvizo.jandroid.data.widgets.WidgetService")) {
                /*Widget service isn't running : let's init it if needed*/
                for (widgetClass in ArticleCommons.WIDGET_CLASSES) {
                    val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(it, widgetClass))
                    if (ids.isNotEmpty()) {
                        val allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widgetClass))
                        for (appWidgetId in allWidgetIds) {
                            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_view)
                        }
                    }
                }
            }
        }
    }

    /**
     * Check if a specific service is already running, can be used on any service/context
     */
    private fun isMyServiceRunning(context: Context, serviceClassName: String): Boolean {
        // On newer Android versions getRunningServices lists only the calling app's own services;
        // any exception is reported and counts as not running.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        try {
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClassName == service.service.className) {
                    return true
                }
            }
        } catch (e: Exception) {
            UtilsBase.handleException(e)
        }

        return false
    }

    /**
     * Check all of the activated widgets and define a "widget status" listing their types ("none" if there's none)
     */
    fun defineWidgetStatus(context: Context?) {
        // Joins the type names of placed widget classes with "|" in WIDGET_CLASSES order, relying
        // on WIDGET_CLASSES_TYPES having matching order and length; for example, placed first and
        // third classes give "typeA|typeC". A null context or no placed widget gives "none", and
        // the value is stored through CommonsBase.setWidgetStatus rather than returned.
        var widgetStatus = ""
        context?.let {
            for ((index, widgetClass) in ArticleCommons.WIDGET_CLASSES.withIndex()) {
                val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(it, widgetClass))
                if (ids.isNotEmpty()) {
                    if (widgetStatus.isNotEmpty()) {
                        widgetStatus += "|"
                    }
                    widgetStatus += ArticleCommons.WIDGET_CLASSES_TYPES[index]
                }
            }
        }
        if (widgetStatus.isEmpty()) {
            widgetStatus = "none"
        }
        CommonsBase.setWidgetStatus(widgetStatus)
    }

    /**
     * If cache protection is enabled, give the current timestamp, null otherwise
     */
    fun getCacheProtectionTimestamp(): String? {
        // While the flag is on, each call returns the current time in milliseconds as text, so
        // successive calls usually differ; callers get null when it is off.
        return if (CommonsBase.ADD_CACHE_PROTECTION) {
            System.currentTimeMillis().toString()
        } else {
            null
        }
    }

    /**
     * Schedule the appropriate menu-like workers depending on the menu configuration source
     */
    fun downloadMenu() {
        // The remote-config flag chooses between scheduling the countries and magazine workers
        // together or the single MenuWorker, never both paths.
        if (ArticleCommons.USE_REMOTE_CONFIG_MENU_CONFIGURATION) {
            AllCountriesWorker.scheduleWork()
            MagazineDataWorker.scheduleWork()
        } else {
            MenuWorker.scheduleWork()
        }
    }

    /**
     * Possibly ensure everyone is having a fully constructed URL.
     */
    fun possiblyFixUrl(urlToFix: String?) : String? {
        // Only non-empty strings that neither start with "http" nor contain "://" get the fixed
        // site base prepended, so "/news/1" becomes the base plus "/news/1"; null, empty and
        // absolute URLs come back unchanged.
        return if (!urlToFix.isNullOrEmpty() && !urlToFix.startsWith("http") && !urlToFix.contains("://")) {
            "https://www.news-portal.example" + urlToFix
        } else {
            urlToFix
        }
    }

    /**
     * Facilitate management of My JA - Headers (Group & My category ids)
     */
    fun getGroupBasingOnCategoryId(myJaCategoryId: String?) : Int {
        // Groups are 1 for countries, 2 for sections and 0 for anything else, null included; the
        // two functions below reverse this, so group 1 maps back to "my_categories_countries".
        return when (myJaCategoryId) {
            "my_categories_countries" -> {
                1
            }
            "my_categories_sections" -> {
                2
            }
            else -> {
                0
            }
        }
    }

    /**
     * Any group other than 1 or 2, including 0, yields an empty id.
     */
    fun getMyCategoryIdBasingOnGroup(group : Int) : String {
        return when (group) {
            1 -> {
                "my_categories_countries"
            }
            2 -> {
                "my_categories_sections"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses the same numbering as the id mapping above; unknown groups get an empty header.
     */
    fun getHeaderBasingOnGroup(group : Int) : String {
        return when (group) {
            1 -> {
                ArticleCommons.MY_CATEGORIES_COUNTRIES_TITLE
            }
            2 -> {
                ArticleCommons.MY_CATEGORIES_SECTIONS_TITLE
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Facilitate management of Premium block when detected in article details or MyJA menu
     */
    fun proceedWithRestrictionBlock(premiumBlock: View?, isInArticleDetails: Boolean) {
        // Logged-out users see the login line filled from an HTML resource string, logged-in users
        // see the no-access line; the login text may be overwritten again further down when the
        // configuration provides its own.
        if (CommonsBase.user == null) {
            premiumBlock?.findViewById<TextView>(R.id.premium_login)?.visibility = View.VISIBLE
            premiumBlock?.findViewById<TextView>(R.id.premium_logged_no_access)?.visibility = View.GONE
            premiumBlock?.findViewById<TextView>(R.id.premium_login)?.let {
                val stringPremiumMatch: String? = premiumBlock.context?.getString(R.string.new_article_premium_login)
                val spanned = Html.fromHtml(stringPremiumMatch)
                it.text = spanned
            }
        } else {
            premiumBlock?.findViewById<TextView>(R.id.premium_login)?.visibility = View.GONE
            premiumBlock?.findViewById<TextView>(R.id.premium_logged_no_access)?.visibility = View.VISIBLE
        }

        //Proceed with blockText
        if (CommonsBase.configuration.subscriptionRestrictionData != null) {
            // Everything below runs only when restriction data is configured. In article details
            // the configured title is used only if non-empty, otherwise the layout's text stays;
            // elsewhere the favourite_premium_title resource is always used.
            if (isInArticleDetails) {
                if (CommonsBase.configuration.subscriptionRestrictionData?.title?.isNotEmpty() == true) {
                    premiumBlock?.findViewById<TextView>(R.id.article_premium_bloc_title)?.let {
                        it.text = CommonsBase.configuration.subscriptionRestrictionData?.title
                    }
                }
            } else {
                premiumBlock?.findViewById<TextView>(R.id.article_premium_bloc_title)?.let {
                    it.text = premiumBlock.context?.getString(R.string.favourite_premium_title)
                }
            }

            // The subscribe label replaces the button text only when non-empty.
            if (CommonsBase.configuration.subscriptionRestrictionData?.subscribe?.isNotEmpty() == true) {
                premiumBlock?.findViewById<TextView>(R.id.premium_button_clickable)?.let {
                    it.text = CommonsBase.configuration.subscriptionRestrictionData?.subscribe
                }
            }

            // The subtitle is set only when the application context is a JeuneApplication; the
            // literal "{$price}" is replaced by monthlySubscriptionPrice, or by "" when that is
            // null, so "Only {$price} a month" with "4.99" becomes "Only 4.99 a month".
            if (CommonsBase.configuration.subscriptionRestrictionData?.info?.isNotEmpty() == true
                    && premiumBlock?.context?.applicationContext is JeuneApplication) {
                premiumBlock.findViewById<TextView>(R.id.article_premium_bloc_subtitle)?.let {
                    it.text = CommonsBase.configuration.subscriptionRestrictionData?.info?.replace(
                            "{\$price}",
                            (premiumBlock.context?.applicationContext
                                    as JeuneApplication).monthlySubscriptionPrice ?: "")
                }
            }

            // For logged-out users, when both loginInfo and loginConnect are non-empty, the login
            // line is rebuilt as the info text followed by the connect text underlined in the
            // resource color, replacing the text set at the top.
            if (CommonsBase.user == null) {
                if (CommonsBase.configuration.subscriptionRestrictionData?.loginInfo?.isNotEmpty() == true &&
                        CommonsBase.configuration.subscriptionRestrictionData?.loginConnect?.isNotEmpty() == true) {
                    premiumBlock?.findViewById<TextView>(R.id.premium_login)?.let {
                        it.text = Html.fromHtml("${CommonsBase.configuration.subscriptionRestrictionData?.loginInfo} " +
                                "<font color=${premiumBlock.context.getString(R.string.new_article_premium_login_connect_color)}><u>${CommonsBase.configuration.subscriptionRestrictionData?.loginConnect}</u></font>")
                    }
                }
            }


            //Setup bullets
            //Each point inside this dynamic block will be a dynamic line of points in the block
            if (CommonsBase.configuration.subscriptionRestrictionData?.points?.isNotEmpty() == true) {
                // The container is cleared before adding lines, so calling this again does not
                // duplicate points; each point is inflated with attachToRoot false, parsed as HTML
                // and then added. An empty or missing list leaves any existing lines in place.
                val premiumBullets = CommonsBase.configuration.subscriptionRestrictionData?.points
                val inflater = LayoutInflater.from(premiumBlock!!.context)

                premiumBlock.findViewById<ViewGroup>(R.id.article_premium_points)?.removeAllViews()
                premiumBullets?.forEach {
                    val newLine = inflater.inflate(R.layout.view_new_article_premium_bloc_point, premiumBlock.findViewById(R.id.article_premium_points), false)
                    newLine.findViewById<TextView>(R.id.point).text = Html.fromHtml(it)
                    premiumBlock.findViewById<ViewGroup>(R.id.article_premium_points)?.addView(newLine)
                }
            }
        }
    }
}
