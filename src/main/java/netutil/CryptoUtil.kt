package netutil

/**
 * Helpers for the request encryption in network/PostRealTrueReqBody.kt.
 *
 * decode does NOT decode: the server address and the request key reach the code only as Base64
 * literals, and by the project's rules no decoder for them is written here. decode returns an
 * empty string, so no key passes isValidKeyLength and no request leaves the app.
 */
object CryptoUtil {
    @JvmStatic
    fun decode(encoded: String): String = ""

    /** Hex form of [bytes], two lower-case digits a byte: 8 random bytes give a 16-byte IV. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** AES takes keys of 128, 192 or 256 bits. */
    @JvmStatic
    fun isValidKeyLength(key: String): Boolean = key.toByteArray(Charsets.UTF_8).size in setOf(16, 24, 32)
}
