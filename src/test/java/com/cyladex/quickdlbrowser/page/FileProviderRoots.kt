package com.cyladex.quickdlbrowser.page

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's roots in a static cache, which outlives one test's shadow
 * external-storage folder; tests that list storage forget it before and after they run.
 */
object FileProviderRoots {
    fun forget() = FileProvider::class.java.getDeclaredField("sCache").run {
        isAccessible = true
        (get(null) as MutableMap<*, *>).clear()
    }
}
