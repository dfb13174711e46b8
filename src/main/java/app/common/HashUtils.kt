/*
 * Hashes the UTF-8 bytes of a string with the digest named by algorithmName and returns two
 * lowercase hex digits per byte; an unknown name makes getInstance throw.
 */
package app.common

import com.example.myquizesupport.utils.Algorithm
import java.security.MessageDigest

object HashUtils {
    /** Hex digest of the text's UTF-8 bytes. */
    fun getSHA(text: String, algorithm: Algorithm): String =
        MessageDigest.getInstance(algorithm.algorithmName)
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") { "%02x".format(it) }
}
