/*
 * Okio path helpers that treat both '/' and '\' as separators. A join writes the base, one
 * separator and the child into a Buffer, then hands it to normalize. Normalize consumes the
 * buffer: first the root prefix (leading separators or a drive letter), then each segment, and it
 * collapses empty, "." and ".." segments. Output segments are joined with the first separator kind
 * seen, and Path.DIRECTORY_SEPARATOR is used when the input has none.
 */
package app.path

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path
import okio.Path.Companion.toPath

object PathUtil {
    val SLASH = "/".encodeUtf8()
    val BACKSLASH = "\\".encodeUtf8()
    val DIRECTORY_SEPARATORS = "/\\".encodeUtf8()
    val CURRENT_DIR = ".".encodeUtf8()
    val PARENT_DIR = "..".encodeUtf8()

    /**
     * Returns the byte length of the root prefix, or -1 for a relative path. For example, "/a"
     * gives 1, \\srv\share gives 5 (up to the backslash after srv), C:\x gives 3, and both "a/b"
     * and "C:x" give -1.
     */
    fun Path.rootLength(): Int {
        val bytes = toString().encodeUtf8()
        if (bytes.size == 0) return -1
        if (bytes[0] == '/'.code.toByte()) return 1
        if (bytes[0] == '\\'.code.toByte()) {
            // A lone leading backslash, or two backslashes with nothing after them, counts as a
            // one-byte root.
            if (bytes.size > 2 && bytes[1] == '\\'.code.toByte()) {
                val nextSlash = bytes.indexOf(BACKSLASH, 2)
                return if (nextSlash == -1) bytes.size else nextSlash
            }
            return 1
        }
        if (
            bytes.size > 2 &&
            bytes[1] == ':'.code.toByte() &&
            bytes[2] == '\\'.code.toByte()
        ) {
            val c = bytes[0].toInt().toChar()
            if (c in 'a'..'z' || c in 'A'..'Z') {
                return 3
            }
        }
        return -1
    }

    fun Path.resolve(
        child: Path,
        disallowAbsolutePathConstruction: Boolean,
    ): Path {
        // A rooted child replaces the base as it is, without normalizing, so resolving "/x" onto
        // "a/b" yields "/x".
        if (child.rootLength() != -1 || child.root != null) return child
        val separator = findDirectorySeparator(this) ?: findDirectorySeparator(child)
        ?: separatorFromString(Path.DIRECTORY_SEPARATOR)
        return Buffer().let { buffer ->
            buffer.writeUtf8(toString())
            // No separator is added after an empty base, because a leading separator would turn a
            // relative child into a rooted one.
            if (buffer.size > 0) {
                buffer.write(separator)
            }
            buffer.writeUtf8(child.toString())
            buffer.normalize(disallowAbsolutePathConstruction)
        }
    }

    fun findDirectorySeparator(path: Path): ByteString? {
        return when {
            path.toString().encodeUtf8().indexOf(SLASH) != -1 -> SLASH
            path.toString().encodeUtf8().indexOf(BACKSLASH) != -1 -> BACKSLASH
            else -> null
        }
    }

    fun Buffer.normalize(disallowAbsolutePathConstruction: Boolean): Path {
        // First build up the prefix and the list of segments.
        val result = Buffer()
        var leadingSeparators = 0
        var windowsPrefix: ByteString? = null
        var b: Byte
        // This loop counts and consumes the leading separators, and the first one sets
        // windowsPrefix; for example, "//a" gives two with '/' and \\srv gives two with '\'.
        while (
            rangeEquals(0L, SLASH) ||
            rangeEquals(0L, BACKSLASH)
        ) {
            b = readByte()
            if (windowsPrefix == null) {
                windowsPrefix = separatorFromByte(b)
            }
            leadingSeparators++
        }
        // Only two or more leading backslashes form a UNC root, which is written back as two,
        // while any other run of leading separators collapses to one.
        val isWindowsAbsolute = leadingSeparators >= 2 && windowsPrefix == BACKSLASH
        when {
            isWindowsAbsolute -> {
                result.write(windowsPrefix!!)
                result.write(windowsPrefix)
            }
            leadingSeparators > 0 -> result.write(windowsPrefix!!)
            else -> {
                // For a relative start, the first separator inside the path sets the output
                // separator. When that separator is a backslash, a drive prefix is copied: C:\x
                // copies 3 bytes and C:x copies 2.
                val separator = indexOfElement(DIRECTORY_SEPARATORS)
                if (windowsPrefix == null) {
                    windowsPrefix =
                        if (separator == -1L) separatorFromString(Path.DIRECTORY_SEPARATOR) else separatorFromByte(
                            this[separator]
                        )
                }
                when {
                    windowsPrefix != BACKSLASH -> Unit
                    size < 2 -> Unit
                    ((get(1L) != ':'.code.toByte()) ||
                            (get(0L).toInt().toChar().let { c -> c !in 'a'..'z' && c !in 'A'..'Z' })) ->
                        Unit
                    else -> {
                        if (separator == 2L) {
                            result.write(this@normalize, 3L)
                        } else result.write(this@normalize, 2L)
                    }
                }
            }
        }

        // Any prefix written so far, whether a root or a drive, marks the path absolute, and that
        // changes how ".." is handled below.
        val absolute = result.size > 0L
        val segments = mutableListOf<ByteString>()
        while (!this.exhausted()) {
            val delimiterOffset = indexOfElement(DIRECTORY_SEPARATORS)
            val part: ByteString = when {
                delimiterOffset == -1L -> {
                    readByteString()
                }
                else -> {
                    val readBytes = delimiterOffset
                    readByteString(readBytes).also {
                        // This drops the delimiter itself, so the next search starts at the
                        // following segment.
                        this.readByte()
                    }
                }
            }

            when (part) {
                PARENT_DIR -> {
                    when {
                        absolute && segments.isEmpty() -> Unit // Ignore ".." directly following a root.

                        // With the flag set, ".." pops the previous segment unless that segment is
                        // itself "..", so "a/b/../c" becomes "a/c". Without the flag, ".." is kept
                        // as a segment, so "a/b/../c" stays unchanged.
                        disallowAbsolutePathConstruction && (absolute || (segments.isNotEmpty() && segments[segments.lastIndex] != PARENT_DIR)) -> {
                            if (isWindowsAbsolute && segments.size == 1) {
                                Unit // Ignore ".." directly following a UNC path root.
                            } else if (segments.isNotEmpty()) {
                                segments.removeAt(segments.lastIndex)
                            }
                        }

                        else -> segments += part
                    }
                }

                CURRENT_DIR, ByteString.EMPTY -> {
                    // Ignore '.' or empty segments
                }

                else -> {
                    segments += part
                }
            }
        }

        // Segments are joined with windowsPrefix, which is non-null here because every prefix
        // branch above assigns it.
        for (i in segments.indices) {
            if (i > 0) {
                result.write(windowsPrefix!!)
            }
            result.write(segments[i])
        }

        // A path that reduces to nothing, such as "a/.." with the flag set, becomes ".".
        if (result.size == 0L) {
            result.write(CURRENT_DIR)
        }
        return result.readUtf8().toPath()
    }

    /**
     * This throws for any byte other than '/' or '\', but normalize only passes bytes it has
     * already matched as separators.
     */
    fun separatorFromByte(b: Byte): ByteString {
        return when (b) {
            '/'.code.toByte() -> SLASH
            '\\'.code.toByte() -> BACKSLASH
            else -> throw IllegalArgumentException("not a directory separator: $b")
        }
    }

    fun separatorFromString(s: String): ByteString {
        return when (s) {
            "/" -> SLASH
            "\\" -> BACKSLASH
            else -> throw IllegalArgumentException("not a directory separator: $s")
        }
    }
}
