/*
 * Renders each duplicate-file group as an expandable row in a lazy list and keeps the view model's
 * checked selection in step with the child checkboxes. Each group lists its children through
 * duplicateFileItem, and checking one rebuilds checkedDuplicates from every group and toggles
 * isShowOprDialog. Expansion and check changes replace the group in homeViewModel.duplicateFiles
 * with a copy, then clear and refill that list, so both handlers rely on index still matching the
 * group's position.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.model.HomeViewModel

class DuplicateFileListContent(
    val homeViewModel: HomeViewModel,
    val sortType: Boolean,
    val isShowOprDialog: MutableState<Boolean>,
) : (LazyListScope) -> kotlin.Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val list = homeViewModel.duplicateFiles
        // The callbacks reach the group through list[index] rather than itemOut, so they act on
        // whatever entry sits at that position after the list has been refilled.
        lazyColumn.itemsIndexed(list) { index, itemOut ->
            ExpandableItemWithTitle(
                title = list[index].fileName,
                itemModifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp,
                        bottom = 1.dp
                    ),
                subtitle = list[index].fileSizeStr,
                expanded = list[index].isExpanded,
                childList = {
                    itemOut.folderChildren.forEachIndexed { childIndex, fileInfoBean ->
                        duplicateFileItem(
                            fileInfoBean,
                            childIndex,
                            sortType,
                            { isChecked, choicePosition ->
                                if (choicePosition >= list[index].folderChildren.size) return@duplicateFileItem

                                // The flag is set on the current group's child and again through
                                // the copied group, so the value is in place both before and after
                                // the list is refilled.
                                list[index].folderChildren[choicePosition].isChecked =
                                    isChecked

                                // Replace the group with a copy so the state list reports a change
                                val childTemp = list.toMutableList()
                                val temp = childTemp[index].copy()
                                temp.folderChildren[choicePosition].isChecked =
                                    isChecked
                                childTemp[index] = temp
                                list.clear()
                                list.addAll(childTemp)

                                // Rebuild the selection from all checked children
                                homeViewModel.checkedDuplicates.clear()
                                // Every group is scanned, not just the touched one, so unchecked
                                // children from any group drop out; for example, two checked files
                                // in one group and one in another give three entries.
                                list.forEach {
                                    val selectList = it.folderChildren.filter {
                                        it.isChecked
                                    }.toMutableList()
                                    homeViewModel.checkedDuplicates.addAll(selectList)
                                }

                                // Shows the operation dialog while at least one file is checked
                                // and hides it once the last one is unchecked.
                                isShowOprDialog.value = homeViewModel.checkedDuplicates.isNotEmpty()
                            }
                        )
                    }
                },
                onExpand = {
                    val temp = list.toMutableList()
                    val group = temp[index].copy()
                    group.isExpanded = it
                    temp[index] = group
                    list.clear()
                    list.addAll(temp)
                }
            )

            // Adds 60dp of trailing space after the last group only.
            if (index == list.size - 1) {
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
    }
}
