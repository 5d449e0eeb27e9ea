/*
 * Opens the subscription, mail and category screens from any caller that holds a Context. Each
 * method builds an explicit Intent for one activity and starts it. A null context makes every
 * method return without doing anything, so callers may pass a context that is already gone. Two
 * methods attach one string extra, under the keys "data" and "category_id", and the target screen
 * must read it back with the same key.
 */
package com.obvizo.hp.utils

import android.content.Context
import android.content.Intent

import com.obvizo.hp.ui.activities.AfterBuyingSubscriptionActivity
import com.obvizo.hp.ui.activities.AfterBuyingSubscriptionChooseActivity
import com.obvizo.hp.ui.activities.InnerCategoryActivity
import com.obvizo.hp.ui.activities.MailSubscriptionActivity
import com.obvizo.hp.ui.activities.NewSubscriptionActivity

object HpActivityHelper {

    /**
     * This is a plain alias, so callers using either name reach the same new-subscription screen.
     */
    fun openSubscriptionActivity(context: Context?) {
        openNewSubscriptionActivity(context)
    }

    fun openNewSubscriptionActivity(context: Context?) {
        if (context != null) {
            val intent = Intent(context, NewSubscriptionActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun openAfterBuyingSubscriptionActivity(context: Context?) {
        if (context != null) {
            val intent = Intent(context, AfterBuyingSubscriptionActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun openAfterBuyingSubscriptionChooseActivity(context: Context?) {
        if (context != null) {
            val intent = Intent(context, AfterBuyingSubscriptionChooseActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun openMailSubscriptionActivity(context: Context?, data: String?) {
        if (context != null) {
            val intent = Intent(context, MailSubscriptionActivity::class.java)
            // A null value is still put, so the key exists but reads back as null.
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    fun openInnerCategoryActivity(context: Context?, categoryId: String?) {
        if (context != null) {
            val intent = Intent(context, InnerCategoryActivity::class.java)
            intent.putExtra("category_id", categoryId)
            context.startActivity(intent)
        }
    }
}
