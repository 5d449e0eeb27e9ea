// Stand-in for the Kotlin standard library's IntProgression (first..last by step).
package tech.talvodor.core

class IntSpan(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int) {
    override fun toString(): String = "$first..$last"
}
