/*
 * Composable holder rendering PrivacyPolicyCheckbox bound to the isAgree state it was built with,
 * so changes are visible to that state's holder.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PrivacyPolicyCheckboxContent(
    private val isAgree: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        PrivacyPolicyCheckbox(isAgree)
    }
}
