/*
 * Builds the field's value-change callback. It stores each new value, then submits when the text
 * contains a line break, hiding the soft keyboard and passing the view model, text and context to
 * returnUrlResult.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

private fun ((TextFieldValue) -> Unit).seatInputText(
        keyboardController: SoftwareKeyboardController?,
        mViewModel: Ref.ObjectRef<QBrowserModel?>,
        mContext: Ref.ObjectRef<Context?>,
        inputText: MutableState<TextFieldValue>): (TextFieldValue) -> Unit {
    return {
        // The value is stored first because returnUrlResult receives inputText.value, so it sees
        // the newly typed text, newline included.
        inputText.value = it
        // A typed line break submits the input
        if (it.text.contains("\n") == true) {
            keyboardController?.hide()
            returnUrlResult(mViewModel.element, inputText.value, mContext.element)
        }
    }
}
