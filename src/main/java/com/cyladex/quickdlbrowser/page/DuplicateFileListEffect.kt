/*
 * Run as a coroutine effect, this sets the operation dialog to show only when the view model holds
 * at least one checked duplicate file.
 */
package com.cyladex.quickdlbrowser.page

import androidx.compose.runtime.MutableState
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class DuplicateFileListEffect(
    val homeViewModel: HomeViewModel,
    val isShowOprDialog: MutableState<Boolean>,
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        isShowOprDialog.value = homeViewModel.checkedDuplicates.isNotEmpty()
    }
}
