/*
 * Stores overrides for a fixed set of keys: setVal writes into customData only for keys already in
 * baseData and may lock them, while reset unlocks all keys and drops overrides for flushable ones.
 */
package tech.talvodor.core

abstract class DataStore(
    val baseData: Map<String, Any?>,
    private val flushable: List<String>
) {
    companion object

    var logger: AccessLogger? = null

    private val readOnlies: MutableList<String> = mutableListOf()
    val customData: MutableMap<String, Any?> = mutableMapOf()

    // Converts kebab-case and snake_case keys to camelCase; keys starting with '_' are kept as they are
    fun normalizeKey(key: String): String {
        if ("^_.*".toRegex().matches(key)) return key

        // For example, 'max-width' becomes 'maxWidth': the regex uppercases '-w' to '-W', then the
        // separators are stripped.
        return key
            .replace("([-_][a-z])".toRegex()) { it.value.uppercase() }
            .replace("-", "")
            .replace("_", "")
    }

    fun reset() {
        readOnlies.clear()
        baseData.forEach { key, _ ->
            if (flushable.contains(key))
                customData.remove(key)
        }
    }

    fun <T : Any?> setVal(name: String, value: T, readOnly: Boolean? = false, allow_: Boolean? = false): Boolean {
        // Nulls, blank strings, locked keys and keys absent from baseData are rejected; underscore
        // names are refused only when allow_ is exactly false.
        val key = normalizeKey(name)

        // Can set the value
        if (value == null || ("^_.*".toRegex().matches(name) && allow_ == false) || (value is String && value.trim().isEmpty()) || readOnlies.contains(key) || !baseData.keys.contains(key)) {
            return false
        }

        customData[key] = value

        // The lock is added after the write, so this call succeeds and later writes to the key
        // fail until reset.
        if (readOnly == true) readOnlies.add(key)

        return true
    }
}
