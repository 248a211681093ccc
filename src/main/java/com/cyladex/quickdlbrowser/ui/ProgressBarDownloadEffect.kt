/*
 * Suspending effect on a CoroutineScope whose body is empty, so it returns immediately.
 */
package com.cyladex.quickdlbrowser.ui

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.progressBarDownloadEffect() {
}
