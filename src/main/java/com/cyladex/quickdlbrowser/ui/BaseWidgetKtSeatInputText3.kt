/*
 * Builds a key listener that submits the field's current value when one of a set of keys is
 * released. It hides the soft keyboard, then hands the view model, text and context held in the
 * refs to returnUrlResult. The refs are read on each event, so values put into them after the
 * listener is built are the ones used.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.nativeKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
private fun seatInputText(
        keyboardController: SoftwareKeyboardController?,
        mViewModel: Ref.ObjectRef<QBrowserModel?>,
        mContext: Ref.ObjectRef<Context?>,
        inputText: MutableState<TextFieldValue>): (KeyEvent) -> Boolean {
    return { event: KeyEvent ->
        val nativeKeyEvent = event.nativeKeyEvent
        // Submit the input when one of these keys is released
        if (nativeKeyEvent.action == android.view.KeyEvent.ACTION_UP && (nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER || nativeKeyEvent.keyCode == 84
            || nativeKeyEvent.keyCode == 261 || nativeKeyEvent.keyCode == 87
            || nativeKeyEvent.keyCode == 234 || nativeKeyEvent.keyCode == -4
            || nativeKeyEvent.keyCode == 0 || nativeKeyEvent.keyCode == 93
            || nativeKeyEvent.keyCode == 23 || nativeKeyEvent.keyCode == 112
            || nativeKeyEvent.keyCode == 160)) {
            keyboardController?.hide()
            returnUrlResult(mViewModel.element, inputText.value, mContext.element)
        }

        // Returning false leaves the event unconsumed, so the field still handles the key after a
        // submit.
        false
    } as (KeyEvent) -> Boolean
}
