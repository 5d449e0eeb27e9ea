// Stand-in for a library's renamed default-options holder (a kind code).
package tech.talvodor.core

class DefaultOptions(@JvmField val kind: Int)
