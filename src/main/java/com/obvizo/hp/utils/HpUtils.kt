/*
 * Holds subscription and menu helpers that read or write shared state in HpCommons. Purchase
 * details go to a Firestore document keyed by the OneSignal user id. The monthly price is
 * formatted from the loaded store product details. The bottom bar menu is kept as JSON in private
 * shared preferences. saveBottomBarMenu writes whatever HpCommons.MENU holds, and
 * loadBottomBarMenu restores that JSON into HpCommons.MENU and then schedules the BottomBarWorker.
 */
package com.obvizo.hp.utils

import android.content.Context
import android.util.Log

import com.obvizo.base.CommonsBase
import com.obvizo.hp.HpCommons
import com.obvizo.hp.data.model.MenuEntry
import com.obvizo.hp.data.work.BottomBarWorker
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal

object HpUtils {

    /**
     * set replaces any existing document with the same id, so each save overwrites earlier fields
     * rather than merging with them.
     */
    private fun saveDataInFirestore(collectionName: String, id: String, data: HashMap<String, Any>) {
        Firebase.firestore.collection(collectionName)
            .document(id)
            .set(data)
            .addOnSuccessListener { }
            .addOnFailureListener { exception ->
                Log.d("", "")
            }
    }

    fun saveUserMailAndSubscriptionInFirestore(mail: String?, subscriptionInfo: String?) {
        // Without a subscription text or a device user id there is no document key, so nothing is
        // written.
        if (!subscriptionInfo.isNullOrEmpty() && !OneSignal.deviceState?.userId.isNullOrEmpty()) {
            val data = HashMap<String, Any>()
            data["subscriptionInfo"] = subscriptionInfo
            if (!mail.isNullOrEmpty()) {
                // An empty mail leaves the field out entirely rather than storing an empty string.
                data["mail"] = mail
            }
            data["store"] = "GooglePlay"
            saveDataInFirestore("iap_user_data", OneSignal.deviceState?.userId!!, data)
        }
    }

    fun isYearlySubscription(subscriptionId: String?): Boolean {
        return subscriptionId == "com.obvizo.jandroid.yearly"
    }

    fun getMonthlySubscriptionPrice(): String {
        // Returns the first product whose sku is not the yearly one, in the order the list holds
        // them.
        HpCommons.SUBSCRIPTION_INFOS.forEach { skuDetails ->
            if (!isYearlySubscription(skuDetails.sku)) {
                // Prices come in micros, so 9990000 becomes 9.99.
                val monthlyPriceValue = skuDetails.originalPriceAmountMicros.toDouble() / 1_000_000
                // String.format uses the default locale, so 9.99 in EUR reads "9,99 EUR" on a
                // French device and "9.99 EUR" on an English one.
                val priceWithCurrency = String.format("%.2f", monthlyPriceValue) + " " + skuDetails.priceCurrencyCode
                return priceWithCurrency
            }
        }
        // Used when the list is empty or holds only the yearly product.
        return "9,99 €"
    }

    // ------------------------------------------------------------------
    // Sauvegarde de la bottonBarMenu
    // ------------------------------------------------------------------

    fun saveBottomBarMenu(context: Context) {
        // An empty menu is never saved, so it can't replace a good stored one.
        if (HpCommons.MENU.isNotEmpty()) {
            context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit().apply {
                putString("com.obvizo.jandroid.data.bottom_bar_menu", CommonsBase.GSON.toJson(HpCommons.MENU)).apply()
            }
        }
    }

    // ------------------------------------------------------------------
    // Chargement de la bottonBarMenu
    // ------------------------------------------------------------------

    fun loadBottomBarMenu(context: Context) {
        val menuJson = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
            .getString("com.obvizo.jandroid.data.bottom_bar_menu", null)
        // Missing or empty JSON leaves HpCommons.MENU untouched.
        if (!menuJson.isNullOrEmpty()) {
            try {
                val menu = CommonsBase.GSON.fromJson<List<MenuEntry>>(menuJson, object : TypeToken<List<MenuEntry>>() {}.type)
                // A parsed but empty list also keeps the current menu.
                if (menu.isNotEmpty()) {
                    HpCommons.MENU.clear()
                    HpCommons.MENU.addAll(menu)
                }
            } catch (e: Exception) {
                // an unreadable saved menu keeps the current one
            }
        }
        // Runs whether or not a menu was restored.
        BottomBarWorker.scheduleWork()
    }
}
