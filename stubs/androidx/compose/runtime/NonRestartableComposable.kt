// Stand-in for androidx.compose.runtime.NonRestartableComposable (Compose runtime is not on this build's class path).
package androidx.compose.runtime

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class NonRestartableComposable
