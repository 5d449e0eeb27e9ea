/*
 * Exposes a reading session's timing, identity and validity as typed properties stored by string
 * key in the inherited PropertyBag.
 */
package tech.talvodor.core

class ReadingSession: PropertyBag() {
    var activeDuration: Long
        get() = getLongProperty("activeDuration") { 0L }
        set(value) { setLongProperty("activeDuration", value) }
    /**
     * The lambda supplies the current epoch-millisecond clock rather than zero, as startTime's
     * does.
     */
    var focusTime: Long
        get() = getLongProperty("focusTime") { System.currentTimeMillis() }
        set(value) { setLongProperty("focusTime", value) }
    var sessionId: String
        get() = getStringProperty("sessionId")
        set(value) { setStringProperty("sessionId", value) }
    var startTime: Long
        get() = getLongProperty("startTime") { System.currentTimeMillis() }
        set(value) { setLongProperty("startTime", value) }
    var isValid: Boolean
        get() = getBooleanProperty("isValid") { false }
        set(value) { setBooleanProperty("isValid", value) }
}
