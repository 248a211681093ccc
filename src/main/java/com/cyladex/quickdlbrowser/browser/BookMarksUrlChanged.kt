package com.cyladex.quickdlbrowser.browser

/**
 * Stores the typed URL in draftUrl, which the save action copies into startURL.
 */
internal class BookMarksUrlChanged(
    private val activity: BookMarksActivity,
) : (String) -> kotlin.Unit {
    override operator fun invoke(it: String): Unit {
        activity.draftUrl = it
    }
}
