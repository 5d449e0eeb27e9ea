// Stand-in for the renamed parametrized key type of the crypto key library.
package tech.talvodor.core

interface ParametrizedKey : KeysetEntries.Key {
    fun outputPrefix(): OutputPrefixKey.Prefix
}
