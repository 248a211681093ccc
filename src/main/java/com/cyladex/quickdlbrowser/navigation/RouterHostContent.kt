/*
 * Holds a start destination and a graph-building lambda, and when invoked from composition passes
 * both unchanged to RouterHost.
 */
package com.cyladex.quickdlbrowser.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder

internal class RouterHostContent(
    private val startDestination: String,
    private val builder: NavGraphBuilder.() -> Unit,
) {

    @Composable
    fun invoke() {
        RouterHost(startDestination, builder)
    }
}
