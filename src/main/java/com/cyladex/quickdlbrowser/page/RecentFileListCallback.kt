/*
 * Singleton callback that takes a visibility flag and a scroll index; its body is empty.
 */
package com.cyladex.quickdlbrowser.page

object RecentFileListCallback : (Boolean, Int) -> Unit {

    override fun invoke(isVisible: Boolean, scrollToFirstIndex: Int) {

    }
}
