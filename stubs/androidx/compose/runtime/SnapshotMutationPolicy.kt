// Stand-in for androidx.compose.runtime.SnapshotMutationPolicy (Compose runtime is not on this build's class path).
package androidx.compose.runtime

interface SnapshotMutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
}
