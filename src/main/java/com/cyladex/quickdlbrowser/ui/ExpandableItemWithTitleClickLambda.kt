/*
 * Click handler that calls invokeClick with the negation of the captured isShowSubItem, so true
 * requests false.
 */
package com.cyladex.quickdlbrowser.ui

internal class ExpandableItemWithTitleClickLambda(
    private val invokeClick: (Boolean) -> Unit,
    private val isShowSubItem: Boolean
) : Function0<Unit> {
    override operator fun invoke() {
        invokeClick(!isShowSubItem)
    }
}
