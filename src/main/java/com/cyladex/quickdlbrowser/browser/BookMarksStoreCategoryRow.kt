/*
 * Renders one chip per bookmark category in a lazy row, marking the chip whose name equals the
 * selected category. Tapping a chip writes its name into the view model's search query, then a
 * coroutine scrolls the chip row when the chip is off screen and scrolls the main list. The index
 * comes from the view model's bookMarks list rather than the list given here, so both lists must
 * share the same order.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.model.HomeBookBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookMarksStoreCategoryRow(
    private val bookmarks: List<Pair<String, List<HomeBookBean>>>,
    private val activity: BookMarksStoreActivity,
    private val selectedCategory: State<String>,
    private val bookMarksStoreViewModel: BookMarksStoreViewModel,
    private val coroutineScope: CoroutineScope,
    private val categoriesScrollState: LazyListState,
    private val lazyListState: LazyListState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(bookmarks) { category ->
            val (categoryName, _) = category
            activity.CategoryChip(
                categoryName,
                categoryName == selectedCategory.value
            ) {
                bookMarksStoreViewModel.searchQuery.value = categoryName
                coroutineScope.launch {
                    val categoryIndex =
                        bookMarksStoreViewModel.bookMarks.indexOfFirst { it.first == categoryName }

                    val layoutInfo = categoriesScrollState.layoutInfo
                    val visibleItemsInfo = layoutInfo.visibleItemsInfo

                    val isVisible = visibleItemsInfo.any { it.index == categoryIndex }

                    // Chips already on screen leave the chip row where it is.
                    if (!isVisible) {
                        // Example: 10 categories with 4 visible gives 6; indexes 6 to 9 fall in
                        // the final screenful and are scrolled to with no offset.
                        val lastVisibleItemIndex =
                            layoutInfo.totalItemsCount - visibleItemsInfo.size

                        if (categoryIndex >= lastVisibleItemIndex) {
                            categoriesScrollState.animateScrollToItem(
                                categoryIndex,
                                scrollOffset = 0
                            )
                        } else {
                            val containerWidth = layoutInfo.viewportSize.width
                            // The offset uses the first visible chip's width, not the tapped
                            // chip's. Example: viewport 400 and width 100 give -200 + 50 = -150.
                            val firstItemWidth = layoutInfo.visibleItemsInfo[0].size
                            // Negative offset so the chosen chip ends up near the middle of the row
                            val offset =
                                ((containerWidth) / -2) + (firstItemWidth / 2)
                            categoriesScrollState.animateScrollToItem(
                                categoryIndex,
                                scrollOffset = offset
                            )
                        }
                    }

                    // The category index is used directly as the item index of the main list.
                    lazyListState.animateScrollToItem(categoryIndex)
                }
            }
        }
    }
}
