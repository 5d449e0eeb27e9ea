/*
 * Holds an access configuration as a key-value store seeded with defaults, then lets an API
 * response overwrite entries. The response goes through a JSON round trip into a generic map, and
 * each entry is passed to setVal, so only keys present in the serialized response are written.
 */
package tech.talvodor.access

import com.google.gson.Gson
import tech.talvodor.access.network.responses.PaywallConfigResponse
import tech.talvodor.core.MapHelpers
import tech.talvodor.core.DataStore
import tech.talvodor.core.Pair2

/**
 * The default map uses a nullable value type because several defaults are null, such as appId,
 * forceWidget and customReaderId.
 */
class AccessConfig : DataStore(
    MapHelpers.toMap(
        arrayOf(
            Pair2("appId",               null),
            Pair2("pageType",            "page"),
            Pair2("debug",               false),
            Pair2("percent",             80),
            Pair2("appName",             ""),
            /* Subscription */
            Pair2("subscriptionUrl",           null),
            Pair2("subscriptionButtonEnabled", true),
            /* Newsletter */
            Pair2("newsletterName",            null),
            Pair2("newsletterId",              null),
            Pair2("linkUrl",            null),
            Pair2("loginUrl",           null),
            Pair2("loginButtonEnabled", true),
            Pair2("alternativeEnabled", true),
            Pair2("alternativeWidget",  "restriction"),
            Pair2("dataPolicyUrl",         null),
            Pair2("paywallLoadTimeout",    10000),
            Pair2("defaultWidget",         "restriction"),
            Pair2("forceWidget",           null),
            Pair2("signatureEnabled",      true),
            Pair2("context",               null),
            Pair2("cookiesEnabled",        false),
            Pair2("consentRejectionWidget","restriction"),
            Pair2("locale",                "fr"),
            Pair2("trackOriginalAction",   false),
            Pair2("customReaderId", null),
            Pair2("customSegment",   null),
            Pair2("customReturnUrl", null),
            Pair2("unlockAnimationTime", 2000),
            Pair2("loaderEnabled",       true),
            Pair2("fontLoadingStrategy", "block"),
            /* Internal data */
            Pair2("_hit",       ""),
            Pair2("_mode",      "hide"),
            Pair2("_userId",    null),
            Pair2("_isPreview", false),
        )
    ) as Map<String, Any?>,
    listOf("forceWidget"),
) {
    /* Copies every field of the API response into this config. */
    fun setFromApi(apiResponse: PaywallConfigResponse) {
        // Serializing and then parsing turns the typed response into a plain map keyed by its
        // serialized field names. By Gson default, null fields are left out of the JSON, so they
        // never reach setVal.
        val gson = Gson()
        // The raw Map class result cannot be checked against Map<String, Any> at runtime.
        @Suppress("UNCHECKED_CAST")
        val map = gson.fromJson(gson.toJson(apiResponse), Map::class.java) as Map<String, Any>
        // Gson numbers arrive as Double, so a timeout of 10000 comes back as 10000.0, and nested
        // objects arrive as maps.
        for ((key, value) in map) {
            // Every entry is written with false as the third argument, including keys that have no
            // default.
            setVal(key, value, false)
        }
    }
}
