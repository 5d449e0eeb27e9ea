// Stand-in for androidx.compose.runtime.MutableIntState (Compose runtime is not on this build's class path).
package androidx.compose.runtime

interface MutableIntState {
    var intValue: Int
}
