// Stand-in for the key status enum of the crypto key library.
package tech.talvodor.core

enum class KeyStatus {
    ENABLED,
    DISABLED,
    DESTROYED,
}
