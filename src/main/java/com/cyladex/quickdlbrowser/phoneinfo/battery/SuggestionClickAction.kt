/*
 * Passes a click on to startSuggestion; the context must be an Activity, or the cast throws.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.app.Activity
import android.content.Context

class SuggestionClickAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        startSuggestion(context as Activity)
    }
}
