package tech.talvodor.core

// A kind of event the paywall's EventEmitter dispatches, known by its name.
interface EventType {
    val name: String
}
