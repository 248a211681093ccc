/*
 * Closes the bookmark edit dialog when invoked, by setting the shared showEditDialogState flag to
 * false.
 */
package com.cyladex.quickdlbrowser.browser

internal class BookMarksHideEditDialog(
    private val showEditDialogState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> kotlin.Unit {
    override operator fun invoke(): Unit {
        showEditDialogState.value = false
    }
}
