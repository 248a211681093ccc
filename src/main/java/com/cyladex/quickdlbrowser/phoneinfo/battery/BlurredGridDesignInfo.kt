/*
 * Semantics block that publishes the ConstraintLayout Measurer as the node's designInfoProvider,
 * for tooling to query; the file-level suppression permits using these non-public library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.phoneinfo.battery

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class BlurredGridDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        with(receiver) { designInfoProvider = measurer }
    }
}
