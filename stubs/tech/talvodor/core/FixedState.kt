// Stand-in for a fixed Compose State of an outside library (renamed): a value that never changes.
package tech.talvodor.core

import androidx.compose.runtime.State

class FixedState<T>(override val value: T) : State<T>
