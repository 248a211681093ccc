/*
 * Semantics block that sets the ConstraintLayout Measurer as the node's designInfoProvider. The
 * file-wide suppression lets this code reach that library-internal property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class RamRingDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(provider: SemanticsPropertyReceiver) {
        with(provider) {
            designInfoProvider = measurer
        }
    }
}
