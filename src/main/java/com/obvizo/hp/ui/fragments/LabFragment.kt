/*
 * Builds the Lab page: shortcuts that ask the hosting MainAppActivity to open special pages, plus
 * flags that change app behaviour. Two flags are option indexes in CommonsBase that each tap
 * advances cyclically through a string array, refreshing the label at once; two are switches
 * seeded from CommonsBase and the device_data preferences. The switches are only read back in
 * onStop, which copies them and the account deletion index into CommonsBase and preferences,
 * reschedules DailyNewsWorker and notifies observers of the article content URI. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.obvizo.hp.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.obvizo.article.data.work.DailyNewsWorker
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.model.enums.SnackThemeType
import com.obvizo.base.ui.interfaces.SnackHost
import com.obvizo.base.utils.BaseActivityHelper
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.R
import com.obvizo.hp.data.MainAppActivity
import com.obvizo.hp.data.model.enums.SpecialPage
import com.obvizo.hp.databinding.FragmentLabBinding
import com.obvizo.hp.utils.HpActivityHelper

/**
 * [LabFragment] displays Lab special page with options to control ghost read, bookmarks and account deletion
 * visibility, display of most read and shortcuts to special pages
 *
 * Use [newInstance] to initialize this fragment.
 */
class LabFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws through !! outside that
     * span, and onStop can use it because it runs before onDestroyView.
     */
    private var _binding: FragmentLabBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.close.setOnClickListener { activity?.onBackPressed() }

        // Non-premium users go to the subscription screen; premium users get a snack message only
        // when the host implements SnackHost, otherwise the tap does nothing.
        binding.labSubscriptionClickable.setOnClickListener {
            if (!UtilsBase.isPremium()) {
                HpActivityHelper.openSubscriptionActivity(context)
            } else if (activity is SnackHost) {
                (activity as? SnackHost)?.showMessage(getString(com.obvizo.hp.R.string.subscription_already_premium), SnackThemeType.DEFAULT)
            }
        }

        binding.labMyJaClickable.setOnClickListener { (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.MY_JA_SELECTION) }

        // These shortcuts reuse the INNER_CATEGORY page, passing a fixed string as its second
        // argument.
        binding.labFavouriteClickable.setOnClickListener { (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.INNER_CATEGORY, "favourite") }

        binding.labCreateAccountLayout.visibility = View.GONE
        binding.labLastReadClickable.setOnClickListener { (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.INNER_CATEGORY, "last_read_articles") }
        binding.labSearchClickable.setOnClickListener { (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.SEARCH) }
        binding.labLastArticlesClickable.setOnClickListener { (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.INNER_CATEGORY, "last_articles") }
        binding.labNotificationHistoryClickable.setOnClickListener { (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.NOTIFICATION_HISTORY) }
        binding.labMostReadArticlesClickable.setOnClickListener { (activity as? MainAppActivity?)?.openSpecialPage(SpecialPage.INNER_CATEGORY, "most_read") }

        binding.labMostReadArticlesNotificationClickable.setOnClickListener { DailyNewsWorker.scheduleWork(requireContext(), true) }

        binding.labFlagsAccountDeletionClickable.setOnClickListener {
            CommonsBase.accountDeletationVisibilityUserOption += 1
            // Increment then modulo keeps the index inside the array: with three options, taps
            // cycle 0, 1, 2 and then 2 becomes 3 and wraps to 0.
            CommonsBase.accountDeletationVisibilityUserOption %= resources.getStringArray(R.array.lab_flags_account_deletion_options).size
            setAccountDeletionText()
        }

        // Labels are drawn once here from the stored options; after that only taps refresh them.
        setAccountDeletionText()

        binding.labFlagsFavouriteClickable.setOnClickListener {
            CommonsBase.bookmarkVisibilityUserOption += 1
            CommonsBase.bookmarkVisibilityUserOption %= resources.getStringArray(R.array.lab_flags_bookmarks_options).size
            setBookmarksText()
        }

        setBookmarksText()

        (binding.labFlagsReadGhostSwitch).isChecked = CommonsBase.isGhostReadEnabled
        (binding.labFlagsMostReadSwitch).isChecked = context?.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)?.getBoolean("com.obvizo.jandroid.device_data.lab_most_read", false) ?: false
    }

    private fun openCreateAccount(view: View) {
        context.let {
            BaseActivityHelper.openCreateAccountActivity(it)
        }
    }

    /**
     * Persists the Lab choices when the page leaves the screen; the ghost read flag goes both into
     * CommonsBase for the running process and into preferences.
     */
    override fun onStop() {
        super.onStop()
        CommonsBase.isGhostReadEnabled = binding.labFlagsReadGhostSwitch.isChecked
        activity?.apply {
            val shared = this.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)

            // apply writes the preferences asynchronously, so onStop does not wait on disk.
            shared?.edit()
                    ?.putInt("com.obvizo.jandroid.device_data.account_deletion", CommonsBase.accountDeletationVisibilityUserOption)
                    ?.putBoolean("com.obvizo.jandroid.device_data.lab_read_ghost", binding.labFlagsReadGhostSwitch.isChecked)
                    ?.putBoolean("com.obvizo.jandroid.device_data.lab_most_read", binding.labFlagsMostReadSwitch.isChecked)
                    ?.apply()
        }
        DailyNewsWorker.scheduleWork(requireContext(), false)
        // Observers registered on BASE_CONTENT_URI are told the article data changed, so they can
        // reload under the new flags.
        activity?.let { it.contentResolver?.notifyChange(ArticleDatabaseContract.BASE_CONTENT_URI, null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    private fun setBookmarksText() {
        // Indexes the array with the stored option, so that value must lie between 0 and the array
        // size minus one.
        binding.labFlagsFavourite.text = resources.getStringArray(R.array.lab_flags_bookmarks_options)[CommonsBase.bookmarkVisibilityUserOption]
    }

    private fun setAccountDeletionText() {
        binding.labFlagsAccountDeletion.text = resources.getStringArray(R.array.lab_flags_account_deletion_options)[CommonsBase.accountDeletationVisibilityUserOption]
    }

    companion object {
        /**
         * Used this method to instantiate a new [LabFragment]
         */
        fun newInstance() = LabFragment()
    }
}
