/*
 * Exposes a key string and an untyped value kept in the PropertyBag, each defaulting to an empty
 * string.
 */
package tech.talvodor.core

class KeyValueProperty : PropertyBag() {
    var key: String
        get() = this.getStringProperty("key") { "" }
        set(value) = this.setStringProperty("key", value)
    var value: Any
        get() = this.getAnyProperty("value") { "" }
        set(value) = this.setAnyProperty("value", value, notify = true)
}
