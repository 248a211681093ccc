/*
 * Opens a bookmark by starting QuickBrowserActivity with an ACTION_VIEW intent whose data is the
 * bookmark's URL parsed as a Uri.
 */
package com.cyladex.quickdlbrowser.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyladex.quickdlbrowser.model.HomeBookBean

class BookmarkOpenAction(
    private val activity: BookMarksStoreActivity,
    private val bookmark: HomeBookBean
) : () -> Unit {
    override fun invoke() {
        val context: Context = activity
        val startURL = bookmark.mBookUrl
        val intent = Intent(activity, QuickBrowserActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        // Uri.parse does not validate its input, so a malformed URL still reaches the browser
        // activity.
        intent.data = Uri.parse(startURL)
        context.startActivity(intent)
    }
}
