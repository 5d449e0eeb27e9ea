// Stand-in for the renamed primitive constructor of the crypto key library.
package tech.talvodor.core

fun interface PrimitiveFactory {
    fun create(entry: KeysetEntries.Entry): Any?
}
