package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.cyladex.quickdlbrowser.browser.QBrowserModel

/**
* Passes the entered text to the view model, then runs [goClick].
*/
class SeatInputTextGoAction(
    private val viewModel: QBrowserModel,
    private val goClick: () -> Unit,
    private val inputText: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // addHistory is called before goClick, and is called even when the text is empty.
        viewModel.addHistory(inputText.value.text)
        goClick()
    }
}
