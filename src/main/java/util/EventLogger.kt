package util

/** Size/date text for the file info dialogs; the bodies are in format. */
object EventLogger {
    @JvmStatic fun formatFileSize(size: Long): String = format.formatFileSize(size)
    @JvmStatic fun formatSize(size: Long): String = format.formatFileSize(size)
    @JvmStatic fun formatDate(time: Long): String = format.formatDate(time)
}
