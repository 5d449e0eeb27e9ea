// Stand-in for RecyclerView's ConcatAdapter wrapper path (renamed): the adapters from outer to inner.
package tech.talvodor.core

class AdapterPath(@JvmField val kind: Int) {
    @JvmField
    val entries = ArrayList<AdapterPathEntry>()
}
