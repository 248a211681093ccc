/*
 * Callback that forwards to the host activity's onBackPressed, so it follows whatever back
 * handling that activity defines.
 */
package com.cyladex.quickdlbrowser.effile

/**
 * @see FileBrowserActivity.MgFileBrowser
 */
class MgFileBrowserOnBack(private val host: FileBrowserActivity) :
    () -> Unit {
    override fun invoke() {
        host.onBackPressed()
    }
}
