/*
 * Extension form of format.formatFileSize for Long byte counts.
 */
package formatting

fun Long.formatSize(): String = format.formatFileSize(this)
