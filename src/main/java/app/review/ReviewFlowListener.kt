/*
 * Handles the result of a Play in-app review info request: on success it starts the review flow
 * with the returned ReviewInfo and attaches a CrashlyticsErrorHandler as the flow's completion
 * listener.
 */
package app.review

import android.app.Activity
import android.content.Context
import app.crashlytics.CrashlyticsErrorHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.jvm.internal.Ref

class ReviewFlowListener(val context: Context, val manager: Ref.ObjectRef<ReviewManager>) : OnCompleteListener<ReviewInfo> {
    @Override
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) { // We can get the ReviewInfo object
            val reviewInfo: ReviewInfo = task.getResult()
            // launchReviewFlow needs an Activity, so a context that is not an Activity skips the
            // flow without error.
            if (context is Activity) {
                // The manager is read through the shared Ref, so that Ref must hold a
                // ReviewManager by the time this listener runs.
                val flow: Task<Void?> = manager.element.launchReviewFlow(context, reviewInfo)
                flow.addOnCompleteListener(CrashlyticsErrorHandler() as OnCompleteListener<Void?>)
            }
        } else { // There was some problem, continue regardless of the result.
            val reviewErrorCode: Int? = (task.exception as? ReviewException)?.errorCode
        }
    }
}
