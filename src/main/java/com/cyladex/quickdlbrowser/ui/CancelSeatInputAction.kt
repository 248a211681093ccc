/*
 * Callback that finishes the Activity in the shared context holder; if the element is not an
 * Activity, the cast throws.
 */
package com.cyladex.quickdlbrowser.ui

import android.app.Activity
import android.content.Context
import kotlin.jvm.internal.Ref

class CancelSeatInputAction constructor(
    private val context: Ref.ObjectRef<Context>
) : Function0<Unit> {
    override fun invoke() {
        (context.element as Activity).finish()
    }
}
