/*
 * A no-argument callback that does nothing, passed to EngineSelectDialog by
 * SearchEngineDialogAction.
 */
package com.cyladex.quickdlbrowser

object EngineSelectCancel : () -> Unit {
    override fun invoke() {}
}
