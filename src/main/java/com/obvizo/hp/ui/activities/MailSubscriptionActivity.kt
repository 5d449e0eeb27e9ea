/*
 * Screen that collects an e-mail address for a subscription. Its title and message come from the
 * configuration. A valid address is saved with the optional data extra through HpUtils and the
 * screen closes; empty or malformed input shows a dark snackbar instead. The data extra comes from
 * the launching intent and survives recreation through the saved state bundle.
 */
package com.obvizo.hp.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.model.enums.SnackThemeType
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.R
import com.obvizo.hp.utils.HpUtils

class MailSubscriptionActivity : AppCompatActivity() {
    /**
     * Extra passed along with the mail when saving; it may stay null.
     */
    var data: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_susbcription)
        // A fresh start reads the extra from the launching intent; after recreation the saved
        // bundle restores it instead.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        } else {
            getSavedValues(savedInstanceState)
        }

        findViewById<View>(R.id.close).setOnClickListener { onBackPressed() }
        (findViewById<View>(R.id.subscription_mail_header) as TextView).text = CommonsBase.getConfiguration().subscriptionMailDialogTitle
        (findViewById<View>(R.id.subscription_mail_info) as TextView).text = CommonsBase.getConfiguration().subscriptionMailDialogMessage
        findViewById<View>(R.id.subscription_mail_submit).setOnClickListener {
            val mail = findViewById<EditText>(R.id.subscription_mail_mail).text.toString()
            // Empty input and malformed input get different snackbar messages.
            if(mail.isNotEmpty()) {
                // Only a non-empty address matching Android's e-mail pattern is saved; a value
                // without @, for example, fails.
                if(Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    // The screen closes right after the save call, without waiting for a result.
                    HpUtils.saveUserMailAndSubscriptionInFirestore(mail, data)
                    finish()
                } else {
                    val view = findViewById<View>(R.id.main_view)
                    val snackString = getString(R.string.subscription_not_correct_mail)
                    UtilsBase.showSnack(view, snackString, SnackThemeType.DARK)
                }
            } else {
                val view = findViewById<View>(R.id.main_view)
                val snackString = getString(R.string.subscription_empty_mail)
                UtilsBase.showSnack(view, snackString, SnackThemeType.DARK)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each new intent replaces data, so an intent without the extra resets it to null.
        data = intent?.extras?.getString("data", null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "data" key that getSavedValues reads back.
        outState.putString("data", data)
    }

    private fun getSavedValues(savedInstanceState: Bundle) {
        data = savedInstanceState.getString("data")
    }
}
