/*
 * Composable lambda taking a Composer and an int. It renders one large-file row by passing its
 * stored item, index, type, sortType and onClick to largeFileItem.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.cyladex.quickdlbrowser.bean.FileInfoBean
import kotlin.jvm.internal.Lambda

/**
 * All values are fixed at construction, so each instance draws the same row every time it is
 * invoked.
 */
internal class LargeFileItemWrapper(
    private val item: FileInfoBean,
    private val index: Int,
    private val type: String,
    private val sortType: Boolean,
    private val onClick: Function2<Boolean, Int, Unit>,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        largeFileItem(
            item = item,
            index = index,
            type = type,
            sortType = sortType,
            onClick = onClick,
        )
    }
}
