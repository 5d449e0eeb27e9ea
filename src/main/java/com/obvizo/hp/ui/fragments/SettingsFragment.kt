/*
 * Drives a settings screen. onActivityCreated wires each row's click listener, then fills the view
 * through setSettingsData, which reads the settings SharedPreferences and decides which premium
 * rows to show from the premium flags and stored purchase data. Night mode and text size are
 * written as soon as they change. Notification, remember-user and image-quality values stay in the
 * controls or fields and are written together in onStop, compared against what was loaded.
 * setSettingsData runs again on each resume, after a cache-clearing choice, and whenever the
 * premium broadcast arrives between onStart and onStop.
 */
package com.obvizo.hp.ui.fragments

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obvizo.article.data.interfaces.DatabaseApplication
import com.obvizo.article.data.work.DailyNewsWorker
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.GalrerelStats
import com.obvizo.base.data.Stats
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.workers.HandlePushRegistration
import com.obvizo.base.utils.BaseActivityHelper
import com.obvizo.base.utils.FontUtils
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.R
import com.obvizo.hp.data.MainAppActivity
import com.obvizo.hp.data.model.enums.SpecialPage
import com.obvizo.hp.data.work.SubscriptionWorker
import com.obvizo.hp.databinding.FragmentSettingsBinding
import com.obvizo.hp.utils.HpActivityHelper
import com.onesignal.OneSignal
import com.squareup.picasso.PicassoUtils

import io.didomi.sdk.Didomi

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.random.Random

class SettingsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * The three initial values hold what setSettingsData loaded; onStop compares the live controls
     * against them to decide what to write and which work to schedule.
     */
    private var initialNotificationState = true
    private var initialRememberUserState = true
    /**
     * Matches the default step used when no text size is stored.
     */
    private var initialTextSizeStep = 2
    /**
     * Index into the night mode options array; advanced by one per tap and wrapped with modulo.
     */
    private var currentNightMode = 0
    /**
     * Index into the image quality options array; changed on tap but only persisted in onStop.
     */
    private var currentImageQuality = 0
    /**
     * While true, setSettingsData leaves the switches and currentImageQuality alone, so a refresh
     * from the broadcast or a cache dialog keeps the user's unsaved changes.
     */
    private var settingsValuesLoaded = false
    /**
     * Set while the code itself unchecks the notifications switch, so its listener ignores that
     * change.
     */
    private var suppressNotificationEvent = false


    companion object {
        /**
         * Returns a fresh fragment with no arguments.
         */
        fun newInstance(): SettingsFragment {
            val fragment = SettingsFragment()
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.close.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.settingsPremiumSubscribeClickable.setOnClickListener {
            Stats.logActionEvent("subscription_promo_tap", null)
            HpActivityHelper.openSubscriptionActivity(activity)
        }

        binding.settingsContactRateClickable.setOnClickListener {
            Stats.logActionEvent("param_rate_app_tap", null)
            val activity = activity
            if (activity is MainAppActivity) {
                activity.openRateMeInternalPopUp()
            }
        }

        binding.settingsBookmarksClickable.setOnClickListener {
            activity?.let {
                if (it is MainAppActivity) {
                    it.openSpecialPage(SpecialPage.MY_JA_BOOKMARKS)
                }
            }
        }

        binding.settingsPremiumCreateAccountClickable.setOnClickListener { BaseActivityHelper.openCreateAccountActivity(activity) }

        binding.settingsPremiumCancelSubscriptionClickable.setOnClickListener {
            // Read in onResume after returning from the external subscription page, where it
            // triggers a forced subscription check.
            cancelSubscriptionClicked = true

            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(CommonsBase.URL_MANAGE_SUBSCRIPTION)))

        }

        binding.settingsShareMailClickable.setOnClickListener {
            Stats.logActionEvent("param_share_app_tap", null)
            UtilsBase.sendMail(activity, null, null, getString(R.string.settings_share_text))
        }

        binding.settingsShareSimpleClickable.setOnClickListener {
            Stats.logActionEvent("param_share_app_tap", null)
            UtilsBase.simpleShare(activity, null, getString(R.string.settings_share_text))
        }

        binding.settingsCacheRemoveClickable.setOnClickListener {
            Stats.logActionEvent("param_erase_cache_tap", null)
            if (activity != null) {
                val items = ArrayList<CharSequence>()
                items.add(getString(R.string.settings_cache_remove_articles, getArticlesSize()))
                items.add(getString(R.string.settings_cache_remove_images, getImageSize()))
                items.add(getString(R.string.settings_cache_remove_all_data, getTotalCacheSize()))

                // Item positions 0, 1 and 2 map to the when branches below; after any choice
                // setSettingsData refreshes the total cache size label.
                AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.settings_cache_remove_header)
                        .setItems(items.toTypedArray()) { dialog, type ->
                            when (type) {
                                0 -> eraseArticleData()
                                1 -> eraseImageCache()
                                2 -> eraseAllData()
                            }
                            setSettingsData()
                            dialog?.dismiss()
                        }
                        .setNegativeButton(R.string.settings_cache_remove_no) { dialog, _ -> dialog?.dismiss() }
                        .show()
            }
        }

        binding.settingsPrivacyInfoClickable.setOnClickListener {
            Stats.logActionEvent("modify_personalized_ads_pref_button_tap", null)
            if (activity != null) {
                Didomi.getInstance().showPreferences(requireActivity() as AppCompatActivity)
            }
        }

        binding.settingsPreferencesNightModeClickable.setOnClickListener {
            // Wraps around the options; with three options a tap at index 2 goes back to 0.
            currentNightMode = (currentNightMode + 1) % resources.getStringArray(R.array.settings_preferences_night_mode_options).size
            activity?.let {
                it.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)?.let {
                    // Stored with commit, which is synchronous, before UtilsBase.setNightMode is
                    // called.
                    it.edit()?.putInt("com.obvizo.jandroid.settings.night_mode", currentNightMode)?.commit()
                }
            }
            setNightModeText()
            UtilsBase.setNightMode(activity)
            Stats.logActionEvent("param_night_mode_tap", Bundle().also {
                it.putString("mode", resources.getStringArray(R.array.settings_preferences_night_mode_options)[currentNightMode])
            })
        }

        binding.settingsPreferencesImageQualityClickable.setOnClickListener {
            // Only the field and label change here; the value reaches preferences and CommonsBase
            // in onStop.
            currentImageQuality = (currentImageQuality + 1) % resources.getStringArray(R.array.settings_preferences_image_quality_options).size
            setImageQualityText()
            Stats.logActionEvent("param_image_format_tap", Bundle().also {
                it.putString("mode", resources.getStringArray(R.array.settings_preferences_image_quality_options)[currentImageQuality])
            })
        }

        // The slider covers steps 0 to 4 in whole steps, five sizes in all, with 2 as the default.
        binding.settingsPreferencesTextSeekbar.valueTo = 4f
        binding.settingsPreferencesTextSeekbar.stepSize = 1f

        // Captured by the slider listener below; stays null if there is no activity at this point,
        // and then text size changes are not stored.
        var preferences: SharedPreferences? = null
        activity?.let {
            preferences = it.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
        }
        // Filled before the switch and slider listeners are attached, so loading stored values
        // logs no tap events and writes nothing back.
        setSettingsData()

        binding.settingsPreferencesRememberUserSwitch.setOnCheckedChangeListener { _, isChecked ->
            Stats.logActionEvent("param_autologin_tap", Bundle().also {
                it.putString("enable", isChecked.toString())
            })
        }

        binding.settingsPreferencesNotificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (suppressNotificationEvent) return@setOnCheckedChangeListener
            Stats.logActionEvent(if (isChecked) "notification_subscription" else "notification_unsubscription", null)

            // Turning the switch on while system notifications are off stores true, flips the
            // switch back off with events suppressed, then asks for permission. The request goes
            // through an in-app message trigger or the system prompt.
            if (isChecked && !UtilsBase.areSystemNotificationEnabled(context)) {
                activity?.let {
                    it.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)?.edit()?.putBoolean("com.obvizo.jandroid.settings.notifications", true)?.apply()
                }
                suppressNotificationEvent = true
                binding.settingsPreferencesNotificationsSwitch.isChecked = false
                suppressNotificationEvent = false
                if (UtilsBase.shouldShowNotificationInAppMessage(activity)) {
                    OneSignal.addTrigger("prompt_pnp", true)
                } else {
                    OneSignal.promptForPushNotifications()
                }
            }
        }

        binding.settingsPreferencesTextSeekbar.addOnChangeListener { _, value, _ ->
            Stats.logActionEvent("param_text_size_tap", Bundle().also {
                // The logged size is min plus step times the slider value, truncated to an int;
                // with a minimum of 13 and a step of 2, value 2 logs "17".
                it.putString("txt_size", ((ResourcesCompat.getFloat(resources, R.dimen.text_size_17_min) + ResourcesCompat.getFloat(resources, R.dimen.text_size_17_step) * value).toInt()).toString())
            })
            if (preferences != null) {
                // Stored right away, before the example text is resized.
                preferences?.edit()?.putInt("com.obvizo.jandroid.settings.text_size", value.toInt())?.commit()
            }
            FontUtils.handleTextSize(binding.settingsPreferencesTextExample)
        }

        // Guarded because Random.nextInt(0) throws IllegalArgumentException on an empty quote
        // list.
        if (CommonsBase.getConfiguration().settingsQuotesList.size > 0) {
            binding.settingsPreferencesTextExample.text = CommonsBase.getConfiguration().settingsQuotesList[Random.nextInt(CommonsBase.getConfiguration().settingsQuotesList.size)]
        }

        // Tapping the top bar scrolls the page back to the top.
        binding.topBar.setOnClickListener { binding.scrollView.smoothScrollTo(0, 0) }

        // Applies the stored size to the example text once when the screen opens.
        FontUtils.handleTextSize(binding.settingsPreferencesTextExample)
    }

    override fun onResume() {
        super.onResume()
        Stats.logScreenView("/parameters/")
        GalrerelStats.sendEvent(getString(R.string.settings_header))
        // Only a return from the manage-subscription page schedules the forced subscription check,
        // and the flag is cleared so it runs once.
        if (cancelSubscriptionClicked) {
            cancelSubscriptionClicked = false
            SubscriptionWorker.scheduleWork(requireContext(), true)
        }
        // Clearing the flag makes this setSettingsData call reload the switches and image quality
        // from storage.
        settingsValuesLoaded = false
        setSettingsData()
    }

    override fun onStart() {
        super.onStart()

        // The premium receiver is registered only while started; onStop unregisters it.
        val filter = IntentFilter()
        filter.addAction("jeuneafrique.action.PREMIUM")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(loginFeedbackReceiver, filter)
    }

    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(loginFeedbackReceiver)

        val preferences: SharedPreferences? = activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
        val editor = preferences?.edit()

        // Text size was already stored by the slider listener; here home item observers are only
        // notified so they redraw at the new size.
        if (initialTextSizeStep != binding.settingsPreferencesTextSeekbar.value.toInt()) {
            context?.contentResolver?.notifyChange(ArticleDatabaseContract.HpItemEntry.CONTENT_URI, null)
        }


        // On a change, the notification choice is stored and push registration and daily news work
        // are rescheduled; nothing runs if it matches the loaded state.
        if (initialNotificationState != binding.settingsPreferencesNotificationsSwitch.isChecked) {
            editor?.putBoolean("com.obvizo.jandroid.settings.notifications", binding.settingsPreferencesNotificationsSwitch.isChecked)
            HandlePushRegistration.scheduleWork()
            DailyNewsWorker.scheduleWork(requireContext(), false)
        }

        if (initialRememberUserState != binding.settingsPreferencesRememberUserSwitch.isChecked)
            // Written only when it differs from the loaded value, so a missing key keeps its
            // default of true.
            editor?.putBoolean("com.obvizo.jandroid.settings.remember_user", binding.settingsPreferencesRememberUserSwitch.isChecked)

        // Image quality is written every time and mirrored into CommonsBase.imageQualitySettings,
        // which setSettingsData reads back on the next load.
        editor?.putInt("com.obvizo.jandroid.settings.image_quality", currentImageQuality)
        CommonsBase.imageQualitySettings = currentImageQuality

        // One synchronous commit applies all the edits above together.
        editor?.commit()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // A new view gets its switches filled again before their listeners are attached.
        settingsValuesLoaded = false
    }

    // ################## Utils ########################## //

    private var cancelSubscriptionClicked = false

    /**
     * Refreshes the premium rows when the premium broadcast arrives, for example after logging in
     * elsewhere.
     */
    private val loginFeedbackReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "jeuneafrique.action.PREMIUM") {
                setSettingsData()
            }
        }
    }

    /**
     * Reloads stored values into the fields and controls, sets the visibility of the premium
     * section's rows and refreshes the text labels. It may run many times per view.
     */
    private fun setSettingsData() {
        val preferences = activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)

        initialTextSizeStep = preferences?.getInt("com.obvizo.jandroid.settings.text_size", 2) ?: 2
        // The switch shows on only if the stored choice is not false and system notifications are
        // enabled; a missing key counts as true.
        initialNotificationState = preferences?.getBoolean("com.obvizo.jandroid.settings.notifications", true) != false && UtilsBase.areSystemNotificationEnabled(context)
        initialRememberUserState = preferences?.getBoolean("com.obvizo.jandroid.settings.remember_user", true) ?: true
        currentNightMode = preferences?.getInt("com.obvizo.jandroid.settings.night_mode", 0) ?: 0
        // Taken from CommonsBase only on a fresh load, so an unsaved cycle survives broadcast or
        // dialog refreshes.
        if (!settingsValuesLoaded) currentImageQuality = CommonsBase.imageQualitySettings

        // The slider is always reset to the stored step, which is already up to date because its
        // listener commits each change.
        binding.settingsPreferencesTextSeekbar.value = initialTextSizeStep.toFloat()
        if (!settingsValuesLoaded) {
            binding.settingsPreferencesNotificationsSwitch.isChecked = initialNotificationState
            binding.settingsPreferencesRememberUserSwitch.isChecked = initialRememberUserState
        }
        settingsValuesLoaded = true

        // Tracks whether any premium-section row is visible; the header is hidden only when none
        // is, the create-account row included.
        var showHeader = false

        binding.settingsPremiumHeaderLayout.visibility = View.VISIBLE
        if (UtilsBase.isPremium) {
            binding.settingsPremiumSubscribeLayout.visibility = View.GONE
        } else {
            binding.settingsPremiumSubscribeLayout.visibility = View.VISIBLE
            showHeader = true
        }

        if (UtilsBase.isBookmarksVisible) {
            binding.settingsBookmarksLayout.visibility = View.VISIBLE
            showHeader = true
        } else {
            binding.settingsBookmarksLayout.visibility = View.GONE
        }

        if (CommonsBase.isPremiumFromSubscription && CommonsBase.isPremiumFromSubscriptionAutoRenew) {
            binding.settingsPremiumCancelSubscriptionLayout.visibility = View.VISIBLE
            showHeader = true
        } else {
            binding.settingsPremiumCancelSubscriptionLayout.visibility = View.GONE
        }

        val sharedPreferences = activity?.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
        val purchaseJson = sharedPreferences?.getString("com.obvizo.jandroid.device_data.purchase_json", null)
        val purchaseAccountId = sharedPreferences?.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null)
        val purchaseAccountMail = sharedPreferences?.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null)
        // The create-account row needs all of the following: no logged-in user, premium from a
        // subscription, a stored non-empty purchase JSON and account id, no stored account mail,
        // and account creation enabled.
        if (CommonsBase.getUser() == null && CommonsBase.isPremiumFromSubscription && sharedPreferences != null && purchaseJson != null && purchaseJson.isNotEmpty() && purchaseAccountId != null && purchaseAccountId.isNotEmpty()
                && (purchaseAccountMail == null || purchaseAccountMail.isEmpty()) && UtilsBase.isAccountCreationEnable) {
            binding.settingsPremiumCreateAccountLayout.visibility = View.VISIBLE
        } else {
            binding.settingsPremiumCreateAccountLayout.visibility = View.GONE

            if (!showHeader)
                binding.settingsPremiumHeaderLayout.visibility = View.GONE
        }

        binding.settingsCacheRemoveText.text = getString(R.string.settings_cache_remove, getTotalCacheSize())

        setNightModeText()
        setImageQualityText()
    }

    private fun eraseArticleData() {
        val contentValues = ContentValues()
        // Zeroes each category's download markers so its content is fetched again; the rows are
        // then deleted from the home item, article and notification tables.
        contentValues.put("last_download_timestamp", 0)
        contentValues.put("full_page_last_hashcode", 0)
        contentValues.put("my_categories_user_position", 0)
        contentValues.put("last_modified_header", "")

        activity?.contentResolver?.update(ArticleDatabaseContract.CategoryEntry.CONTENT_URI, contentValues, null, null)
        activity?.contentResolver?.delete(ArticleDatabaseContract.HpItemEntry.CONTENT_URI, null, null)
        activity?.contentResolver?.delete(ArticleDatabaseContract.ArticleEntry.CONTENT_URI, null, null)
        activity?.contentResolver?.delete(ArticleDatabaseContract.NotificationEntry.CONTENT_URI, null, null)
    }

    private fun eraseImageCache() {
        PicassoUtils.clearCache()
    }

    /**
     * Clears images first, then article data.
     */
    private fun eraseAllData() {
        eraseImageCache()
        eraseArticleData()
    }

    private fun setNightModeText() {
        binding.settingsPreferencesNightModeOption.text = resources.getStringArray(R.array.settings_preferences_night_mode_options)[currentNightMode]
    }

    private fun setImageQualityText() {
        binding.settingsPreferencesImageQualityOption.text = resources.getStringArray(R.array.settings_preferences_image_quality_options)[currentImageQuality]
    }

    private fun getImageSize(): String {
        return formatSize(PicassoUtils.cacheSize)
    }

    private fun getArticlesSizeLong(): Long {
        var databaseSize : Long = 0
        if (activity?.application is DatabaseApplication) {
            // Subtracts 50 KB (51200 bytes) from the reported database size; the check below
            // clamps a negative result to 0, so a 40 KB database reports 0.
            databaseSize = ((requireActivity().application as DatabaseApplication).databaseSize - 50 * 1024).toLong()
        }
        return if (databaseSize >= 0) databaseSize else 0
    }

    private fun getArticlesSize(): String {
        return formatSize(getArticlesSizeLong())
    }

    private fun getTotalCacheSize(): String {
        // The sum is clamped to 0 before formatting.
        val size = PicassoUtils.cacheSize + getArticlesSizeLong()
        return formatSize(if (size < 0) 0 else size)
    }

    private fun formatSize(size: Long): String {
        // Uses the French locale's symbols but forces '.' as the separator; "#.#" keeps at most
        // one decimal and no grouping. For example, 1572864 bytes divided by 1048576 formats as
        // "1.5".
        val df = DecimalFormatSymbols(Locale.FRANCE)
        df.decimalSeparator = '.'
        val decimalFormat = DecimalFormat("#.#", df)
        return decimalFormat.format(size.toDouble() / (1024 * 1024))
    }
}
