/*
 * Closes the bookmarks screen by calling finish on the given activity.
 */
package com.cyladex.quickdlbrowser.browser

internal class BookMarksActivityInitBody21(private val activity: BookMarksActivity) :
    Function0<Unit> {
    override operator fun invoke() {
        activity.finish()
    }
}
