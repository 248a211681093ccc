/*
 * Submits the field's current value by passing the view model and context held in the refs,
 * together with the text, to returnUrlResult. The values in the refs may be null.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

@Suppress("KotlinConstantConditions")
private fun (() -> Unit).seatInputText(
        mViewModel: Ref.ObjectRef<QBrowserModel?>,
        mContext: Ref.ObjectRef<Context?>,
        inputText: MutableState<TextFieldValue>) {
    returnUrlResult(mViewModel.element, inputText.value, mContext.element)
}
