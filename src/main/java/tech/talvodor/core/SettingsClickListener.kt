/*
 * Turns a tap on the settings screen into one of several actions, picked by the byte code given
 * when the listener is built. Each branch works through the given SettingsFragment. Branches read
 * or change its fields (subscriptionChanged, nightMode, imageQuality), update its bound views,
 * start activities, show dialogs or log analytics events. Many branches reach the host activity
 * through a nullable reference, so they do nothing when the fragment has no activity.
 */
package tech.talvodor.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.obvizo.base.ui.activities.CreateAccountActivity
import com.obvizo.hp.ui.activities.NewSubscriptionActivity
import com.obvizo.jandroid.R
import com.obvizo.jandroid.ui.activities.MainActivity
import com.squareup.picasso.PicassoUtils

import io.didomi.sdk.Didomi

/**
 * Codes 0 through 11 have their own branches. Any other byte value, including negative ones, falls
 * through to the rate-app branch at the end.
 */
class SettingsClickListener(val fragment: SettingsFragment, val action: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action.toInt()) {
            0 -> (fragment.activity as? NavigationHost)?.navigateTo(Screen.MY_JA_BOOKMARKS)
            1 -> {
                val activity = fragment.activity
                val intent = Intent(activity, CreateAccountActivity::class.java)
                activity?.startActivity(intent)
            }
            2 -> {
                // The flag is set on the fragment before the subscription URL from AppConfig opens
                // in an external viewer.
                fragment.subscriptionChanged = true
                fragment.activity?.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.subscriptionUrl))
                )
            }
            // Codes 3 and 4 both share the same settings text and log the same event name. Code 3
            // sends it by email through AppHelpers, while code 4 uses a generic ACTION_SEND
            // chooser.
            3 -> {
                AnalyticsLogger.logEvent("param_share_app_tap", null)
                AppHelpers.sendEmail(
                    fragment.activity,
                    null,
                    null,
                    fragment.getString(R.string.settings_share_text)
                )
            }
            4 -> {
                AnalyticsLogger.logEvent("param_share_app_tap", null)
                val activity = fragment.activity
                val text = fragment.getString(R.string.settings_share_text)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // The subject extra is set, but always to null.
                intent.putExtra(Intent.EXTRA_SUBJECT, null as String?)
                intent.putExtra(Intent.EXTRA_TEXT, text)
                intent.type = "text/plain"
                activity?.startActivity(intent)
            }
            5 -> {
                AnalyticsLogger.logEvent("param_erase_cache_tap", null)
                // This guard matters because requireActivity at the dialog builder below would
                // throw if the fragment had no activity.
                if (fragment.activity != null) {
                    val items = ArrayList<CharSequence>()
                    items.add(
                        fragment.getString(
                            R.string.settings_cache_remove_articles,
                            SettingsFragment.formatSize(fragment.getDatabaseSize())
                        )
                    )
                    // The image cache size is read from PicassoUtils, and the article size comes
                    // from the fragment's database size. Both are formatted through
                    // SettingsFragment.formatSize.
                    val imageCacheSize = PicassoUtils.getCacheSize()
                    items.add(
                        fragment.getString(
                            R.string.settings_cache_remove_images,
                            SettingsFragment.formatSize(imageCacheSize)
                        )
                    )
                    // The all-data item uses the fragment's precomputed cacheSizeText instead of
                    // measuring again.
                    items.add(
                        fragment.getString(
                            R.string.settings_cache_remove_all_data,
                            fragment.cacheSizeText
                        )
                    )
                    // A tap on a dialog item goes to ClearCacheListener with code 2. Cancel goes
                    // to CancelListener with code 4.
                    AlertDialog.Builder(fragment.requireActivity()).setTitle(R.string.settings_cache_remove_header)
                        .setItems(items.toTypedArray(), ClearCacheListener(fragment, 2.toByte()))
                        .setNegativeButton(R.string.search_cancel, CancelListener(4.toByte())).show()
                }
            }
            6 -> {
                AnalyticsLogger.logEvent("modify_personalized_ads_pref_button_tap", null)
                // The host activity is cast to AppCompatActivity before Didomi shows its
                // preferences.
                if (fragment.activity != null) Didomi.getInstance().showPreferences(fragment.requireActivity() as AppCompatActivity)
            }
            7 -> fragment.activity?.onBackPressed()
            8 -> {
                // Cycles through the night-mode options and wraps around. With three options, 2
                // becomes 3, and the modulo turns that into 0.
                fragment.nightMode++
                fragment.nightMode %= fragment.resources.getStringArray(R.array.settings_preferences_night_mode_options).size
                // commit() writes synchronously, so the read-back below sees the new value.
                // Without an activity, both the write and the read are skipped.
                fragment.activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)?.edit()?.let { editor ->
                    editor.putInt("com.obvizo.jandroid.settings.night_mode", fragment.nightMode)?.commit()
                }
                fragment.binding.settingsPreferencesNightModeOption.text = fragment.resources.getStringArray(R.array.settings_preferences_night_mode_options).get(fragment.nightMode)
                fragment.activity?.let { activity ->
                    when (activity.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).getInt("com.obvizo.jandroid.settings.night_mode", 0)) {
                        0 -> {
                            // From Android Q upward, stored value 0 follows the system theme. On
                            // older versions it uses the battery-saver based mode.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                NightModeManager.setMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                            } else {
                                NightModeManager.setMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                            }
                        }
                        1 -> NightModeManager.setMode(AppCompatDelegate.MODE_NIGHT_NO)
                        2 -> NightModeManager.setMode(AppCompatDelegate.MODE_NIGHT_YES)
                        else -> NightModeManager.setMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                }
                val bundle = Bundle()
                bundle.putString(
                    "mode",
                    fragment.resources.getStringArray(R.array.settings_preferences_night_mode_options).get(fragment.nightMode)
                )
                AnalyticsLogger.logEvent("param_night_mode_tap", bundle)
            }
            9 -> {
                // Same wrap-around as night mode. With two options, 1 becomes 0. This branch
                // updates only the label and analytics and writes no preference.
                fragment.imageQuality++
                fragment.imageQuality %= fragment.resources.getStringArray(R.array.settings_preferences_image_quality_options).size
                fragment.binding.settingsPreferencesImageQualityOption.text = fragment.resources.getStringArray(R.array.settings_preferences_image_quality_options).get(fragment.imageQuality)
                val bundle = Bundle()
                bundle.putString(
                    "mode",
                    fragment.resources.getStringArray(R.array.settings_preferences_image_quality_options).get(fragment.imageQuality)
                )
                AnalyticsLogger.logEvent("param_image_format_tap", bundle)
            }
            10 -> {
                // Scrolls the settings content back to the top.
                fragment.binding.scrollView.smoothScrollTo(0, 0)
            }
            11 -> {
                AnalyticsLogger.logEvent("subscription_promo_tap", null)
                // The promo tap goes both to AnalyticsLogger and to the subscription promo goal
                // tracker before the activity starts.
                SubscriptionPromoTrackingHelper.trackGoalEvent("subscription_promo_tap")
                val context = fragment.activity
                context?.startActivity(Intent(context, NewSubscriptionActivity::class.java))
            }
            else -> {
                AnalyticsLogger.logEvent("param_rate_app_tap", null)
                // The rating popup is requested only when the host activity is a NavigationHost.
                if (fragment.activity is NavigationHost) (fragment.activity as MainActivity).showRateMePopUp()
            }
        }
    }
}
