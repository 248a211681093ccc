/*
 * Deletes one home book when invoked: it copies the current list, removes the entry at the
 * captured index, saves the result, then publishes it to the view model's homeBooks. Both Ref
 * holders are read at call time.
 */
package com.cyladex.quickdlbrowser

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.State
import app.DefaultValues
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import app.AppGlobals
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import util.ComposeNodeHelper

class HomeDeleteItem10(
        private val index: Int,
        private val mViewModel: Ref.ObjectRef<HomeViewModel>,
        private val list: Ref.ObjectRef<State<List<HomeBookBean>>>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val sctClick = "click delete" + index
        // Debug toast, only shown when logging is enabled
        if (DefaultValues.isOpenLog && sctClick != null) {
            AppGlobals.currentToast?.cancel()
            ComposeNodeHelper.showToast(sctClick, 1, Handler(Looper.getMainLooper()))
        }
        val vm = mViewModel.element
        val books = list.element.value.toMutableList()
        // The index must be in range or removeAt throws; for example, index 1 on [A, B, C] gives
        // [A, C].
        books.removeAt(index)
        HomeViewModel.saveHomeBooks(books)
        vm.homeBooks.value = books
    }
}
