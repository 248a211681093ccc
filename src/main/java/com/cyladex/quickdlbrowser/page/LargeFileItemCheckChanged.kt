package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.bean.FileInfoBean

class LargeFileItemCheckChanged(
    private val item: FileInfoBean,
    private val onClick: (Boolean, Int) -> Unit,
    private val index: Int
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Set before onClick, so a callback reading item.isChecked sees the new value.
        item.isChecked = checked
        onClick(checked, index)
    }
}
