package com.cyladex.quickdlbrowser.browser

internal class BookMarksSaveStartAction(
    private val bookmarks: androidx.compose.runtime.snapshots.SnapshotStateList<com.cyladex.quickdlbrowser.sqldb.StartData>,
    private val activity: BookMarksActivity,
    private val viewModel: com.cyladex.quickdlbrowser.browser.QBrowserModel,
    private val context: android.content.Context,
) : () -> kotlin.Unit {
    override operator fun invoke(): Unit {
        // Mutates the stored item in place. selectedTab must be a valid index into bookmarks.
        val newStartItem = bookmarks[activity.selectedTab]
        // An empty draft keeps the stored value, so a field can never be saved as blank. draftTitle
        // carries the typed name.
        if (activity.draftTitle.isNotEmpty()) {
            newStartItem.startName = activity.draftTitle
        }
        if (activity.draftUrl.isNotEmpty()) {
            newStartItem.startURL = activity.draftUrl
        }
        viewModel.saveNewStart(context, newStartItem)
    }
}
