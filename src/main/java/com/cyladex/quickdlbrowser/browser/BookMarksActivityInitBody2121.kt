/*
 * Stores the given count in the view model's tabCount state.
 */
package com.cyladex.quickdlbrowser.browser

internal class BookMarksActivityInitBody2121(private val viewModel: QBrowserModel) :
    Function1<Int, Unit> {
    override operator fun invoke(i: Int) {
        viewModel.tabCount.value = i
    }
}
