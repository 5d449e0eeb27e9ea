/*
 * Maps each action id byte to one behaviour of the article screen: going back or home, toggling a
 * favourite, the subscription promo, audio, gift links, video playback, the image gallery,
 * authors, series expansion, sharing and text size. Each click reads the host ArticleFragment's
 * article, ids, activity and view at click time rather than at construction. Most branches log an
 * analytics event with a Bundle of string params before starting an activity or showing a dialog.
 * Any id without its own branch opens the text size dialog.
 */
package tech.talvodor.core

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.obvizo.article.ui.activities.ArticlesActivity
import com.obvizo.article.ui.activities.DailyMotionActivity
import com.obvizo.article.ui.activities.DiaporamaActivity
import com.obvizo.article.ui.activities.VideoWebviewActivity
import com.obvizo.article.ui.activities.YouTubeActivity
import com.obvizo.hp.ui.activities.NewSubscriptionActivity
import com.obvizo.jandroid.R

/**
 * Click listener shared by the buttons of the article screen; [actionId] selects the action to run.
 */
class ArticleActionClickListener(host: ArticleFragment, actionId: Byte) : View.OnClickListener {
    val host: ArticleFragment
    /**
     * Fixed at construction; 0x0 to 0xE have their own branches, and every other byte value,
     * negative ones included, reaches the else branch.
     */
    val actionId: Byte

    init {
        this.host = host
        this.actionId = actionId
    }

    override fun onClick(view: View) {
        when (actionId) {
            0x0.toByte() -> {
                // When the fragment is detached the activity is null and the click does nothing.
                host.activity?.onBackPressed()
            }
            0x1.toByte() -> {
                // A null account counts as logged out, so a guest without allowGuestFavorites is
                // sent to the favourites deep link and nothing is toggled or logged.
                if (!(AppConfig.account?.isLoggedIn(view.context) ?: false) &&
                    !AppConfig.allowGuestFavorites) {
                    host.openLink(host.requireContext().getString(R.string.app_schema) + "://userspace/favorite/")
                    return
                }

                var message = host.getString(R.string.article_favourite_added)
                var style = ToastStyle.DEFAULT

                // Toggling first makes the selected state the new one for the stored favourite,
                // the event name and the toast; e.g. unselected becomes selected, so setFavorite
                // gets true, "bookmark_add" is logged and the added message shows in DEFAULT
                // style.
                view.isSelected = !view.isSelected
                StringUtils.setFavorite(host.articleId, view.isSelected, false)

                val params = Bundle()
                params.putString("item_id", host.articleId.toString())
                params.putString("content_id", host.articleId.toString())
                params.putString("content_title", host.article?.title)
                params.putString("origin", "article")
                params.putString("article_type", host.article?.normalizedType)

                AnalyticsLogger.logEvent(
                    if (view.isSelected) "bookmark_add" else "bookmark_delete",
                    params
                )

                // Only removal switches to the removed text and DARK style; the toast shows only
                // when the activity implements ToastHost.
                if (!view.isSelected) {
                    message = host.getString(R.string.article_favourite_removed)
                    style = ToastStyle.DARK
                }

                (host.activity as? ToastHost)?.showToast(message, style)
            }
            // Both promo ids log the same event to both trackers and open the same subscription
            // screen.
            0x2.toByte(),
            0x3.toByte() -> {
                AnalyticsLogger.logEvent("subscription_promo_tap", null)
                CompassHolder.trackEvent("subscription_promo_tap")

                host.activity?.let { activity ->
                    val intent = Intent(activity, NewSubscriptionActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    }

                    activity.startActivity(intent)
                }
            }
            0x4.toByte() -> {
                val activity = host.activity
                // Any other activity type ignores the home action.
                if (activity is ArticlesActivity) {
                    activity.openHomeFragment()
                }
            }
            0x5.toByte() -> {
                val params = Bundle()
                params.putString("article_id", host.article?.id?.toString())
                // hasPremiumAccess is read twice, once for user_status and once for result, so
                // both values come from the same check.
                params.putString("user_status", if (AppHelpers.hasPremiumAccess()) "subscriber" else "non_subscriber")

                val startId = AppConfig.appInfo.versionCode
                // True only for versionCode from 0 to 26111313 inclusive; e.g. 26111314 gives
                // "false".
                val highlightEnabled = startId in 0..26111313

                params.putString("highlight_enabled", highlightEnabled.toString())

                // The result param is derived from premium access before onTtsClick runs, not from
                // what onTtsClick does.
                val result = if (AppHelpers.hasPremiumAccess()) "playback_started" else "subscription_popup_shown"

                params.putString("result", result)

                AnalyticsLogger.logEvent("audio_entry_tap", params)
                host.onTtsClick()
            }
            // Same action as 0x5 without any analytics event.
            0x6.toByte() -> host.onTtsClick()
            0x7.toByte() -> {
                // Logged-in must be exactly true; with no article or a logged-out or null account
                // the click does nothing.
                if (host.article != null && AppConfig.account?.isLoggedIn(view.context) == true) {
                    val params = Bundle()

                    params.putString("article_id", host.article?.id?.toString())
                    params.putString("user_id", AppConfig.account?.userId)

                    AnalyticsLogger.logEvent("gift_link_clicked", params)

                    val articleId = host.article!!.id
                    val title = host.article!!.title

                    // The dialog gets the article id as a Long and the title, and is shown on the
                    // fragment's child manager under the tag "gift_article".
                    val giftFragment = GiftArticleFragment()
                    val arguments = Bundle()
                    arguments.putLong("article_id", articleId)
                    arguments.putString("title", title)
                    giftFragment.arguments = arguments
                    giftFragment.show(
                        host.childFragmentManager,
                        "gift_article"
                    )
                }
            }
            0x8.toByte() -> {
                // A null article, video or player, or any player not listed, does nothing; each
                // listed player first broadcasts close actions for the other two players'
                // picture-in-picture views.
                when (host.article?.video?.player) {
                    VideoPlayer.YOUTUBE -> {
                        val activity = host.activity
                        val youtubeId = host.article?.video?.videoId

                        if (activity != null) {
                            Analytics.sendAction("sampleapp.action.close.web.view.pip", BroadcastHelper.from(activity))
                            Analytics.sendAction("sampleapp.action.close.dailymotion.pip", BroadcastHelper.from(activity))
                        }

                        // The intent is built even with a null activity; only startActivity is
                        // skipped, and the video id is not checked for null.
                        val intent = Intent(activity, YouTubeActivity::class.java)
                        intent.putExtra("video_id", youtubeId)
                        activity?.startActivity(intent)
                    }
                    VideoPlayer.WEB_VIEW -> {
                        val activity = host.activity
                        val embeddedUrl = host.article?.video?.url

                        if (activity != null) {
                            Analytics.sendAction("sampleapp.action.close.dailymotion.pip", BroadcastHelper.from(activity))
                            Analytics.sendAction("sampleapp.action.close.youtube.pip", BroadcastHelper.from(activity))
                        }

                        // Only the web view player requires a non-null, non-empty URL before
                        // launching.
                        if (embeddedUrl != null && embeddedUrl.isNotEmpty()) {
                            val intent = Intent(activity, VideoWebviewActivity::class.java)
                            intent.putExtra("url", embeddedUrl)
                            activity?.startActivity(intent)
                        }
                    }
                    VideoPlayer.DAILYMOTION -> {
                        val activity = host.activity
                        val dmId = host.article?.video?.videoId

                        if (activity != null) {
                            Analytics.sendAction("sampleapp.action.close.web.view.pip", BroadcastHelper.from(activity))
                            Analytics.sendAction("sampleapp.action.close.youtube.pip", BroadcastHelper.from(activity))
                        }

                        val intent = Intent(activity, DailyMotionActivity::class.java)
                        intent.putExtra("video_id", dmId)
                        activity?.startActivity(intent)
                    }
                    else -> {}
                }
            }
            0x9.toByte() -> {
                // Nothing happens while displayMode equals 3.
                if (AppConfig.displayMode != 3) {
                    var imageUrl: String? = null

                    val activity = host.activity
                    val article = host.article

                    // originalUrl wins over url; e.g. originalUrl null and url "a" gives "a", and
                    // no image gives null, so nothing opens.
                    if (article != null && article.image?.originalUrl != null) {
                        imageUrl = article.image?.originalUrl
                    } else if (article != null && article.image != null) {
                        imageUrl = article.image?.url
                    }

                    val article2 = host.article

                    // The gallery gets the chosen URL plus all image URLs and their sources as
                    // parallel arrays.
                    if (imageUrl != null && imageUrl.isNotEmpty() && article2 != null) {
                        val intent = Intent(activity, DiaporamaActivity::class.java)

                        intent.putExtra("url", imageUrl)
                        intent.putExtra("urls", article2.imageUrls.toTypedArray())
                        intent.putExtra("legends", article2.imageSources.toTypedArray())

                        activity?.startActivity(intent)
                    }
                }
            }
            // 0xA and 0xB both open the authors.
            0xA.toByte() -> host.onAuthorsClick()
            0xB.toByte() -> host.onAuthorsClick()
            0xC.toByte() -> {
                // Removes the fade over the series list and lets the series layout grow to its
                // content height.
                host.view?.findViewById<View>(R.id.fading_bottom_series_layout)?.visibility =
                    View.GONE

                host.view?.findViewById<View>(R.id.dynamic_content_series_layout)?.let {
                    val layoutParams = it.layoutParams as ViewGroup.LayoutParams

                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Reassigning layoutParams makes the view lay out again; changing height alone
                    // would not.
                    it.layoutParams = layoutParams
                }
            }
            0xD.toByte() -> {
                // When the parent article is this article's summary, going back returns there;
                // otherwise the activity must be an ArticlesActivity and seriesArticle non-null,
                // and the series article opens with the current id.
                if (StringUtils.areEqual(host.parentArticleId, host.article?.summaryId)) {
                    host.activity?.onBackPressed()
                } else {
                    (host.activity as ArticlesActivity).openArticleFragment(
                        host.seriesArticle!!.id,
                        host.article?.id
                    )
                }
            }
            0xE.toByte() -> {
                // The share event is logged even when the title or URL check below then stops the
                // share.
                val params = Bundle()
                params.putString("content_id", host.article?.id?.toString())
                params.putString("content_title", host.article?.title)
                params.putString("method", "share-center")

                AnalyticsLogger.logEvent("share", params)

                val article = host.article

                // Both title and URL must be non-null and non-empty.
                if (article != null &&
                    article.title != null &&
                    article.title?.isNotEmpty() == true &&
                    article.url != null &&
                    article.url?.isNotEmpty() == true
                ) {
                    val activity = host.activity
                    val title = article.title
                    val url = article.url

                    // Sent as a plain-text ACTION_SEND, title as subject and URL as body, without
                    // a chooser wrapper.
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        putExtra(Intent.EXTRA_TEXT, url)
                        type = "text/plain"
                    }

                    activity?.startActivity(shareIntent)
                }
            }
            else -> {
                // requireActivity throws when the fragment is detached; the dialog has no tag.
                TextSizeFragment().show(host.requireActivity().supportFragmentManager, null)
            }
        }
    }
}
