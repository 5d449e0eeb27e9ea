// Stand-in for the renamed keyset handle of the crypto key library: its entries, annotations and primary entry.
package tech.talvodor.core

class KeysetEntries(
    @JvmField val entries: List<Entry>,
    @JvmField val annotations: HashMap<Any, Any?>,
    private val primary: Entry,
) {
    fun entryAt(index: Int): Entry = entries[index]

    fun primaryEntry(): Entry = primary

    interface Key {
        fun parameters(): Any?
    }

    class Entry(@JvmField val key: Key, @JvmField val status: KeyStatus, @JvmField val id: Int)
}
