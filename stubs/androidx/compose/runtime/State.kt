// Stand-in for androidx.compose.runtime.State (Compose runtime is not on this build's class path).
package androidx.compose.runtime

interface State<out T> {
    val value: T
}
