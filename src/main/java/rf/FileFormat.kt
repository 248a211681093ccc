package rf

fun formatFileSize(size: Long): String = format.formatFileSize(size)
