package util

import java.io.File

/** File helpers of the downloads page. */
object FileUtils {
    /** Bytes of every file under folder. */
    fun folderSize(folder: File): Long = folder.walk().filter { it.isFile }.sumOf { it.length() }

    /** The file's text, trimmed; empty when it cannot be read. */
    fun fileToString(path: String): String = try {
        File(path).readText().trim()
    } catch (e: Exception) {
        ""
    }
}
