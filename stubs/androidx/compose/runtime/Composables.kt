// Stand-in for the androidx.compose.runtime composable helpers (Compose runtime is not on this build's
// class path): no composition is kept, so remember computes its value and nodes are built directly.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

private object PlainComposer : Composer {
    override val currentCompositionLocalMap: CompositionLocalMap = object : CompositionLocalMap {}
}

val currentComposer: Composer
    @Composable get() = PlainComposer

val currentCompositeKeyHash: Int
    @Composable get() = 0

val currentCompositeKeyHashCode: Long
    @Composable get() = 0L

@Composable
fun <T> remember(calculation: () -> T): T = calculation()

@Composable
fun <T> remember(key1: Any?, calculation: () -> T): T = calculation()

@Composable
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = calculation()

@Composable
fun <T> remember(vararg keys: Any?, calculation: () -> T): T = calculation()

@Composable
fun rememberCoroutineScope(): CoroutineScope = MainScope()

@Composable
fun <T : Any, E : Applier<*>> ReusableComposeNode(factory: () -> T, update: Updater<T>.() -> Unit) {
    Updater(factory()).update()
}

@Composable
fun <T : Any, E : Applier<*>> ReusableComposeNode(factory: () -> T, update: Updater<T>.() -> Unit, content: @Composable () -> Unit) {
    Updater(factory()).update()
    content()
}
