// Stand-in for androidx.compose.runtime.mutableStateOf (Compose runtime is not on this build's class path):
// a plain holder of the value, with no snapshot.
package androidx.compose.runtime

fun <T> mutableStateOf(value: T): MutableState<T> = object : MutableState<T> {
    override var value: T = value
}
