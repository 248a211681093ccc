/*
 * Fills the home grid with one rounded, reorderable tile per book, taken from a single snapshot of
 * the list. Each tile sits in a ReorderableItem keyed by the book's ID, so the shared reorderable
 * state can track drags. Each tile also gets a tap-gesture handler and an icon view, which share
 * the delete-button flag, view model and list holders.
 */
package com.cyladex.quickdlbrowser

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.cyladex.quickdlbrowser.model.HomeBookBean
import com.cyladex.quickdlbrowser.model.HomeViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyGridState

class HomeLazyGridContent(
        private val list: Ref.ObjectRef<State<List<HomeBookBean>>>,
        private val reorderableLazyGridState: ReorderableLazyGridState,
        private val showDeleteBtn: MutableState<Boolean>,
        private val mContext: Context,
        private val view: View,
        private val mViewModel: Ref.ObjectRef<HomeViewModel>
) : Lambda<Unit>(1), (LazyGridScope) -> Unit {
    override fun invoke(lazyGrid: LazyGridScope) {
        // The list is read once; keys and item content use this snapshot
        val books = list.element.value
        lazyGrid.items(
            count = books.size,
            key = { position -> ItemIdSelector(position, books[position]) },
            contentType = { position -> books[position]; null }
        ) {
            val detailBean = books[it]
            ReorderableItem(reorderableLazyGridState, detailBean.ID) { _: Boolean ->
                val amdAnimate = 0.dp
                // The target is fixed at 0.dp, so the animated shadow elevation stays zero
                // whatever dragging flag is passed in.
                val dpAnimate = androidx.compose.animation.core.animateDpAsState(targetValue = amdAnimate, label = "")
                val strType = dpAnimate.value
                val shape = RoundedCornerShape(10.dp)
                val color = androidx.compose.ui.res.colorResource(R.color.transcolor)
                // With Unit as the pointerInput key, the gesture handler is not restarted when the
                // tile recomposes.
                Surface(modifier = Modifier.pointerInput(Unit, HomeTapGestures(showDeleteBtn, detailBean, mContext)), shape = shape, color = color, shadowElevation = strType, content = { HomeBookItemIcon(
                    detailBean, this, view, it, showDeleteBtn, mViewModel, list
                )() })
            }
        }
    }
}
