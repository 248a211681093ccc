package com.cyladex.quickdlbrowser.navigation

import androidx.navigation.NavHostController
import navstate.NavStateHolder
import navstate.NavStateKeys

private suspend fun routerHostEffect(navController: NavHostController) {
    // The current state is only compared; no navigation follows from it.
    if (NavStateHolder.state.value == NavStateKeys.key) {
    }
}
