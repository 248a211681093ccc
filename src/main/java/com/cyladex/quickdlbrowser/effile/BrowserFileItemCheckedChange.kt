/*
 * Forwards a checkbox change for one file item to the view model, passing p0 as the checked flag
 * and ignoring p1.
 */
package com.cyladex.quickdlbrowser.effile

import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

class BrowserFileItemCheckedChange(
    private val viewModel: MgFileBrowserViewModel,
    private val item: FileInfoBean,
) : (Boolean, Int) -> Unit {

    override fun invoke(p0: Boolean, p1: Int) {
        viewModel.setItemChecked(item, p0)
    }
}
