// Stand-in for Compose foundation's lazy-layout interval-content lambda (renamed): reads the latest content.
package tech.talvodor.core

import androidx.compose.runtime.State

class ContentSnapshot(@JvmField val latestContent: State<Any?>, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = latestContent.value
}
