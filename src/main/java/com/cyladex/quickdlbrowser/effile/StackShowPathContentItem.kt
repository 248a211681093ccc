/*
 * Draws one breadcrumb by calling host.PathItem for the entry at the given index, with
 * NoOpIndexCallback as its index callback. Before that, it merges Composer.changed checks on the
 * scope and the index into the incoming flags. The whole body is skipped when those flags give 146
 * under the mask 0x93 and the composer allows skipping.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cyladex.quickdlbrowser.bean.FileInfoBean

/**
 * Renders one breadcrumb entry of the path row.
 *
 * @see FileBrowserActivity.StackShowPath
 */
class StackShowPathContentItem(
    private val items: List<FileInfoBean>,
    private val host: FileBrowserActivity
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The scope check runs only when changed has no bits in 6; it adds 4 if the scope changed,
        // otherwise 2.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Likewise, the index check runs only when the 0x30 bits are clear, adding 32 for a
        // changed index and 16 otherwise.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With changed = 0x80 and nothing new, dirty is 0x80|2|16 = 146 and the group can skip; a
        // changed index gives 162, which masks to 130, so it composes.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            // The index comes from a lazy list whose count was this list's size, so it has to stay
            // within items.
            val bean = items[index]
            val itemDirty = (dirty and 0x70) or (dirty and 0xe)
            // The index bits survive into PathItem's flags: dirty 162 gives itemDirty 34, and the
            // flags become 0x1180 or 32, which is 0x11A0.
            host.PathItem(
                bean, index, NoOpIndexCallback, composer,
                0x1180 or ((itemDirty shr 6) and 0xe) or (itemDirty and 0x70)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
