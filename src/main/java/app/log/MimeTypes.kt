/*
 * Maps file extensions to MIME type strings in one shared HashMap. An extension that is not in the
 * map gives null, so callers need their own fallback. Several extensions share a type: txt and log
 * both give text/plain, and html and htm both give text/html.
 */
package app.log

/**
 * File extension (lower case, no dot) to MIME type, for opening and sharing files.
 */
object MimeTypes {
    /**
     * A JvmField HashMap, so Java code reads it directly, with no getter. Keys are case-sensitive:
     * "MP4" misses unless it is lowered first.
     */
    @JvmField
    val mimeTypes: HashMap<String, String> = hashMapOf(
        "apk" to "application/vnd.android.package-archive",
        "txt" to "text/plain", "log" to "text/plain", "html" to "text/html", "htm" to "text/html",
        "xml" to "text/xml", "json" to "application/json", "pdf" to "application/pdf",
        "doc" to "application/msword",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xls" to "application/vnd.ms-excel",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "ppt" to "application/vnd.ms-powerpoint",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "zip" to "application/zip", "rar" to "application/x-rar-compressed",
        "7z" to "application/x-7z-compressed", "tar" to "application/x-tar", "gz" to "application/gzip",
        "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
        "webp" to "image/webp", "bmp" to "image/bmp",
        "mp4" to "video/mp4", "3gp" to "video/3gpp", "mkv" to "video/x-matroska", "avi" to "video/x-msvideo",
        "webm" to "video/webm", "ts" to "video/mp2t", "m3u8" to "application/vnd.apple.mpegurl",
        "mp3" to "audio/mpeg", "wav" to "audio/x-wav", "ogg" to "audio/ogg", "m4a" to "audio/mp4",
        "aac" to "audio/aac", "flac" to "audio/flac"
    )
}
