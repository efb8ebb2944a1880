package com.solvivex.android.updater.utils

import java.io.File
import java.security.MessageDigest

object CryptographyUtils {
    // Lowercase hex SHA-256 of the file, "" when there is no file
    fun getSha256(path: String): String {
        val file = File(path)
        if (!file.exists()) return ""
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read >= 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
