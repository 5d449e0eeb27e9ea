/*
 * Shows the help screen through a view binding that lives from onCreateView to onDestroyView.
 * onActivityCreated wires the close, conditions of use, open-source and contact actions. It also
 * fills in the version and environment text. onResume logs a screen view and a stats event each
 * time the screen comes back into view.
 */
package com.obvizo.hp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvizo.article.communication.RestClient
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.GalrerelStats
import com.obvizo.base.data.Stats
import com.obvizo.base.utils.BaseActivityHelper
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.R
import com.obvizo.hp.data.MainAppActivity
import com.obvizo.hp.data.model.enums.SpecialPage
import com.obvizo.hp.databinding.FragmentHelpBinding
import org.apache.commons.lang3.StringUtils

class HelpFragment : Fragment() {
    private var _binding: FragmentHelpBinding? = null
    /**
     * The getter throws through !! if it is used before onCreateView or after onDestroyView, so
     * only view-lifetime callbacks may touch it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.apply {
            // Closing goes through the activity's back handling rather than removing the fragment
            // directly.
            close.setOnClickListener { activity?.onBackPressed() }
            cgvClickable.setOnClickListener {
                Stats.logActionEvent("conditions_of_use_link_tap_button", null)
                // The conditions-of-use address is read from CommonsBase.getConfiguration() at tap
                // time, so it follows the current configuration.
                BaseActivityHelper.openWebViewActivity(activity, CommonsBase.getConfiguration().cgv)
            }
            openSourceClickable.setOnClickListener {
                if (activity is MainAppActivity) {
                    (activity as MainAppActivity?)!!.openSpecialPage(SpecialPage.OPEN_SOURCE)
                }
            }
            versionInfo.text = "7.5.0 | com.obvizo.jandroid"
            // StringUtils.capitalize turns "production" into "Production"; it is shown next to
            // RestClient.DATA_SERVER_TYPE.
            environmentInfo.text = getString(
                R.string.help_debug_environment_info,
                StringUtils.capitalize("production"),
                RestClient.DATA_SERVER_TYPE
            )
            contactClickable.setOnClickListener {
                UtilsBase.sendContactUs(
                    activity
                )
            }
            // Tapping the top bar smoothly scrolls the content back to its top.
            topBar.setOnClickListener { scrollView.smoothScrollTo(0, 0) }
        }
    }

    override fun onResume() {
        super.onResume()
        Stats.logScreenView("/aide/")
        GalrerelStats.sendEvent(getString(R.string.help_header))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy after
        // the view is gone.
        _binding = null
    }

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }
}
