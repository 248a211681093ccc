package formatting

fun formatSize(size: Long): String = format.formatFileSize(size)
