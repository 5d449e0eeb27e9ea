package com.obvizo.base.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// Reads the stored password: Base64 of a 16-byte IV and the AES/CBC text, keyed on the user's mail.
object EncryptionUtils {

    fun decrypt(value: String, mail: String): String? {
        return try {
            val data = Base64.decode(value, Base64.NO_WRAP)
            val key = MessageDigest.getInstance("SHA-256").digest("KEY_PREFIX_${mail}_KEY_SUFFIX".toByteArray(Charsets.UTF_8))
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(data, 0, 16))
            String(cipher.doFinal(data, 16, data.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    // Stores a password the way decrypt reads it: a random IV, then the AES/CBC text.
    fun encrypt(value: String, mail: String): String? {
        return try {
            val iv = ByteArray(16)
            java.security.SecureRandom().nextBytes(iv)
            val key = MessageDigest.getInstance("SHA-256").digest("KEY_PREFIX_${mail}_KEY_SUFFIX".toByteArray(Charsets.UTF_8))
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }
}
