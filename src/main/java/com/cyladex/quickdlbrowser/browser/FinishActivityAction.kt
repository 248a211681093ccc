/*
 * Wraps closing the bookmark store activity as a no-argument callback.
 */
package com.cyladex.quickdlbrowser.browser

class FinishActivityAction(
    private val activity: BookMarksStoreActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
