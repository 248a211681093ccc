/*
 * Fills the breadcrumb lazy row with one item per entry of the view model's breadcrumbs. Each item
 * is drawn by StackShowPathContentItem, which indexes into the same list, so item indices map
 * straight onto breadcrumb positions.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.cyladex.quickdlbrowser.page.MgFileBrowserViewModel

/**
 * @see FileBrowserActivity.StackShowPath
 */
class StackShowPathContent(
    private val viewModel: MgFileBrowserViewModel,
    private val host: FileBrowserActivity
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // With no breadcrumbs, no items are added and the row stays empty.
        if (viewModel.breadcrumbs.size > 0) {
            val stackCopy = viewModel.breadcrumbs
            // The key is null, and the content-type lambda reads the entry but returns null, so
            // every item shares one content type.
            lazyRow.items(
                stackCopy.size, null,
                { index: Int ->
                    stackCopy[index]
                    null
                },
                composableLambdaInstance(
                    -1091073711, true,
                    StackShowPathContentItem(stackCopy, host)
                )
            )
        }
    }
}
