/*
 * Runs the confirmation callback, then asks the Play in-app review API for a review flow. The
 * completed task goes to ReviewFlowListener together with the manager, which is passed through a
 * Ref. The context is taken from contextRef when the action is invoked. An exception thrown while
 * creating the manager or requesting the flow is caught. It is toasted on the main looper only
 * when DefaultValues.isOpenLog is set, after any current toast is cancelled.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.DefaultValues
import app.AppGlobals
import helper.ComposeNodeHelper
import kotlin.jvm.internal.Ref
import app.review.ReviewFlowListener

class RateReviewRequestAction(
    private val onConfirmation: () -> Unit,
    private val contextRef: Ref.ObjectRef<Context>
) : () -> Unit {
    override fun invoke() {
        onConfirmation()
        val context = contextRef.element
        // Start the in-app review flow; a failure is only shown when logging is enabled
        try {
            val managerRef = Ref.ObjectRef<ReviewManager>()
            val manager = ReviewManagerFactory.create(context)
            managerRef.element = manager
            val task = manager.requestReviewFlow()
            // Failures reported through the task reach only this listener, not the catch below.
            task.addOnCompleteListener(ReviewFlowListener(context, managerRef))
        } catch (e: Exception) {
            val message = e.message + "  Exception = " + e
            if (DefaultValues.isOpenLog && message != null) {
                AppGlobals.currentToast?.cancel()
                ComposeNodeHelper.postToast(message, 1, Handler(Looper.getMainLooper()))
            }
        }
    }
}
