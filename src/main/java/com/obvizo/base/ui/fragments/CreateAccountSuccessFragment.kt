/*
 * Shows the confirmation screen after account creation: the view is inflated with a close action
 * and premium-dependent subscription text, then text sizing is applied, and a screen view is
 * logged on every resume.
 */
package com.obvizo.base.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.obvizo.base.CommonsBase
import com.obvizo.base.R
import com.obvizo.base.data.Stats
import com.obvizo.base.utils.FontUtils

class CreateAccountSuccessFragment : Fragment() {

    companion object {
        fun newInstance(): CreateAccountSuccessFragment {
            return CreateAccountSuccessFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflatedView = inflater.inflate(R.layout.fragment_account_created, container, false)

        // Closing goes through the activity's back handling; if the fragment is detached, activity
        // is null and the click does nothing.
        inflatedView.findViewById<View>(R.id.close)!!.setOnClickListener { view -> activity?.onBackPressed() }

        // Premium state 3 switches the subscription text to the yearly wording
        if (CommonsBase.getOneSignalPremiumState() == 3) {
            inflatedView.findViewById<TextView>(R.id.subscription_period)!!.text = getString(R.string.create_account_success_subscription_yearly)
        }

        FontUtils.handleTextSize(inflatedView)

        return inflatedView
    }

    override fun onResume() {
        super.onResume()
        // Logging in onResume rather than onCreateView records every return to this screen, not
        // only its first display.
        Stats.logScreenView("/account-creation-success/")
    }

}
