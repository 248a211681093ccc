package com.cyladex.quickdlbrowser.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/**
 * A NavHost with its own remembered controller, starting at startDestination.
 */
@Composable
fun RouterHost(startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    val navController = rememberNavController()
    NavHost(navController, startDestination, builder = builder)
}
