/*
 * Turns a name into a full path under the configured video folder, dropping trailing whitespace
 * from the name.
 */
package com.cyladex.quickdlbrowser.utils

import app.AppContextHolder
import java.io.File

internal object MergeTsFileName : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        // For example, "clip.ts  " with videoPath "/v" gives "/v/clip.ts".
        return AppContextHolder.getAppContext().appConfig.videoPath +
                File.separator +
                it.trimEnd()
    }
}
