// Stand-in for the Kotlin runtime's ObjectRef (renamed): a mutable captured value.
package tech.talvodor.core

class ValueRef {
    @JvmField
    var value: Any? = null
}
