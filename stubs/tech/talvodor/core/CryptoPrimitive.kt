// Stand-in for a primitive (cipher, MAC, ...) of the crypto key library.
package tech.talvodor.core

interface CryptoPrimitive
