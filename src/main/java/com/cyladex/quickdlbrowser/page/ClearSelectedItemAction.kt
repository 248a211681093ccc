/*
 * Invoking this singleton sets the shared selectedItemCode back to -1.
 */
package com.cyladex.quickdlbrowser.page

object ClearSelectedItemAction : Function0<Unit> {
    override fun invoke() {
        selectedItemCode = -1
    }
}
