/*
 * Composable wrapper forwarding the category, selection flag and callback to the activity's
 * CategoryChip.
 */
package com.cyladex.quickdlbrowser.browser

import androidx.compose.runtime.Composable

@Composable
fun CategoryChipContent(
    activity: BookMarksStoreActivity,
    category: String,
    selected: Boolean,
    onSelected: () -> Unit
) {
    activity.CategoryChip(category, selected, onSelected)
}
