/*
 * Click action that opens SuggestionPageActivity, then posts a DialogTask built from the activity,
 * the dialog holder and 0 to the main thread, to run 150 milliseconds later.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.cyladex.quickdlbrowser.phoneinfo.SuggestionPageActivity
import app.dialog.LottieDialog
import kotlin.jvm.internal.Ref

class StartSuggestionAction(
    private val context: Activity,
    private val dialog: Ref.ObjectRef<LottieDialog?>,
) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            Intent(context, SuggestionPageActivity::class.java)
        )
        Handler(Looper.getMainLooper()).postDelayed(DialogTask(context, dialog, 0), 150)
    }
}
