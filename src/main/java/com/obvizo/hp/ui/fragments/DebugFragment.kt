/*
 * Debug settings screen that reads shared preferences and global static flags into its views and
 * lets each row change one of them on tap. Counters such as the server, performance and login
 * choices advance cyclically through arrays and are written back at once. Choosing a server calls
 * innerChangeApi, which pushes the address into four REST clients and then rebuilds them; choosing
 * the CUSTOM type first asks for an address in a dialog. The debug-analytics and cache-protection
 * switches are applied only in onStop, while the secure-screen switch is saved as soon as it is
 * toggled. All view access needs the binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.obvizo.hp.ui.fragments

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.obvizo.ads.AdsCommons
import com.obvizo.article.ArticleCommons
import com.obvizo.article.communication.AuthRestClient
import com.obvizo.article.communication.PurchaseRestClient
import com.obvizo.article.communication.RestClient
import com.obvizo.article.communication.UserRestClient
import com.obvizo.article.data.model.enums.DebugServerType
import com.obvizo.article.data.work.MenuRemoteConfigWorker
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.model.enums.SnackThemeType
import com.obvizo.base.ui.interfaces.SnackHost
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.R
import com.obvizo.hp.databinding.FragmentDebugBinding
import com.onesignal.OneSignal

class DebugFragment : Fragment() {

    /**
     * Index into DebugServerType.values() of the active server; it stays 0 if no entry matches
     * RestClient.DATA_SERVER_TYPE at startup.
     */
    private var currentApi = 0
    /**
     * Index into the login_api_options array, kept in the settings preferences under the login_api
     * key.
     */
    private var currentLoginApi = 0
    private var _binding: FragmentDebugBinding? = null
    /**
     * Non-null view of _binding; it throws if used before onCreateView or after onDestroyView
     * clears it.
     */
    private val binding get() =_binding!!

    companion object {
        fun newInstance(): DebugFragment {
            return DebugFragment()
        }
    }

    /**
     * Index into the debug_performance_options array, kept in the settings preferences.
     */
    private var currentPerformance = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDebugBinding.inflate(inflater,container,false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.close.setOnClickListener { activity?.onBackPressed() }

        // Looks for the server type whose type string equals the global one; if none matches, the
        // label keeps its layout text and currentApi stays 0, so the first tap moves to index 1.
        for (i in DebugServerType.values().indices) {
            if (RestClient.DATA_SERVER_TYPE == DebugServerType.values().get(i).type) {
                currentApi = i
                binding.debugApi.text = DebugServerType.values().get(i).type
                break
            }
        }

        binding.debugApiClickable.setOnClickListener {
            changeApi()
        }

        binding.debugApiReset.setOnClickListener {
            resetData()
        }

        binding.debugAnalyticsClickable.setOnClickListener {
            sendDebugMail()
        }

        setAdsName()

        binding.debugAdsClickable.setOnClickListener {
            changeAds()
        }

        val settingsPreferences = activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
        // Falls back to 0 when the activity is gone or nothing is stored yet.
        currentPerformance = settingsPreferences?.getInt("com.obvizo.jandroid.settings.performance", 0) ?: 0

        binding.debugPerformanceClickable.setOnClickListener {
            // Wraps around the option list: with 3 options and a current value of 2, (2 + 1) % 3
            // gives 0, the first option again. commit writes synchronously, so the value is stored
            // before the label is updated and the monitor is set.
            currentPerformance = (currentPerformance + 1) % resources.getStringArray(
                R.array.debug_performance_options
            ).size;

            activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                ?.edit()
                ?.putInt("com.obvizo.jandroid.settings.performance", currentPerformance)?.commit()

            setPerformanceText()
            UtilsBase.setPerformanceMonitor(activity)
        }

        setPerformanceText()

        val loginPreferences = activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
        currentLoginApi = loginPreferences?.getInt("com.obvizo.jandroid.settings.login_api", 0) ?: 0

        binding.loginApiClickable.setOnClickListener {
            // Same cyclic advance as the performance row, but over the login_api_options array.
            currentLoginApi = (currentLoginApi + 1) % resources.getStringArray(R.array.login_api_options).size;

            activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                ?.edit()
                ?.putInt("com.obvizo.jandroid.settings.login_api", currentLoginApi)?.commit()

            setLoginApiText()
        }

        setLoginApiText()

        val deviceDataPreferences = activity?.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
        val notificationToken = deviceDataPreferences?.getString("com.obvizo.jandroid.device_data.notification_token", "") ?: ""
        // The empty-string default means the push-token section is hidden when no token has been
        // stored.
        if (notificationToken.isNotEmpty()) {
            binding.debugPushTokenLayout.visibility = View.VISIBLE
            binding.debugPushInfo.text = notificationToken

            binding.debugPushCopy.setOnClickListener {
                UtilsBase.copyToClipboard(activity, notificationToken)
                UtilsBase.showSnack(binding.mainView, getString(R.string.debug_push_copied), SnackThemeType.DEFAULT)
            }
        } else {
            binding.debugPushTokenLayout.visibility = View.GONE
        }

        // The auth-token section is shown only while CommonsBase.getUser() returns a user; the
        // copy button copies the text shown in the view.
        if (CommonsBase.getUser() != null) {
            binding.debugAuthTokenLayout.visibility = View.VISIBLE
            binding.debugAuthTokenInfo.text = CommonsBase.getUser()!!.authToken

            binding.debugAuthTokenCopy.setOnClickListener {
                UtilsBase.copyToClipboard(activity, binding.debugAuthTokenInfo.text.toString())
                UtilsBase.showSnack(binding.mainView, getString(R.string.debug_auth_token_copied), SnackThemeType.DEFAULT)
            }
        } else {
            binding.debugAuthTokenLayout.visibility = View.GONE
        }

        val playerId = OneSignal.getDeviceState()?.userId
        // A null device state or a null userId makes this comparison false, so the section is
        // hidden in both cases.
        if (playerId?.isNotEmpty() == true) {
            binding.debugPlayerIdLayout.visibility = View.VISIBLE
            binding.debugPlayerIdInfo.text = playerId

            binding.debugPlayerIdCopy.setOnClickListener {
                UtilsBase.copyToClipboard(activity, playerId)
                UtilsBase.showSnack(binding.mainView, getString(R.string.debug_player_id_copied), SnackThemeType.DEFAULT)
            }
        } else {
            binding.debugPlayerIdLayout.visibility = View.GONE
        }

        binding.debugInAppTop.setOnClickListener {
            // Each in-app button adds a fixed OneSignal trigger key with the value true.
            OneSignal.addTrigger("top_message", true);
        }

        binding.debugInAppCenter.setOnClickListener {
            OneSignal.addTrigger("center_message", true);
        }

        binding.debugInAppBottom.setOnClickListener {
            OneSignal.addTrigger("bottom_message", true);
        }

        binding.debugInAppFull.setOnClickListener {
            OneSignal.addTrigger("onboarding", true);
        }

        binding.debugInAppCustom.setOnClickListener {
            showCustomTriggerDialog()
        }

        val settings = activity?.getSharedPreferences(
            "com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)

        // Secure mode is treated as on when the key is absent; debug analytics is treated as off.
        binding.debugSecureScreenSwitch.setChecked(
            settings?.getBoolean("com.obvizo.jandroid.device_data.secure_mode", true) ?: true)

        binding.debugDebugAnalyticsSwitch.setChecked(
            settings?.getBoolean("com.obvizo.jandroid.device_data.debug_analytics", false) ?: false)

        // Cache protection is read from the in-memory flag rather than from preferences, and
        // onStop writes the switch state back to it.
        binding.debugDebugCacheProtectionSwitch.setChecked(CommonsBase.ADD_CACHE_PROTECTION)

        // The secure-screen change is saved immediately with apply; the snack is shown only when
        // the host activity implements SnackHost.
        binding.debugSecureScreenSwitch.setOnCheckedChangeListener { _, isChecked ->
            settings?.edit()?.putBoolean("com.obvizo.jandroid.device_data.secure_mode", isChecked)?.apply()
            if (activity is SnackHost) {
                (activity as SnackHost).showMessage(getString(R.string.debug_secure_screen_info), SnackThemeType.DEFAULT)
            }
        }
    }

    /**
     * The analytics and cache-protection switches take effect here, when the screen stops, not
     * when they are tapped. The binding is still valid because onStop runs before onDestroyView.
     */
    override fun onStop() {
        super.onStop()

        CommonsBase.setDebugAnalyticsEnabled(binding.debugDebugAnalyticsSwitch.isChecked)
        CommonsBase.ADD_CACHE_PROTECTION = binding.debugDebugCacheProtectionSwitch.isChecked

        val settings = activity?.getSharedPreferences(
            "com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
        settings?.edit()?.putBoolean("com.obvizo.jandroid.device_data.debug_analytics", binding.debugDebugAnalyticsSwitch.isChecked)?.apply()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun sendDebugMail() {
        // Collected analytics entries are separated by a blank line in the mail body.
        val mailBody = CommonsBase.DEBUG_ANALYTICS_DATA.joinToString("\n\n")
        UtilsBase.sendMail(context, null, "Debug Analytics", mailBody)
    }

    private fun showCustomTriggerDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.debug_in_app_custom)
        builder.setMessage(R.string.debug_in_app_custom_info)

        val input = EditText(requireContext())
        input.hint = getString(R.string.debug_in_app_custom_hint)
        input.inputType = InputType.TYPE_CLASS_TEXT
        builder.setView(input)

        builder.setPositiveButton("OK") { _, _ ->
            val trigger = input.text.toString()
            // An empty trigger name is ignored.
            if (trigger.isNotEmpty()) {
                OneSignal.addTrigger(trigger, true)
            }
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }

        builder.show()
    }

    private fun showCustomServerDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.debug_in_app_custom_server)
        builder.setMessage(R.string.debug_in_app_custom_server_info)

        val input = EditText(requireContext())
        // Prefilled with the current server address so it can be edited rather than typed from
        // scratch.
        input.setText(RestClient.DATA_SERVER)
        input.inputType = InputType.TYPE_CLASS_TEXT
        builder.setView(input)

        builder.setPositiveButton("OK") { _, _ ->
            val server = input.text.toString()
            // Confirming an empty address does not apply anything; it advances to the next server
            // type instead.
            if (server.isNotEmpty()) {
                innerChangeApi(server)
            } else {
                changeApi()
            }
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }
        // The Cancel button calls dialog.cancel(), which also fires this listener, so Cancel, back
        // and outside taps all advance past CUSTOM to the next type instead of staying on it
        // without an address.
        builder.setOnCancelListener { changeApi() }

        builder.show()
    }

    private fun resetData() {
        // With a null selection, this update applies to every category row, zeroing the timestamp
        // and hashcode and clearing the stored header.
        val values = ContentValues()
        values.put("last_download_timestamp", 0)
        values.put("last_modified_header", "")
        values.put("full_page_last_hashcode", 0)

        activity?.contentResolver?.update(ArticleDatabaseContract.CategoryEntry.CONTENT_URI, values, null, null);

        // Removes all rows from the hp-item and article tables, then requests the menu download
        // again.
        activity?.contentResolver?.delete(ArticleDatabaseContract.HpItemEntry.CONTENT_URI, null, null);
        activity?.contentResolver?.delete(ArticleDatabaseContract.ArticleEntry.CONTENT_URI, null, null);

        ArticleUtils.downloadMenu()

        // The remote-config menu worker is scheduled only when that flag is set.
        if (ArticleCommons.USE_REMOTE_CONFIG_MENU_CONFIGURATION) {
            MenuRemoteConfigWorker.scheduleWork()
        }
    }

    private fun changeApi() {
        // Cyclic advance: with 4 server types and currentApi at 3, the next value is 0.
        currentApi = (currentApi + 1) % DebugServerType.values().size
        binding.debugApi.text = DebugServerType.values().get(currentApi).type
        // The CUSTOM type has no fixed address to apply, so it opens the address dialog instead.
        if(DebugServerType.values().get(currentApi) != DebugServerType.CUSTOM) {
            innerChangeApi(DebugServerType.values().get(currentApi).baseUrl)
        } else {
            showCustomServerDialog()
        }
    }

    private fun innerChangeApi(server: String) {
        RestClient.DATA_SERVER = server
        // The recorded type comes from currentApi, so an address typed in the dialog is stored
        // with the CUSTOM type string.
        RestClient.DATA_SERVER_TYPE = DebugServerType.values().get(currentApi).type

        // Every client's address is set before any of the setup calls below run.
        AuthRestClient.setDATA_SERVER(server)
        UserRestClient.setDATA_SERVER(server)
        PurchaseRestClient.setDATA_SERVER(server)

        RestClient.setupRestClient()
        AuthRestClient.setupAuthRestClient()
        UserRestClient.setupUserRestClient()
        PurchaseRestClient.setupPurchaseRestClient()
    }

    private fun changeAds() {
        // Flips the global test-ads flag and refreshes its label.
        AdsCommons.IS_TEST = !AdsCommons.IS_TEST
        setAdsName()
    }

    private fun setLoginApiText() {
        // The stored index picks the label from the login option array.
        binding.loginApi.text = resources.getStringArray(R.array.login_api_options).get(currentLoginApi)
    }

    private fun setPerformanceText() {
        // The stored index picks the label from the performance option array.
        binding.debugPerformance.text = resources.getStringArray(R.array.debug_performance_options).get(currentPerformance)
    }

    private fun setAdsName() {
        binding.debugAds.text = if (AdsCommons.IS_TEST) " Test" else "Default"
    }
}
