package com.cyladex.quickdlbrowser.browser

/**
 * Stores the typed name in draftTitle, which the save action copies into startName.
 */
internal class BookMarksNameChanged(private val activity: BookMarksActivity) : (String) -> kotlin.Unit {
    override operator fun invoke(it: String): Unit {
        activity.draftTitle = it
    }
}
