/*
 * Text-field change callback that discards every new value, so the field's state never changes.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.ui.text.input.TextFieldValue

class IgnoreTextFieldChange constructor() :
    Function1<TextFieldValue, Unit> {
    override fun invoke(it: TextFieldValue) {
    }
}
