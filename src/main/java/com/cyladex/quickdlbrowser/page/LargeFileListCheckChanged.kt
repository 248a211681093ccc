package com.cyladex.quickdlbrowser.page

import com.cyladex.quickdlbrowser.bean.FileInfoBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Lambda

internal class LargeFileListCheckChanged(
    private val homeViewModel: HomeViewModel,
    private val item: FileInfoBean,
) : Lambda<Unit>(2),
    Function2<Boolean, Int, Unit> {
    /**
     * index is not used. Matching is by absolutePath, so every entry with that path gets the new
     * flag.
     */
    override fun invoke(
        isChecked: Boolean,
        index: Int,
    ) {
        with(homeViewModel) {
            largeFiles.filter {
                it.absolutePath == item.absolutePath
            }.forEach {
                it.isChecked = isChecked
            }
            largeFiles = largeFiles
            // Rebuilt from scratch on each change, so it always mirrors the checked flags in
            // largeFiles order.
            selectedFiles.apply {
                clear()
                addAll(
                    largeFiles.filter { it.isChecked },
                )
            }
            // Select mode stays on while at least one file is checked. For example,
            // unchecking the last file turns it off.
            isSelectMode.value = selectedFiles.isNotEmpty()
        }
    }
}
