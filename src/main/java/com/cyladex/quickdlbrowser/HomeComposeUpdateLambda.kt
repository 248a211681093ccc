/*
 * Composable function object that renders HomeCompose whenever it is invoked.
 */
package com.cyladex.quickdlbrowser

import androidx.compose.runtime.Composable

internal class HomeComposeUpdateLambda {

    @Composable
    operator fun invoke() {
        HomeCompose()
    }
}
