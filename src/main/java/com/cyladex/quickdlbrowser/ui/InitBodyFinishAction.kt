/*
 * Callback object that finishes the given SettingsActivity when invoked.
 */
package com.cyladex.quickdlbrowser.ui

class InitBodyFinishAction (private val activity: SettingsActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
