/*
 * Draws one lazy-list row by calling BrowserFileItem for $items[index], with
 * FileBrowserActivityLazyBrowserFiles221, which does nothing, as its click handler.
 */
package com.cyladex.quickdlbrowser.effile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.cyladex.quickdlbrowser.bean.FileInfoBean

class FileBrowserActivityLazyBrowserFiles2ItemsIndexed3(
    private val `$items`: List<FileInfoBean>,
    private val activity: FileBrowserActivity
) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int, `$composer`: Composer, `$changed`: Int
    ) {
        // Work out which of the item scope and index changed since the last composition
        var dirty = `$changed`
        // Unknown bits are settled by the composer: scope bits 1–2 become 4 if changed or 2 if
        // same, and index bits 4–5 become 32 or 16.
        if ((`$changed` and 6) == 0) {
            dirty = (if (`$composer`.changed(`$this$items`)) 4 else 2) or `$changed`
        }
        if ((`$changed` and 0x30) == 0) {
            dirty = dirty or (if (`$composer`.changed(index)) 32 else 16)
        }
        // Skipping needs bits 1, 4 and 7 set and bit 0 clear: $changed = 0x80 with nothing new
        // gives 0x92 = 146 and skips, while a changed index gives 0xA2 and recomposes.
        if ((dirty and 0x93) == 146 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val item = `$items`[index]
            val itemFlags = (dirty and 0x70) or (dirty and 0xe)
            activity.BrowserFileItem(
                item, index, FileBrowserActivityLazyBrowserFiles221, `$composer`,
                FileInfoBean.`$stable` or 0x1180 or ((itemFlags shr 6) and 0xe) or (itemFlags and 0x70)
            )
        }
    }

}
