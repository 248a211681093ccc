/*
 * Binds a fixed index to an index-taking action, giving a no-argument callback.
 */
package com.cyladex.quickdlbrowser.browser

class ItemOperationAction(
    val action: (Int) -> Unit,
    val index: Int
) : () -> Unit{
    override fun invoke() {
        action(index)
    }
}
