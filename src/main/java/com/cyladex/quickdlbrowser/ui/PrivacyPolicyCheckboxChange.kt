/*
 * Checkbox change callback: writes the new value into the shared isAgree state, then invalidates
 * the given recompose scope so that scope recomposes on the next frame.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope

internal class PrivacyPolicyCheckboxChange(
    private val isAgree: MutableState<Boolean>,
    private val recomposeScope: RecomposeScope,
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        isAgree.value = newValue
        recomposeScope.invalidate()
    }
}
