package format

import app.sysinfo.memory.MemoryUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** File size as text ("12.34 MB"): MB below one GB, GB from there. */
fun formatFileSize(size: Long): String = MemoryUtils.formatBytes(size, size < (1L shl 30))

/** Modification date as text ("2024/01/31"). */
fun formatDate(time: Long): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(time))
