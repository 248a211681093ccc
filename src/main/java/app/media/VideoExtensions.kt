package app.media

/** File extensions of requests the video sniffer treats as videos. */
object VideoExtensions {
    val extensions = listOf("mp4", "m3u8", "webm", "mkv", "3gp", "flv", "mov", "m4v", "avi")
}
