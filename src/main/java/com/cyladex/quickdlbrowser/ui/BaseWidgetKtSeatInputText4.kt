/*
 * Builds a keyboard action callback for a text field. When the action fires, it hides the soft
 * keyboard and passes the view model, context and text, all read at that moment, to
 * returnUrlResult.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

private fun ((KeyboardActionScope) -> Unit).seatInputText(
        keyboardController: SoftwareKeyboardController?,
        mViewModel: Ref.ObjectRef<QBrowserModel?>,
        mContext: Ref.ObjectRef<Context?>,
        inputText: MutableState<TextFieldValue>): (KeyboardActionScope) -> Unit {
    return {
        keyboardController?.hide()
        returnUrlResult(mViewModel.element, inputText.value, mContext.element)
    }
}
