package config

import com.cyladex.quickdlbrowser.AppEF
import java.io.File

/**
 * App-wide settings made once at start: where downloaded videos are kept and how the video sniffer
 * pool is sized.
 */
class AppConfig {
    val videoPath: String = File(AppEF.instance.getExternalFilesDir(null) ?: AppEF.instance.filesDir, "video")
        .apply { mkdirs() }.absolutePath
    val snifferThreadCount: Int = 3
    val snifferThreadParam: Int = 0
}
