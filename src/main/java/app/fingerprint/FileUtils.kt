/*
 * Streams a file through an 8 KB buffer into MD5, never loading the whole file.
 */
package app.fingerprint

import java.io.File
import java.security.MessageDigest

object FileUtils {
    /** The file's MD5 as lower-case hex, or null when it cannot be read. */
    @JvmStatic
    fun md5(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // %02x pads each byte to two digits and treats negative values as unsigned: byte -1 gives
        // "ff", and byte 10 gives "0a".
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
