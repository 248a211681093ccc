/*
 * Stateless singleton callback whose invoke does nothing when called.
 */
package com.cyladex.quickdlbrowser.page

internal object OperatorListForBrowserNoOp : Function0<Unit> {
  override fun invoke() {}
}
