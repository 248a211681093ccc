/*
 * A layout callback that ignores its coordinates and does nothing.
 */
package com.cyladex.quickdlbrowser.videodown

import androidx.compose.ui.layout.LayoutCoordinates

object WebViewLayoutCallback: (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {}
}
