/*
 * Finishes the screen it was built with, so context must be an Activity.
 */
package com.cyladex.quickdlbrowser.page

import android.app.Activity
import android.content.Context

class FinishActivityAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        (context as Activity).finish()
    }
}
