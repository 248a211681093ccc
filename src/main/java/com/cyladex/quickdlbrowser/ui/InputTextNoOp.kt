/*
 * A shared callback that takes no arguments and does nothing.
 */
package com.cyladex.quickdlbrowser.ui

internal object InputTextNoOp : Function0<Unit> {
   override fun invoke() {
   }
}
