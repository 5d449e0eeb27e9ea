// Stand-in for the androidx.compose.runtime state factories (Compose runtime is not on this build's
// class path): derived values are computed when read.
package androidx.compose.runtime

fun <T> structuralEqualityPolicy(): SnapshotMutationPolicy<T> = object : SnapshotMutationPolicy<T> {
    override fun equivalent(a: T, b: T): Boolean = a == b
}

fun <T> derivedStateOf(policy: SnapshotMutationPolicy<T>, calculation: () -> T): State<T> = object : State<T> {
    override val value: T
        get() = calculation()
}

@Composable
fun <T> rememberUpdatedState(newValue: T): State<T> = object : State<T> {
    override val value: T = newValue
}

fun mutableIntStateOf(value: Int): MutableIntState = object : MutableIntState {
    override var intValue: Int = value
}
