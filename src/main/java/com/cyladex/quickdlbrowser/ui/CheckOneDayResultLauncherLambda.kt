/*
 * Activity-result callback whose only step reads result.resultCode; nothing is stored or returned.
 */
package com.cyladex.quickdlbrowser.ui

import androidx.activity.result.ActivityResult

object CheckOneDayResultLauncherLambda : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        result.resultCode
    }
}
