/*
 * Composable holder rendering TermsAndPrivacyRow with no arguments.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.compose.runtime.Composable

internal class TermsAndPrivacyRowContent {
    @Composable
    fun invoke() {
        TermsAndPrivacyRow()
    }
}
