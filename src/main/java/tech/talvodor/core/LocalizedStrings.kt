/*
 * Holds string tables per language and resolves keys against the current locale. A lookup checks
 * runtime overrides first, then translations, then falls back to the key itself, and formats the
 * result with template parameters. putStr writes overrides per locale and can lock a key against
 * later writes through forcedKeys.
 */
package tech.talvodor.core

import tech.talvodor.access.AccessConfig

abstract class LocalizedStrings(
    map: Map<String, Map<String, String>>,
    config: AccessConfig?,
    val emitter: EventEmitter?,
) {
    val config: DataStore? = config

    // Bundled defaults of known languages are merged over the given strings
    val translations: Map<String, Map<String, String>> = map.mapValues { (language, strings) ->
        strings + when (language) {
            "fr" -> FrenchDefaults.strings
            "en" -> EnglishDefaults.strings
            else -> emptyMap()
        }
    }

    val overrides: LinkedHashMap<String, MutableMap<String, String?>> = LinkedHashMap()

    val forcedKeys: ArrayList<String> = ArrayList()

    /**
     * Reads locale from customData, falling back to baseData; if the cast to String fails, the
     * custom value's type is logged and baseData's value is cast instead. Without a config the
     * locale is fr.
     */
    fun currentLocale(): String {
        val config = this.config
        if (config != null) {
            try {
                return (config.customData[config.normalizeKey("locale")]
                    ?: config.baseData[config.normalizeKey("locale")]) as String
            } catch (e: Exception) {
                val logger = config.logger
                if (logger != null) {
                    val value = config.customData[config.normalizeKey("locale")]
                    LogHelpers.logJoined(
                        "You cannot set a value of type ",
                        value?.javaClass,
                        " to <locale> key",
                        logger,
                        "CONFIG",
                    )
                }
                return config.baseData[config.normalizeKey("locale")] as String
            }
        }
        return "fr"
    }

    /**
     * Emitter variables are merged under params, so variables {n=1} with params {n=2} format with
     * n=2. A key found nowhere is formatted as its own text.
     */
    fun getStr(key: String, params: Map<String, Any?> = emptyMap()): String {
        val locale = currentLocale()
        val value = overrides[locale]?.get(key) ?: translations[locale]?.get(key)

        var allParams = params
        val variables = emitter?.variables
        if (variables != null) {
            allParams = variables + params
        }

        return Templates.format((value ?: key).toString(), allParams)
    }

    /**
     * A null locale uses currentLocale. forcedKeys is not split by locale, so after putStr with
     * force true for title in en, a later write of title in fr is ignored. A stored null value
     * lets getStr fall through to translations.
     */
    fun putStr(key: String, string: String?, force: Boolean?, locale: String?) {
        val targetLocale = locale ?: currentLocale()

        // Keys stored with force can no longer be replaced
        if (!forcedKeys.contains(key)) {
            if (overrides[targetLocale] == null) {
                overrides[targetLocale] = LinkedHashMap()
            }

            val strings = overrides[targetLocale] ?: overrides["fr"]
            strings!![key] = string

            if (force != null && force) {
                forcedKeys.add(key)
            }
        }
    }
}
