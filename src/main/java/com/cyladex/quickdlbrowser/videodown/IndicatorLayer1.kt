/*
 * A graphics layer block that turns on clipping and sets a circle shape, so drawn content is cut
 * to a circle.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.GraphicsLayerScope

internal object IndicatorLayer1 : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.clip = true
        graphicsLayer.shape = CircleShape
    }
}
