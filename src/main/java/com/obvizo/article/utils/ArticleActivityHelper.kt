/*
 * Starts the article and media screens by building explicit intents from the app's own package
 * name plus a class name under the activities package. Each opener fills in its screen-specific
 * extras and calls startActivity on the given context. The three video openers first send two
 * broadcasts whose actions are named after the other two players. With a null context an intent is
 * still built but nothing starts. The web video and slideshow openers stop before building any
 * intent when the URL is null or empty, or when the article is null.
 */
package com.obvizo.article.utils

import android.content.Context
import android.content.Intent
import com.obvizo.article.data.model.Article
import com.obvizo.base.utils.UtilsBase

object ArticleActivityHelper {

    // The screens are named rather than linked, as BaseActivityHelper does.
    private const val ACTIVITIES = "com.obvizo.article.ui.activities."

    /**
     * With a null context the package name becomes empty, but every caller here starts the intent
     * through context?, so such an intent is just discarded.
     */
    private fun screenIntent(context: Context?, activity: String): Intent =
        Intent().setClassName(context?.packageName ?: "", ACTIVITIES + activity)

    fun openArticlesActivity(
        context: Context?,
        articleId: Long?,
        articleIds: LongArray,
        categoryId: String,
        isFromPushDeepLink: Boolean
    ) {
        // The extra keys are plain strings, so the screen that reads them has to use exactly these
        // spellings.
        val intent = screenIntent(context, "ArticlesActivity")
        intent.putExtra("article_ids", articleIds)
        intent.putExtra("article_id", articleId)
        intent.putExtra("category_id", categoryId)
        intent.putExtra("is_from_push_deep_link", isFromPushDeepLink)
        context?.startActivity(intent)
    }

    fun openDailyMotionActivity(context: Context?, videoId: String?) {
        // Sends the close actions named after the web-view and YouTube players before this
        // player's intent is started.
        UtilsBase.sendBroadcast(context, "jeuneafrique.action.close.web.view.pip")
        UtilsBase.sendBroadcast(context, "jeuneafrique.action.close.youtube.pip")

        val intent = screenIntent(context, "DailyMotionActivity")
        intent.putExtra("video_id", videoId)
        context?.startActivity(intent)
    }

    fun openYoutubeActivity(context: Context?, videoId: String?) {
        // Same pattern as the DailyMotion opener: the two other players' close actions go out
        // first.
        UtilsBase.sendBroadcast(context, "jeuneafrique.action.close.web.view.pip")
        UtilsBase.sendBroadcast(context, "jeuneafrique.action.close.dailymotion.pip")

        val intent = screenIntent(context, "YouTubeActivity")
        intent.putExtra("video_id", videoId)
        context?.startActivity(intent)
    }

    fun openVideoWebviewActivity(context: Context?, url: String?) {
        // These broadcasts are sent even when the URL check below fails and no screen opens.
        UtilsBase.sendBroadcast(context, "jeuneafrique.action.close.dailymotion.pip")
        UtilsBase.sendBroadcast(context, "jeuneafrique.action.close.youtube.pip")

        // A null or empty URL stops here, so the close actions above have gone out without a new
        // screen.
        if (url != null && url.isNotEmpty()) {
            val intent = screenIntent(context, "VideoWebviewActivity")
            intent.putExtra("url", url)
            context?.startActivity(intent)
        }
    }

    fun openDiaporamaActivity(context: Context?, url: String?, article: Article?) {
        // Opens only with a non-empty URL and a non-null article. The clicked URL travels with the
        // article's full image and legend lists, both converted to arrays.
        if (url != null && url.isNotEmpty() && article != null) {
            val intent = screenIntent(context, "DiaporamaActivity")
            intent.putExtra("url", url)
            intent.putExtra("urls", article.allImages.toTypedArray())
            intent.putExtra("legends", article.allLegends.toTypedArray())

            context?.startActivity(intent)
        }
    }
}
