package com.obvizo.base.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.webkit.WebViewFeature

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.obvizo.base.CommonsBase
import com.obvizo.base.R
import com.obvizo.base.data.Configuration
import com.obvizo.base.data.Stats
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.interfaces.UserLogged
import com.obvizo.base.data.model.Image
import com.obvizo.base.data.model.MagazineData
import com.obvizo.base.data.model.User
import com.obvizo.base.data.model.enums.SnackThemeType
import com.obvizo.base.data.workers.HandlePushRegistration
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.perf.FirebasePerformance
import com.onesignal.OneSignal
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoUtils
import com.squareup.picasso.RequestCreator

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener

import java.io.IOException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import tech.talvodor.core.DebugFlags

object UtilsBase {

    /**
     * Return the JD timestamp in milliseconds when passing a json timestamp format
     */
    fun getTimestamp(jsonTimestamp: String?): Long {
        try {
            jsonTimestamp?.let {
                // Null or unparseable input returns 0L, which callers cannot tell apart from the
                // epoch.
                return CommonsBase.TIME_FORMAT.parse(jsonTimestamp).time
            }
        } catch (e: Exception) {
            handleException(e)
        }

        return 0L
    }

    fun getTimeMillisOfStartDay(timeStamp: Long, dayOffsetFromNow: Int): Long {
        // Dates are computed in the device time zone. For example, 15:30 with offset -1 gives
        // 00:00:00.000 of the previous day. add() carries across year boundaries.
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeStamp)
        calendar.add(Calendar.DAY_OF_YEAR, dayOffsetFromNow)

        with(calendar) {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        return calendar.timeInMillis
    }

    /**
     * Return the cursor content to Hashtable.
     */
    fun getHashtable(cursor: Cursor): Hashtable<String, String> {
        // Reads the row the cursor currently points at, so the cursor must already be positioned.
        // Null columns are skipped because Hashtable rejects null values.
        val hashtable = Hashtable<String, String>()
        for (columnName in cursor.columnNames) {
            val columnValue = cursor.getString(cursor.getColumnIndex(columnName))
            if (columnValue != null) {
                hashtable[columnName] = columnValue
            }
        }
        return hashtable
    }

    /**
     * Returns the best url of the image according to settings
     *
     * @param imageData
     * @param shouldUseSquareUrlIfNotNull
     * @return the correct url according to user and image settings
     */
    fun getImageUrl(imageData: Image?, shouldUseSquareUrlIfNotNull: Boolean = false): String? {
        // A square url exists and is different from null
        if (shouldUseSquareUrlIfNotNull) {
            // A null imageData leaves squareUrl null, so the quality rules below decide. A
            // non-empty square url wins over every quality setting except 3, even setting 1.
            val squareUrl = imageData?.squareUrl
            // The square url is not used when images are blocked
            if (squareUrl != null && squareUrl.isNotEmpty() &&
                CommonsBase.imageQualitySettings != 3
            ) {
                // return the square url
                return imageData?.squareUrl
            }
        }

        // 0 (the stored default) gives HD, 1 gives standard, and 2 gives HD only on Wi-Fi. 3 and
        // any unknown value return null, so no image is loaded.
        when (CommonsBase.imageQualitySettings) {
            0 -> return imageData?.urlHd
            1 -> return imageData?.url
            // HD only on wifi
            2 -> if (CommonsBase.isWifiAvailable()) {
                return imageData?.urlHd
            } else {
                return imageData?.url
            }
        }
        return null
    }

    /**
     * Set an image into an imageview
     *
     * @param image
     * @param imageData
     * @param showPlaceholder
     * @param shouldUseSquareUrlIfNotNull
     */
    fun setImage(
        image: ImageView?,
        imageData: Image?,
        showPlaceholder: Boolean,
        shouldUseSquareUrlIfNotNull: Boolean = false,
    ) {
        setImage(image, getImageUrl(imageData, shouldUseSquareUrlIfNotNull), showPlaceholder)
    }

    /**
     * Set an image into an imageview
     *
     * @param image
     * @param url,
     * @param showPlaceholder
     * @param respectImageSettings
     */
    fun setImage(
        image: ImageView?,
        url: String?,
        showPlaceholder: Boolean,
        respectImageSettings: Boolean,
    ) {
        // User has image blocked
        if (respectImageSettings && CommonsBase.imageQualitySettings == 3) {
            // The cast picks the String overload. A bare null would be ambiguous with
            // setImage(ImageView?, Image?, Boolean).
            setImage(image, null as String?, showPlaceholder)
        } else {
            setImage(image, url, showPlaceholder)
        }
    }

    /**
     * Set an image into an imageview
     *
     * @param image
     * @param url
     * @param showPlaceholder
     */
    fun setImage(
        image: ImageView?,
        url: String?,
        showPlaceholder: Boolean,
    ) {
        if (image != null) {
            // The image url exists and the length !=0
            if (url != null && url.isNotEmpty()) {
                // Before setupPicasso has run, PICASSO is null and nothing is loaded, not even the
                // placeholder.
                val requestCreator: RequestCreator? = CommonsBase.PICASSO?.load(url)
                if (showPlaceholder) {
                    requestCreator?.placeholder(R.drawable.image_placeholder)
                } else {
                    requestCreator?.noPlaceholder()
                }
                requestCreator?.into(image)
            } else {
                // No url for this image, if placeholder should be displayed, we show it
                if (showPlaceholder) {
                    // Without a placeholder the ImageView keeps whatever drawable it already had.
                    image.setImageResource(R.drawable.image_placeholder)
                }
            }
        }
    }

    /**
     * Set an image into a remoteView imageview. This method is real slow when used inside a scrolling list because it always open a new Picasso request.
     * Please use it only when it is really necessary (there is no other options).
     *
     * @param remoteView
     * @param remoteViewImageId
     * @param imageData
     */
    fun setImageIntoRemoteView(
        remoteView: RemoteViews,
        remoteViewImageId: Int,
        imageData: Image?,
        shouldUseSquareUrlIfNotNull: Boolean = false,
    ) {
        val imageUrl = getImageUrl(imageData, shouldUseSquareUrlIfNotNull)
        // We set the placeholder. We have no loading for this be label it does not exist
        remoteView.setImageViewResource(remoteViewImageId, R.drawable.image_placeholder)

        // There is image url
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            // We check if the image is in Picasso cache
            val isInCache = PicassoUtils.hasInCache(imageUrl)

            // The image is in cache, we will get it quickly
            if (isInCache) {
                val bitmap = CommonsBase.PICASSO?.load(imageUrl)
                    ?.networkPolicy(NetworkPolicy.OFFLINE)
                    ?.get()

                remoteView.setImageViewBitmap(remoteViewImageId, bitmap)
            }
        }
    }

    /**
     * Operations to run in only one time for app initialization
     *
     * @param application
     */
    fun makeInitialization(application: Application) {
        // Picasso is rebuilt on each call. The notification channel is keyed by id, so repeating
        // it does not duplicate the channel.
        val context: Context = application
        setupNotificationChannel(context)
        setupPicasso(context)
        loadMagazineData(context)
        loadUserData(context)
        setupDidomi(application)
        setNightMode(context)
        defineAvailableBrowser(context)
    }

    private fun defineAvailableBrowser(context: Context) {
        // The first installed entry in ALL_BROWSERS order wins. If none is installed,
        // SELECTED_BROWSER keeps its previous value.
        for (browser in CommonsBase.ALL_BROWSERS) {
            if (isAppInstalled(context, browser)) {
                CommonsBase.SELECTED_BROWSER = browser
                return
            }
        }
    }

    /**
     * Initialize Picasso
     *
     * @param context
     */
    fun setupPicasso(context: Context) {
        // Every Picasso image request carries these three headers.
        val interceptor = Interceptor { chain ->
            val requestBuilder = chain
                .request()
                .newBuilder()
                .addHeader("X-AppJA", CommonsBase.DEFAULT_HEADER_APP_JA)
                .addHeader("X-Store", "GooglePlay")
                .addHeader("User-Agent", CommonsBase.DEFAULT_HEADER_USER_AGENT)

            val request = requestBuilder.build()
            chain.proceed(request)
        }

        // Build OkHttpClient that caches images in the cache directory.
        val client = OkHttpClient
            .Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .addInterceptor(interceptor)
            .cache(Cache(context.cacheDir, 25L * 1024 * 1024))
            .build()

        // Build the downloader providing the new client
        val okHttp3Downloader = OkHttp3Downloader(client)

        // Build Picasso with the new OkHttpClient
        val picassoBuilder = Picasso.Builder(context).downloader(okHttp3Downloader)
        CommonsBase.PICASSO = picassoBuilder.build()
    }

    /**
     * Function that is used for simple share in the app (the system choose which is the browser, which is the messagerie, etc ...)
     *
     * @param activity
     * @param title
     * @param url
     */
    fun simpleShare(activity: Activity?, title: String?, url: String?) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        sendIntent.type = "text/plain"
        activity?.startActivity(sendIntent)
    }

    /**
     * Return the content of the given file as a String. Returns null if the file cannot be read.
     *
     * @param context,
     * @param filename the name of the file to read
     */
    @JvmStatic
    fun loadFileFromAssets(context: Context, filename: String): String? {
        try {
            val inputStream = context.assets.open(filename)
            val size = inputStream.available()
            val buffer = ByteArray(size)

            inputStream.read(buffer)
            inputStream.close()

            val stringCharset = Charset.forName("UTF-8")
            return String(buffer, stringCharset)
        } catch (e: IOException) {
            handleException(e)
        }
        return null
    }

    /**
     * Save CommonsBase.sConfiguration in shared preferences as JSON.
     *
     * @param context,
     */
    fun saveConfigurationData(context: Context) {
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            .edit()
            .putString(
                "com.obvizo.jandroid.data.configuration_data",
                CommonsBase.GSON.toJson(CommonsBase.configuration),
            )
            .apply()
    }

    /**
     * Load CommonsBase.sConfiguration from shared preferences.
     *
     * @param context,
     */
    fun loadConfigurationData(context: Context) {
        // Load Configuration
        val configuration = context
            .getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            .getString("com.obvizo.jandroid.data.configuration_data", null)
        if (configuration != null && configuration.isNotEmpty()) {
            // The configuration is replaced only when the stored JSON is non-empty; otherwise the
            // current value is kept. formatConfiguration runs after every successful load.
            CommonsBase.configuration = CommonsBase.GSON.fromJson(
                configuration,
                Configuration::class.java,
            )
            CommonsBase.configuration.formatConfiguration(context)
        }
        // Load app device data
        val sharedPreferences = context
            .getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
        // For these two options, 0 (the default) defers to the configuration in
        // isAccountDeletionVisible and isBookmarksVisible. 1 forces the item shown and 2 forces it
        // hidden.
        CommonsBase.accountDeletationVisibilityUserOption =
            sharedPreferences.getInt("com.obvizo.jandroid.device_data.account_deletion", 0)
        CommonsBase.bookmarkVisibilityUserOption =
            sharedPreferences.getInt("com.obvizo.jandroid.device_data.lab_favourites_new", 0)
        CommonsBase.debugAnalyticsEnabled =
            sharedPreferences.getBoolean("com.obvizo.jandroid.device_data.debug_analytics", false)
        CommonsBase.ghostReadEnabled =
            sharedPreferences.getBoolean("com.obvizo.jandroid.device_data.lab_read_ghost", false)
        CommonsBase.oneSignalPremiumState =
            sharedPreferences.getInt("com.obvizo.jandroid.device_data.one_signal_premium_status", -1)
        // Load image quality settings
        CommonsBase.imageQualitySettings =
            context
                .getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                .getInt("com.obvizo.jandroid.settings.image_quality", 0)

        // -1 is the stored default, meaning no state was ever saved. Passing 0 goes through the
        // "highest seen" branch, so 0 is persisted and "never_seen" is sent once, on the first
        // load.
        if (CommonsBase.oneSignalPremiumState == -1) {
            possiblyUpdateOneSignalPremiumState(context, 0)
        }
    }

    /**
     * Save CommonsBase.sMagazineData in shared preferences as JSON.
     *
     * @param context,
     */
    fun saveMagazineData(context: Context) {
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            .edit()
            .putString(
                "com.obvizo.jandroid.data.magazine_data",
                CommonsBase.GSON.toJson(CommonsBase.magazineData),
            )
            .apply()
    }

    /**
     * Load CommonsBase.sMagazineData from shared preferences.
     *
     * @param context,
     */
    fun loadMagazineData(context: Context) {
        // Load Magazine data from shared preferences
        val magazineData = context
            .getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            .getString("com.obvizo.jandroid.data.magazine_data", null)
        // The magazine data is replaced only when the stored JSON is non-empty.
        if (magazineData != null && magazineData.isNotEmpty()) {
            CommonsBase.magazineData = CommonsBase.GSON.fromJson(
                magazineData,
                MagazineData::class.java,
            )
        }
    }

    /**
     * Save CommonsBase.sUser in shared preferences as raw json
     *
     * @param context
     */
    fun saveUserData(context: Context?) {
        context?.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            ?.edit()
            ?.putString("com.obvizo.jandroid.data.user_data", CommonsBase.GSON.toJson(CommonsBase.user))
            ?.apply()
    }

    /**
     * Load CommonsBase.sUser from shared preferences.
     *
     * @param context,
     */
    fun loadUserData(context: Context?) {
        if (context != null) {
            // Check if we have to remember the user
            val shouldRemember = context
                .getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                .getBoolean("com.obvizo.jandroid.settings.remember_user", true)

            if (shouldRemember) {
                // Load User from shared preferences
                val user = context
                    .getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                    .getString("com.obvizo.jandroid.data.user_data", null)

                if (user != null && user.isNotEmpty()) {
                    CommonsBase.user = CommonsBase.GSON.fromJson(user, User::class.java)
                    Stats.setGlobalProperties(context)

                    // The user exists, we check if it is still valid
                    if (CommonsBase.user != null && CommonsBase.user?.shouldLoginAgain() == true) {
                        val sharedPreferenceSettings = context
                            .getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                        val mail =
                            sharedPreferenceSettings.getString("com.obvizo.jandroid.settings.user_mail", null)
                        val password = sharedPreferenceSettings.getString(
                            "com.obvizo.jandroid.settings.user_encrypted_pasword",
                            null,
                        )

                        // We have necessary data to login again the user
                        if (mail != null && mail.isNotEmpty() && password != null && password.isNotEmpty()) {
                            val decryptedPassword = EncryptionUtils.decrypt(password, mail)

                            // Decrypted password is correct, we logIn again the user
                            if (decryptedPassword != null && decryptedPassword.isNotEmpty()) {
                                // 3: the stored user model is outdated
                                DebugFlags.signIn(
                                    3,
                                    mail,
                                    decryptedPassword,
                                )
                            } else {
                                logOutUser(context)
                            }
                        } else {
                            logOutUser(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copy paste the url to the clipboard
     *
     * @param context
     * @param value
     */
    fun copyToClipboard(context: Context?, value: String?) {
        if (context != null && value != null && value.isNotEmpty()) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context.getString(R.string.app_name), value)
            clipboard.setPrimaryClip(clip)
        }
    }

    /**
     * Show Snack message
     *
     * @param view
     * @param message
     */
    fun showSnack(
        view: View,
        message: String,
        theme: SnackThemeType,
    ) {
        val snack = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        formatSnack(view.context, snack, theme)

        snack.show()
    }

    /**
     * Format Snack theme
     *
     * @param context
     * @param snack
     */
    fun formatSnack(
        context: Context,
        snack: Snackbar,
        theme: SnackThemeType,
    ) {
        // Relies on the Snackbar layout containing snackbar_text and snackbar_action. If either is
        // missing, findViewById returns null and the call throws.
        snack.view.setBackgroundColor(ContextCompat.getColor(context, theme.backgroundColorId))
        snack.view.findViewById<TextView>(R.id.snackbar_text)!!
            .setTextColor(ContextCompat.getColor(context, theme.textColorId))
        snack.view.findViewById<TextView>(R.id.snackbar_text)!!
            .typeface = ResourcesCompat.getFont(context, theme.fontId)
        snack.view.findViewById<TextView>(R.id.snackbar_action)!!
            .setTextColor(ContextCompat.getColor(context, theme.actionTextColorId))
        snack.view.findViewById<TextView>(R.id.snackbar_action)!!
            .typeface = ResourcesCompat.getFont(context, theme.actionFontId)
    }

    /**
     * Send an email with device information
     *
     * @param context
     */
    fun sendContactUs(context: Context?) {
        // Defaults to "", so the mail body never receives null for the token.
        val playerId = context
            ?.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
            ?.getString("com.obvizo.jandroid.device_data.notification_token", "")

        val purchaseWSAccountId =
            context
                ?.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
                ?.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null)

        var body = context?.getString(
            R.string.mail_body,
            context.getString(R.string.app_name),
            "7.5.0",
            24032009,
            "com.obvizo.jandroid",
            Build.MODEL,
            Build.VERSION.RELEASE,
            playerId,
        )

        // A logged-in user's id takes precedence. The purchase account id is added only when no
        // user is logged in.
        if (CommonsBase.user != null) {
            body += "\n\n- JAMG ID :\n${CommonsBase.user?.id}"
        } else if (purchaseWSAccountId != null && purchaseWSAccountId.isNotEmpty()) {
            body += "\n\n- IAP ID :\n$purchaseWSAccountId"
        }

        if (OneSignal.getDeviceState()?.userId?.isNotEmpty() == true) {
            body += "\n\n- PlayerID :\n${OneSignal.getDeviceState()?.userId}"
        }
        val lastOrderId = getLastOderId(context)
        if (lastOrderId != null && lastOrderId.isNotEmpty()) {
            body += "\n\n- Last OrderId :\n$lastOrderId"
        }

        sendMail(
            context,
            arrayOf<String?>(CommonsBase.configuration.mail),
            context?.getString(R.string.mail_subject),
            body,
        )
    }

    /**
     * Send email with system intent
     *
     * @param context
     * @param mails
     * @param subject
     * @param body
     */
    fun sendMail(
        context: Context?,
        mails: Array<String?>?,
        subject: String?,
        body: CharSequence?,
    ) {
        // ACTION_SENDTO with a bare "mailto:" limits the chooser to mail apps. Null mails leave
        // the recipients empty.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        if (mails != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, mails)
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Such an exception can be thrown if the device does not have an email account or the account has not been setup
            handleException(e)
        }
    }

    fun setupDidomi(application: Application) {
        try {
            Didomi.getInstance().initialize(application, "YOUR_DIDOMI_API_KEY", null, null, null, false)
            Didomi.getInstance().addEventListener(object : EventListener() {})
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Create Mainactivity intent
     *
     * @param context
     * @param url
     * @return
     */
    fun createMainActivityIntent(context: Context?, url: String?): Intent {
        val classPath = "com.obvizo.jandroid.ui.activities.MainActivity"
        // The class is resolved by name at runtime. Class.forName throws ClassNotFoundException if
        // it is absent, and nothing here catches it.
        val intent = Intent(context, Class.forName(classPath))
        intent.action = Intent.ACTION_VIEW
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        if (url != null && url.isNotEmpty()) {
            intent.data = Uri.parse(url)
        }
        return intent
    }

    /**
     * Create Subscription activity intent
     *
     * @param context
     * @return
     */
    fun createSubscriptionActivityIntent(context: Context?): Intent {
        val classPath = "com.obvizo.hp.ui.activities.NewSubscriptionActivity"
        val intent = Intent(context, Class.forName(classPath))
        intent.action = Intent.ACTION_VIEW
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /**
     * Setup webView for night mode
     *
     * @param webview
     */
    fun setupNightModeInWebView(webview: WebView?) {
        WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
    }

    /**
     * Define the night mode
     *
     * @param context
     */
    fun setNightMode(context: Context?) {
        if (context != null) {
            // 2 forces night and 1 forces day. 0 (the default) follows the system on Q and later
            // and the battery saver before Q. Any other value forces day.
            when (context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).getInt("com.obvizo.jandroid.settings.night_mode", 0)) {
                2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                0 -> {
                    if (hasQ()) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                    }
                }
                else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    fun pxToDp(px: Int): Float {
        // Uses system display metrics, not a context. For example, at density 2.0, 100 px gives 50
        // dp.
        return (px / Resources.getSystem().displayMetrics.density)
    }

    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics,
        )
    }

    fun handleWebViewLifecycle(
        v: View?,
        lifeCycle: Int,
    ) {
        // Only descendants tagged "webview" are handled, never v itself. Values 1, 2 and 3 resume,
        // pause and destroy; any other value does nothing.
        if (v != null && v is ViewGroup) {
            try {
                val webViews = getAllViewsByTag(v, "webview")

                for (view in webViews) {
                    if (view is WebView) {
                        when (lifeCycle) {
                            // Resumed
                            1 -> view.onResume()
                            // Paused
                            2 -> view.onPause()
                            // Destroyed
                            3 -> {
                                if (view.getParent() is ViewGroup) {
                                    // without this the UI won't refresh if you reopen this fragment or if we remove this fragment
                                    (view.getParent() as ViewGroup).removeView(view)
                                }
                                view.destroy()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                handleException(e)
            }
        }
    }

    // --- Utils views ---
    /**
     * Registers all views that have a @param viewType as type in a list
     *
     * @param v
     * @param viewType
     * @param views
     */
    fun getAllViewsByType(
        v: View,
        viewType: Class<out View?>,
        views: ArrayList<View>,
    ) {
        // ViewGroups are recursed into and never added themselves, so a viewType that extends
        // ViewGroup never matches.
        if (v is ViewGroup) {
            val childCount = v.childCount
            for (i in 0 until childCount) {
                getAllViewsByType(v.getChildAt(i), viewType, views)
            }
        } else {
            if (viewType.isInstance(v)) {
                views.add(v)
            }
        }
    }

    /**
     * Registers all views that have a @param tag as tag in a list
     *
     * @param rootView
     * @param tag
     */
    fun getAllViewsByTag(
        rootView: ViewGroup,
        tag: String,
    ): ArrayList<View> {
        // The root itself is never tested. A matching child is added after its own matching
        // descendants, and tags are compared with equals.
        val views = ArrayList<View>()
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            val child = rootView.getChildAt(i)

            if (child is ViewGroup) {
                views.addAll(getAllViewsByTag(child, tag))
            }

            if (child.tag != null && child.tag == tag) {
                views.add(child)
            }
        }
        return views
    }

    /**
     * Launch the RateMe flow.
     *
     * @param activity the current activity
     */
    fun launchRateMeFlow(activity: Activity?) {
        if (activity != null) {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()

            // When the request succeeds, Play decides whether the review dialog appears and gives
            // no sign either way. On failure the store page opens instead.
            request.addOnCompleteListener { task ->
                // Review flow is available
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result)
                }
                // Otherwise ui is unavailable, we open google play
                else {
                    openGooglePlay(activity, "com.obvizo.jandroid")
                }
            }
        }
    }

    /**
     * Used to display premium content when necessary (premium zones, premium article, etc...).
     *
     * @return true if the user has bought the premium feature of the app OR make a good subscription
     */
    fun isPremium(): Boolean {
        return isPremiumUser() || CommonsBase.isPremiumFromSubscription()
    }

    /**
     * Used to display premium content when necessary (premium zones, premium article, etc...).
     *
     * @return true if the logged user has a premium subscription
     */
    fun isPremiumUser(): Boolean {
        // is a tar user
        val tar = isTar()

        if (tar
            && CommonsBase.user != null
            && CommonsBase.user?.tar != null
            && CommonsBase.user?.tar!!.isPremium
        ) {
            return true
        }

        // is a jad public user
        val jad = isTar()
        // A user is premium only if the tar or jad object on CommonsBase.user reports isPremium.
        if (!jad &&
            CommonsBase.user != null &&
            CommonsBase.user?.jad != null &&
            CommonsBase.user?.jad!!.isPremium
        ) {
            return true
        }

        return false
    }

    val isBookmarkEnabled: Boolean
        get() = isPremium()

    val isBookmarksVisible: Boolean
        get() = when (CommonsBase.bookmarkVisibilityUserOption) {
            1 -> true
            2 -> false
            else -> CommonsBase.configuration.isBookmarksEnabled
        }

    val isAccountDeletionVisible: Boolean
        get() = when (CommonsBase.accountDeletationVisibilityUserOption) {
            1 -> true
            2 -> false
            else
            -> CommonsBase.configuration.deleteAccountEnable in 0..24032009 &&
                CommonsBase.configuration.deleteAccountEnable <= 24032009
        }

    /**
     * Remove in all storage the user information.
     */
    fun logOutUser(context: Context?) {
        // Clears the in-memory user and the stored password but keeps the stored mail;
        // fullLogOutUser also removes the mail.
        context?.let {
            CommonsBase.user = null
            context
                .getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                .edit()
                .putString("com.obvizo.jandroid.settings.user_encrypted_pasword", null)
                .apply()

            // With user null, Gson stores the JSON "null". loadUserData reads that back as
            // non-empty and Gson turns it into a null user again.
            saveUserData(context)
            Stats.setGlobalProperties(context)

            // Notify Article changed to update the user name and notify the new user depending on the given content. If there is no user, we need the display a locked content.
            context.contentResolver.notifyChange(
                ArticleDatabaseContract.ArticleEntry.CONTENT_URI,
                null,
            )
            // The user is cleared before these notifications, so observers re-query and see no
            // user.
            context.contentResolver.notifyChange(ArticleDatabaseContract.HpItemEntry.CONTENT_URI, null)
            context.contentResolver.notifyChange(ArticleDatabaseContract.CategoryEntry.CONTENT_URI, null)

            // Handle OneSignal name
            HandlePushRegistration.scheduleWork()
        }
    }

    fun fullLogOutUser(context: Context?) {
        context?.let {
            context
                .getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                .edit()
                .remove("com.obvizo.jandroid.settings.user_mail")
                .apply()
            logOutUser(context)
        }
    }

    /**
     * Initialize the notification channel
     *
     * @param context
     */
    fun setupNotificationChannel(context: Context) {
        // Notification channels exist only from Oreo. Once a channel exists, its importance cannot
        // be changed by recreating it with the same id.
        if (hasOreo()) {
            // Create the NotificationChannel
            val name = context.getString(R.string.notification_channel)
            val channelId = "news_channel_notifications"
            val mChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
            mChannel.enableVibration(true)
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Verifies if an app is installed
     *
     * @param context
     * @param appId
     */
    private fun isAppInstalled(context: Context, appId: String): Boolean {
        // From Android 11, packages not visible to this app under package visibility rules are
        // reported as not installed.
        try {
            val packageManager = context.packageManager
            packageManager.getPackageInfo(appId, PackageManager.GET_ACTIVITIES)
            return true
        } catch (exception: PackageManager.NameNotFoundException) {
            handleException(exception)
        }
        return false
    }

    /**
     * Open google play with the package url
     *
     * @param context
     * @param appId
     */
    fun openGooglePlay(context: Context?, appId: String) {
        if (context != null) {
            try {
                // Tries the Play Store app first. If no app handles the market scheme, it falls
                // back to the store web page in the browser.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appId"),
                    ),
                )
            } catch (anfe: ActivityNotFoundException) {
                BaseActivityHelper.openBrowserActivity(context, "http://play.google.com/store/apps/details?id=$appId")
            }
        }
    }

    fun handleException(exception: Throwable?) {
    }

    /**
     * Get screen width in pixels
     *
     * @param context
     * @return
     */
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // If defaultDisplay is null, the fresh DisplayMetrics stays at 0 and 0 is returned.
        windowManager.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Get screen height in pixels
     *
     * @param context
     * @return
     */
    fun getScreenHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    fun openOrInstallApp(context: Context?, packageId: String) {
        if (context != null) {
            if (isAppInstalled(context, packageId)) {
                context.startActivity(context.packageManager.getLaunchIntentForPackage(packageId))
            } else {
                openGooglePlay(context, packageId)
            }
        }
    }

    fun areSystemNotificationEnabled(context: Context?): Boolean {
        if (context != null) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        // We don't show it in that case.
        return true
    }

    fun shouldShowNotificationInAppMessage(activity: FragmentActivity?): Boolean {
        if (activity != null) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
        }
        // We don't show it in that case.
        return true
    }

    fun requestNotificationPermission(activity: FragmentActivity?) {
        if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            // The result arrives in the activity's onRequestPermissionsResult with this request
            // code.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                12810,
            )
        }
    }

    fun shouldShowNotificationPopUpOnStart(activity: FragmentActivity?): Boolean {
        if (activity != null) {
            // Increment launch count
            val preferences = activity.getSharedPreferences(
                "com.obvizo.jandroid.data",
                Context.MODE_PRIVATE,
            )
            val launchCount = preferences.getInt(
                "com.obvizo.jandroid.data.push_pop_up_launch_number",
                0,
            ) + 1
            // The incremented count is stored before the check, so every call counts as one
            // launch. Calling this twice per launch shifts the cadence.
            preferences.edit().putInt("com.obvizo.jandroid.data.push_pop_up_launch_number", launchCount).apply()
            // Shown on the third launch and then every 10 launches, as long as notifications are off
            return if (launchCount % 10 != 3) false else !areSystemNotificationEnabled(activity)
        }
        return false
    }

    // --- Account creation ---
    fun isAccountCreationEnable(): Boolean {
        return isFeatureEnable(CommonsBase.configuration.iapAccountCreation)
    }

    // --- Utils ---
    fun isFeatureEnable(version: Int): Boolean {
        // True only for 0 through 24032009 inclusive. For example, -1 gives false, 0 gives true
        // and 24032010 gives false. The same bound appears in isAccountDeletionVisible and
        // setPerformanceMonitor.
        return version in 0..24032009
    }

    /**
     * Send a broadcast
     *
     * @param context
     * @param action
     */
    fun sendBroadcast(context: Context?, action: String?) {
        if (context != null) {
            // The broadcast is delivered only to receivers registered with LocalBroadcastManager
            // in this process.
            val intentManager = LocalBroadcastManager.getInstance(context)
            val intent = Intent()
            intent.action = action
            intentManager.sendBroadcast(intent)
        }
    }

    fun hitTest(
        v: View,
        x: Int,
        y: Int,
    ): Boolean {
        // left, right, top and bottom are in the parent's coordinates, so x and y must be too. For
        // example, with pad 16 a view spanning 100..200 accepts 84..216, edges included.
        val pad = v.resources.getDimensionPixelSize(R.dimen.default_items_padding)
        val extendedLeft = v.left - pad
        val extendedRight = v.right + pad
        val extendedTop = v.top - pad
        val extendedBottom = v.bottom + pad
        return x >= extendedLeft && x <= extendedRight && y >= extendedTop && y <= extendedBottom
    }

    fun buildAppDeeplink(deeplink: String, context: Context): String {
        return context.getString(R.string.app_schema) + "://" + deeplink
    }

    fun getLastOderId(context: Context?): String? {
        return context?.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)?.getString("com.obvizo.jandroid.data.last_order_id", null)
    }

    fun saveLastOrderId(
        context: Context?,
        orderId: String?,
        orderIdTimestamp: Long,
    ) {
        if (context != null && orderId != null && orderId.isNotEmpty()) {
            val sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            val previousTimestamp = sharedPreferences.getLong("com.obvizo.jandroid.data.last_order_id_timestamp", 0)
            // Only a strictly newer timestamp replaces the stored order id, and an equal timestamp
            // keeps the first one. The stored default 0 lets any positive first timestamp through.
            if (previousTimestamp < orderIdTimestamp) {
                sharedPreferences.edit()
                    .putString("com.obvizo.jandroid.data.last_order_id", orderId)
                    .putLong("com.obvizo.jandroid.data.last_order_id_timestamp", orderIdTimestamp)
                    .apply()
            }
        }
    }

    /**
     * Enable or disable Firebase performance monitoring according to the user setting or the configuration.
     *
     * @param context
     */
    fun setPerformanceMonitor(context: Context?) {
        if (context != null) {
            val enabled = when (context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).getInt("com.obvizo.jandroid.settings.performance", 0)) {
                // Setting 0, the default, follows the configuration using the same inclusive
                // 0..24032009 range. Setting 2 forces collection off, and any other value forces
                // it on.
                0 -> 24032009 >= CommonsBase.configuration.performanceMonitorEnable &&
                    CommonsBase.configuration.performanceMonitorEnable >= 0
                2 -> false
                else -> true
            }
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(enabled)
        }
    }

    /**
     * Update the premium oneSignal premium state.
     *
     * @param context
     * @param oneSignalIapState
     */
    fun possiblyUpdateOneSignalPremiumState(
        context: Context?,
        oneSignalIapState: Int,
    ) {
        val oldState = CommonsBase.oneSignalPremiumState
        // A started state (2, 3) is applied only while the last state is below 4, so it never
        // replaces an expired or active state (4–7). States 4–7 always overwrite. Any other value
        // only raises the state. For example, state 6 then event 1 stays 6, and state -1 then
        // event 0 becomes 0.
        when (oneSignalIapState) {
            // Started states are only applied while no subscription has expired or been active
            2, 3,
            -> if (oldState < 4) {
                CommonsBase.oneSignalPremiumState = oneSignalIapState
            }

            // If behavior is always premium +, we do not check the last known state
            5, 4, 7, 6,
            -> CommonsBase.oneSignalPremiumState = oneSignalIapState
            else ->
                // In other event cases, we do not know the last state so we set the highest state we have seen so far
                if (oneSignalIapState > CommonsBase.oneSignalPremiumState) {
                    CommonsBase.oneSignalPremiumState = oneSignalIapState
                }
        }

        // Nothing is persisted and no tag is sent when the state did not change, so repeating the
        // same event is a no-op.
        if (CommonsBase.oneSignalPremiumState != oldState) {
            context?.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
                ?.edit()
                ?.putInt("com.obvizo.jandroid.device_data.one_signal_premium_status", CommonsBase.oneSignalPremiumState)
                ?.apply()

            sendOneSignalTags()
        }
    }

    /**
     * Send the in-app purchase state of the user as a OneSignal tag.
     */
    private fun sendOneSignalTags() {
        // The stored default -1 sends no tag. 0 and any value outside 1..7 are sent as
        // "never_seen".
        if (CommonsBase.oneSignalPremiumState >= 0) {
            val status: String = when (CommonsBase.oneSignalPremiumState) {
                1 -> "seen"
                2 -> "started_monthly"
                3 -> "started_annual"
                4 -> "expire_monthly"
                5 -> "expire_annual"
                6 -> "active_monthly"
                7 -> "active_annual"
                else -> "never_seen"
            }
            OneSignal.sendTag("iap_state", status)
        }
    }

    fun shouldOpenWebLogin(context: Context?): Boolean {
        // Only the value 1 selects web login. A null context returns false.
        return context?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)?.getInt("com.obvizo.jandroid.settings.login_api", 0) == 1
    }

    fun handleWebLogin(context: Context?) {
        if (context != null) {
            WebAuthProvider
                .login(Auth0(context))
                .withRedirectUri("exampleapp://auth.example/android/com.example.dev/callback")
                .start(
                    context,
                    object : Callback<Credentials, AuthenticationException> {
                        override fun onSuccess(credentials: Credentials) {
                            val user = getUserFromCredentials(credentials)
                            // The user is set only when the credentials carry a non-empty id, mail
                            // and access token; otherwise nothing happens.
                            if (user != null) {
                                CommonsBase.user = user
                                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("jeuneafrique.action.LOGIN").putExtra("login_result", 1))
                                val applicationContext = context.applicationContext
                                if (applicationContext == null || applicationContext is UserLogged) {
                                    (context.applicationContext as? UserLogged)?.userLogged()
                                }
                            }
                        }

                        override fun onFailure(exception: AuthenticationException) {
                            // Always empty
                        }
                    },
                )
        }
    }

    fun handleWebLogout(context: Context?) {
        if (context != null) {
            WebAuthProvider.logout(Auth0(context))
                .withReturnToUrl("exampleapp://auth.example/android/com.example.dev/callback")
                .start(
                    context,
                    object : Callback<Void?, AuthenticationException> {
                        override fun onSuccess(result: Void?) {
                        }

                        override fun onFailure(error: AuthenticationException) {
                        }
                    },
                )
        }
    }

    fun getUserFromCredentials(credentials: Credentials): User? {
        val user = credentials.user
        val id = user?.getId()
        val mail = user?.email
        val token = credentials.accessToken

        // The current time is stored as the last User field.
        return if (id != null && id.isNotEmpty() && mail != null && mail.isNotEmpty() && token != null && token.isNotEmpty()) {
            User(
                id,
                mail,
                user?.givenName,
                user?.familyName,
                null,
                token,
                null,
                null,
                null,
                System.currentTimeMillis(),
            )
        } else {
            null
        }
    }

    fun canShowCreateAccountButton(context: Context?): Boolean {
        val devicePreferences = context?.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
        // Requires no logged-in user, an active subscription, a stored purchase and account id, no
        // account mail yet, and account creation enabled.
        return CommonsBase.user == null &&
            CommonsBase.isPremiumFromSubscription() &&
            devicePreferences != null &&
            devicePreferences.getString("com.obvizo.jandroid.device_data.purchase_json", null)?.isNotEmpty() == true &&
            devicePreferences.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null)?.isNotEmpty() == true &&
            devicePreferences.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null).isNullOrEmpty() &&
            isAccountCreationEnable()
    }

    fun hasMarshmallow(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true
        }
        return false
    }

    fun hasNougat(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true
        }
        return false
    }

    fun hasOreo(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true
        }
        return false
    }

    fun hasQ(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        return false
    }

    fun isTar(): Boolean {
        return false
    }

    fun getMd5Hash(input: ByteArray?): String? {
        try {
            val md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(input)
            // Signum 1 reads the digest as an unsigned magnitude. Without it, a digest whose first
            // byte has the high bit set would print as a negative "-…" string.
            val number = BigInteger(1, messageDigest)
            var md5 = number.toString(16)
            // BigInteger.toString(16) drops leading zeros. A digest whose first byte is 0x0a gives
            // 31 hex digits, so it is left-padded to the fixed 32-character MD5 length, giving
            // "0a…".
            while (md5.length < 32) md5 = "0$md5"
            return md5
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
    }

    fun getMd5Hash(input: String): String? {
        return getMd5Hash(input.toByteArray())
    }
}
