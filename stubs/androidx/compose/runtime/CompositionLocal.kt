// Stand-in for androidx.compose.runtime.CompositionLocal and CompositionLocalProvider (Compose runtime is
// not on this build's class path): a provided value is seen while its content runs.
package androidx.compose.runtime

abstract class CompositionLocal<T>(private val defaultFactory: () -> T) {
    internal val provided = ArrayList<Any?>()

    @Suppress("UNCHECKED_CAST")
    val current: T
        @Composable get() = if (provided.isEmpty()) defaultFactory() else provided[provided.size - 1] as T
}

open class ProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

class ProvidedValue<T>(val compositionLocal: CompositionLocal<T>, val value: T)

@Composable
fun CompositionLocalProvider(value: ProvidedValue<*>, content: @Composable () -> Unit) {
    val local = value.compositionLocal
    local.provided.add(value.value)
    try {
        content()
    } finally {
        local.provided.removeAt(local.provided.size - 1)
    }
}
