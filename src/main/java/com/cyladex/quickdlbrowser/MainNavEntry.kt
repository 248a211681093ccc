package com.cyladex.quickdlbrowser

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyladex.quickdlbrowser.page.HomeScreen

/**
 * Content for this back stack entry; it always renders HomeScreen.
 */
@Composable
fun MainNavEntry(it: NavBackStackEntry) {
    HomeScreen()
}

/**
 * Page 1 of MainActivity: the file-info tab, the same HomeScreen as the entry above.
 */
@Composable
fun FileInfoScreen() {
    HomeScreen()
}
