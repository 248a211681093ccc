/*
 * Singleton callback that sets selectedItemCode back to -1; TopStorageBrowseClick passes it to the
 * storage permission request.
 */
package com.cyladex.quickdlbrowser.page

object TopStorageResetSelection : () -> Unit {

    override fun invoke() {

        selectedItemCode = -1
    }
}
