/*
 * Semantics block that RamRingLayoutContent puts on the inner ring layout's modifier. It sets that
 * layout's Measurer as designInfoProvider, and the file-wide suppression lets it reach the
 * library-internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class RamRingLambdaDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(provider: SemanticsPropertyReceiver) {
        with(provider) {
            designInfoProvider = measurer
        }
    }
}
