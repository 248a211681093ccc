/*
 * Keeps the selected category in step with scrolling by posting the category of the first visible
 * list item when it differs from the current one.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

fun syncSelectedCategory(
    model: BookMarksStoreViewModel,
    lazyListState: LazyListState,
    selectedCategory: State<String>
) {
    // Returns quietly when the index is past the end of bookMarks, for example when the list is
    // empty.
    val (category) = model.bookMarks.getOrNull(lazyListState.firstVisibleItemIndex)
        ?: return
    if (category == selectedCategory.value) return
    model.searchQuery.postValue(category)
}
