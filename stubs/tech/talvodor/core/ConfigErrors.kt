// Stand-in for the renamed keyset-rejection helper of the crypto key library.
package tech.talvodor.core

import java.security.GeneralSecurityException

object ConfigErrors {
    @JvmStatic
    fun reject(): Unit = throw GeneralSecurityException("keyset rejected")
}
