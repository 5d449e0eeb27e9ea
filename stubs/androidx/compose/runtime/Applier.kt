// Stand-in for androidx.compose.runtime.Applier (Compose runtime is not on this build's class path).
package androidx.compose.runtime

interface Applier<N>
