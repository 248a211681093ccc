/*
 * Handles a drag-reorder in the home grid: it copies the current books, moves the dragged entry,
 * saves and publishes the new order, then plays a haptic pulse.
 */
package com.cyladex.quickdlbrowser

import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.runtime.State
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class HomeGridReorderHandler(
        private val list: Ref.ObjectRef<State<List<HomeBookBean>>>,
        private val mViewModel: Ref.ObjectRef<HomeViewModel>,
        private val view: View
) : Any(), suspend (CoroutineScope, LazyGridItemInfo, LazyGridItemInfo) -> Unit {
    // Moves the dragged item to its new position and stores the new order
    override suspend fun invoke(scope: CoroutineScope, from: LazyGridItemInfo, to: LazyGridItemInfo) {
        val lstNew = list.element.value.toMutableList()
        // removeAt runs first, so to.index counts within the shortened list; for example, from 0
        // to 2 on [A, B, C] gives [B, C, A].
        lstNew.add(to.index, lstNew.removeAt(from.index))
        val vm = mViewModel.element
        HomeViewModel.saveHomeBooks(lstNew)
        vm.homeBooks.value = lstNew
        view.performHapticFeedback(27)
    }
}
