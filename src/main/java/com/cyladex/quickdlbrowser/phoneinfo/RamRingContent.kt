/*
 * Private composable that only calls RamRing with no arguments.
 */
package com.cyladex.quickdlbrowser.phoneinfo

import androidx.compose.runtime.Composable

@Composable
private fun RamRingContent() {
    RamRing()
}
