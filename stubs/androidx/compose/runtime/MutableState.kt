// Stand-in for androidx.compose.runtime.MutableState (Compose runtime is not on this build's class path).
package androidx.compose.runtime

interface MutableState<T> : State<T> {
    override var value: T
}
