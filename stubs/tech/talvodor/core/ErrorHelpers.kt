// Stand-in for renamed error helpers of the crypto key and HTTP/2 libraries: they throw.
package tech.talvodor.core

import java.io.IOException
import java.security.GeneralSecurityException

object ErrorHelpers {
    @JvmStatic
    fun prefixError(message: String): Unit = throw GeneralSecurityException(message)

    @JvmStatic
    fun protocolError(message: String): Unit = throw IOException(message)
}
